/*
 * Concrete Room database for schema version 4 with three tables: User, PhoneUser and Certificates.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop and validate those
 * tables and pass lifecycle events on to registered callbacks. The invalidation tracker watches
 * the same three tables. clearAllTables empties them in one transaction and then compacts the
 * file, and ixneRioDao lazily builds a single DAO bound to this database.
 */
package customers.ixnerio.com.core.Repository.Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CoreDataBase_Impl extends CoreDataBase {
    /**
     * Cached DAO; volatile so a value written under the lock in ixneRioDao is seen by threads that
     * read it without the lock.
     */
    private volatile IxneRioDao _ixneRioDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 is the schema version this code expects. RoomOpenHelper calls createAllTables and
        // then onCreate for a new file. On upgrade it runs any found migrations between
        // onPreMigrate and onPostMigrate, followed by onValidateSchema. It falls back to
        // dropAllTables plus createAllTables only when destructive migration is allowed.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run against a file that already holds some of the tables
                // without failing; identi is the auto-incremented key of User.
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`identi` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idUser` TEXT, `generoUser` TEXT, `fechaNUser` TEXT, `apellidoPUser` TEXT, `apellidoSUser` TEXT, `nombrePUser` TEXT, `nombreSUser` TEXT, `tipoDocUser` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT, `idNegocio` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Certificates` (`idCertificate` INTEGER NOT NULL, `certificate` BLOB, PRIMARY KEY(`idCertificate`))");
                // room_master_table keeps a single row, id 42, holding the same hash string passed
                // to RoomOpenHelper below; on open the library compares the two to detect a file
                // whose schema differs from this code.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '248a59004536af9e31d99710f93d87b2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the three entity tables are dropped; each registered callback is then told
                // through onDestructiveMigration that data was lost.
                db.execSQL("DROP TABLE IF EXISTS `User`");
                db.execSQL("DROP TABLE IF EXISTS `PhoneUser`");
                db.execSQL("DROP TABLE IF EXISTS `Certificates`");
                // mCallbacks is null-checked because it can be unset when no callbacks were
                // registered; the same guard appears in each forwarding loop.
                if (mCallbacks != null) {
                    for (Iterator<? extends Callback> _iterator = mCallbacks.iterator(); _iterator.hasNext(); ) {
                        Callback _callback = _iterator.next();
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Iterator<? extends Callback> _iterator = mCallbacks.iterator(); _iterator.hasNext(); ) {
                        Callback _callback = _iterator.next();
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker and callbacks run, so anything they do
                // through this RoomDatabase sees the open connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Iterator<? extends Callback> _iterator = mCallbacks.iterator(); _iterator.hasNext(); ) {
                        Callback _callback = _iterator.next();
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before migration steps run; onPostMigrate adds
                // nothing back, and none of the three tables is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each table is checked by building the expected TableInfo and comparing it with
                // TableInfo.read on the live file. The first mismatch returns an invalid result
                // whose message shows both the expected and the found schema.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
                // Column arguments are name, type, not-null flag, primary-key position, default
                // and origin. Here identi is INTEGER, not null and the first key column, matching
                // the CREATE statement above.
                _columnsUser.put("identi", new TableInfo.Column("identi", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("idUser", new TableInfo.Column("idUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("generoUser", new TableInfo.Column("generoUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("fechaNUser", new TableInfo.Column("fechaNUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("apellidoPUser", new TableInfo.Column("apellidoPUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("apellidoSUser", new TableInfo.Column("apellidoSUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("nombrePUser", new TableInfo.Column("nombrePUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("nombreSUser", new TableInfo.Column("nombreSUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("tipoDocUser", new TableInfo.Column("tipoDocUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(db, "User");
                if (! _infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "User(customers.ixnerio.com.core.Repository.Room.Entity.Usuarios.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                final HashMap<String, TableInfo.Column> _columnsPhoneUser = new HashMap<String, TableInfo.Column>(3);
                _columnsPhoneUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoneUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // idNegocio is not null with key position 0, so it is an ordinary column. Changing
                // either flag without changing the PhoneUser CREATE TABLE would make validation
                // fail on the next open.
                _columnsPhoneUser.put("idNegocio", new TableInfo.Column("idNegocio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPhoneUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPhoneUser = new TableInfo("PhoneUser", _columnsPhoneUser, _foreignKeysPhoneUser, _indicesPhoneUser);
                final TableInfo _existingPhoneUser = TableInfo.read(db, "PhoneUser");
                if (! _infoPhoneUser.equals(_existingPhoneUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "PhoneUser(customers.ixnerio.com.core.Repository.Room.Entity.Usuarios.PhoneUser).\n"
                            + " Expected:\n" + _infoPhoneUser + "\n"
                            + " Found:\n" + _existingPhoneUser);
                }
                final HashMap<String, TableInfo.Column> _columnsCertificates = new HashMap<String, TableInfo.Column>(2);
                _columnsCertificates.put("idCertificate", new TableInfo.Column("idCertificate", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCertificates.put("certificate", new TableInfo.Column("certificate", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCertificates = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCertificates = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCertificates = new TableInfo("Certificates", _columnsCertificates, _foreignKeysCertificates, _indicesCertificates);
                final TableInfo _existingCertificates = TableInfo.read(db, "Certificates");
                if (! _infoCertificates.equals(_existingCertificates)) {
                    return new RoomOpenHelper.ValidationResult(false, "Certificates(customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates).\n"
                            + " Expected:\n" + _infoCertificates + "\n"
                            + " Found:\n" + _existingCertificates);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "248a59004536af9e31d99710f93d87b2", "b0ed0a313110b19ae235b73e61a29029");
        // The helper gets the file name from the builder configuration and the RoomOpenHelper
        // callback; the factory in that configuration decides which SQLite implementation backs
        // it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty and only the three listed tables
        // are observed for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User", "PhoneUser", "Certificates");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes and VACUUM can be slow.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together; if one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `User`");
            _db.execSQL("DELETE FROM `PhoneUser`");
            _db.execSQL("DELETE FROM `Certificates`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves committed pages into the main file before VACUUM
            // rebuilds it; close releases the returned cursor.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. When this method runs within an outer
            // transaction, the deletes still happen but compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist, so this list and the required spec set are both empty.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO declares no type converters, so its entry maps to an empty list.
        _typeConvertersMap.put(IxneRioDao.class, IxneRioDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public IxneRioDao ixneRioDao() {
        // Double-checked locking: the unlocked read covers the common case, and the second null
        // check inside the lock stops two racing threads from each creating a DAO.
        if (_ixneRioDao != null) {
            return _ixneRioDao;
        } else {
            synchronized(this) {
                if(_ixneRioDao == null) {
                    _ixneRioDao = new IxneRioDao_Impl(this);
                }
                return _ixneRioDao;
            }
        }
    }
}
