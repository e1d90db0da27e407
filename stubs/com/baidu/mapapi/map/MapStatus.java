/* Stand-in for Baidu Map's map status (a map renderer is not rebuilt here): the builder takes where the map would look and how near. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public static class Builder {
        /**
         * Ignored here; Baidu's builder keeps the target.
         */
        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }
    }
}
