/*
 * Shows a news item's relative time and source in a horizontal group of two text views, and hides
 * the source view when the model has no source. setModel stores the model, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears
 * those bits under the object lock and rewrites both views when either bit is set. Every inflate
 * and bind factory ends in the constructor, which finds the three views under the root and
 * schedules a first full bind.
 */
package com.galmelio.feed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.feed.BR;
import com.galmelio.feed.R;
import com.galmelio.feed.data.model.NewsDetailModel;
import com.galmelio.feed.util.TimeUtil;

public class WidgetNewsInfoGroupBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView datetime;
    @NonNull
    public final TextView source;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private NewsDetailModel mModel;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings clears the flags; afterwards bit 0x1 means a new model and bit 0x2 means a
     * full invalidation.
     */
    private long mDirtyFlags = -1L;

    public WidgetNewsInfoGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots come back, and the casts below read them as index 0 the root LinearLayout,
        // index 1 source and index 2 datetime; each view's tag is then cleared once it has been
        // located.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.datetime = (TextView) bindings[2];
        this.datetime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.source = (TextView) bindings[1];
        this.source.setTag(null);
        setRootTag(root);
        // Schedules a bind even if setModel is never called; with a null model datetime gets
        // TimeUtil.fromNow(0) and source becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial -1 with just 0x2, which still
                // lies inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and changes nothing, which tells
        // the caller this layout has no such variable.
        if (BR.model == variableId) {
            setModel((NewsDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NewsDetailModel Model) {
        // The model is stored but not registered for observation, so a later change to its time or
        // source only reaches the views through another setModel or invalidateAll call.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public NewsDetailModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered here, so no property notification can schedule a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setModel from another thread during
        // the bind sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean textUtilsIsEmptyModelSource = false;
        com.galmelio.feed.data.model.NewsDetailModel model = mModel;
        java.lang.String TimeUtilFromNowModelTime = null;
        long modelTime = 0;
        java.lang.String modelSource = null;
        int textUtilsIsEmptyModelSourceViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, modelTime stays 0 and modelSource stays null;
                // TextUtils.isEmpty(null) is true, so the source view is hidden.
                if (model != null) {
                    // read Model.time
                    modelTime = model.getTime();
                    // read Model.source
                    modelSource = model.getSource();
                }
                // read TimeUtil.fromNow(Model.time)
                TimeUtilFromNowModelTime = TimeUtil.fromNow(modelTime);
                // read TextUtils.isEmpty(Model.source)
                textUtilsIsEmptyModelSource = TextUtils.isEmpty(modelSource);
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyModelSource) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(Model.source) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyModelSourceViewGONEViewVISIBLE = ((textUtilsIsEmptyModelSource) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three view writes share one guard, so any dirty bit refreshes the whole group;
            // for example, a source of "" gives GONE, and the empty text is still applied.
            TextViewBindingAdapter.setText(this.datetime, TimeUtilFromNowModelTime);
            this.source.setVisibility(textUtilsIsEmptyModelSourceViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.source, modelSource);
        }
    }

    @NonNull
    public static WidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fill in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WidgetNewsInfoGroupBinding)DataBindingUtil.<WidgetNewsInfoGroupBinding>inflate(inflater, R.layout.widget_news_info_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check below also
        // covers this path.
        return bind(inflater.inflate(R.layout.widget_news_info_group, null, false), bindingComponent);
    }
    @NonNull
    public static WidgetNewsInfoGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetNewsInfoGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this layout marker, and any other view fails with a
        // RuntimeException that shows the tag it actually carries.
        if (!"layout/widget_news_info_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetNewsInfoGroupBinding(bindingComponent, view);
    }
}
