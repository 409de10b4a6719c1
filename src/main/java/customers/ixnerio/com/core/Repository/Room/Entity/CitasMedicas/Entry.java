/*
 * One Serializable entry of an appointment search result, grouping search data, a full URL and the
 * Resource itself; Java serialization of an Entry also serializes its Search and Resource, so
 * those types must be Serializable too.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Entry implements Serializable {

    @SerializedName("search")
    @Expose
    private Search search;

    @SerializedName("fullUrl")
    @Expose
    private String fullUrl;

    @SerializedName("resource")
    @Expose
    private Resource resource;

    public Entry(){}

    public String getFullUrl() {
        return fullUrl;
    }

    public Resource getResource() {
        return resource;
    }

    public Search getSearch() {
        return search;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public void setSearch(Search search) {
        this.search = search;
    }
}
