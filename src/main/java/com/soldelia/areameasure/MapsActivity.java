/*
 * Turns map taps into a measured shape. Each tap puts a draggable marker on the map and hands it
 * to forme. A drag moves a point, and a tap on a marker's info window deletes it. After every
 * change, afficher copies forme's area and perimeter strings into the two text views. The
 * listeners are only attached once onMapReady hands over the map. ListMapActivity's chosen shape
 * comes back through onActivityResult, which replays its stored points as taps.
 */
package com.soldelia.areameasure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.soldelia.areameasure.MapMarkers.MyMarker;
import com.soldelia.areameasure.adpater.ListMapActivity;
import com.soldelia.areameasure.boite.MyAlertDialog;
import com.soldelia.areameasure.boite.MySaveDialog;
import com.soldelia.areameasure.dao.DAOForme;
import com.soldelia.areameasure.metier.Forme;
import com.soldelia.areameasure.metier.Parametre;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

/**
 * The map: each tap adds a point of the current shape, whose area and perimeter are shown.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerDragListener, GoogleMap.OnInfoWindowClickListener {

    private GoogleMap mMap;
    /**
     * Package-visible because the tests read it; onActivityResult swaps in a new Forme, so no
     * other object should hold on to the old one.
     */
    Forme forme = new Forme();
    /**
     * Where the dragged marker stood when the drag began; only meaningful between
     * onMarkerDragStart and onMarkerDragEnd, which passes it on to forme.setMarker.
     */
    private LatLng positionDebut;
    private TextView surfaceView;
    private TextView perimetreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // saveMyMarker appends each picture's file name directly to this folder, which is why the
        // path ends in "/".
        Parametre.pathName = getExternalFilesDir(null) + "/";
        surfaceView = findViewById(R.id.surface);
        perimetreView = findViewById(R.id.perimetre);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // mMap stays null until onMapReady runs; the listeners are attached there, not here.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(this);
        mMap.setOnMarkerDragListener(this);
        mMap.setOnInfoWindowClickListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Draggable so the drag callbacks fire for it; "--" is only the starting title, and
        // tapsMeasureASquare expects each title to read a side length once the square is complete.
        Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).draggable(true).title("--"));
        // forme.add decides where the point goes; in PolygonConvexeTest a point is inserted into
        // an edge rather than appended, so indices in forme need not follow tap order.
        forme.add(new MyMarker(marker));
        afficher();
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        positionDebut = marker.getPosition();
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The point is found by the marker object itself, since its position has already changed;
        // the old position is passed along with the new one.
        forme.setMarker(indice(marker), marker.getPosition(), marker, positionDebut, marker);
        afficher();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The point leaves forme first and then the marker leaves the map, so afficher shows the
        // figures without it.
        forme.remove(forme.get(indice(marker)));
        marker.remove();
        afficher();
    }

    private int indice(Marker marker) {
        // indexOf compares with equals against forme's current marker array, giving the marker's
        // index in the shape or -1 when it is not part of it.
        return Arrays.asList(forme.getMarkers()).indexOf(marker);
    }

    private void afficher() {
        surfaceView.setText(forme.getSurfacePolygonString());
        perimetreView.setText(forme.getPerimetrePolygonString());
    }

    public void undo(View view) {
        // Undo lives in forme, which is given the map; undoTakesBackAddDeleteAndDrag checks that
        // it reverts a tap, a deletion and a drag, moving the dragged marker back too.
        forme.historique(mMap);
        afficher();
    }

    public void save(View view) {
        // The dialog is handed this activity; in SaveListShareTest its positive button stores the
        // shape under the typed name.
        new MySaveDialog(this, getLayoutInflater().inflate(R.layout.save_dialog, null), this).show();
    }

    public void list(View view) {
        startActivityForResult(new Intent(this, ListMapActivity.class), 1);
    }

    public void help(View view) {
        new MyAlertDialog(this, getLayoutInflater().inflate(R.layout.help_view, null)).show();
    }

    /**
     * Stores the current shape under this name and writes the map's picture under its id.
     */
    public void saveMyMarker(String libelle) {
        // The name may be an empty string, as one test saves.
        forme.setLibelle(libelle);
        forme.setDate(new Date());
        // The new row id is kept in forme and captured as a final local for the callback, since
        // the picture file is named after it.
        final int id = new DAOForme(this).insert(forme);
        forme.setId(id);
        // In the Maps library the snapshot arrives later through the callback, so the row and its
        // points are already stored when the picture is written.
        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                // Try-with-resources closes the stream whether or not compress succeeds;
                // tapOnThePictureShares expects the share to attach a file of exactly this name.
                try (FileOutputStream out = new FileOutputStream(Parametre.pathName + "pict_areameasue_" + id + ".jpeg")) {
                    snapshot.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    // A failed write is only logged; the row and its points stay saved without a
                    // picture.
                    Log.e("MapsActivity", "picture not written", e);
                }
            }
        });
    }

    /**
     * Replaces the shape on the map with the one chosen in ListMapActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving the list with Back, keeps the current shape.
        if (resultCode == RESULT_OK) {
            // The old markers come off the map before forme is replaced, since afterwards nothing
            // refers to them.
            for (Marker marker : forme.getMarkers()) {
                marker.remove();
            }
            forme = new Forme();
            // Replaying each stored point through onMapClick rebuilds markers, order and figures
            // as if tapped, so the stored surface and perimeter are not used here; a missing "_id"
            // gives -1, which matches no row and leaves an empty shape.
            for (LatLng point : new DAOForme(this).findPoints(data.getIntExtra("_id", -1))) {
                onMapClick(point);
            }
            // Needed for a shape with no points, where onMapClick never ran and the views would
            // keep the old figures.
            afficher();
        }
    }
}
