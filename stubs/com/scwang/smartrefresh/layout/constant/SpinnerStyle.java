/* Stand-in for SmartRefreshLayout's SpinnerStyle: Scale grows the footer into sight. */
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Scale exists here; the real enum has several more styles.
 */
public enum SpinnerStyle {
    Scale
}
