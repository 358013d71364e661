/*
 * Pairs a map position with an optional map marker, a text and a creation-order number, so that
 * PolygonConvexe can keep them as polygon vertices.
 */
package com.soldelia.areameasure.MapMarkers;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MyMarker {
	LatLng latLng;
	int numOrdre;
	/**
	 * Shared by all instances and raised only by the Marker constructor, so numOrdre counts
	 * marker-backed wrappers in creation order; wrappers built from a bare LatLng keep numOrdre 0.
	 */
	static int nbMarquer;
	String inforation;
	Marker marker;

	public MyMarker(LatLng latLng) {
		super();
		// A fresh LatLng is built from the coordinates, and setLatLng does the same.
		this.latLng = new LatLng(latLng.latitude, latLng.longitude);
		this.inforation = "";

	}

	public MyMarker(Marker marker) {
		super();
		this.latLng = marker.getPosition();
		this.inforation = marker.getTitle();
		this.marker = marker;
		this.numOrdre = nbMarquer;
		nbMarquer++;

	}

	public LatLng getLatLng() {
		return latLng;
	}

	public void setLatLng(LatLng latLng) {
		this.latLng = new LatLng(latLng.latitude, latLng.longitude);
	}

	public int getNumOrdre() {
		return numOrdre;
	}

	public void setNumOrdre(int numOrdre) {
		this.numOrdre = numOrdre;
	}

	public String getInforation() {
		return inforation;
	}

	public void setInforation(String inforation) {
		this.inforation = inforation;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	/**
	 * Equality depends only on position: two wrappers at the same coordinates are equal whatever
	 * their marker or text. ArrayList.remove(Object) relies on this.
	 */
	@Override
	public boolean equals(Object myMarker) {
		if (myMarker instanceof MyMarker)
			if (((MyMarker) myMarker).getLatLng().equals(this.latLng))
				return true;
			else {
				return false;
			}
		else {
			return false;
		}

	}

}
