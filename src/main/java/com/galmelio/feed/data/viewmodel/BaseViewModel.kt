package com.galmelio.feed.data.viewmodel

import android.databinding.BaseObservable
import android.databinding.Bindable

abstract class BaseViewModel : BaseObservable() {

    abstract fun showRetryDialog(msg: String, callback: () -> Unit)

    abstract fun showWarningDialog(msg: String)

    @get:Bindable
    var isLoading: Boolean = false
        set(isLoading) {
            // Store first so bound views read the new value when notified.
            field = isLoading
            // binding id of the loading property
            notifyPropertyChanged(3)
        }
}
