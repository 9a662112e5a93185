/*
 * Dialog button listener that closes the StoreLinkDialog it was built with, whichever button was
 * pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

/**
 * An on-click listener that cancels (close) a dialog
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final StoreDialogs.StoreLinkDialog dialog;

    public DialogCancelListener(StoreDialogs.StoreLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
