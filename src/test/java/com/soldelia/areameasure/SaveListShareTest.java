/*
 * Runs save, list, reopen and share end to end against the app's real SQLite database and picture
 * folder, starting each from MapsActivity's buttons. saveATriangle taps TRIANGLE and saves it as
 * "Field" before each test. Later tests expect that shape at id 1, so each test starts with no
 * stored shape. openList catches the intent the list button starts, builds ListMapActivity from it
 * and lays out its list so the first card exists. Results go back to MapsActivity through
 * receiveResult.
 */
package com.soldelia.areameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.soldelia.areameasure.MapMarkers.MyMarker;
import com.soldelia.areameasure.MapMarkers.PolygonConvexe;
import com.soldelia.areameasure.adpater.LesRequettes;
import com.soldelia.areameasure.adpater.ListMapActivity;
import com.soldelia.areameasure.dao.DAOForme;
import com.soldelia.areameasure.metier.Forme;
import com.soldelia.areameasure.metier.Parametre;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Save, list, reopen and share, each from MapsActivity's buttons as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveListShareTest {

    /**
     * A right triangle with legs of 0.01 degrees near latitude 48.86.
     */
    static final LatLng[] TRIANGLE = { new LatLng(48.8566, 2.3522), new LatLng(48.8666, 2.3522),
            new LatLng(48.8566, 2.3622) };

    MapsActivity maps;
    Intent listIntent;

    @Before
    public void saveATriangle() {
        maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        for (LatLng point : TRIANGLE) {
            maps.onMapClick(point);
        }
        save("Field");
    }

    void save(String name) {
        maps.findViewById(R.id.save).performClick();
        // The save button opens the naming dialog, found here as the latest AlertDialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.zoneLibelle)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work posted by the positive button finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ListMapActivity openList() {
        maps.findViewById(R.id.list).performClick();
        // The started activity is recorded, not launched; listIntent is kept so receiveResult can
        // answer this same request.
        listIntent = shadowOf(maps).getNextStartedActivityForResult().intent;
        ListMapActivity list = Robolectric.buildActivity(ListMapActivity.class, listIntent).setup().get();
        RecyclerView rv = list.findViewById(R.id.lstForme);
        // A RecyclerView makes item views only when laid out, so without this measure and layout
        // the card views below would not be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void saveStoresRowPointsAndPicture() {
        // A second save under an empty name, which findAll must list after Field since it orders
        // by id.
        save("");
        List<Forme> formes = new DAOForme(maps).findAll();
        assertEquals(2, formes.size());
        assertEquals("Field", formes.get(0).getLibelle());
        assertEquals("", formes.get(1).getLibelle());
        // A tolerance of 1e-12 means the stored figures must be the very values the shape
        // computed.
        assertEquals(maps.forme.getSurfacePolygon(), formes.get(0).getSurfacePolygon(), 1e-12);
        assertEquals(maps.forme.getPerimetrePolygon(), formes.get(0).getPerimetrePolygon(), 1e-12);
        List<LatLng> points = new DAOForme(maps).findPoints(formes.get(0).getId());
        for (int i = 0; i < 3; i++) {
            assertEquals(maps.forme.get(i).getLatLng(), points.get(i));
        }
        // The snapshot must have been written under the same id as the row.
        assertTrue(new File(Parametre.pathName + "pict_areameasue_" + formes.get(0).getId() + ".jpeg").length() > 0);
    }

    @Test
    public void listShowsTheCard() {
        ListMapActivity list = openList();
        assertEquals("1", ((TextView) list.findViewById(R.id.forme_id)).getText().toString());
        // The name is expected with a leading space.
        assertEquals(" Field", ((TextView) list.findViewById(R.id.forme_libelle)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) list.findViewById(R.id.forme_date)).getText().toString());
        assertEquals(maps.forme.getSurfacePolygonString(), ((TextView) list.findViewById(R.id.valarea)).getText().toString());
        assertEquals(maps.forme.getPerimetrePolygonString(),
                ((TextView) list.findViewById(R.id.valperimeter)).getText().toString());
        assertEquals(list.getResources().getColor(R.color.colorPrimary02),
                ((ColorDrawable) list.findViewById(R.id.cardViewModule).getBackground()).getColor());
    }

    @Test
    public void tapOnTheNameReopensTheShape() {
        String surface = maps.forme.getSurfacePolygonString();
        String perimetre = maps.forme.getPerimetrePolygonString();
        // An extra point changes the current shape, so reopening must discard it and go back to
        // three points.
        maps.onMapClick(new LatLng(48.9, 2.4));
        ListMapActivity list = openList();
        // Tapping the name is expected to finish the list with the chosen id in "_id".
        list.findViewById(R.id.forme_libelle).performClick();
        assertTrue(list.isFinishing());
        assertEquals(1, shadowOf(list).getResultIntent().getIntExtra("_id", -1));
        // Hands the list's result to onActivityResult as the system would.
        shadowOf(maps).receiveResult(listIntent, Activity.RESULT_OK,
                shadowOf(list).getResultIntent());
        assertEquals(3, maps.forme.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(TRIANGLE[i], maps.forme.getMarkers()[i].getPosition());
        }
        // The reopened shape must show the same strings as before the extra tap.
        assertEquals(surface, ((TextView) maps.findViewById(R.id.surface)).getText().toString());
        assertEquals(perimetre, ((TextView) maps.findViewById(R.id.perimetre)).getText().toString());
    }

    @Test
    public void tapOnThePictureShares() {
        ListMapActivity list = openList();
        list.findViewById(R.id.imageView).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // The share goes through a chooser, with the actual share intent carried in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Field") && text.contains(maps.forme.getPerimetrePolygonString())
                && text.contains(maps.forme.getSurfacePolygonString()));
        // The attached file must be the picture saveMyMarker wrote for id 1.
        assertEquals(Uri.fromFile(new File(Parametre.pathName + "pict_areameasue_1.jpeg")),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void getAllPointsReadsStoredPointsWithTheirDecimals() {
        PolygonConvexe<MyMarker> points = new LesRequettes(maps).getAllPoints();
        assertEquals(3, points.size());
        for (int i = 0; i < 3; i++) {
            // contains relies on MyMarker equality, so this passes only when the read coordinates
            // match the saved doubles exactly.
            assertTrue(points.contains(new MyMarker(TRIANGLE[i])));
        }
    }
}
