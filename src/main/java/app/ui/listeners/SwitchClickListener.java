/*
 * One click listener class that serves two kinds of target, chosen by mode at construction. Mode 0
 * forwards the clicked view to StickerPackDetailsActivity.handleViewClick; any other mode calls
 * handleClick on an ItemClickHandler.
 */
package app.ui.listeners;

import android.view.View;

import adapters.ItemClickHandler;

import ralravo.memes.stickers.wasticker.activities.StickerPackDetailsActivity;

public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SwitchClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // The target must be a StickerPackDetailsActivity in this mode, or the cast
                // throws.
                StickerPackDetailsActivity.handleViewClick((StickerPackDetailsActivity) target, view);
                break;
            default:
                ((ItemClickHandler) target).handleClick();
                break;
        }
    }
}
