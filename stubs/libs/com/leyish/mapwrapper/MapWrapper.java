// Stand-in for the map wrapper's entry point; see location.WWLocationClient.
package com.leyish.mapwrapper;

import com.leyish.mapwrapper.location.WWLocationClient;

public class MapWrapper {
    public static WWLocationClient getLocationClient() {
        return new WWLocationClient();
    }
}
