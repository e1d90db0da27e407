package com.jalvador.luyouhui.PullToRefreshListView;

/** The texts a pull-to-refresh header or footer shows while pulled, once released, and while refreshing. */
public interface ILoadingLayout {
    /**
     * A label set here shows from the next pull; the current text is not redrawn.
     */
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
