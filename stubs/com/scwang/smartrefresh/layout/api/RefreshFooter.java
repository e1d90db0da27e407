/* Stand-in for SmartRefreshLayout's RefreshFooter: the view shown below the content while loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    View getView();

    /** How the footer comes into sight (null: it just appears). */
    SpinnerStyle getSpinnerStyle();
}
