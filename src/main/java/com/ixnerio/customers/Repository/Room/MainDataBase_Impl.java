package com.ixnerio.customers.Repository.Room;

import androidx.room.n_2;
import androidx.room.u_2;

import app.customers.dao.CustomerDao;
import app.customers.dao.CustomerDaoImpl;
import e1.g_2;
import e1.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of MainDataBase over 31 tables. Each table appears in createAllTables,
 * dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker. Adding, renaming
 * or retyping a table or column means editing every one of these, and keeping the hash literals in
 * step.
 */
public final class MainDataBase_Impl extends MainDataBase {
    /**
     * Filled lazily by getCustomerDao. It is volatile so the unlocked read there sees either null
     * or a fully constructed instance.
     */
    private volatile CustomerDao _customerDao;

    @Override
    public void clearAllTables() {
        // The thread check comes before the transaction opens, so a call from the main thread
        // fails before any row is deleted.
        super.assertNotMainThread();
        g_2 database = super.getOpenHelper().m0();
        try {
            // All 31 DELETEs share one transaction. Either every table is emptied, or a throwing
            // statement skips setTransactionSuccessful and endTransaction rolls all of them back.
            // Tables are emptied, not dropped, so the schema and the room_master_table row remain.
            super.beginTransaction();
            // This list must name the same 31 tables as createAllTables, dropAllTables and the
            // invalidation tracker. A table left out here keeps its rows after clearAllTables.
            database.q("DELETE FROM `User`");
            database.q("DELETE FROM `Exams`");
            database.q("DELETE FROM `TypesExams`");
            database.q("DELETE FROM `Professional`");
            database.q("DELETE FROM `HeadQuarters`");
            database.q("DELETE FROM `Agenda`");
            database.q("DELETE FROM `DetailsAgenda`");
            database.q("DELETE FROM `PhoneUser`");
            database.q("DELETE FROM `Plans`");
            database.q("DELETE FROM `Services`");
            database.q("DELETE FROM `City`");
            database.q("DELETE FROM `Specility`");
            database.q("DELETE FROM `Places`");
            database.q("DELETE FROM `Category`");
            database.q("DELETE FROM `Phone`");
            database.q("DELETE FROM `Schedule`");
            database.q("DELETE FROM `PlaceCategory`");
            database.q("DELETE FROM `PlanCategory`");
            database.q("DELETE FROM `LogedUserData`");
            database.q("DELETE FROM `Beneficiaries`");
            database.q("DELETE FROM `ServiceType`");
            database.q("DELETE FROM `HL7Locations`");
            database.q("DELETE FROM `HL7Specialities`");
            database.q("DELETE FROM `HL7Practitioners`");
            database.q("DELETE FROM `HL7ServiceType`");
            database.q("DELETE FROM `HL7PractitionersBySpeciality`");
            database.q("DELETE FROM `HL7ServiceTypeBySpeciality`");
            database.q("DELETE FROM `HL7Agendas`");
            database.q("DELETE FROM `HL7AgendasBySpeciality`");
            database.q("DELETE FROM `HL7SlotsByAgendas`");
            database.q("DELETE FROM `Certificates`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            database.s0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only when P0() returns false. Otherwise the pages freed by the deletes
            // stay in the file.
            if (!database.P0()) {
                database.q("VACUUM");
            }
        }
    }

    @Override
    protected n_2 createInvalidationTracker() {
        // Names here must match the CREATE TABLE names exactly, including the spelling
        // `Specility`. The same 31 names appear in the same order in clearAllTables and
        // dropAllTables.
        return new n_2(this, new HashMap(0), new HashMap(0), "User", "Exams", "TypesExams", "Professional", "HeadQuarters", "Agenda", "DetailsAgenda", "PhoneUser", "Plans", "Services", "City", "Specility", "Places", "Category", "Phone", "Schedule", "PlaceCategory", "PlanCategory", "LogedUserData", "Beneficiaries", "ServiceType", "HL7Locations", "HL7Specialities", "HL7Practitioners", "HL7ServiceType", "HL7PractitionersBySpeciality", "HL7ServiceTypeBySpeciality", "HL7Agendas", "HL7AgendasBySpeciality", "HL7SlotsByAgendas", "Certificates");
    }

    @Override
    protected h_2 createOpenHelper(androidx.room.g_2 config) {
        // This callback holds the whole schema. createAllTables builds it, dropAllTables removes
        // it, and onValidateSchema compares the tables in the file against the definitions written
        // here.
        u_2 openHelper = new u_2(config, new u_2.b_2(21) {
            @Override
            public void createAllTables(g_2 db) {
                // IF NOT EXISTS lets these statements run against a file that already holds some
                // of the tables without failing. User's key `identi` is AUTOINCREMENT, so SQLite
                // assigns it and never reuses the value of a deleted row. idUser is not unique.
                db.q("CREATE TABLE IF NOT EXISTS `User` (`identi` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idUser` TEXT, `generoUser` TEXT, `fechaNUser` TEXT, `apellidoPUser` TEXT, `apellidoSUser` TEXT, `nombrePUser` TEXT, `nombreSUser` TEXT, `tipoDocUser` TEXT)");
                // Exams is keyed by the caller-supplied idExams, so inserting an id already stored
                // conflicts with the existing row.
                db.q("CREATE TABLE IF NOT EXISTS `Exams` (`idExams` INTEGER NOT NULL, `nameExams` TEXT, PRIMARY KEY(`idExams`))");
                // TypesExams is keyed by the generated idAutoTpes, so the same idTypesExams may be
                // stored more than once.
                db.q("CREATE TABLE IF NOT EXISTS `TypesExams` (`idAutoTpes` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idTypesExams` INTEGER NOT NULL, `nameTypesExams` TEXT, `idExamenTypeDocs` INTEGER NOT NULL)");
                db.q("CREATE TABLE IF NOT EXISTS `Professional` (`idProfecional` INTEGER NOT NULL, `identificacionProfecional` TEXT, `nombreProfecional` TEXT, `tipoDocProfecional` TEXT, `idExamenProfecional` INTEGER NOT NULL, PRIMARY KEY(`idProfecional`))");
                db.q("CREATE TABLE IF NOT EXISTS `HeadQuarters` (`idHeadQuarters` INTEGER NOT NULL, `nameHeadQuarters` TEXT, `idExamenHeadQuarters` INTEGER NOT NULL, PRIMARY KEY(`idHeadQuarters`))");
                db.q("CREATE TABLE IF NOT EXISTS `Agenda` (`idAgenda` INTEGER NOT NULL, `idCitaAgenda` INTEGER NOT NULL, `estadoAgenda` INTEGER NOT NULL, `fechaCitaAgenda` TEXT, `idPlantillaAgenda` INTEGER NOT NULL, `idSedeAgenda` INTEGER NOT NULL, `idSpecialistAgenda` TEXT, `idSpecialityAgenda` INTEGER NOT NULL, PRIMARY KEY(`idAgenda`))");
                // The dates are TEXT, so SQL comparisons on them are string comparisons. They
                // order correctly only if the stored format sorts lexically.
                db.q("CREATE TABLE IF NOT EXISTS `DetailsAgenda` (`idDetailsAgenda` INTEGER NOT NULL, `idSedeDetailsAgenda` INTEGER NOT NULL, `duracionDetailsAgenda` INTEGER NOT NULL, `fechaIniDetailsAgenda` TEXT, `fechaFinDetailsAgenda` TEXT, `estadoDetailsAgenda` INTEGER NOT NULL, `idConsultorioDetailsAgenda` INTEGER NOT NULL, `idExamenDetailsAgenda` INTEGER NOT NULL, `idMedicoDetailsAgenda` TEXT, `observacionDetailsAgenda` TEXT, `tipoIdMedicoDetailsAgenda` TEXT, `formatterDateIni` TEXT, PRIMARY KEY(`idDetailsAgenda`))");
                // PhoneUser also uses a generated id, so repeated phoneNumber and idNegocio values
                // are kept as separate rows.
                db.q("CREATE TABLE IF NOT EXISTS `PhoneUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT, `idNegocio` INTEGER NOT NULL)");
                // ordenMedicalDirectory is TEXT, so ordering by it compares strings and '10' sorts
                // before '9'.
                db.q("CREATE TABLE IF NOT EXISTS `Plans` (`idMedicalDirectory` INTEGER NOT NULL, `categoryTypeIdMedicalDirectory` INTEGER NOT NULL, `nombreMedicalDirectory` TEXT, `idCategoryMedicalDirectory` TEXT, `levelMedicalDirectory` INTEGER NOT NULL, `tooltipMedicalDirectory` TEXT, `iconoMedicalDirectory` TEXT, `visibleMedicalDirectory` INTEGER NOT NULL, `ordenMedicalDirectory` TEXT, `colorMedicalDirectory` TEXT, `parentCategoryIdMedicalDirectory` INTEGER NOT NULL, PRIMARY KEY(`idMedicalDirectory`))");
                db.q("CREATE TABLE IF NOT EXISTS `Services` (`idService` INTEGER NOT NULL, `nameService` TEXT, `shortNameService` TEXT, `iconService` TEXT, `codigoCiudadService` TEXT, PRIMARY KEY(`idService`))");
                // City declares its key idCity after the text columns. Column order has no effect
                // on which column is the key.
                db.q("CREATE TABLE IF NOT EXISTS `City` (`nameCity` TEXT, `departamentoCity` TEXT, `codIsoCity` TEXT, `idCity` INTEGER NOT NULL, `idDepartamentoCity` INTEGER NOT NULL, `zoomCity` INTEGER NOT NULL, `latitudCity` TEXT, `longitudCity` TEXT, PRIMARY KEY(`idCity`))");
                db.q("CREATE TABLE IF NOT EXISTS `Specility` (`idSpeciality` INTEGER NOT NULL, `nameSpeciality` TEXT, `shortNameSpeciality` TEXT, `idServiceSpeciality` INTEGER NOT NULL, PRIMARY KEY(`idSpeciality`))");
                // placeOrder is an INTEGER, so it sorts numerically. latitudPlace and
                // longitudPlace are TEXT and would compare as strings.
                db.q("CREATE TABLE IF NOT EXISTS `Places` (`idPlace` INTEGER NOT NULL, `latitudPlace` TEXT, `longitudPlace` TEXT, `nombreSucursalPlace` TEXT, `direccionPlace` TEXT, `cityCodePlace` INTEGER NOT NULL, `cityPlace` TEXT, `commentsPlace` TEXT, `managerPlace` TEXT, `ownPlace` INTEGER NOT NULL, `visiblePlace` INTEGER NOT NULL, `email` TEXT, `docType` TEXT, `document` TEXT, `callsign` TEXT, `placeOrder` INTEGER NOT NULL, PRIMARY KEY(`idPlace`))");
                // orderCategory is TEXT, so sorting by it puts '10' before '2'.
                db.q("CREATE TABLE IF NOT EXISTS `Category` (`idCategory` INTEGER NOT NULL, `typeIdCategory` INTEGER NOT NULL, `nombreCategory` TEXT, `typeCategory` TEXT, `levelCategory` INTEGER NOT NULL, `tooltipCategory` TEXT, `iconoCategory` TEXT, `visibleCategory` INTEGER NOT NULL, `orderCategory` TEXT, `colorCategory` TEXT, `parentIdCategory` INTEGER NOT NULL, PRIMARY KEY(`idCategory`))");
                db.q("CREATE TABLE IF NOT EXISTS `Phone` (`idPhone` INTEGER NOT NULL, `placeIdPhone` INTEGER NOT NULL, `numberPhone` TEXT, `commentsPhone` TEXT, `creationDatePhone` TEXT, `modificationDatePhone` TEXT, `userPhone` TEXT, `extension` TEXT, `phoneType` TEXT, PRIMARY KEY(`idPhone`))");
                // Schedule reuses the column names creationDatePhone, modificationDatePhone and
                // userPhone. Validation matches names exactly, so they stay as written both here
                // and in the Schedule checks.
                db.q("CREATE TABLE IF NOT EXISTS `Schedule` (`idSchedule` INTEGER NOT NULL, `placeIdSchedule` INTEGER NOT NULL, `startDaySchedule` TEXT, `endDaySchedule` TEXT, `openHourSchedule` TEXT, `closeHourSchedule` TEXT, `openHourAuxSchedule` TEXT, `closeHourAuxSchedule` TEXT, `creationDatePhone` TEXT, `modificationDatePhone` TEXT, `userPhone` TEXT, PRIMARY KEY(`idSchedule`))");
                // PlaceCategory is keyed by the pair (idCategory, parentIdCategory), so one
                // category id may appear under several parents. In Category and PlanCategory,
                // idCategory alone is the key.
                db.q("CREATE TABLE IF NOT EXISTS `PlaceCategory` (`idCategory` INTEGER NOT NULL, `typeIdCategory` INTEGER NOT NULL, `nombreCategory` TEXT, `typeCategory` TEXT, `levelCategory` INTEGER NOT NULL, `tooltipCategory` TEXT, `iconoCategory` TEXT, `visibleCategory` INTEGER NOT NULL, `orderCategory` TEXT, `colorCategory` TEXT, `parentIdCategory` INTEGER NOT NULL, `emailCategory` TEXT, PRIMARY KEY(`idCategory`, `parentIdCategory`))");
                db.q("CREATE TABLE IF NOT EXISTS `PlanCategory` (`idCategory` INTEGER NOT NULL, `typeIdCategory` INTEGER NOT NULL, `nombreCategory` TEXT, `typeCategory` TEXT, `levelCategory` INTEGER NOT NULL, `tooltipCategory` TEXT, `iconoCategory` TEXT, `visibleCategory` INTEGER NOT NULL, `orderCategory` TEXT, `colorCategory` TEXT, `parentIdCategory` INTEGER NOT NULL, PRIMARY KEY(`idCategory`))");
                // LogedUserData is keyed by the text nombreUsuario, its only NOT NULL column.
                // estado is a nullable INTEGER, unlike the NOT NULL integers in the other tables.
                db.q("CREATE TABLE IF NOT EXISTS `LogedUserData` (`apellidos` TEXT, `correoElectronico` TEXT, `celular` TEXT, `fechaNacimiento` TEXT, `nombreUsuario` TEXT NOT NULL, `nombres` TEXT, `numeroIdentificacion` TEXT, `tipoIdentificacion` TEXT, `tipoIdentificacionFormateada` TEXT, `telefono` TEXT, `codigoDepartamento` TEXT, `codigoCiudad` TEXT, `direccion` TEXT, `contrasena` TEXT, `estado` INTEGER, `fechaUltimoIngreso` TEXT, `iPUltimoIngreso` TEXT, PRIMARY KEY(`nombreUsuario`))");
                // Beneficiaries is keyed by consecutivo_carnet, so a second row with the same
                // number collides with the first. nombre_usuario is not part of the key.
                db.q("CREATE TABLE IF NOT EXISTS `Beneficiaries` (`amparos` TEXT, `consecutivo_carnet` INTEGER NOT NULL, `nombre_usuario` TEXT, `contrato` TEXT, `dias_antiguedad` INTEGER NOT NULL, `estado_contrato` TEXT, `estado_persona` TEXT, `fecha_antiguedad` TEXT, `fecha_fin_vigencia` TEXT, `fecha_inicio_vigencia` TEXT, `identificacion` TEXT, `nombres_persona` TEXT, `parentesco` TEXT, `producto` TEXT, `tipo` TEXT, `tipo_persona` TEXT, `tipo_plan` TEXT, PRIMARY KEY(`consecutivo_carnet`))");
                db.q("CREATE TABLE IF NOT EXISTS `ServiceType` (`id` INTEGER NOT NULL, `nombreServicio` TEXT, PRIMARY KEY(`id`))");
                db.q("CREATE TABLE IF NOT EXISTS `HL7Locations` (`idLocation` INTEGER NOT NULL, `nameLocation` TEXT, PRIMARY KEY(`idLocation`))");
                db.q("CREATE TABLE IF NOT EXISTS `HL7Specialities` (`idSpeciality` INTEGER NOT NULL, `nameSpeciality` TEXT, PRIMARY KEY(`idSpeciality`))");
                // HL7Practitioners has a text key, matching the TEXT idPractitioner columns in
                // HL7PractitionersBySpeciality and HL7Agendas.
                db.q("CREATE TABLE IF NOT EXISTS `HL7Practitioners` (`idPractitioner` TEXT NOT NULL, `namePractitioner` TEXT, `documentType` TEXT, `documentNumber` TEXT, `fullUrl` TEXT, PRIMARY KEY(`idPractitioner`))");
                db.q("CREATE TABLE IF NOT EXISTS `HL7ServiceType` (`idServiceType` INTEGER NOT NULL, `nameServiceType` TEXT, PRIMARY KEY(`idServiceType`))");
                // Link table: each (idPractitioner, idSpeciality) pair may be stored only once,
                // while a practitioner may be linked to many specialities.
                db.q("CREATE TABLE IF NOT EXISTS `HL7PractitionersBySpeciality` (`idPractitioner` TEXT NOT NULL, `idSpeciality` INTEGER NOT NULL, PRIMARY KEY(`idPractitioner`, `idSpeciality`))");
                // idServiceType is TEXT here while HL7ServiceType declares it INTEGER. Each table
                // is validated against its own declaration, so a type change has to be made in the
                // CREATE statement and in its validation entry.
                db.q("CREATE TABLE IF NOT EXISTS `HL7ServiceTypeBySpeciality` (`idServiceType` TEXT NOT NULL, `idSpeciality` INTEGER NOT NULL, PRIMARY KEY(`idServiceType`, `idSpeciality`))");
                db.q("CREATE TABLE IF NOT EXISTS `HL7Agendas` (`idAgenda` INTEGER NOT NULL, `idSpeciality` INTEGER NOT NULL, `idLocation` TEXT, `idPractitioner` TEXT, `idConsultorio` TEXT, `dateStart` TEXT, `dateEnd` TEXT, `comment` TEXT, `practitionerName` TEXT, `locationName` TEXT, `locationAddress` TEXT, PRIMARY KEY(`idAgenda`))");
                // idSpeciality is TEXT here, though INTEGER in HL7Specialities and HL7Agendas. The
                // declaration here and its validation entry must stay in step with each other.
                db.q("CREATE TABLE IF NOT EXISTS `HL7AgendasBySpeciality` (`idAgenda` INTEGER NOT NULL, `idSpeciality` TEXT NOT NULL, PRIMARY KEY(`idAgenda`, `idSpeciality`))");
                // Each slot is unique per (idAgenda, idSlot), so the same idSlot may appear under
                // different agendas. idAgenda is TEXT here but INTEGER in HL7Agendas.
                db.q("CREATE TABLE IF NOT EXISTS `HL7SlotsByAgendas` (`idAgenda` TEXT NOT NULL, `idSlot` TEXT NOT NULL, `startDate` TEXT, `endDate` TEXT, `comment` TEXT, PRIMARY KEY(`idAgenda`, `idSlot`))");
                // certificate is a nullable BLOB keyed by idCertificate.
                db.q("CREATE TABLE IF NOT EXISTS `Certificates` (`idCertificate` INTEGER NOT NULL, `certificate` BLOB, PRIMARY KEY(`idCertificate`))");
                // room_master_table is created together with the tables. INSERT OR REPLACE on the
                // fixed id 42 keeps exactly one row no matter how often this runs. The stored
                // string is the same literal as the first hash passed with this callback where the
                // constructor call closes, so the two must always be changed together.
                db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34e1c11ed19ef04bd1c1fc7efc77a9b2')");
            }

            @Override
            public void dropAllTables(g_2 db) {
                // The drops mirror the creates one for one. IF EXISTS lets this run on a file that
                // lacks some of the tables.
                db.q("DROP TABLE IF EXISTS `User`");
                db.q("DROP TABLE IF EXISTS `Exams`");
                db.q("DROP TABLE IF EXISTS `TypesExams`");
                db.q("DROP TABLE IF EXISTS `Professional`");
                db.q("DROP TABLE IF EXISTS `HeadQuarters`");
                db.q("DROP TABLE IF EXISTS `Agenda`");
                db.q("DROP TABLE IF EXISTS `DetailsAgenda`");
                db.q("DROP TABLE IF EXISTS `PhoneUser`");
                db.q("DROP TABLE IF EXISTS `Plans`");
                db.q("DROP TABLE IF EXISTS `Services`");
                db.q("DROP TABLE IF EXISTS `City`");
                db.q("DROP TABLE IF EXISTS `Specility`");
                db.q("DROP TABLE IF EXISTS `Places`");
                db.q("DROP TABLE IF EXISTS `Category`");
                db.q("DROP TABLE IF EXISTS `Phone`");
                db.q("DROP TABLE IF EXISTS `Schedule`");
                db.q("DROP TABLE IF EXISTS `PlaceCategory`");
                db.q("DROP TABLE IF EXISTS `PlanCategory`");
                db.q("DROP TABLE IF EXISTS `LogedUserData`");
                db.q("DROP TABLE IF EXISTS `Beneficiaries`");
                db.q("DROP TABLE IF EXISTS `ServiceType`");
                db.q("DROP TABLE IF EXISTS `HL7Locations`");
                db.q("DROP TABLE IF EXISTS `HL7Specialities`");
                db.q("DROP TABLE IF EXISTS `HL7Practitioners`");
                db.q("DROP TABLE IF EXISTS `HL7ServiceType`");
                db.q("DROP TABLE IF EXISTS `HL7PractitionersBySpeciality`");
                db.q("DROP TABLE IF EXISTS `HL7ServiceTypeBySpeciality`");
                db.q("DROP TABLE IF EXISTS `HL7Agendas`");
                db.q("DROP TABLE IF EXISTS `HL7AgendasBySpeciality`");
                db.q("DROP TABLE IF EXISTS `HL7SlotsByAgendas`");
                db.q("DROP TABLE IF EXISTS `Certificates`");
                if (MainDataBase_Impl.this.mCallbacks != null) {
                    Iterator it = MainDataBase_Impl.this.mCallbacks.iterator();
                    if (it.hasNext()) {
                        android.support.v4.media.a_2.a(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void onCreate(g_2 db) {
                if (MainDataBase_Impl.this.mCallbacks != null) {
                    Iterator it = MainDataBase_Impl.this.mCallbacks.iterator();
                    if (it.hasNext()) {
                        android.support.v4.media.a_2.a(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void onOpen(g_2 db) {
                // mDatabase is assigned before internalInitInvalidationTracker, so the opened
                // connection is already stored when tracker setup and the callbacks run.
                MainDataBase_Impl.this.mDatabase = db;
                MainDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (MainDataBase_Impl.this.mCallbacks != null) {
                    Iterator it = MainDataBase_Impl.this.mCallbacks.iterator();
                    if (it.hasNext()) {
                        android.support.v4.media.a_2.a(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void onPostMigrate(g_2 db) {
            }

            @Override
            public void onPreMigrate(g_2 db) {
                d1.b_2.a(db);
            }

            @Override
            public u_2.c_2 onValidateSchema(g_2 db) {
                // Every table check follows the same steps: build the expected description from a
                // column map, read the table back from the file by name, and compare the two. The
                // first mismatch returns a failed result, and later tables are not checked. The
                // initial map size equals the column count, for example 9 for the nine columns of
                // User.
                HashMap columnsUser = new HashMap(9);
                // In each column entry the third argument is true exactly for NOT NULL columns.
                // The fourth is the column's position in the PRIMARY KEY clause, and 0 when the
                // column is outside it. identi is the only key column of User, so it gets 1.
                columnsUser.put("identi", new d1.d_2.a_2("identi", "INTEGER", true, 1, null, 1));
                columnsUser.put("idUser", new d1.d_2.a_2("idUser", "TEXT", false, 0, null, 1));
                columnsUser.put("generoUser", new d1.d_2.a_2("generoUser", "TEXT", false, 0, null, 1));
                columnsUser.put("fechaNUser", new d1.d_2.a_2("fechaNUser", "TEXT", false, 0, null, 1));
                columnsUser.put("apellidoPUser", new d1.d_2.a_2("apellidoPUser", "TEXT", false, 0, null, 1));
                columnsUser.put("apellidoSUser", new d1.d_2.a_2("apellidoSUser", "TEXT", false, 0, null, 1));
                columnsUser.put("nombrePUser", new d1.d_2.a_2("nombrePUser", "TEXT", false, 0, null, 1));
                columnsUser.put("nombreSUser", new d1.d_2.a_2("nombreSUser", "TEXT", false, 0, null, 1));
                columnsUser.put("tipoDocUser", new d1.d_2.a_2("tipoDocUser", "TEXT", false, 0, null, 1));
                d1.d_2 expectedUser = new d1.d_2("User", columnsUser, new HashSet(0), new HashSet(0));
                d1.d_2 foundUser = d1.d_2.a(db, "User");
                if (!expectedUser.equals(foundUser)) {
                    // The message names the table and entity class and prints the expected and
                    // found descriptions, so a mismatch can be traced from the failure text alone.
                    return new u_2.c_2(false, "User(com.ixnerio.customers.Repository.Room.Entity.Usuarios.User).\n Expected:\n" + expectedUser + "\n Found:\n" + foundUser);
                }
                HashMap columnsExams = new HashMap(2);
                columnsExams.put("idExams", new d1.d_2.a_2("idExams", "INTEGER", true, 1, null, 1));
                columnsExams.put("nameExams", new d1.d_2.a_2("nameExams", "TEXT", false, 0, null, 1));
                d1.d_2 expectedExams = new d1.d_2("Exams", columnsExams, new HashSet(0), new HashSet(0));
                d1.d_2 foundExams = d1.d_2.a(db, "Exams");
                if (!expectedExams.equals(foundExams)) {
                    return new u_2.c_2(false, "Exams(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Exams).\n Expected:\n" + expectedExams + "\n Found:\n" + foundExams);
                }
                HashMap columnsTypesExams = new HashMap(4);
                columnsTypesExams.put("idAutoTpes", new d1.d_2.a_2("idAutoTpes", "INTEGER", true, 1, null, 1));
                columnsTypesExams.put("idTypesExams", new d1.d_2.a_2("idTypesExams", "INTEGER", true, 0, null, 1));
                columnsTypesExams.put("nameTypesExams", new d1.d_2.a_2("nameTypesExams", "TEXT", false, 0, null, 1));
                columnsTypesExams.put("idExamenTypeDocs", new d1.d_2.a_2("idExamenTypeDocs", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedTypesExams = new d1.d_2("TypesExams", columnsTypesExams, new HashSet(0), new HashSet(0));
                d1.d_2 foundTypesExams = d1.d_2.a(db, "TypesExams");
                if (!expectedTypesExams.equals(foundTypesExams)) {
                    return new u_2.c_2(false, "TypesExams(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TypesExams).\n Expected:\n" + expectedTypesExams + "\n Found:\n" + foundTypesExams);
                }
                HashMap columnsProfessional = new HashMap(5);
                columnsProfessional.put("idProfecional", new d1.d_2.a_2("idProfecional", "INTEGER", true, 1, null, 1));
                columnsProfessional.put("identificacionProfecional", new d1.d_2.a_2("identificacionProfecional", "TEXT", false, 0, null, 1));
                columnsProfessional.put("nombreProfecional", new d1.d_2.a_2("nombreProfecional", "TEXT", false, 0, null, 1));
                columnsProfessional.put("tipoDocProfecional", new d1.d_2.a_2("tipoDocProfecional", "TEXT", false, 0, null, 1));
                columnsProfessional.put("idExamenProfecional", new d1.d_2.a_2("idExamenProfecional", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedProfessional = new d1.d_2("Professional", columnsProfessional, new HashSet(0), new HashSet(0));
                d1.d_2 foundProfessional = d1.d_2.a(db, "Professional");
                if (!expectedProfessional.equals(foundProfessional)) {
                    return new u_2.c_2(false, "Professional(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Professional).\n Expected:\n" + expectedProfessional + "\n Found:\n" + foundProfessional);
                }
                HashMap columnsHeadQuarters = new HashMap(3);
                columnsHeadQuarters.put("idHeadQuarters", new d1.d_2.a_2("idHeadQuarters", "INTEGER", true, 1, null, 1));
                columnsHeadQuarters.put("nameHeadQuarters", new d1.d_2.a_2("nameHeadQuarters", "TEXT", false, 0, null, 1));
                columnsHeadQuarters.put("idExamenHeadQuarters", new d1.d_2.a_2("idExamenHeadQuarters", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedHeadQuarters = new d1.d_2("HeadQuarters", columnsHeadQuarters, new HashSet(0), new HashSet(0));
                d1.d_2 foundHeadQuarters = d1.d_2.a(db, "HeadQuarters");
                if (!expectedHeadQuarters.equals(foundHeadQuarters)) {
                    return new u_2.c_2(false, "HeadQuarters(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HeadQuarters).\n Expected:\n" + expectedHeadQuarters + "\n Found:\n" + foundHeadQuarters);
                }
                HashMap columnsAgenda = new HashMap(8);
                columnsAgenda.put("idAgenda", new d1.d_2.a_2("idAgenda", "INTEGER", true, 1, null, 1));
                columnsAgenda.put("idCitaAgenda", new d1.d_2.a_2("idCitaAgenda", "INTEGER", true, 0, null, 1));
                columnsAgenda.put("estadoAgenda", new d1.d_2.a_2("estadoAgenda", "INTEGER", true, 0, null, 1));
                columnsAgenda.put("fechaCitaAgenda", new d1.d_2.a_2("fechaCitaAgenda", "TEXT", false, 0, null, 1));
                columnsAgenda.put("idPlantillaAgenda", new d1.d_2.a_2("idPlantillaAgenda", "INTEGER", true, 0, null, 1));
                columnsAgenda.put("idSedeAgenda", new d1.d_2.a_2("idSedeAgenda", "INTEGER", true, 0, null, 1));
                columnsAgenda.put("idSpecialistAgenda", new d1.d_2.a_2("idSpecialistAgenda", "TEXT", false, 0, null, 1));
                columnsAgenda.put("idSpecialityAgenda", new d1.d_2.a_2("idSpecialityAgenda", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedAgenda = new d1.d_2("Agenda", columnsAgenda, new HashSet(0), new HashSet(0));
                d1.d_2 foundAgenda = d1.d_2.a(db, "Agenda");
                if (!expectedAgenda.equals(foundAgenda)) {
                    return new u_2.c_2(false, "Agenda(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Agenda).\n Expected:\n" + expectedAgenda + "\n Found:\n" + foundAgenda);
                }
                HashMap columnsDetailsAgenda = new HashMap(12);
                columnsDetailsAgenda.put("idDetailsAgenda", new d1.d_2.a_2("idDetailsAgenda", "INTEGER", true, 1, null, 1));
                columnsDetailsAgenda.put("idSedeDetailsAgenda", new d1.d_2.a_2("idSedeDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("duracionDetailsAgenda", new d1.d_2.a_2("duracionDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("fechaIniDetailsAgenda", new d1.d_2.a_2("fechaIniDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("fechaFinDetailsAgenda", new d1.d_2.a_2("fechaFinDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("estadoDetailsAgenda", new d1.d_2.a_2("estadoDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("idConsultorioDetailsAgenda", new d1.d_2.a_2("idConsultorioDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("idExamenDetailsAgenda", new d1.d_2.a_2("idExamenDetailsAgenda", "INTEGER", true, 0, null, 1));
                columnsDetailsAgenda.put("idMedicoDetailsAgenda", new d1.d_2.a_2("idMedicoDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("observacionDetailsAgenda", new d1.d_2.a_2("observacionDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("tipoIdMedicoDetailsAgenda", new d1.d_2.a_2("tipoIdMedicoDetailsAgenda", "TEXT", false, 0, null, 1));
                columnsDetailsAgenda.put("formatterDateIni", new d1.d_2.a_2("formatterDateIni", "TEXT", false, 0, null, 1));
                d1.d_2 expectedDetailsAgenda = new d1.d_2("DetailsAgenda", columnsDetailsAgenda, new HashSet(0), new HashSet(0));
                d1.d_2 foundDetailsAgenda = d1.d_2.a(db, "DetailsAgenda");
                if (!expectedDetailsAgenda.equals(foundDetailsAgenda)) {
                    return new u_2.c_2(false, "DetailsAgenda(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.DetailsAgenda).\n Expected:\n" + expectedDetailsAgenda + "\n Found:\n" + foundDetailsAgenda);
                }
                HashMap columnsPhoneUser = new HashMap(3);
                columnsPhoneUser.put("id", new d1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                columnsPhoneUser.put("phoneNumber", new d1.d_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
                columnsPhoneUser.put("idNegocio", new d1.d_2.a_2("idNegocio", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedPhoneUser = new d1.d_2("PhoneUser", columnsPhoneUser, new HashSet(0), new HashSet(0));
                d1.d_2 foundPhoneUser = d1.d_2.a(db, "PhoneUser");
                if (!expectedPhoneUser.equals(foundPhoneUser)) {
                    return new u_2.c_2(false, "PhoneUser(com.ixnerio.customers.Repository.Room.Entity.Usuarios.PhoneUser).\n Expected:\n" + expectedPhoneUser + "\n Found:\n" + foundPhoneUser);
                }
                HashMap columnsPlans = new HashMap(11);
                columnsPlans.put("idMedicalDirectory", new d1.d_2.a_2("idMedicalDirectory", "INTEGER", true, 1, null, 1));
                columnsPlans.put("categoryTypeIdMedicalDirectory", new d1.d_2.a_2("categoryTypeIdMedicalDirectory", "INTEGER", true, 0, null, 1));
                columnsPlans.put("nombreMedicalDirectory", new d1.d_2.a_2("nombreMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("idCategoryMedicalDirectory", new d1.d_2.a_2("idCategoryMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("levelMedicalDirectory", new d1.d_2.a_2("levelMedicalDirectory", "INTEGER", true, 0, null, 1));
                columnsPlans.put("tooltipMedicalDirectory", new d1.d_2.a_2("tooltipMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("iconoMedicalDirectory", new d1.d_2.a_2("iconoMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("visibleMedicalDirectory", new d1.d_2.a_2("visibleMedicalDirectory", "INTEGER", true, 0, null, 1));
                columnsPlans.put("ordenMedicalDirectory", new d1.d_2.a_2("ordenMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("colorMedicalDirectory", new d1.d_2.a_2("colorMedicalDirectory", "TEXT", false, 0, null, 1));
                columnsPlans.put("parentCategoryIdMedicalDirectory", new d1.d_2.a_2("parentCategoryIdMedicalDirectory", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedPlans = new d1.d_2("Plans", columnsPlans, new HashSet(0), new HashSet(0));
                d1.d_2 foundPlans = d1.d_2.a(db, "Plans");
                if (!expectedPlans.equals(foundPlans)) {
                    return new u_2.c_2(false, "Plans(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Plans).\n Expected:\n" + expectedPlans + "\n Found:\n" + foundPlans);
                }
                HashMap columnsServices = new HashMap(5);
                columnsServices.put("idService", new d1.d_2.a_2("idService", "INTEGER", true, 1, null, 1));
                columnsServices.put("nameService", new d1.d_2.a_2("nameService", "TEXT", false, 0, null, 1));
                columnsServices.put("shortNameService", new d1.d_2.a_2("shortNameService", "TEXT", false, 0, null, 1));
                columnsServices.put("iconService", new d1.d_2.a_2("iconService", "TEXT", false, 0, null, 1));
                columnsServices.put("codigoCiudadService", new d1.d_2.a_2("codigoCiudadService", "TEXT", false, 0, null, 1));
                d1.d_2 expectedServices = new d1.d_2("Services", columnsServices, new HashSet(0), new HashSet(0));
                d1.d_2 foundServices = d1.d_2.a(db, "Services");
                if (!expectedServices.equals(foundServices)) {
                    return new u_2.c_2(false, "Services(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Services).\n Expected:\n" + expectedServices + "\n Found:\n" + foundServices);
                }
                HashMap columnsCity = new HashMap(8);
                columnsCity.put("nameCity", new d1.d_2.a_2("nameCity", "TEXT", false, 0, null, 1));
                columnsCity.put("departamentoCity", new d1.d_2.a_2("departamentoCity", "TEXT", false, 0, null, 1));
                columnsCity.put("codIsoCity", new d1.d_2.a_2("codIsoCity", "TEXT", false, 0, null, 1));
                columnsCity.put("idCity", new d1.d_2.a_2("idCity", "INTEGER", true, 1, null, 1));
                columnsCity.put("idDepartamentoCity", new d1.d_2.a_2("idDepartamentoCity", "INTEGER", true, 0, null, 1));
                columnsCity.put("zoomCity", new d1.d_2.a_2("zoomCity", "INTEGER", true, 0, null, 1));
                columnsCity.put("latitudCity", new d1.d_2.a_2("latitudCity", "TEXT", false, 0, null, 1));
                columnsCity.put("longitudCity", new d1.d_2.a_2("longitudCity", "TEXT", false, 0, null, 1));
                d1.d_2 expectedCity = new d1.d_2("City", columnsCity, new HashSet(0), new HashSet(0));
                d1.d_2 foundCity = d1.d_2.a(db, "City");
                if (!expectedCity.equals(foundCity)) {
                    return new u_2.c_2(false, "City(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.City).\n Expected:\n" + expectedCity + "\n Found:\n" + foundCity);
                }
                HashMap columnsSpecility = new HashMap(4);
                columnsSpecility.put("idSpeciality", new d1.d_2.a_2("idSpeciality", "INTEGER", true, 1, null, 1));
                columnsSpecility.put("nameSpeciality", new d1.d_2.a_2("nameSpeciality", "TEXT", false, 0, null, 1));
                columnsSpecility.put("shortNameSpeciality", new d1.d_2.a_2("shortNameSpeciality", "TEXT", false, 0, null, 1));
                columnsSpecility.put("idServiceSpeciality", new d1.d_2.a_2("idServiceSpeciality", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedSpecility = new d1.d_2("Specility", columnsSpecility, new HashSet(0), new HashSet(0));
                d1.d_2 foundSpecility = d1.d_2.a(db, "Specility");
                if (!expectedSpecility.equals(foundSpecility)) {
                    return new u_2.c_2(false, "Specility(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Specility).\n Expected:\n" + expectedSpecility + "\n Found:\n" + foundSpecility);
                }
                HashMap columnsPlaces = new HashMap(16);
                columnsPlaces.put("idPlace", new d1.d_2.a_2("idPlace", "INTEGER", true, 1, null, 1));
                columnsPlaces.put("latitudPlace", new d1.d_2.a_2("latitudPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("longitudPlace", new d1.d_2.a_2("longitudPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("nombreSucursalPlace", new d1.d_2.a_2("nombreSucursalPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("direccionPlace", new d1.d_2.a_2("direccionPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("cityCodePlace", new d1.d_2.a_2("cityCodePlace", "INTEGER", true, 0, null, 1));
                columnsPlaces.put("cityPlace", new d1.d_2.a_2("cityPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("commentsPlace", new d1.d_2.a_2("commentsPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("managerPlace", new d1.d_2.a_2("managerPlace", "TEXT", false, 0, null, 1));
                columnsPlaces.put("ownPlace", new d1.d_2.a_2("ownPlace", "INTEGER", true, 0, null, 1));
                columnsPlaces.put("visiblePlace", new d1.d_2.a_2("visiblePlace", "INTEGER", true, 0, null, 1));
                columnsPlaces.put("email", new d1.d_2.a_2("email", "TEXT", false, 0, null, 1));
                columnsPlaces.put("docType", new d1.d_2.a_2("docType", "TEXT", false, 0, null, 1));
                columnsPlaces.put("document", new d1.d_2.a_2("document", "TEXT", false, 0, null, 1));
                columnsPlaces.put("callsign", new d1.d_2.a_2("callsign", "TEXT", false, 0, null, 1));
                columnsPlaces.put("placeOrder", new d1.d_2.a_2("placeOrder", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedPlaces = new d1.d_2("Places", columnsPlaces, new HashSet(0), new HashSet(0));
                d1.d_2 foundPlaces = d1.d_2.a(db, "Places");
                if (!expectedPlaces.equals(foundPlaces)) {
                    return new u_2.c_2(false, "Places(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Places).\n Expected:\n" + expectedPlaces + "\n Found:\n" + foundPlaces);
                }
                HashMap columnsCategory = new HashMap(11);
                columnsCategory.put("idCategory", new d1.d_2.a_2("idCategory", "INTEGER", true, 1, null, 1));
                columnsCategory.put("typeIdCategory", new d1.d_2.a_2("typeIdCategory", "INTEGER", true, 0, null, 1));
                columnsCategory.put("nombreCategory", new d1.d_2.a_2("nombreCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("typeCategory", new d1.d_2.a_2("typeCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("levelCategory", new d1.d_2.a_2("levelCategory", "INTEGER", true, 0, null, 1));
                columnsCategory.put("tooltipCategory", new d1.d_2.a_2("tooltipCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("iconoCategory", new d1.d_2.a_2("iconoCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("visibleCategory", new d1.d_2.a_2("visibleCategory", "INTEGER", true, 0, null, 1));
                columnsCategory.put("orderCategory", new d1.d_2.a_2("orderCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("colorCategory", new d1.d_2.a_2("colorCategory", "TEXT", false, 0, null, 1));
                columnsCategory.put("parentIdCategory", new d1.d_2.a_2("parentIdCategory", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedCategory = new d1.d_2("Category", columnsCategory, new HashSet(0), new HashSet(0));
                d1.d_2 foundCategory = d1.d_2.a(db, "Category");
                if (!expectedCategory.equals(foundCategory)) {
                    return new u_2.c_2(false, "Category(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Categories).\n Expected:\n" + expectedCategory + "\n Found:\n" + foundCategory);
                }
                HashMap columnsPhone = new HashMap(9);
                columnsPhone.put("idPhone", new d1.d_2.a_2("idPhone", "INTEGER", true, 1, null, 1));
                columnsPhone.put("placeIdPhone", new d1.d_2.a_2("placeIdPhone", "INTEGER", true, 0, null, 1));
                columnsPhone.put("numberPhone", new d1.d_2.a_2("numberPhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("commentsPhone", new d1.d_2.a_2("commentsPhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("creationDatePhone", new d1.d_2.a_2("creationDatePhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("modificationDatePhone", new d1.d_2.a_2("modificationDatePhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("userPhone", new d1.d_2.a_2("userPhone", "TEXT", false, 0, null, 1));
                columnsPhone.put("extension", new d1.d_2.a_2("extension", "TEXT", false, 0, null, 1));
                columnsPhone.put("phoneType", new d1.d_2.a_2("phoneType", "TEXT", false, 0, null, 1));
                d1.d_2 expectedPhone = new d1.d_2("Phone", columnsPhone, new HashSet(0), new HashSet(0));
                d1.d_2 foundPhone = d1.d_2.a(db, "Phone");
                if (!expectedPhone.equals(foundPhone)) {
                    return new u_2.c_2(false, "Phone(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Phones).\n Expected:\n" + expectedPhone + "\n Found:\n" + foundPhone);
                }
                HashMap columnsSchedule = new HashMap(11);
                columnsSchedule.put("idSchedule", new d1.d_2.a_2("idSchedule", "INTEGER", true, 1, null, 1));
                columnsSchedule.put("placeIdSchedule", new d1.d_2.a_2("placeIdSchedule", "INTEGER", true, 0, null, 1));
                columnsSchedule.put("startDaySchedule", new d1.d_2.a_2("startDaySchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("endDaySchedule", new d1.d_2.a_2("endDaySchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("openHourSchedule", new d1.d_2.a_2("openHourSchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("closeHourSchedule", new d1.d_2.a_2("closeHourSchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("openHourAuxSchedule", new d1.d_2.a_2("openHourAuxSchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("closeHourAuxSchedule", new d1.d_2.a_2("closeHourAuxSchedule", "TEXT", false, 0, null, 1));
                columnsSchedule.put("creationDatePhone", new d1.d_2.a_2("creationDatePhone", "TEXT", false, 0, null, 1));
                columnsSchedule.put("modificationDatePhone", new d1.d_2.a_2("modificationDatePhone", "TEXT", false, 0, null, 1));
                columnsSchedule.put("userPhone", new d1.d_2.a_2("userPhone", "TEXT", false, 0, null, 1));
                d1.d_2 expectedSchedule = new d1.d_2("Schedule", columnsSchedule, new HashSet(0), new HashSet(0));
                d1.d_2 foundSchedule = d1.d_2.a(db, "Schedule");
                if (!expectedSchedule.equals(foundSchedule)) {
                    return new u_2.c_2(false, "Schedule(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Schedules).\n Expected:\n" + expectedSchedule + "\n Found:\n" + foundSchedule);
                }
                HashMap columnsPlaceCategory = new HashMap(12);
                columnsPlaceCategory.put("idCategory", new d1.d_2.a_2("idCategory", "INTEGER", true, 1, null, 1));
                columnsPlaceCategory.put("typeIdCategory", new d1.d_2.a_2("typeIdCategory", "INTEGER", true, 0, null, 1));
                columnsPlaceCategory.put("nombreCategory", new d1.d_2.a_2("nombreCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("typeCategory", new d1.d_2.a_2("typeCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("levelCategory", new d1.d_2.a_2("levelCategory", "INTEGER", true, 0, null, 1));
                columnsPlaceCategory.put("tooltipCategory", new d1.d_2.a_2("tooltipCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("iconoCategory", new d1.d_2.a_2("iconoCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("visibleCategory", new d1.d_2.a_2("visibleCategory", "INTEGER", true, 0, null, 1));
                columnsPlaceCategory.put("orderCategory", new d1.d_2.a_2("orderCategory", "TEXT", false, 0, null, 1));
                columnsPlaceCategory.put("colorCategory", new d1.d_2.a_2("colorCategory", "TEXT", false, 0, null, 1));
                // parentIdCategory gets 2 because it is second in PRIMARY KEY(`idCategory`,
                // `parentIdCategory`). Reordering the key in the CREATE statement means swapping
                // these numbers too.
                columnsPlaceCategory.put("parentIdCategory", new d1.d_2.a_2("parentIdCategory", "INTEGER", true, 2, null, 1));
                columnsPlaceCategory.put("emailCategory", new d1.d_2.a_2("emailCategory", "TEXT", false, 0, null, 1));
                d1.d_2 expectedPlaceCategory = new d1.d_2("PlaceCategory", columnsPlaceCategory, new HashSet(0), new HashSet(0));
                d1.d_2 foundPlaceCategory = d1.d_2.a(db, "PlaceCategory");
                if (!expectedPlaceCategory.equals(foundPlaceCategory)) {
                    return new u_2.c_2(false, "PlaceCategory(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories).\n Expected:\n" + expectedPlaceCategory + "\n Found:\n" + foundPlaceCategory);
                }
                HashMap columnsPlanCategory = new HashMap(11);
                columnsPlanCategory.put("idCategory", new d1.d_2.a_2("idCategory", "INTEGER", true, 1, null, 1));
                columnsPlanCategory.put("typeIdCategory", new d1.d_2.a_2("typeIdCategory", "INTEGER", true, 0, null, 1));
                columnsPlanCategory.put("nombreCategory", new d1.d_2.a_2("nombreCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("typeCategory", new d1.d_2.a_2("typeCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("levelCategory", new d1.d_2.a_2("levelCategory", "INTEGER", true, 0, null, 1));
                columnsPlanCategory.put("tooltipCategory", new d1.d_2.a_2("tooltipCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("iconoCategory", new d1.d_2.a_2("iconoCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("visibleCategory", new d1.d_2.a_2("visibleCategory", "INTEGER", true, 0, null, 1));
                columnsPlanCategory.put("orderCategory", new d1.d_2.a_2("orderCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("colorCategory", new d1.d_2.a_2("colorCategory", "TEXT", false, 0, null, 1));
                columnsPlanCategory.put("parentIdCategory", new d1.d_2.a_2("parentIdCategory", "INTEGER", true, 0, null, 1));
                d1.d_2 expectedPlanCategory = new d1.d_2("PlanCategory", columnsPlanCategory, new HashSet(0), new HashSet(0));
                d1.d_2 foundPlanCategory = d1.d_2.a(db, "PlanCategory");
                if (!expectedPlanCategory.equals(foundPlanCategory)) {
                    return new u_2.c_2(false, "PlanCategory(com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlanCategories).\n Expected:\n" + expectedPlanCategory + "\n Found:\n" + foundPlanCategory);
                }
                HashMap columnsLogedUserData = new HashMap(17);
                columnsLogedUserData.put("apellidos", new d1.d_2.a_2("apellidos", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("correoElectronico", new d1.d_2.a_2("correoElectronico", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("celular", new d1.d_2.a_2("celular", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("fechaNacimiento", new d1.d_2.a_2("fechaNacimiento", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("nombreUsuario", new d1.d_2.a_2("nombreUsuario", "TEXT", true, 1, null, 1));
                columnsLogedUserData.put("nombres", new d1.d_2.a_2("nombres", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("numeroIdentificacion", new d1.d_2.a_2("numeroIdentificacion", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("tipoIdentificacion", new d1.d_2.a_2("tipoIdentificacion", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("tipoIdentificacionFormateada", new d1.d_2.a_2("tipoIdentificacionFormateada", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("telefono", new d1.d_2.a_2("telefono", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("codigoDepartamento", new d1.d_2.a_2("codigoDepartamento", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("codigoCiudad", new d1.d_2.a_2("codigoCiudad", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("direccion", new d1.d_2.a_2("direccion", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("contrasena", new d1.d_2.a_2("contrasena", "TEXT", false, 0, null, 1));
                // estado is the nullable INTEGER of LogedUserData, so its third argument is false.
                // Making the column NOT NULL in the CREATE statement without changing this entry
                // fails validation.
                columnsLogedUserData.put("estado", new d1.d_2.a_2("estado", "INTEGER", false, 0, null, 1));
                columnsLogedUserData.put("fechaUltimoIngreso", new d1.d_2.a_2("fechaUltimoIngreso", "TEXT", false, 0, null, 1));
                columnsLogedUserData.put("iPUltimoIngreso", new d1.d_2.a_2("iPUltimoIngreso", "TEXT", false, 0, null, 1));
                d1.d_2 expectedLogedUserData = new d1.d_2("LogedUserData", columnsLogedUserData, new HashSet(0), new HashSet(0));
                d1.d_2 foundLogedUserData = d1.d_2.a(db, "LogedUserData");
                if (!expectedLogedUserData.equals(foundLogedUserData)) {
                    return new u_2.c_2(false, "LogedUserData(customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData).\n Expected:\n" + expectedLogedUserData + "\n Found:\n" + foundLogedUserData);
                }
                HashMap columnsBeneficiaries = new HashMap(17);
                columnsBeneficiaries.put("amparos", new d1.d_2.a_2("amparos", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("consecutivo_carnet", new d1.d_2.a_2("consecutivo_carnet", "INTEGER", true, 1, null, 1));
                columnsBeneficiaries.put("nombre_usuario", new d1.d_2.a_2("nombre_usuario", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("contrato", new d1.d_2.a_2("contrato", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("dias_antiguedad", new d1.d_2.a_2("dias_antiguedad", "INTEGER", true, 0, null, 1));
                columnsBeneficiaries.put("estado_contrato", new d1.d_2.a_2("estado_contrato", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("estado_persona", new d1.d_2.a_2("estado_persona", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("fecha_antiguedad", new d1.d_2.a_2("fecha_antiguedad", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("fecha_fin_vigencia", new d1.d_2.a_2("fecha_fin_vigencia", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("fecha_inicio_vigencia", new d1.d_2.a_2("fecha_inicio_vigencia", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("identificacion", new d1.d_2.a_2("identificacion", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("nombres_persona", new d1.d_2.a_2("nombres_persona", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("parentesco", new d1.d_2.a_2("parentesco", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("producto", new d1.d_2.a_2("producto", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("tipo", new d1.d_2.a_2("tipo", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("tipo_persona", new d1.d_2.a_2("tipo_persona", "TEXT", false, 0, null, 1));
                columnsBeneficiaries.put("tipo_plan", new d1.d_2.a_2("tipo_plan", "TEXT", false, 0, null, 1));
                d1.d_2 expectedBeneficiaries = new d1.d_2("Beneficiaries", columnsBeneficiaries, new HashSet(0), new HashSet(0));
                d1.d_2 foundBeneficiaries = d1.d_2.a(db, "Beneficiaries");
                if (!expectedBeneficiaries.equals(foundBeneficiaries)) {
                    return new u_2.c_2(false, "Beneficiaries(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries).\n Expected:\n" + expectedBeneficiaries + "\n Found:\n" + foundBeneficiaries);
                }
                HashMap columnsServiceType = new HashMap(2);
                columnsServiceType.put("id", new d1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                columnsServiceType.put("nombreServicio", new d1.d_2.a_2("nombreServicio", "TEXT", false, 0, null, 1));
                d1.d_2 expectedServiceType = new d1.d_2("ServiceType", columnsServiceType, new HashSet(0), new HashSet(0));
                d1.d_2 foundServiceType = d1.d_2.a(db, "ServiceType");
                if (!expectedServiceType.equals(foundServiceType)) {
                    return new u_2.c_2(false, "ServiceType(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.ServiceType).\n Expected:\n" + expectedServiceType + "\n Found:\n" + foundServiceType);
                }
                HashMap columnsHl7Locations = new HashMap(2);
                columnsHl7Locations.put("idLocation", new d1.d_2.a_2("idLocation", "INTEGER", true, 1, null, 1));
                columnsHl7Locations.put("nameLocation", new d1.d_2.a_2("nameLocation", "TEXT", false, 0, null, 1));
                d1.d_2 expectedHl7Locations = new d1.d_2("HL7Locations", columnsHl7Locations, new HashSet(0), new HashSet(0));
                d1.d_2 foundHl7Locations = d1.d_2.a(db, "HL7Locations");
                if (!expectedHl7Locations.equals(foundHl7Locations)) {
                    return new u_2.c_2(false, "HL7Locations(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations).\n Expected:\n" + expectedHl7Locations + "\n Found:\n" + foundHl7Locations);
                }
                HashMap columnsHl7Specialities = new HashMap(2);
                columnsHl7Specialities.put("idSpeciality", new d1.d_2.a_2("idSpeciality", "INTEGER", true, 1, null, 1));
                columnsHl7Specialities.put("nameSpeciality", new d1.d_2.a_2("nameSpeciality", "TEXT", false, 0, null, 1));
                d1.d_2 expectedHl7Specialities = new d1.d_2("HL7Specialities", columnsHl7Specialities, new HashSet(0), new HashSet(0));
                d1.d_2 foundHl7Specialities = d1.d_2.a(db, "HL7Specialities");
                if (!expectedHl7Specialities.equals(foundHl7Specialities)) {
                    return new u_2.c_2(false, "HL7Specialities(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities).\n Expected:\n" + expectedHl7Specialities + "\n Found:\n" + foundHl7Specialities);
                }
                HashMap columnsHl7Practitioners = new HashMap(5);
                columnsHl7Practitioners.put("idPractitioner", new d1.d_2.a_2("idPractitioner", "TEXT", true, 1, null, 1));
                columnsHl7Practitioners.put("namePractitioner", new d1.d_2.a_2("namePractitioner", "TEXT", false, 0, null, 1));
                columnsHl7Practitioners.put("documentType", new d1.d_2.a_2("documentType", "TEXT", false, 0, null, 1));
                columnsHl7Practitioners.put("documentNumber", new d1.d_2.a_2("documentNumber", "TEXT", false, 0, null, 1));
                columnsHl7Practitioners.put("fullUrl", new d1.d_2.a_2("fullUrl", "TEXT", false, 0, null, 1));
                d1.d_2 expectedHl7Practitioners = new d1.d_2("HL7Practitioners", columnsHl7Practitioners, new HashSet(0), new HashSet(0));
                d1.d_2 foundHl7Practitioners = d1.d_2.a(db, "HL7Practitioners");
                if (!expectedHl7Practitioners.equals(foundHl7Practitioners)) {
                    return new u_2.c_2(false, "HL7Practitioners(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners).\n Expected:\n" + expectedHl7Practitioners + "\n Found:\n" + foundHl7Practitioners);
                }
                HashMap columnsHl7ServiceType = new HashMap(2);
                columnsHl7ServiceType.put("idServiceType", new d1.d_2.a_2("idServiceType", "INTEGER", true, 1, null, 1));
                columnsHl7ServiceType.put("nameServiceType", new d1.d_2.a_2("nameServiceType", "TEXT", false, 0, null, 1));
                d1.d_2 expectedHl7ServiceType = new d1.d_2("HL7ServiceType", columnsHl7ServiceType, new HashSet(0), new HashSet(0));
                d1.d_2 foundHl7ServiceType = d1.d_2.a(db, "HL7ServiceType");
                if (!expectedHl7ServiceType.equals(foundHl7ServiceType)) {
                    return new u_2.c_2(false, "HL7ServiceType(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceType).\n Expected:\n" + expectedHl7ServiceType + "\n Found:\n" + foundHl7ServiceType);
                }
                HashMap columnsPractitionersBySpeciality = new HashMap(2);
                columnsPractitionersBySpeciality.put("idPractitioner", new d1.d_2.a_2("idPractitioner", "TEXT", true, 1, null, 1));
                // Composite key: idPractitioner is position 1 and idSpeciality position 2, in the
                // order of the CREATE statement.
                columnsPractitionersBySpeciality.put("idSpeciality", new d1.d_2.a_2("idSpeciality", "INTEGER", true, 2, null, 1));
                d1.d_2 expectedPractitionersBySpeciality = new d1.d_2("HL7PractitionersBySpeciality", columnsPractitionersBySpeciality, new HashSet(0), new HashSet(0));
                d1.d_2 foundPractitionersBySpeciality = d1.d_2.a(db, "HL7PractitionersBySpeciality");
                if (!expectedPractitionersBySpeciality.equals(foundPractitionersBySpeciality)) {
                    return new u_2.c_2(false, "HL7PractitionersBySpeciality(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7PractitionersBySpeciality).\n Expected:\n" + expectedPractitionersBySpeciality + "\n Found:\n" + foundPractitionersBySpeciality);
                }
                HashMap columnsServiceTypeBySpeciality = new HashMap(2);
                columnsServiceTypeBySpeciality.put("idServiceType", new d1.d_2.a_2("idServiceType", "TEXT", true, 1, null, 1));
                columnsServiceTypeBySpeciality.put("idSpeciality", new d1.d_2.a_2("idSpeciality", "INTEGER", true, 2, null, 1));
                d1.d_2 expectedServiceTypeBySpeciality = new d1.d_2("HL7ServiceTypeBySpeciality", columnsServiceTypeBySpeciality, new HashSet(0), new HashSet(0));
                d1.d_2 foundServiceTypeBySpeciality = d1.d_2.a(db, "HL7ServiceTypeBySpeciality");
                if (!expectedServiceTypeBySpeciality.equals(foundServiceTypeBySpeciality)) {
                    return new u_2.c_2(false, "HL7ServiceTypeBySpeciality(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceTypeBySpeciality).\n Expected:\n" + expectedServiceTypeBySpeciality + "\n Found:\n" + foundServiceTypeBySpeciality);
                }
                HashMap columnsHl7Agendas = new HashMap(11);
                columnsHl7Agendas.put("idAgenda", new d1.d_2.a_2("idAgenda", "INTEGER", true, 1, null, 1));
                columnsHl7Agendas.put("idSpeciality", new d1.d_2.a_2("idSpeciality", "INTEGER", true, 0, null, 1));
                columnsHl7Agendas.put("idLocation", new d1.d_2.a_2("idLocation", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("idPractitioner", new d1.d_2.a_2("idPractitioner", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("idConsultorio", new d1.d_2.a_2("idConsultorio", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("dateStart", new d1.d_2.a_2("dateStart", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("dateEnd", new d1.d_2.a_2("dateEnd", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("comment", new d1.d_2.a_2("comment", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("practitionerName", new d1.d_2.a_2("practitionerName", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("locationName", new d1.d_2.a_2("locationName", "TEXT", false, 0, null, 1));
                columnsHl7Agendas.put("locationAddress", new d1.d_2.a_2("locationAddress", "TEXT", false, 0, null, 1));
                d1.d_2 expectedHl7Agendas = new d1.d_2("HL7Agendas", columnsHl7Agendas, new HashSet(0), new HashSet(0));
                d1.d_2 foundHl7Agendas = d1.d_2.a(db, "HL7Agendas");
                if (!expectedHl7Agendas.equals(foundHl7Agendas)) {
                    return new u_2.c_2(false, "HL7Agendas(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas).\n Expected:\n" + expectedHl7Agendas + "\n Found:\n" + foundHl7Agendas);
                }
                HashMap columnsAgendasBySpeciality = new HashMap(2);
                columnsAgendasBySpeciality.put("idAgenda", new d1.d_2.a_2("idAgenda", "INTEGER", true, 1, null, 1));
                // TEXT here follows the CREATE statement of HL7AgendasBySpeciality, not the
                // INTEGER idSpeciality of HL7Specialities.
                columnsAgendasBySpeciality.put("idSpeciality", new d1.d_2.a_2("idSpeciality", "TEXT", true, 2, null, 1));
                d1.d_2 expectedAgendasBySpeciality = new d1.d_2("HL7AgendasBySpeciality", columnsAgendasBySpeciality, new HashSet(0), new HashSet(0));
                d1.d_2 foundAgendasBySpeciality = d1.d_2.a(db, "HL7AgendasBySpeciality");
                if (!expectedAgendasBySpeciality.equals(foundAgendasBySpeciality)) {
                    return new u_2.c_2(false, "HL7AgendasBySpeciality(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7AgendasBySpeciality).\n Expected:\n" + expectedAgendasBySpeciality + "\n Found:\n" + foundAgendasBySpeciality);
                }
                HashMap columnsSlotsByAgendas = new HashMap(5);
                columnsSlotsByAgendas.put("idAgenda", new d1.d_2.a_2("idAgenda", "TEXT", true, 1, null, 1));
                columnsSlotsByAgendas.put("idSlot", new d1.d_2.a_2("idSlot", "TEXT", true, 2, null, 1));
                columnsSlotsByAgendas.put("startDate", new d1.d_2.a_2("startDate", "TEXT", false, 0, null, 1));
                columnsSlotsByAgendas.put("endDate", new d1.d_2.a_2("endDate", "TEXT", false, 0, null, 1));
                columnsSlotsByAgendas.put("comment", new d1.d_2.a_2("comment", "TEXT", false, 0, null, 1));
                d1.d_2 expectedSlotsByAgendas = new d1.d_2("HL7SlotsByAgendas", columnsSlotsByAgendas, new HashSet(0), new HashSet(0));
                d1.d_2 foundSlotsByAgendas = d1.d_2.a(db, "HL7SlotsByAgendas");
                if (!expectedSlotsByAgendas.equals(foundSlotsByAgendas)) {
                    return new u_2.c_2(false, "HL7SlotsByAgendas(com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7SlotsByAgendas).\n Expected:\n" + expectedSlotsByAgendas + "\n Found:\n" + foundSlotsByAgendas);
                }
                HashMap columnsCertificates = new HashMap(2);
                columnsCertificates.put("idCertificate", new d1.d_2.a_2("idCertificate", "INTEGER", true, 1, null, 1));
                columnsCertificates.put("certificate", new d1.d_2.a_2("certificate", "BLOB", false, 0, null, 1));
                d1.d_2 expectedCertificates = new d1.d_2("Certificates", columnsCertificates, new HashSet(0), new HashSet(0));
                d1.d_2 foundCertificates = d1.d_2.a(db, "Certificates");
                if (!expectedCertificates.equals(foundCertificates)) {
                    return new u_2.c_2(false, "Certificates(customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates).\n Expected:\n" + expectedCertificates + "\n Found:\n" + foundCertificates);
                }
                // Reached only when all 31 tables matched their expected descriptions.
                return new u_2.c_2(true, null);
            }
        }, "34e1c11ed19ef04bd1c1fc7efc77a9b2", "992fcee108a565587b8b2fe0173ebc8d");
        // The open helper built here carries the schema callback above.
        h_2.b_2 openHelperConfig = h_2.b_2.a(config.a).c(config.b).b(openHelper).a();
        return config.c.a(openHelperConfig);
    }

    /**
     * Returns the single CustomerDao for this database and creates it on first use.
     */
    @Override
    public CustomerDao getCustomerDao() {
        CustomerDao customerDao;
        // Double-checked locking. The unlocked read serves every call after the first. The second
        // check inside the lock stops two racing threads from each building a CustomerDaoImpl.
        if (this._customerDao != null) {
            return this._customerDao;
        }
        synchronized (this) {
            if (this._customerDao == null) {
                this._customerDao = new CustomerDaoImpl(this);
            }
            customerDao = this._customerDao;
        }
        return customerDao;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecsMap) {
        // There are no auto-migrations, and each call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, and each call returns a new empty set.
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // CustomerDao is the only key put into this map.
        hashMap.put(CustomerDao.class, CustomerDaoImpl.emptyList());
        return hashMap;
    }
}
