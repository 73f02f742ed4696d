/*
 * Resolves the launcher activities declared in the manifest and picks one by whether its class
 * name starts with com.bh. It starts that activity with the launcher intent and lets the main
 * looper run for a fixed time. It then prints the visible text of the screen's view tree and the
 * next activity it asked to start, if any. The wait is read in milliseconds from the wait system
 * property, 3000 by default.
 */
package com.valrevan.kf.run;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric, its host: the Application and the LAUNCHER activity come from the
 * manifest; prints what the screen shows. Not a test: the README's run command starts it with
 * {@code -Dtest=AppRunner}; {@code -Dapp=face} picks the face-check app's launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        boolean face = "face".equals(System.getProperty("app"));
        String name = null;
        // If several launchers match the wanted kind, the last one wins; if none match, name stays
        // null.
        for (ResolveInfo info : launchers) {
            boolean isFace = info.activityInfo.name.startsWith("com.bh.");
            if (isFace == face) {
                name = info.activityInfo.name;
            }
        }
        if (name == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        System.out.println("== Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("== Launcher: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls,
                new Intent(main).setClassName(RuntimeEnvironment.getApplication(), name)).setup();
        long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
        // Idles repeatedly rather than once so work posted by background threads during the wait
        // also runs. Example: wait=3000 gives about 60 idles at 50 ms.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Activity shown = controller.get();
        // Only the first started activity is reported; it is not built, so its screen is not
        // printed.
        Intent next = shadowOf(shown).getNextStartedActivity();
        System.out.println("== Screen of " + shown.getClass().getSimpleName() + ":");
        print(shown.getWindow().getDecorView(), "  ");
        if (next != null) {
            System.out.println("== It started: " + next.getComponent());
        }
    }

    /**
     * Depth-first walk that skips invisible views together with their whole subtree. The indent is
     * passed on unchanged, so the output stays flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Tested before TextView because CompoundButton is a TextView subclass; in the other order
        // the check marks would never print.
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            System.out.println(indent + "[" + (button.isChecked() ? "x" : " ") + "] " + button.getText());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
