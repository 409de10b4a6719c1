/*
 * Abstract Room database exposing the certificate DAO, plus a migration from schema version 1 to 2
 * that adds a nullable priority column to Places.
 */
package customers.ixnerio.com.core.Repository.Room;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class CoreDataBase extends RoomDatabase {

    public abstract IxneRioDao ixneRioDao();

   static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Places  ADD COLUMN priority Boolean");
        }
    };
}
