/*
 * Serializable extension read by Gson, with an id and two value slots, valueDateTime and
 * valueString. The date-time stays an unparsed string, and whichever slot the JSON omits is left
 * null, so a reader has to check both to find the value present.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Extension implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("valueDateTime")
    @Expose
    private String valueDateTime;

    @SerializedName("valueString")
    @Expose
    private String valueString;

    public Extension(){}

    public String getId() {
        return id;
    }

    public String getValueDateTime() {
        return valueDateTime;
    }

    public String getValueString() {
        return valueString;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValueDateTime(String valueDateTime) {
        this.valueDateTime = valueDateTime;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
