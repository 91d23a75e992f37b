package com.galmelio.feed

import android.app.Application
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.example.myapp.MyEventBusIndex
import com.galmelio.feed.di.app.AppComponent
import com.galmelio.feed.di.app.DaggerAppComponent
import com.galmelio.feed.util.SdkUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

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
        // The default bus takes the index once per process; it throws when it already exists, as
        // when onCreate runs again in the same process (one test JVM).
        try {
            EventBus.builder().addIndex(MyEventBusIndex()).installDefaultEventBus()
        } catch (e: EventBusException) {
        }
        component.inject(this)
        BGASwipeBackHelper.init(this, null)
        SdkUtil.onApplicationCreate(this)
    }

    val component: AppComponent by lazy { DaggerAppComponent.builder().build() }
}
