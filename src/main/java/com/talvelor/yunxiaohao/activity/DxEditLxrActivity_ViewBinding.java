/*
 * Binds the query field, contact list and side bar of DxEditLxrActivity by finding their ids under
 * a root view, and clears those fields again on unbind. The two-argument constructor does the
 * lookups, and unbind can run only once per binder.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.SideBar;

public class DxEditLxrActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private DxEditLxrActivity activity;

    @UiThread
    public DxEditLxrActivity_ViewBinding(DxEditLxrActivity activity) {
        // Uses the window's decor view as the root for every id lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DxEditLxrActivity_ViewBinding(DxEditLxrActivity activity, View sourceView) {
        this.activity = activity;
        // Each lookup throws if the id is missing or the view has another type, and the error
        // names the field.
        activity.etQuery = Utils.findRequiredViewAsType(sourceView, R.id.dx_lxr_queryEt, "field \'etQuery\'", EditText.class);
        activity.listView = Utils.findRequiredViewAsType(sourceView, R.id.dx_lxr_list, "field \'listView\'", ListView.class);
        activity.sideBar = Utils.findRequiredViewAsType(sourceView, R.id.dx_lxr_sideBar, "field \'sideBar\'", SideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DxEditLxrActivity activity = this.activity;
        // A second unbind throws instead of passing silently.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.etQuery = null;
        activity.listView = null;
        activity.sideBar = null;
    }
}
