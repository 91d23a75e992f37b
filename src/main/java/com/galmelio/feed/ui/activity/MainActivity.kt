/*
 * Main screen of the app. initData injects the view model through a MainModule subcomponent and
 * then requests runtime permissions; params are fetched once the permission result arrives.
 * initView binds the layout to the view model. While the activity is started it listens on the
 * default EventBus for news item clicks. Each click opens the detail screen through the swipe-back
 * helper and logs the click.
 */
package com.galmelio.feed.ui.activity

import android.Manifest
import android.databinding.DataBindingUtil
import android.widget.Toast
import com.tbruyelle.rxpermissions2.RxPermissions
import com.galmelio.feed.R
import com.galmelio.feed.common.EventData
import com.galmelio.feed.data.viewmodel.MainViewModel
import com.galmelio.feed.databinding.ActivityMainBinding
import com.galmelio.feed.di.main.MainModule
import com.galmelio.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.galmelio.feed.util.SdkUtil
import java.io.IOException
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity() {

  @Inject
  lateinit var viewModel: MainViewModel

  private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

  private val tag: String
    get() = MainActivity::class.java.simpleName

  /**
   * Swipe-back is turned off for this screen.
   */
  override fun isSupportSwipeBack(): Boolean {
    return false
  }

  override fun onStart() {
    super.onStart()
    // The listener is registered only between onStart and onStop. Click events posted while the
    // activity is stopped do not reach this activity.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }

  override fun onDestroy() {
    // The pending params fetch is cancelled before super.onDestroy runs.
    viewModel.cancelFetchParams()
    super.onDestroy()
  }

  override fun initData() {
    // Injection has to come first, because viewModel is lateinit and is used both in the
    // permission callback and in initView.
    app.component.plus(MainModule(this)).inject(this)
    rxPermissions.request(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ).subscribe({ granted ->
      if (!granted) Toast.makeText(this, R.string.no_permissions, Toast.LENGTH_SHORT).show()
      // Params are fetched whether or not the permissions were granted; a denial only shows a
      // toast.
      viewModel.fetchParams()
    })

  }

  override fun initView() {
    val binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
    viewModel.bind(binding)
    setStatusBarColor(R.color.colorPrimary)
  }

  @Subscribe
  @Throws(IOException::class)
  fun onNewsItemClicked(eventData: EventData.OnNewsItemClickedEventData) {
    // The title is null when there is no current channel. It is passed on as is to both the launch
    // intent and the logging call.
    val title = viewModel.currentChannel?.title
    swipeBackHelper.forward(BaseNewsDetailActivity.intentForLaunch(this, eventData.item, title))
    SdkUtil.onClickNews(this, "click_news_item", eventData.item, title)
  }
}
