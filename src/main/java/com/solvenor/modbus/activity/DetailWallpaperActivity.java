/*
 * Shows one wallpaper from the adapter's shared filtered list at an index taken from the launching
 * Intent, and lets the user apply it as the home-screen wallpaper or save it as a JPEG. onCreate
 * resolves the index, loads the image into detailwall with Glide and places a banner chosen by
 * SELECT_ADS. setWallpaper and setDownload take a View, the click-handler signature, and both read
 * their bitmap from detailwall, so they depend on the image onCreate loaded. After its work, each
 * of the two then tries an interstitial picked by the same SELECT_ADS switch.
 */
package com.solvenor.modbus.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.solvenor.modbus.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import static com.solvenor.modbus.adapter.WallpaperAdapter.mFilteredList;
import static com.solvenor.modbus.config.SettingsAds.BACKUP_ADS_BANNER;
import static com.solvenor.modbus.config.SettingsAds.BACKUP_ADS_INTER;
import static com.solvenor.modbus.config.SettingsAds.HIGH_PAYING_KEYWORD1;
import static com.solvenor.modbus.config.SettingsAds.HIGH_PAYING_KEYWORD2;
import static com.solvenor.modbus.config.SettingsAds.HIGH_PAYING_KEYWORD3;
import static com.solvenor.modbus.config.SettingsAds.HIGH_PAYING_KEYWORD4;
import static com.solvenor.modbus.config.SettingsAds.HIGH_PAYING_KEYWORD5;
import static com.solvenor.modbus.config.SettingsAds.INTERVAL;
import static com.solvenor.modbus.config.SettingsAds.MAIN_ADS_BANNER;
import static com.solvenor.modbus.config.SettingsAds.MAIN_ADS_INTER;
import static com.solvenor.modbus.config.SettingsAds.SELECT_ADS;
import static com.solvenor.modbus.config.SettingsAds.SELECT_BACKUP_ADS;

public class DetailWallpaperActivity extends AppCompatActivity {

    private RelativeLayout layAds;
    /**
     * Index into mFilteredList for the image on screen; it must be a valid index, or the list
     * lookups in onCreate and setDownload throw IndexOutOfBoundsException.
     */
    private int position = 0;
    private ImageView detailwall;

    /**
     * Static and reassigned on every save, so it holds the folder of the most recent save for the
     * whole process.
     */
    public static File dir;

