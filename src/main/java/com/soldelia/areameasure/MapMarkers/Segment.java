/*
 * Models a straight segment between two LatLng points, treating latitude as x and longitude as y
 * on a flat plane. estIntersection tests whether two such segments meet by intersecting their
 * lines and checking the bounding boxes.
 */
package com.soldelia.areameasure.MapMarkers;

import com.google.android.gms.maps.model.LatLng;

public class Segment {
	private LatLng p1, p2;
	/**
	 * Slope and intercept of longitude = a·latitude + b, set to 0 when both latitudes are equal.
	 * They reflect the constructor's points; setP1 and setP2 don't call lineEquation.
	 */
	private double a, b;
	public Segment(LatLng p1, LatLng p2) {
		super();
		this.p1 = p1;
		this.p2 = p2;
		lineEquation();
	}
	public void lineEquation(){
		if(p1.latitude==p2.latitude){
			this.a=0;
			this.b=0;
		}else{
		this.a=(p2.longitude-p1.longitude)/(p2.latitude-p1.latitude);
		this.b=p1.longitude-a*p1.latitude;
		}
	}
	public LatLng getP1() {
		return p1;
	}

	public void setP1(LatLng p1) {
		this.p1 = p1;
	}

	public LatLng getP2() {
		return p2;
	}
	public void setP2(LatLng p2) {
		this.p2 = p2;
	}
	/**
	 * Example: (0,0)-(2,2) against (0,2)-(2,0) gives a2=1, b2=0, a1=-1, b1=2, so Xc2=1 and Yc2=1,
	 * inside both boxes, which returns true. Two segments that both have equal-latitude ends
	 * return false.
	 */
	public static boolean estIntersection(Segment m1, Segment m2){
		double Xc2 = 0.0, Yc2 = 0.0;
		boolean d1, d2, d3, d4;
		d1 = d2 = d3 = d4 = false;
		double Xp11 = m1.p1.latitude;
		double Yp11 = m1.p1.longitude;
		double Xp12 = m1.p2.latitude;
		double Yp12 = m1.p2.longitude;

		double Xp21 = m2.p1.latitude;
		double Yp21 = m2.p1.longitude;
		double Xp22 = m2.p2.latitude;
		double Yp22 = m2.p2.longitude;

		// When one segment has equal-latitude ends, its x is put into the other line's equation.
		if (Xp11 == Xp12) {
			if (Xp21 == Xp22) {
				return false;
			} else {
				Xc2 = Xp11;
				Yc2 = (Yp21 - Yp22) / (Xp21 - Xp22) * (Xc2 - Xp21) + Yp21;
			}
		} else {
			if (Xp21 == Xp22) {
				Xc2 = Xp21;
				Yc2 = (Yp11 - Yp12) / (Xp11 - Xp12) * (Xc2 - Xp11) + Yp11;
			} else {
				double a1 = (Yp21 - Yp22) / (Xp21 - Xp22);
				double a2 = (Yp11 - Yp12) / (Xp11 - Xp12);
				double b1 = Yp21 - a1 * Xp21;
				double b2 = Yp11 - a2 * Xp11;
				// Parallel but separate lines give an infinite Xc2, which fails the box test
				// below.
				Xc2 = (b1 - b2) / (a2 - a1);
				// On the same line 0/0 gives NaN: test the start of their overlap instead.
				if (Double.isNaN(Xc2)) {
					Xc2 = Math.max(Math.min(Xp11, Xp12), Math.min(Xp21, Xp22));
				}
				Yc2 = a2 * Xc2 + b2;
			}
		}

		// the crossing point must lie within the bounding box of both segments
		d1 = (Yc2 > Yp21 && Yc2 > Yp22);
		d2 = (Yc2 < Yp21 && Yc2 < Yp22);
		d3 = (Yc2 > Yp11 && Yc2 > Yp12);
		d4 = (Yc2 < Yp11 && Yc2 < Yp12);
		boolean d5 = (Xc2 > Xp21 && Xc2 > Xp22);
		boolean d6 = (Xc2 < Xp21 && Xc2 < Xp22);
		boolean d7 = (Xc2 > Xp11 && Xc2 > Xp12);
		boolean d8 = (Xc2 < Xp11 && Xc2 < Xp12);
		// The comparisons are strict, so a point on a box edge counts as inside and segments
		// touching at an end count as intersecting.
		return !(d1 | d2 | d3 | d4 | d5 | d6 | d7 | d8);
	}
	
	

}
