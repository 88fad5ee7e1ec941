package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshFooter: shown below the content when pulled up.
 */
public interface RefreshFooter extends RefreshInternal {
}
