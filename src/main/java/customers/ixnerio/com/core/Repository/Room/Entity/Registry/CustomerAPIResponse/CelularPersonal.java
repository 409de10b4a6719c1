/*
 * Personal mobile phone entry of the customer-data reply; Gson fills numero from the key Numero,
 * kept as text rather than a number.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CelularPersonal {

    @SerializedName("Numero")
    @Expose
    private String numero;

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }
}
