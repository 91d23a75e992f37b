/*
 * Base for data-binding view models: subclasses supply the retry and warning dialogs, and the
 * loading flag is a bindable property whose setter notifies BR.loading so bound views refresh.
 */
package com.galmelio.feed.data.viewmodel

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.galmelio.feed.BR

abstract class BaseViewModel : BaseObservable() {

    abstract fun showRetryDialog(msg: String, callback: () -> Unit)

    abstract fun showWarningDialog(msg: String)

    private var loading: Boolean = false

    @Bindable
    fun isLoading() = loading

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        notifyPropertyChanged(BR.loading)
    }
}
