/*
 * Delays a subclass's first data load until its view exists and it is visible to the user.
 * onViewCreated and setUserVisibleHint each record one of these two conditions and then call load,
 * so whichever comes last starts the load. The first load, or any forced load, requests four
 * runtime permissions and then calls autoRefresh(500) whether or not they were granted, showing a
 * toast when they are refused.
 */
package com.galmelio.feed.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.tbruyelle.rxpermissions2.RxPermissions
import com.galmelio.feed.R

/**
 * Lazy loading data at the need time of the fragment.
 */
abstract class LazyLoadFragment : BaseFragment() {

    /**
     * Set by the first load, so later visible loads re-request permissions and refresh only when
     * forced.
     */
    private var dataInitialized = false
    private var viewInitialized = false
    private var visibleToUser = false

    private val rxPermissions: RxPermissions by lazy { RxPermissions(activity as Activity) }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewInitialized = true
        load()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.visibleToUser = isVisibleToUser
        load()
    }

    /**
     * Does nothing until both flags are set. dataInitialized is set before the request, so further
     * unforced calls, including one made while the permission dialog is open, do not request
     * again.
     */
    fun load(forceUpdate: Boolean = false) {
        if (visibleToUser && viewInitialized) {
            if (!dataInitialized || forceUpdate) {
                dataInitialized = true
                rxPermissions.request(
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
                    .subscribe { granted ->
                        if (!granted) Toast.makeText(
                            activity,
                            R.string.no_permissions,
                            Toast.LENGTH_SHORT
                        ).show()
                        autoRefresh(500)
                    }
            }
        }
    }

    abstract fun autoRefresh(delay: Long)
}
