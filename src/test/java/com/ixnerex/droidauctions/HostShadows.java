/*
 * Robolectric shadows that adjust Activity, TabHost and an SDK sandbox check, so the app's managed
 * dialogs, embedded activities and tabs run as they do on a device. ActivityShadow calls
 * onPrepareDialog on a dialog that already exists before handing showDialog to Robolectric, and it
 * reads the parent straight from the Activity's mParent field. The two TabHost shadows have no
 * implementations, so calls reach the real framework code, and NoSandboxActivities answers false
 * for every intent.
 */
package com.ixnerex.droidauctions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Where Robolectric, the app's host here, differs from Android on the paths the app takes; every
 * run picks these up (robolectric.properties).
 */
public class HostShadows {

    /**
     * Android's managed dialogs: showDialog prepares a dialog each time it shows it, where
     * Robolectric's own shadow prepares it only when it creates it. An activity started by a
     * LocalActivityManager has the parent that Activity.attach stored.
     */
    @Implements(Activity.class)
    public static class ActivityShadow extends ShadowActivity {
        /**
         * Robolectric injects the shadowed activity here.
         */
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected boolean showDialog(int id, Bundle args) {
            // Null on first show: the super call then creates the dialog and prepares it once. On
            // every later show the dialog exists and is prepared here first, as Android does.
            Dialog dialog = getDialogById(id);
            if (dialog != null) {
                // onPrepareDialog is protected on Activity, so it is called through reflection.
                ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onPrepareDialog",
                        ClassParameter.from(int.class, id), ClassParameter.from(Dialog.class, dialog));
            }
            return super.showDialog(id, args);
        }

        @Implementation
        @Override
        protected Activity getParent() {
            // Reads the field that Activity.attach set, instead of the parent that ShadowActivity
            // keeps itself.
            return ReflectionHelpers.getField(activity, "mParent");
        }
    }

    /** Android's own TabHost: indicators in the TabWidget, a tab's Intent started by the LocalActivityManager. */
    @Implements(TabHost.class)
    public static class AndroidTabHost extends ShadowViewGroup {
    }

    /** Android's own TabHost.TabSpec. */
    @Implements(TabHost.TabSpec.class)
    public static class AndroidTabSpec {
    }

    /** An app's activity is never an SDK sandbox activity; Robolectric's package manager can't tell. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandboxActivities {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
