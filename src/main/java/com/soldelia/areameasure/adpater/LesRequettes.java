/*
 * Reads every row of the polygonconvexe table into a PolygonConvexe of MyMarker, in cursor order,
 * taking the first two columns as latitude and longitude. The database is opened through Data_Base
 * on each call and kept in a field.
 */
package com.soldelia.areameasure.adpater;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.soldelia.areameasure.MapMarkers.MyMarker;
import com.soldelia.areameasure.MapMarkers.PolygonConvexe;
import com.soldelia.areameasure.dao.Data_Base;

public class LesRequettes {

    private SQLiteDatabase sqLiteDatabase;
    private Data_Base data_base;
    public static int nb = 0;
    public LesRequettes(Context context){
        data_base = new Data_Base(context);
    }

    public PolygonConvexe<MyMarker> getAllPoints(){
        sqLiteDatabase = data_base.getWritableDatabase();
        PolygonConvexe<MyMarker>  points= new PolygonConvexe<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT  * FROM polygonconvexe  ",null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty collection is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
           // Column 0 is read as latitude and column 1 as longitude.
           double latitude = cursor.getDouble(0);
           double longitude = cursor.getDouble(1);
          points.add(new MyMarker(new LatLng(latitude, longitude)));
            cursor.moveToNext();
        }
        // Only the cursor is closed here; the database handle stays in the field.
        cursor.close();
        return points;
    }

}
