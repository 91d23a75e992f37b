/*
 * Exposes current and last-known location as Observables; each subscription creates a fresh
 * subscriber object, so locate() starts one request per subscriber.
 */
package com.galmelio.feed.component.rxlocation

import com.baidu.location.BDLocation
import io.reactivex.Observable

class RxLocation {

    companion object {

        /**
         * 拿最新的定位结果
         */
        fun locate(): Observable<BDLocation> {
            return Observable.create(LocateOnSubscribe())
        }

        /**
         * 拿上一次的定位结果
         */
        fun lastKnown(): Observable<BDLocation> {
            return Observable.create(LastKnownOnSubscribe())
        }
    }
}
