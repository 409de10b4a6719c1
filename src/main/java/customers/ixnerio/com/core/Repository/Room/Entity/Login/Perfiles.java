/*
 * Profile entry inside an application. Because "Empresas" is typed as List<Object>, Gson leaves
 * each element as a generic map, list, string or Double.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Perfiles {

    @SerializedName("Descripcion")
    @Expose
    public String descripcion;
    @SerializedName("Prefijo")
    @Expose
    public String prefijo;
    @SerializedName("Publico")
    @Expose
    public Boolean publico;
    @SerializedName("Empresas")
    @Expose
    public List<Object> empresas = null;
}
