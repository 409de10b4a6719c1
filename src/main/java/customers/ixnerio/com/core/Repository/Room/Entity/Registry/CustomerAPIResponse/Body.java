/*
 * Body of the customer-data reply: Gson maps the JSON key Cliente to cliente, which stays null
 * when the reply omits it.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("Cliente")
    @Expose
    private Cliente cliente;

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }
}