    /**
     * Stores position under "position", but onCreate reads this saved value only when the Intent
     * carries no extras.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("position", position);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_wallpaper);

        // Extras win over saved state, and 1 is the fallback when neither exists. Bundle.getInt
        // returns 0 for a missing key, so extras without "position" give index 0, not 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }

        // The request is asynchronous: onCreate goes on loading the image and ads without waiting
        // for the answer tied to code 124.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DetailWallpaperActivity.this,
                    new String[]{Manifest.permission.SET_WALLPAPER},
                    124);
        }

        detailwall = findViewById(R.id.imgdetailwall);
        // centerCrop fills the view by cropping, so detailwall shows only the part of the image
        // that fits its bounds.
        Glide.with(this)
                .load(mFilteredList.get(position).getView())
                .centerCrop()
                .into(detailwall);

        layAds = findViewById(R.id.layAds);
        // Maps the provider name to its banner call, each given the backup selector and the main
        // and backup unit ids; ADMOB also gets five keywords. Names with no case, including the
        // "-NB" variants that the interstitial switches accept, leave layAds empty.
        switch (SELECT_ADS) {
            case "IRON":
                AliendroidBanner.SmallBannerIron(this, layAds, SELECT_BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "ADMOB":
                AliendroidBanner.SmallBannerAdmob(this, layAds, SELECT_BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER,
                        HIGH_PAYING_KEYWORD1, HIGH_PAYING_KEYWORD2, HIGH_PAYING_KEYWORD3, HIGH_PAYING_KEYWORD4, HIGH_PAYING_KEYWORD5);
                break;
            case "GOOGLE-ADS":
                AliendroidBanner.SmallBannerGoogleAds(this, layAds, SELECT_BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "UNITY":
                AliendroidBanner.SmallBannerUnity(this, layAds, SELECT_BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(this, layAds, SELECT_BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(this, layAds, SELECT_BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(this, layAds, SELECT_BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(this, layAds, SELECT_BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(this, layAds, SELECT_BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
        }
    }

    public void setWallpaper(View view) {
        // take the image currently shown in the detail view
        BitmapDrawable bitmapDrawable = (BitmapDrawable) detailwall.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        try {
            WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
            // setBitmap with flags exists only from API 24; older devices take the plain call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FLAG_SYSTEM sets only the home screen, the null crop hint uses the whole bitmap,
                // and true allows the wallpaper to be backed up.
                manager.setBitmap(bitmap, null, true,
                        WallpaperManager.FLAG_SYSTEM);
            } else {
                manager.setBitmap(bitmap);
            }
            Toast.makeText(this, "Wallpaper set Home Screen",
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Failure is only reported by toast; control still reaches the interstitial switch
            // below.
            Toast.makeText(this, "Error setting wallpaper",
                    Toast.LENGTH_SHORT).show();

        }
        // The "-NB" names fall through to the same call as their base provider; INTERVAL is handed
        // to the library with each call.
        switch (SELECT_ADS) {
            case "IRON":
                AliendroidIntertitial.ShowIntertitialIron(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "ADMOB":
                AliendroidIntertitial.ShowIntertitialAdmob(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL, HIGH_PAYING_KEYWORD1, HIGH_PAYING_KEYWORD2, HIGH_PAYING_KEYWORD3, HIGH_PAYING_KEYWORD4, HIGH_PAYING_KEYWORD5);
                break;
            case "GOOGLE-ADS":
                AliendroidIntertitial.ShowIntertitialGoogleAds(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "UNITY":
                AliendroidIntertitial.ShowIntertitialUnity(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "APPLOVIN-D":
            case "APPLOVIN-D-NB":
                AliendroidIntertitial.ShowIntertitialApplovinDis(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "APPLOVIN-M":
            case "APPLOVIN-M-NB":
                AliendroidIntertitial.ShowIntertitialApplovinMax(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "MOPUB":
                AliendroidIntertitial.ShowIntertitialMopub(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "FACEBOOK":
                AliendroidIntertitial.ShowIntertitialFAN(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "STARTAPP":
                AliendroidIntertitial.ShowIntertitialSartApp(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
        }
    }

    /**
     * Broadcasts a media-scan request for the file URI so the newly written JPEG gets indexed and
     * shows up in gallery apps.
     */
    private static void scanFile(Context context, Uri imageUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public void setDownload(View view) {
        // Picasso loads asynchronously, so this call does not finish before the drawing cache is
        // read below; the saved pixels are whatever the view shows at that moment.
        Picasso.get().load(mFilteredList.get(position).getView()).into(detailwall);
        // The drawing cache renders the view itself, so the saved bitmap has the view's size and
        // crop, not the source image's resolution.
        detailwall.buildDrawingCache();
        Random generator = new Random();
        int n = 1000;
        // n is in 0..999. With n = 42 the file is the app name followed by "42.jpg"; a later save
        // that draws the same n overwrites that file, because FileOutputStream truncates it.
        n = generator.nextInt(n);
        Bitmap mBitmap = detailwall.getDrawingCache();


        // From API 30 the folder goes under the public Documents directory; older versions put it
        // at the root of external storage, both named after the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            dir = new File(Environment.
                    getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString (R.string.app_name));
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }

        if (!dir.exists()) {
            // The boolean from mkdirs is ignored; if the folder cannot be made, opening the stream
            // below throws FileNotFoundException and the error toast shows.
            dir.mkdirs();
        }

        File file = new File(dir, getString(R.string.app_name) + n + ".jpg");

        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // JPEG at quality 100; the scan and the success toast run only after the stream has
            // closed without an exception.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            scanFile(DetailWallpaperActivity.this, Uri.fromFile(file));
            Toast.makeText(this, "Saved successfully Wallpaper",
                    Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException and is caught first, but both
            // branches do the same thing.
            e.printStackTrace();
            Toast.makeText(this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
        }

        // Runs whether or not the save succeeded. An SELECT_ADS value that matches no case shows
        // nothing.
        switch (SELECT_ADS) {
            case "IRON":
                AliendroidIntertitial.ShowIntertitialIron(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "ADMOB":
                AliendroidIntertitial.ShowIntertitialAdmob(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL, HIGH_PAYING_KEYWORD1, HIGH_PAYING_KEYWORD2, HIGH_PAYING_KEYWORD3, HIGH_PAYING_KEYWORD4, HIGH_PAYING_KEYWORD5);
                break;
            case "GOOGLE-ADS":
                AliendroidIntertitial.ShowIntertitialGoogleAds(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "UNITY":
                AliendroidIntertitial.ShowIntertitialUnity(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "APPLOVIN-D":
            case "APPLOVIN-D-NB":
                AliendroidIntertitial.ShowIntertitialApplovinDis(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "APPLOVIN-M":
            case "APPLOVIN-M-NB":
                AliendroidIntertitial.ShowIntertitialApplovinMax(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "MOPUB":
                AliendroidIntertitial.ShowIntertitialMopub(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "FACEBOOK":
                AliendroidIntertitial.ShowIntertitialFAN(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
            case "STARTAPP":
                AliendroidIntertitial.ShowIntertitialSartApp(this, SELECT_BACKUP_ADS, MAIN_ADS_INTER, BACKUP_ADS_INTER, INTERVAL);
                break;
        }
    }
}
