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
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.talvelor.yunxiaohao.activity.main.jx.Screens;

import standin.server.ApiServer;

/**
 * The start: runs the app as Android would (MyApp from the manifest, then the launcher) with the API and push
 * stand-ins on 127.0.0.1, follows the activities it starts and prints each screen. An optional script
 * (-Dscript=FILE, one action a line) drives it:
 * tap ID|TEXT[#N] (a finger's tap on the view, or on the N-th of several), type ID [TEXT] (no text empties the field),
 * code ID MOBILE (types the last SMS code the stand-in sent), back, wait [SECONDS], print, png FILE,
 * maintenance on|off, account MOBILE KEY VALUE (a field of the stand-in's user, e.g. havPrice), restart (a new start in the same install). Each toast is printed after the action that made it;
 * a screen that finishes with a result hands it to the screen that started it for that result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    /**
     * Started screens in start order; the last one is the top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** A screen started for a result: the screen that started it and the intent it asked with. */
    private final Map<Activity, Object[]> forResult = new HashMap<>();
    /**
     * How many of the application's shown toasts have been printed. It is never reset, not even on
     * restart, so old toasts are not printed again.
     */
    private int toastsShown;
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
            // Splits into at most three parts so the last argument keeps its spaces: "type et_name
            // John Smith" gives ["type", "et_name", "John Smith"].
            act(line.split("\\s+", 3));
        }
    }

    private void launch() throws Exception {
        // The user has granted what the app asks for, so its permission requests open no system screen.
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Permissions are granted before the first screen opens, so no permission check fails
        // during launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(intent);
        // Five seconds let the launch screens run their posted and network work.
        settle(5000);
    }

    private void act(String[] a) throws Exception {
        switch (a[0]) {
            case "tap":
                // Joins arguments 1 and 2 again, so a text key with one space matches as a whole.
                View v = find(a.length > 2 ? a[1] + " " + a[2] : a[1]);
                if (v == null) {
                    System.out.println("  no such view");
                } else {
                    Screens.touch(v);
                }
                break;
            case "type":
            case "code":
                // For code, a[2] is the mobile and the text is the last code the server sent it;
                // type with no text sets an empty string.
                String text = a[0].equals("code") ? server.state.lastCode(a[2]) : a.length > 2 ? a[2] : "";
                View field = find(a[1]);
                if (field == null) {
                    System.out.println("  no such view");
                } else {
                    ((EditText) field).setText(text);
                }
                break;
            case "back":
                // Back goes to the topmost live dialog first, and to the top screen only when no
                // dialog is showing.
                Dialog d = topDialog();
                if (d != null) {
                    d.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                // Seconds may be fractional: "wait 0.5" settles for 500 ms. The default is 3 s.
                settle(a.length > 1 ? (long) (Double.parseDouble(a[1]) * 1000) : 3000);
                // Actions that return skip the trailing 1.5 s settle; only tap, type, code and
                // back reach it.
                return;
            case "print":
                print();
                return;
            case "png":
                if (stack.isEmpty() && topDialog() == null) {
                    System.out.println("  no screen is open");
                    return;
                }
                View root = topDialog() != null ? topDialog().getWindow().getDecorView() : top().getWindow().getDecorView();
                // createBitmap throws on a zero size, and a root that has not been laid out can be
                // 0 by 0.
                Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bmp));
                try (FileOutputStream out = new FileOutputStream(a[1])) {
                    // PNG is lossless, so the quality value 100 is ignored.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return;
            case "maintenance":
                // Any word other than "on" turns maintenance off.
                server.state.maintenance = a[1].equals("on");
                return;
            case "account": // as a test does: a field of the stand-in's user, for what no SDK here completes (real name, a paid top-up)
                // a[2] holds "KEY VALUE"; the value keeps any spaces after the key.
                String[] kv = a[2].split("\\s+", 2);
                server.state.userFor(a[1]).active.put(kv[0], kv[1]);
                return;
            case "restart":
                // Screens are destroyed from the top down, as the back stack would unwind.
                for (int i = stack.size() - 1; i >= 0; i--) {
                    stack.get(i).pause().stop().destroy();
                }
                stack.clear();
                // Clears pending results so no destroyed screen is handed one after the restart.
                forResult.clear();
                launch();
                return;
            default:
                System.out.println("  unknown action");
                return;
        }
        settle(1500);
    }

    /** Prints each toast once, after the action that made it. */
    private void printToasts() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            Toast toast = toasts.get(toastsShown);
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            if (text == null && toast.getView() != null) {
                List<String> texts = texts(toast.getView());
                text = String.join(" ", texts);
            }
            System.out.println("  toast: " + text);
        }
    }

    /** Runs the main looper while background work (network, timers) posts back, following started activities. */
    private void settle(long ms) {
        // Wall time, not looper time, bounds the loop because background threads need real time to
        // reply. Each pass moves the looper 20 ms and sleeps 20 ms.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Follows after every pass, so a screen started mid-settle is set up before later
            // posted work runs.
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the settle without printing toasts.
                return;
            }
        }
        printToasts();
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(next);
        }
        boolean topGone = false;
        // Walks downward so remove(i) does not shift entries still to be checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity gone = stack.get(i).get();
            if (gone.isFinishing()) {
                // Only the top finishing means a screen below must be brought back. A finishing
                // lower screen leaves the top as it is.
                topGone |= i == stack.size() - 1;
                Object[] request = forResult.remove(gone);
                // The result is delivered only while the requesting screen is still alive.
                if (request != null && !((Activity) request[0]).isFinishing()) {
                    shadowOf((Activity) request[0]).receiveResult((Intent) request[1],
                            shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
                }
                stack.remove(i).pause().stop().destroy();
            }
        }
        if (topGone && !stack.isEmpty()) {
            // restart().resume() runs onRestart, onStart and onResume on the screen that is now on
            // top.
            stack.get(stack.size() - 1).restart().resume();
            System.out.println("== back to " + top().getClass().getSimpleName());
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        // The pending for-result request is only peeked. It is consumed only when its intent
        // matches, so a plain start cannot take it.
        IntentForResult request = stack.isEmpty() ? null : shadowOf(top()).peekNextStartedActivityForResult();
        // filterEquals compares action, data, type, class and categories, not extras.
        if (request != null && request.intent.filterEquals(intent)) {
            shadowOf(top()).getNextStartedActivityForResult();
        } else {
            request = null;
        }
        // An implicit intent is resolved; one that resolves outside this package is printed and
        // dropped.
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
            // A finishing top is not paused here, because follow tears it down.
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            // The parent is taken before add, since top() points at the new screen afterwards.
            Activity parent = stack.isEmpty() ? null : top();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            if (request != null) {
                forResult.put(top(), new Object[] {parent, request.intent});
            }
            System.out.println("== " + cls.getSimpleName());
            print();
        } catch (ClassNotFoundException e) {
            // An unknown class leaves the stack unchanged.
            System.out.println("== cannot start " + intent);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** A dialog of an activity that is not on top (Robolectric keeps a gone screen's dialog "showing"). */
    private boolean ownerGone(Dialog d) {
        Context c = d.getContext();
        // Unwraps theme and other wrappers until an Activity or a plain context is reached.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // A dialog on a non-activity context never counts as gone. With an empty stack, every
        // activity dialog does.
        return c instanceof Activity && (stack.isEmpty() || c != top());
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the most recently shown dialog.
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
            // The top screen goes first and its dialogs follow in show order, so find, which scans
            // from the end, prefers dialogs.
            roots.add(top().getWindow().getDecorView());
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && !ownerGone(d)) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        return roots;
    }

    /**
     * A visible view by its id name, else a visible text view whose text is, or else contains, the given text;
     * KEY#N takes the N-th of several such views (from 1, in screen order), else the first.
     */
    private View find(String key) {
        int n = 1;
        int hash = key.lastIndexOf('#');
        // "确定#2" gives key "确定" and n 2. A leading '#' or a non-digit suffix stays part of the
        // key.
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(key.substring(hash + 1));
            key = key.substring(0, hash);
        }
        // getIdentifier returns 0 for an unknown name, and pass 0 then matches nothing.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> roots = roots();
        // Pass 0 matches the id, pass 1 the exact text, pass 2 contained text. A hit in an earlier
        // pass wins over every root.
        for (int pass = 0; pass < 3; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                // The count restarts for each root, so #N counts within a single window.
                int seen = 0;
                for (View v : visible(roots.get(i))) {
                    String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
                    boolean match = pass == 0 ? id != 0 && v.getId() == id
                            : text != null && (pass == 1 ? text.equals(key) : text.contains(key));
                    if (match && ++seen == n) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    private List<View> visible(View v) {
        List<View> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree. Size and position on screen are not
        // checked.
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
            System.out.println("  " + Arrays.toString(texts(root).toArray()));
        }
    }

    private List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : visible(root)) {
            // Empty texts are skipped, and newlines are flattened so each text prints on one line.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString().replace('\n', ' '));
            }
        }
        return texts;
    }
}
