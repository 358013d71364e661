/*
 * Holds one undoable edit to the marker list in PolygonConvexe. The type code, 0, 1 or 2, says how
 * the edit is reverted. It also keeps the list index involved and, for removals and moves, the
 * earlier position and map marker. PolygonConvexe pushes these records onto a list and pops the
 * last one on each undo.
 */
package com.soldelia.areameasure.MapMarkers;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class Historique {
  private int type;//0 ajouter marker, 1 supprimer marker 2 changer latlng marker
  private int indiceMyMarker;
  private LatLng ancienLatLng;
  /**
   * For a removal this is the removed element's marker. For a move it is the marker passed in as
   * the old one, and undo sets its position back to ancienLatLng.
   */
  private Marker ancMarker;
public int getType() {
	return type;
}
public void setType(int type) {
	this.type = type;
}
public int getIndiceMyMarker() {
	return indiceMyMarker;
}
public void setIndiceMyMarker(int indiceMyMarker) {
	this.indiceMyMarker = indiceMyMarker;
}
public LatLng getAncienLatLng() {
	return ancienLatLng;
}
public void setAncienLatLng(LatLng ancienLatLng) {
	this.ancienLatLng = ancienLatLng;
}
/**
 * Used for additions, where undo only needs the index of the slot to clear.
 */
public Historique(int type, int indiceMyMarker) {
	super();
	this.type = type;
	this.indiceMyMarker = indiceMyMarker;
}
public Historique(int type, int indiceMyMarker, LatLng ancienLatLng, Marker ancMarker) {
	super();
	this.type = type;
	this.ancienLatLng = ancienLatLng;
	this.ancMarker=ancMarker;
	this.indiceMyMarker = indiceMyMarker;
}
/**
 * @return the ancMarker
 */
public Marker getAncMarker() {
    return ancMarker;
}
/**
 * @param ancMarker the ancMarker to set
 */
public void setAncMarker(Marker ancMarker) {
    this.ancMarker = ancMarker;
}
 
  
}
