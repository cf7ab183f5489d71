/*
 * Call-state callback that ignores every state change it receives.
 */
package com.talvelor.yunxiaohao.activity.main.gc.history

import h4.CallStateListener

internal object NoOpCallback : CallStateListener.Callback {
    override fun onStateChanged(callState: String) {
    }
}
