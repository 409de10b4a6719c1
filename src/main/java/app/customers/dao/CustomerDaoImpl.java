/*
 * Saves and reads local SQLite tables for the CustomerDao interface through Room: users, exams,
 * professionals, agendas, places, phones, schedules, cities, category trees, the logged-in user's
 * profile and beneficiaries. The constructor builds one insertion adapter per entity type and one
 * shared delete statement per table, all bound to the single RoomDatabase held in __db. Insert
 * methods hand lists or single entities to an adapter inside a transaction, and those adapters
 * write with INSERT OR REPLACE. Delete and clear methods empty a whole table. Query methods run
 * fixed SELECTs and copy each cursor row into a new entity object, closing the cursor and
 * releasing the query afterwards.
 */
package app.customers.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnerio.customers.Repository.Room.Entity.HealtCard.HealtCardPlan;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Agenda;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.DetailsAgenda;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Exams;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HeadQuarters;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Professional;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.ServiceType;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TypesExams;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Categories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.City;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Phones;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Places;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlanCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Plans;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Schedules;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Services;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Specility;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.PhoneUser;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.User;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements CustomerDao with no mutable state of its own. Every field is final and set once in
 * the constructor, and per-call resources such as statements, queries and cursors are acquired
 * inside each method and released before it returns, so no work carries over between calls.
 */
@SuppressWarnings("unchecked")
public final class CustomerDaoImpl implements CustomerDao {
  /**
   * The database every adapter, shared statement, transaction and query in this class goes
   * through. Transactions opened on it by one method also cover any nested call that shares it,
   * which is what deleteAll relies on.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter pairs an INSERT OR REPLACE statement with a bind method that copies one
   * entity's fields into numbered placeholders. The column list, the placeholder count and the
   * bind indices must stay in step; adding a field means editing all three.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityInsertionAdapter<Exams> __insertionAdapterOfExams;

  private final EntityInsertionAdapter<Professional> __insertionAdapterOfProfessional;

  private final EntityInsertionAdapter<ServiceType> __insertionAdapterOfServiceType;

  private final EntityInsertionAdapter<HeadQuarters> __insertionAdapterOfHeadQuarters;

  private final EntityInsertionAdapter<TypesExams> __insertionAdapterOfTypesExams;

  private final EntityInsertionAdapter<Agenda> __insertionAdapterOfAgenda;

  private final EntityInsertionAdapter<DetailsAgenda> __insertionAdapterOfDetailsAgenda;

  private final EntityInsertionAdapter<PhoneUser> __insertionAdapterOfPhoneUser;

  /**
   * The Phones adapter writes to the table named Phone, not Phones, so queries and deletes for
   * these rows must use that name too, as getPhones and the delete statement below do.
   */
  private final EntityInsertionAdapter<Phones> __insertionAdapterOfPhones;

  private final EntityInsertionAdapter<Schedules> __insertionAdapterOfSchedules;

  private final EntityInsertionAdapter<Plans> __insertionAdapterOfPlans;

  private final EntityInsertionAdapter<Places> __insertionAdapterOfPlaces;

  private final EntityInsertionAdapter<City> __insertionAdapterOfCity;

  private final EntityInsertionAdapter<Services> __insertionAdapterOfServices;

  private final EntityInsertionAdapter<Categories> __insertionAdapterOfCategories;

  private final EntityInsertionAdapter<PlaceCategories> __insertionAdapterOfPlaceCategories;

  private final EntityInsertionAdapter<Specility> __insertionAdapterOfSpecility;

  /**
   * Writes the logged-in user's profile row. Its estado field is a nullable number, so its bind
   * code checks for null before calling bindLong, unlike the primitive ids elsewhere.
   */
  private final EntityInsertionAdapter<LogedUserData> __insertionAdapterOfLogedUserData;

  private final EntityInsertionAdapter<Beneficiaries> __insertionAdapterOfBeneficiaries;

  private final EntityInsertionAdapter<PlanCategories> __insertionAdapterOfPlanCategories;

