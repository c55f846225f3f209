/*
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which SDK 35 lacks, so every
 * WallpaperManager call would throw NoClassDefFoundError. This empty class lets the shadow load.
 */
package android.app.wallpaper;

/**
 * The shadow resolves exactly this name, so keep the package and the class name.
 */
public final class WallpaperDescription {
}
