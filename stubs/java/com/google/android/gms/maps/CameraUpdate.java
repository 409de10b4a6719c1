// Stand-in for Google Maps' CameraUpdate (play-services-maps is not served here).
// A move that GoogleMap.moveCamera/animateCamera applies to the current camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        /** The new position, from the current one and the map's size in pixels (0 before layout). */
        CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
