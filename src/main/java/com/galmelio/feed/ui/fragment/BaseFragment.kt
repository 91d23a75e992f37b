/*
 * Keeps one view per fragment instance. initData runs in onCreate, and initView builds the view on
 * the first onCreateView. Every later onCreateView returns that same view after removing it from
 * its old parent, so its state survives being detached and reattached.
 */
package com.galmelio.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galmelio.feed.App
import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * Base fragment.
 */
abstract class BaseFragment : RxFragment() {

    private var cachedView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val oldView = cachedView
        if (oldView != null) {
            // Detach the reused view from its previous parent before handing it back
            (oldView.parent as? ViewGroup)?.removeView(oldView)
        } else {
            cachedView = initView(inflater, container, savedInstanceState)
        }

        return cachedView
    }

    /**
     * Throws if called while the fragment is detached, because activity is then null.
     */
    val app: App
        get() = activity!!.application as App

    abstract fun initData()

    abstract fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
}
