/*
 * Application entry from the login reply, whose public fields Gson fills directly. The boxed
 * Integer and Boolean fields stay null when their keys are absent, and the nested "Perfiles" array
 * becomes a list of Perfiles.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Aplicaciones {

    @SerializedName("Ambiente")
    @Expose
    public Integer ambiente;
    @SerializedName("Descripcion")
    @Expose
    public String descripcion;
    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("Prefijo")
    @Expose
    public String prefijo;
    @SerializedName("Publico")
    @Expose
    public Boolean publico;
    @SerializedName("Perfiles")
    @Expose
    public List<Perfiles> perfiles = null;
}
