/*
 * Reports login state synchronously: checkLoginStatus reads the in-memory token and calls the
 * listener exactly once, on the caller's thread. AppUtils.clearUserData empties that token, after
 * which checks report failure.
 */
package app.audio;

import android.text.TextUtils;

import state.UserSession2;

/**
 * 登录检查：已登录时把保存的 token 交给回调，未登录时回调失败
 */
public class LoginChecker {

    public interface ResultListener {
        /**
         * @param token     已登录时为保存的 token（含 "Bearer " 前缀），未登录时为空串
         * @param isSuccess 是否已登录
         */
        void onResult(String token, boolean isSuccess);
    }

    /**
     * Adds nothing to ResultListener; it is an alias type.
     */
    public interface Callback extends ResultListener {
    }

    private final ResultListener listener;

    public LoginChecker(ResultListener listener) {
        this.listener = listener;
    }

    public void checkLoginStatus() {
        String token = UserSession2.token;
        // Null and empty tokens both count as not logged in.
        if (TextUtils.isEmpty(token)) {
            listener.onResult("", false);
        } else {
            listener.onResult(token, true);
        }
    }
}
