/*
 * Serializable search result bundle read by Gson, with resourceType, type, a total count, a link
 * list and the Entry list holding each appointment Resource. total is a boxed Integer taken as
 * sent and is not checked against the size of entry; it and every list stay null when their keys
 * are missing.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("resourceType")
    @Expose
    private String resourceType;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("total")
    @Expose
    private Integer total;

    @SerializedName("link")
    @Expose
    private List<Link> link = null;

    @SerializedName("entry")
    @Expose
    private List<Entry> entry = null;

    public Result(){}

    /**
     * Returns the stored list, which is null rather than empty when the JSON had no entry key.
     */
    public List<Entry> getEntry() {
        return entry;
    }

    public List<Link> getLink() {
        return link;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Integer getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public void setEntry(List<Entry> entry) {
        this.entry = entry;
    }

    public void setLink(List<Link> link) {
        this.link = link;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }
}
