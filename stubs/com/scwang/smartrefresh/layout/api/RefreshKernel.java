// Stand-in for SmartRefreshLayout 1.1.0's RefreshKernel (com.scwang.smartrefresh:SmartRefreshLayout, not served).
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods, unlike SmartRefreshLayout's RefreshKernel.
 */
public interface RefreshKernel {
}
