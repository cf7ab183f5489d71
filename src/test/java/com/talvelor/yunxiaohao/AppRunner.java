package com.talvelor.yunxiaohao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.ApiServer;

/**
 * The start: runs the app as Android would (MyApp from the manifest, then the launcher) with the API and push
 * stand-ins on 127.0.0.1, follows the activities it starts and prints each screen. An optional script
 * (-Dscript=FILE, one action a line) drives it:
 * tap ID|TEXT, type ID TEXT, code ID MOBILE (types the last SMS code the stand-in sent), back, wait [SECONDS],
 * print, png FILE, maintenance on|off, restart (a new start in the same install).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ApiServer server;

    @Test
    public void run() throws Exception {
        server = ApiServer.startForApp();
        launch();
        String script = System.getProperty("script", "");
        List<String> lines = script.isEmpty() ? new ArrayList<String>()
                : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            act(line.split("\\s+", 3));
        }
    }

    private void launch() throws Exception {
        // The user has granted what the app asks for, so its permission requests open no system screen.
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(intent);
        settle(5000);
    }

    private void act(String[] a) throws Exception {
        switch (a[0]) {
            case "tap":
                View v = find(a.length > 2 ? a[1] + " " + a[2] : a[1]);
                while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                if (v == null) {
                    System.out.println("  no such view");
                } else {
                    v.performClick();
                }
                break;
            case "type":
            case "code":
                String text = a[0].equals("code") ? server.state.lastCode(a[2]) : a[2];
                ((EditText) find(a[1])).setText(text);
                break;
            case "back":
                Dialog d = topDialog();
                if (d != null) {
                    d.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                settle(a.length > 1 ? (long) (Double.parseDouble(a[1]) * 1000) : 3000);
                return;
            case "print":
                print();
                return;
            case "png":
                View root = topDialog() != null ? topDialog().getWindow().getDecorView() : top().getWindow().getDecorView();
                Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bmp));
                try (FileOutputStream out = new FileOutputStream(a[1])) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return;
            case "maintenance":
                server.state.maintenance = a[1].equals("on");
                return;
            case "restart":
                for (int i = stack.size() - 1; i >= 0; i--) {
                    stack.get(i).pause().stop().destroy();
                }
                stack.clear();
                launch();
                return;
            default:
                System.out.println("  unknown action");
                return;
        }
        settle(1500);
    }

    /** Runs the main looper while background work (network, timers) posts back, following started activities. */
    private void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                if (i > 0 && i == stack.size()) {
                    stack.get(i - 1).restart().resume();
                    System.out.println("== back to " + stack.get(i - 1).get().getClass().getSimpleName());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("== outside the app: " + intent.getAction() + " " + intent.getDataString());
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            System.out.println("== " + cls.getSimpleName());
            print();
        } catch (ClassNotFoundException e) {
            System.out.println("== cannot start " + intent);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** A dialog of an activity that is not on top (Robolectric keeps a gone screen's dialog "showing"). */
    private boolean ownerGone(Dialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && (stack.isEmpty() || c != top());
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !ownerGone(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && !ownerGone(d)) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        return roots;
    }

    /** A view by its id name, else the last visible text view whose text is or contains the given text. */
    private View find(String key) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> roots = roots();
        View found = null;
        for (int exact = 1; exact >= 0 && found == null; exact--) {
            for (int i = roots.size() - 1; i >= 0 && found == null; i--) {
                found = id != 0 ? roots.get(i).findViewById(id) : null;
                for (View v : visible(roots.get(i))) {
                    String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
                    if (found == null && text != null && (exact == 1 ? text.equals(key) : text.contains(key))) {
                        found = v;
                    }
                }
            }
        }
        return found;
    }

    private List<View> visible(View v) {
        List<View> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(visible(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private void print() {
        for (View root : roots()) {
            List<String> texts = new ArrayList<>();
            for (View v : visible(root)) {
                if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                    texts.add(((TextView) v).getText().toString().replace('\n', ' '));
                }
            }
            System.out.println("  " + Arrays.toString(texts.toArray()));
        }
    }
}
