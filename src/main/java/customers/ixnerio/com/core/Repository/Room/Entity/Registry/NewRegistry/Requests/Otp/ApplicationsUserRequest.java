/*
 * Carries the user data for an application request as a mutable bean: identifiers, client address
 * and channel, plus two consent flags with a date string for each. Setters store their argument
 * unchanged and getters return it, with no checks or conversion.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp;

public class ApplicationsUserRequest {
    private String uidNumber;
    private String documentNumber;
    private String userType;
    private String ip;
    private String channel;
    /**
     * These primitive flags read false until set, unlike the String fields, which start null.
     */
    private boolean checkTc;
    private boolean checkTdp;
    private String dateTc;
    private String dateTdp;

    public String getChannel() {
        return channel;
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
    /**
     * This accessor pair and setDocumentType read and write the userType field under the
     * documentType name, so both names refer to one stored value.
     */
    public String getDocumentType() {
        return userType;
    }
    public String getIp() {
        return ip;
    }
    public String getUidNumber() {
        return uidNumber;
    }
    public boolean isCheckTc() {
        return checkTc;
    }
    public boolean isCheckTdp() {
        return checkTdp;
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
    public void setDateTc(String dateTc) {
        this.dateTc = dateTc;
    }
    public void setDateTdp(String dateTdp) {
        this.dateTdp = dateTdp;
    }
    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }
    public void setDocumentType(String userType) {
        this.userType = userType;
    }
    public void setIp(String ip) {
        this.ip = ip;
    }
    public void setUidNumber(String uidNumber) {
        this.uidNumber = uidNumber;
    }
}
