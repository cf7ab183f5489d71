// Stand-in for the umeng umverify one-tap login SDK (not served): the token listener the app hands in.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
