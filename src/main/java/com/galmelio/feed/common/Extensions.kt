/*
 * Gives any RecyclerView the app's standard horizontal divider, with its colour and height taken
 * from resources.
 */
package com.galmelio.feed.common

import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import com.galmelio.feed.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

fun RecyclerView.useDefaultItemDecoration() {
    val itemDecoration = HorizontalDividerItemDecoration.Builder(context)
            .color(ResourcesCompat.getColor(resources, R.color.recyclerViewDividerLineColor, null))
            .sizeResId(R.dimen.recycler_view_divider_height)
            .build()
    // Each call adds another decoration, so calling this twice on one view draws every divider
    // twice.
    addItemDecoration(itemDecoration)
}
