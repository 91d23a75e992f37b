/*
 * Drives a pull-to-refresh header from a RefreshHeaderView.ViewModel's state: one icon is shown
 * while not refreshing, a second is shown and animated while refreshing, and the label chooses
 * among three string resources. setViewModel registers the view model as observed field 0, so its
 * property notifications reach onFieldChange and onChangeViewModel, which set dirty bits. Bit 0x1
 * (new or wholly changed view model), 0x2 (state changed) and 0x4 (invalidateAll) each pass the
 * 0x7 mask in executeBindings and cause the same full recomputation. The flags are taken and
 * cleared under the object lock before the views are written.
 */
package com.galmelio.feed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.feed.BR;
import com.galmelio.feed.R;
import com.galmelio.feed.common.BindingAdapters;
import com.galmelio.feed.ui.view.RefreshHeaderView;

public class WidgetRefreshHeaderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView refreshIcon;
    @NonNull
    public final ImageView refreshingIcon;
    @NonNull
    public final ConstraintLayout relativeLayout3;
    @NonNull
    public final TextView textView;
    // variables
    @Nullable
    private RefreshHeaderView.ViewModel mViewModel;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public WidgetRefreshHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot, the slot used as id 0 by
        // setViewModel and onFieldChange.
        super(bindingComponent, root, 1);
        // Four slots are mapped: index 0 is the root ConstraintLayout, 1 refreshIcon, 2
        // refreshingIcon and 3 textView, as the casts below read them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.refreshIcon = (ImageView) bindings[1];
        this.refreshIcon.setTag(null);
        this.refreshingIcon = (ImageView) bindings[2];
        this.refreshingIcon.setTag(null);
        this.relativeLayout3 = (ConstraintLayout) bindings[0];
        this.relativeLayout3.setTag(null);
        this.textView = (TextView) bindings[3];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the initial -1; the bit falls inside the 0x7 mask, so a
                // full rebind follows.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; any other id returns false without touching state.
        if (BR.viewModel == variableId) {
            setViewModel((RefreshHeaderView.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RefreshHeaderView.ViewModel ViewModel) {
        // Moves observation in slot 0 from the previous view model to the new one before the field
        // is replaced, so notifications from a view model that has been swapped out no longer mark
        // this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public RefreshHeaderView.ViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id returns false, and no rebind is
        // scheduled for it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RefreshHeaderView.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all means the whole object changed and is treated like a new view model, while
     * BR.state sets bit 0x2. Both return true so a rebind is scheduled, and changes to any other property
     * are ignored.
     */
    private boolean onChangeViewModel(RefreshHeaderView.ViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.state) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        int viewModelStateRefreshingViewVISIBLEViewGONE = 0;
        boolean viewModelStateComplete = false;
        boolean viewModelStateNotRefreshing = false;
        boolean viewModelStateRefreshing = false;
        java.lang.String viewModelStateText = null;
        java.lang.String viewModelStateCompleteRefreshFinishedPullDownToRefresh = null;
        int viewModelStateNotRefreshingViewVISIBLEViewGONE = 0;
        com.galmelio.feed.ui.view.RefreshHeaderView.ViewModel viewModel = mViewModel;
        com.galmelio.feed.ui.view.RefreshHeaderView.ViewModel.State viewModelState = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model or a null state, the explicit null branch makes "not
                // refreshing" true and "refreshing" false, so refreshIcon is shown, refreshingIcon
                // is hidden and the label falls through to pull_down_to_refresh.
                if (viewModel != null) {
                    // read ViewModel.state
                    viewModelState = viewModel.getState();
                }


                // read ViewModel.state != ViewModel.State.REFRESHING
                viewModelStateNotRefreshing = ((viewModelState == null) ? (true) : ((viewModelState != com.galmelio.feed.ui.view.RefreshHeaderView.ViewModel.State.REFRESHING)));
                // read ViewModel.state == ViewModel.State.REFRESHING
                viewModelStateRefreshing = ((viewModelState) == (com.galmelio.feed.ui.view.RefreshHeaderView.ViewModel.State.REFRESHING));
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateNotRefreshing) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Marks bit 0x80 on the local copy only when the state is not REFRESHING; the block
            // below tests that bit, so the COMPLETE check and its string lookup run only when the
            // refreshing text is not going to be used.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateRefreshing) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read ViewModel.state == ViewModel.State.REFRESHING ? View.VISIBLE : View.GONE
                viewModelStateRefreshingViewVISIBLEViewGONE = ((viewModelStateRefreshing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.state != ViewModel.State.REFRESHING ? View.VISIBLE : View.GONE
                viewModelStateNotRefreshingViewVISIBLEViewGONE = ((viewModelStateNotRefreshing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only for non-REFRESHING states; for example COMPLETE gives refresh_finished,
        // while any other state, null included, gives pull_down_to_refresh.
        if ((dirtyFlags & 0x80L) != 0) {


                // read ViewModel.state == ViewModel.State.COMPLETE
                viewModelStateComplete = ((viewModelState) == (com.galmelio.feed.ui.view.RefreshHeaderView.ViewModel.State.COMPLETE));
            if((dirtyFlags & 0x80L) != 0) {
                if(viewModelStateComplete) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read ViewModel.state == ViewModel.State.COMPLETE ? R.string.refresh_finished : R.string.pull_down_to_refresh
                viewModelStateCompleteRefreshFinishedPullDownToRefresh = ((viewModelStateComplete) ? (textView.getResources().getString(R.string.refresh_finished)) : (textView.getResources().getString(R.string.pull_down_to_refresh)));
        }
        // REFRESHING takes the refreshing string; otherwise the text chosen in the 0x80 block is
        // used, and it is null only if that block did not run, which cannot happen while
        // "refreshing" is false.
        if ((dirtyFlags & 0x7L) != 0) {

                // read ViewModel.state == ViewModel.State.REFRESHING ? R.string.refreshing : (COMPLETE ? R.string.refresh_finished : R.string.pull_down_to_refresh)
                viewModelStateText = ((viewModelStateRefreshing) ? (textView.getResources().getString(R.string.refreshing)) : (viewModelStateCompleteRefreshFinishedPullDownToRefresh));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Worked trace for REFRESHING: refreshIcon GONE, refreshingIcon VISIBLE, playAnimation
            // gets true and the label shows refreshing; for COMPLETE the icons swap, playAnimation
            // gets false and the label shows refresh_finished.
            this.refreshIcon.setVisibility(viewModelStateNotRefreshingViewVISIBLEViewGONE);
            this.refreshingIcon.setVisibility(viewModelStateRefreshingViewVISIBLEViewGONE);
            // Gets true only in the REFRESHING state and is called with false on every other
            // rebind.
            BindingAdapters.playAnimation(this.refreshingIcon, viewModelStateRefreshing);
            TextViewBindingAdapter.setText(this.textView, viewModelStateText);
        }
    }

    @NonNull
    public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fill in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WidgetRefreshHeaderBinding)DataBindingUtil.<WidgetRefreshHeaderBinding>inflate(inflater, R.layout.widget_refresh_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check below also
        // covers this path.
        return bind(inflater.inflate(R.layout.widget_refresh_header, null, false), bindingComponent);
    }
    @NonNull
    public static WidgetRefreshHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetRefreshHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this layout marker, and any other view fails with a
        // RuntimeException that shows the tag it actually carries.
        if (!"layout/widget_refresh_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetRefreshHeaderBinding(bindingComponent, view);
    }
}
