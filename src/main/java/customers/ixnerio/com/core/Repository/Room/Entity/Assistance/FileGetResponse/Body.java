/*
 * Receives one record of a get reply as six text fields keyed by the JSON names shown; a key
 * missing from the reply leaves its field null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("identificacion")
    @Expose
    public String identificacion;
    @SerializedName("ce")
    @Expose
    public String ce;
    @SerializedName("ct")
    @Expose
    public String ct;
    @SerializedName("gr")
    @Expose
    public String gr;
    @SerializedName("cv")
    @Expose
    public String cv;
    @SerializedName("placa")
    @Expose
    public String placa;

}
