/*
 * Wraps the list of assistance records in a lookup reply; the list stays null when the JSON has no
 * assistances key.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetAssistanceByIdResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Body {

    @SerializedName("assistances")
    @Expose
    public List<Assistance> assistances = null;

}
