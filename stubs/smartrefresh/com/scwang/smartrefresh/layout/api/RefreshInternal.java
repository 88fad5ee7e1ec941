package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in part shared by RefreshHeader and RefreshFooter: what the layout tells them while pulling.
 */
public interface RefreshInternal {
    /** The view shown above (header) or below (footer) the content. */
    View getView();

    /** Resolved colours: background, then text. */
    void setPrimaryColors(int... colors);

    /** Being pulled; pastThreshold tells whether releasing now starts the refresh or load. */
    void onPulling(boolean pastThreshold);

    /** Released past the threshold: the refresh or load is running. */
    void onStarted();
}
