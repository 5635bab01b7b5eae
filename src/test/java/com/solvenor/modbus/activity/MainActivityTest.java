/*
 * Tests the launcher against the bundled roblox.json, which holds three skins and three
 * wallpapers. The checks cover loading and drawing, the skin row's title, the taps that start
 * detail screens, and a search field that filters both lists. Each test builds a fresh
 * MainActivity. Rows exist only after layout, and filters publish on the main looper, so the
 * checks wait through Await.until. rowImage is shared with the detail-screen tests.
 */
package com.solvenor.modbus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.modbus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView recskin;
    private RecyclerView recwall;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        recskin = activity.findViewById(R.id.recskin);
        recwall = activity.findViewById(R.id.recwall);
    }

    /**
     * Throws NullPointerException when the row is not laid out yet, so callers wait for the view
     * holder first.
     */
    static ImageView rowImage(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
    }

    /**
     * setText triggers the activity's TextWatcher, which filters both adapters with the same text.
     */
    private void search(String query) {
        ((EditText) activity.findViewById(R.id.txt_search)).setText(query);
    }

    @Test
    public void startFillsBothListsFromBundledDataAndDrawsTheirImages() {
        // The counts are right immediately because the JSON is parsed synchronously in onCreate;
        // only the images need waiting.
        assertEquals(3, recskin.getAdapter().getItemCount());
        assertEquals(3, recwall.getAdapter().getItemCount());
        Await.until(() -> rowImage(recskin, 0).getDrawable() instanceof BitmapDrawable
                && rowImage(recwall, 2).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void skinRowShowsNameWithoutPngAndImageOrCardOpensItsDetail() {
        Await.until(() -> recskin.findViewHolderForAdapterPosition(1) != null);
        TextView title = recskin.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_title);
        // The title drops ".png" from the skin's name "Legacy Blue.png".
        assertEquals("Legacy Blue", title.getText().toString());

        rowImage(recskin, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // SkinAdapter keeps the chosen skin in static fields, so each later tap overwrites them,
        // as the next check shows.
        assertEquals("Legacy Blue.png", com.solvenor.modbus.adapter.SkinAdapter.nameimg);

        // Tapping the card, not only the image, also opens the detail and updates nameimg and
        // urlSkin.
        recskin.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cd_klik).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Jetbus Red.png", com.solvenor.modbus.adapter.SkinAdapter.nameimg);
        assertEquals("https://skins.example/jetbus-red", com.solvenor.modbus.adapter.SkinAdapter.urlSkin);
    }

    @Test
    public void skinSearchIgnoresCaseAndEmptyQueryRestores() {
        search("BLUE");
        // "BLUE" matches "Legacy Blue" regardless of case.
        Await.until(() -> recskin.getAdapter().getItemCount() == 1);
        Await.until(() -> recskin.findViewHolderForAdapterPosition(0) != null);
        TextView title = recskin.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_title);
        assertEquals("Legacy Blue", title.getText().toString());

        search("");
        // An empty query brings back all three skins.
        Await.until(() -> recskin.getAdapter().getItemCount() == 3);
    }

    @Test
    public void wallpaperTapOpensItsDetailAtThatPosition() {
        Await.until(() -> recwall.findViewHolderForAdapterPosition(2) != null);
        rowImage(recwall, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailWallpaperActivity.class.getName(), detail.getComponent().getClassName());
        // The position extra is the tapped adapter position, with -1 returned when it is missing.
        assertEquals(2, detail.getIntExtra("position", -1));
    }

    @Test
    public void wallpaperSearchMatchesImageAddressIgnoringCase() {
        search("Purple");
        Await.until(() -> recwall.getAdapter().getItemCount() == 1);
        // "Purple" matches no skin, so the shared search empties the skin list while one wallpaper
        // remains.
        assertEquals(0, recskin.getAdapter().getItemCount());

        search("");
        Await.until(() -> recwall.getAdapter().getItemCount() == 3);
    }
}
