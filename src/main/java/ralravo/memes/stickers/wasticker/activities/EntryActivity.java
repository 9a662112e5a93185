/*
 * Shows the app's entry screen. It starts whichever ad SDK is enabled and sends a Volley GET to
 * the configured URL, handing the reply to two listeners. startLoading runs PackLoadTask, which
 * fetches and prepares every sticker pack off the main thread. Back on the main thread it shows an
 * error or loads a native ad and wires the download button to the fetched packs. The task reads
 * the activity's view fields, so onCreate must have set downloadButton, contentLayout and
 * progressView before its onPostExecute runs. onDestroy cancels the task and stops the queue.
 */
package ralravo.memes.stickers.wasticker.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ironsource.mediationsdk.IronSource;

import config.AdConfig;

import stickers.StickerPack;
import stickers.StickerPackLoader;

import app.ui.listeners.BaseSupportActivity;
import app.ui.listeners.EntryActivityListener;
import app.ui.listeners.StringResultListener;
import app.ui.listeners.StickerPackListNavigationListener;

import ralravo.memes.stickers.wasticker.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import utils.StickerPackInstaller;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class EntryActivity extends BaseSupportActivity {
    public Button downloadButton;
    public NativeAd nativeAd;
    public MaxNativeAdLoader maxAdLoader;
    public MaxAd maxAd;
    public RequestQueue requestQueue;
    /**
     * PackLoadTask is a non-static inner class, so it is built with the entryActivity.new syntax.
     * Storing it in loadTask lets onDestroy cancel it. A second call replaces the field without
     * cancelling the earlier task.
     */
    public static void startLoading(EntryActivity entryActivity) {
        entryActivity.loadTask = entryActivity.new PackLoadTask(entryActivity);
        entryActivity.loadTask.execute();
    }

    public PackLoadTask loadTask;
    public RelativeLayout contentLayout;
    public View progressView;

    /**
     * The result pair holds exactly one non-null side. first is an error message and second is the
     * pack list, so onPostExecute can branch on first alone.
     */
    public final class PackLoadTask extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPack>>> {
        public final WeakReference<EntryActivity> activityRef;
        public final EntryActivity entryActivity = EntryActivity.this;

        public PackLoadTask(EntryActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final Pair<String, ArrayList<StickerPack>> doInBackground(Void[] voidArr) {
            Pair<String, ArrayList<StickerPack>> result;
            try {
                // The weak reference is null once the activity has been collected. That case falls
                // through to the "could not fetch sticker packs" error.
                Context context = this.activityRef.get();
                if (context != null) {
                    ArrayList<StickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(context);

                    // An empty list is reported as an error rather than a success, so the download
                    // button is never wired to an empty list.
                    if (stickerPackList.isEmpty()) {
                        result = new Pair<>("could not find any packs", null);
                        return result;
                    }

                    Iterator<StickerPack> it = stickerPackList.iterator();
                    while (it.hasNext()) {
                        StickerPack stickerPack = it.next();
                        // Each pack is prepared on the background thread before the list is
                        // returned. An exception from any one pack abandons the whole load and
                        // goes to the catch below.
                        StickerPackInstaller.prepareStickerPack(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                }

                result = new Pair<>("could not fetch sticker packs", null);
            } catch (Exception e) {
                Log.e("EntryActivity", "error fetching sticker packs", e);
                // Some exceptions carry no message. Falling back to toString keeps first non-null,
                // so onPostExecute still takes the error branch.
                result = new Pair<>(e.getMessage() != null ? e.getMessage() : e.toString(), null);
            }
            return result;
        }

        @Override
        public final void onPostExecute(Pair<String, ArrayList<StickerPack>> result) {
            // This runs on the main thread after doInBackground. If the activity is already gone,
            // the result is dropped.
            EntryActivity activity = activityRef.get();
            if (activity != null) {
                String errorMessage = result.first;
                if (errorMessage != null) {
                    activity.progressView.setVisibility(View.GONE);
                    Log.e("EntryActivity", "error fetching sticker packs, " + errorMessage);
                    TextView textView = activity.findViewById(R.id.error_message);
                    // The raw message is placed into the error_message string resource as its
                    // format argument.
                    textView.setText(activity.getString(R.string.error_message, errorMessage));


                } else {
                    FrameLayout nativeLayout =  findViewById(R.id.adMob_native);
                    FrameLayout nativeFl = findViewById(R.id.fl_adplaceholder);
                    // The first enabled flag wins, in the order AdMob, AppLovin, ironSource. This
                    // matches the order onCreate uses, so only the SDK that was initialized gets
                    // used. With no flag set, no ad loads and visibility is left unchanged.
                    if(AdConfig.admobEnabled){
                        AdLoader.Builder builder = new AdLoader.Builder(EntryActivity.this, AdConfig.admobNativeId);
                        builder.forNativeAd(new NativeAdLoadedListener(this));
                        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
                        builder.withNativeAdOptions(adOptions);
                        AdLoader adLoader = builder.withAdListener(new EntryAdListener(this)).build();
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                    else if (AdConfig.applovinEnabled) {
                        // AppLovin renders into fl_adplaceholder, so the AdMob container is hidden
                        // and the placeholder shown. The same frame is passed to the ad listener.
                        nativeLayout.setVisibility(View.GONE);
                        nativeFl.setVisibility(View.VISIBLE);
                        maxAdLoader = new MaxNativeAdLoader(AdConfig.applovinNativeId, EntryActivity.this);
                        FrameLayout maxNative = findViewById(R.id.fl_adplaceholder);
                        maxAdLoader.setNativeAdListener(new EntryNativeAdListener(this,maxNative));
                        maxAdLoader.loadAd();
                        downloadButton.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }else if(AdConfig.ironSourceEnabled){
                        contentLayout.setVisibility(View.GONE);
                        downloadButton.setVisibility(View.VISIBLE);
                    }
                    // Set in every success branch. The listener gets the whole result pair, not
                    // just the list.
                    downloadButton.setOnClickListener(new StickerPackListNavigationListener(activity, result));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        // Only one SDK is initialized, chosen by the same flag order as the ad loading in
        // PackLoadTask.
        if(AdConfig.admobEnabled)
            MobileAds.initialize(this);
        else if(AdConfig.applovinEnabled)
             AppLovinSdk.getInstance(this).initializeSdk();
        else if (AdConfig.ironSourceEnabled) {
            // The advertiser id is set as the ironSource user id before init is called.
            String id = IronSource.getAdvertiserId(this);
            IronSource.setUserId(id);
            IronSource.init(this, AdConfig.ironSourceAppKey);
        }

        downloadButton = findViewById(R.id.btnDownload);
        contentLayout = findViewById(R.id.content);
        // Passing zero for both animations turns off the transition into this screen.
        overridePendingTransition(0, 0);
        // Kept in a field so the load task can hide it on error.
        this.progressView = findViewById(R.id.progress);
        // Queue the request: add() registers it, numbers it, then hands it to the cache or network queue
        Request jsonObjectRequest = new StringRequest(Request.Method.GET, AdConfig.requestUrl, new StringResultListener(this), new EntryActivityListener(this));
        // newRequestQueue builds a queue and starts its dispatcher threads, which is why onDestroy
        // has to stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing true lets a running doInBackground be interrupted. Once a task is cancelled,
        // AsyncTask calls onCancelled instead of onPostExecute, so no views are touched after
        // destruction.
        if (loadTask != null && !loadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }
        // Each screen starts its own queue, so its dispatcher threads end with it.
        requestQueue.stop();
    }

}
