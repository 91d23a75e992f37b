package com.galmelio.feed.component.rxlocation

import com.baidu.location.BDLocation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits only a GPS or network fix, then completes; a missing or unusable cached result completes
 * the stream without emitting anything.
 */
class LastKnownOnSubscribe : ObservableOnSubscribe<BDLocation> {

    override fun subscribe(emitter: ObservableEmitter<BDLocation>) {
        val locationResultData = RxLocationClient.getLastKnownLocation()
        if (locationResultData != null && RxLocationUtil.isLocationResultEffective(locationResultData)) {
            emitter.onNext(locationResultData)
            emitter.onComplete()
        } else {
            emitter.onComplete()
        }
    }
}
