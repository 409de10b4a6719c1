/*
 * Gson model with the six validation result keys, all text except expired. Its private fields have
 * no getters or setters here, so only reflection such as Gson's can read or write them.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {

    @Expose
    @SerializedName("blockingTime")
    private String blockingTime;

    @Expose
    @SerializedName("codeDate")
    private String codeDate;

    @Expose
    @SerializedName("expired")
    private boolean expired;

    @Expose
    @SerializedName("idOTPCode")
    private String idOTPCode;

    @Expose
    @SerializedName("remainingMinutes")
    private String remainingMinutes;

    @Expose
    @SerializedName("responseMessage")
    private String responseMessage;

    /**
     * Gson calls this empty constructor first and then sets the fields.
     */
    public Results() {
    }
}
