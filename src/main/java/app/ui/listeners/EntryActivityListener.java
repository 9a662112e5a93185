/*
 * Volley error callback that logs a failed request under the EntryActivity tag and hands control
 * back to EntryActivity.startLoading.
 */
package app.ui.listeners;

import ralravo.memes.stickers.wasticker.activities.EntryActivity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class EntryActivityListener implements Response.ErrorListener {
    public final EntryActivity activity;

    public EntryActivityListener(EntryActivity activity) {
        this.activity = activity;
    }

    // A failed request starts the pack load all the same.
    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is passed as the throwable argument, so its stack trace is logged too.
        Log.e("EntryActivity", "start request failed", error);
        EntryActivity.startLoading(activity);
    }
}
