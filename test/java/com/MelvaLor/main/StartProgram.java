package com.MelvaLor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.uc.browser.NativeHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The program's start: launches the launcher activity UCMobile in Robolectric as a tap on the
 * app's icon does, follows the activities it starts, and prints what then shows. It is not part
 * of the test suite; run it with {@code mvn -q test -Dtest=StartProgram}.
 */
public class StartProgram {
    private static final String[] START = {"com.uc.browser.UCMobileApp", "com.MelvaLor.main.UCMobile"};

    @Test
    public void start() {
        for (String name : START) {
            if (StartProgram.class.getClassLoader().getResource(name.replace('.', '/') + ".class") == null) {
                System.out.println("start: " + name + " is not in the build yet (its package is left out; see README)");
                return;
            }
        }
        for (Failure failure : JUnitCore.runClasses(Launch.class).getFailures()) {
            System.out.println("start: stopped by " + failure.getTrace());
        }
    }

    /** The device and the native shell/web core are the stand-in host of NativeHost. */
    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
    public static class Launch {
        @Test
        public void tapIcon() throws Exception {
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(packageName, START[1]);
            Activity top = null;
            for (int i = 0; intent != null && i < 5; i++) {
                System.out.println("start: activity " + intent.getComponent().getClassName());
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(type, intent).setup().get();
                // The start's own threads (core dex, web core) report to the main looper meanwhile.
                for (int idle = 0; idle < 20; idle++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            System.out.println("start: on top " + (top == null ? "nothing" : top.getClass().getName()
                    + (top.isFinishing() ? " (finishing)" : "")));
            if (top != null && !top.isFinishing()) {
                print(top.getWindow().getDecorView(), 1);
            }
        }

        private static void print(View view, int depth) {
            StringBuilder line = new StringBuilder("start: ");
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            System.out.println(line.append(view.getClass().getName()));
            if (view instanceof ViewGroup && depth < 8) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), depth + 1);
                }
            }
        }
    }
}
