/*
 * Receives the body of a cancel reply; fields typed Object accept any JSON shape, so Gson may fill
 * them with a map, list, string, number or boolean.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    /**
     * A caller must check the runtime type of an Object field before casting it.
     */
    @SerializedName("content")
    @Expose
    public Object content;
    @SerializedName("statusCode")
    @Expose
    public String statusCode;
    @SerializedName("headers")
    @Expose
    public Object headers;
    @SerializedName("version")
    @Expose
    public Object version;
    @SerializedName("reasonPhrase")
    @Expose
    public Object reasonPhrase;
    @SerializedName("requestMessage")
    @Expose
    public String requestMessage;
    /**
     * This boxed Boolean stays null when the key is absent, so unboxing it directly would throw
     * NullPointerException.
     */
    @SerializedName("isSuccessStatusCode")
    @Expose
    public Boolean isSuccessStatusCode;
    @SerializedName("recorCode")
    @Expose
    public Object recorCode;

}
