/*
 * Starts the app under Robolectric through the package's launch intent and lets the main looper
 * run its queued work. It then prints the visible, non-empty texts of the activity window and of
 * each dialog still showing, walking each view tree depth first.
 */
package com.jalvinia.filecopy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as the launcher does (MyApp, then the manifest's launcher
 * activity) and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the resolved launch intent, so the test follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so onCreate and init()
        // have already run.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Idling runs queued main-thread tasks, so what they show is on screen before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("Screen " + activity.getClass().getSimpleName() + ":\n");
        texts(activity.getWindow().getDecorView(), out);
        // getShownDialogs also lists dialogs that were later dismissed, and the isShowing check
        // leaves those out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("Dialog ").append(dialog.getClass().getSimpleName()).append(":\n");
                texts(dialog.getWindow().getDecorView(), out);
            }
        }
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // isShown also checks the view's ancestors, so a hidden branch is skipped together with
        // all its children.
        if (!view.isShown()) {
            return;
        }
        // For example, a TextView showing "OK" adds two spaces, "OK" and a newline, while an empty
        // one adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
