/*
 * Keeps one current location in memory, stores it as JSON in default shared preferences, and
 * resolves it for callers through an Rx chain. The stored value is loaded when the object is first
 * initialised. updateLocation replaces the in-memory value and writes it back.
 * getLocationObservable tries the cached value first, then a device fix from RxLocation, then a
 * fixed default, and stores whichever one wins.
 */
package com.galmelio.feed.util

import android.preference.PreferenceManager
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.galmelio.feed.App
import com.galmelio.feed.component.rxlocation.RxLocation
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object LocationUtil {

  @JsonObject
  data class Location(
      @JsonField var latitude: Double? = null,
      @JsonField var longitude: Double? = null,
      @JsonField var country: String? = null,
      @JsonField(name = ["country_code"])
      var countryCode: String? = null,
      @JsonField var province: String? = null,
      @JsonField var city: String? = null,
      @JsonField(name = ["city_code"])
      var cityCode: String? = null,
      @JsonField var district: String? = null,
      @JsonField var street: String? = null,
      @JsonField(name = ["date_updated"])
      var dateUpdated: Long? = 0)

  /**
   * Only set inside this object, by loadFromPrefs and updateLocation; it stays null until a stored
   * or resolved value exists.
   */
  var location: Location? = null
    private set

  init {
    log(tag) { "init@LocationUtil" }
    // Restores the stored value on first access, so readers of location see it without calling
    // loadFromPrefs themselves.
    loadFromPrefs()?.run { log(tag) { "Location@Prefs $location" } }
  }

  val tag get() = DeviceIdentUtil::class.java.simpleName
  private const val PREFS_KEY = "location"

  fun getDefaultLocation(): Location {
    return Location(latitude = 39.9000, longitude = 116.3000,
        country = "中国", countryCode = "86",
        province = "北京市", city = "北京市", cityCode = "010",
        district = "朝阳区", street = "",
        dateUpdated = TimeUtil.getCurrentTimestamp())
  }

  fun writeToPrefs() {
    log(tag) { "writeToPrefs@LocationUtil" }
    PreferenceManager
        .getDefaultSharedPreferences(App.instance).apply {
          try {
            // Serialises the current in-memory value; a failure is only logged, so the stored data
            // stays as it was.
            edit().putString(PREFS_KEY, LoganSquare.serialize(location)).apply()
          } catch (e: Exception) {
            log(tag) { e.message }
          }
        }
  }

  fun loadFromPrefs(): Location? {
    log(tag) { "loadFromPrefs@LocationUtil" }

    PreferenceManager
        .getDefaultSharedPreferences(App.instance).run {
          val jsonString = this.getString(PREFS_KEY, "")
          // Any parse failure sets location to null, so a bad stored string also clears the
          // in-memory value.
          location =  try {
            LoganSquare.parse<Location>(jsonString, Location::class.java)
          } catch (e: Exception) {
            log(tag) { e.message }
            null
          }
          return location
        }
  }

  fun updateLocation(location: Location) {
    this.location = location
    writeToPrefs()
  }

  fun getLocationObservable(): Observable<Location?> {
    // Emits the cached value, or completes empty so that concat moves on to the device source.
    val fromLocal = Observable.create<Location> {
      val location = LocationUtil.location
      if (location != null) {
        it.onNext(location)
      } else {
        it.onComplete()
      }
    }

    val fromBaidu = Observable
        .concat(RxLocation.lastKnown(), RxLocation.locate())
        .subscribeOn(Schedulers.io())
        .firstOrError()
        .map {
          Location(latitude = it.latitude, longitude = it.longitude,
              country = it.country, countryCode = it.countryCode,
              province = it.province, city = it.city, cityCode = it.cityCode,
              district = it.district, street = it.street)
        }.toObservable()

    return Observable
        .concat(fromLocal, fromBaidu)
        .subscribeOn(Schedulers.io())
        .firstOrError()
        .onErrorReturn {
          log(tag) { "Locate failed! Use default location (Beijing)" }
          LocationUtil.getDefaultLocation()
        }
        .doOnSuccess {
          LocationUtil.updateLocation(it)
        }.toObservable()
  }
}
