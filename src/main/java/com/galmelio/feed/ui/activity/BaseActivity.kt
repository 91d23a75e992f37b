/*
 * Base for the app's activities. It adds swipe-to-go-back through BGASwipeBackHelper and reports
 * lifecycle events to SdkUtil. onCreate runs in a fixed order: it creates the swipe helper, calls
 * super, then initData, then initView. Subclasses can therefore rely on work done in initData when
 * initView runs. Back presses and finished swipes both go through the helper rather than finishing
 * the activity directly.
 */
package com.galmelio.feed.ui.activity

import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AppCompatDelegate
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.jaeger.library.StatusBarUtil
import com.galmelio.feed.App
import com.galmelio.feed.util.SdkUtil
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

abstract class BaseActivity : RxAppCompatActivity(), BGASwipeBackHelper.Delegate {

  lateinit var swipeBackHelper: BGASwipeBackHelper

  abstract fun initData()

  abstract fun initView()

  val app: App
    get() = application as App

  override fun onCreate(savedInstanceState: Bundle?) {
    // This must run before super.onCreate, and so before any setContentView in a subclass's
    // initView, because the helper has to exist first.
    initSwipeBackFinish()
    super.onCreate(savedInstanceState)
    // initData runs before initView. MainActivity relies on this order, since it injects its view
    // model in initData and uses it in initView.
    initData()
    initView()
    SdkUtil.onActivityCreate(this)
  }

  override fun onPause() {
    super.onPause()
    SdkUtil.onActivityPause(this)
  }

  override fun onResume() {
    super.onResume()
    SdkUtil.onActivityResume(this)
  }

  fun setStatusBarColor(resId: Int) {
    StatusBarUtil.setColorForSwipeBack(this, ResourcesCompat.getColor(resources, resId, theme), 0)
  }

  /**
   * 是否支持滑动返回。这里在父类中默认返回 `true` 来支持滑动返回，如果某个界面不需要滑动返回则重写
   * `isSupportSwipeBack()` 方法让其返回 `false` 即可
   */
  override fun isSupportSwipeBack(): Boolean {
    return true
  }

  /**
   * 初始化滑动返回。在 `setContentView` 执行之前调用
   */
  private fun initSwipeBackFinish() {
    swipeBackHelper = BGASwipeBackHelper(this, this)
  }

  /**
   * 正在滑动返回
   *
   * @param slideOffset 从 0 到 1
   */
  override fun onSwipeBackLayoutSlide(slideOffset: Float) {

  }

  /**
   * 没达到滑动返回的阈值，取消滑动返回动作，回到默认状态
   */
  override fun onSwipeBackLayoutCancel() {

  }

  /**
   * 滑动返回执行完毕，销毁当前 Activity
   */
  override fun onSwipeBackLayoutExecuted() {
    // The activity is closed through the helper once a swipe passes the threshold.
    swipeBackHelper.swipeBackward()
  }

  override fun onBackPressed() {
    // 正在滑动返回的时候取消返回按钮事件
    if (!swipeBackHelper.isSliding)
      swipeBackHelper.backward()
  }

  companion object {

    init {
        // This runs once, when the class is first loaded. It enables vector drawables from
        // resources for every activity that extends this class.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
  }
}
