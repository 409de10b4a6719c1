/*
 * Gson request body for an appointment query with start date, startEnd, patient and a count. The
 * dates are plain strings, and no formatting or validation happens here.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CitasMedicasRequest {

    @SerializedName("startDate")
    @Expose
    private String startDate;

    /**
     * Primitive int, so an unset count is sent as 0 rather than omitted, while unset string fields
     * are null and skipped under Gson's default settings.
     */
    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("patient")
    @Expose
    private String patient;

    @SerializedName("startEnd")
    @Expose
    private String startEnd;

    public CitasMedicasRequest(){}

    public int getCount() {
        return count;
    }

    public String getPatient() {
        return patient;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartEnd() {
        return startEnd;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartEnd(String startEnd) {
        this.startEnd = startEnd;
    }
}
