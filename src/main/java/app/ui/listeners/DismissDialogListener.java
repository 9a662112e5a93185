/*
 * Stateless dialog button listener that dismisses the dialog that delivered the click, so one
 * shared INSTANCE can be reused across dialogs.
 */
package app.ui.listeners;

import android.content.DialogInterface;

/**
 * An on-click listener that dismisses a dialog
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
