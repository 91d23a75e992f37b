/*
 * Turns one location request into an Observable: subscribing starts the request, and the single
 * callback emits a usable GPS or network fix and then completes.
 */
package com.galmelio.feed.component.rxlocation

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LocateOnSubscribe : ObservableOnSubscribe<BDLocation> {

    override fun subscribe(emitter: ObservableEmitter<BDLocation>) {
        RxLocationClient.locate(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(resultData: BDLocation?) {
                // A null or unusable result completes without emitting, so subscribers get an
                // empty stream and never an error.
                if (resultData != null && RxLocationUtil.isLocationResultEffective(resultData)) {
                    emitter.onNext(resultData)
                    emitter.onComplete()
                } else {
                    emitter.onComplete()
                }
            }
        })
    }
}
