/*
 * Data binding for the video news detail screen: it maps the inflated layout's views into fields,
 * watches a NewsDetailViewModel and an included info-group binding, and copies view-model values
 * into the views. Changes arrive through setViewModel or through property notifications routed to
 * onFieldChange. Both set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, refreshes only the views whose mask matches, and finishes by running the
 * included binding. The static inflate and bind factories build an instance either from the layout
 * resource or from a root view that is already inflated.
 */
package com.galmelio.feed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.galmelio.feed.BR;
import com.galmelio.feed.R;
import com.galmelio.feed.common.BindingAdapters;
import com.galmelio.feed.data.model.NewsDetailModel;
import com.galmelio.feed.data.viewmodel.NewsDetailViewModel;
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ActivityVideoNewsDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve binding slots, and the root in slot 0 includes the
        // widget_video_info_group layout, which lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"widget_video_info_group"}, new int[] {8}, new int[] {R.layout.widget_video_info_group});
        // These views have ids but no bound expressions; they are given slots 9 to 11 so that they
        // still become fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player_part, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.divider_line, 11);
    }

    @NonNull
    public final View dividerLine;
    @NonNull
    private final ImageView videoThumbnailView;
    @NonNull
    public final ProgressBar pbFetchContent;
    @NonNull
    public final ProgressBar pbFetchUrl;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final JZVideoPlayerStandard player;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    public final WidgetVideoInfoGroupBinding tvInfo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ConstraintLayout videoPlayerPart;
    // variables;
    @Nullable
    private RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private NewsDetailViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mPlayButtonClickListener;
    // runtime flag
    private long mDirtyFlags = -1L;

    public ActivityVideoNewsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 reserves observed local field 0 for tvInfo and field 1 for the view
        // model, the ids that onFieldChange switches on.
        super(bindingComponent, root, 2);

        // mapBindings fills the array by slot number, so each cast below has to match the slot the
        // layout and sViewsWithIds assign.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.dividerLine = (View) bindings[11];
        this.videoThumbnailView = (ImageView) bindings[2];
        // Clears the tag that mapBindings used to locate this bound view.
        this.videoThumbnailView.setTag(null);
        this.pbFetchContent = (ProgressBar) bindings[7];
        this.pbFetchContent.setTag(null);
        this.pbFetchUrl = (ProgressBar) bindings[4];
        this.pbFetchUrl.setTag(null);
        this.playButton = (ImageButton) bindings[3];
        this.playButton.setTag(null);
        this.player = (JZVideoPlayerStandard) bindings[1];
        this.player.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[10];
        this.tvInfo = (WidgetVideoInfoGroupBinding) bindings[8];
        // Makes this binding the container of the included one, so rebind requests from the
        // included binding are handled through this one.
        setContainedBinding(this.tvInfo);
        this.tvTitle = (TextView) bindings[5];
        this.tvTitle.setTag(null);
        this.videoPlayerPart = (ConstraintLayout) bindings[9];
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x100 and schedules the first full binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so the next pass refreshes every
                // view.
                mDirtyFlags = 0x100L;
        }
        // The included binding is invalidated as well, so the whole screen is redrawn.
        tvInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding or the included one still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tvInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only layoutManager and viewModel are variables here; any other id, such as BR.model,
        // returns false to show it was not accepted.
        if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((NewsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }
    @Nullable
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void setViewModel(@Nullable NewsDetailViewModel viewModel) {
        // Observes the new view model under local id 1 in place of the old one, so its property
        // notifications reach onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is in every property mask, so a new view model, or null, refreshes all views
            // on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public NewsDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTvInfo((WidgetVideoInfoGroupBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((NewsDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all properties of the included binding counts, and it sets bit 0x1. None of
     * the masks in executeBindings contains that bit, so the resulting pass only reaches
     * executeBindingsOn.
     */
    private boolean onChangeTvInfo(WidgetVideoInfoGroupBinding TvInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(NewsDetailViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a new view model by
        // setting 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.videoThumbnailUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.videoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.loadingVideoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.loadingRelated) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 included binding, 0x2 whole view model, 0x8 thumbnail URL, 0x10 video URL,
     * 0x20 loadingVideoUrl, 0x40 title, 0x80 loadingRelated, 0x100 invalidateAll. Each property
     * mask is 0x100|0x2 plus that property's bit; for example, 0x112 covers the video URL.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        String viewModelVideoUrl = null;
        NewsListQuickAdapter<ActivityEvent> viewModelAdapter = null;
        boolean viewModelLoadingRelated = false;
        NewsDetailModel viewModelModel = null;
        int viewModelVisibilityVideoUrlNullViewGoneViewVisible = 0;
        int viewModelLoadingRelatedViewVisibleViewGone = 0;
        int viewModelVisibilityVideoUrlNullViewVisibleViewGone = 0;
        boolean viewModelLoadingVideoUrl = false;
        int viewModelLoadingVideoUrlViewVisibleViewGone = 0;
        String viewModelVideoThumbnailUrl = null;
        View.OnClickListener viewModelOnPlayButtonClicked = null;
        // With a null view model every read below is skipped, and the defaults apply: null
        // strings, false flags and no click listener. That leaves both progress bars gone, the
        // thumbnail and play button visible, and the player gone.
        NewsDetailViewModel viewModel = mViewModel;

        // 0x1fa is the union of all the masks below, so a pass with only 0x1 set skips straight to
        // the included binding.
        if ((dirtyFlags & 0x1faL) != 0) {


            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x112L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoUrl
                        viewModelVideoUrl = viewModel.getVideoUrl();
                    }


                    // read ViewModel.videoUrl != null ? View.GONE : View.VISIBLE
                    viewModelVisibilityVideoUrlNullViewGoneViewVisible = ((viewModelVideoUrl) != (null)) ? (View.GONE) : (View.VISIBLE);
                    // read ViewModel.videoUrl != null ? View.VISIBLE : View.GONE
                    viewModelVisibilityVideoUrlNullViewVisibleViewGone = ((viewModelVideoUrl) != (null)) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x102L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }


                    if (viewModel != null) {
                        // read viewModel.model
                        viewModelModel = viewModel.getModel();
                    }


                    if (viewModel != null) {
                        // read viewModel::onPlayButtonClicked
                        viewModelOnPlayButtonClicked = (((mPlayButtonClickListener == null) ? (mPlayButtonClickListener = new OnClickListenerImpl()) : mPlayButtonClickListener).setValue(viewModel));
                    }
            }
            // loadingRelated drives pbFetchContent, which is shown only while the flag is true.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingRelated
                        viewModelLoadingRelated = viewModel.isLoadingRelated();
                    }


                    // read ViewModel.loadingRelated ? View.VISIBLE : View.GONE
                    viewModelLoadingRelatedViewVisibleViewGone = ((viewModelLoadingRelated) ? (View.VISIBLE) : (View.GONE));
            }
            // loadingVideoUrl drives pbFetchUrl in the same way.
            if ((dirtyFlags & 0x122L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVideoUrl
                        viewModelLoadingVideoUrl = viewModel.isLoadingVideoUrl();
                    }


                    // read ViewModel.loadingVideoUrl ? View.VISIBLE : View.GONE
                    viewModelLoadingVideoUrlViewVisibleViewGone = ((viewModelLoadingVideoUrl) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x10aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoThumbnailUrl
                        viewModelVideoThumbnailUrl = viewModel.getVideoThumbnailUrl();
                    }
            }
        }
        // The video URL state swaps the thumbnail and play button against the player, and the URL
        // is passed to onVideoUrlLoaded even when it is null.
        if ((dirtyFlags & 0x112L) != 0) {

            this.videoThumbnailView.setVisibility(viewModelVisibilityVideoUrlNullViewGoneViewVisible);
            this.playButton.setVisibility(viewModelVisibilityVideoUrlNullViewGoneViewVisible);
            this.player.setVisibility(viewModelVisibilityVideoUrlNullViewVisibleViewGone);
            BindingAdapters.onVideoUrlLoaded(this.player, viewModelVideoUrl, true, 0);
        }
        // The thumbnail URL goes to the image view, with placeholder and error drawables, and also
        // to the player's own thumbnail.
        if ((dirtyFlags & 0x10aL) != 0) {

            BindingAdapters.loadImage(this.videoThumbnailView, viewModelVideoThumbnailUrl, getDrawableFromResource(videoThumbnailView, R.drawable.ic_image_placeholder), getDrawableFromResource(videoThumbnailView, R.drawable.ic_error_outline_black_24dp));
            BindingAdapters.setVideoPlayerThumbnail(this.player, viewModelVideoThumbnailUrl);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.pbFetchContent.setVisibility(viewModelLoadingRelatedViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            this.pbFetchUrl.setVisibility(viewModelLoadingVideoUrlViewVisibleViewGone);
        }
        // The adapter, the click listener and the info group's model change only when the view
        // model itself changes, so they use the plain 0x102 mask.
        if ((dirtyFlags & 0x102L) != 0) {

            this.playButton.setOnClickListener(viewModelOnPlayButtonClicked);
            this.recyclerView.setAdapter(viewModelAdapter);
            this.tvInfo.setModel(viewModelModel);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
        }
        // The included binding runs last, after setModel above, so it shows the new model in this
        // same pass.
        executeBindingsOn(tvInfo);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private NewsDetailViewModel value;
        /**
         * Returns null for a null view model so that no listener is installed; otherwise it
         * returns itself, so the call can be chained.
         */
        public OnClickListenerImpl setValue(NewsDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the view model set by the most recent executeBindings pass.
            this.value.onPlayButtonClicked(arg0); 
        }
    }
    @NonNull
    public static ActivityVideoNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one step, and attachToRoot decides
        // whether the view is added to root.
        return (ActivityVideoNewsDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_video_news_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, and then binds through
        // bind.
        return bind(inflater.inflate(R.layout.activity_video_news_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoNewsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoNewsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag, so any other view is rejected with a RuntimeException
        // before any casts are attempted.
        if (!"layout/activity_video_news_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoNewsDetailBinding(bindingComponent, view);
    }
}
