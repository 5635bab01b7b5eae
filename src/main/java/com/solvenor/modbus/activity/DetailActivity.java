/*
 * Shows one skin's detail screen and a horizontal list of its parts, all keyed by static values
 * read from SkinAdapter (nameimg, urlimg, urlSkin). onCreate sets up the RecyclerView and the
 * empty webLists first. It then fills them from one of two sources: a Volley GET of
 * SettingsAds.DATA_URL when ON_OFF_DATA is "1" and a network is up, or the bundled asset
 * roblox.json otherwise. Both loaders keep only the "PartSkin" entries whose name_skin equals
 * SkinAdapter.nameimg, append them to webLists and attach a fresh PartSkinAdapter. A banner ad is
 * then placed in layAds by the network named in SettingsAds.SELECT_ADS.
 */
package com.solvenor.modbus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidBanner;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.solvenor.modbus.R;
import com.solvenor.modbus.adapter.PartSkinAdapter;
import com.solvenor.modbus.adapter.SkinAdapter;
import com.solvenor.modbus.config.SettingsAds;
import com.solvenor.modbus.model.PartSkin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity {

    private TextView txttitle;
   private ImageView imgskin;
    /**
     * Holds only the PartSkin entries matching SkinAdapter.nameimg; whichever loader runs appends
     * to it and passes it to the adapter.
     */
    ArrayList<PartSkin> webLists;

    private RecyclerView recyclerView;
  private PartSkinAdapter adapter;
    private RelativeLayout layAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        recyclerView=findViewById(R.id.recpart);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The list and RecyclerView must exist before either loader runs, because both append to
        // webLists and call setAdapter on recyclerView.
        webLists = new ArrayList<PartSkin>();

        // "1" selects the remote source; when it is "1" but checkConnectivity fails, neither
        // loader runs and the list stays empty.
        if (SettingsAds.ON_OFF_DATA.equals("1")) {
            if (checkConnectivity()) {
                loadUrlData();
            }
        }else {
            ambildata();
        }
        txttitle=findViewById(R.id.txt_judul);
        // The same nameimg value is the filter key used by both loaders, so the title and the
        // parts list describe the same skin.
        txttitle.setText(SkinAdapter.nameimg);
        imgskin=findViewById(R.id.imgskin);
        Glide.with(this).load(SkinAdapter.urlimg)
                .centerCrop()
                .into(imgskin);
        layAds = findViewById(R.id.layAds);
        // Unmatched SELECT_ADS values fall through the switch and place no banner; only the ADMOB
        // call also passes the five keyword values.
        switch (SettingsAds.SELECT_ADS) {
            case "GOOGLE-ADS":
                AliendroidBanner.SmallBannerGoogleAds(this, layAds, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_BANNER,
                        SettingsAds.BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(this, layAds, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_BANNER,
                        SettingsAds.BACKUP_ADS_BANNER);
                break;
            case "IRON":
                AliendroidBanner.SmallBannerIron(this, layAds, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_BANNER,
                        SettingsAds.BACKUP_ADS_BANNER);
                break;
            case "ADMOB":
                AliendroidBanner.SmallBannerAdmob(this, layAds, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_BANNER,
                        SettingsAds.BACKUP_ADS_BANNER, SettingsAds.HIGH_PAYING_KEYWORD1, SettingsAds.HIGH_PAYING_KEYWORD2, SettingsAds.HIGH_PAYING_KEYWORD3,
                        SettingsAds.HIGH_PAYING_KEYWORD4, SettingsAds.HIGH_PAYING_KEYWORD5);
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(this, layAds, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_BANNER,
                        SettingsAds.BACKUP_ADS_BANNER);
                break;
            case "UNITY":
                AliendroidBanner.SmallBannerUnity(this, layAds, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_BANNER,
                        SettingsAds.BACKUP_ADS_BANNER);
                break;
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(this, layAds, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_BANNER,
                        SettingsAds.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(this, layAds, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_BANNER,
                        SettingsAds.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(this, layAds, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_BANNER,
                        SettingsAds.BACKUP_ADS_BANNER);
                break;
        }
    }
    /**
     * Has the View-parameter form used by layout click handlers and simply closes the screen.
     */
    public void finish(View view) {
        finish();
    }
    /**
     * Opens SkinAdapter.urlSkin with ACTION_VIEW, so whichever installed app handles that URI
     * shows it.
     */
    public void getlink(View view) {
        Intent getlink=new Intent(Intent.ACTION_VIEW, Uri.parse(SkinAdapter.urlSkin));
        startActivity(getlink);
    }
    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; returns
     * null when an IOException occurs.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("roblox.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Runs synchronously on the calling thread. For example, with three PartSkin entries of which
     * two have name_skin equal to nameimg, webLists gains two items and the adapter shows two
     * cards.
     */
    public void ambildata() {
        JSONObject obj = null;

            try {
                // Membuat objek JSON dari string
                obj = new JSONObject(loadJSONFromAsset());
                // Mengambil array JSON
                JSONArray partskinArray = obj.getJSONArray("PartSkin");
                // Mengulangi data JSON
                for (int i = 0; i < partskinArray.length(); ++i) {
                    // Mengambil objek JSON
                    JSONObject skinDetail = partskinArray.getJSONObject(i);

                    //memasukan data ke class
                    if (skinDetail.getString("name_skin").equals(SkinAdapter.nameimg)) {
                    // Arguments go to PartSkin in the order name_skin, image, link; a missing key
                    // throws JSONException and ends the whole parse.
                    PartSkin partSkin = new PartSkin(skinDetail.getString("name_skin"),
                            skinDetail.getString("image"),
                            skinDetail.getString("link"));
                    // Menambahkan data ke array list
                    webLists.add(partSkin);
                }}
                // A new adapter is created on each load rather than notifying an existing one.
                adapter = new PartSkinAdapter(webLists, this);

                recyclerView.setAdapter(adapter);
            } catch (org.json.JSONException e) {
                // Parse failures are shown to the user as a long toast, as on the remote path.
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

    /**
     * The progress dialog is shown before the request is queued and dismissed in both the success
     * and error listeners, so it closes on either outcome.
     */
    private void loadUrlData() {
        // Buat dialog progres muatan untuk menunjukkan bahwa datanya sedang diambil
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Loading...");
        loading.show();
        // Membuat string permintaan dan Menambahkannya ke permintaan
        StringRequest request = new StringRequest(Request.Method.GET, SettingsAds.DATA_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Menutup dialog muatan setelah mengambil data
                loading.dismiss();
                // Membuat objek JSON
                JSONObject obj = null;
                // Parses the response exactly like ambildata, with the same name_skin filter and
                // the same three fields.
                try {
                    // Membuat objek JSON dari string
                    obj = new JSONObject(response);
                    // Mengambil array JSON
                    JSONArray partskinArray = obj.getJSONArray("PartSkin");
                    // Mengulangi data JSON
                    for (int i = 0; i < partskinArray.length(); ++i) {
                        // Mengambil objek JSON
                        JSONObject skinDetail = partskinArray.getJSONObject(i);

                        //memasukan data ke class
                        if (skinDetail.getString("name_skin").equals(SkinAdapter.nameimg)) {
                        PartSkin partSkin = new PartSkin(skinDetail.getString("name_skin"),
                                skinDetail.getString("image"),
                                skinDetail.getString("link"));
                        // Menambahkan data ke array list
                        webLists.add(partSkin);
                    }}
                    adapter = new PartSkinAdapter(webLists,DetailActivity.this);

                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(DetailActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed before the toast so the dialog does not stay over the screen after a
                // failed request.
                loading.dismiss();
                // Tampilkan objek VolleyError yang diterima
                Toast.makeText(DetailActivity.this,"Error"+error.toString(), Toast.LENGTH_SHORT).show();


            }
        });
        // Membuat antrian permintaan dari objek volley dan menambahkan permintaan ke antrian
        RequestQueue rq = Volley.newRequestQueue(this);

        // A new request queue is built on each call; Volley delivers both listeners on the main
        // thread, so they can touch views directly.
        rq.add(request);
    }
    /**
     * Returns false when there is no active network, or when it is not connected or not available;
     * otherwise true.
     */
    private boolean checkConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean enabled = true;
        NetworkInfo info = cm.getActiveNetworkInfo();

        if ((info == null || !info.isConnected() || !info.isAvailable())) {
            enabled = false;
        }
        return enabled;
        }
    }
