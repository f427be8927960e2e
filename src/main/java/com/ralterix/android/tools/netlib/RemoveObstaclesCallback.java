package com.ralterix.android.tools.netlib;

// The DoKit callback this stood for had no body left, so nothing hands it to DoKit: it only holds
// its two values.
public final class RemoveObstaclesCallback {
    public final RemoveObstaclesBean bean;
    public final RemoveObstaclesFragment fragment;

    /**
     * Argument order is fragment first, then bean; both are stored unchanged.
     */
    public RemoveObstaclesCallback(RemoveObstaclesFragment removeObstaclesFragment, RemoveObstaclesBean removeObstaclesBean) {
        this.bean = removeObstaclesBean;
        this.fragment = removeObstaclesFragment;
    }
}
