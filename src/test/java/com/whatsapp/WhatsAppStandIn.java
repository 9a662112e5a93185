/*
 * Makes Robolectric act as if a WhatsApp app were installed. install registers an enabled package
 * under the given name, a WhitelistCheckProvider under that package's whitelist-check authority,
 * and AddStickerPackActivity as the handler of the enable-sticker-pack action. answer then runs
 * that activity on the intent the app under test started for result, and passes its result code
 * and data back to the caller. install must run before the app looks up the package or starts the
 * intent.
 */
package com.whatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs the WhatsApp stand-in of stubs/ into Robolectric and runs its add-pack screen. */
public final class WhatsAppStandIn {

    /** Installs the package, its whitelist-check provider and its add-pack activity; no pack held yet. */
    public static void install(String packageName) {
        // ADDED is static, so without this packs added in an earlier test would still be reported
        // as added.
        WhitelistCheckProvider.ADDED.clear();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // PackageUtils.isPackageInstalled returns false unless enabled is true.
        info.applicationInfo.enabled = true;
        pm.installPackage(info);
        // This authority is the one StickerUtils.getStatus builds from the package name.
        Robolectric.buildContentProvider(WhitelistCheckProvider.class)
                .create(packageName + ".provider.sticker_whitelist_check");
        ComponentName add = new ComponentName(packageName, AddStickerPackActivity.class.getName());
        pm.addActivityIfNotPresent(add);
        // Implicit intents only resolve to activities whose filter has the DEFAULT category.
        IntentFilter filter = new IntentFilter("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(add, filter);
    }

    /** Runs the add-pack activity on the caller's last started-for-result intent; hands its answer back. */
    public static void answer(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The copy is pointed at the local activity class so Robolectric can build it;
        // receiveResult is still given the original intent.
        Intent intent = new Intent(started.intent).setClass(caller, AddStickerPackActivity.class);
        ShadowActivity answer = shadowOf(Robolectric.buildActivity(AddStickerPackActivity.class, intent)
                .create().get());
        shadowOf(caller).receiveResult(started.intent, answer.getResultCode(), answer.getResultIntent());
    }
}
