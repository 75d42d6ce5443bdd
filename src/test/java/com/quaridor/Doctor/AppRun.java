/*
 * Helpers for Robolectric tests that drive the app's screens. settle alternates idling the main
 * looper with short real sleeps, so work on other threads can post its results back. open, next
 * and click all end with settle, while type does not. view resolves id names at run time and falls
 * back to the latest shown dialog. texts flattens what a view tree shows into a string for
 * assertions.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as the start and the tests do: lets the main looper and the background calls to the stand-in
 * server run, opens the activity the app started, finds views by their id names and reads the texts shown.
 */
final class AppRun {

    private AppRun() {
    }

    /** Lets the main looper run, with its delays, while the app's background calls answer. */
    static void settle() {
        // Thirty rounds give about 6 s of main-looper time and roughly 0.9 s of real time for
        // network and io threads to answer.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and settling stops early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible before the
        // looper is settled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the activity the app started last, or returns null when it started none. */
    static Activity next() throws ClassNotFoundException {
        // Each call consumes one started intent, so successive calls return successive activities;
        // the class is loaded by the name in the intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The view with this id name on the activity, or on the dialog it shows. */
    static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is searched only when the activity has no such view and the latest dialog is
        // still showing.
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        return view;
    }

    static void click(Activity activity, String idName) {
        // A missing id gives a null view here, so the click fails with a NullPointerException.
        view(activity, idName).performClick();
        settle();
    }

    static void type(Activity activity, String idName, String text) {
        ((EditText) view(activity, idName)).setText(text);
    }

    /** The texts (or hints of empty fields) shown under root, one a line. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
