/*
 * Gson model with two string fields, numeroIdentificacion and tipoIdentificacion, mapped to JSON
 * keys of the same names. Both are plain strings, so leading zeros in the number are kept and no
 * format is checked.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Autentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user whose password changes, named by document type and number.
 */
public class Usuario {

    @SerializedName("numeroIdentificacion")
    @Expose
    private String numeroIdentificacion;

    @SerializedName("tipoIdentificacion")
    @Expose
    private String tipoIdentificacion;

    public String getNumeroIdentificacion() {
        return numeroIdentificacion;
    }

    public String getTipoIdentificacion() {
        return tipoIdentificacion;
    }

    public void setNumeroIdentificacion(String numeroIdentificacion) {
        this.numeroIdentificacion = numeroIdentificacion;
    }

    public void setTipoIdentificacion(String tipoIdentificacion) {
        this.tipoIdentificacion = tipoIdentificacion;
    }
}
