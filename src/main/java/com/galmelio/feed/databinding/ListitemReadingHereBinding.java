/*
 * Keeps the single text row's background in step with one color value. setBackgroundColor stores
 * the color, sets bit 0x1 under the lock and asks for a rebind. executeBindings then takes and
 * clears the bits and repaints the background if either bit was set. The row has no model, no
 * included layout and no observed fields, so that color is its only input.
 */
package com.galmelio.feed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmelio.feed.BR;
import com.galmelio.feed.R;

/**
 * Binds the "reading here" row, whose only input is the background color. Dirty bits: 0x1 background color, 0x2 full
 * invalidation.
 */
public class ListitemReadingHereBinding extends ViewDataBinding {
    /**
     * One slot only, the root text view; there is no include and no view mapped by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView0;
    /**
     * Stays 0 until set, which the first pass paints as a transparent background.
     */
    @Nullable
    private int mBackgroundColor;
    /**
     * All bits are set until invalidateAll in the constructor narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListitemReadingHereBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which paints color 0 if no color is set before it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.backgroundColor == variableId) {
            // Unboxed into an int, so a null value must not be passed for this id.
            setBackgroundColor((java.lang.Integer) variable);
        }
        else {
            // Every other id, such as a model, returns false because this row does not take it.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackgroundColor(int BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        // Only the flag is guarded; the field is written just before the lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backgroundColor);
        super.requestRebind();
    }
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the bits out under the lock lets a setter that runs during the pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int backgroundColor = mBackgroundColor;

        // 0x3 covers both the color bit and the full bit. For example, dirty 0x2 after
        // invalidateAll gives 0x2 & 0x3 = 2, so the background is painted.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
    }

    @NonNull
    public static ListitemReadingHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListitemReadingHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListitemReadingHereBinding) DataBindingUtil.<ListitemReadingHereBinding>inflate(inflater, R.layout.listitem_reading_here, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListitemReadingHereBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListitemReadingHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.listitem_reading_here, null, false), bindingComponent);
    }
    @NonNull
    public static ListitemReadingHereBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListitemReadingHereBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the root of listitem_reading_here; any other view throws, and the message
        // gives the tag it had.
        if (!"layout/listitem_reading_here_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListitemReadingHereBinding(bindingComponent, view);
    }
}
