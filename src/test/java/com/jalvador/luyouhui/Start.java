package com.jalvador.luyouhui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvador.luyouhui.NewVersion.Activity.YinDaoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README's second command, not a test):
 * {@code mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}. It runs the launcher activity
 * the manifest names in Robolectric, against the backend stand-in, and prints what each screen shows (the
 * activity and the texts of its visible views, and of a dialog or popup over it) as the app goes on to the
 * screens it starts; the permissions the app asks for are granted, as a user would.
 */
public class Start extends WithBackend {
    /** How long (real time) a screen is watched for the next one before the run ends on it. */
    private static final long WATCH_MS = 5000;

    @Test
    public void start() throws Exception {
        run(System.out);
    }

    /** Runs the app from its launcher, printing each screen to out; returns the screens' activities in order. */
    public static List<String> run(PrintStream out) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own printing to System.out is muted so out holds only the screens; finally
        // restores it even if the run fails.
        PrintStream appOutput = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream()));
        List<String> screens = new ArrayList<>();
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The run ends on a screen that starts no screen of this app within WATCH_MS.
            while (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Built with the starting intent, so its extras reach the new screen.
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                screens.add(screen.getSimpleName());
                out.println("== " + screen.getSimpleName() + " (" + screen.getName() + ")");
                intent = null;
                ShadowActivity.PermissionsRequest granted = null;
                // Backend answers arrive on other threads, so the watch is in real time. Each
                // round also moves the looper clock 100 ms, so delays the screen posts, such as
                // the splash's, run far faster than real time.
                for (long end = System.currentTimeMillis() + WATCH_MS; intent == null && System.currentTimeMillis() < end; ) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                    // getLastRequestedPermission keeps returning the last request, so the one
                    // already answered is remembered and not granted twice.
                    if (asked != null && asked != granted) {
                        granted = asked;
                        // Granted on the application too, so later permission checks agree with
                        // the results passed in.
                        shadowOf(app).grantPermissions(asked.requestedPermissions);
                        int[] results = new int[asked.requestedPermissions.length];
                        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                        out.println("   (asks for " + String.join(", ", asked.requestedPermissions) + ": granted)");
                        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                    }
                    intent = next(activity, out);
                    Thread.sleep(10);
                }
                // Printed after the watch, so it shows the screen as it was when the next one
                // started or the watch ran out.
                print(activity, out);
                // The guide waits for the user, so the run leaves it as a user would instead of
                // ending there.
                if (intent == null && activity instanceof YinDaoActivity) {
                    intent = leaveTheGuide(activity, out);
                }
            }
        } finally {
            System.setOut(appOutput);
        }
        return screens;
    }

    /** The next screen of this app that the activity started, if any; other apps' screens are only named. */
    private static Intent next(Activity activity, PrintStream out) {
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Screens of other apps, or without a component, are only printed. Robolectric's own
            // permission-request intent is not printed at all.
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(activity.getPackageName())) {
                return started;
            }
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                out.println("   (opens " + started + ")");
            }
        }
        return null;
    }

    /** What a user does on the first-run guide: goes to its last page and taps its button. */
    private static Intent leaveTheGuide(Activity guide, PrintStream out) {
        ViewPager pages = guide.findViewById(R.id.viewpager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        out.println("   (the user goes to the last page and taps its button)");
        View page = pages.getChildAt(pages.getChildCount() - 1);
        page.findViewById(R.id.oneview_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(guide, out);
    }

    private static void print(Activity activity, PrintStream out) {
        texts(activity.getWindow().getDecorView(), out, "   ");
        // getLatestDialog is kept across screens, so a dialog is printed only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.println("   -- dialog (" + dialog.getClass().getSimpleName() + "):");
            texts(dialog.getWindow().getDecorView(), out, "      ");
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            out.println("   -- popup:");
            texts(popup.getContentView(), out, "      ");
        }
    }

    private static void texts(View view, PrintStream out, String indent) {
        // A hidden or gone view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, indent);
            }
        }
    }
}
