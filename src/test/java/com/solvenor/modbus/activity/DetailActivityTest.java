/*
 * Tests DetailActivity by reaching it the way a user does: MainActivity is built, a skin row is
 * tapped, and the intent that the tap sent is started. A local HttpServer on a free port counts
 * every request. It serves a two-entry parts list at /parts.json and answers 500 "down" on any
 * other path, so tests can check both what is shown and whether the network was touched. The
 * network tests switch the static SettingsAds.ON_OFF_DATA and DATA_URL. @After puts them back and
 * stops the server, so no setting leaks into later tests.
 */
package com.solvenor.modbus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.modbus.R;
import com.solvenor.modbus.config.SettingsAds;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** A skin whose parts fail to parse, as a bad roblox.json would. */
    public static class BadJsonDetailActivity extends DetailActivity {
        /**
         * The returned JSON is cut off, so parsing it throws JSONException. The class is public
         * and static so that Robolectric can instantiate it.
         */
        @Override
        public String loadJSONFromAsset() {
            return "{\"PartSkin\": [";
        }
    }

    private HttpServer server;
    /**
     * Atomic because the handler runs on the server's thread, not on the test thread that reads
     * the count.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; serverUrl reads the port that was actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // Only the exact path /parts.json succeeds, so DATA_URL pointing at /broken yields a
            // 500.
            boolean ok = exchange.getRequestURI().getPath().equals("/parts.json");
            // Of the two entries, only the first has the name_skin of skin 0, so the detail screen
            // for that skin should show one part.
            byte[] body = (ok ? "{\"PartSkin\": [{\"name_skin\": \"Jetbus Red.png\", \"image\": \"file:///android_asset/part_red_door.png\","
                    + " \"link\": \"https://parts.example/remote\"}, {\"name_skin\": \"Other.png\", \"image\": \"x\", \"link\": \"y\"}]}"
                    : "down").getBytes(StandardCharsets.UTF_8);
            // The length is declared before the body is written; closing the stream ends the
            // exchange.
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void restore() {
        server.stop(0);
        // Restores the defaults, with "0" selecting the bundled data that the other tests expect.
        SettingsAds.ON_OFF_DATA = "0";
        SettingsAds.DATA_URL = "https://data.example/skins/BussidBusTua.json";
    }

    /** Chooses a skin in the launcher's list, as a user does, and opens the detail it asks for. */
    static <T extends DetailActivity> T openSkin(int position, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recskin = main.findViewById(R.id.recskin);
        // The row exists only after layout, and rowImage would fail on a row that is not yet laid
        // out.
        Await.until(() -> recskin.findViewHolderForAdapterPosition(position) != null);
        MainActivityTest.rowImage(recskin, position).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // setClass retargets the launcher's intent to the requested subclass and keeps its extras,
        // so BadJsonDetailActivity opens the same skin.
        return Robolectric.buildActivity(screen, next.setClass(main, screen)).setup().get();
    }

    private static RecyclerView parts(DetailActivity detail) {
        return detail.findViewById(R.id.recpart);
    }

    private String serverUrl(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void bundledDataShowsTitleImageAndExactlyThatSkinsParts() {
        DetailActivity detail = openSkin(0, DetailActivity.class);
        assertEquals("Jetbus Red.png", ((TextView) detail.findViewById(R.id.txt_judul)).getText().toString());
        assertEquals(2, parts(detail).getAdapter().getItemCount());
        Await.until(() -> ((ImageView) detail.findViewById(R.id.imgskin)).getDrawable() instanceof BitmapDrawable);
        // Zero requests shows that bundled mode never contacts the server.
        assertEquals(0, requests.get());
    }

    @Test
    public void badBundledJsonShowsToast() {
        openSkin(0, BadJsonDetailActivity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONException"));
    }

    @Test
    public void networkDataFetchesThatSkinsPartsFromTheSetting() {
        SettingsAds.ON_OFF_DATA = "1";
        SettingsAds.DATA_URL = serverUrl("/parts.json");
        DetailActivity detail = openSkin(0, DetailActivity.class);
        // The adapter is set only when the asynchronous response arrives, so the test waits for it
        // instead of asserting at once.
        Await.until(() -> parts(detail).getAdapter() != null);
        // The server sends two parts, but only one matches "Jetbus Red.png", so the count is 1.
        assertEquals(1, parts(detail).getAdapter().getItemCount());
        assertEquals(1, requests.get());
    }

    @Test
    public void failedRequestShowsError() {
        SettingsAds.ON_OFF_DATA = "1";
        SettingsAds.DATA_URL = serverUrl("/broken");
        openSkin(0, DetailActivity.class);
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }

    @Test
    public void offlineFetchesNothing() {
        SettingsAds.ON_OFF_DATA = "1";
        SettingsAds.DATA_URL = serverUrl("/parts.json");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline, so no dialog, adapter or request is
        // expected.
        shadowOf(cm).setActiveNetworkInfo(null);
        DetailActivity detail = openSkin(0, DetailActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(parts(detail).getAdapter());
        assertEquals(0, requests.get());
    }

    @Test
    public void partTapOpensItsLink() {
        DetailActivity detail = openSkin(0, DetailActivity.class);
        Await.until(() -> parts(detail).findViewHolderForAdapterPosition(1) != null);
        parts(detail).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Position 1 is the second bundled part of Jetbus Red.
        assertEquals("https://skins.example/jetbus-red/roof", link.getDataString());
    }

    @Test
    public void getlinkOpensInstallLinkAndBackFinishes() {
        // Skin 1 is Legacy Blue, whose install link is expected from the getlink button.
        DetailActivity detail = openSkin(1, DetailActivity.class);
        detail.findViewById(R.id.btn_getlink).performClick();
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://skins.example/legacy-blue", link.getDataString());

        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
