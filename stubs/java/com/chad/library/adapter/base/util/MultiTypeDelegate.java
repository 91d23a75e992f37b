/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiTypeDelegate (not served by any registry):
 * maps each item to a view type and each view type to its layout.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public abstract int getItemType(T item);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public int getLayoutId(int type) {
        return layouts.get(type);
    }
}
