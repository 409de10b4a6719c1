/*
 * Gson model for rule engine input: a schema name and a list of Properties name/value pairs, null
 * when absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InputData {

    @SerializedName("schemaName")
    @Expose
    public String schemaName;
    @SerializedName("properties")
    @Expose
    public List<Properties> properties = null;

}
