/*
 * Shows one pack: tray, name, publisher, total file size and a four-column sticker grid, with the
 * add button or the "already added" note chosen on each resume. With AdMob on, an interstitial
 * loads in the background. A tap on add either shows it or goes straight to
 * addStickerPackToWhatsApp, which ends in a toast, the store dialog or WhatsApp's add intent.
 * WhatsApp's answer comes back to onActivityResult under ADD_PACK.
 */
package ralravo.memes.stickers.wasticker.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AdConfig;

import stickers.Sticker;
import stickers.StickerContentProvider;
import stickers.StickerPack;

import app.ui.listeners.BaseSupportActivity;
import app.ui.listeners.StoreDialogs;
import app.ui.listeners.SwitchClickListener;

import util.PackageUtils;
import utils.StickerUtils;

import ralravo.memes.stickers.wasticker.R;
import ralravo.memes.stickers.wasticker.recyclerview.StickerGridAdapter;

/**
 * Shows one pack ("sticker_pack" extra) and adds it to WhatsApp, after an interstitial when one
 * is loaded.
 */
public class StickerPackDetailsActivity extends BaseSupportActivity {
    public static final int ADD_PACK = 200;
    public StickerPack stickerPack;
    /**
     * Stays null until DetailsAdHandler stores a loaded ad, and is set back to null after a failed
     * load.
     */
    public InterstitialAd mInterstitialAd;
    public View addButton;
    public View alreadyAddedText;

    /**
     * The add button's click: the loaded interstitial first (its dismissal calls
     * addStickerPackToWhatsApp()), else addStickerPackToWhatsApp() at once.
     */
    public static void handleViewClick(StickerPackDetailsActivity activity, View view) {
        // When no ad has loaded, or AdMob is off so none was requested, the pack is added at once
        // instead of waiting.
        if (activity.mInterstitialAd != null) {
            activity.mInterstitialAd.show(activity);
        } else {
            activity.addStickerPackToWhatsApp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The up arrow appears only when the caller set "show_up_button", as the list row's
        // handler does.
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
        // The extra is required: without it stickerPack is null and the lines below fail.
        stickerPack = getIntent().getParcelableExtra("sticker_pack");

        StickerGridAdapter.loadImage(findViewById(R.id.tray_image),
                StickerContentProvider.assetUri(stickerPack.identifier, stickerPack.trayImageFile));
        ((TextView) findViewById(R.id.pack_name)).setText(stickerPack.name);
        ((TextView) findViewById(R.id.author)).setText(stickerPack.publisher);
        // Sums the stickers' stored sizes in bytes; a sticker whose size was never set adds 0.
        // Three stickers of 20000 bytes give 60000, which formatShortFileSize turns into a short
        // readable size.
        long size = 0;
        for (Sticker sticker : stickerPack.stickers) {
            size += sticker.size;
        }
        ((TextView) findViewById(R.id.pack_size)).setText(Formatter.formatShortFileSize(this, size));

        RecyclerView stickerGrid = findViewById(R.id.sticker_list);
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 4));
        stickerGrid.setAdapter(new StickerGridAdapter(stickerPack));

        addButton = findViewById(R.id.add_to_whatsapp_button);
        addButton.setOnClickListener(new SwitchClickListener(this, 0));
        alreadyAddedText = findViewById(R.id.already_added_text);

        // With AdMob off nothing is requested, so mInterstitialAd stays null and every tap adds
        // the pack directly.
        if (AdConfig.admobEnabled) {
            InterstitialAd.load(this, AdConfig.admobInterstitialId, new AdRequest.Builder().build(),
                    new DetailsAdHandler(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so the button is up to date after
        // returning from WhatsApp or another screen.
        showAdded(StickerUtils.getStatus(this, stickerPack.identifier));
    }

    public void showAdded(boolean added) {
        addButton.setVisibility(added ? View.GONE : View.VISIBLE);
        alreadyAddedText.setVisibility(added ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks WhatsApp to add the pack. Without a known WhatsApp a message says so; with one too old
     * to take the intent, the store dialog opens.
     */
    public void addStickerPackToWhatsApp() {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        // The extras name the pack and the provider authority that serves its metadata and files,
        // so WhatsApp can query this app's content provider for them.
        intent.putExtra("sticker_pack_id", stickerPack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", stickerPack.name);
        PackageManager packageManager = getPackageManager();
        // Two package names are checked; the toast appears only when neither is installed.
        if (!PackageUtils.isPackageInstalled("com.whatsapp", packageManager)
                && !PackageUtils.isPackageInstalled("com.gbwhatsapp", packageManager)) {
            Toast.makeText(this, R.string.details_no_whatsapp, Toast.LENGTH_LONG).show();
        } else if (intent.resolveActivity(packageManager) == null) {
            // Reached when a package is installed but nothing resolves the action, the case the
            // dialog's update message covers.
            new StoreDialogs.StoreLinkDialog().show(getSupportFragmentManager(), "store_link");
        } else {
            // Started for a result so that onActivityResult learns whether the pack was added.
            startActivityForResult(intent, ADD_PACK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ADD_PACK) return;
        // On success the add button is swapped for the note at once, without waiting for the next
        // resume.
        if (resultCode == RESULT_OK) {
            showAdded(true);
        } else if (data != null && data.getStringExtra("validation_error") != null) {
            // Any other result shows a toast only when the returned data carries a
            // validation_error string; a plain cancel shows nothing.
            Toast.makeText(this, data.getStringExtra("validation_error"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the info item is handled here; every other item, the up arrow included, goes to the
        // superclass.
        if (menuItem.getItemId() != R.id.action_info) return super.onOptionsItemSelected(menuItem);
        Intent intent = new Intent(this, StickerPackInfoActivity.class);
        intent.putExtra("publisher", stickerPack.publisher);
        intent.putExtra("tray", StickerContentProvider.assetUri(stickerPack.identifier,
                stickerPack.trayImageFile).toString());
        // Link fields that were absent from contents.json arrive as empty strings, and the info
        // screen hides their rows.
        intent.putExtra("website", stickerPack.publisherWebsite);
        intent.putExtra("email", stickerPack.publisherEmail);
        intent.putExtra("privacy_policy", stickerPack.privacyPolicyWebsite);
        intent.putExtra("license", stickerPack.licenseAgreementWebsite);
        startActivity(intent);
        return true;
    }

    /**
     * Keeps the loaded interstitial in the activity, with a callback that adds the pack once the
     * ad is dismissed.
     */
    public static final class DetailsAdHandler extends InterstitialAdLoadCallback {
        public final StickerPackDetailsActivity activity;

        public DetailsAdHandler(StickerPackDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // The content callback is attached as soon as the ad arrives, so it is in place before
            // handleViewClick can show the ad.
            activity.mInterstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d("TAG", loadAdError.getMessage());
            // Clearing the reference makes later taps skip the ad and add the pack directly.
            activity.mInterstitialAd = null;
        }
    }
}
