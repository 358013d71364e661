/*
 * Saves shapes and reads them back through Data_Base. insert writes one forme row and then one
 * polygonconvexe row per point. findAll reads the forme rows only, and findPoints reads one
 * shape's points in stored order. Each method closes the helper before returning.
 */
package com.soldelia.areameasure.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.soldelia.areameasure.MapMarkers.MyMarker;
import com.soldelia.areameasure.metier.Forme;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stores and reads the saved shapes.
 */
public class DAOForme {

    private Data_Base data_base;

    public DAOForme(Context context) {
        data_base = new Data_Base(context);
    }

    /**
     * Stores the shape, its figures and its points in order; returns the new id.
     */
    public int insert(Forme forme) {
        SQLiteDatabase db = data_base.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("libelle", forme.getLibelle());
        // Stored as epoch milliseconds; the date must be set first, as getTime on null throws.
        values.put("date", forme.getDate().getTime());
        // The figures are stored as computed at save time, and findAll returns them without
        // recomputing.
        values.put("surface", forme.getSurfacePolygon());
        values.put("perimetre", forme.getPerimetrePolygon());
        // SQLiteDatabase.insert returns the new rowid, which is the id column here, or -1 if the
        // row could not be inserted.
        int id = (int) db.insert("forme", null, values);
        // Points are inserted in the shape's iteration order, which findPoints restores by rowid.
        for (MyMarker point : forme) {
            values = new ContentValues();
            values.put("latitude", point.getLatLng().latitude);
            values.put("longitude", point.getLatLng().longitude);
            values.put("id_forme", id);
            db.insert("polygonconvexe", null, values);
        }
        data_base.close();
        return id;
    }

    /**
     * Every shape, oldest first, with its stored area and perimeter; the points are not read.
     */
    public List<Forme> findAll() {
        List<Forme> formes = new ArrayList<>();
        // ids come from AUTOINCREMENT, so ORDER BY id lists the shapes in save order.
        Cursor cursor = data_base.getReadableDatabase().rawQuery(
                "SELECT id, libelle, date, surface, perimetre FROM forme ORDER BY id", null);
        while (cursor.moveToNext()) {
            Forme forme = new Forme();
            forme.setId(cursor.getInt(0));
            forme.setLibelle(cursor.getString(1));
            forme.setDate(new Date(cursor.getLong(2)));
            forme.setSurfacePolygon(cursor.getDouble(3));
            forme.setPerimetrePolygon(cursor.getDouble(4));
            formes.add(forme);
        }
        cursor.close();
        data_base.close();
        return formes;
    }

    /**
     * The points of one shape, in the order they were stored.
     */
    public List<LatLng> findPoints(int id) {
        List<LatLng> points = new ArrayList<>();
        // polygonconvexe has no key of its own, so rowid, which grows as rows are added, gives
        // back insert order; an unknown id yields an empty list.
        Cursor cursor = data_base.getReadableDatabase().rawQuery(
                "SELECT latitude, longitude FROM polygonconvexe WHERE id_forme = ? ORDER BY rowid",
                new String[] { String.valueOf(id) });
        while (cursor.moveToNext()) {
            points.add(new LatLng(cursor.getDouble(0), cursor.getDouble(1)));
        }
        cursor.close();
        data_base.close();
        return points;
    }
}
