/*
 * Plain data holder for the body of a create-assistance request: the vehicle, the contact person,
 * where the service starts and ends, the policy, the scheduling and a list of question answers.
 * Every scalar value is kept as a String, including coordinates, dates, times and the isProgrammed
 * flag, and no getter or setter checks, converts or trims what it is given. Callers fill it
 * through the setters and read it back through the getters. The class carries no serialization
 * annotations, so any mapper that reads it sees the plain field names.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest;

import java.util.List;

public class Body {

    /**
     * Status of the assistance as free text; no set of allowed values is enforced here.
     */
    private String assistanceStatus;

    /**
     * Vehicle data starts here. Brand, chassis, color, model and year are all text, so a year such
     * as "2015" is stored as that string and never parsed.
     */
    private String carBrand;

    private String carChassis;

    private String carColor;

    private String carModel;

    private String carYear;

    /**
     * Free-form remarks; null and empty strings are both accepted as they are.
     */
    private String comments;

    /**
     * Contact data for the person asking for help; an email or phone number is stored without any
     * format check.
     */
    private String contactEmail;

    private String contactLastname;

    private String contactName;

    private String contactPhone;

    /**
     * Coverage type is kept as opaque text, with no mapping to a fixed set here.
     */
    private String coverageType;

    /**
     * Destination block: address, city, complement, department and coordinates mirror the origin
     * block field for field.
     */
    private String destinationAddress;

    private String destinationCity;

    private String destinationComplement;

    private String destinationDepartment;

    /**
     * Latitude and longitude are strings, so a value like "4.60971" is carried unchanged and no
     * range such as -90 to 90 is checked.
     */
    private String destinationLatitude;

    private String destinationLongitude;

    /**
     * Phone number of the device sending the request, held separately from contactPhone so the two
     * can differ.
     */
    private String deviceCellPhone;

    /**
     * Identity document number, paired with documentType to tell which kind of document it is.
     */
    private String document;

    private String documentType;

    /**
     * Held as a string rather than a boolean, so "true", "1" or null all pass through unchanged.
     */
    private String isProgrammed;

    /**
     * Origin block, where the service starts; it has the same shape as the destination block.
     */
    private String originAddress;

    private String originCity;

    private String originComplement;

    private String originDepartment;

    private String originLatitude;

    private String originLongitude;

    /**
     * Policy block. Start and end dates are strings with no parsing, so their format is whatever
     * the caller supplies.
     */
    private String policyEndDate;

    private String policyNumber;

    private String policyStartDate;

    private String policyStatus;

    /**
     * Starts as null, not an empty list, so readers must handle null until setQuestionsArray is
     * called.
     */
    private List<QuestionsArray> questionsArray = null;

    /**
     * Service date and time are separate strings; nothing here combines or validates them.
     */
    private String serviceDate;

    private String serviceTime;

    /**
     * Service type is an identifier kept as text even when it looks numeric.
     */
    private String serviceTypeId;

    /**
     * Plate and vehicle type close the vehicle data that begins with carBrand.
     */
    private String vehiclePlate;

    private String vehicleType;

    public String getAssistanceStatus() {
        return assistanceStatus;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarChassis() {
        return carChassis;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCarYear() {
        return carYear;
    }

    public String getComments() {
        return comments;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactLastname() {
        return contactLastname;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCoverageType() {
        return coverageType;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public String getDestinationComplement() {
        return destinationComplement;
    }

    public String getDestinationDepartment() {
        return destinationDepartment;
    }

    public String getDestinationLatitude() {
        return destinationLatitude;
    }

    public String getDestinationLongitude() {
        return destinationLongitude;
    }

    public String getDeviceCellPhone() {
        return deviceCellPhone;
    }

    public String getDocument() {
        return document;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getIsProgrammed() {
        return isProgrammed;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getOriginComplement() {
        return originComplement;
    }

    public String getOriginDepartment() {
        return originDepartment;
    }

    public String getOriginLatitude() {
        return originLatitude;
    }

    public String getOriginLongitude() {
        return originLongitude;
    }

    public String getPolicyEndDate() {
        return policyEndDate;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getPolicyStartDate() {
        return policyStartDate;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to it changes this body.
     */
    public List<QuestionsArray> getQuestionsArray() {
        return questionsArray;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setAssistanceStatus(String assistanceStatus) {
        this.assistanceStatus = assistanceStatus;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarChassis(String carChassis) {
        this.carChassis = carChassis;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactLastname(String contactLastname) {
        this.contactLastname = contactLastname;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCoverageType(String coverageType) {
        this.coverageType = coverageType;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public void setDestinationComplement(String destinationComplement) {
        this.destinationComplement = destinationComplement;
    }

    public void setDestinationDepartment(String destinationDepartment) {
        this.destinationDepartment = destinationDepartment;
    }

    public void setDestinationLatitude(String destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public void setDestinationLongitude(String destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public void setDeviceCellPhone(String deviceCellPhone) {
        this.deviceCellPhone = deviceCellPhone;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setIsProgrammed(String isProgrammed) {
        this.isProgrammed = isProgrammed;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public void setOriginComplement(String originComplement) {
        this.originComplement = originComplement;
    }

    public void setOriginDepartment(String originDepartment) {
        this.originDepartment = originDepartment;
    }

    public void setOriginLatitude(String originLatitude) {
        this.originLatitude = originLatitude;
    }

    public void setOriginLongitude(String originLongitude) {
        this.originLongitude = originLongitude;
    }

    public void setPolicyEndDate(String policyEndDate) {
        this.policyEndDate = policyEndDate;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setPolicyStartDate(String policyStartDate) {
        this.policyStartDate = policyStartDate;
    }

    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    /**
     * Stores the given reference as is. Passing null puts back the initial null value, and later
     * changes to the caller's list show up here.
     */
    public void setQuestionsArray(List<QuestionsArray> questionsArray) {
        this.questionsArray = questionsArray;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
