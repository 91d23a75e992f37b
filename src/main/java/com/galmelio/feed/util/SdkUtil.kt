/*
 * Wraps analytics and crash reporting behind app lifecycle hooks and event helpers.
 * onApplicationCreate sets up both SDKs, and the activity and fragment hooks mark sessions and
 * page visits. Each event method builds a string map of attributes and sends it under a fixed
 * event id. Missing values either get a default or have their keys left out.
 */
package com.galmelio.feed.util

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import com.tencent.bugly.crashreport.CrashReport
import com.galmelio.feed.App
import com.galmelio.feed.data.model.MainModel
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.data.viewmodel.NewsListViewModel
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object SdkUtil {

    enum class FromPage {
        NEWS_LIST, NEWS_DETAIL
    }

    fun onApplicationCreate(ctx: App) {
        //umeng
        UMConfigure.init(ctx, UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setLogEnabled(false)
        MobclickAgent.setScenarioType(ctx, MobclickAgent.EScenarioType.E_UM_NORMAL)
        // Uncaught exceptions are left to the crash reporter set up next, not captured by
        // analytics.
        MobclickAgent.setCatchUncaughtExceptions(false)
        //bugly
        CrashReport.initCrashReport(ctx.applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    fun onActivityCreate(activity: Activity) {
        //No implementation by now.
    }

    fun onActivityPause(activity: Activity) {
        MobclickAgent.onPause(activity)
    }

    fun onActivityResume(activity: Activity) {
        MobclickAgent.onResume(activity)
    }

    /**
     * Page start and end are matched by name only, so onFragmentPause must get the same name to
     * close the page.
     */
    fun onFragmentResume(fragment: Fragment, name: String) {
        MobclickAgent.onPageStart(name)
    }

    fun onFragmentPause(fragment: Fragment, name: String) {
        MobclickAgent.onPageEnd(name)
    }

    fun onFetchClientParams(ctx: Context, clientParams: MainModel.Params) {
        val values: HashMap<String, String> = hashMapOf()

        // Province falls back to "unknown" when LocationUtil has no location yet, and the channel
        // count falls back to "0" when the list is null.
        values["province"] = LocationUtil.location?.province ?: "unknown"
        values["data_source"] = clientParams.provider.toString()
        values["num_channels"] = clientParams.channels?.size?.toString() ?: "0"

        MobclickAgent.onEvent(ctx, "fetch_client_params", values)
    }

    fun onFetchEvent(ctx: Context, position: NewsListViewModel.FetchPosition, channel: String) {
        val values: HashMap<String, String> = hashMapOf()

        values["channel"] = channel
        // Any position other than HEAD is reported as load_more.
        values["method"] = if (position == NewsListViewModel.FetchPosition.HEAD) "refresh" else "load_more"

        MobclickAgent.onEvent(ctx, "fetch_news_list", values)
    }

    /**
     * eventId lets other actions reuse the same news attributes. Channel and from are added only
     * when given.
     */
    fun onClickNews(ctx: Context, eventId: String, model: NewsDetailModel, channel: String? = null,
                    fromPage: FromPage? = null) {

        val values: HashMap<String, String> = hashMapOf()
        values["title"] = model.title
        values["has_video"] = model.hasVideo.toString()
        values["num_images"] = model.imageSize.toString()
        if (channel != null)
            values["channel"] = channel
        if (fromPage != null)
            values["from"] = fromPage.toString()

        MobclickAgent.onEvent(ctx, eventId, values)
    }

    fun onPlayVideo(ctx: Context, model: NewsDetailModel, fromPage: FromPage) {
        // No channel is passed, so a play event carries only the news attributes and the source
        // page.
        onClickNews(ctx, "play_video", model, fromPage = fromPage)
    }

    fun onNetworkFailure(ctx: Context, apiName: String, message: String?) {
        val values: HashMap<String, String> = hashMapOf()
        values["api"] = apiName
        if (message != null)
            values["message"] = message

        MobclickAgent.onEvent(ctx, "network_failure", values)
    }

    fun onClickChannel(ctx: Context, channel: String) {
        val values: HashMap<String, String> = hashMapOf()
        values["channel"] = channel

        MobclickAgent.onEvent(ctx, "click_channel", values)
    }

}
