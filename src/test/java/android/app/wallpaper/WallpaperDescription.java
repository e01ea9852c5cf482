package android.app.wallpaper;

// Host mend: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, absent on sdk 35.
public final class WallpaperDescription {
}
