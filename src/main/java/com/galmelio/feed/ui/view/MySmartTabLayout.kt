/*
 * Lets SmartTabLayout build its default tab views, then resets each title's typeface to
 * Typeface.DEFAULT.
 */
package com.galmelio.feed.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.ogaclejapan.smarttablayout.SmartTabLayout

class MySmartTabLayout: SmartTabLayout {
    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    override fun createDefaultTabView(title: CharSequence?): TextView {
        // The base class still creates and styles the view; only its typeface is replaced
        // afterwards.
        val textView = super.createDefaultTabView(title)
        textView.setTypeface(Typeface.DEFAULT)
        return textView
    }

}
