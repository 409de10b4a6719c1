/*
 * Result of creating an assistance: the application date, the assistance id and the record code.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {

    /**
     * The serialized name matches the field name, so renaming the field leaves the JSON key
     * unchanged.
     */
    @SerializedName("applicationDate")
    @Expose
    private String applicationDate;
    @Expose
    private Integer assistanceId;
    @SerializedName("recordCode")
    @Expose
    private String recordCode;

    public String getApplicationDate() {
        return applicationDate;
    }

    public Integer getAssistanceId() {
        return assistanceId;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public void setAssistanceId(Integer assistanceId) {
        this.assistanceId = assistanceId;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }
}
