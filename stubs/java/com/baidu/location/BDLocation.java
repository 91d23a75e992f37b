/**
 * Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one fix, its
 * type (TypeGpsLocation, TypeNetWorkLocation, or TypeCriteriaException for no fix) and address.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    double latitude, longitude;
    float radius, direction;
    String time, floor, buildingID, buildingName, networkLocationType;
    String country, countryCode, province, city, cityCode, district, street;
    int parkAvailable;
    boolean indoorLocMode;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        locType = other.locType;
        latitude = other.latitude;
        longitude = other.longitude;
        radius = other.radius;
        direction = other.direction;
        time = other.time;
        floor = other.floor;
        buildingID = other.buildingID;
        buildingName = other.buildingName;
        networkLocationType = other.networkLocationType;
        country = other.country;
        countryCode = other.countryCode;
        province = other.province;
        city = other.city;
        cityCode = other.cityCode;
        district = other.district;
        street = other.street;
        parkAvailable = other.parkAvailable;
        indoorLocMode = other.indoorLocMode;
    }

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setRadius(float radius) { this.radius = radius; }
    public void setDirection(float direction) { this.direction = direction; }
    public void setTime(String time) { this.time = time; }
    public void setFloor(String floor) { this.floor = floor; }
    public void setBuildingID(String buildingID) { this.buildingID = buildingID; }
    public void setBuildingName(String buildingName) { this.buildingName = buildingName; }
    public void setParkAvailable(int parkAvailable) { this.parkAvailable = parkAvailable; }
    public void setNetworkLocationType(String networkLocationType) { this.networkLocationType = networkLocationType; }
    public void setIndoorLocMode(boolean indoorLocMode) { this.indoorLocMode = indoorLocMode; }
    public String getCountry() { return country; }
    public String getCountryCode() { return countryCode; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
}
