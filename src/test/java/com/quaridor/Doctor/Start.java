/*
 * Runs the app inside a single Robolectric test. It opens the splash screen, then alternates
 * between showing each activity the app starts and carrying out the next queued step, printing
 * texts and saving screenshots along the way. Steps come from the steps system property split on
 * semicolons, with blank pieces dropped. The shot counter numbers the PNG files in the order they
 * are written.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quaridor.Doctor.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): Robolectric is the app's host. StandInApplication starts the stand-in server on 127.0.0.1
 * and points the "baseUrl" preference at it; this launches SplashActivity and follows every activity the app starts,
 * printing each screen's class and texts and writing a PNG of it under target/screens/.
 * Optional -Dsteps="click:id;type:id=text;back" act on the screen shown, as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w400dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Relative to the working directory the test runs in; created at the first shot.
     */
    private static final File SCREENS = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandInApplication.server.baseUrl());
        List<String> todo = new ArrayList<>();
        // An unset property gives an empty string, which splits into one blank piece and so into
        // no steps.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                todo.add(step.trim());
            }
        }
        Activity current = show(AppRun.open(SplashActivity.class, null));
        // Each round shows a newly started activity, performs one step, or ends. A new activity is
        // always shown before the next step runs, and the 30 rounds cap screens and steps
        // together.
        for (int screens = 0; screens < 30; screens++) {
            Activity next = AppRun.next();
            if (next != null) {
                current = show(next);
            } else if (!todo.isEmpty()) {
                act(current, todo.remove(0));
            } else {
                break;
            }
        }
    }

    private Activity show(Activity activity) throws Exception {
        System.out.println("== screen: " + activity.getClass().getName());
        // (?m)^ matches every line start, so each printed line is indented by two spaces.
        System.out.print(AppRun.texts(activity.getWindow().getDecorView()).replaceAll("(?m)^", "  "));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            System.out.print(AppRun.texts(dialog.getWindow().getDecorView()).replaceAll("(?m)^", "  "));
        }
        png(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        return activity;
    }

    private void act(Activity activity, String step) throws Exception {
        System.out.println("-- " + step);
        // Limit 2 keeps colons inside the typed text; every step except back needs a colon.
        String[] parts = step.split(":", 2);
        if (parts[0].equals("back")) {
            activity.onBackPressed();
            AppRun.settle();
        } else {
            // For type:et_name=doctor the name is et_name and the text doctor. A click step has no
            // = sign, so the whole rest is the name.
            String name = parts[1].split("=", 2)[0];
            if (AppRun.view(activity, name) == null) {
                System.out.println("  no view " + name);
                // A missing view only prints a note: the step is dropped and the screen is not
                // shown again.
                return;
            }
            if (parts[0].equals("type")) {
                AppRun.type(activity, name, parts[1].split("=", 2)[1]);
            } else {
                AppRun.click(activity, name);
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        show(activity);
    }

    private void png(View root, String name) throws Exception {
        // A view not yet laid out has no size, and Bitmap.createBitmap rejects zero dimensions, so
        // such a view is skipped.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        SCREENS.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The third shot, if it is of LoginActivity, is written as 03-LoginActivity.png; the
        // counter belongs to this Start instance.
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + file.getPath());
    }
}
