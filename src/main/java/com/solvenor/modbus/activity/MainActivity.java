/*
 * Reads the bundled roblox.json asset once, when the activity is created, and turns its FreeSkin
 * array into FreeSkin objects (name, type, view, install) and its Wallpaper array into Wallpaper
 * objects (view only). Each list goes to its own adapter: skins in a vertical RecyclerView,
 * wallpapers in a horizontal one. Every edit of the search field passes the whole current text to
 * both adapters' filters, so one query narrows both lists. A read or parse failure shows the
 * exception in a toast, and the lists still open with the entries parsed before the failure.
 */
package com.solvenor.modbus.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.modbus.R;
import com.solvenor.modbus.adapter.SkinAdapter;
import com.solvenor.modbus.adapter.WallpaperAdapter;
import com.solvenor.modbus.model.FreeSkin;
import com.solvenor.modbus.model.Wallpaper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the skin list and the wallpaper list from the bundled roblox.json, with one search
 * field that filters both.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Kept as fields because the anonymous TextWatcher reads them after onCreate has returned.
     */
    private SkinAdapter skinAdapter;
    private WallpaperAdapter wallpaperAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ArrayList<FreeSkin> skins = new ArrayList<>();
        ArrayList<Wallpaper> wallpapers = new ArrayList<>();
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStream is = getAssets().open("roblox.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            JSONObject obj = new JSONObject(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
            // Skins are parsed first, so a missing or malformed Wallpaper array still leaves every
            // skin in the list; a missing key in any entry stops both loops at that entry.
            JSONArray skinArray = obj.getJSONArray("FreeSkin");
            for (int i = 0; i < skinArray.length(); ++i) {
                JSONObject skin = skinArray.getJSONObject(i);
                skins.add(new FreeSkin(skin.getString("name"), skin.getString("type"),
                        skin.getString("view"), skin.getString("install")));
            }
            JSONArray wallpaperArray = obj.getJSONArray("Wallpaper");
            for (int i = 0; i < wallpaperArray.length(); ++i) {
                wallpapers.add(new Wallpaper(wallpaperArray.getJSONObject(i).getString("view")));
            }
        } catch (IOException | JSONException e) {
            // toString() puts the exception class before the message, so the toast text contains,
            // for example, "JSONException".
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }

        RecyclerView recskin = findViewById(R.id.recskin);
        recskin.setLayoutManager(new LinearLayoutManager(this));
        skinAdapter = new SkinAdapter(skins, this);
        recskin.setAdapter(skinAdapter);

        RecyclerView recwall = findViewById(R.id.recwall);
        // The horizontal list is not reversed (false), so position 0 is the leftmost wallpaper.
        recwall.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wallpaperAdapter = new WallpaperAdapter(wallpapers, this);
        recwall.setAdapter(wallpaperAdapter);

        EditText search = findViewById(R.id.txt_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter.filter works off the main thread and publishes on it, so both lists
                // update a moment after the keystroke, not during this call.
                skinAdapter.getFilter().filter(s);
                wallpaperAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
