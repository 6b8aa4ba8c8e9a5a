// Stand-in for com.amap.api.location.AMapLocation (AMap location SDK): a platform Location plus the
// result fields AMap adds (error code, location type, trust level). There is no address lookup: the
// address is what the client sets (text of the coordinates), the other address parts stay empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final String COORD_TYPE_WGS84 = "WGS84";
    public static final int TRUSTED_LEVEL_HIGH = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "";
    private int locationType;
    private final String locationDetail = "";
    /**
     * Always TRUSTED_LEVEL_HIGH in this stub, while the SDK reports the trust level it judges for
     * each fix.
     */
    private final int trustedLevel = TRUSTED_LEVEL_HIGH;
    private String coordType = "";
    private final String country = "";
    private final String province = "";
    private final String city = "";
    private final String district = "";
    private final String adCode = "";
    private final String cityCode = "";
    private final String aoiName = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getTrustedLevel() {
        return trustedLevel;
    }

    public String getCoordType() {
        return coordType;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
