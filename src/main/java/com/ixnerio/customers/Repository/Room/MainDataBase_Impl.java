/*
 * Implements the Room database for a schema of 31 tables, covering table creation, schema checks,
 * wiping and DAO access. createOpenHelper hands RoomOpenHelper an anonymous delegate whose hooks
 * RoomOpenHelper calls at fixed points. On a new file it calls createAllTables. On a destructive
 * migration it calls dropAllTables and then createAllTables. It calls onValidateSchema to compare
 * the tables on disk with the expected columns, and onOpen to bind the live connection and start
 * invalidation tracking. The same 31 table names appear, in the same order, in the DDL, the DROP
 * list, clearAllTables, the tracker and the validation block, so a table change must reach all
 * five.
 */
package com.ixnerio.customers.Repository.Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.customers.dao.CustomerDao;
import app.customers.dao.CustomerDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of MainDataBase that supplies the pieces RoomDatabase leaves abstract: an open
 * helper, an invalidation tracker, table wiping and the DAO accessor. It uses mCallbacks,
 * mDatabase and the transaction methods inherited from RoomDatabase. The anonymous delegate
 * reaches them through MainDataBase_Impl.this because it is an inner class.
 */
public final class MainDataBase_Impl extends MainDataBase {
    /**
     * Cached DAO, null until the first getCustomerDao call. The field is volatile so that the
     * unlocked null check in getCustomerDao sees a fully constructed instance when another thread
     * assigned it inside the synchronized block.
     */
    private volatile CustomerDao _customerDao;

    /**
     * Empties all 31 tables in one transaction, then folds the write-ahead log back into the main
     * file and reclaims free pages. Table structure stays in place and only rows are removed. The
     * DELETE list has to match createAllTables. A table missing here would keep its rows after a
     * wipe. A name here with no matching table would make execSQL throw, and because
     * setTransactionSuccessful is then skipped, every delete before it would roll back.
     */
    @Override
    public void clearAllTables() {
        // RoomDatabase throws here when the call comes from the main thread, unless main-thread
        // queries were allowed on the builder. The check runs before any connection is opened, so
        // misuse fails before any work is done.
        super.assertNotMainThread();
        // The writable connection is obtained outside the try block. If opening fails, no
        // transaction has begun and the finally block never runs against a database that does not
        // exist.
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction starts through RoomDatabase rather than through the raw connection.
            // Room's own bookkeeping therefore wraps the deletes: it syncs the invalidation
            // tracker first, and observers of these tables are refreshed once the outermost
            // transaction ends.
            super.beginTransaction();
            // Each DELETE without a WHERE clause removes every row of its table. No foreign keys
            // are declared anywhere in the DDL, and the validation block expects empty foreign-key
            // sets, so the order of these statements does not matter for constraint checks.
            database.execSQL("DELETE FROM `User`");
            database.execSQL("DELETE FROM `Exams`");
            database.execSQL("DELETE FROM `TypesExams`");
            database.execSQL("DELETE FROM `Professional`");
            database.execSQL("DELETE FROM `HeadQuarters`");
            database.execSQL("DELETE FROM `Agenda`");
            database.execSQL("DELETE FROM `DetailsAgenda`");
            // PhoneUser, User and TypesExams have AUTOINCREMENT keys. Deleting their rows does not
            // reset the counters SQLite keeps in sqlite_sequence, so new rows continue numbering
            // after the highest id ever issued rather than starting again at 1.
            database.execSQL("DELETE FROM `PhoneUser`");
            database.execSQL("DELETE FROM `Plans`");
            database.execSQL("DELETE FROM `Services`");
            database.execSQL("DELETE FROM `City`");
            database.execSQL("DELETE FROM `Specility`");
            database.execSQL("DELETE FROM `Places`");
            database.execSQL("DELETE FROM `Category`");
            database.execSQL("DELETE FROM `Phone`");
            database.execSQL("DELETE FROM `Schedule`");
            database.execSQL("DELETE FROM `PlaceCategory`");
            database.execSQL("DELETE FROM `PlanCategory`");
            database.execSQL("DELETE FROM `LogedUserData`");
            database.execSQL("DELETE FROM `Beneficiaries`");
            database.execSQL("DELETE FROM `ServiceType`");
            database.execSQL("DELETE FROM `HL7Locations`");
            database.execSQL("DELETE FROM `HL7Specialities`");
            database.execSQL("DELETE FROM `HL7Practitioners`");
            database.execSQL("DELETE FROM `HL7ServiceType`");
            database.execSQL("DELETE FROM `HL7PractitionersBySpeciality`");
            database.execSQL("DELETE FROM `HL7ServiceTypeBySpeciality`");
            database.execSQL("DELETE FROM `HL7Agendas`");
            database.execSQL("DELETE FROM `HL7AgendasBySpeciality`");
            database.execSQL("DELETE FROM `HL7SlotsByAgendas`");
            // Certificates is wiped with the others, so its stored byte blobs are gone after this
            // method commits.
            database.execSQL("DELETE FROM `Certificates`");
            // Marks the batch for commit. This line is reached only when all 31 deletes succeeded.
            // If any execSQL throws, it is skipped and endTransaction rolls the whole batch back,
            // leaving every table as it was.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran. Placing it
            // in finally means a failing delete cannot leave this connection inside an open
            // transaction, and it lets Room refresh observers once the outermost transaction
            // closes.
            super.endTransaction();
            // A FULL checkpoint copies committed pages from the write-ahead log into the database
            // file. The returned cursor is closed at once because only the side effect is needed.
            // Since this sits in finally, it also runs after a rollback.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM while a transaction is open, so VACUUM is issued only when the
            // connection is no longer in one. That is not the case, for example, when
            // clearAllTables itself ran inside an outer Room transaction. VACUUM rebuilds the file
            // so that pages freed by the deletes are returned and the file shrinks.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker Room uses to tell observers of query results that rows in a table
     * changed. Only the tables named here can be observed. A table left out would never trigger a
     * refresh for queries that read from it.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The first empty map means no table has a full-text shadow table to map back to an owner.
        // The second means no database views depend on these tables. The varargs names must match
        // the DDL exactly, because the tracker installs its triggers on observed tables by name.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "User", "Exams", "TypesExams", "Professional", "HeadQuarters", "Agenda", "DetailsAgenda", "PhoneUser", "Plans", "Services", "City", "Specility", "Places", "Category", "Phone", "Schedule", "PlaceCategory", "PlanCategory", "LogedUserData", "Beneficiaries", "ServiceType", "HL7Locations", "HL7Specialities", "HL7Practitioners", "HL7ServiceType", "HL7PractitionersBySpeciality", "HL7ServiceTypeBySpeciality", "HL7Agendas", "HL7AgendasBySpeciality", "HL7SlotsByAgendas", "Certificates");
    }

