/*
 * Host patch, not app code: an empty stand-in for an SDK 36 class that Robolectric 4.18.1's
 * wallpaper shadow names in its signatures, so that WallpaperManager loads on SDK 35.
 */
package android.app.wallpaper;

/**
 * Holds no members; only the class name has to resolve for the shadow.
 */
public class WallpaperDescription {
}
