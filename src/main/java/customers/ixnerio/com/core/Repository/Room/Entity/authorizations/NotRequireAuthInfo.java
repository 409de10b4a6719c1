/*
 * Holds a message, a subtitle and a list of Body items under the keys message, subtitle and body.
 * Gson fills them from JSON, and callers read and replace them through the getters and setters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotRequireAuthInfo{

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    /**
     * Starts as an empty list, so getBody on a new object returns an empty list rather than null;
     * setBody can still replace it with null.
     */
    @SerializedName("body")
    @Expose
    private List<Body> body = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setBody(List<Body> body) {
        this.body = body;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<Body> getBody() {
        return body;
    }
}
