package app.ui.listeners;

import android.app.Activity;

import com.applovin.exoplayer2.k0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import review.InAppReviewClient;
import review.ReviewFlowInfo;

/**
 * The same launch step without a sheet. A failed request is ignored and nothing is shown.
 */
public final class ReviewLaunchCompleteListener implements OnCompleteListener {
    public final InAppReviewClient reviewManager;
    public final Activity activity;


    public ReviewLaunchCompleteListener(final InAppReviewClient reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        final InAppReviewClient manager = reviewManager;
        final Activity stickerPackListActivity = activity;
        // getResult is cast to ReviewFlowInfo only after success, because it throws for a failed
        // task.
        if (task.isSuccessful()) {
            manager.launchReviewFlow(stickerPackListActivity, (ReviewFlowInfo) task.getResult
                    ())
                    .addOnCompleteListener(
                            k0_2.h);
        }
    }
}