  /**
   * Each shared statement holds a fixed DELETE whose text is compiled when first acquired. A
   * method acquires the statement, runs it and releases it so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExams;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCertificates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTypesExams;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfessional;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHeadQuarters;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAgenda;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDetailsAgenda;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlans;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhoneUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHl7Practitioners;

  private final SharedSQLiteStatement __preparedStmtOfDeleteServices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCities;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaces;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSpecilities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteServiceTypes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCategories;

  /**
   * Unlike its neighbours, this statement has one placeholder, for the parent category id, which a
   * caller would have to bind before executing it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoriesByParent;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaceCategories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLogedUserData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBeneficiaries;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhones;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSchedules;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlanCategories;

  /**
   * Builds every adapter and shared statement against the given database. No SQL runs here: the
   * query strings are only returned from createQuery when Room first needs to compile each
   * statement.
   */
  public CustomerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter for User rows. The first placeholder is wrapped in nullif, so an identi of 0 is
    // written as NULL while any other value is written as given.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        // With nullif(?, 0), identi 0 becomes NULL, which lets SQLite pick the key if the column
        // is an integer primary key; identi 42 is stored as 42 and, through OR REPLACE, replaces
        // any row that conflicts on a unique key.
        stmt.bindLong(1, value.identi);
        // Every String field follows this pattern: a null field binds SQL NULL instead of calling
        // bindString, so absent values stay NULL in the table.
        if (value.identificacion == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.identificacion);
        }
        if (value.genero == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.genero);
        }
        if (value.fechaNacimiento == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fechaNacimiento);
        }
        if (value.apellidoPrimer == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.apellidoPrimer);
        }
        if (value.apellidoSegundo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.apellidoSegundo);
        }
        if (value.nombrePrimer == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.nombrePrimer);
        }
        if (value.nombreSegundo == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.nombreSegundo);
        }
        if (value.tipoDocumento == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.tipoDocumento);
        }
      }

      @Override
      protected String createQuery() {
        // The nine column names are listed in the same order as the bind indices 1 to 9 above;
        // swapping two columns here without swapping binds would store values in the wrong columns
        // without any error.
        return "INSERT OR REPLACE INTO `User` (`identi`,`idUser`,`generoUser`,`fechaNUser`,`apellidoPUser`,`apellidoSUser`,`nombrePUser`,`nombreSUser`,`tipoDocUser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for Exams rows. The id is bound as given, with no nullif, so an id of 0 is stored as
    // 0 and a second exam with the same id replaces the first under OR REPLACE.
    this.__insertionAdapterOfExams = new EntityInsertionAdapter<Exams>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Exams value) {
        stmt.bindLong(1, value.idExamen);
        if (value.nomExamen == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nomExamen);
        }
      }

      @Override
      protected String createQuery() {
        // Two columns and two placeholders, matching bind indices 1 and 2.
        return "INSERT OR REPLACE INTO `Exams` (`idExams`,`nameExams`) VALUES (?,?)";
      }
    };
    // Adapter for Professional rows: id, three nullable strings and the related exam id.
    this.__insertionAdapterOfProfessional = new EntityInsertionAdapter<Professional>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Professional value) {
        stmt.bindLong(1, value.id);
        if (value.identificacion == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.identificacion);
        }
        if (value.nombre == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nombre);
        }
        if (value.tipoDocumento == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tipoDocumento);
        }
        // The exam id is a primitive bound with bindLong, so it is never NULL; a professional with
        // no exam set is stored with whatever number the field holds.
        stmt.bindLong(5, value.idExamen);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Professional` (`idProfecional`,`identificacionProfecional`,`nombreProfecional`,`tipoDocProfecional`,`idExamenProfecional`) VALUES (?,?,?,?,?)";
      }
    };
    // Adapter for ServiceType rows, an id and a nullable name.
    this.__insertionAdapterOfServiceType = new EntityInsertionAdapter<ServiceType>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, ServiceType value) {
        stmt.bindLong(1, value.id);
        if (value.nombre == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nombre);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ServiceType` (`id`,`nombreServicio`) VALUES (?,?)";
      }
    };
    // Adapter for HeadQuarters rows, keyed by iSede, with the related exam id in the third column.
    this.__insertionAdapterOfHeadQuarters = new EntityInsertionAdapter<HeadQuarters>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, HeadQuarters value) {
        stmt.bindLong(1, value.iSede);
        if (value.nomSede == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nomSede);
        }
        stmt.bindLong(3, value.idExamen);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `HeadQuarters` (`idHeadQuarters`,`nameHeadQuarters`,`idExamenHeadQuarters`) VALUES (?,?,?)";
      }
    };
    // Adapter for TypesExams rows. The first column is wrapped in nullif, so entities left at id 0
    // get a database-chosen key and can coexist, while tipoExamenes goes into its own column.
    this.__insertionAdapterOfTypesExams = new EntityInsertionAdapter<TypesExams>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, TypesExams value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.tipoExamenes);
        if (value.nomTipoExmaen == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nomTipoExmaen);
        }
        stmt.bindLong(4, value.id_examen);
      }

      @Override
      protected String createQuery() {
        // Four placeholders for the four binds above; only the first passes through nullif(?, 0).
        return "INSERT OR REPLACE INTO `TypesExams` (`idAutoTpes`,`idTypesExams`,`nameTypesExams`,`idExamenTypeDocs`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    // Adapter for Agenda rows: ids, a boolean status, a date string and several foreign ids.
    this.__insertionAdapterOfAgenda = new EntityInsertionAdapter<Agenda>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Agenda value) {
        stmt.bindLong(1, value.idAgenda);
        stmt.bindLong(2, value.idCita);
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1, false
        // binds 0. Readers in this class turn a nonzero integer back into true.
        final int _tmp;
        _tmp = value.estado ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.fechaCita == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fechaCita);
        }
        stmt.bindLong(5, value.IdPlanilla);
        stmt.bindLong(6, value.IdSede);
        // IdSpecialist is a String, unlike the numeric ids around it, so it gets a null check and
        // bindString while IdSpeciality at index 8 uses bindLong.
        if (value.IdSpecialist == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.IdSpecialist);
        }
        stmt.bindLong(8, value.IdSpeciality);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Agenda` (`idAgenda`,`idCitaAgenda`,`estadoAgenda`,`fechaCitaAgenda`,`idPlantillaAgenda`,`idSedeAgenda`,`idSpecialistAgenda`,`idSpecialityAgenda`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for DetailsAgenda rows, twelve columns mixing numbers, date strings, a boolean and
    // nullable strings.
    this.__insertionAdapterOfDetailsAgenda = new EntityInsertionAdapter<DetailsAgenda>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, DetailsAgenda value) {
        // The first column, idDetailsAgenda, takes the IdPlanilla field; the Agenda adapter stores
        // the same field in idPlantillaAgenda, so the two tables share that value.
        stmt.bindLong(1, value.IdPlanilla);
        stmt.bindLong(2, value.IdSede);
        stmt.bindLong(3, value.DuracionCitas);
        if (value.FechaIni == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.FechaIni);
        }
        if (value.FechaTer == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.FechaTer);
        }
        // Habilitada is stored in estadoDetailsAgenda as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.Habilitada ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.IdConsultorio);
        stmt.bindLong(8, value.IdentificadorExamen);
        if (value.IdentiMedico == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.IdentiMedico);
        }
        if (value.Observacion == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.Observacion);
        }
        if (value.TipoIdentiMedico == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.TipoIdentiMedico);
        }
        if (value.formatterDateIni == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.formatterDateIni);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DetailsAgenda` (`idDetailsAgenda`,`idSedeDetailsAgenda`,`duracionDetailsAgenda`,`fechaIniDetailsAgenda`,`fechaFinDetailsAgenda`,`estadoDetailsAgenda`,`idConsultorioDetailsAgenda`,`idExamenDetailsAgenda`,`idMedicoDetailsAgenda`,`observacionDetailsAgenda`,`tipoIdMedicoDetailsAgenda`,`formatterDateIni`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for PhoneUser rows, used through insertPhoneUser for a single entity.
    this.__insertionAdapterOfPhoneUser = new EntityInsertionAdapter<PhoneUser>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, PhoneUser value) {
        stmt.bindLong(1, value.id);
        if (value.phoneNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.phoneNumber);
        }
        stmt.bindLong(3, value.idNegocio);
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) on the id lets a PhoneUser created with id 0 be written as a new row
        // instead of replacing one keyed 0.
        return "INSERT OR REPLACE INTO `PhoneUser` (`id`,`phoneNumber`,`idNegocio`) VALUES (nullif(?, 0),?,?)";
      }
    };
    // Adapter for Phones rows: id and place id as numbers, then seven nullable strings.
    this.__insertionAdapterOfPhones = new EntityInsertionAdapter<Phones>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Phones value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.placeId);
        if (value.phoneNumber == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNumber);
        }
        if (value.comments == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comments);
        }
        if (value.creationDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.creationDate);
        }
        if (value.modificationDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.modificationDate);
        }
        if (value.user == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.user);
        }
        if (value.extension == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.extension);
        }
        if (value.phoneType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.phoneType);
        }
      }

      @Override
      protected String createQuery() {
        // The table is Phone with columns suffixed Phone; extension and phoneType have no suffix.
        // getPhones reads these exact names back.
        return "INSERT OR REPLACE INTO `Phone` (`idPhone`,`placeIdPhone`,`numberPhone`,`commentsPhone`,`creationDatePhone`,`modificationDatePhone`,`userPhone`,`extension`,`phoneType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for Schedules rows: id, place id, day range, two pairs of opening and closing hours,
    // and audit strings.
    this.__insertionAdapterOfSchedules = new EntityInsertionAdapter<Schedules>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Schedules value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.placeId);
        if (value.startDay == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.startDay);
        }
        if (value.endDay == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.endDay);
        }
        if (value.openHour == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.openHour);
        }
        if (value.closeHour == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.closeHour);
        }
        if (value.openHourAux == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.openHourAux);
        }
        if (value.closeHourAux == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.closeHourAux);
        }
        if (value.creationDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.creationDate);
        }
        if (value.modificationDate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.modificationDate);
        }
        if (value.user == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.user);
        }
      }

      @Override
      protected String createQuery() {
        // The last three columns are named creationDatePhone, modificationDatePhone and userPhone
        // even in the Schedule table; getSchedules reads those same names, so renaming one side
        // alone would break the read.
        return "INSERT OR REPLACE INTO `Schedule` (`idSchedule`,`placeIdSchedule`,`startDaySchedule`,`endDaySchedule`,`openHourSchedule`,`closeHourSchedule`,`openHourAuxSchedule`,`closeHourAuxSchedule`,`creationDatePhone`,`modificationDatePhone`,`userPhone`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for Plans rows, the same eleven fields as Categories but written to the Plans table
    // with MedicalDirectory-suffixed columns.
    this.__insertionAdapterOfPlans = new EntityInsertionAdapter<Plans>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Plans value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.categoryTypeId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.categoryType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categoryType);
        }
        stmt.bindLong(5, value.level);
        if (value.tooltip == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tooltip);
        }
        if (value.icon == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.icon);
        }
        // visible is stored as 1 or 0 in visibleMedicalDirectory.
        final int _tmp;
        _tmp = value.visible ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.order == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.order);
        }
        if (value.color == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.color);
        }
        // parentCategoryId is primitive, so a root entry is stored with whatever number the caller
        // uses for no parent rather than NULL.
        stmt.bindLong(11, value.parentCategoryId);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Plans` (`idMedicalDirectory`,`categoryTypeIdMedicalDirectory`,`nombreMedicalDirectory`,`idCategoryMedicalDirectory`,`levelMedicalDirectory`,`tooltipMedicalDirectory`,`iconoMedicalDirectory`,`visibleMedicalDirectory`,`ordenMedicalDirectory`,`colorMedicalDirectory`,`parentCategoryIdMedicalDirectory`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for Places rows, sixteen columns with two booleans and the ordering number last.
    this.__insertionAdapterOfPlaces = new EntityInsertionAdapter<Places>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Places value) {
        stmt.bindLong(1, value.placeId);
        if (value.latitude == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.longitude);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.address == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.address);
        }
        stmt.bindLong(6, value.cityCode);
        if (value.city == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.city);
        }
        if (value.comments == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.comments);
        }
        if (value.manager == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.manager);
        }
        // ownPlace and visible each bind as 1 for true, 0 for false; the two temporaries keep the
        // conversions apart.
        final int _tmp;
        _tmp = value.ownPlace ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.visible ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.email == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.email);
        }
        if (value.docType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.docType);
        }
        if (value.document == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.document);
        }
        if (value.callsign == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.callsign);
        }
        // placeOrder is bound as an integer, which lets getPlaces sort numerically by it.
        stmt.bindLong(16, value.placeOrder);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Places` (`idPlace`,`latitudPlace`,`longitudPlace`,`nombreSucursalPlace`,`direccionPlace`,`cityCodePlace`,`cityPlace`,`commentsPlace`,`managerPlace`,`ownPlace`,`visiblePlace`,`email`,`docType`,`document`,`callsign`,`placeOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for City rows. The first three binds are strings and the numeric city code comes
    // fourth, matching idCity in the column list, not first.
    this.__insertionAdapterOfCity = new EntityInsertionAdapter<City>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, City value) {
        if (value.cityName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cityName);
        }
        if (value.departmentName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.departmentName);
        }
        if (value.isoCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isoCode);
        }
        // cityCode, departmentCode and cityZoom are primitives bound with bindLong and cannot be
        // NULL.
        stmt.bindLong(4, value.cityCode);
        stmt.bindLong(5, value.departmentCode);
        stmt.bindLong(6, value.cityZoom);
        if (value.latitude == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.longitude);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `City` (`nameCity`,`departamentoCity`,`codIsoCity`,`idCity`,`idDepartamentoCity`,`zoomCity`,`latitudCity`,`longitudCity`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for Services rows keyed by idCategoria, stored in idService.
    this.__insertionAdapterOfServices = new EntityInsertionAdapter<Services>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Services value) {
        stmt.bindLong(1, value.idCategoria);
        if (value.nombreCategoria == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nombreCategoria);
        }
        if (value.nombreCorto == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nombreCorto);
        }
        if (value.icono == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.icono);
        }
        // codigoCiudad is a String here, while Places and City store city codes as integers.
        if (value.codigoCiudad == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.codigoCiudad);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Services` (`idService`,`nameService`,`shortNameService`,`iconService`,`codigoCiudadService`) VALUES (?,?,?,?,?)";
      }
    };
    // Adapter for Categories rows, written to the table named Category, the table
    // getCategoriesByTypeAndParent reads.
    this.__insertionAdapterOfCategories = new EntityInsertionAdapter<Categories>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Categories value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.categoryTypeId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.categoryType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categoryType);
        }
        stmt.bindLong(5, value.level);
        if (value.tooltip == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tooltip);
        }
        if (value.icon == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.icon);
        }
        final int _tmp;
        _tmp = value.visible ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.order == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.order);
        }
        if (value.color == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.color);
        }
        stmt.bindLong(11, value.parentCategoryId);
      }

      @Override
      protected String createQuery() {
        // The column names here are reused unchanged by the PlaceCategory and PlanCategory tables,
        // so SQL written for one of the three tables reads the same columns in the others.
        return "INSERT OR REPLACE INTO `Category` (`idCategory`,`typeIdCategory`,`nombreCategory`,`typeCategory`,`levelCategory`,`tooltipCategory`,`iconoCategory`,`visibleCategory`,`orderCategory`,`colorCategory`,`parentIdCategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for PlaceCategories rows: the eleven category fields plus emailCategory in a twelfth
    // column.
    this.__insertionAdapterOfPlaceCategories = new EntityInsertionAdapter<PlaceCategories>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, PlaceCategories value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.categoryTypeId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.categoryType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categoryType);
        }
        stmt.bindLong(5, value.level);
        if (value.tooltip == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tooltip);
        }
        if (value.icon == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.icon);
        }
        final int _tmp;
        _tmp = value.visible ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.order == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.order);
        }
        if (value.color == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.color);
        }
        stmt.bindLong(11, value.parentCategoryId);
        // emailCategory is the only field PlaceCategory has beyond the shared category columns;
        // getPlaceCategories reads it at the matching index.
        if (value.emailCategory == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.emailCategory);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PlaceCategory` (`idCategory`,`typeIdCategory`,`nombreCategory`,`typeCategory`,`levelCategory`,`tooltipCategory`,`iconoCategory`,`visibleCategory`,`orderCategory`,`colorCategory`,`parentIdCategory`,`emailCategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for Specility rows, linking each entry to a service through idServiceSpeciality.
    this.__insertionAdapterOfSpecility = new EntityInsertionAdapter<Specility>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Specility value) {
        stmt.bindLong(1, value.idCategoria);
        if (value.nombreCategoria == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nombreCategoria);
        }
        if (value.nombreCorto == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nombreCorto);
        }
        // idService is bound last as a number, so the fourth placeholder must stay numeric in any
        // change.
        stmt.bindLong(4, value.idService);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Specility` (`idSpeciality`,`nameSpeciality`,`shortNameSpeciality`,`idServiceSpeciality`) VALUES (?,?,?,?)";
      }
    };
    // Adapter for LogedUserData rows, seventeen columns with no id placeholder; all but estado are
    // nullable strings.
    this.__insertionAdapterOfLogedUserData = new EntityInsertionAdapter<LogedUserData>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, LogedUserData value) {
        if (value.apellidos == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.apellidos);
        }
        if (value.correoElectronico == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.correoElectronico);
        }
        if (value.celular == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.celular);
        }
        if (value.fechaNacimiento == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fechaNacimiento);
        }
        if (value.nombreUsuario == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.nombreUsuario);
        }
        if (value.nombres == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nombres);
        }
        if (value.numeroIdentificacion == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.numeroIdentificacion);
        }
        if (value.tipoIdentificacion == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tipoIdentificacion);
        }
        if (value.tipoIdentificacionFormateada == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.tipoIdentificacionFormateada);
        }
        if (value.telefono == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.telefono);
        }
        if (value.codigoDepartamento == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.codigoDepartamento);
        }
        if (value.codigoCiudad == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.codigoCiudad);
        }
        if (value.direccion == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.direccion);
        }
        if (value.contrasena == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.contrasena);
        }
        // estado is nullable: null binds SQL NULL, otherwise the number is bound with bindLong,
        // and getLogedUserData restores null when the column is NULL.
        if (value.estado == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.estado);
        }
        if (value.fechaUltimoIngreso == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.fechaUltimoIngreso);
        }
        if (value.iPUltimoIngreso == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.iPUltimoIngreso);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `LogedUserData` (`apellidos`,`correoElectronico`,`celular`,`fechaNacimiento`,`nombreUsuario`,`nombres`,`numeroIdentificacion`,`tipoIdentificacion`,`tipoIdentificacionFormateada`,`telefono`,`codigoDepartamento`,`codigoCiudad`,`direccion`,`contrasena`,`estado`,`fechaUltimoIngreso`,`iPUltimoIngreso`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for Beneficiaries rows, writing snake_case columns from capitalised fields.
    this.__insertionAdapterOfBeneficiaries = new EntityInsertionAdapter<Beneficiaries>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Beneficiaries value) {
        if (value.Amparos == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.Amparos);
        }
        // ConsecutivoCarnet and DiasAntiguedad are primitive numbers bound directly, so they can't
        // be NULL; getBeneficiaries reads both back with getLong.
        stmt.bindLong(2, value.ConsecutivoCarnet);
        if (value.nombreUsuario == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nombreUsuario);
        }
        if (value.Contrato == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Contrato);
        }
        stmt.bindLong(5, value.DiasAntiguedad);
        if (value.EstadoContrato == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.EstadoContrato);
        }
        if (value.EstadoPersona == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.EstadoPersona);
        }
        if (value.FechaAntiguedad == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.FechaAntiguedad);
        }
        if (value.FechaFinVigencia == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.FechaFinVigencia);
        }
        if (value.FechaInicioVigencia == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.FechaInicioVigencia);
        }
        if (value.Identificacion == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.Identificacion);
        }
        if (value.NombresPersona == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.NombresPersona);
        }
        if (value.Parentesco == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.Parentesco);
        }
        if (value.Producto == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.Producto);
        }
        if (value.Tipo == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.Tipo);
        }
        if (value.TipoPersona == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.TipoPersona);
        }
        if (value.TipoPlan == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.TipoPlan);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Beneficiaries` (`amparos`,`consecutivo_carnet`,`nombre_usuario`,`contrato`,`dias_antiguedad`,`estado_contrato`,`estado_persona`,`fecha_antiguedad`,`fecha_fin_vigencia`,`fecha_inicio_vigencia`,`identificacion`,`nombres_persona`,`parentesco`,`producto`,`tipo`,`tipo_persona`,`tipo_plan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Adapter for PlanCategories rows, written to PlanCategory with the shared category columns
    // and no email column.
    this.__insertionAdapterOfPlanCategories = new EntityInsertionAdapter<PlanCategories>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, PlanCategories value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.categoryTypeId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.categoryType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categoryType);
        }
        stmt.bindLong(5, value.level);
        if (value.tooltip == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tooltip);
        }
        if (value.icon == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.icon);
        }
        final int _tmp;
        _tmp = value.visible ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.order == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.order);
        }
        if (value.color == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.color);
        }
        stmt.bindLong(11, value.parentCategoryId);
      }

      @Override
      protected String createQuery() {
        // getVisiblePlanCategories filters this table by visibleCategory and getHealthCardPlans
        // joins it on nombreCategory and parentIdCategory, so those column names must not change.
        return "INSERT OR REPLACE INTO `PlanCategory` (`idCategory`,`typeIdCategory`,`nombreCategory`,`typeCategory`,`levelCategory`,`tooltipCategory`,`iconoCategory`,`visibleCategory`,`orderCategory`,`colorCategory`,`parentIdCategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Each statement below deletes every row of one table with no WHERE clause; only the by-parent
    // statement takes an argument.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Exams";
        return _query;
      }
    };
    // Targets the Certificates table, which no adapter in this class writes to.
    this.__preparedStmtOfDeleteCertificates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Certificates";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTypesExams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TypesExams";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfessional = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Professional";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHeadQuarters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HeadQuarters";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAgenda = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Agenda";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDetailsAgenda = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DetailsAgenda";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Plans";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhoneUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhoneUser";
        return _query;
      }
    };
    // Targets HL7Practitioners, a table this class neither inserts into nor reads.
    this.__preparedStmtOfDeleteHl7Practitioners = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HL7Practitioners";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteServices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Services";
        return _query;
      }
    };
    // Named for cities but deletes from City, the table the City adapter writes to.
    this.__preparedStmtOfDeleteCities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM City";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaces = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Places";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSpecilities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Specility";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteServiceTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ServiceType";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Category";
        return _query;
      }
    };
    // Deletes only categories whose parentIdCategory equals the bound value; with 0 bound, it
    // removes rows stored with parent id 0, the rows getHealthCardPlans joins on.
    this.__preparedStmtOfDeleteCategoriesByParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Category WHERE parentIdCategory = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaceCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlaceCategory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLogedUserData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LogedUserData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBeneficiaries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Beneficiaries";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhones = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Phone";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Schedule";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlanCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlanCategory";
        return _query;
      }
    };
  }

  /**
   * Inserts the list as one unit: if any row fails, none of them stay in the table.
   */
  @Override
  public void insertExams(List<Exams> exams) {
    // Guards against running this blocking write from inside a suspending transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the adapter loop makes every row's insert commit together,
    // and saves the cost of a separate commit per row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExams.insert(exams);
      // Marks success only after every row was inserted; an exception from insert skips this line,
      // so the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing if it was marked successful and rolling back
      // otherwise. An empty list commits an empty transaction and changes nothing.
      __db.endTransaction();
    }
  }

  /**
   * Same pattern as insertExams: the whole professional list commits or rolls back together.
   */
  @Override
  public void insertProfessionals(List<Professional> professional) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfessional.insert(professional);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes headquarters rows in one transaction; a repeated iSede replaces the earlier row under
   * OR REPLACE.
   */
  @Override
  public void insertHeadQuarters(List<HeadQuarters> hq) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeadQuarters.insert(hq);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes exam types in one transaction; entries with id 0 get keys chosen by the database
   * through nullif.
   */
  @Override
  public void insertTypesExams(List<TypesExams> te) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTypesExams.insert(te);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes a single entity instead of a list, using the adapter's single-object insert, still
   * inside its own transaction.
   */
  @Override
  public void insertPhoneUser(PhoneUser pu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneUser.insert(pu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes phone rows into the Phone table in one transaction.
   */
  @Override
  public void insertPhones(List<Phones> p) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhones.insert(p);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes schedule rows in one transaction; failure of any row leaves the table as it was.
   */
  @Override
  public void insertSchedules(List<Schedules> s) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchedules.insert(s);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes plan category rows into PlanCategory, which getVisiblePlanCategories and
   * getHealthCardPlans read.
   */
  @Override
  public void insertPlanCategories(List<PlanCategories> pl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanCategories.insert(pl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes place rows in one transaction; getPlaces later returns them sorted by placeOrder.
   */
  @Override
  public void insertPlaces(List<Places> pl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaces.insert(pl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes rows into the Category table in one transaction.
   */
  @Override
  public void insertCategories(List<Categories> s) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategories.insert(s);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes rows into PlaceCategory in one transaction.
   */
  @Override
  public void insertPlaceCategories(List<PlaceCategories> s) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceCategories.insert(s);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the logged-in profile rows; since no id column is bound, whether a second call replaces
   * or adds rows depends on the table's keys.
   */
  @Override
  public void insertLogedUserData(List<LogedUserData> luData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogedUserData.insert(luData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes beneficiary rows in one transaction; getHealthCardPlans reads from this table.
   */
  @Override
  public void insertBeneficiaries(List<Beneficiaries> b) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeneficiaries.insert(b);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every User row, using the shared statement instead of compiling a new DELETE each
   * call.
   */
  @Override
  public void deleteUser() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts, so the outer finally returns it even if beginning
    // the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    try {
      // The delete runs inside its own transaction; when called from another open transaction on
      // the same database, it nests inside that one.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, which this method ignores; an
        // empty table simply deletes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing hands the statement back for the next acquire; skipping it would leave the
      // shared statement marked as in use.
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  /**
   * Empties the Exams table through the shared exams statement.
   */
  @Override
  public void deleteExams() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExams.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteExams.release(_stmt);
    }
  }

  /**
   * Runs the same statement as deleteExams, so the two methods behave identically and either can
   * be called.
   */
  @Override
  public void clearExams() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExams.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteExams.release(_stmt);
    }
  }

  /**
   * Empties the Certificates table with the same acquire, transaction and release steps as the
   * other deletes.
   */
  @Override
  public void deleteCertificates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCertificates.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCertificates.release(_stmt);
    }
  }

  /**
   * Empties TypesExams; clearTypesExams below runs the same statement.
   */
  @Override
  public void deleteTypesExams() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTypesExams.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTypesExams.release(_stmt);
    }
  }

  /**
   * Identical to deleteTypesExams: same shared statement, same transaction handling.
   */
  @Override
  public void clearTypesExams() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTypesExams.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTypesExams.release(_stmt);
    }
  }

  /**
   * Empties the Professional table; clearProfessionals runs the same statement.
   */
  @Override
  public void deleteProfessionals() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfessional.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProfessional.release(_stmt);
    }
  }

  /**
   * Identical to deleteProfessionals.
   */
  @Override
  public void clearProfessionals() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfessional.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProfessional.release(_stmt);
    }
  }

  /**
   * Empties the HeadQuarters table; clearHeadQuarters does the same.
   */
  @Override
  public void deleteHeadQuarters() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHeadQuarters.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteHeadQuarters.release(_stmt);
    }
  }

  /**
   * Identical to deleteHeadQuarters.
   */
  @Override
  public void clearHeadQuarters() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHeadQuarters.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteHeadQuarters.release(_stmt);
    }
  }

  /**
   * Empties the Agenda table; clearAgendas does the same.
   */
  @Override
  public void deleteAgendas() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgenda.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAgenda.release(_stmt);
    }
  }

  /**
   * Identical to deleteAgendas.
   */
  @Override
  public void clearAgendas() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgenda.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAgenda.release(_stmt);
    }
  }

  /**
   * Empties DetailsAgenda; clearDetailsAgenda does the same.
   */
  @Override
  public void deleteDetailsAgenda() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailsAgenda.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDetailsAgenda.release(_stmt);
    }
  }

  /**
   * Identical to deleteDetailsAgenda.
   */
  @Override
  public void clearDetailsAgenda() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailsAgenda.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDetailsAgenda.release(_stmt);
    }
  }

  /**
   * Empties the Plans table, not PlanCategory; deletePlanCategories handles that one.
   */
  @Override
  public void deletePlans() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlans.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePlans.release(_stmt);
    }
  }

  /**
   * Empties PhoneUser, the table written by insertPhoneUser.
   */
  @Override
  public void deletePhoneUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhoneUser.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePhoneUser.release(_stmt);
    }
  }

  /**
   * Empties HL7Practitioners using the same steps as every other delete here.
   */
  @Override
  public void deleteHl7Practitioners() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHl7Practitioners.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteHl7Practitioners.release(_stmt);
    }
  }

  /**
   * Empties the Services table.
   */
  @Override
  public void deleteServices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServices.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteServices.release(_stmt);
    }
  }

  /**
   * Empties the City table; clearCities runs the same statement.
   */
  @Override
  public void deleteCities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCities.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCities.release(_stmt);
    }
  }

  /**
   * Identical to deleteCities.
   */
  @Override
  public void clearCities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCities.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCities.release(_stmt);
    }
  }

  /**
   * Empties Places; clearPlaces runs the same statement.
   */
  @Override
  public void deletePlaces() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaces.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePlaces.release(_stmt);
    }
  }

  /**
   * Identical to deletePlaces.
   */
  @Override
  public void clearPlaces() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaces.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePlaces.release(_stmt);
    }
  }

  /**
   * Empties the Specility table.
   */
  @Override
  public void deleteSpecilities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSpecilities.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSpecilities.release(_stmt);
    }
  }

  /**
   * Empties the ServiceType table.
   */
  @Override
  public void deleteServiceTypes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServiceTypes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteServiceTypes.release(_stmt);
    }
  }

  /**
   * Empties the whole Category table, regardless of parent.
   */
  @Override
  public void deleteCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategories.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCategories.release(_stmt);
    }
  }

  /**
   * Empties PlaceCategory.
   */
  @Override
  public void deletePlaceCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaceCategories.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePlaceCategories.release(_stmt);
    }
  }

  /**
   * Empties PlanCategory, after which getHealthCardPlans returns NULL colors for every
   * beneficiary, since the left join finds no match.
   */
  @Override
  public void deletePlanCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlanCategories.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePlanCategories.release(_stmt);
    }
  }

  /**
   * Empties LogedUserData, leaving getLogedUserData to return an empty list.
   */
  @Override
  public void deleteLogedUserData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogedUserData.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLogedUserData.release(_stmt);
    }
  }

  /**
   * Empties Beneficiaries, after which getHealthCardPlans returns an empty list.
   */
  @Override
  public void deleteBeneficiaries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeneficiaries.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBeneficiaries.release(_stmt);
    }
  }

  /**
   * Empties the Phone table.
   */
  @Override
  public void deletePhones() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhones.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePhones.release(_stmt);
    }
  }

  /**
   * Empties the Schedule table.
   */
  @Override
  public void deleteSchedules() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSchedules.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSchedules.release(_stmt);
    }
  }

  /**
   * Returns every Schedule row; without ORDER BY the row order is whatever SQLite produces, and an
   * empty table gives an empty list, never null.
   */
  @Override
  public List<Schedules> getSchedules() {
    final String _sql = "SELECT * FROM Schedule";
    // A query object with zero arguments; it is released in the finally block once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no cancellation signal; the cursor must be
    // closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so SELECT * keeps working if
      // the table's column order changes; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "idSchedule");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeIdSchedule");
      final int _cursorIndexOfStartDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startDaySchedule");
      final int _cursorIndexOfEndDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endDaySchedule");
      final int _cursorIndexOfOpenHour = CursorUtil.getColumnIndexOrThrow(_cursor, "openHourSchedule");
      final int _cursorIndexOfCloseHour = CursorUtil.getColumnIndexOrThrow(_cursor, "closeHourSchedule");
      final int _cursorIndexOfOpenHourAux = CursorUtil.getColumnIndexOrThrow(_cursor, "openHourAuxSchedule");
      final int _cursorIndexOfCloseHourAux = CursorUtil.getColumnIndexOrThrow(_cursor, "closeHourAuxSchedule");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDatePhone");
      final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDatePhone");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
      // Sized to the cursor's row count so the list does not grow while rows are added.
      final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
      // Each row becomes a new Schedules object, so callers get independent objects.
      while(_cursor.moveToNext()) {
        final Schedules _item;
        _item = new Schedules();
        // Numeric columns are read without a null check because the fields are primitives.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.placeId = _cursor.getInt(_cursorIndexOfPlaceId);
        // String columns check isNull first so a NULL in the table comes back as a null field,
        // matching how the adapter stored nulls.
        if (_cursor.isNull(_cursorIndexOfStartDay)) {
          _item.startDay = null;
        } else {
          _item.startDay = _cursor.getString(_cursorIndexOfStartDay);
        }
        if (_cursor.isNull(_cursorIndexOfEndDay)) {
          _item.endDay = null;
        } else {
          _item.endDay = _cursor.getString(_cursorIndexOfEndDay);
        }
        if (_cursor.isNull(_cursorIndexOfOpenHour)) {
          _item.openHour = null;
        } else {
          _item.openHour = _cursor.getString(_cursorIndexOfOpenHour);
        }
        if (_cursor.isNull(_cursorIndexOfCloseHour)) {
          _item.closeHour = null;
        } else {
          _item.closeHour = _cursor.getString(_cursorIndexOfCloseHour);
        }
        if (_cursor.isNull(_cursorIndexOfOpenHourAux)) {
          _item.openHourAux = null;
        } else {
          _item.openHourAux = _cursor.getString(_cursorIndexOfOpenHourAux);
        }
        if (_cursor.isNull(_cursorIndexOfCloseHourAux)) {
          _item.closeHourAux = null;
        } else {
          _item.closeHourAux = _cursor.getString(_cursorIndexOfCloseHourAux);
        }
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _item.creationDate = null;
        } else {
          _item.creationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        if (_cursor.isNull(_cursorIndexOfModificationDate)) {
          _item.modificationDate = null;
        } else {
          _item.modificationDate = _cursor.getString(_cursorIndexOfModificationDate);
        }
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _item.user = null;
        } else {
          _item.user = _cursor.getString(_cursorIndexOfUser);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the query, on both normal return and exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all places sorted by placeOrder, lowest first; places sharing a placeOrder come back
   * in no defined order among themselves.
   */
  @Override
  public List<Places> getPlaces() {
    // Sorting happens in SQL, so for placeOrder values 3, 1 and 2 the list comes back as 1, 2, 3.
    final String _sql = "SELECT * FROM Places ORDER BY placeOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlace");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudPlace");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudPlace");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreSucursalPlace");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "direccionPlace");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCodePlace");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "cityPlace");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsPlace");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "managerPlace");
      final int _cursorIndexOfOwnPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "ownPlace");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visiblePlace");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
      final int _cursorIndexOfDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "document");
      final int _cursorIndexOfCallsign = CursorUtil.getColumnIndexOrThrow(_cursor, "callsign");
      final int _cursorIndexOfPlaceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeOrder");
      final List<Places> _result = new ArrayList<Places>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Places _item;
        _item = new Places();
        _item.placeId = _cursor.getInt(_cursorIndexOfPlaceId);
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _item.latitude = null;
        } else {
          _item.latitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item.longitude = null;
        } else {
          _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.cityCode = _cursor.getInt(_cursorIndexOfCityCode);
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _item.city = null;
        } else {
          _item.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _item.comments = null;
        } else {
          _item.comments = _cursor.getString(_cursorIndexOfComments);
        }
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _item.manager = null;
        } else {
          _item.manager = _cursor.getString(_cursorIndexOfManager);
        }
        // Booleans come back from integers: any nonzero value, such as the 1 the adapter writes
        // for true, gives true, and 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOwnPlace);
        _item.ownPlace = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        _item.visible = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _item.docType = null;
        } else {
          _item.docType = _cursor.getString(_cursorIndexOfDocType);
        }
        if (_cursor.isNull(_cursorIndexOfDocument)) {
          _item.document = null;
        } else {
          _item.document = _cursor.getString(_cursorIndexOfDocument);
        }
        if (_cursor.isNull(_cursorIndexOfCallsign)) {
          _item.callsign = null;
        } else {
          _item.callsign = _cursor.getString(_cursorIndexOfCallsign);
        }
        // placeOrder is read last, from the same column the query sorts on.
        _item.placeOrder = _cursor.getInt(_cursorIndexOfPlaceOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only plan categories stored as visible, ordered by orderCategory; the adapter writes
   * visible as 1 for true.
   */
  @Override
  public List<PlanCategories> getVisiblePlanCategories() {
    // The filter compares visibleCategory with '1', and the ordering uses orderCategory, which the
    // adapter fills with the order field bound as a string.
    final String _sql = "SELECT * FROM PlanCategory WHERE visibleCategory = '1' order by orderCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
      final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeIdCategory");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreCategory");
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCategory");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "levelCategory");
      final int _cursorIndexOfTooltip = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltipCategory");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "iconoCategory");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleCategory");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCategory");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCategory");
      final int _cursorIndexOfParentCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentIdCategory");
      final List<PlanCategories> _result = new ArrayList<PlanCategories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlanCategories _item;
        _item = new PlanCategories();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.categoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
          _item.categoryType = null;
        } else {
          _item.categoryType = _cursor.getString(_cursorIndexOfCategoryType);
        }
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfTooltip)) {
          _item.tooltip = null;
        } else {
          _item.tooltip = _cursor.getString(_cursorIndexOfTooltip);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisible);
        // visible is rebuilt from the stored integer as true for nonzero, so every row this query
        // returns reads as visible.
        _item.visible = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _item.order = null;
        } else {
          _item.order = _cursor.getString(_cursorIndexOfOrder);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        _item.parentCategoryId = _cursor.getInt(_cursorIndexOfParentCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every beneficiary row with its seventeen columns, in no defined order.
   */
  @Override
  public List<Beneficiaries> getBeneficiaries() {
    final String _sql = "SELECT * FROM Beneficiaries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAmparos = CursorUtil.getColumnIndexOrThrow(_cursor, "amparos");
      final int _cursorIndexOfConsecutivoCarnet = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutivo_carnet");
      final int _cursorIndexOfNombreUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_usuario");
      final int _cursorIndexOfContrato = CursorUtil.getColumnIndexOrThrow(_cursor, "contrato");
      final int _cursorIndexOfDiasAntiguedad = CursorUtil.getColumnIndexOrThrow(_cursor, "dias_antiguedad");
      final int _cursorIndexOfEstadoContrato = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_contrato");
      final int _cursorIndexOfEstadoPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_persona");
      final int _cursorIndexOfFechaAntiguedad = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_antiguedad");
      final int _cursorIndexOfFechaFinVigencia = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_fin_vigencia");
      final int _cursorIndexOfFechaInicioVigencia = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_inicio_vigencia");
      final int _cursorIndexOfIdentificacion = CursorUtil.getColumnIndexOrThrow(_cursor, "identificacion");
      final int _cursorIndexOfNombresPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "nombres_persona");
      final int _cursorIndexOfParentesco = CursorUtil.getColumnIndexOrThrow(_cursor, "parentesco");
      final int _cursorIndexOfProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "producto");
      final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
      final int _cursorIndexOfTipoPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_persona");
      final int _cursorIndexOfTipoPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_plan");
      final List<Beneficiaries> _result = new ArrayList<Beneficiaries>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Beneficiaries _item;
        _item = new Beneficiaries();
        if (_cursor.isNull(_cursorIndexOfAmparos)) {
          _item.Amparos = null;
        } else {
          _item.Amparos = _cursor.getString(_cursorIndexOfAmparos);
        }
        // The two numeric columns use getLong, matching the bindLong calls in the adapter, so
        // values beyond the int range survive.
        _item.ConsecutivoCarnet = _cursor.getLong(_cursorIndexOfConsecutivoCarnet);
        if (_cursor.isNull(_cursorIndexOfNombreUsuario)) {
          _item.nombreUsuario = null;
        } else {
          _item.nombreUsuario = _cursor.getString(_cursorIndexOfNombreUsuario);
        }
        if (_cursor.isNull(_cursorIndexOfContrato)) {
          _item.Contrato = null;
        } else {
          _item.Contrato = _cursor.getString(_cursorIndexOfContrato);
        }
        _item.DiasAntiguedad = _cursor.getLong(_cursorIndexOfDiasAntiguedad);
        if (_cursor.isNull(_cursorIndexOfEstadoContrato)) {
          _item.EstadoContrato = null;
        } else {
          _item.EstadoContrato = _cursor.getString(_cursorIndexOfEstadoContrato);
        }
        if (_cursor.isNull(_cursorIndexOfEstadoPersona)) {
          _item.EstadoPersona = null;
        } else {
          _item.EstadoPersona = _cursor.getString(_cursorIndexOfEstadoPersona);
        }
        if (_cursor.isNull(_cursorIndexOfFechaAntiguedad)) {
          _item.FechaAntiguedad = null;
        } else {
          _item.FechaAntiguedad = _cursor.getString(_cursorIndexOfFechaAntiguedad);
        }
        if (_cursor.isNull(_cursorIndexOfFechaFinVigencia)) {
          _item.FechaFinVigencia = null;
        } else {
          _item.FechaFinVigencia = _cursor.getString(_cursorIndexOfFechaFinVigencia);
        }
        if (_cursor.isNull(_cursorIndexOfFechaInicioVigencia)) {
          _item.FechaInicioVigencia = null;
        } else {
          _item.FechaInicioVigencia = _cursor.getString(_cursorIndexOfFechaInicioVigencia);
        }
        if (_cursor.isNull(_cursorIndexOfIdentificacion)) {
          _item.Identificacion = null;
        } else {
          _item.Identificacion = _cursor.getString(_cursorIndexOfIdentificacion);
        }
        if (_cursor.isNull(_cursorIndexOfNombresPersona)) {
          _item.NombresPersona = null;
        } else {
          _item.NombresPersona = _cursor.getString(_cursorIndexOfNombresPersona);
        }
        if (_cursor.isNull(_cursorIndexOfParentesco)) {
          _item.Parentesco = null;
        } else {
          _item.Parentesco = _cursor.getString(_cursorIndexOfParentesco);
        }
        if (_cursor.isNull(_cursorIndexOfProducto)) {
          _item.Producto = null;
        } else {
          _item.Producto = _cursor.getString(_cursorIndexOfProducto);
        }
        if (_cursor.isNull(_cursorIndexOfTipo)) {
          _item.Tipo = null;
        } else {
          _item.Tipo = _cursor.getString(_cursorIndexOfTipo);
        }
        if (_cursor.isNull(_cursorIndexOfTipoPersona)) {
          _item.TipoPersona = null;
        } else {
          _item.TipoPersona = _cursor.getString(_cursorIndexOfTipoPersona);
        }
        if (_cursor.isNull(_cursorIndexOfTipoPlan)) {
          _item.TipoPlan = null;
        } else {
          _item.TipoPlan = _cursor.getString(_cursorIndexOfTipoPlan);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the Phone table, mapping the suffixed column names back to Phones fields.
   */
  @Override
  public List<Phones> getPhones() {
    final String _sql = "SELECT * FROM Phone";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "idPhone");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeIdPhone");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numberPhone");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsPhone");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDatePhone");
      final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDatePhone");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
      final List<Phones> _result = new ArrayList<Phones>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Phones _item;
        _item = new Phones();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.placeId = _cursor.getInt(_cursorIndexOfPlaceId);
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _item.comments = null;
        } else {
          _item.comments = _cursor.getString(_cursorIndexOfComments);
        }
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _item.creationDate = null;
        } else {
          _item.creationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        if (_cursor.isNull(_cursorIndexOfModificationDate)) {
          _item.modificationDate = null;
        } else {
          _item.modificationDate = _cursor.getString(_cursorIndexOfModificationDate);
        }
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _item.user = null;
        } else {
          _item.user = _cursor.getString(_cursorIndexOfUser);
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item.extension = null;
        } else {
          _item.extension = _cursor.getString(_cursorIndexOfExtension);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneType)) {
          _item.phoneType = null;
        } else {
          _item.phoneType = _cursor.getString(_cursorIndexOfPhoneType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every PlaceCategory row, including emailCategory, with no filter or ordering.
   */
  @Override
  public List<PlaceCategories> getPlaceCategories() {
    final String _sql = "SELECT * FROM PlaceCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
      final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeIdCategory");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreCategory");
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCategory");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "levelCategory");
      final int _cursorIndexOfTooltip = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltipCategory");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "iconoCategory");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleCategory");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCategory");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCategory");
      final int _cursorIndexOfParentCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentIdCategory");
      final int _cursorIndexOfEmailCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "emailCategory");
      final List<PlaceCategories> _result = new ArrayList<PlaceCategories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceCategories _item;
        _item = new PlaceCategories();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.categoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
          _item.categoryType = null;
        } else {
          _item.categoryType = _cursor.getString(_cursorIndexOfCategoryType);
        }
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfTooltip)) {
          _item.tooltip = null;
        } else {
          _item.tooltip = _cursor.getString(_cursorIndexOfTooltip);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisible);
        _item.visible = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _item.order = null;
        } else {
          _item.order = _cursor.getString(_cursorIndexOfOrder);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        _item.parentCategoryId = _cursor.getInt(_cursorIndexOfParentCategoryId);
        if (_cursor.isNull(_cursorIndexOfEmailCategory)) {
          _item.emailCategory = null;
        } else {
          _item.emailCategory = _cursor.getString(_cursorIndexOfEmailCategory);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns categories matching both a type and a parent id, for walking one level of the Category
   * tree at a time.
   */
  @Override
  public List<Categories> getCategoriesByTypeAndParent(String catType,
      int parentCatId) {
    final String _sql = "SELECT * FROM Category WHERE typeCategory = ?  AND parentIdCategory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null catType binds SQL NULL, and in SQL typeCategory = NULL is never true, so a null type
    // returns an empty list.
    if (catType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catType);
    }
    _argIndex = 2;
    // Bound as a number, so a call with type X and parent 0 returns only rows whose typeCategory
    // is X and whose parentIdCategory is 0.
    _statement.bindLong(_argIndex, parentCatId);
    __db.assertNotSuspendingTransaction();
    // The two bound arguments live in the query object until it is released in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
      final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeIdCategory");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreCategory");
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCategory");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "levelCategory");
      final int _cursorIndexOfTooltip = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltipCategory");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "iconoCategory");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleCategory");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCategory");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCategory");
      final int _cursorIndexOfParentCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentIdCategory");
      final List<Categories> _result = new ArrayList<Categories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Categories _item;
        _item = new Categories();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.categoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
          _item.categoryType = null;
        } else {
          _item.categoryType = _cursor.getString(_cursorIndexOfCategoryType);
        }
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfTooltip)) {
          _item.tooltip = null;
        } else {
          _item.tooltip = _cursor.getString(_cursorIndexOfTooltip);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisible);
        _item.visible = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _item.order = null;
        } else {
          _item.order = _cursor.getString(_cursorIndexOfOrder);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        _item.parentCategoryId = _cursor.getInt(_cursorIndexOfParentCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every LogedUserData row; with no key bound on insert, the list can hold more than one
   * profile.
   */
  @Override
  public List<LogedUserData> getLogedUserData() {
    final String _sql = "SELECT * FROM LogedUserData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApellidos = CursorUtil.getColumnIndexOrThrow(_cursor, "apellidos");
      final int _cursorIndexOfCorreoElectronico = CursorUtil.getColumnIndexOrThrow(_cursor, "correoElectronico");
      final int _cursorIndexOfCelular = CursorUtil.getColumnIndexOrThrow(_cursor, "celular");
      final int _cursorIndexOfFechaNacimiento = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaNacimiento");
      final int _cursorIndexOfNombreUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreUsuario");
      final int _cursorIndexOfNombres = CursorUtil.getColumnIndexOrThrow(_cursor, "nombres");
      final int _cursorIndexOfNumeroIdentificacion = CursorUtil.getColumnIndexOrThrow(_cursor, "numeroIdentificacion");
      final int _cursorIndexOfTipoIdentificacion = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoIdentificacion");
      final int _cursorIndexOfTipoIdentificacionFormateada = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoIdentificacionFormateada");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "telefono");
      final int _cursorIndexOfCodigoDepartamento = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoDepartamento");
      final int _cursorIndexOfCodigoCiudad = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoCiudad");
      final int _cursorIndexOfDireccion = CursorUtil.getColumnIndexOrThrow(_cursor, "direccion");
      final int _cursorIndexOfContrasena = CursorUtil.getColumnIndexOrThrow(_cursor, "contrasena");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfFechaUltimoIngreso = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaUltimoIngreso");
      final int _cursorIndexOfIPUltimoIngreso = CursorUtil.getColumnIndexOrThrow(_cursor, "iPUltimoIngreso");
      final List<LogedUserData> _result = new ArrayList<LogedUserData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogedUserData _item;
        _item = new LogedUserData();
        if (_cursor.isNull(_cursorIndexOfApellidos)) {
          _item.apellidos = null;
        } else {
          _item.apellidos = _cursor.getString(_cursorIndexOfApellidos);
        }
        if (_cursor.isNull(_cursorIndexOfCorreoElectronico)) {
          _item.correoElectronico = null;
        } else {
          _item.correoElectronico = _cursor.getString(_cursorIndexOfCorreoElectronico);
        }
        if (_cursor.isNull(_cursorIndexOfCelular)) {
          _item.celular = null;
        } else {
          _item.celular = _cursor.getString(_cursorIndexOfCelular);
        }
        if (_cursor.isNull(_cursorIndexOfFechaNacimiento)) {
          _item.fechaNacimiento = null;
        } else {
          _item.fechaNacimiento = _cursor.getString(_cursorIndexOfFechaNacimiento);
        }
        if (_cursor.isNull(_cursorIndexOfNombreUsuario)) {
          _item.nombreUsuario = null;
        } else {
          _item.nombreUsuario = _cursor.getString(_cursorIndexOfNombreUsuario);
        }
        if (_cursor.isNull(_cursorIndexOfNombres)) {
          _item.nombres = null;
        } else {
          _item.nombres = _cursor.getString(_cursorIndexOfNombres);
        }
        if (_cursor.isNull(_cursorIndexOfNumeroIdentificacion)) {
          _item.numeroIdentificacion = null;
        } else {
          _item.numeroIdentificacion = _cursor.getString(_cursorIndexOfNumeroIdentificacion);
        }
        if (_cursor.isNull(_cursorIndexOfTipoIdentificacion)) {
          _item.tipoIdentificacion = null;
        } else {
          _item.tipoIdentificacion = _cursor.getString(_cursorIndexOfTipoIdentificacion);
        }
        if (_cursor.isNull(_cursorIndexOfTipoIdentificacionFormateada)) {
          _item.tipoIdentificacionFormateada = null;
        } else {
          _item.tipoIdentificacionFormateada = _cursor.getString(_cursorIndexOfTipoIdentificacionFormateada);
        }
        if (_cursor.isNull(_cursorIndexOfTelefono)) {
          _item.telefono = null;
        } else {
          _item.telefono = _cursor.getString(_cursorIndexOfTelefono);
        }
        if (_cursor.isNull(_cursorIndexOfCodigoDepartamento)) {
          _item.codigoDepartamento = null;
        } else {
          _item.codigoDepartamento = _cursor.getString(_cursorIndexOfCodigoDepartamento);
        }
        if (_cursor.isNull(_cursorIndexOfCodigoCiudad)) {
          _item.codigoCiudad = null;
        } else {
          _item.codigoCiudad = _cursor.getString(_cursorIndexOfCodigoCiudad);
        }
        if (_cursor.isNull(_cursorIndexOfDireccion)) {
          _item.direccion = null;
        } else {
          _item.direccion = _cursor.getString(_cursorIndexOfDireccion);
        }
        if (_cursor.isNull(_cursorIndexOfContrasena)) {
          _item.contrasena = null;
        } else {
          _item.contrasena = _cursor.getString(_cursorIndexOfContrasena);
        }
        // estado is the one nullable numeric column: a NULL stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfEstado)) {
          _item.estado = null;
        } else {
          _item.estado = _cursor.getInt(_cursorIndexOfEstado);
        }
        if (_cursor.isNull(_cursorIndexOfFechaUltimoIngreso)) {
          _item.fechaUltimoIngreso = null;
        } else {
          _item.fechaUltimoIngreso = _cursor.getString(_cursorIndexOfFechaUltimoIngreso);
        }
        if (_cursor.isNull(_cursorIndexOfIPUltimoIngreso)) {
          _item.iPUltimoIngreso = null;
        } else {
          _item.iPUltimoIngreso = _cursor.getString(_cursorIndexOfIPUltimoIngreso);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one entry per distinct combination of plan color, plan name, plan type and contract by
   * matching beneficiaries against top-level plan categories.
   */
  @Override
  public List<HealtCardPlan> getHealthCardPlans() {
    // The left join keeps every beneficiary: one whose amparos matches, ignoring case, the
    // nombreCategory of a PlanCategory with parentIdCategory 0 gets that category's color,
    // otherwise planColor is NULL. DISTINCT then folds identical rows, so two beneficiaries on the
    // same contract and plan yield one entry.
    final String _sql = "SELECT distinct p.colorCategory as planColor, b.amparos as planName, b.tipo_plan as planType, b.contrato as healtContract FROM Beneficiaries b LEFT JOIN PlanCategory p ON (UPPER(p.nombreCategory) = UPPER(b.amparos) AND p.parentIdCategory = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are fixed to the select list order (color, name, type, contract) instead of being
      // looked up by name, so reordering the select list means changing these numbers.
      final int _cursorIndexOfPlanColor = 0;
      final int _cursorIndexOfPlanName = 1;
      final int _cursorIndexOfPlanType = 2;
      final int _cursorIndexOfHealtContract = 3;
      final List<HealtCardPlan> _result = new ArrayList<HealtCardPlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HealtCardPlan _item;
        _item = new HealtCardPlan();
        // Each of the four values may be NULL, especially planColor when no category matched, and
        // is copied as a null field.
        if (_cursor.isNull(_cursorIndexOfPlanColor)) {
          _item.planColor = null;
        } else {
          _item.planColor = _cursor.getString(_cursorIndexOfPlanColor);
        }
        if (_cursor.isNull(_cursorIndexOfPlanName)) {
          _item.planName = null;
        } else {
          _item.planName = _cursor.getString(_cursorIndexOfPlanName);
        }
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _item.planType = null;
        } else {
          _item.planType = _cursor.getString(_cursorIndexOfPlanType);
        }
        if (_cursor.isNull(_cursorIndexOfHealtContract)) {
          _item.healtContract = null;
        } else {
          _item.healtContract = _cursor.getString(_cursorIndexOfHealtContract);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void deleteAll() {
    // No assertNotSuspendingTransaction here; the transaction begins directly on the shared
    // database.
    __db.beginTransaction();
    try {
      // Any transactions opened by the default method on the same database nest inside this one,
      // so they are committed only when this outer transaction ends successfully.
      CustomerDao.super.deleteAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the shared immutable empty list from Collections as a raw List, so callers can't add
   * to it.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
