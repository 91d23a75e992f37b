/*
 * Treats a result as usable only when its type is a GPS fix or a network fix; every other type is
 * rejected.
 */
package com.galmelio.feed.component.rxlocation

import com.baidu.location.BDLocation

class RxLocationUtil {

    companion object {

        /**
         * 定位结果是否有效
         */
        fun isLocationResultEffective(resultData: BDLocation): Boolean {
            return resultData.locType == BDLocation.TypeGpsLocation
                    || resultData.locType == BDLocation.TypeNetWorkLocation
        }
    }
}
