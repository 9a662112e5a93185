package app.ui.listeners;

import com.applovin.exoplayer2.a.h0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ralravo.memes.stickers.wasticker.activities.StickerPackListActivity;

import review.InAppReviewClient;
import review.ReviewFlowInfo;

/**
 * Runs after requestReviewFlow finishes. It needs the activity to launch the flow and the sheet to
 * close afterwards.
 */
public final class ReviewFlowCompleteListener implements OnCompleteListener {
    public final StickerPackListActivity activity;
    public final InAppReviewClient reviewManager;
    public final BottomSheetDialog sheet;

    public ReviewFlowCompleteListener(
            StickerPackListActivity activity,
            InAppReviewClient reviewManager,
            BottomSheetDialog sheet) {
        this.activity = activity;
        this.reviewManager = reviewManager;
        this.sheet = sheet;
    }

    @Override
    public void onComplete(Task task) {
        StickerPackListActivity packListActivity = activity;
        InAppReviewClient manager = reviewManager;
        BottomSheetDialog bs =
                sheet;

        // getResult is read only on success, because it throws for a failed task.
        if (task.isSuccessful()) {
            // Launch the review flow with the received info; the sheet is dismissed once it completes
            manager.launchReviewFlow(packListActivity, (ReviewFlowInfo) task.getResult())
                    .addOnCompleteListener(new h0_2(bs, 2));
        } else {
            // On failure no review info exists, so the sheet is closed at once rather than left
            // open.
            bs.dismiss();
        }
    }
}
