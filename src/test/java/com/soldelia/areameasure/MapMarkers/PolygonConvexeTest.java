/*
 * Checks PolygonConvexe and Segment without the map: where an added point lands, each case of the
 * segment crossing test, the area of a 1 km square, and when the figure strings switch from metres
 * to kilometres.
 */
package com.soldelia.areameasure.MapMarkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PolygonConvexeTest {

    /**
     * Reads eight numbers as two segments, latitude then longitude: (c0, c1)–(c2, c3) against (c4,
     * c5)–(c6, c7).
     */
    static boolean crosses(double... c) {
        return Segment.estIntersection(new Segment(new LatLng(c[0], c[1]), new LatLng(c[2], c[3])),
                new Segment(new LatLng(c[4], c[5]), new LatLng(c[6], c[7])));
    }

    @Test
    public void pointWhoseEdgesCrossGoesIntoThatEdge() {
        PolygonConvexe<MyMarker> polygon = new PolygonConvexe<>();
        polygon.addAll(Arrays.asList(new MyMarker(new LatLng(0, 0)), new MyMarker(new LatLng(0, 2)),
                new MyMarker(new LatLng(2, 2)), new MyMarker(new LatLng(2, 0))));
        // (-1, 1) lies beyond the edge (0, 0)–(0, 2), so it is expected between those corners at
        // index 1, pushing (0, 2) to index 2 rather than landing at the end.
        polygon.add(new MyMarker(new LatLng(-1, 1)));
        assertEquals(new LatLng(-1, 1), polygon.get(1).getLatLng());
        assertEquals(new LatLng(0, 2), polygon.get(2).getLatLng());
        assertEquals(5, polygon.size());
    }

    @Test
    public void intersectionBranches() {
        assertTrue("general crossing", crosses(0, 0, 2, 2, 0, 2, 2, 0));
        assertTrue("first at constant latitude", crosses(1, 0, 1, 2, 0, 1, 2, 1));
        assertTrue("second at constant latitude", crosses(0, 1, 2, 1, 1, 0, 1, 2));
        // Two segments along latitude 1 that overlap from longitude 1 to 2 are expected not to
        // count as crossing.
        assertFalse("both at constant latitude", crosses(1, 0, 1, 2, 1, 1, 1, 3));
        // The two lines meet at (1.5, 1.5), past the end of both segments.
        assertFalse("lines cross outside the segments", crosses(0, 0, 1, 1, 0, 3, 1, 2));
        assertTrue("touch at an end", crosses(0, 0, 1, 1, 1, 1, 2, 0));
    }

    @Test
    public void squareOfOneKmMeasuresOneKm2() {
        // km is one kilometre in degrees of latitude; dividing by cos(48.85°) makes the east–west
        // side one kilometre too.
        double lat = 48.85, lng = 2.35, km = 1 / 111.11, dLng = km / Math.cos(Math.toRadians(lat));
        PolygonConvexe<MyMarker> polygon = new PolygonConvexe<>();
        polygon.addAll(Arrays.asList(new MyMarker(new LatLng(lat, lng)), new MyMarker(new LatLng(lat, lng + dLng)),
                new MyMarker(new LatLng(lat + km, lng + dLng)), new MyMarker(new LatLng(lat + km, lng))));
        assertEquals(1, polygon.calculSurface(), 0.001);
    }

    @Test
    public void figuresSwitchFromMetresToKm() {
        PolygonConvexe<MyMarker> polygon = new PolygonConvexe<>();
        polygon.setSurfacePolygon(0.5);
        polygon.setPerimetrePolygon(1);
        assertEquals("500000 m\u00B2", polygon.getSurfacePolygonString());
        assertEquals("1000 m", polygon.getPerimetrePolygonString());
        polygon.setSurfacePolygon(2.5);
        polygon.setPerimetrePolygon(1.23456);
        assertEquals("2.5 Km\u00B2", polygon.getSurfacePolygonString());
        assertEquals("1.235 Km", polygon.getPerimetrePolygonString());
    }
}
