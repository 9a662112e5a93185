/*
 * Completion callback for a review-info request. It launches the in-app review flow on the held
 * activity when the request succeeded and does nothing when it failed.
 */
package app.ui.listeners;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewLaunchCompleteListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final Activity activity;


    public ReviewLaunchCompleteListener(final ReviewManager reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // getResult is cast to ReviewInfo only after success, because it throws for a failed
        // task.
        if (task.isSuccessful()) {
            // The flow's own completion is ignored through an empty listener.
            reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(t -> { });
        }
    }
}
