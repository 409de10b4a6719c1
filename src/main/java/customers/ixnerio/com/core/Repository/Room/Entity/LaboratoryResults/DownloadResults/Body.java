/*
 * Download payload that Gson reads from lower-camel keys into two strings, a completion flag and
 * two mail strings, each with plain accessors.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body
{
    @Expose
    @SerializedName("channel")
    private String channel;

    @Expose
    @SerializedName("clinicalResults")
    private String clinicalResults;

    /**
     * Because this is a primitive boolean, an absent key reads as false, so a missing key and an
     * explicit false look the same.
     */
    @Expose
    @SerializedName("completedResults")
    private boolean completedResults;

    /**
     * Starts as an empty string, which Gson keeps when the key is absent because the no-argument
     * constructor runs field initializers; an explicit JSON null still overwrites it with null.
     */
    @Expose
    @SerializedName("mail")
    private String mail ="";

    @SerializedName("obfuscateMail")
    private String obfuscateMail ="";

    public String getChannel() {
        return channel;
    }

    public String getClinicalResults() {
        return clinicalResults;
    }

    public String getMail() {
        return mail;
    }

    public String getObfuscateMail() {
        return obfuscateMail;
    }

    public boolean isCompletedResults() {
        return completedResults;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClinicalResults(String clinicalResults) {
        this.clinicalResults = clinicalResults;
    }

    public void setCompletedResults(boolean completedResults) {
        this.completedResults = completedResults;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setObfuscateMail(String obfuscateMail) {
        this.obfuscateMail = obfuscateMail;
    }
}
