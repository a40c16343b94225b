/*
 * Installs the common apps, starts the launcher and saves the whole window as a PNG under target,
 * printing its absolute path. It asserts nothing; its output is the picture. Native graphics mode
 * makes the draw produce real pixels.
 */
package com.rendalin.jenna.hidemyapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the launcher as a phone would, with a few apps installed, and saves a screenshot of it:
 * mvn -B test -Dtest=StartLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher
{
    @Test
    public void start() throws Exception
    {
        Device.installCommonApps();
        AndroidHome home = Device.startHome();

        View window = home.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Dark grey fills any part of the window that its views leave undrawn.
        screenshot.eraseColor(Color.DKGRAY);
        window.draw(new Canvas(screenshot));
        // The relative path resolves against the working directory, so the file lands in that
        // directory's target folder.
        File file = new File("target/launcher.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the result.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
