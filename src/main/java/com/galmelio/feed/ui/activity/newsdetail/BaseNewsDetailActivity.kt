/*
 * Picks and starts the detail screen for a news item, and holds the setup shared by the video and
 * web screens. intentForLaunch picks the subclass from hasVideo and puts the model's json and the
 * channel into the intent. In initData, which subclasses call first through super, viewModel and
 * channel are injected, and only then can they be used. While started, the activity is registered
 * on the default EventBus, so subclass @Subscribe handlers receive events only between onStart and
 * onStop. The toolbar's home button is routed to onBackPressed.
 */
package com.galmelio.feed.ui.activity.newsdetail

import android.content.Context
import android.content.Intent
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.data.viewmodel.NewsDetailViewModel
import com.galmelio.feed.di.newsdetail.NewsDetailModule
import com.galmelio.feed.ui.activity.BaseActivity
import java.io.IOException
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * base activity for news detail, registers itself on the event bus while started
 */
abstract class BaseNewsDetailActivity : BaseActivity() {
    companion object {
        const val BUNDLE_MODEL = "bundle_content"
        const val BUNDLE_CHANNEL = "bundle_channel"

        /**
         * intent for the video or web detail activity, depending on the news content
         */
        @Throws(IOException::class)
        fun intentForLaunch(ctx: Context,
                            model: NewsDetailModel,
                            channel: String?): Intent {
            // For example, a model with hasVideo true opens VideoNewsDetailActivity, and every
            // other model opens WebNewsDetailActivity.
            val viewClass = if (model.hasVideo)
                VideoNewsDetailActivity::class.java
            else
                WebNewsDetailActivity::class.java
            // A null channel is stored as "" so the extra is never null, and
            // FLAG_ACTIVITY_NEW_TASK allows ctx to be a non-activity context.
            return Intent(ctx, viewClass)
                    .putExtra(BUNDLE_MODEL, model.json)
                    .putExtra(BUNDLE_CHANNEL, channel ?: "")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * Both lateinit fields stay unset until initData runs, and reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: NewsDetailViewModel
    @Inject
    lateinit var channel: String

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering a class with no @Subscribe methods, so each concrete
        // subclass must declare one; it is paired with the unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        // Builds a child component with a module bound to this activity and injects this
        // instance's @Inject fields.
        app.component.plus(NewsDetailModule(this)).inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Routing the up arrow through onBackPressed lets subclass overrides, such as the video
        // player's back handling, apply to it too.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * setup toolbar
     */
    protected fun setupToolbar(toolbar: Toolbar?) {
        // With a null toolbar the action bar is left unchanged, and with one the up arrow is
        // shown, which produces the android.R.id.home item handled above.
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayUseLogoEnabled(true)
                it.setDisplayShowTitleEnabled(false)
                it.setDisplayUseLogoEnabled(false)
            }
        }
    }
}
