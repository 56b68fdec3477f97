// Stand-in for the map wrapper's location listener.
package com.leyish.mapwrapper.location;

import com.leyish.mapwrapper.model.WWLocationInfo;

public interface WWLocationChangeListener {
    void onLocationChange(WWLocationInfo locationInfo);
}
