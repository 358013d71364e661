/*
 * Opens areameasure.db at schema version 1 and creates both tables on first open only. A point row
 * refers to its shape just by the id_forme value, with no declared key or foreign key.
 */
package com.soldelia.areameasure.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The shapes (table forme) and their points in order (table polygonconvexe, latitude and longitude
 * first).
 */
public class Data_Base extends SQLiteOpenHelper {

    public Data_Base(Context context) {
        super(context, "areameasure.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE forme (id INTEGER PRIMARY KEY AUTOINCREMENT, libelle TEXT, date INTEGER,"
                + " surface REAL, perimetre REAL)");
        db.execSQL("CREATE TABLE polygonconvexe (latitude REAL, longitude REAL, id_forme INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
