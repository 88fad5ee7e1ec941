package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout: the layout as handed to creators and listeners.
 */
public interface RefreshLayout {
    /** Colour resources: the header and footer background, then their text. */
    void setPrimaryColorsId(int... primaryColorId);
}
