/*
 * Checks that the about screen's user-agreement link opens SgWebActivity. That screen loads the
 * agreement URL in a WebView and registers a JavaScript bridge named callApp. Calling the bridge's
 * back method must show the toast 调用back接口.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;
import com.talvelor.yunxiaohao.activity.web.SgAndroidInterface;
import com.talvelor.yunxiaohao.activity.web.SgWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SgGywmActivityTest {

    /** About opens the user agreement in the web screen, which loads it and offers the page its "callApp" bridge. */
    @Test
    public void agreementOpensInTheWebScreen() throws Exception {
        SgGywmActivity about = Robolectric.buildActivity(SgGywmActivity.class).setup().get();
        about.findViewById(R.id.tv_user_agreement).performClick();
        SgWebActivity web = Screens.next(about);
        // The WebView is found by walking the view tree, so the test does not depend on its id.
        WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals("https://api.service.example/userAgreement/", shadowOf(view).getLastLoadedUrl());
        // The bridge object is fetched by the name pages call it by; a missing registration would
        // make this null and fail the back call.
        SgAndroidInterface bridge = (SgAndroidInterface) shadowOf(view).getJavascriptInterface("callApp");
        bridge.back();
        assertEquals("调用back接口", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first match
     * among its children in order, or null when the tree holds none.
     */
    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
