package android.app.wallpaper;

/**
 * Host part: Robolectric 4.18.1's wallpaper shadow refers to this SDK 36 class, which android-all 15
 * lacks; the empty class lets WallpaperManager.setBitmap run.
 */
public class WallpaperDescription {
}
