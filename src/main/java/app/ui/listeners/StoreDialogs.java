package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ralravo.memes.stickers.wasticker.R;

/**
 * Dialogs that send the user to the store.
 */
public final class StoreDialogs {

    /**
     * Shown when WhatsApp is installed but too old to take the add-pack intent: asks to update it,
     * with a store button and a cancel button.
     */
    public static final class StoreLinkDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.details_update_whatsapp)
                    .setPositiveButton(R.string.details_open_store, new WhatsAppStoreClickListener(this))
                    .setNegativeButton(R.string.details_cancel, new DialogCancelListener(this))
                    .create();
        }

        public void openLink(String url) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
