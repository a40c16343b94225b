/*
 * Makes a Bitmap serializable: the bitmap field is transient, and the custom writeObject and
 * readObject write it as a PNG byte array and decode it back.
 */
package com.rendalin.jenna.hidemyapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An icon that can be written to DATA_FILE: the bitmap is stored as PNG bytes.
 */
public class SerialBitmap implements Serializable
{
    public transient Bitmap bitmap;

    public SerialBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        out.writeObject(png.toByteArray());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        byte[] png = (byte[]) in.readObject();
        // decodeByteArray returns null for bytes it cannot decode, which leaves bitmap null.
        bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
