/*
 * Serializable Gson model of a link with a relation name and a url, both kept as plain strings.
 * Nothing here checks that url is well formed.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Link implements Serializable {

    @SerializedName("relation")
    @Expose
    private String relation;

    @SerializedName("url")
    @Expose
    private String url;

    public String getRelation() {
        return relation;
    }

    public String getUrl() {
        return url;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
