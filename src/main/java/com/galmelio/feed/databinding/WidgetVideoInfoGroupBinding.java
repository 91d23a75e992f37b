/*
 * Shows a video item's watch count and source in a horizontal group of two text views, and hides
 * the source view when the source is empty. The count is abbreviated by NumberUtil and formatted
 * into the watching_times string, while the source is formatted into the media_from string.
 * setModel stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears the bits under the object lock and rewrites both views
 * when either bit is set, and every inflate and bind factory ends in the constructor, which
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
import com.galmelio.feed.util.NumberUtil;

public class WidgetVideoInfoGroupBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView comment;
    @NonNull
    public final TextView source;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private NewsDetailModel mModel;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public WidgetVideoInfoGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots come back, and the casts below read them as index 0 the root LinearLayout,
        // index 1 source and index 2 comment; each view's tag is then cleared once it has been
        // located.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.comment = (TextView) bindings[2];
        this.comment.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.source = (TextView) bindings[1];
        this.source.setTag(null);
        setRootTag(root);
        // Schedules a bind even when no model is ever set, so both text views receive formatted
        // strings from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial -1 and falls within the 0x3 mask checked in
                // executeBindings.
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
        // Only BR.model is accepted; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((NewsDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NewsDetailModel Model) {
        // The model is not registered for observation, so later changes to its count or source
        // appear only after another setModel or invalidateAll call.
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
        // Nothing is observed here, so property notifications never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setModel from another thread during
        // the bind sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean textUtilsIsEmptyModelSource = false;
        java.lang.String commentGetResourcesGetStringR_string_watching_timesNumberUtilAbbreviateModelVideoWatchCount = null;
        java.lang.String sourceGetResourcesGetStringR_string_media_fromModelSource = null;
        com.galmelio.feed.data.model.NewsDetailModel model = mModel;
        java.lang.String modelSource = null;
        long modelVideoWatchCount = 0;
        int textUtilsIsEmptyModelSourceViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the count stays 0 and the source stays null; the comment
                // string then holds the abbreviated number before it is overwritten by the full
                // watching_times text built from it.
                if (model != null) {
                    // read Model.source
                    modelSource = model.getSource();
                    // read Model.videoWatchCount
                    modelVideoWatchCount = model.getVideoWatchCount();
                }


                // read NumberUtil.abbreviate(Model.videoWatchCount)
                commentGetResourcesGetStringR_string_watching_timesNumberUtilAbbreviateModelVideoWatchCount = NumberUtil.abbreviate(modelVideoWatchCount);
                // read comment.getResources().getString(R.string.watching_times, NumberUtil.abbreviate(Model.videoWatchCount))
                commentGetResourcesGetStringR_string_watching_timesNumberUtilAbbreviateModelVideoWatchCount = comment.getResources().getString(R.string.watching_times, commentGetResourcesGetStringR_string_watching_timesNumberUtilAbbreviateModelVideoWatchCount);
                // read source.getResources().getString(R.string.media_from, Model.source)
                sourceGetResourcesGetStringR_string_media_fromModelSource = source.getResources().getString(R.string.media_from, modelSource);
                // read TextUtils.isEmpty(Model.source)
                textUtilsIsEmptyModelSource = TextUtils.isEmpty(modelSource);
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the source
            // view.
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

            // The comment text is rewritten on every pass through this guard, whichever of bits
            // 0x1 or 0x2 caused it.
            TextViewBindingAdapter.setText(this.comment, commentGetResourcesGetStringR_string_watching_timesNumberUtilAbbreviateModelVideoWatchCount);
            // Visibility is set before the text, and the media_from text is still written when the
            // view is GONE, so it is already in place if a later model brings a non-empty source.
            this.source.setVisibility(textUtilsIsEmptyModelSourceViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.source, sourceGetResourcesGetStringR_string_media_fromModelSource);
        }
    }

    @NonNull
    public static WidgetVideoInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fill in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetVideoInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WidgetVideoInfoGroupBinding)DataBindingUtil.<WidgetVideoInfoGroupBinding>inflate(inflater, R.layout.widget_video_info_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WidgetVideoInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetVideoInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check below also
        // covers this path.
        return bind(inflater.inflate(R.layout.widget_video_info_group, null, false), bindingComponent);
    }
    @NonNull
    public static WidgetVideoInfoGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetVideoInfoGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this layout marker, and any other view fails with a
        // RuntimeException that shows the tag it actually carries.
        if (!"layout/widget_video_info_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetVideoInfoGroupBinding(bindingComponent, view);
    }
}
