/* Stand-in for ZLoading's animation types: LEAF_ROTATE, a spinning circle in the loading colour. */
package com.zyao89.view.zloading;

/**
 * This stub defines only LEAF_ROTATE, while ZLoading defines many more types.
 */
public enum Z_TYPE {
    LEAF_ROTATE
}
