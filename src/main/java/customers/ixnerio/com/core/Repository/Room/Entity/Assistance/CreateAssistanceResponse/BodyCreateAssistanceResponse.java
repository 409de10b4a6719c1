/*
 * Gson model holding the results object of the create-assistance reply. A missing "results" key
 * leaves the field null, and so does an explicit JSON null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * results is null when the assistance was not created.
 */
public class BodyCreateAssistanceResponse {

    @SerializedName("results")
    @Expose
    private Results results;

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }
}
