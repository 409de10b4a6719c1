/*
 * Gson model with one string field under the JSON key "value". Gson reads a numeric JSON value
 * into it as text.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One value returned by the rules engine, e.g. "1" or "2".
 */
public class Value {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
