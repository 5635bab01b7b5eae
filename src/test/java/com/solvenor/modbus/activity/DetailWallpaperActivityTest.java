/*
 * Tests DetailWallpaperActivity by reaching it from the launcher's wallpaper list, optionally
 * after a search. The wallpaper shown is identified by the colour of pixel (1,1) of the displayed
 * bitmap. NATIVE graphics mode gives bitmaps real pixels, so getPixel, sameAs and JPEG encoding
 * work. The tests cover the permission request, setting the home-screen wallpaper through the
 * shadow WallpaperManager, and saving to Documents with a media-scan broadcast.
 */
package com.solvenor.modbus.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.modbus.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailWallpaperActivityTest {

    /**
     * The expected pixel colours: wallpaper 1 of the unfiltered list shows PURPLE, and the one
     * found by searching "TEAL" shows TEAL.
     */
    private static final int PURPLE = Color.rgb(0x7b, 0x1f, 0xa2);
    private static final int TEAL = Color.rgb(0x00, 0x89, 0x7b);

    /** Searches the launcher (when query is not null), taps a wallpaper and opens the detail it asks for. */
    private static DetailWallpaperActivity openWallpaper(String query, int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recwall = main.findViewById(R.id.recwall);
        // A null query leaves the list unfiltered. Otherwise the test waits until exactly one
        // wallpaper is left, so position 0 is the match.
        if (query != null) {
            ((EditText) main.findViewById(R.id.txt_search)).setText(query);
            Await.until(() -> recwall.getAdapter().getItemCount() == 1);
        }
        Await.until(() -> recwall.findViewHolderForAdapterPosition(position) != null);
        MainActivityTest.rowImage(recwall, position).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The launcher's intent is used as it is, so the position extra reaches the detail
        // unchanged.
        DetailWallpaperActivity detail = Robolectric.buildActivity(DetailWallpaperActivity.class, next).setup().get();
        // Waits until the image has loaded, so each caller can read pixels straight away.
        Await.until(() -> shown(detail) != null);
        return detail;
    }

    private static Bitmap shown(DetailWallpaperActivity detail) {
        ImageView image = detail.findViewById(R.id.imgdetailwall);
        // Yields null while the view holds no drawable or a non-bitmap one, which is what the
        // waits poll for.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    @Test
    public void detailShowsTappedWallpaperOfTheFilteredListAndAsksForPermission() {
        DetailWallpaperActivity detail = openWallpaper(null, 1);
        assertEquals(PURPLE, shown(detail).getPixel(1, 1));
        assertArrayEquals(new String[]{Manifest.permission.SET_WALLPAPER},
                shadowOf(detail).getLastRequestedPermission().requestedPermissions);

        // Position 0 of the filtered list must show TEAL, not the first wallpaper of the
        // unfiltered list.
        assertEquals(TEAL, shown(openWallpaper("TEAL", 0)).getPixel(1, 1));
    }

    @Test
    public void setWallpaperMakesShownImageTheHomeScreenWallpaper() {
        DetailWallpaperActivity detail = openWallpaper(null, 1);
        detail.findViewById(R.id.btn_setwallpaper).performClick();
        // FLAG_SYSTEM reads the home-screen wallpaper, as opposed to FLAG_LOCK.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // sameAs compares pixels, so the wallpaper set must be the bitmap that is shown.
        assertTrue(wallpaper.sameAs(shown(detail)));
        assertEquals("Wallpaper set Home Screen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesJpegInDocumentsAndAsksForMediaScan() throws Exception {
        // Picasso.get() takes its context from this provider, which Robolectric does not start
        // unless it is set up here.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.solvenor.modbus.com.squareup.picasso");
        DetailWallpaperActivity detail = openWallpaper(null, 0);
        detail.findViewById(R.id.btn_download).performClick();

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                detail.getString(R.string.app_name));
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // Expects the app name followed by one to three digits and .jpg.
        assertTrue(saved[0].getName().matches(detail.getString(R.string.app_name) + "\\d{1,3}\\.jpg"));
        byte[] head = new byte[2];
        try (InputStream in = new FileInputStream(saved[0])) {
            assertEquals(2, in.read(head));
        }
        // FF D8 is the JPEG start-of-image marker, which proves the file was encoded as JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        // The first broadcast of the application must be the scan request for the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertEquals("Saved successfully Wallpaper", ShadowToast.getTextOfLatestToast());
    }
}
