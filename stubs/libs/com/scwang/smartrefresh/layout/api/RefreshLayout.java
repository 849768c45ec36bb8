/*
 * Stand-in for SmartRefreshLayout 1.x's layout interface
 * (com.scwang.smartrefresh.layout.api.RefreshLayout), which Maven Central does not serve (only 2.x,
 * under other packages). Only the type the refresh callback hands over: the project calls its
 * methods on SmartRefreshLayout itself.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
