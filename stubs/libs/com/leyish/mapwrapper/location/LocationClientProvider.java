// Stand-in for the map wrapper's client provider; see WWLocationClient.
package com.leyish.mapwrapper.location;

public class LocationClientProvider {
    public static WWLocationClient getLocationClient() {
        return new WWLocationClient();
    }
}
