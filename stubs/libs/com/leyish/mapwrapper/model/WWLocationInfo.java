// Stand-in for the map wrapper's location fix: coordinates, or why locating failed.
package com.leyish.mapwrapper.model;

public class WWLocationInfo {
    private final double latitude;
    private final double longitude;
    private final LocationError errorInfo;

    public WWLocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.errorInfo = null;
    }

    public WWLocationInfo(LocationError errorInfo) {
        this.latitude = 0;
        this.longitude = 0;
        this.errorInfo = errorInfo;
    }

    public boolean isLocationSuccess() {
        return errorInfo == null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocationError getErrorInfo() {
        return errorInfo;
    }

    public static class LocationError {
        private final int errorCode;
        private final String description;

        public LocationError(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getDescription() {
            return description;
        }
    }
}
