/*
 * On click, creates a ReviewManager and asks it for a review flow. The answer goes to a
 * ReviewFlowCompleteListener, which launches the flow and closes the given bottom sheet. The click
 * handler itself returns at once, because the request completes asynchronously.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ralravo.memes.stickers.wasticker.activities.StickerPackListActivity;

/**
 * An on-click listener that will be called when the user wants to rate the app
 */
public final class ReviewRequestClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    public final BottomSheetDialog sheet;

    public ReviewRequestClickListener(
            StickerPackListActivity activity,
            BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        StickerPackListActivity packListActivity = activity;
        Context applicationContext = packListActivity.getApplicationContext();
        Context innerContext = applicationContext.getApplicationContext();
        // The nested getApplicationContext can return null, so its result is used only when
        // present and the outer application context is used otherwise.
        Context context = innerContext != null ? innerContext : applicationContext;
        ReviewManager reviewManager = ReviewManagerFactory.create(context);

        reviewManager.requestReviewFlow()
                .addOnCompleteListener(new ReviewFlowCompleteListener(packListActivity,
                        reviewManager, sheet));
    }
}
