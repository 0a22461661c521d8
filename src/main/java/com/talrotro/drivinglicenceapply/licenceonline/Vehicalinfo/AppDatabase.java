/*
 * Room database holding VehicleRecord rows, reached through one lazily built shared instance whose
 * DAO does the reads and writes.
 */
package com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import vehicle.lookup.VehicleDao;
import vehicle.lookup.VehicleRecord;

@Database(entities = {VehicleRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase INSTANCE ;
    public static final String DATABASE_NAME  =  "VEHICLE_DATABASE";

    public abstract VehicleDao getVehicleDao();

    public static AppDatabase getInstance(Context context) {

        if (INSTANCE == null) {
            // allowMainThreadQueries lets DAO calls run on the UI thread; the context from the
            // first call builds the instance, and contexts passed on later calls are ignored.
            INSTANCE = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
