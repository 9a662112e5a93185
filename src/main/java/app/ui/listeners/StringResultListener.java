package app.ui.listeners;

import ralravo.memes.stickers.wasticker.activities.EntryActivity;

import com.android.volley.Response;

/**
 * A string-response listener bound to one EntryActivity instance.
 */
public final class StringResultListener implements Response.Listener<String> {
    public final EntryActivity activity;

    public StringResultListener(EntryActivity activity) {
        this.activity = activity;
    }

    // Nothing is read from the answer: it only starts the pack load.
    @Override
    public void onResponse(String response) {
        EntryActivity.startLoading(activity);
    }
}
