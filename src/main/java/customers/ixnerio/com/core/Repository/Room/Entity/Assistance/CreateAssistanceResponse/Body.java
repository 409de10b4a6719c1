/*
 * Body of a create-assistance response: the application date as text and the assistance id as a
 * boxed Integer, which stays null when no id was set.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceResponse;

public class Body {

    private String applicationDate;

    private Integer assistanceId;

    public String getApplicationDate() {
        return applicationDate;
    }

    public Integer getAssistanceId() {
        return assistanceId;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public void setAssistanceId(Integer assistanceId) {
        this.assistanceId = assistanceId;
    }
}
