package com.ralterix.android.tools.netlib;

import com.didichuxing.doraemonkit.util.g;

public final class RemoveObstaclesCallback implements g.b_2 {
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
