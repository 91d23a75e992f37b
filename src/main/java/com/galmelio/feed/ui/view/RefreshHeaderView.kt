/*
 * Pull-to-refresh header view whose layout is data-bound to a small observable model. The refresh
 * library's refreshing, complete and reset callbacks set the model's state. Each change notifies
 * the binding so the inflated layout can redraw. Pull and position changes are ignored.
 */
package com.galmelio.feed.ui.view

import android.content.Context
import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ajguan.library.IRefreshHeader
import com.galmelio.feed.BR
import com.galmelio.feed.R
import com.galmelio.feed.databinding.WidgetRefreshHeaderBinding

class RefreshHeaderView: FrameLayout, IRefreshHeader {


    private val tagName: String
        get() = RefreshHeaderView::class.java.simpleName

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the inflated layout as this FrameLayout's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.widget_refresh_header, this, true)
        // viewModel's initializer has already run here, because property initializers execute
        // before this secondary constructor body. The binding keeps this instance, so assigning a
        // new viewModel later is not seen by the layout.
        binding.setVariable(BR.viewModel, viewModel)
    }

    lateinit var binding: WidgetRefreshHeaderBinding
    var viewModel = ViewModel()

    class ViewModel : BaseObservable() {
        enum class State {
            NORMAL, REFRESHING, COMPLETE
        }

        @get:Bindable
        var state: State = State.NORMAL
            set(value) {
                field = value
                // Without this notification the bound layout would keep showing the previous
                // state.
                notifyPropertyChanged(BR.state)
            }
    }

    override fun pull() {

    }

    override fun refreshing() {
        viewModel.state = ViewModel.State.REFRESHING
    }

    override fun complete() {
        viewModel.state = ViewModel.State.COMPLETE
    }

    override fun reset() {
        viewModel.state = ViewModel.State.NORMAL
    }

    override fun onPositionChange(currentPos: Float, lastPos: Float, refreshPos: Float, isTouch: Boolean, state: com.ajguan.library.State) {

    }

}
