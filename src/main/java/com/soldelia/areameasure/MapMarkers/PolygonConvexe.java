/*
 * Keeps an ordered ring of map points as polygon vertices and caches its area in km² and its
 * perimeter in km. Each add, remove or move recomputes those values and pushes a Historique
 * record, and historique(map) pops the newest record and reverts it. While an undo runs,
 * annulationEnCours stops the edit methods it calls from logging again. When adding a point would
 * cross the ring, Segment.estIntersection finds the edge, and the point goes inside that edge
 * instead of at the end. Perimeter passes also title each marker with the length of its outgoing
 * edge.
 */
package com.soldelia.areameasure.MapMarkers;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PolygonConvexe<T> extends ArrayList<MyMarker> {

	/**
	 * 111.11 km per degree of latitude. calculSurface also uses it per degree of longitude, scaled
	 * by cos(latitude).
	 */
	private static final double DEGREE_latitude_to_KILOMETRE = 111.11;
	private static final double MileToMetre = 1609.344;

	private double surfacePolygon;
	private double perimetrePolygon;
	/**
	 * True only inside historique, so the remove and setMarker calls made while reverting add no
	 * new records.
	 */
	private boolean annulationEnCours = false;
	private List<Historique> allHistorique = new ArrayList<Historique>();
	/**
	 * Index i of the edge (i, i+1) that estcroise found crossed; the new point goes into slot i+1.
	 * A value of -1 means none was found.
	 */
	private int indiceDegalage = -1;

	@Override
	public boolean add(MyMarker myPoint) {
		annulationEnCours = false;
		indiceDegalage = -1;
		// With 0 or 1 points there are no edges to cross, so the point is appended and no area is
		// computed.
		if (this.size() > 1) {
			// Example: for [A,B,C], if estcroise reports edge 0, decaler gives [A,p,B,C] and the
			// record stores index 1, the slot an undo must clear.
			if (this.estcroise(myPoint)) {
				this.decaler(myPoint);
				allHistorique.add(new Historique(0, indiceDegalage + 1));
				this.surfacePolygon = this.calculSurface();
				this.perimetrePolygon = this.calculPerimetre();

				return true;
			} else {
				super.add(myPoint);
				allHistorique.add(new Historique(0, this.size() - 1));
				this.surfacePolygon = this.calculSurface();
				this.perimetrePolygon = this.calculPerimetre();
				return true;
			}
		} else {
			boolean v = super.add(myPoint);
			allHistorique.add(new Historique(0, this.size() - 1));
			// With two points the closing edge is also counted, so the perimeter is twice their
			// distance.
			if (this.size() > 1) {
				this.perimetrePolygon = this.calculPerimetre();
			}

			return v;
		}

	}

	@Override
	public MyMarker remove(int indice) {
		this.surfacePolygon = 0;
		this.perimetrePolygon = 0;
		if (!annulationEnCours) {
			// The record is taken before super.remove, while get(indice) still returns the element
			// being removed.
			allHistorique.add(new Historique(1, indice, this.get(indice).getLatLng(), this.get(indice).getMarker()));
		}
		MyMarker obj = super.remove(indice);
		// Three or more points give both values, two give only the perimeter, and fewer leave both
		// at 0.
		if (this.size() > 2) {
			this.surfacePolygon = this.calculSurface();
			this.perimetrePolygon = this.calculPerimetre();
		} else {
			if (this.size() == 2) {
				this.perimetrePolygon = this.calculPerimetre();
			}
		}

		return obj;

	}

	@Override
	public boolean remove(Object o) {
		if (o instanceof MyMarker) {
			MyMarker m = (MyMarker) o;
			// Finds the index by map marker through Marker.equals, or -1 if absent, and needs
			// every element to hold a non-null marker. The removal itself matches by position
			// through MyMarker.equals.
			int po = this.existeMarker(m);
			if (!annulationEnCours) {
				allHistorique.add(new Historique(1, po, m.getLatLng(), m.getMarker()));

			}
			this.surfacePolygon = 0;
			this.perimetrePolygon = 0;

			super.remove(o);
			if (this.size() > 2) {
				this.surfacePolygon = this.calculSurface();
				this.perimetrePolygon = this.calculPerimetre();
			} else {
				if (this.size() == 2) {
					this.perimetrePolygon = this.calculPerimetre();
				}
			}
			return true;
		} else {
			return false;
		}

	}

	// inserts p right after indiceDegalage, shifting the following markers
	private void decaler(MyMarker p) {
		// Appending grows the list by one. The loop then shifts each element from the end down to
		// slot indiceDegalage+2 one step right. Example with [A,B,C] and 0: [A,B,C,p], then
		// [A,B,B,C], then p goes into slot 1.
		super.add(p);
		for (int i = this.size() - 1; i > this.indiceDegalage + 1; i--) {
			set(i, this.get(i - 1));

		}
		set(indiceDegalage + 1, p);
	}

	/**
	 * c1 and c2 are the two edges p would form if appended, one to the last point and one to the
	 * first. The scan covers edges (i, i+1) but not the closing edge, and stops at the first edge
	 * both of them cross.
	 */
	private boolean estcroise(MyMarker m) {
		Segment c2 = new Segment(this.get(0).latLng, m.latLng);
		Segment c1 = new Segment(this.get(this.size() - 1).latLng, m.latLng);
		boolean croiseFin, croiseDebut;
		for (int i = 0; i < this.size() - 1; i++) {
			int j = i + 1;
			Segment c = new Segment(this.get(i).latLng, this.get(j).latLng);
			croiseFin = Segment.estIntersection(c, c1);
			croiseDebut = Segment.estIntersection(c, c2);
			if (croiseFin && croiseDebut) {
				Log.i("TAG", "estIntersection debut et fin  indice: (" + i + "," + j + ")");
				indiceDegalage = i;
				return true;
			} else {
				if (croiseDebut) {
					Log.i("TAG", "estIntersection debut  indice: (" + i + ")");
				}
				if (croiseFin) {
					Log.i("TAG", "estIntersection  fin  indice: (" + j + ")");
				}
			}
		}
		return false;
	}

	/**
	 * Sums edge lengths in km, closing edge included, and titles each element that has a map
	 * marker with its outgoing edge.
	 */
	public double calculPerimetre() {
		// Needs at least one element; on an empty list get(-1) throws.
		double s = 0;

		for (int i = 0; i < this.size() - 1; i++) {
			LatLng l1 = this.get(i).latLng;
			LatLng l2 = this.get(i + 1).latLng;

			double e = this.distance_Between_LatLong(l1.latitude, l1.longitude, l2.latitude, l2.longitude);
			// Element i gets the length of edge i to i+1, and the closing edge titles the last
			// element.
			this.setTitre(i, e);

			s = s + e;

		}

		LatLng l1 = this.get(this.size() - 1).latLng;
		LatLng l2 = this.get(0).latLng;

		double e = this.distance_Between_LatLong(l1.latitude, l1.longitude, l2.latitude, l2.longitude);
		this.setTitre(this.size() - 1, e);
		s = s + e;
		return s;
	}

	/**
	 * Values above 1 km show in km, the rest in metres, with up to three decimals. Examples: 2.5
	 * gives "2.5 Km" and 0.25 gives "250 m"; exactly 1 gives "1000 m".
	 */
	public void setTitre(int i, double dis) {
		DecimalFormat df = new DecimalFormat("###.###");
		String s = null;
		if (dis > 1) {
			s = df.format(dis) + " Km";
		} else {
			dis = dis * 1000;
			s = df.format(dis) + " m";

		}
		if (this.get(i).getMarker() != null) {
			this.get(i).getMarker().setTitle("Distance: " + s);
		}
	}

	/**
	 * Spherical law of cosines on a 6371.01 km radius, giving km. Example: 1° of latitude apart on
	 * one meridian gives 0.017453 rad × 6371.01 ≈ 111.2 km.
	 */
	public double distance_Between_LatLong(double lat1, double lng1, double lat2, double lng2) {

		double earthRadius = 6371.01;// kilometres (or 3958.75 miles)
		lat1 = Math.toRadians(lat1);
		lng1 = Math.toRadians(lng1);
		lat2 = Math.toRadians(lat2);
		lng2 = Math.toRadians(lng2);

		return Math.acos(
				Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng1 - lng2))
				* earthRadius;
	}

	/**
	 * Shoelace formula on points projected to x = lat×111.11 and y = lng×111.11×cos(lat), in km.
	 * The first two steps add x_i·y_{i+1} around the ring, the last two subtract x_i·y_{i-1}, and
	 * half the absolute sum is km². Example: (0,0), (1,0), (0,1) gives 111.11²/2 ≈ 6172.7 km².
	 */
	public double calculSurface() {
		double s = 0;
		// i is advanced inside the body so l1 and l2 are consecutive points.
		for (int i = 0; i < this.size() - 1;) {
			LatLng l1 = this.get(i).latLng;
			i++;
			LatLng l2 = this.get(i).latLng;
			s = s + l1.latitude * DEGREE_latitude_to_KILOMETRE
					* (DEGREE_latitude_to_KILOMETRE * l2.longitude * Math.cos(Math.toRadians(l2.latitude)));

		}
		LatLng l1 = this.get(this.size() - 1).latLng;
		LatLng l2 = this.get(0).latLng;
		s = s + l1.latitude * DEGREE_latitude_to_KILOMETRE
				* (DEGREE_latitude_to_KILOMETRE * l2.longitude * Math.cos(Math.toRadians(l2.latitude)));

		for (int i = 1; i < this.size(); i++) {
			l1 = this.get(i).latLng;
			l2 = this.get(i - 1).latLng;
			s = s - l1.latitude * DEGREE_latitude_to_KILOMETRE
					* (DEGREE_latitude_to_KILOMETRE * l2.longitude * Math.cos(Math.toRadians(l2.latitude)));
		}
		l1 = this.get(0).latLng;
		l2 = this.get(this.size() - 1).latLng;
		s = s - l1.latitude * DEGREE_latitude_to_KILOMETRE
				* (DEGREE_latitude_to_KILOMETRE * l2.longitude * Math.cos(Math.toRadians(l2.latitude)));

		s = Math.abs(s) / 2;
		return s;
		// formule aire de polygone //

	}

	public double getSurfacePolygon() {
		return surfacePolygon;
	}

	/**
	 * Area above 1 km² shows in km², otherwise it is scaled by 10^6 to m². Example: 0.0025 gives
	 * "2500 m²".
	 */
	public String getSurfacePolygonString() {
		DecimalFormat df = new DecimalFormat("###.###");
		String s = null;
		if (surfacePolygon > 1) {
			s = df.format(surfacePolygon) + " Km\u00B2";
		} else {
			s = df.format(surfacePolygon * 1000000) + " m\u00B2";
		}
		return s;
	}

	public void setSurfacePolygon(double surfacePolygon) {
		this.surfacePolygon = surfacePolygon;
	}

	public double getPerimetrePolygon() {
		return perimetrePolygon;
	}

	/**
	 * Example: 0.35 km gives "350 m".
	 */
	public String getPerimetrePolygonString() {
		DecimalFormat df = new DecimalFormat("###.###");
		String s = null;
		if (perimetrePolygon > 1) {
			s = df.format(perimetrePolygon) + " Km";
		} else {
			s = df.format(perimetrePolygon * 1000) + " m";
		}

		return s;
	}

	public void setPerimetrePolygon(double perimetrePolygon) {
		this.perimetrePolygon = perimetrePolygon;
	}

	public Marker[] getMarkers() {
		// An entry is null for any element built from a bare LatLng.
		Marker[] listMarkers = new Marker[this.size()];
		for (int i = 0; i < this.size(); i++) {
			listMarkers[i] = this.get(i).getMarker();
		}
		return listMarkers;
	}

	/**
	 * Changes position and marker in place and records the old ones as type 2, except during an
	 * undo. Needs a non-empty list because both values are recomputed.
	 */
	public void setMarker(int i, LatLng ln, Marker newMarker, LatLng AncienLng, Marker ancienMarker) {
		this.get(i).setLatLng(ln);
		this.get(i).setMarker(newMarker);
		if (!annulationEnCours) {

			allHistorique.add(new Historique(2, i, AncienLng, ancienMarker));
		}
		this.surfacePolygon = this.calculSurface();
		this.perimetrePolygon = this.calculPerimetre();
	}

	/**
	 * Each call reverts only the newest record; it does nothing on an empty history.
	 */
	public void historique(GoogleMap mMap) {
		annulationEnCours = true;
		if (allHistorique.size() > 0) {
			int indice = allHistorique.size() - 1;
			switch (allHistorique.get(indice).getType()) {
			case 0: {
				int i = allHistorique.get(indice).getIndiceMyMarker();
				allHistorique.remove(indice);
				// The map marker is taken off before remove(i), which itself resets and recomputes
				// area and perimeter.
				this.get(i).getMarker().remove();
				this.remove(i);
				if (this.size() > 1) {
					this.perimetrePolygon = this.calculPerimetre();
				}
				if (this.size() > 2) {
					this.surfacePolygon = this.calculSurface();
				}

			}
				break;
			case 1: {
				// addIndice reads the record, so it is popped only after addIndice returns.
				addIndice(indice, mMap);
				allHistorique.remove(indice);
			}
				break;
			case 2: {
				LatLng ln = allHistorique.get(indice).getAncienLatLng();
				Marker mm = allHistorique.get(indice).getAncMarker();
				// Both the recorded old marker and the current one are moved back, then the stored
				// position is restored.
				mm.setPosition(ln);
				int i = allHistorique.get(indice).getIndiceMyMarker();
				this.get(i).getMarker().setPosition(ln);
				this.get(i).setLatLng(ln);
				allHistorique.remove(indice);
				if (this.size() > 1) {
					this.perimetrePolygon = this.calculPerimetre();
				}
				if (this.size() > 2) {
					this.surfacePolygon = this.calculSurface();
				}
			}
				break;
			default:
				break;
			}

		}
		// Cleared so that later user edits are recorded again.
		annulationEnCours = false;

	}

	/**
	 * Re-inserts a removed point the same way add does, but pushes no record. It uses a new
	 * draggable marker titled "--" instead of the stored one.
	 */
	private boolean addIndice(int indice, GoogleMap mMap) {
		LatLng ln = allHistorique.get(indice).getAncienLatLng();
		Marker m = mMap.addMarker(new MarkerOptions().position(ln).draggable(true).title("--"));

		// The Marker constructor also raises the shared nbMarquer counter.
		MyMarker myMarker = new MyMarker(m);
		indiceDegalage = allHistorique.get(indice).getIndiceMyMarker();

		if (this.size() > 1) {
			if (this.estcroise(myMarker)) {
				this.decaler(myMarker);
				this.surfacePolygon = this.calculSurface();
				this.perimetrePolygon = this.calculPerimetre();
				return true;
			} else {
				super.add(myMarker);
				this.surfacePolygon = this.calculSurface();
				this.perimetrePolygon = this.calculPerimetre();
				return true;
			}
		} else {
			boolean v = super.add(myMarker);
			if (this.size() > 1) {
				this.perimetrePolygon = this.calculPerimetre();
			}

			return v;
		}
	}

	private int existeMarker(MyMarker m) {
		for (int i = 0; i < this.size(); i++) {
			if (this.get(i).getMarker().equals(m.getMarker())) {
				return i;
			}
		}
		return -1;
	}

	public int getNbHistorique() {
		return allHistorique.size();
	}

}
