/*
 * Adds a shape's stored identity (row id, label and save time) to the marker polygon. id stays 0
 * until DAOForme.insert's result is set on it, and findAll fills all three from a forme row.
 */
package com.soldelia.areameasure.metier;

import com.soldelia.areameasure.MapMarkers.MyMarker;
import com.soldelia.areameasure.MapMarkers.PolygonConvexe;

import java.util.Date;

/**
 * A saved shape: the polygon with its id, name and date.
 */
public class Forme extends PolygonConvexe<MyMarker> {
	private int id;
	private String libelle;
	private Date date;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
