/*
 * Shows an about dialog when clicked: the view is inflated from dialog_about, the version line is
 * filled in, and the OK button only dismisses the dialog through the shared DismissDialogListener.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ralravo.memes.stickers.wasticker.R;
import ralravo.memes.stickers.wasticker.activities.ActivitySettings;

/**
 * An on-click listener to show the about dialog
 */
public final class AboutClickListener implements View.OnClickListener {

    public final ActivitySettings activity;

    public AboutClickListener(ActivitySettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity;

        // Inflated with a null parent because the AlertDialog builder hosts this view, not a
        // layout in the activity.
        View aboutDialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_about, null);

        TextView appVersionTextView = aboutDialogView.findViewById(R.id.txt_app_version);
        // The version text is the resource prefix followed by a fixed " 1"; it is not read from
        // the installed package.
        appVersionTextView.setText(context.getString(R.string.msg_about_version) + " 1");

        AlertDialog.Builder about = new AlertDialog.Builder(context);
        about.setView(aboutDialogView);
        about.setPositiveButton(R.string.dialog_option_ok, DismissDialogListener.INSTANCE);
        about.create().show();
    }
}
