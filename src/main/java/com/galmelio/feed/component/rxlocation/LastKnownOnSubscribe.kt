package com.galmelio.feed.component.rxlocation

import com.baidu.location.BDLocation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits only a GPS or network fix, then completes; a missing or unusable cached result completes
 * the stream without emitting anything.
 */
class LastKnownOnSubscribe : ObservableOnSubscribe<BDLocation> {

    override fun subscribe(e: ObservableEmitter<BDLocation>) {
        val locationResultData = RxLocationClient.getLastKnownLocation()
        if (locationResultData != null && RxLocationUtil.isLocationResultEffective(locationResultData)) {
            e.onNext(locationResultData)
            e.onComplete()
        } else {
            e.onComplete()
        }
    }
}
