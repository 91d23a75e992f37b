package com.galmelio.feed

import android.app.Application
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.galmelio.feed.di.app.AppComponent
import com.galmelio.feed.di.app.DaggerAppComponent
import com.galmelio.feed.util.SdkUtil

class App : Application() {
    companion object {
        lateinit var instance: App
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any other step so code reached from the injection or SDK setup below can read
        // App.instance.
        instance = this
        component.inject(this)
        BGASwipeBackHelper.init(this, null)
        SdkUtil.onApplicationCreate(this)
    }

    val component: AppComponent by lazy { DaggerAppComponent.builder().build() }
}
