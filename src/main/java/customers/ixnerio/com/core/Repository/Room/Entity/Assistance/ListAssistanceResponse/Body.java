/*
 * Wraps the assistances array. The list remains null when the key is absent from the JSON.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Body {

    @SerializedName("assistances")
    @Expose
    public List<Assistance> assistances = null;

}
