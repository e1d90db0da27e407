package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.support.v4.app.Fragment;

/**
 * A page of a ViewPager that loads its data only once the user sees it: isVisible follows the pager's
 * visible hint, and each time the page becomes visible lazyLoad runs (the subclass checks that its view
 * is ready).
 */
public abstract class LazyFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read back after super has stored it, so isVisible matches what the fragment reports.
        isVisible = getUserVisibleHint();
        if (isVisible) {
            // Runs again each time the page comes back into view, so a subclass wanting only one
            // load must track that itself.
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
