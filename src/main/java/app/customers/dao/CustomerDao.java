/*
 * Declares the Room operations for the stored medical directory, appointment, user and beneficiary
 * tables: list inserts that overwrite by key, table-wide deletes, and reads, some filtered or
 * ordered in SQL. deleteAll chains every delete into one method. getHealthCardPlans joins
 * beneficiaries to top-level plan categories to build the health card list. Room checks each query
 * against the schema at build time, so a renamed table or column breaks the build.
 */
package app.customers.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.ixnerio.customers.Repository.Room.Entity.HealtCard.HealtCardPlan;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Exams;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HeadQuarters;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Professional;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TypesExams;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Categories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Phones;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Places;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlanCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Schedules;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.PhoneUser;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;

import java.util.List;

/**
 * Data access for MainDataBase; CustomerDaoImpl is its Room implementation. Every insert replaces
 * a row with the same key. All calls block the calling thread.
 */
@Dao
public interface CustomerDao {

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so a row with an existing key
     * is overwritten whole, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertExams(List<Exams> exams);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProfessionals(List<Professional> professional);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHeadQuarters(List<HeadQuarters> hq);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTypesExams(List<TypesExams> te);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPhoneUser(PhoneUser pu);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPhones(List<Phones> p);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSchedules(List<Schedules> s);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlanCategories(List<PlanCategories> pl);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlaces(List<Places> pl);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCategories(List<Categories> s);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlaceCategories(List<PlaceCategories> s);

    /**
     * A list that repeats a key keeps the last element with that key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLogedUserData(List<LogedUserData> luData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBeneficiaries(List<Beneficiaries> b);

    /**
     * Each delete empties its whole table; none takes a condition.
     */
    @Query("DELETE FROM User")
    void deleteUser();

    @Query("DELETE FROM Exams")
    void deleteExams();

    /**
     * This runs the same statement as deleteExams, and the same holds for each clear method below
     * and its delete twin. deleteAll calls only the delete forms.
     */
    @Query("DELETE FROM Exams")
    void clearExams();

    @Query("DELETE FROM Certificates")
    void deleteCertificates();

    @Query("DELETE FROM TypesExams")
    void deleteTypesExams();

    @Query("DELETE FROM TypesExams")
    void clearTypesExams();

    @Query("DELETE FROM Professional")
    void deleteProfessionals();

    @Query("DELETE FROM Professional")
    void clearProfessionals();

    @Query("DELETE FROM HeadQuarters")
    void deleteHeadQuarters();

    @Query("DELETE FROM HeadQuarters")
    void clearHeadQuarters();

    @Query("DELETE FROM Agenda")
    void deleteAgendas();

    @Query("DELETE FROM Agenda")
    void clearAgendas();

    @Query("DELETE FROM DetailsAgenda")
    void deleteDetailsAgenda();

    @Query("DELETE FROM DetailsAgenda")
    void clearDetailsAgenda();

    @Query("DELETE FROM Plans")
    void deletePlans();

    @Query("DELETE FROM PhoneUser")
    void deletePhoneUsers();

    @Query("DELETE FROM HL7Practitioners")
    void deleteHl7Practitioners();

    @Query("DELETE FROM Services")
    void deleteServices();

    @Query("DELETE FROM City")
    void deleteCities();

    @Query("DELETE FROM City")
    void clearCities();

    @Query("DELETE FROM Places")
    void deletePlaces();

    @Query("DELETE FROM Places")
    void clearPlaces();

    @Query("DELETE FROM Specility")
    void deleteSpecilities();

    @Query("DELETE FROM ServiceType")
    void deleteServiceTypes();

    @Query("DELETE FROM Category")
    void deleteCategories();

    @Query("DELETE FROM PlaceCategory")
    void deletePlaceCategories();

    @Query("DELETE FROM PlanCategory")
    void deletePlanCategories();

    @Query("DELETE FROM LogedUserData")
    void deleteLogedUserData();

    @Query("DELETE FROM Beneficiaries")
    void deleteBeneficiaries();

    @Query("DELETE FROM Phone")
    void deletePhones();

    @Query("DELETE FROM Schedule")
    void deleteSchedules();

    /**
     * Reads return an empty list, not null, when a table has no rows.
     */
    @Query("SELECT * FROM Schedule")
    List<Schedules> getSchedules();

    @Query("SELECT * FROM Places ORDER BY placeOrder ASC")
    List<Places> getPlaces();

    /**
     * The visible flag is compared with the text '1', so only rows whose stored value equals that
     * text are returned, sorted by orderCategory.
     */
    @Query("SELECT * FROM PlanCategory WHERE visibleCategory = '1' order by orderCategory")
    List<PlanCategories> getVisiblePlanCategories();

    /**
     * Rows come back in whatever order SQLite yields, since no ORDER BY is given.
     */
    @Query("SELECT * FROM Beneficiaries")
    List<Beneficiaries> getBeneficiaries();

    @Query("SELECT * FROM Phone")
    List<Phones> getPhones();

    @Query("SELECT * FROM PlaceCategory")
    List<PlaceCategories> getPlaceCategories();

    /**
     * Both arguments are bound in order, catType to typeCategory and parentCatId to
     * parentIdCategory, and a category must match both.
     */
    @Query("SELECT * FROM Category WHERE typeCategory = ?  AND parentIdCategory = ?")
    List<Categories> getCategoriesByTypeAndParent(String catType, int parentCatId);

    @Query("SELECT * FROM LogedUserData")
    List<LogedUserData> getLogedUserData();

    /**
     * Each beneficiary row is matched to a PlanCategory whose name equals its amparos, ignoring
     * case, and whose parentIdCategory is 0; for example, amparos "Salud" matches category
     * "SALUD". Without a match the row still appears, with a null planColor, because of the LEFT
     * JOIN. DISTINCT merges beneficiaries that share color, plan name, type and contract into one
     * plan.
     */
    @Query("SELECT distinct p.colorCategory as planColor, b.amparos as planName, b.tipo_plan as planType, b.contrato as healtContract FROM Beneficiaries b LEFT JOIN PlanCategory p ON (UPPER(p.nombreCategory) = UPPER(b.amparos) AND p.parentIdCategory = 0)")
    List<HealtCardPlan> getHealthCardPlans();

    /**
     * Empties every table this DAO deletes from; CustomerDaoImpl runs it in one transaction.
     */
    @Transaction
    default void deleteAll() {
        // Tables are emptied one statement at a time in this order. A table added to the schema
        // needs its delete added here too, or its rows survive deleteAll.
        deleteUser();
        deleteExams();
        deleteCertificates();
        deleteTypesExams();
        deleteProfessionals();
        deleteHeadQuarters();
        deleteAgendas();
        deleteDetailsAgenda();
        deletePlans();
        deletePhoneUsers();
        deleteHl7Practitioners();
        deleteServices();
        deleteCities();
        deletePlaces();
        deleteSpecilities();
        deleteServiceTypes();
        deleteCategories();
        deletePlaceCategories();
        deletePlanCategories();
        deleteLogedUserData();
        deleteBeneficiaries();
        deletePhones();
        deleteSchedules();
    }
}
