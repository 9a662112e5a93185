package app.ui.listeners;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;

import ralravo.memes.stickers.wasticker.R;
import ralravo.memes.stickers.wasticker.activities.EntryActivity;
import ralravo.memes.stickers.wasticker.activities.StickerPackDetailsActivity;
import ralravo.memes.stickers.wasticker.activities.StickerPackListActivity;

import java.util.ArrayList;

/**
 * An on-click listener that when clicked, navigates the user to the {@link
 * StickerPackDetailsActivity} if there is no more than one sticker pack, otherwise,
 * opens the {@link StickerPackListActivity}
 */
public final class StickerPackListNavigationListener implements View.OnClickListener {
    public final EntryActivity activity;
    public final Pair packPair;

    public StickerPackListNavigationListener(EntryActivity activity, Pair packPair) {
        this.activity = activity;
        this.packPair = packPair;
    }

    @Override
    public void onClick(View view) {
        EntryActivity entryActivity = activity;
        // packPair.second must be an ArrayList of Parcelable sticker packs. Any other type fails
        // at this cast.
        ArrayList stickerPacks = (ArrayList) packPair.second;

        entryActivity.progressView.setVisibility(View.GONE);

        // The single-pack branch needs at least one pack, because an empty list throws at get(0).
        if (stickerPacks.size() > 1) {
            Intent intent = new Intent(entryActivity, StickerPackListActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPacks);
            entryActivity.startActivity(intent);
            entryActivity.finish();
            entryActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
        } else {                          // there is only one sticker pack!
            // Navigate the user to its details activity immediately
            Intent stickerPackInfoIntent = new Intent(entryActivity,
                    StickerPackDetailsActivity.class);
            // The up button is hidden because the entry activity is finished below and there is
            // nothing to go up to.
            stickerPackInfoIntent.putExtra("show_up_button", false);
            stickerPackInfoIntent.putExtra("sticker_pack", (Parcelable) stickerPacks.get(0));
            entryActivity.startActivity(stickerPackInfoIntent);
            // Finishing the entry activity keeps back from returning to the loading screen.
            entryActivity.finish();
            // (0, 0) switches off the transition for the single-pack case. The list path uses the
            // enter and exit animations instead. Either call must come after startActivity and
            // finish.
            entryActivity.overridePendingTransition(0, 0);
        }
    }
}
