/*
 * Collects the data for registering a user as a mutable bean: personal names or company name,
 * contact numbers and email, identity document, password, channel and client address, and two
 * consent flags each paired with a date string. Every setter stores its argument unchanged and
 * every getter returns it, so no field is validated, trimmed or converted here. Callers decide
 * which fields to fill; unset Strings stay null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp;

public class RegistarUserRequest {
    /**
     * Typed as String rather than boolean, so whatever text the caller sets is passed on
     * unchanged.
     */
    private String newRegistration;
    private String firstName;
    private String lastName;
    private String companyName;
    private String email;
    /**
     * Spelled as one lower-case word, and the accessors keep that spelling, so callers must use
     * getFacsimiletelephonenumber and setFacsimiletelephonenumber.
     */
    private String facsimiletelephonenumber;
    private String cellPhoneNumber;
    private String documentType;
    private String documentNumber;
    /**
     * The password is kept as an ordinary String field for the life of the object and is returned
     * unchanged by getPassword.
     */
    private String password;
    private String channel;
    private String ip;
    /**
     * Both flags default to false when never set; the matching dateTc and dateTdp are independent
     * Strings that nothing here keeps consistent with them.
     */
    private boolean checkTc;
    private boolean checkTdp;
    private String dateTc;
    private String dateTdp;
    
    public String getCellPhoneNumber() {
        return cellPhoneNumber;
    }
    
    public String getChannel() {
        return channel;
    }
    
    public String getCompanyName() {
        return companyName;
    }
    
    public String getDateTc() {
        return dateTc;
    }
    
    public String getDateTdp() {
        return dateTdp;
    }
    
    public String getDocumentNumber() {
        return documentNumber;
    }
    
    public String getDocumentType() {
        return documentType;
    }
    
    public String getEmail() {
        return email;
    }
    
    public String getFacsimiletelephonenumber() {
        return facsimiletelephonenumber;
    }
    
    public String getFirstName() {
        return firstName;
    }
    
    public String getIp() {
        return ip;
    }
    
    public String getLastName() {
        return lastName;
    }
    
    public String getNewRegistration() {
        return newRegistration;
    }
    
    public String getPassword() {
        return password;
    }
    
    public boolean isCheckTc() {
        return checkTc;
    }
    
    public boolean isCheckTdp() {
        return checkTdp;
    }
    
    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }
    
    public void setChannel(String channel) {
        this.channel = channel;
    }
    
    public void setCheckTc(boolean checkTc) {
        this.checkTc = checkTc;
    }
    
    public void setCheckTdp(boolean checkTdp) {
        this.checkTdp = checkTdp;
    }
    
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    
    public void setDateTc(String dateTc) {
        this.dateTc = dateTc;
    }
    
    public void setDateTdp(String dateTdp) {
        this.dateTdp = dateTdp;
    }
    
    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }
    
    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public void setFacsimiletelephonenumber(String facsimiletelephonenumber) {
        this.facsimiletelephonenumber = facsimiletelephonenumber;
    }
    
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    
    public void setIp(String ip) {
        this.ip = ip;
    }
    
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    
    public void setNewRegistration(String newRegistration) {
        this.newRegistration = newRegistration;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
}
