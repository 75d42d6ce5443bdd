package com.quaridor.Doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): Robolectric is the app's host. StandInApplication starts the stand-in server on 127.0.0.1
 * and points the "baseUrl" preference at it; this launches SplashActivity and follows every activity the app starts, printing each screen's class and texts and writing a PNG of it under target/screens/.
 * Optional -Dsteps="click:id;type:id=text;back" act on the screen shown, as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w400dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static final File SCREENS = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandInApplication.server.baseUrl());
        follow(System.getProperty("steps", ""));
    }

    private void follow(String steps) throws Exception {
        List<String> todo = new ArrayList<>();
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                todo.add(step.trim());
            }
        }
        Activity current = show(Robolectric.buildActivity(SplashActivity.class, null));
        for (int screens = 0; current != null && screens < 30; screens++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = show(Robolectric.buildActivity(type, next));
            } else if (!todo.isEmpty()) {
                act(current, todo.remove(0));
            } else {
                break;
            }
        }
    }

    private Activity show(ActivityController<? extends Activity> controller) throws Exception {
        Activity activity = controller.setup().get();
        settle();
        System.out.println("== screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView());
        }
        png(root, activity.getClass().getSimpleName());
        return activity;
    }

    private void act(Activity activity, String step) throws Exception {
        System.out.println("-- " + step);
        String[] parts = step.split(":", 2);
        if (parts[0].equals("back")) {
            activity.onBackPressed();
        } else {
            String name = parts[1].split("=", 2)[0];
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View view = activity.findViewById(id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (view == null && dialog != null && dialog.isShowing()) {
                view = dialog.findViewById(id);
            }
            if (view == null) {
                System.out.println("  no view " + name);
                return;
            }
            if (parts[0].equals("type")) {
                ((EditText) view).setText(parts[1].split("=", 2)[1]);
            } else {
                view.performClick();
            }
        }
        settle();
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        print(activity.getWindow().getDecorView());
        png(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    /** Lets the main looper run, with its delays, while the app's background calls answer. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private void png(View root, String name) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        SCREENS.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + file.getPath());
    }
}
