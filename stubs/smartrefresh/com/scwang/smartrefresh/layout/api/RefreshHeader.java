package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader: shown above the content when pulled down.
 */
public interface RefreshHeader extends RefreshInternal {
}
