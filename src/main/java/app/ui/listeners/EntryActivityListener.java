package app.ui.listeners;

import ralravo.memes.stickers.wasticker.activities.EntryActivity;

import net.Response;

/**
 * A network error listener bound to one EntryActivity instance.
 */
public final class EntryActivityListener implements Response.ErrorListener {
    public final EntryActivity activity;

    public EntryActivityListener(EntryActivity activity) {
        this.activity = activity;
    }
}
