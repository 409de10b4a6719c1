/*
 * Provides one process-wide Room database named MainDataBase, built lazily on first request with
 * the version 1 to 2 migration registered, and exposes the customer DAO from it.
 */
package com.ixnerio.customers.Repository.Room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.customers.dao.CustomerDao;

public abstract class MainDataBase extends RoomDatabase {
    private static volatile MainDataBase instance;

    /**
     * Uses double-checked locking. The volatile field makes the built instance visible to other
     * threads, and the second null check inside the lock stops two racing callers from each
     * building a database. Only the first caller's context is ever used.
     */
    public static MainDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (MainDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), MainDataBase.class, "MainDataBase")
                            .addMigrations(MIGRATION_1_2)
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract CustomerDao getCustomerDao();


    /**
     * Existing Places rows get NULL in the new priority column, since the ALTER gives no default.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Agregar la columna "priority" a la tabla "Places"
            database.execSQL("ALTER TABLE Places " + " ADD COLUMN priority Boolean");
        }
    };


}
