/*
 * Wraps the "Numero" value as an Object, so by default Gson stores a JSON number as a Double and
 * text as a String; callers must check the type before using it.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TelefonoPersonal {

    @SerializedName("Numero")
    @Expose
    private Object numero;

    public Object getNumero() {
        return numero;
    }

    public void setNumero(Object numero) {
        this.numero = numero;
    }

}
