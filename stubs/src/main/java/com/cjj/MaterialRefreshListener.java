package com.cjj;

/**
 * Stand-in for the listener of the pull-to-refresh library com.cjj (MaterialRefreshLayout), which no
 * registry serves: a pull down calls onRefresh, a pull up calls onRefreshLoadMore.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
