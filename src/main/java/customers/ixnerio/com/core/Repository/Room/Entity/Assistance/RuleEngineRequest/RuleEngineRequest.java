/*
 * Gson request body for the rule engine: a context string, an array of product codes to quote and
 * the InputData payload.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RuleEngineRequest {

    @SerializedName("context")
    @Expose
    public String context;
    @SerializedName("productsToQuote")
    @Expose
    public String[] productsToQuote;
    @SerializedName("inputData")
    @Expose
    public InputData inputData;

}
