/*
 * Keeps a related-video card in step with a NewsDetailModel and a background color. Setters record
 * the new value, mark a dirty bit under the lock and request a rebind. executeBindings then swaps
 * the bits out and updates only the views those bits select. The title, thumbnail and included
 * info group follow the model, and the card background follows the color. The info group's binding
 * is contained, so invalidation, pending checks and binding passes all reach it too.
 */
package com.galmelio.feed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.feed.BR;
import com.galmelio.feed.R;
import com.galmelio.feed.common.BindingAdapters;
import com.galmelio.feed.data.model.NewsDetailModel;

/**
 * Binds one related video item: the title, the video thumbnail, the card background color, and an included video
 * info group that receives the same model. Dirty bits: 0x1 model, 0x2 background color, 0x4 full invalidation.
 */
public class ListitemRelatedVideoThumbBinding extends ViewDataBinding {
    /**
     * Four views plus the info group binding make five slots; the include entry tells mapBindings
     * where to inflate it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The info group is included inside the view at slot 1, and its binding takes slot 4.
        sIncludes.setIncludes(1, new String[]{"widget_video_info_group"}, new int[]{4},
                new int[]{R.layout.widget_video_info_group});
        sViewsWithIds = null;
    }

    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final WidgetVideoInfoGroupBinding mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @Nullable
    private NewsDetailModel mModel;
    @Nullable
    private int mBackgroundColor;
    /**
     * Begins as -1 with every bit set; invalidateAll in the constructor then sets 0x4, which both
     * masks 0x5 and 0x6 match.
     */
    private long mDirtyFlags = -1L;

    public ListitemRelatedVideoThumbBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots: a changed model shows only after setModel is called again.
        super(bindingComponent, root, 0);
        // Fills the five slots from the inflated tree, with slot 4 holding the info group's
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (CardView) bindings[0];
        // Frees the view's tag, which the layout used only to mark the view for mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (WidgetVideoInfoGroupBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil looks for it later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x4 stands for everything, so it replaces the pending bits rather than adding to
                // them.
                mDirtyFlags = 0x4L;
        }
        // The child tracks its own dirty bits, so it needs its own invalidation.
        mboundView11.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((NewsDetailModel) variable);
        }
        else if (BR.backgroundColor == variableId) {
            // The Integer is unboxed, so null must not be passed for this id.
            setBackgroundColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NewsDetailModel Model) {
        // Written before taking the lock; only the flag update is guarded.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Only schedules a pass, so several setter calls in a row can share one executeBindings.
        super.requestRebind();
    }
    @Nullable
    public NewsDetailModel getModel() {
        return mModel;
    }

    public void setBackgroundColor(int BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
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
        // No observable fields are registered, so this hook never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits together under the lock keeps a setter that runs
            // mid-pass from losing its bit.
            mDirtyFlags = 0;
        }
        String modelTitle = null;
        String modelVideoThumbnailUrl = null;
        NewsDetailModel model = mModel;
        int backgroundColor = mBackgroundColor;

        // 0x5 = model or full; 0x6 = color or full.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null model leaves the title and URL null: the title is cleared and loadImage
                // gets a null URL with its placeholder and error drawables.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.videoThumbnailUrl
                    modelVideoThumbnailUrl = model.getVideoThumbnailUrl();
                }
        }
        // Example: with only the model bit set, 0x1 & 0x6 is 0 and the background is untouched,
        // while 0x1 & 0x5 is 1 and the text, image and info group are updated.
        if ((dirtyFlags & 0x6L) != 0) {
            // An unset color is 0, which becomes a fully transparent drawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The info group gets the same model, null included; its views change when
            // executeBindingsOn runs.
            this.mboundView11.setModel(model);
            TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
            BindingAdapters.loadImage(this.mboundView3, modelVideoThumbnailUrl, getDrawableFromResource(this.mboundView3, R.drawable.ic_image_placeholder), getDrawableFromResource(this.mboundView3, R.drawable.ic_error_outline_black_24dp));
        }
        // Runs the info group's own pass now, after its model was set above, so it updates in this
        // same pass.
        executeBindingsOn(mboundView11);
    }

    @NonNull
    public static ListitemRelatedVideoThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListitemRelatedVideoThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from its layout id.
        return (ListitemRelatedVideoThumbBinding) DataBindingUtil.<ListitemRelatedVideoThumbBinding>inflate(inflater, R.layout.listitem_related_video_thumb, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListitemRelatedVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListitemRelatedVideoThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.listitem_related_video_thumb, null, false), bindingComponent);
    }
    @NonNull
    public static ListitemRelatedVideoThumbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListitemRelatedVideoThumbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This tag marks the root of listitem_related_video_thumb; any other view throws, and the
        // message names its tag.
        if (!"layout/listitem_related_video_thumb_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListitemRelatedVideoThumbBinding(bindingComponent, view);
    }
}
