/*
 * Gson holder for one titled section of information. Its keys title and description match the
 * elements of the body array in the JSON that FRCHelper.salvarDontRequireAuthServices stores; a
 * missing key leaves its field null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One titled paragraph of the "authorization not required" information.
 */
public class Body {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
