package com.bp.sdk.ndk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Hosts the app on Robolectric, as Android would: starts the launcher activity, lets the splash
 * play, starts the activity that the splash started, then plays the game script's part. Each line
 * of standard input calls a public static method of AndroidNDKHelper, as its name and its one
 * argument; "screen" prints the views that show. The tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * Entries already printed; logs and toasts only grow, so printNews prints just the new ones.
     */
    private int logsShown;
    private int toastsShown;

    public static void main(String[] args) {
        // Runs the one test of this class so Robolectric sets up Android; exits 1 on failure.
        System.exit(new JUnitCore().run(AppHost.class).wasSuccessful() ? 0 : 1);
    }

    /** Runs the main looper for that much of its clock. */
    static void idle(long millis) {
        // Advances the looper's own clock and runs what falls due; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates, starts, resumes and shows the activity that the intent names. */
    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; an intent without one fails here with a
        // NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // Null if the manifest has no launcher activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the launcher activity, lets the splash play, and starts what it started. */
    static Activity launch() throws ClassNotFoundException {
        ActivityController<? extends Activity> splash = start(launcherIntent());
        // 5 s lets the splash ad load, play and start the next activity.
        idle(5000);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The splash is torn down before the game starts, so the two never run at once.
        splash.pause().stop().destroy();
        return start(next).get();
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();
        // Lets the game's first ad loads finish before the first command.
        idle(3000);
        printNews();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("screen")) {
                printViews(activity.findViewById(android.R.id.content), "");
            } else if (!line.isEmpty()) {
                // Splits once: the method name, then the rest of the line as its one argument.
                call(line.split(" ", 2));
                idle(3000);
                printNews();
            }
        }
    }

    private static void call(String[] words) {
        for (Method method : AndroidNDKHelper.class.getMethods()) {
            // The first public static method of that name wins; getMethods gives no set order, so
            // with overloads which one runs can vary.
            if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())) {
                Class<?>[] types = method.getParameterTypes();
                String arg = words.length > 1 ? words[1] : "";
                try {
                    Object result = types.length == 0 ? method.invoke(null)
                            : method.invoke(null, types[0] == int.class ? (Object) Integer.valueOf(arg.isEmpty() ? "0" : arg) : arg);
                    System.out.println("> " + words[0] + (method.getReturnType() == void.class ? "" : " returned " + result));
                } catch (InvocationTargetException e) {
                    // The exception the method itself threw.
                    System.out.println("> " + words[0] + " threw " + e.getCause());
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    System.out.println("> " + words[0] + " can't be called so: " + e);
                }
                return;
            }
        }
        System.out.println("> AndroidNDKHelper has no public static method " + words[0]);
    }

    /** Prints what the app logged and toasted since the last time. */
    private void printNews() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("log " + logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            // The text is kept in a private field of the toast's shadow, so it is read by
            // reflection.
            Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text");
            System.out.println("toast: " + text);
        }
    }

    private static void printViews(View view, String indent) {
        // A hidden view hides its whole subtree, so none of it is printed.
        if (!view.isShown()) {
            return;
        }
        int children = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + " children: " + children);
        for (int i = 0; i < children; i++) {
            printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
