/*
 * One rule engine result item read by Gson; because isValid is a primitive boolean, a missing key
 * leaves it false rather than null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Body {

    @SerializedName("Error")
    @Expose
    public String error;
    @SerializedName("isValid")
    @Expose
    public boolean isValid;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("value")
    @Expose
    public List<Value> value;
}