    /**
     * Creates the SQLite helper that opens the file and routes its lifecycle events into the
     * delegate. RoomDatabase calls this during init with the configuration built by the database
     * builder. The returned helper is what getOpenHelper yields, for example in clearAllTables.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate declares schema version 21. When the stored version differs, RoomOpenHelper
        // runs the migrations registered for that gap. If none cover it and destructive fallback
        // is allowed, it calls dropAllTables and then createAllTables instead. The two hex strings
        // after the delegate are the identity hash and the legacy hash. The first equals the value
        // createAllTables writes into room_master_table, and opening an existing file whose stored
        // hash matches neither fails.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(21) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs on a brand-new file or after dropAllTables. IF NOT EXISTS turns each
                // statement into a no-op for a table already present, so an existing table is
                // never replaced or altered here. A changed column list only takes effect through
                // a migration or a drop. Each NOT NULL here corresponds to a notNull flag of true
                // in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`identi` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idUser` TEXT, `generoUser` TEXT, `fechaNUser` TEXT, `apellidoPUser` TEXT, `apellidoSUser` TEXT, `nombrePUser` TEXT, `nombreSUser` TEXT, `tipoDocUser` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Exams` (`idExams` INTEGER NOT NULL, `nameExams` TEXT, PRIMARY KEY(`idExams`))");
                // AUTOINCREMENT on idAutoTpes means SQLite assigns the key when an insert supplies
                // none, and it never reuses a key even after rows are deleted. idTypesExams is an
                // ordinary NOT NULL column with no unique constraint, so several rows may share
                // the same value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TypesExams` (`idAutoTpes` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idTypesExams` INTEGER NOT NULL, `nameTypesExams` TEXT, `idExamenTypeDocs` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Professional` (`idProfecional` INTEGER NOT NULL, `identificacionProfecional` TEXT, `nombreProfecional` TEXT, `tipoDocProfecional` TEXT, `idExamenProfecional` INTEGER NOT NULL, PRIMARY KEY(`idProfecional`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HeadQuarters` (`idHeadQuarters` INTEGER NOT NULL, `nameHeadQuarters` TEXT, `idExamenHeadQuarters` INTEGER NOT NULL, PRIMARY KEY(`idHeadQuarters`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Agenda` (`idAgenda` INTEGER NOT NULL, `idCitaAgenda` INTEGER NOT NULL, `estadoAgenda` INTEGER NOT NULL, `fechaCitaAgenda` TEXT, `idPlantillaAgenda` INTEGER NOT NULL, `idSedeAgenda` INTEGER NOT NULL, `idSpecialistAgenda` TEXT, `idSpecialityAgenda` INTEGER NOT NULL, PRIMARY KEY(`idAgenda`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DetailsAgenda` (`idDetailsAgenda` INTEGER NOT NULL, `idSedeDetailsAgenda` INTEGER NOT NULL, `duracionDetailsAgenda` INTEGER NOT NULL, `fechaIniDetailsAgenda` TEXT, `fechaFinDetailsAgenda` TEXT, `estadoDetailsAgenda` INTEGER NOT NULL, `idConsultorioDetailsAgenda` INTEGER NOT NULL, `idExamenDetailsAgenda` INTEGER NOT NULL, `idMedicoDetailsAgenda` TEXT, `observacionDetailsAgenda` TEXT, `tipoIdMedicoDetailsAgenda` TEXT, `formatterDateIni` TEXT, PRIMARY KEY(`idDetailsAgenda`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT, `idNegocio` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Plans` (`idMedicalDirectory` INTEGER NOT NULL, `categoryTypeIdMedicalDirectory` INTEGER NOT NULL, `nombreMedicalDirectory` TEXT, `idCategoryMedicalDirectory` TEXT, `levelMedicalDirectory` INTEGER NOT NULL, `tooltipMedicalDirectory` TEXT, `iconoMedicalDirectory` TEXT, `visibleMedicalDirectory` INTEGER NOT NULL, `ordenMedicalDirectory` TEXT, `colorMedicalDirectory` TEXT, `parentCategoryIdMedicalDirectory` INTEGER NOT NULL, PRIMARY KEY(`idMedicalDirectory`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Services` (`idService` INTEGER NOT NULL, `nameService` TEXT, `shortNameService` TEXT, `iconService` TEXT, `codigoCiudadService` TEXT, PRIMARY KEY(`idService`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`nameCity` TEXT, `departamentoCity` TEXT, `codIsoCity` TEXT, `idCity` INTEGER NOT NULL, `idDepartamentoCity` INTEGER NOT NULL, `zoomCity` INTEGER NOT NULL, `latitudCity` TEXT, `longitudCity` TEXT, PRIMARY KEY(`idCity`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Specility` (`idSpeciality` INTEGER NOT NULL, `nameSpeciality` TEXT, `shortNameSpeciality` TEXT, `idServiceSpeciality` INTEGER NOT NULL, PRIMARY KEY(`idSpeciality`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Places` (`idPlace` INTEGER NOT NULL, `latitudPlace` TEXT, `longitudPlace` TEXT, `nombreSucursalPlace` TEXT, `direccionPlace` TEXT, `cityCodePlace` INTEGER NOT NULL, `cityPlace` TEXT, `commentsPlace` TEXT, `managerPlace` TEXT, `ownPlace` INTEGER NOT NULL, `visiblePlace` INTEGER NOT NULL, `email` TEXT, `docType` TEXT, `document` TEXT, `callsign` TEXT, `placeOrder` INTEGER NOT NULL, PRIMARY KEY(`idPlace`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`idCategory` INTEGER NOT NULL, `typeIdCategory` INTEGER NOT NULL, `nombreCategory` TEXT, `typeCategory` TEXT, `levelCategory` INTEGER NOT NULL, `tooltipCategory` TEXT, `iconoCategory` TEXT, `visibleCategory` INTEGER NOT NULL, `orderCategory` TEXT, `colorCategory` TEXT, `parentIdCategory` INTEGER NOT NULL, PRIMARY KEY(`idCategory`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Phone` (`idPhone` INTEGER NOT NULL, `placeIdPhone` INTEGER NOT NULL, `numberPhone` TEXT, `commentsPhone` TEXT, `creationDatePhone` TEXT, `modificationDatePhone` TEXT, `userPhone` TEXT, `extension` TEXT, `phoneType` TEXT, PRIMARY KEY(`idPhone`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Schedule` (`idSchedule` INTEGER NOT NULL, `placeIdSchedule` INTEGER NOT NULL, `startDaySchedule` TEXT, `endDaySchedule` TEXT, `openHourSchedule` TEXT, `closeHourSchedule` TEXT, `openHourAuxSchedule` TEXT, `closeHourAuxSchedule` TEXT, `creationDatePhone` TEXT, `modificationDatePhone` TEXT, `userPhone` TEXT, PRIMARY KEY(`idSchedule`))");
                // PlaceCategory has the same columns as Category plus emailCategory, but its key
                // is the pair (idCategory, parentIdCategory). One category id can therefore appear
                // once under each parent. In Category and PlanCategory the key is idCategory
                // alone, so a second row with the same idCategory violates the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PlaceCategory` (`idCategory` INTEGER NOT NULL, `typeIdCategory` INTEGER NOT NULL, `nombreCategory` TEXT, `typeCategory` TEXT, `levelCategory` INTEGER NOT NULL, `tooltipCategory` TEXT, `iconoCategory` TEXT, `visibleCategory` INTEGER NOT NULL, `orderCategory` TEXT, `colorCategory` TEXT, `parentIdCategory` INTEGER NOT NULL, `emailCategory` TEXT, PRIMARY KEY(`idCategory`, `parentIdCategory`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PlanCategory` (`idCategory` INTEGER NOT NULL, `typeIdCategory` INTEGER NOT NULL, `nombreCategory` TEXT, `typeCategory` TEXT, `levelCategory` INTEGER NOT NULL, `tooltipCategory` TEXT, `iconoCategory` TEXT, `visibleCategory` INTEGER NOT NULL, `orderCategory` TEXT, `colorCategory` TEXT, `parentIdCategory` INTEGER NOT NULL, PRIMARY KEY(`idCategory`))");
                // LogedUserData is keyed by the text column nombreUsuario rather than an integer.
                // NOT NULL is written out because SQLite, for a non-integer primary key, would
                // otherwise accept NULL values in the key column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LogedUserData` (`apellidos` TEXT, `correoElectronico` TEXT, `celular` TEXT, `fechaNacimiento` TEXT, `nombreUsuario` TEXT NOT NULL, `nombres` TEXT, `numeroIdentificacion` TEXT, `tipoIdentificacion` TEXT, `tipoIdentificacionFormateada` TEXT, `telefono` TEXT, `codigoDepartamento` TEXT, `codigoCiudad` TEXT, `direccion` TEXT, `contrasena` TEXT, `estado` INTEGER, `fechaUltimoIngreso` TEXT, `iPUltimoIngreso` TEXT, PRIMARY KEY(`nombreUsuario`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Beneficiaries` (`amparos` TEXT, `consecutivo_carnet` INTEGER NOT NULL, `nombre_usuario` TEXT, `contrato` TEXT, `dias_antiguedad` INTEGER NOT NULL, `estado_contrato` TEXT, `estado_persona` TEXT, `fecha_antiguedad` TEXT, `fecha_fin_vigencia` TEXT, `fecha_inicio_vigencia` TEXT, `identificacion` TEXT, `nombres_persona` TEXT, `parentesco` TEXT, `producto` TEXT, `tipo` TEXT, `tipo_persona` TEXT, `tipo_plan` TEXT, PRIMARY KEY(`consecutivo_carnet`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceType` (`id` INTEGER NOT NULL, `nombreServicio` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HL7Locations` (`idLocation` INTEGER NOT NULL, `nameLocation` TEXT, PRIMARY KEY(`idLocation`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HL7Specialities` (`idSpeciality` INTEGER NOT NULL, `nameSpeciality` TEXT, PRIMARY KEY(`idSpeciality`))");
                // idPractitioner is the second single-column TEXT key in the schema, after
                // nombreUsuario. It is also declared NOT NULL explicitly, for the same reason.
                db.execSQL("CREATE TABLE IF NOT EXISTS `HL7Practitioners` (`idPractitioner` TEXT NOT NULL, `namePractitioner` TEXT, `documentType` TEXT, `documentNumber` TEXT, `fullUrl` TEXT, PRIMARY KEY(`idPractitioner`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HL7ServiceType` (`idServiceType` INTEGER NOT NULL, `nameServiceType` TEXT, PRIMARY KEY(`idServiceType`))");
                // Link tables like this one hold one row per pair. The composite key
                // (idPractitioner, idSpeciality) rejects a duplicate pair while still letting a
                // practitioner appear under several specialities.
                db.execSQL("CREATE TABLE IF NOT EXISTS `HL7PractitionersBySpeciality` (`idPractitioner` TEXT NOT NULL, `idSpeciality` INTEGER NOT NULL, PRIMARY KEY(`idPractitioner`, `idSpeciality`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HL7ServiceTypeBySpeciality` (`idServiceType` TEXT NOT NULL, `idSpeciality` INTEGER NOT NULL, PRIMARY KEY(`idServiceType`, `idSpeciality`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HL7Agendas` (`idAgenda` INTEGER NOT NULL, `idSpeciality` INTEGER NOT NULL, `idLocation` TEXT, `idPractitioner` TEXT, `idConsultorio` TEXT, `dateStart` TEXT, `dateEnd` TEXT, `comment` TEXT, `practitionerName` TEXT, `locationName` TEXT, `locationAddress` TEXT, PRIMARY KEY(`idAgenda`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HL7AgendasBySpeciality` (`idAgenda` INTEGER NOT NULL, `idSpeciality` TEXT NOT NULL, PRIMARY KEY(`idAgenda`, `idSpeciality`))");
                // Slots are keyed by (idAgenda, idSlot). The same slot id may therefore repeat
                // under different agendas but only once within an agenda.
                db.execSQL("CREATE TABLE IF NOT EXISTS `HL7SlotsByAgendas` (`idAgenda` TEXT NOT NULL, `idSlot` TEXT NOT NULL, `startDate` TEXT, `endDate` TEXT, `comment` TEXT, PRIMARY KEY(`idAgenda`, `idSlot`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Certificates` (`idCertificate` INTEGER NOT NULL, `certificate` BLOB, PRIMARY KEY(`idCertificate`))");
                // room_master_table is Room's own bookkeeping table. It is created last and is not
                // listed in the tracker, in clearAllTables or in dropAllTables, so wipes and
                // destructive rebuilds leave it and its identity row in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the row with the same fixed id. Rerunning
                // createAllTables after dropAllTables therefore leaves a single row holding the
                // current identity hash instead of adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34e1c11ed19ef04bd1c1fc7efc77a9b2')");
            }

            // Drops the same 31 tables so that createAllTables can rebuild them from scratch, and
            // all their rows are lost. IF EXISTS keeps the method from failing on a file where
            // some of these tables were never created.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `User`");
                db.execSQL("DROP TABLE IF EXISTS `Exams`");
                db.execSQL("DROP TABLE IF EXISTS `TypesExams`");
                db.execSQL("DROP TABLE IF EXISTS `Professional`");
                db.execSQL("DROP TABLE IF EXISTS `HeadQuarters`");
                db.execSQL("DROP TABLE IF EXISTS `Agenda`");
                db.execSQL("DROP TABLE IF EXISTS `DetailsAgenda`");
                db.execSQL("DROP TABLE IF EXISTS `PhoneUser`");
                db.execSQL("DROP TABLE IF EXISTS `Plans`");
                db.execSQL("DROP TABLE IF EXISTS `Services`");
                db.execSQL("DROP TABLE IF EXISTS `City`");
                db.execSQL("DROP TABLE IF EXISTS `Specility`");
                db.execSQL("DROP TABLE IF EXISTS `Places`");
                db.execSQL("DROP TABLE IF EXISTS `Category`");
                db.execSQL("DROP TABLE IF EXISTS `Phone`");
                db.execSQL("DROP TABLE IF EXISTS `Schedule`");
                db.execSQL("DROP TABLE IF EXISTS `PlaceCategory`");
                db.execSQL("DROP TABLE IF EXISTS `PlanCategory`");
                db.execSQL("DROP TABLE IF EXISTS `LogedUserData`");
                db.execSQL("DROP TABLE IF EXISTS `Beneficiaries`");
                db.execSQL("DROP TABLE IF EXISTS `ServiceType`");
                db.execSQL("DROP TABLE IF EXISTS `HL7Locations`");
                db.execSQL("DROP TABLE IF EXISTS `HL7Specialities`");
                db.execSQL("DROP TABLE IF EXISTS `HL7Practitioners`");
                db.execSQL("DROP TABLE IF EXISTS `HL7ServiceType`");
                db.execSQL("DROP TABLE IF EXISTS `HL7PractitionersBySpeciality`");
                db.execSQL("DROP TABLE IF EXISTS `HL7ServiceTypeBySpeciality`");
                db.execSQL("DROP TABLE IF EXISTS `HL7Agendas`");
                db.execSQL("DROP TABLE IF EXISTS `HL7AgendasBySpeciality`");
                db.execSQL("DROP TABLE IF EXISTS `HL7SlotsByAgendas`");
                db.execSQL("DROP TABLE IF EXISTS `Certificates`");
                // After the drops, each callback added on the builder receives
                // onDestructiveMigration with the same connection. mCallbacks stays null when no
                // callback was added, which is why it is checked before iterating.
                if (MainDataBase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> it = MainDataBase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        it.next().onDestructiveMigration(db);
                    }
                }
            }

            // Called when the file is first created, once the tables exist. The method only
            // forwards the new connection to each registered callback's onCreate, with the same
            // null guard used in dropAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (MainDataBase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> it = MainDataBase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        it.next().onCreate(db);
                    }
                }
            }

            // Runs on every successful open, after the identity check. The three steps run in a
            // fixed order: bind the connection, prepare invalidation tracking, then notify
            // callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the live connection in RoomDatabase.mDatabase first. RoomDatabase.isOpen
                // reads this field, and the tracker setup and callbacks below run against an
                // already registered database.
                MainDataBase_Impl.this.mDatabase = db;
                // Sets up the tracker's bookkeeping on this connection. It comes before the
                // callbacks so that any writes they make are already tracked.
                MainDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (MainDataBase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> it = MainDataBase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        it.next().onOpen(db);
                    }
                }
            }

            // Does nothing after migrations. The DDL declares no full-text virtual tables, so no
            // sync triggers need rebuilding.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // RoomOpenHelper calls this before running migrations. It has DBUtil drop the triggers
            // Room uses to keep full-text content tables in sync, and it pairs with the empty
            // onPostMigrate.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks the 31 tables in DDL order and stops at the first mismatch. On a mismatch it
            // returns false with a message printing the expected and found TableInfo, and
            // RoomOpenHelper turns that result into an IllegalStateException at open time.
            // RoomOpenHelper runs this check after migrations and after creating tables on a file
            // that already held some. Only when every table matches does it return true.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each expected map is sized to its table's column count, 9 for User. A Column
                // takes the name, declared type, notNull, primary-key position and default value,
                // followed by a flag marking it as declared by an entity. Position 0 means the
                // column is not in the key, and 1 or higher gives its place in the key. So identi
                // gets true and 1 to match INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, while
                // idUser gets false and 0 as a plain nullable TEXT column.
                HashMap columnsUser = new HashMap(9);
                columnsUser.put("identi", new TableInfo.Column("identi", "INTEGER", true, 1, null, 1));
                columnsUser.put("idUser", new TableInfo.Column("idUser", "TEXT", false, 0, null, 1));
                columnsUser.put("generoUser", new TableInfo.Column("generoUser", "TEXT", false, 0, null, 1));
                columnsUser.put("fechaNUser", new TableInfo.Column("fechaNUser", "TEXT", false, 0, null, 1));
                columnsUser.put("apellidoPUser", new TableInfo.Column("apellidoPUser", "TEXT", false, 0, null, 1));
                columnsUser.put("apellidoSUser", new TableInfo.Column("apellidoSUser", "TEXT", false, 0, null, 1));
                columnsUser.put("nombrePUser", new TableInfo.Column("nombrePUser", "TEXT", false, 0, null, 1));
                columnsUser.put("nombreSUser", new TableInfo.Column("nombreSUser", "TEXT", false, 0, null, 1));
                columnsUser.put("tipoDocUser", new TableInfo.Column("tipoDocUser", "TEXT", false, 0, null, 1));
                // The two empty sets say the table is expected to have no foreign keys and no
                // indices, matching a CREATE TABLE statement that declares neither.
                TableInfo expectedUser = new TableInfo("User", columnsUser, new HashSet(0), new HashSet(0));
                TableInfo foundUser = TableInfo.read(db, "User");
                // The comparison is by table name and by column name, so column order in the DDL
                // does not matter. A changed type affinity, nullability or key membership does
                // make it fail.
                if (!expectedUser.equals(foundUser)) {
                    // The message names the entity class mapped to this table and prints both
                    // descriptions, so the differing column can be found by reading them side by
                    // side.
                    return new RoomOpenHelper.ValidationResult(false, "User(com.ixnerio.customers.Repository.Room.Entity.Usuarios.User).\n Expected:\n" + expectedUser + "\n Found:\n" + foundUser);
                }
                HashMap columnsExams = new HashMap(2);
                columnsExams.put("idExams", new TableInfo.Column("idExams", "INTEGER", true, 1, null, 1));
                columnsExams.put("nameExams", new TableInfo.Column("nameExams", "TEXT", false, 0, null, 1));
                TableInfo expectedExams = new TableInfo("Exams", columnsExams, new HashSet(0), new HashSet(0));
                TableInfo foundExams = TableInfo.read(db, "Exams");
                if (!expectedExams.equals(foundExams)) {
                    return new RoomOpenHelper.ValidationResult(false, "Exams(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Exams).\n Expected:\n" + expectedExams + "\n Found:\n" + foundExams);
                }
                HashMap columnsTypesExams = new HashMap(4);
                // idAutoTpes is the only key column of TypesExams, so idTypesExams and
                // idExamenTypeDocs carry position 0 even though both are NOT NULL.
                columnsTypesExams.put("idAutoTpes", new TableInfo.Column("idAutoTpes", "INTEGER", true, 1, null, 1));
                columnsTypesExams.put("idTypesExams", new TableInfo.Column("idTypesExams", "INTEGER", true, 0, null, 1));
                columnsTypesExams.put("nameTypesExams", new TableInfo.Column("nameTypesExams", "TEXT", false, 0, null, 1));
                columnsTypesExams.put("idExamenTypeDocs", new TableInfo.Column("idExamenTypeDocs", "INTEGER", true, 0, null, 1));
                TableInfo expectedTypesExams = new TableInfo("TypesExams", columnsTypesExams, new HashSet(0), new HashSet(0));
                TableInfo foundTypesExams = TableInfo.read(db, "TypesExams");
                if (!expectedTypesExams.equals(foundTypesExams)) {
                    return new RoomOpenHelper.ValidationResult(false, "TypesExams(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TypesExams).\n Expected:\n" + expectedTypesExams + "\n Found:\n" + foundTypesExams);
                }
                HashMap columnsProfessional = new HashMap(5);
                columnsProfessional.put("idProfecional", new TableInfo.Column("idProfecional", "INTEGER", true, 1, null, 1));
                columnsProfessional.put("identificacionProfecional", new TableInfo.Column("identificacionProfecional", "TEXT", false, 0, null, 1));
                columnsProfessional.put("nombreProfecional", new TableInfo.Column("nombreProfecional", "TEXT", false, 0, null, 1));
                columnsProfessional.put("tipoDocProfecional", new TableInfo.Column("tipoDocProfecional", "TEXT", false, 0, null, 1));
                columnsProfessional.put("idExamenProfecional", new TableInfo.Column("idExamenProfecional", "INTEGER", true, 0, null, 1));
                TableInfo expectedProfessional = new TableInfo("Professional", columnsProfessional, new HashSet(0), new HashSet(0));
                TableInfo foundProfessional = TableInfo.read(db, "Professional");
                if (!expectedProfessional.equals(foundProfessional)) {
                    return new RoomOpenHelper.ValidationResult(false, "Professional(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Professional).\n Expected:\n" + expectedProfessional + "\n Found:\n" + foundProfessional);
                }
                HashMap columnsHeadQuarters = new HashMap(3);
                columnsHeadQuarters.put("idHeadQuarters", new TableInfo.Column("idHeadQuarters", "INTEGER", true, 1, null, 1));
                columnsHeadQuarters.put("nameHeadQuarters", new TableInfo.Column("nameHeadQuarters", "TEXT", false, 0, null, 1));
                columnsHeadQuarters.put("idExamenHeadQuarters", new TableInfo.Column("idExamenHeadQuarters", "INTEGER", true, 0, null, 1));
                TableInfo expectedHeadQuarters = new TableInfo("HeadQuarters", columnsHeadQuarters, new HashSet(0), new HashSet(0));
                TableInfo foundHeadQuarters = TableInfo.read(db, "HeadQuarters");
                if (!expectedHeadQuarters.equals(foundHeadQuarters)) {
                    return new RoomOpenHelper.ValidationResult(false, "HeadQuarters(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HeadQuarters).\n Expected:\n" + expectedHeadQuarters + "\n Found:\n" + foundHeadQuarters);
                }
                HashMap columnsAgenda = new HashMap(8);
                columnsAgenda.put("idAgenda", new TableInfo.Column("idAgenda", "INTEGER", true, 1, null, 1));
                columnsAgenda.put("idCitaAgenda", new TableInfo.Column("idCitaAgenda", "INTEGER", true, 0, null, 1));
                columnsAgenda.put("estadoAgenda", new TableInfo.Column("estadoAgenda", "INTEGER", true, 0, null, 1));
                columnsAgenda.put("fechaCitaAgenda", new TableInfo.Column("fechaCitaAgenda", "TEXT", false, 0, null, 1));
                columnsAgenda.put("idPlantillaAgenda", new TableInfo.Column("idPlantillaAgenda", "INTEGER", true, 0, null, 1));
                columnsAgenda.put("idSedeAgenda", new TableInfo.Column("idSedeAgenda", "INTEGER", true, 0, null, 1));
                columnsAgenda.put("idSpecialistAgenda", new TableInfo.Column("idSpecialistAgenda", "TEXT", false, 0, null, 1));
                columnsAgenda.put("idSpecialityAgenda", new TableInfo.Column("idSpecialityAgenda", "INTEGER", true, 0, null, 1));
                TableInfo expectedAgenda = new TableInfo("Agenda", columnsAgenda, new HashSet(0), new HashSet(0));
                TableInfo foundAgenda = TableInfo.read(db, "Agenda");
                if (!expectedAgenda.equals(foundAgenda)) {
                    return new RoomOpenHelper.ValidationResult(false, "Agenda(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Agenda).\n Expected:\n" + expectedAgenda + "\n Found:\n" + foundAgenda);
                }
                HashMap columnsDetailsAgenda = new HashMap(12);
                columnsDetailsAgenda.put("idDetailsAgenda", new TableInfo.Column("idDetailsAgenda", "INTEGER", true, 1, null, 1));
                columnsDetailsAgenda.put("idSedeDetailsAgenda", new TableInfo.Column("idSedeDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("duracionDetailsAgenda", new TableInfo.Column("duracionDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("fechaIniDetailsAgenda", new TableInfo.Column("fechaIniDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("fechaFinDetailsAgenda", new TableInfo.Column("fechaFinDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("estadoDetailsAgenda", new TableInfo.Column("estadoDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("idConsultorioDetailsAgenda", new TableInfo.Column("idConsultorioDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("idExamenDetailsAgenda", new TableInfo.Column("idExamenDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("idMedicoDetailsAgenda", new TableInfo.Column("idMedicoDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("observacionDetailsAgenda", new TableInfo.Column("observacionDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("tipoIdMedicoDetailsAgenda", new TableInfo.Column("tipoIdMedicoDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("formatterDateIni", new TableInfo.Column("formatterDateIni", "TEXT", false, 0, null, 1));
                TableInfo expectedDetailsAgenda = new TableInfo("DetailsAgenda", columnsDetailsAgenda, new HashSet(0), new HashSet(0));
                TableInfo foundDetailsAgenda = TableInfo.read(db, "DetailsAgenda");
                if (!expectedDetailsAgenda.equals(foundDetailsAgenda)) {
                    return new RoomOpenHelper.ValidationResult(false, "DetailsAgenda(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.DetailsAgenda).\n Expected:\n" + expectedDetailsAgenda + "\n Found:\n" + foundDetailsAgenda);
                }
                HashMap columnsPhoneUser = new HashMap(3);
                columnsPhoneUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsPhoneUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                columnsPhoneUser.put("idNegocio", new TableInfo.Column("idNegocio", "INTEGER", true, 0, null, 1));
                TableInfo expectedPhoneUser = new TableInfo("PhoneUser", columnsPhoneUser, new HashSet(0), new HashSet(0));
                TableInfo foundPhoneUser = TableInfo.read(db, "PhoneUser");
                if (!expectedPhoneUser.equals(foundPhoneUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "PhoneUser(com.ixnerio.customers.Repository.Room.Entity.Usuarios.PhoneUser).\n Expected:\n" + expectedPhoneUser + "\n Found:\n" + foundPhoneUser);
                }
                HashMap columnsPlans = new HashMap(11);
                columnsPlans.put("idMedicalDirectory", new TableInfo.Column("idMedicalDirectory", "INTEGER", true, 1, null, 1));
                columnsPlans.put("categoryTypeIdMedicalDirectory", new TableInfo.Column("categoryTypeIdMedicalDirectory", "INTEGER", true, 0, null, 1));
                columnsPlans.put("nombreMedicalDirectory", new TableInfo.Column("nombreMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("idCategoryMedicalDirectory", new TableInfo.Column("idCategoryMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("levelMedicalDirectory", new TableInfo.Column("levelMedicalDirectory", "INTEGER", true, 0, null, 1));
                columnsPlans.put("tooltipMedicalDirectory", new TableInfo.Column("tooltipMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("iconoMedicalDirectory", new TableInfo.Column("iconoMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("visibleMedicalDirectory", new TableInfo.Column("visibleMedicalDirectory", "INTEGER", true, 0, null, 1));
                columnsPlans.put("ordenMedicalDirectory", new TableInfo.Column("ordenMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("colorMedicalDirectory", new TableInfo.Column("colorMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("parentCategoryIdMedicalDirectory", new TableInfo.Column("parentCategoryIdMedicalDirectory", "INTEGER", true, 0, null, 1));
                TableInfo expectedPlans = new TableInfo("Plans", columnsPlans, new HashSet(0), new HashSet(0));
                TableInfo foundPlans = TableInfo.read(db, "Plans");
                if (!expectedPlans.equals(foundPlans)) {
                    return new RoomOpenHelper.ValidationResult(false, "Plans(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Plans).\n Expected:\n" + expectedPlans + "\n Found:\n" + foundPlans);
                }
                HashMap columnsServices = new HashMap(5);
                columnsServices.put("idService", new TableInfo.Column("idService", "INTEGER", true, 1, null, 1));
                columnsServices.put("nameService", new TableInfo.Column("nameService", "TEXT", false, 0, null, 1));
                columnsServices.put("shortNameService", new TableInfo.Column("shortNameService", "TEXT", false, 0, null, 1));
                columnsServices.put("iconService", new TableInfo.Column("iconService", "TEXT", false, 0, null, 1));
                columnsServices.put("codigoCiudadService", new TableInfo.Column("codigoCiudadService", "TEXT", false, 0, null, 1));
                TableInfo expectedServices = new TableInfo("Services", columnsServices, new HashSet(0), new HashSet(0));
                TableInfo foundServices = TableInfo.read(db, "Services");
                if (!expectedServices.equals(foundServices)) {
                    return new RoomOpenHelper.ValidationResult(false, "Services(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Services).\n Expected:\n" + expectedServices + "\n Found:\n" + foundServices);
                }
                HashMap columnsCity = new HashMap(8);
                columnsCity.put("nameCity", new TableInfo.Column("nameCity", "TEXT", false, 0, null, 1));
                columnsCity.put("departamentoCity", new TableInfo.Column("departamentoCity", "TEXT", false, 0, null, 1));
                columnsCity.put("codIsoCity", new TableInfo.Column("codIsoCity", "TEXT", false, 0, null, 1));
                // idCity is the fourth column in the DDL, yet it is the key with position 1.
                // Validation matches columns by name, so placing the key first is not required.
                columnsCity.put("idCity", new TableInfo.Column("idCity", "INTEGER", true, 1, null, 1));
                columnsCity.put("idDepartamentoCity", new TableInfo.Column("idDepartamentoCity", "INTEGER", true, 0, null, 1));
                columnsCity.put("zoomCity", new TableInfo.Column("zoomCity", "INTEGER", true, 0, null, 1));
                columnsCity.put("latitudCity", new TableInfo.Column("latitudCity", "TEXT", false, 0, null, 1));
                columnsCity.put("longitudCity", new TableInfo.Column("longitudCity", "TEXT", false, 0, null, 1));
                TableInfo expectedCity = new TableInfo("City", columnsCity, new HashSet(0), new HashSet(0));
                TableInfo foundCity = TableInfo.read(db, "City");
                if (!expectedCity.equals(foundCity)) {
                    return new RoomOpenHelper.ValidationResult(false, "City(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.City).\n Expected:\n" + expectedCity + "\n Found:\n" + foundCity);
                }
                HashMap columnsSpecility = new HashMap(4);
                columnsSpecility.put("idSpeciality", new TableInfo.Column("idSpeciality", "INTEGER", true, 1, null, 1));
                columnsSpecility.put("nameSpeciality", new TableInfo.Column("nameSpeciality", "TEXT", false, 0, null, 1));
                columnsSpecility.put("shortNameSpeciality", new TableInfo.Column("shortNameSpeciality", "TEXT", false, 0, null, 1));
                columnsSpecility.put("idServiceSpeciality", new TableInfo.Column("idServiceSpeciality", "INTEGER", true, 0, null, 1));
                TableInfo expectedSpecility = new TableInfo("Specility", columnsSpecility, new HashSet(0), new HashSet(0));
                TableInfo foundSpecility = TableInfo.read(db, "Specility");
                if (!expectedSpecility.equals(foundSpecility)) {
                    return new RoomOpenHelper.ValidationResult(false, "Specility(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Specility).\n Expected:\n" + expectedSpecility + "\n Found:\n" + foundSpecility);
                }
                HashMap columnsPlaces = new HashMap(16);
                columnsPlaces.put("idPlace", new TableInfo.Column("idPlace", "INTEGER", true, 1, null, 1));
                columnsPlaces.put("latitudPlace", new TableInfo.Column("latitudPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("longitudPlace", new TableInfo.Column("longitudPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("nombreSucursalPlace", new TableInfo.Column("nombreSucursalPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("direccionPlace", new TableInfo.Column("direccionPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("cityCodePlace", new TableInfo.Column("cityCodePlace", "INTEGER", true, 0, null, 1));
                columnsPlaces.put("cityPlace", new TableInfo.Column("cityPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("commentsPlace", new TableInfo.Column("commentsPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("managerPlace", new TableInfo.Column("managerPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("ownPlace", new TableInfo.Column("ownPlace", "INTEGER", true, 0, null, 1));
                columnsPlaces.put("visiblePlace", new TableInfo.Column("visiblePlace", "INTEGER", true, 0, null, 1));
                columnsPlaces.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                columnsPlaces.put("docType", new TableInfo.Column("docType", "TEXT", false, 0, null, 1));
                columnsPlaces.put("document", new TableInfo.Column("document", "TEXT", false, 0, null, 1));
                columnsPlaces.put("callsign", new TableInfo.Column("callsign", "TEXT", false, 0, null, 1));
                columnsPlaces.put("placeOrder", new TableInfo.Column("placeOrder", "INTEGER", true, 0, null, 1));
                TableInfo expectedPlaces = new TableInfo("Places", columnsPlaces, new HashSet(0), new HashSet(0));
                TableInfo foundPlaces = TableInfo.read(db, "Places");
                if (!expectedPlaces.equals(foundPlaces)) {
                    return new RoomOpenHelper.ValidationResult(false, "Places(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Places).\n Expected:\n" + expectedPlaces + "\n Found:\n" + foundPlaces);
                }
                HashMap columnsCategory = new HashMap(11);
                columnsCategory.put("idCategory", new TableInfo.Column("idCategory", "INTEGER", true, 1, null, 1));
                columnsCategory.put("typeIdCategory", new TableInfo.Column("typeIdCategory", "INTEGER", true, 0, null, 1));
                columnsCategory.put("nombreCategory", new TableInfo.Column("nombreCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("typeCategory", new TableInfo.Column("typeCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("levelCategory", new TableInfo.Column("levelCategory", "INTEGER", true, 0, null, 1));
                columnsCategory.put("tooltipCategory", new TableInfo.Column("tooltipCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("iconoCategory", new TableInfo.Column("iconoCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("visibleCategory", new TableInfo.Column("visibleCategory", "INTEGER", true, 0, null, 1));
                columnsCategory.put("orderCategory", new TableInfo.Column("orderCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("colorCategory", new TableInfo.Column("colorCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("parentIdCategory", new TableInfo.Column("parentIdCategory", "INTEGER", true, 0, null, 1));
                TableInfo expectedCategory = new TableInfo("Category", columnsCategory, new HashSet(0), new HashSet(0));
                TableInfo foundCategory = TableInfo.read(db, "Category");
                if (!expectedCategory.equals(foundCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "Category(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Categories).\n Expected:\n" + expectedCategory + "\n Found:\n" + foundCategory);
                }
                HashMap columnsPhone = new HashMap(9);
                columnsPhone.put("idPhone", new TableInfo.Column("idPhone", "INTEGER", true, 1, null, 1));
                columnsPhone.put("placeIdPhone", new TableInfo.Column("placeIdPhone", "INTEGER", true, 0, null, 1));
                columnsPhone.put("numberPhone", new TableInfo.Column("numberPhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("commentsPhone", new TableInfo.Column("commentsPhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("creationDatePhone", new TableInfo.Column("creationDatePhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("modificationDatePhone", new TableInfo.Column("modificationDatePhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("userPhone", new TableInfo.Column("userPhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, 1));
                columnsPhone.put("phoneType", new TableInfo.Column("phoneType", "TEXT", false, 0, null, 1));
                TableInfo expectedPhone = new TableInfo("Phone", columnsPhone, new HashSet(0), new HashSet(0));
                TableInfo foundPhone = TableInfo.read(db, "Phone");
                if (!expectedPhone.equals(foundPhone)) {
                    return new RoomOpenHelper.ValidationResult(false, "Phone(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Phones).\n Expected:\n" + expectedPhone + "\n Found:\n" + foundPhone);
                }
                HashMap columnsSchedule = new HashMap(11);
                columnsSchedule.put("idSchedule", new TableInfo.Column("idSchedule", "INTEGER", true, 1, null, 1));
                columnsSchedule.put("placeIdSchedule", new TableInfo.Column("placeIdSchedule", "INTEGER", true, 0, null, 1));
                columnsSchedule.put("startDaySchedule", new TableInfo.Column("startDaySchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("endDaySchedule", new TableInfo.Column("endDaySchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("openHourSchedule", new TableInfo.Column("openHourSchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("closeHourSchedule", new TableInfo.Column("closeHourSchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("openHourAuxSchedule", new TableInfo.Column("openHourAuxSchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("closeHourAuxSchedule", new TableInfo.Column("closeHourAuxSchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("creationDatePhone", new TableInfo.Column("creationDatePhone", "TEXT", false, 0, null, 1));
                columnsSchedule.put("modificationDatePhone", new TableInfo.Column("modificationDatePhone", "TEXT", false, 0, null, 1));
                columnsSchedule.put("userPhone", new TableInfo.Column("userPhone", "TEXT", false, 0, null, 1));
                TableInfo expectedSchedule = new TableInfo("Schedule", columnsSchedule, new HashSet(0), new HashSet(0));
                TableInfo foundSchedule = TableInfo.read(db, "Schedule");
                if (!expectedSchedule.equals(foundSchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "Schedule(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Schedules).\n Expected:\n" + expectedSchedule + "\n Found:\n" + foundSchedule);
                }
                HashMap columnsPlaceCategory = new HashMap(12);
                columnsPlaceCategory.put("idCategory", new TableInfo.Column("idCategory", "INTEGER", true, 1, null, 1));
                columnsPlaceCategory.put("typeIdCategory", new TableInfo.Column("typeIdCategory", "INTEGER", true, 0, null, 1));
                columnsPlaceCategory.put("nombreCategory", new TableInfo.Column("nombreCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("typeCategory", new TableInfo.Column("typeCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("levelCategory", new TableInfo.Column("levelCategory", "INTEGER", true, 0, null, 1));
                columnsPlaceCategory.put("tooltipCategory", new TableInfo.Column("tooltipCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("iconoCategory", new TableInfo.Column("iconoCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("visibleCategory", new TableInfo.Column("visibleCategory", "INTEGER", true, 0, null, 1));
                columnsPlaceCategory.put("orderCategory", new TableInfo.Column("orderCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("colorCategory", new TableInfo.Column("colorCategory", "TEXT", false, 0, null, 1));
                // Key positions follow the order of the DDL's PRIMARY KEY clause: idCategory is 1
                // and parentIdCategory is 2. Every other column of PlaceCategory carries 0.
                columnsPlaceCategory.put("parentIdCategory", new TableInfo.Column("parentIdCategory", "INTEGER", true, 2, null, 1));
                columnsPlaceCategory.put("emailCategory", new TableInfo.Column("emailCategory", "TEXT", false, 0, null, 1));
                TableInfo expectedPlaceCategory = new TableInfo("PlaceCategory", columnsPlaceCategory, new HashSet(0), new HashSet(0));
                TableInfo foundPlaceCategory = TableInfo.read(db, "PlaceCategory");
                if (!expectedPlaceCategory.equals(foundPlaceCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlaceCategory(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories).\n Expected:\n" + expectedPlaceCategory + "\n Found:\n" + foundPlaceCategory);
                }
                HashMap columnsPlanCategory = new HashMap(11);
                columnsPlanCategory.put("idCategory", new TableInfo.Column("idCategory", "INTEGER", true, 1, null, 1));
                columnsPlanCategory.put("typeIdCategory", new TableInfo.Column("typeIdCategory", "INTEGER", true, 0, null, 1));
                columnsPlanCategory.put("nombreCategory", new TableInfo.Column("nombreCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("typeCategory", new TableInfo.Column("typeCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("levelCategory", new TableInfo.Column("levelCategory", "INTEGER", true, 0, null, 1));
                columnsPlanCategory.put("tooltipCategory", new TableInfo.Column("tooltipCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("iconoCategory", new TableInfo.Column("iconoCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("visibleCategory", new TableInfo.Column("visibleCategory", "INTEGER", true, 0, null, 1));
                columnsPlanCategory.put("orderCategory", new TableInfo.Column("orderCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("colorCategory", new TableInfo.Column("colorCategory", "TEXT", false, 0, null, 1));
                // Unlike in PlaceCategory, parentIdCategory has position 0 here because
                // PlanCategory is keyed by idCategory alone.
                columnsPlanCategory.put("parentIdCategory", new TableInfo.Column("parentIdCategory", "INTEGER", true, 0, null, 1));
                TableInfo expectedPlanCategory = new TableInfo("PlanCategory", columnsPlanCategory, new HashSet(0), new HashSet(0));
                TableInfo foundPlanCategory = TableInfo.read(db, "PlanCategory");
                if (!expectedPlanCategory.equals(foundPlanCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlanCategory(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlanCategories).\n Expected:\n" + expectedPlanCategory + "\n Found:\n" + foundPlanCategory);
                }
                HashMap columnsLogedUserData = new HashMap(17);
                columnsLogedUserData.put("apellidos", new TableInfo.Column("apellidos", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("correoElectronico", new TableInfo.Column("correoElectronico", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("celular", new TableInfo.Column("celular", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("fechaNacimiento", new TableInfo.Column("fechaNacimiento", "TEXT", false, 0, null, 1));
                // nombreUsuario is expected as TEXT with notNull true and position 1, mirroring
                // its explicit NOT NULL key declaration in the DDL.
                columnsLogedUserData.put("nombreUsuario", new TableInfo.Column("nombreUsuario", "TEXT", true, 1, null, 1));
                columnsLogedUserData.put("nombres", new TableInfo.Column("nombres", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("numeroIdentificacion", new TableInfo.Column("numeroIdentificacion", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("tipoIdentificacion", new TableInfo.Column("tipoIdentificacion", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("tipoIdentificacionFormateada", new TableInfo.Column("tipoIdentificacionFormateada", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("telefono", new TableInfo.Column("telefono", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("codigoDepartamento", new TableInfo.Column("codigoDepartamento", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("codigoCiudad", new TableInfo.Column("codigoCiudad", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("direccion", new TableInfo.Column("direccion", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("contrasena", new TableInfo.Column("contrasena", "TEXT", false, 0, null, 1));
                // estado is the only INTEGER column in the schema expected to be nullable,
                // matching its DDL entry without NOT NULL. Adding NOT NULL on one side only would
                // make validation fail.
                columnsLogedUserData.put("estado", new TableInfo.Column("estado", "INTEGER", false, 0, null, 1));
                columnsLogedUserData.put("fechaUltimoIngreso", new TableInfo.Column("fechaUltimoIngreso", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("iPUltimoIngreso", new TableInfo.Column("iPUltimoIngreso", "TEXT", false, 0, null, 1));
                TableInfo expectedLogedUserData = new TableInfo("LogedUserData", columnsLogedUserData, new HashSet(0), new HashSet(0));
                TableInfo foundLogedUserData = TableInfo.read(db, "LogedUserData");
                if (!expectedLogedUserData.equals(foundLogedUserData)) {
                    return new RoomOpenHelper.ValidationResult(false, "LogedUserData(customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData).\n Expected:\n" + expectedLogedUserData + "\n Found:\n" + foundLogedUserData);
                }
                HashMap columnsBeneficiaries = new HashMap(17);
                columnsBeneficiaries.put("amparos", new TableInfo.Column("amparos", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("consecutivo_carnet", new TableInfo.Column("consecutivo_carnet", "INTEGER", true, 1, null, 1));
                columnsBeneficiaries.put("nombre_usuario", new TableInfo.Column("nombre_usuario", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("contrato", new TableInfo.Column("contrato", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("dias_antiguedad", new TableInfo.Column("dias_antiguedad", "INTEGER", true, 0, null, 1));
                columnsBeneficiaries.put("estado_contrato", new TableInfo.Column("estado_contrato", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("estado_persona", new TableInfo.Column("estado_persona", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("fecha_antiguedad", new TableInfo.Column("fecha_antiguedad", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("fecha_fin_vigencia", new TableInfo.Column("fecha_fin_vigencia", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("fecha_inicio_vigencia", new TableInfo.Column("fecha_inicio_vigencia", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("identificacion", new TableInfo.Column("identificacion", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("nombres_persona", new TableInfo.Column("nombres_persona", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("parentesco", new TableInfo.Column("parentesco", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("producto", new TableInfo.Column("producto", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("tipo", new TableInfo.Column("tipo", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("tipo_persona", new TableInfo.Column("tipo_persona", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("tipo_plan", new TableInfo.Column("tipo_plan", "TEXT", false, 0, null, 1));
                TableInfo expectedBeneficiaries = new TableInfo("Beneficiaries", columnsBeneficiaries, new HashSet(0), new HashSet(0));
                TableInfo foundBeneficiaries = TableInfo.read(db, "Beneficiaries");
                if (!expectedBeneficiaries.equals(foundBeneficiaries)) {
                    return new RoomOpenHelper.ValidationResult(false, "Beneficiaries(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries).\n Expected:\n" + expectedBeneficiaries + "\n Found:\n" + foundBeneficiaries);
                }
                HashMap columnsServiceType = new HashMap(2);
                columnsServiceType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsServiceType.put("nombreServicio", new TableInfo.Column("nombreServicio", "TEXT", false, 0, null, 1));
                TableInfo expectedServiceType = new TableInfo("ServiceType", columnsServiceType, new HashSet(0), new HashSet(0));
                TableInfo foundServiceType = TableInfo.read(db, "ServiceType");
                if (!expectedServiceType.equals(foundServiceType)) {
                    return new RoomOpenHelper.ValidationResult(false, "ServiceType(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.ServiceType).\n Expected:\n" + expectedServiceType + "\n Found:\n" + foundServiceType);
                }
                HashMap columnsHl7Locations = new HashMap(2);
                columnsHl7Locations.put("idLocation", new TableInfo.Column("idLocation", "INTEGER", true, 1, null, 1));
                columnsHl7Locations.put("nameLocation", new TableInfo.Column("nameLocation", "TEXT", false, 0, null, 1));
                TableInfo expectedHl7Locations = new TableInfo("HL7Locations", columnsHl7Locations, new HashSet(0), new HashSet(0));
                TableInfo foundHl7Locations = TableInfo.read(db, "HL7Locations");
                if (!expectedHl7Locations.equals(foundHl7Locations)) {
                    return new RoomOpenHelper.ValidationResult(false, "HL7Locations(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations).\n Expected:\n" + expectedHl7Locations + "\n Found:\n" + foundHl7Locations);
                }
                HashMap columnsHl7Specialities = new HashMap(2);
                columnsHl7Specialities.put("idSpeciality", new TableInfo.Column("idSpeciality", "INTEGER", true, 1, null, 1));
                columnsHl7Specialities.put("nameSpeciality", new TableInfo.Column("nameSpeciality", "TEXT", false, 0, null, 1));
                TableInfo expectedHl7Specialities = new TableInfo("HL7Specialities", columnsHl7Specialities, new HashSet(0), new HashSet(0));
                TableInfo foundHl7Specialities = TableInfo.read(db, "HL7Specialities");
                if (!expectedHl7Specialities.equals(foundHl7Specialities)) {
                    return new RoomOpenHelper.ValidationResult(false, "HL7Specialities(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities).\n Expected:\n" + expectedHl7Specialities + "\n Found:\n" + foundHl7Specialities);
                }
                HashMap columnsHl7Practitioners = new HashMap(5);
                columnsHl7Practitioners.put("idPractitioner", new TableInfo.Column("idPractitioner", "TEXT", true, 1, null, 1));
                columnsHl7Practitioners.put("namePractitioner", new TableInfo.Column("namePractitioner", "TEXT", false, 0, null, 1));
                columnsHl7Practitioners.put("documentType", new TableInfo.Column("documentType", "TEXT", false, 0, null, 1));
                columnsHl7Practitioners.put("documentNumber", new TableInfo.Column("documentNumber", "TEXT", false, 0, null, 1));
                columnsHl7Practitioners.put("fullUrl", new TableInfo.Column("fullUrl", "TEXT", false, 0, null, 1));
                TableInfo expectedHl7Practitioners = new TableInfo("HL7Practitioners", columnsHl7Practitioners, new HashSet(0), new HashSet(0));
                TableInfo foundHl7Practitioners = TableInfo.read(db, "HL7Practitioners");
                if (!expectedHl7Practitioners.equals(foundHl7Practitioners)) {
                    return new RoomOpenHelper.ValidationResult(false, "HL7Practitioners(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners).\n Expected:\n" + expectedHl7Practitioners + "\n Found:\n" + foundHl7Practitioners);
                }
                HashMap columnsHl7ServiceType = new HashMap(2);
                columnsHl7ServiceType.put("idServiceType", new TableInfo.Column("idServiceType", "INTEGER", true, 1, null, 1));
                columnsHl7ServiceType.put("nameServiceType", new TableInfo.Column("nameServiceType", "TEXT", false, 0, null, 1));
                TableInfo expectedHl7ServiceType = new TableInfo("HL7ServiceType", columnsHl7ServiceType, new HashSet(0), new HashSet(0));
                TableInfo foundHl7ServiceType = TableInfo.read(db, "HL7ServiceType");
                if (!expectedHl7ServiceType.equals(foundHl7ServiceType)) {
                    return new RoomOpenHelper.ValidationResult(false, "HL7ServiceType(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceType).\n Expected:\n" + expectedHl7ServiceType + "\n Found:\n" + foundHl7ServiceType);
                }
                HashMap columnsPractitionersBySpeciality = new HashMap(2);
                columnsPractitionersBySpeciality.put("idPractitioner", new TableInfo.Column("idPractitioner", "TEXT", true, 1, null, 1));
                // Both columns of the link table are key columns, numbered 1 and 2 in the order of
                // the DDL's PRIMARY KEY clause.
                columnsPractitionersBySpeciality.put("idSpeciality", new TableInfo.Column("idSpeciality", "INTEGER", true, 2, null, 1));
                TableInfo expectedPractitionersBySpeciality = new TableInfo("HL7PractitionersBySpeciality", columnsPractitionersBySpeciality, new HashSet(0), new HashSet(0));
                TableInfo foundPractitionersBySpeciality = TableInfo.read(db, "HL7PractitionersBySpeciality");
                if (!expectedPractitionersBySpeciality.equals(foundPractitionersBySpeciality)) {
                    return new RoomOpenHelper.ValidationResult(false, "HL7PractitionersBySpeciality(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7PractitionersBySpeciality).\n Expected:\n" + expectedPractitionersBySpeciality + "\n Found:\n" + foundPractitionersBySpeciality);
                }
                HashMap columnsServiceTypeBySpeciality = new HashMap(2);
                columnsServiceTypeBySpeciality.put("idServiceType", new TableInfo.Column("idServiceType", "TEXT", true, 1, null, 1));
                columnsServiceTypeBySpeciality.put("idSpeciality", new TableInfo.Column("idSpeciality", "INTEGER", true, 2, null, 1));
                TableInfo expectedServiceTypeBySpeciality = new TableInfo("HL7ServiceTypeBySpeciality", columnsServiceTypeBySpeciality, new HashSet(0), new HashSet(0));
                TableInfo foundServiceTypeBySpeciality = TableInfo.read(db, "HL7ServiceTypeBySpeciality");
                if (!expectedServiceTypeBySpeciality.equals(foundServiceTypeBySpeciality)) {
                    return new RoomOpenHelper.ValidationResult(false, "HL7ServiceTypeBySpeciality(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceTypeBySpeciality).\n Expected:\n" + expectedServiceTypeBySpeciality + "\n Found:\n" + foundServiceTypeBySpeciality);
                }
                HashMap columnsHl7Agendas = new HashMap(11);
                columnsHl7Agendas.put("idAgenda", new TableInfo.Column("idAgenda", "INTEGER", true, 1, null, 1));
                columnsHl7Agendas.put("idSpeciality", new TableInfo.Column("idSpeciality", "INTEGER", true, 0, null, 1));
                columnsHl7Agendas.put("idLocation", new TableInfo.Column("idLocation", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("idPractitioner", new TableInfo.Column("idPractitioner", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("idConsultorio", new TableInfo.Column("idConsultorio", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("dateStart", new TableInfo.Column("dateStart", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("dateEnd", new TableInfo.Column("dateEnd", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("practitionerName", new TableInfo.Column("practitionerName", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("locationAddress", new TableInfo.Column("locationAddress", "TEXT", false, 0, null, 1));
                TableInfo expectedHl7Agendas = new TableInfo("HL7Agendas", columnsHl7Agendas, new HashSet(0), new HashSet(0));
                TableInfo foundHl7Agendas = TableInfo.read(db, "HL7Agendas");
                if (!expectedHl7Agendas.equals(foundHl7Agendas)) {
                    return new RoomOpenHelper.ValidationResult(false, "HL7Agendas(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas).\n Expected:\n" + expectedHl7Agendas + "\n Found:\n" + foundHl7Agendas);
                }
                HashMap columnsAgendasBySpeciality = new HashMap(2);
                columnsAgendasBySpeciality.put("idAgenda", new TableInfo.Column("idAgenda", "INTEGER", true, 1, null, 1));
                columnsAgendasBySpeciality.put("idSpeciality", new TableInfo.Column("idSpeciality", "TEXT", true, 2, null, 1));
                TableInfo expectedAgendasBySpeciality = new TableInfo("HL7AgendasBySpeciality", columnsAgendasBySpeciality, new HashSet(0), new HashSet(0));
                TableInfo foundAgendasBySpeciality = TableInfo.read(db, "HL7AgendasBySpeciality");
                if (!expectedAgendasBySpeciality.equals(foundAgendasBySpeciality)) {
                    return new RoomOpenHelper.ValidationResult(false, "HL7AgendasBySpeciality(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7AgendasBySpeciality).\n Expected:\n" + expectedAgendasBySpeciality + "\n Found:\n" + foundAgendasBySpeciality);
                }
                HashMap columnsSlotsByAgendas = new HashMap(5);
                columnsSlotsByAgendas.put("idAgenda", new TableInfo.Column("idAgenda", "TEXT", true, 1, null, 1));
                columnsSlotsByAgendas.put("idSlot", new TableInfo.Column("idSlot", "TEXT", true, 2, null, 1));
                columnsSlotsByAgendas.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
                columnsSlotsByAgendas.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
                columnsSlotsByAgendas.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                TableInfo expectedSlotsByAgendas = new TableInfo("HL7SlotsByAgendas", columnsSlotsByAgendas, new HashSet(0), new HashSet(0));
                TableInfo foundSlotsByAgendas = TableInfo.read(db, "HL7SlotsByAgendas");
                if (!expectedSlotsByAgendas.equals(foundSlotsByAgendas)) {
                    return new RoomOpenHelper.ValidationResult(false, "HL7SlotsByAgendas(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7SlotsByAgendas).\n Expected:\n" + expectedSlotsByAgendas + "\n Found:\n" + foundSlotsByAgendas);
                }
                HashMap columnsCertificates = new HashMap(2);
                columnsCertificates.put("idCertificate", new TableInfo.Column("idCertificate", "INTEGER", true, 1, null, 1));
                // certificate is the schema's only BLOB column and is nullable, so a row can hold
                // an id with no bytes.
                columnsCertificates.put("certificate", new TableInfo.Column("certificate", "BLOB", false, 0, null, 1));
                TableInfo expectedCertificates = new TableInfo("Certificates", columnsCertificates, new HashSet(0), new HashSet(0));
                TableInfo foundCertificates = TableInfo.read(db, "Certificates");
                if (!expectedCertificates.equals(foundCertificates)) {
                    return new RoomOpenHelper.ValidationResult(false, "Certificates(customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates).\n Expected:\n" + expectedCertificates + "\n Found:\n" + foundCertificates);
                }
                // Reached only when all 31 comparisons matched. A valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "34e1c11ed19ef04bd1c1fc7efc77a9b2", "992fcee108a565587b8b2fe0173ebc8d");
        // Uses the RoomOpenHelper as the callback of the lower-level helper configuration. The
        // context and file name come from the builder's configuration, and a null name gives an
        // in-memory database.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        // The factory taken from the configuration builds the actual helper, so the builder
        // decides which SQLite implementation is used. The file is opened when a connection is
        // first requested, not here.
        return config.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    /**
     * Returns the single CustomerDao for this database instance, constructing it on the first call
     * with this database as its argument. Later calls return the cached object.
     */
    @Override
    public CustomerDao getCustomerDao() {
        CustomerDao customerDao;
        // Fast path: once the DAO exists, the volatile read returns it without entering the
        // monitor.
        if (this._customerDao != null) {
            return this._customerDao;
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // building a DAO. Only the first thread to take the lock constructs it.
        synchronized (this) {
            if (this._customerDao == null) {
                this._customerDao = new CustomerDaoImpl(this);
            }
            // The value is copied to a local while the lock is held, so the method returns what
            // this thread saw without a second volatile read.
            customerDao = this._customerDao;
        }
        return customerDao;
    }

    /**
     * No automatic migrations are declared. The spec map passed in by Room is not read and a new
     * empty list is returned, so version changes depend on migrations added on the builder or on
     * destructive fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList();
    }

    /**
     * Returns an empty set, so Room requires no AutoMigrationSpec instances to be supplied on the
     * builder.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Tells Room which type converter classes each DAO needs, keyed by DAO interface. During init,
     * Room checks that every listed converter was provided on the builder and throws if one is
     * missing.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The converter list for CustomerDao comes from CustomerDaoImpl.emptyList(), so the DAO's
        // converter requirements are declared next to its implementation.
        hashMap.put(CustomerDao.class, CustomerDaoImpl.emptyList());
        return hashMap;
    }
}
