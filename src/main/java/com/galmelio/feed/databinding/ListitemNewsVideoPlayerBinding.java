/*
 * Binds a news list item layout to an RvItemWithVideoPlayerViewModel and a background color.
 * Setters and view model property callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads only the marked values and pushes them into the views. The card,
 * title, thumbnail, play button, video player, progress bar and an included info group binding are
 * located once at construction through mapBindings. A non-null video URL shows the player and
 * hides the thumbnail and play button, while a null URL does the reverse. The info group gets the
 * view model's model and runs its own bindings at the end of each pass.
 */
package com.galmelio.feed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.galmelio.feed.BR;
import com.galmelio.feed.R;
import com.galmelio.feed.common.BindingAdapters;
import com.galmelio.feed.data.model.NewsDetailModel;
import com.galmelio.feed.data.viewmodel.RvItemWithVideoPlayerViewModel;

public class ListitemNewsVideoPlayerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private OnClickListenerImpl mPlayClickListener;
    /**
     * Bits are 1 for the view model object, 2 for the background color, 4 for title, 8 for
     * thumbnail URL, 16 for video URL, 32 for loading and 64 for a full invalidation. Starting at
     * -1 marks everything until the constructor's invalidateAll replaces it with 64.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mBoundCard;
    @NonNull
    private final LinearLayout mBoundLinear1;
    @NonNull
    private final LinearLayout mBoundLinear2;
    @Nullable
    private final WidgetVideoInfoGroupBinding mBoundInfoGroup;
    @NonNull
    private final ImageView mBoundThumbnail;
    @Nullable
    private int mBackgroundColor;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final JZVideoPlayerStandard player;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    private RvItemWithVideoPlayerViewModel mViewModel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ConstraintLayout videoPlayerPart;

    static {
        // Ten views are mapped. The entry at index 2, the inner LinearLayout, includes
        // widget_video_info_group, whose binding lands at index 8. video_player_part is located by
        // its id at index 9 rather than by a tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, new String[]{"widget_video_info_group"}, new int[]{8}, new int[]{R.layout.widget_video_info_group});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player_part, 9);
    }

    public ListitemNewsVideoPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects; only the view model, in slot 0, is watched for
        // property changes.
        super(bindingComponent, root, 1);
        // Indexes in the returned array match the numbers given to sIncludes and sViewsWithIds
        // above.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mBoundCard = (CardView) bindings[0];
        // Tags used to locate views during mapping are cleared here and on each mapped view below.
        this.mBoundCard.setTag(null);
        this.mBoundLinear1 = (LinearLayout) bindings[1];
        this.mBoundLinear1.setTag(null);
        this.mBoundLinear2 = (LinearLayout) bindings[2];
        this.mBoundLinear2.setTag(null);
        this.mBoundInfoGroup = (WidgetVideoInfoGroupBinding) bindings[8];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mBoundInfoGroup);
        this.mBoundThumbnail = (ImageView) bindings[5];
        this.mBoundThumbnail.setTag(null);
        this.playButton = (ImageButton) bindings[6];
        this.playButton.setTag(null);
        this.player = (JZVideoPlayerStandard) bindings[4];
        this.player.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.videoPlayerPart = (ConstraintLayout) bindings[9];
        // Stores this binding on the root view; invalidateAll then schedules the first full
        // binding pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 64 is in every mask tested in executeBindings, so other
            // bits add nothing until the pass clears them.
            this.mDirtyFlags = 64L;
        }
        // A full refresh also reaches the info group, whose own flags are separate from these.
        this.mBoundInfoGroup.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        return this.mBoundInfoGroup.hasPendingBindings();
    }

    /**
     * BR.backgroundColor and BR.viewModel are the variables here; any other id returns false.
     * A null background color throws on unboxing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.backgroundColor == variableId) {
            setBackgroundColor(((Integer) variable).intValue());
        } else if (BR.viewModel != variableId) {
            variableSet = false;
        } else {
            setViewModel((RvItemWithVideoPlayerViewModel) variable);
        }
        return variableSet;
    }

    public void setBackgroundColor(int backgroundColor) {
        // The field is written before the dirty bit, so the pass that sees bit 2 reads the new
        // color.
        this.mBackgroundColor = backgroundColor;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.backgroundColor);
        super.requestRebind();
    }

    public int getBackgroundColor() {
        return this.mBackgroundColor;
    }

    public void setViewModel(@Nullable RvItemWithVideoPlayerViewModel viewModel) {
        // Moves observation slot 0 to the new view model. Its later property changes then arrive
        // in onFieldChange with localFieldId 0, and a null argument just clears the slot.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 alone makes the next pass re-read every view model value, because each view
            // model mask in executeBindings includes 1.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public RvItemWithVideoPlayerViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RvItemWithVideoPlayerViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps property ids on the view model to dirty bits: BR._all (whole object) to 1, title to 4,
     * videoThumbnailUrl to 8, videoUrl to 16 and loading to 32. Unknown ids return false and trigger no rebind.
     */
    private boolean onChangeViewModel(RvItemWithVideoPlayerViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.videoThumbnailUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.videoUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != BR.loading) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits and gets its own later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        boolean viewModelIsLoading = false;
        String viewModelVideoUrl = null;
        int viewModelVideoVisibility = 0;
        // The locals start at the values used when the view model is null: no title, not loading
        // so the progress bar is GONE, and no video URL so the thumbnail and play button show.
        // There is also no model and no click listener.
        int backgroundColor = this.mBackgroundColor;
        NewsDetailModel viewModelModel = null;
        int viewModelNonVideoVisibility = 0;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        String viewModelVideoThumbnailUrl = null;
        android.view.View.OnClickListener viewModelOnPlayButtonClickedAndroidViewViewOnClickListener = null;
        RvItemWithVideoPlayerViewModel viewModel = this.mViewModel;
        // 125 is every bit except 2, so a background-only change skips all view model reads. For
        // example, a title change sets only 4: 125&4 and 69&4 are non-zero, while 97, 81, 65 and
        // 73 lack 4, so only tvTitle is rewritten.
        if ((125 & dirtyFlags) != 0) {
            // 69 is 64|4|1: full refresh, a new model, or BR.title.
            if ((69 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            // 97 is 64|32|1, the loading state behind BR.loading.
            if ((97 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                if ((97 & dirtyFlags) != 0) {
                    if (viewModelIsLoading) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if (viewModelIsLoading) {
                    viewModelIsLoadingViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                    viewModelIsLoadingViewVISIBLEViewGONE = View.GONE;
                }
            }
            // 81 is 64|16|1, the video URL behind BR.videoUrl.
            if ((81 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelVideoUrl = viewModel.getVideoUrl();
                }
                // Visibility turns on null alone: any non-null URL shows the player and hides the
                // thumbnail and play button.
                boolean viewModelVideoUrlRvItemVisible = viewModelVideoUrl != null;
                if ((81 & dirtyFlags) != 0) {
                    if (viewModelVideoUrlRvItemVisible) {
                        dirtyFlags |= 256;
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 128;
                        dirtyFlags |= 512;
                    }
                }
                if (viewModelVideoUrlRvItemVisible) {
                    viewModelVideoVisibility = View.VISIBLE;
                } else {
                    viewModelVideoVisibility = View.GONE;
                }
                if (viewModelVideoUrlRvItemVisible) {
                    viewModelNonVideoVisibility = View.GONE;
                } else {
                    viewModelNonVideoVisibility = View.VISIBLE;
                }
            }
            // 65 is 64|1, so the model and click listener change only with a full refresh or a new
            // view model, never with a single property.
            if ((65 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelModel = viewModel.getModel();
                    // One listener instance is created lazily and reused; setValue swaps the view
                    // model it forwards clicks to.
                    if (this.mPlayClickListener == null) {
                        this.mPlayClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnPlayButtonClickedAndroidViewViewOnClickListener = this.mPlayClickListener.setValue(viewModel);
                }
            }
            // 73 is 64|8|1, the thumbnail URL behind BR.videoThumbnailUrl.
            if ((73 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelVideoThumbnailUrl = viewModel.getVideoThumbnailUrl();
                }
            }
        }
        if ((66 & dirtyFlags) != 0) {
            // 66 is 64|2. The color int is wrapped in a drawable and set as the card background.
            ViewBindingAdapter.setBackground(this.mBoundCard, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((65 & dirtyFlags) != 0) {
            // Both calls also run when the view model is null, which clears the info group's model
            // and the play button's listener.
            this.mBoundInfoGroup.setModel(viewModelModel);
            this.playButton.setOnClickListener(viewModelOnPlayButtonClickedAndroidViewViewOnClickListener);
        }
        if ((81 & dirtyFlags) != 0) {
            this.mBoundThumbnail.setVisibility(viewModelNonVideoVisibility);
            this.playButton.setVisibility(viewModelNonVideoVisibility);
            this.player.setVisibility(viewModelVideoVisibility);
            // The video URL changes the player and is passed on with the new URL, even when that
            // URL is null.
            BindingAdapters.onVideoUrlLoaded(this.player, viewModelVideoUrl, true, 1);
        }
        if ((73 & dirtyFlags) != 0) {
            // The image view and the player both receive the thumbnail URL, so they stay in step
            // on each change.
            BindingAdapters.loadImage(this.mBoundThumbnail, viewModelVideoThumbnailUrl, getDrawableFromResource(this.mBoundThumbnail, R.drawable.ic_image_placeholder), getDrawableFromResource(this.mBoundThumbnail, R.drawable.ic_error_outline_black_24dp));
            BindingAdapters.setVideoPlayerThumbnail(this.player, viewModelVideoThumbnailUrl);
        }
        if ((97 & dirtyFlags) != 0) {
            // Loading shows the progress bar; otherwise it is GONE and takes no layout space.
            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((69 & dirtyFlags) != 0) {
            this.tvTitle.setText(viewModelTitle);
        }
        // Runs last so the info group binds the model set above within this same pass.
        executeBindingsOn(this.mBoundInfoGroup);
    }

    @NonNull
    public static ListitemNewsVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component. DataBindingUtil.inflate returns the binding
        // already attached to the inflated views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemNewsVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListitemNewsVideoPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.listitem_news_video_player, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListitemNewsVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemNewsVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.listitem_news_video_player, null, false), bindingComponent);
    }

    @NonNull
    public static ListitemNewsVideoPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemNewsVideoPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view, including one with a null tag,
        // fails the check and throws.
        if ("layout/listitem_news_video_player_0".equals(view.getTag())) {
            return new ListitemNewsVideoPlayerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards play button clicks to whichever view model it currently holds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private RvItemWithVideoPlayerViewModel value;

        public OnClickListenerImpl setValue(RvItemWithVideoPlayerViewModel value) {
            this.value = value;
            if (value == null) {
                // Null yields a null listener, which clears the play button's click handler.
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            this.value.onPlayButtonClicked(arg0);
        }
    }
}
