/*
 * Asks the package manager for every MAIN/LAUNCHER activity of the app's own package and builds
 * each one through its full lifecycle. It then drains the main looper, so that work posted during
 * startup, such as the snapshot delivery, has run. Finally it walks the visible view tree
 * depth-first, printing each non-empty text, and ends with the latest toast if there is one.
 */
package com.ralvania.racbiratnagar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (not a test; see README): starts each launcher activity of the manifest under
 * Robolectric, on the data that the system property firestore.data names, and prints the texts
 * that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            // asSubclass throws ClassCastException if a launcher entry names a class that is not
            // an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // The launcher intent is copied and given an explicit class, so each activity receives
            // the same MAIN/LAUNCHER intent it would get from the home screen.
            Activity activity = Robolectric.buildActivity(type, new Intent(launcher).setClass(
                    RuntimeEnvironment.getApplication(), type)).setup().get();
            // setup only posts the snapshot delivery, so without this idle the printed views would
            // show the screen before its data arrived.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + info.activityInfo.name);
            print(activity.getWindow().getDecorView());
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a whole hidden
        // subtree is skipped at its root.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents are printed as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
