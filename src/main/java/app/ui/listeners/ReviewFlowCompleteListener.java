/*
 * Receives the result of a request for an in-app review flow. On success it launches the flow for
 * the activity with the returned ReviewInfo. The bottom sheet that offered the review is dismissed
 * in both cases: at once on failure, or only after the launched flow completes.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import ralravo.memes.stickers.wasticker.activities.StickerPackListActivity;

public final class ReviewFlowCompleteListener implements OnCompleteListener {
    public final StickerPackListActivity activity;
    public final ReviewManager reviewManager;
    public final BottomSheetDialog sheet;

    public ReviewFlowCompleteListener(
            StickerPackListActivity activity,
            ReviewManager reviewManager,
            BottomSheetDialog sheet) {
        this.activity = activity;
        this.reviewManager = reviewManager;
        this.sheet = sheet;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // Launch the review flow with the received info; the sheet is dismissed once it completes
            reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(t -> sheet.dismiss());
        } else {
            // A failed task has no usable result, so the sheet is simply closed.
            sheet.dismiss();
        }
    }
}
