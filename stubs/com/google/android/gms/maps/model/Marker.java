// Stand-in for Google Maps' Marker: a marker kept by the stand-in GoogleMap, drawn nowhere.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    private LatLng position;
    private String title;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.position = options.position;
        this.title = options.title;
        this.map = map;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void remove() {
        map.remove(this);
    }
}
