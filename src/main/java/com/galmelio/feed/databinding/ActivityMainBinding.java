/*
 * Connects the main screen's layout to a MainViewModel so that the progress bar follows the
 * model's loading flag. The setters and the model's change callbacks only record dirty bits under
 * this object's lock and request a rebind. executeBindings later drains those bits, reads
 * isLoading once and sets the progress bar's visibility, then runs the pending work of the
 * included toolbar binding. invalidateAll must reach both this binding and the toolbar binding,
 * and hasPendingBindings reports work pending in either.
 */
package com.galmelio.feed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galmelio.feed.BR;
import com.galmelio.feed.R;
import com.galmelio.feed.data.viewmodel.MainViewModel;
import com.galmelio.feed.ui.view.MySmartTabLayout;

/**
 * Binds the main screen: the included toolbar, the tab strip and the pager, and a progress bar shown while the
 * MainViewModel is loading. Dirty bits: 0x1 view model replaced or its field 0 changed, 0x2 its loading field (3)
 * changed, 0x4 full invalidation.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Six binding slots: 0 is the root, 1 the progress bar, 2 the included toolbar, and 3 to 5 the
     * views found by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar is included in the root, and its binding takes slot 2. The three views below are found by id
        // and have no expression of their own.
        sIncludes.setIncludes(0, new String[]{"toolbar_main"}, new int[]{2}, new int[]{R.layout.toolbar_main});
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.view_pager_layout, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ToolbarMainBinding mboundView01;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    public final MySmartTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final CoordinatorLayout viewPagerLayout;
    @Nullable
    private MainViewModel mViewModel;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x4, so the
     * first executeBindings updates everything.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, 0, holds the view model.
        super(bindingComponent, root, 1);
        // mapBindings returns an array indexed by slot, so each cast below must match the view
        // type at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (ToolbarMainBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.tabLayout = (MySmartTabLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        this.viewPagerLayout = (CoordinatorLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // The flags are assigned, not OR-ed. 0x4 already satisfies every 0x7 test in
                // executeBindings, so earlier bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        // The toolbar binding keeps its own dirty flags, so it must be invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            // Any id other than viewModel is refused with false. A value for viewModel that is not
            // a MainViewModel fails the cast instead.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // Points observable slot 0 at the new view model, so its loading changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MainViewModel ViewModel, int fieldId) {
        // BR._all means the whole model may have changed, so it sets the same bit as a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Changes to other properties return false and cause no rebind, since only loading is
        // shown.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock, so a change made while the bindings run
            // sets fresh bits and is handled on a later pass.
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        MainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                // With no model, loading stays false and the progress bar is GONE; for example,
                // setViewModel(null) hides it.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
                // read viewModel.loading ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // The toolbar binding runs its own pending bindings after this one, whether or not any bit
        // here was set.
        executeBindingsOn(mboundView01);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so no container's layout params apply and the
        // root is not attached.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout's root lacks this tag, so binding it
        // throws instead of casting the wrong views.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
