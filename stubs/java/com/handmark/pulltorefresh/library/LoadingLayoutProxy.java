/* Stand-in for the handmark PullToRefresh library (app fork), which no registry serves: hands label changes to
 * several loading layouts at once. */
package com.handmark.pulltorefresh.library;

import java.util.ArrayList;
import java.util.List;

class LoadingLayoutProxy implements ILoadingLayout {
    private final List<LoadingLayout> layouts = new ArrayList<>();

    void add(LoadingLayout layout) {
        layouts.add(layout);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (LoadingLayout l : layouts) l.setPullLabel(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (LoadingLayout l : layouts) l.setRefreshingLabel(refreshingLabel);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (LoadingLayout l : layouts) l.setReleaseLabel(releaseLabel);
    }
}
