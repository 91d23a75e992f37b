/*
 * Binds a news list item card to a NewsDetailModel and a background colour. The title goes into a
 * TextView, the model is passed on to an included news-info-group binding, and the colour becomes
 * the card's background drawable. setModel sets bit 0x1 and setBackgroundColor sets bit 0x2 in
 * mDirtyFlags, while invalidateAll sets 0x4. executeBindings takes and clears the bits under the
 * lock and writes only the views whose mask matches. Nothing is observed, so later changes inside
 * the model appear only after setModel is called again.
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

public class ListitemNewsTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(2, new String[]{"widget_news_info_group"}, new int[]{4},
                new int[]{R.layout.widget_news_info_group});
        sViewsWithIds = null;
    }

    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.galmelio.feed.databinding.WidgetNewsInfoGroupBinding mboundView21;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private com.galmelio.feed.data.model.NewsDetailModel mModel;
    @Nullable
    private int mBackgroundColor;
    private long mDirtyFlags = -1L;

    public ListitemNewsTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0);
        // Index 0 is the card, 1 and 2 the two LinearLayouts, 3 the title TextView and 4 the
        // included binding. The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.galmelio.feed.databinding.WidgetNewsInfoGroupBinding) bindings[4];
        // Registers the included group binding as a child of this one.
        setContainedBinding(this.mboundView21);
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full pass with bit 0x4, so the card, title and included group are
        // all written once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included group as well, so a full rebind reaches its views.
        mboundView21.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included group also counts, even when this binding's own flags are
        // clear.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.galmelio.feed.data.model.NewsDetailModel) variable);
        }
        else if (BR.backgroundColor == variableId) {
            // The cast value is unboxed into an int, so a null backgroundColor throws
            // NullPointerException.
            setBackgroundColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.galmelio.feed.data.model.NewsDetailModel Model) {
        // The model is not registered for change notifications. Edits inside it need another
        // setModel call before they show.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.galmelio.feed.data.model.NewsDetailModel getModel() {
        return mModel;
    }

    public void setBackgroundColor(int BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            // Bit 0x2 affects only the background. The title and the included group are left
            // untouched by it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backgroundColor);
        super.requestRebind();
    }
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setter called during this pass
            // set fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        String modelTitle = null;
        com.galmelio.feed.data.model.NewsDetailModel model = mModel;
        int backgroundColor = mBackgroundColor;

        // 0x5 is 0x1 | 0x4: a new model or a full invalidation. A null model leaves the title
        // null, so the TextView is emptied.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        // 0x6 is 0x2 | 0x4. Example: if only setBackgroundColor ran, the flags are 0x2. Then 0x2 &
        // 0x6 is nonzero and the card is repainted, while 0x2 & 0x5 = 0 skips the title.
        if ((dirtyFlags & 0x6L) != 0) {
            // The int colour is turned into a ColorDrawable and set as the card's background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Passing the model to the included binding only schedules its work. executeBindingsOn
            // below runs that work in this same pass.
            this.mboundView21.setModel(model);
            this.tvTitle.setText(modelTitle);
        }
        // Runs the included group's pending bindings even when no bit of this binding was set.
        executeBindingsOn(mboundView21);
    }

    @NonNull
    public static ListitemNewsTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListitemNewsTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so the given parent supplies the layout params and the
        // root may be attached to it.
        return (ListitemNewsTextBinding) DataBindingUtil.<ListitemNewsTextBinding>inflate(inflater, R.layout.listitem_news_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListitemNewsTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListitemNewsTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag and binds through bind.
        return bind(inflater.inflate(R.layout.listitem_news_text, null, false), bindingComponent);
    }
    @NonNull
    public static ListitemNewsTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListitemNewsTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or one with no tag, fails
        // here with a RuntimeException.
        if (!"layout/listitem_news_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListitemNewsTextBinding(bindingComponent, view);
    }
}
