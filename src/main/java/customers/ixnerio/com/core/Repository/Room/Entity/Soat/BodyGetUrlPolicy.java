/*
 * Body of the policy-URL reply: Gson maps the lowercase key document to a Document object, null
 * when the reply omits it.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Soat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyGetUrlPolicy {

    @SerializedName("document")
    @Expose
    private Document document;

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }
}
