// Stand-in for Umeng analytics (com.umeng.analytics, not served): nothing is collected or sent, so there is no session to save before the process ends.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onKillProcess(Context context) {
    }
}
