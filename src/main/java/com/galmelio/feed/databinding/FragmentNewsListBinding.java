/*
 * Binds the news list fragment's layout to a NewsListViewModel, whose adapter is set on the
 * RecyclerView. Setting the view model, or a whole-object change notification from it, sets bit
 * 0x1 in mDirtyFlags, and invalidateAll sets 0x4. executeBindings takes and clears the flags under
 * the lock and writes the adapter when either bit is present. The layout manager variable is kept
 * only for its accessors. The static inflate and bind factories check the root's layout tag before
 * building the binding.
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

import com.ajguan.library.EasyRefreshLayout;
import com.galmelio.feed.BR;
import com.galmelio.feed.R;

public class FragmentNewsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.easylayout, 2);
    }

    @NonNull
    public final EasyRefreshLayout easylayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    private android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private com.galmelio.feed.data.viewmodel.NewsListViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentNewsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, used for the view model.
        super(bindingComponent, root, 1);
        // Returns three objects by index: 0 root LinearLayout, 1 RecyclerView, 2 the refresh
        // layout found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Found by id, so unlike the tagged views below it has no binding tag to clear.
        this.easylayout = (com.ajguan.library.EasyRefreshLayout) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass writes the adapter even before a view model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
        if (BR.layoutManager == variableId) {
            setLayoutManager((android.support.v7.widget.RecyclerView.LayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.galmelio.feed.data.viewmodel.NewsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // BR.layoutManager and BR.viewModel are the only variables here. Any other id returns false.
            return variableSet;
    }

    public void setLayoutManager(@Nullable android.support.v7.widget.RecyclerView.LayoutManager LayoutManager) {
        // Only stores the value. No dirty bit is set and no rebind is requested here.
        this.mLayoutManager = LayoutManager;
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void setViewModel(@Nullable com.galmelio.feed.data.viewmodel.NewsListViewModel ViewModel) {
        // Moves the change listener for local field 0 to the new view model, so only its
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.galmelio.feed.data.viewmodel.NewsListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field. Any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galmelio.feed.data.viewmodel.NewsListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galmelio.feed.data.viewmodel.NewsListViewModel ViewModel, int fieldId) {
        // Only BR._all is acted on. Other field ids of the view model return false and schedule
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change made during this pass set fresh bits and be
            // handled by a later pass.
            mDirtyFlags = 0;
        }
        com.galmelio.feed.ui.adapter.NewsListQuickAdapter<com.trello.rxlifecycle2.android.FragmentEvent> viewModelAdapter = null;
        com.galmelio.feed.data.viewmodel.NewsListViewModel viewModel = mViewModel;

        // 0x5 is 0x1 | 0x4: a view model change or a full invalidation. Example: after
        // setViewModel the flags are 0x1, and 0x1 & 0x5 = 0x1, so the adapter is re-read.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null view model the adapter stays null and the list is left with no adapter.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so the given parent supplies the layout params and the
        // root may be attached to it.
        return (FragmentNewsListBinding) DataBindingUtil.<FragmentNewsListBinding>inflate(inflater, R.layout.fragment_news_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag and binds through bind.
        return bind(inflater.inflate(R.layout.fragment_news_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or one with no tag, fails
        // here with a RuntimeException.
        if (!"layout/fragment_news_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewsListBinding(bindingComponent, view);
    }
}
