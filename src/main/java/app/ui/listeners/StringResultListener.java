package app.ui.listeners;

import ralravo.memes.stickers.wasticker.activities.EntryActivity;

import net.Response;

/**
 * A string-response listener bound to one EntryActivity instance.
 */
public final class StringResultListener implements Response.Listener<String> {
    public final EntryActivity activity;

    public StringResultListener(EntryActivity activity) {
        this.activity = activity;
    }
}
