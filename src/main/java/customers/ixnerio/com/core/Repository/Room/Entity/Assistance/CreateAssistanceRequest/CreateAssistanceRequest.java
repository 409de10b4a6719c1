/*
 * Gson model whose fields carry both @SerializedName and @Expose, so they are serialized even by a
 * Gson built with excludeFieldsWithoutExposeAnnotation. Header and Body are the classes of this
 * package.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request envelope for creating an assistance, with "header" and "body" objects.
 */
public class CreateAssistanceRequest {

    @SerializedName("header")
    @Expose
    private Header header;

    @SerializedName("body")
    @Expose
    private Body body;

    public Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
