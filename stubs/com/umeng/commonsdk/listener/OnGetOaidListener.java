// Stand-in for the umeng common SDK (not served): callback of UMConfigure.getOaid.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
