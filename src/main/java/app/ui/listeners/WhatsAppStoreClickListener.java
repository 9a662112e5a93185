/*
 * Dialog button handler that opens a store page according to which of two messenger packages are
 * installed. It opens the publisher's page when both are installed, the matching app page when
 * only one is, and nothing when neither is. The link is opened through the held StoreLinkDialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import util.PackageUtils;

/**
 * An on-click listener that opens the Play Store page matching the installed WhatsApp apps
 */
public final class WhatsAppStoreClickListener implements DialogInterface.OnClickListener {

    public final StoreDialogs.StoreLinkDialog dialog;

    public WhatsAppStoreClickListener(StoreDialogs.StoreLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StoreDialogs.StoreLinkDialog currentDialog = dialog;
        // A dialog that is no longer attached to an activity has no PackageManager to query, so
        // the click is ignored.
        if (currentDialog.getActivity() == null) return;

        PackageManager packageManager = currentDialog.getActivity().getPackageManager();
        boolean gbWhatsappInstalled =
                PackageUtils.isPackageInstalled("com.gbwhatsapp", packageManager);
        boolean whatsappConsumerInstalled =
                PackageUtils.isPackageInstalled("com.whatsapp", packageManager);

        // The combined case is tested first; otherwise either single-package branch would match
        // it.
        if (gbWhatsappInstalled && whatsappConsumerInstalled) {
            currentDialog.openLink("https://play.google.com/store/apps/developer?id=WhatsApp+Inc.");
        } else if (gbWhatsappInstalled) {
            currentDialog.openLink("http://play.google.com/store/apps/details?id=com.gbwhatsapp");
        } else if (whatsappConsumerInstalled) {
            currentDialog.openLink("http://play.google.com/store/apps/details?id=com.whatsapp");
        }
    }
}
