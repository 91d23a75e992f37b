/*
 * Binds the news detail screen's layout to a NewsDetailViewModel. A progress bar follows the
 * model's loadingHtml flag, the RecyclerView takes the model's adapter, and an included toolbar
 * layout has its own child binding. Setters and change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and writes
 * only the views whose bits are set. Bit 0x1 marks the toolbar, 0x2 the view model itself, 0x4 its
 * loadingHtml property and 0x8 a full invalidation.
 */
package com.galmelio.feed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galmelio.feed.BR;
import com.galmelio.feed.R;

public class ActivityWebNewsDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"toolbar_main"}, new int[]{4}, new int[]{R.layout.toolbar_main});
        sViewsWithIds = null;
    }

    @Nullable
    public final ToolbarMainBinding mainToolbar;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final ProgressBar pbFetchContent;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    private com.galmelio.feed.data.viewmodel.NewsDetailViewModel mViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebNewsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields: id 0 for the toolbar binding and id 1 for
        // the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once and returns five objects by index: 0 root LinearLayout, 1
        // RelativeLayout, 2 RecyclerView, 3 ProgressBar, 4 the toolbar's binding. The casts below
        // depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mainToolbar = (com.galmelio.feed.databinding.ToolbarMainBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mainToolbar);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // The view was located by its binding tag, so that tag is cleared from it.
        this.mboundView1.setTag(null);
        this.pbFetchContent = (android.widget.ProgressBar) bindings[3];
        this.pbFetchContent.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass, so the views get their bound values without waiting for a
        // variable to be set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than ORed, so any earlier bits are replaced. 0x8 falls inside
                // both the 0xe and 0xa masks of executeBindings, so the progress bar and the
                // adapter are both rewritten.
                mDirtyFlags = 0x8L;
        }
        // The included toolbar is invalidated as well, so a full rebind covers the whole screen.
        mainToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, even when this binding's own flags are
        // clear.
        if (mainToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type makes the cast throw ClassCastException. Null is accepted
            // and clears the view model.
            setViewModel((com.galmelio.feed.data.viewmodel.NewsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galmelio.feed.data.viewmodel.NewsDetailViewModel ViewModel) {
        // Moves the change listener for local field 1 from the old view model to this one, so
        // property changes reach onFieldChange only from the current model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the adapter and loadingHtml.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.galmelio.feed.data.viewmodel.NewsDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainToolbar((com.galmelio.feed.databinding.ToolbarMainBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galmelio.feed.data.viewmodel.NewsDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainToolbar(com.galmelio.feed.databinding.ToolbarMainBinding MainToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A toolbar change sets only 0x1, which lies outside both masks of
                    // executeBindings. That pass therefore only forwards to the toolbar binding.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galmelio.feed.data.viewmodel.NewsDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.loadingHtml) {
            synchronized(this) {
                    // A loadingHtml change sets 0x4 only. The progress bar is updated, but the
                    // adapter, guarded by 0xa, is not re-read.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingHtmlViewVisible = 0;
        com.galmelio.feed.ui.adapter.NewsListQuickAdapter<com.trello.rxlifecycle2.android.ActivityEvent> viewModelAdapter = null;
        boolean viewModelLoadingHtml = false;
        com.galmelio.feed.data.viewmodel.NewsDetailViewModel viewModel = mViewModel;

        // 0xe is 0x2 | 0x4 | 0x8: a new view model, a loadingHtml change or a full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {
                // 0xa is 0x2 | 0x8, so the adapter is read only for a new view model or a full
                // rebind. Example: flags 0x4 give 0x4 & 0xa = 0, and the read is skipped.
                if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                // With a null view model, loadingHtml stays false, so the progress bar ends up
                // GONE.
                if (viewModel != null) {
                    // read viewModel.loadingHtml
                    viewModelLoadingHtml = viewModel.isLoadingHtml();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelLoadingHtml) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.loadingHtml ? View.VISIBLE : View.GONE
                viewModelLoadingHtmlViewVisible = ((viewModelLoadingHtml) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.pbFetchContent.setVisibility(viewModelLoadingHtmlViewVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null view model this sets a null adapter on the list.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        // Runs the included toolbar's pending bindings in the same pass, whatever bits were set
        // here.
        executeBindingsOn(mainToolbar);
    }

    @NonNull
    public static ActivityWebNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so the given parent supplies the layout params and the
        // root may be attached to it.
        return (ActivityWebNewsDetailBinding) DataBindingUtil.<ActivityWebNewsDetailBinding>inflate(inflater, R.layout.activity_web_news_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag and binds through bind.
        return bind(inflater.inflate(R.layout.activity_web_news_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWebNewsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebNewsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or one with no tag at
        // all, fails here with a RuntimeException.
        if (!"layout/activity_web_news_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebNewsDetailBinding(bindingComponent, view);
    }
}
