// Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35 lacks; without
// it the shadow cannot load and no screen that asks for the wallpaper can start under the tests.
package android.app.wallpaper;

public final class WallpaperDescription
{
}
