// Stand-in for the umeng umverify one-tap login SDK (not served): click callback of a custom view on the auth page.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
