package com.talvelor.yunxiaohao.activity.main.jx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelor.yunxiaohao.activity.main.SignIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.aide.AideRequester;
import standin.server.ApiServer;
import state.UserSession2;

/** Test helper for the assistant and mine screens: a signed-in user, the next started screen, a dialog's texts. */
public final class Screens {

    /** Signs a new user in; with aide, the assistant is created and switched on through the app's requester. */
    public static ApiServer user(String phone, boolean aide) throws Exception {
        // The second number is "170" plus the phone after its first three digits, e.g.
        // "13900040005" gives "17000040005".
        ApiServer server = SignIn.as(phone, "170" + phone.substring(3));
        if (aide) {
            new AideRequester(RuntimeEnvironment.getApplication()).createAideUser(UserSession2.token, "1", "");
            // A real pause, so the create request has reached the server before the toggle is
            // sent.
            Thread.sleep(300);
            new AideRequester(RuntimeEnvironment.getApplication()).toggleAide(UserSession2.token, "1", "", "on");
            idle(300);
        }
        return server;
    }

    /** Lets replies and posted work run for about ms milliseconds. */
    public static void idle(int ms) throws InterruptedException {
        // Runs in 50 ms steps, so ms under 50 does nothing; e.g. 300 gives 6 steps. Each step
        // advances the main looper 50 ms, then sleeps 20 ms of real time for background replies to
        // arrive.
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Starts the screen the given one started last (as Android would), or fails. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Reading the intent removes it from the queue.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // Screens started through the application context are recorded on the application, not
            // the activity.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Throws a NullPointerException if neither queue holds an intent.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the screen that parent started for a result, lets act drive it, and hands its result back to parent. */
    public static <T extends Activity> T forResult(Activity parent, java.util.function.Consumer<T> act) throws Exception {
        Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(cls, intent).setup().get();
        act.accept(child);
        // The result is read only after the child finishes, so any result it sets before finishing
        // is included.
        SignIn.await(child::isFinishing);
        // Delivers the result to the parent's onActivityResult, as Android would on return.
        shadowOf(parent).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return child;
    }

    /** A finger's tap at the middle of the view, scrolled into sight first: the window hands it on as a phone's does, and the click runs. */
    public static void touch(View v) {
        // Scrolls the view into sight; its window position is read only after the looper has run
        // the scroll.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one down time, so the window treats them as one gesture.
            MotionEvent event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0);
            // Sent through the root view, so parents can intercept it as they would on a device.
            v.getRootView().dispatchTouchEvent(event);
            // Returns the event to the pool it was taken from.
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle(); // the click that the lifted finger posts
    }

    /** Taps the positive button of the last dialog shown. */
    public static void confirm() {
        // Throws a NullPointerException if no showing dialog holds a positive button.
        inDialog(com.talvelor.yunxiaohao.R.id.positive).performClick();
    }

    /** The texts of the dialogs showing, the last shown first, joined. */
    public static String dialogText() {
        StringBuilder out = new StringBuilder();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The last shown dialog comes first; hidden dialogs are skipped. Each dialog's part ends
        // with '|', so contains() checks cannot join texts across dialogs.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) out.append(texts(shown.get(i).getWindow().getDecorView())).append('|');
        }
        return out.toString();
    }

    /** The view with this id in the dialogs showing, the last shown first. */
    public static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Dismissed dialogs are skipped even though ShadowDialog still lists them.
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Every non-empty text under v in tree order, joined by '|'. Button labels count too, since
     * Button is a TextView.
     */
    public static String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join("|", out);
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible hides its whole subtree, even children marked visible.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
