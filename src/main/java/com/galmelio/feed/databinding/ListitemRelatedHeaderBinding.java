/*
 * Binds a related-videos header layout to a single String title. setTitle stores the value, sets
 * dirty bit 1, notifies observers and requests a rebind. executeBindings then writes the title
 * into tvRelatedVideosTitle. No object is observed, so changes arrive only through setTitle or
 * setVariable.
 */
package com.galmelio.feed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.feed.BR;
import com.galmelio.feed.R;

public class ListitemRelatedHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the title changed and bit 2 means a full invalidation. -1 marks everything until
     * the constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View line;
    @NonNull
    public final RelativeLayout relatedVideoLabelGroup;
    @Nullable
    private String mTitle;
    @NonNull
    public final TextView tvRelatedVideosTitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider line is found by id at index 2. Only the root group and the title view, at 0
        // and 1, have their mapping tags cleared.
        sViewsWithIds.put(R.id.line, 2);
    }

    public ListitemRelatedHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed objects, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.line = (View) bindings[2];
        this.relatedVideoLabelGroup = (RelativeLayout) bindings[0];
        this.relatedVideoLabelGroup.setTag(null);
        this.tvRelatedVideosTitle = (TextView) bindings[1];
        this.tvRelatedVideosTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2, which lies inside the mask 3 tested by executeBindings, so the next pass
            // rewrites the title.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only BR.title is accepted; any other id returns false so the caller can tell
     * the variable does not exist here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered, so no field change can request a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so a setTitle call during the pass is kept for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        // 3 is 1|2: a title change or a full invalidation. A null title is passed to setText as
        // is.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvRelatedVideosTitle, title);
        }
    }

    @NonNull
    public static ListitemRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListitemRelatedHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.listitem_related_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListitemRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.listitem_related_header, null, false), bindingComponent);
    }

    @NonNull
    public static ListitemRelatedHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemRelatedHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of listitem_related_header carries this tag; any other view throws.
        if ("layout/listitem_related_header_0".equals(view.getTag())) {
            return new ListitemRelatedHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
