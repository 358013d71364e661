// Stand-in for Google Maps' OnMapReadyCallback: the map service cannot run here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
