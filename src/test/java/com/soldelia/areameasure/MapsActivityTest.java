/*
 * Drives MapsActivity by calling its map listener methods directly and clicking its buttons, then
 * checks forme, the marker titles and the two figure views. start builds a fresh activity before
 * each test. Shapes sit at latitude 0, where a degree of longitude is as long as one of latitude,
 * so a square with KM sides should measure 1 km² and each edit gives a round area.
 */
package com.soldelia.areameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The measuring screen, with the test playing the map host: it calls the listeners as the map would.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /** One km in degrees of latitude, as PolygonConvexe scales them. */
    static final double KM = 1 / 111.11;

    MapsActivity activity;

    @Before
    public void start() {
        // setup() runs the lifecycle through resume, so onCreate has run before any tap.
        activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
    }

    /** Taps the corners of a square of 1 km at latitude 0, longitude 0, counter-clockwise. */
    static void tapSquare(MapsActivity activity) {
        activity.onMapClick(new LatLng(0, 0));
        activity.onMapClick(new LatLng(0, KM));
        activity.onMapClick(new LatLng(KM, KM));
        activity.onMapClick(new LatLng(KM, 0));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Compares the computed area within 0.001 km² and checks that both views show forme's current
     * strings, which shows afficher ran after the change.
     */
    void assertFigures(double surface) {
        assertEquals(surface, activity.forme.getSurfacePolygon(), 0.001);
        assertEquals(activity.forme.getSurfacePolygonString(), text(R.id.surface));
        assertEquals(activity.forme.getPerimetrePolygonString(), text(R.id.perimetre));
    }

    @Test
    public void startShowsFiguresAndButtons() {
        for (int id : new int[] { R.id.map, R.id.surface, R.id.perimetre, R.id.undo, R.id.save, R.id.list, R.id.help }) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals("Undo", ((TextView) activity.findViewById(R.id.undo)).getText().toString());
    }

    @Test
    public void tapsMeasureASquare() {
        tapSquare(activity);
        assertEquals(4, activity.forme.size());
        for (Marker marker : activity.forme.getMarkers()) {
            assertEquals("Distance: 1.001 Km", marker.getTitle());
        }
        assertFigures(1);
        // The side titles and the total are rounded on their own, so the perimeter reads 4.003 Km
        // rather than 4 × 1.001.
        assertEquals("4.003 Km", text(R.id.perimetre));
    }

    @Test
    public void dragMovesThePoint() {
        tapSquare(activity);
        Marker marker = activity.forme.getMarkers()[2];
        activity.onMarkerDragStart(marker);
        // Corner 2 moves from (KM, KM) to (2KM, 2KM); by the shoelace formula, the shape (0,0),
        // (0,1), (2,2), (1,0) in km covers 2 km².
        marker.setPosition(new LatLng(2 * KM, 2 * KM));
        activity.onMarkerDragEnd(marker);
        assertEquals(new LatLng(2 * KM, 2 * KM), activity.forme.get(2).getLatLng());
        assertFigures(2);
    }

    @Test
    public void infoWindowTapDeletesThePoint() {
        tapSquare(activity);
        Marker marker = activity.forme.getMarkers()[3];
        // Deleting corner (KM, 0) leaves the triangle (0,0), (0,KM), (KM,KM), half of the square.
        activity.onInfoWindowClick(marker);
        assertEquals(3, activity.forme.size());
        assertEquals(-1, java.util.Arrays.asList(activity.forme.getMarkers()).indexOf(marker));
        assertFigures(0.5);
    }

    @Test
    public void undoTakesBackAddDeleteAndDrag() {
        activity.onMapClick(new LatLng(0, 0));
        activity.onMapClick(new LatLng(KM, KM));
        activity.findViewById(R.id.undo).performClick();
        assertEquals(new LatLng(0, 0), activity.forme.get(0).getLatLng());
        activity.findViewById(R.id.undo).performClick();
        assertEquals(0, activity.forme.size());

        tapSquare(activity);
        // A fifth point outside the square; one undo must bring back exactly the square.
        activity.onMapClick(new LatLng(0.5 * KM, 3 * KM));
        activity.findViewById(R.id.undo).performClick();
        assertEquals(4, activity.forme.size());
        assertFigures(1);

        activity.onInfoWindowClick(activity.forme.getMarkers()[3]);
        activity.findViewById(R.id.undo).performClick();
        assertEquals(4, activity.forme.size());
        assertFigures(1);

        Marker marker = activity.forme.getMarkers()[2];
        LatLng before = marker.getPosition();
        activity.onMarkerDragStart(marker);
        marker.setPosition(new LatLng(3 * KM, 3 * KM));
        activity.onMarkerDragEnd(marker);
        // With the corner at (3KM, 3KM) the area is about 3 km², so this proves the drag changed
        // it before the undo.
        assertNotEquals(1, activity.forme.getSurfacePolygon(), 0.1);
        activity.findViewById(R.id.undo).performClick();
        assertEquals(before, activity.forme.get(2).getLatLng());
        // The marker object itself must move back, not only the point stored in forme.
        assertEquals(before, marker.getPosition());
        assertFigures(1);
    }

    @Test
    public void helpOpensItsDialog() {
        activity.findViewById(R.id.help).performClick();
        // Runs pending main-looper work before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("help", shadowOf(dialog).getTitle().toString());
    }
}
