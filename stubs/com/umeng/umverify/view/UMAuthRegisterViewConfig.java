// Stand-in for the umeng umverify one-tap login SDK (not served): a custom view to be placed on the auth page.
package com.umeng.umverify.view;

import android.view.View;

import com.umeng.umverify.listener.UMCustomInterface;

public class UMAuthRegisterViewConfig {
    public static class RootViewId {
        public static final int ROOT_VIEW_ID_BODY = 0;
        public static final int ROOT_VIEW_ID_TITLE_BAR = 1;
    }

    private View view;
    private int rootViewId;
    private UMCustomInterface customInterface;

    public View getView() {
        return view;
    }

    public int getRootViewId() {
        return rootViewId;
    }

    public UMCustomInterface getCustomInterface() {
        return customInterface;
    }

    public static class Builder {
        private final UMAuthRegisterViewConfig config = new UMAuthRegisterViewConfig();

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            config.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(UMCustomInterface customInterface) {
            config.customInterface = customInterface;
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return config;
        }
    }
}
