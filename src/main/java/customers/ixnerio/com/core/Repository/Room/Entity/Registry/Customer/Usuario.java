/*
 * Holds the registration password and its confirmation. The Java names use "ñ" while the JSON keys
 * spell "Contrasena", so renaming the fields keeps the wire format only while the @SerializedName
 * values stay unchanged.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Usuario {
    @Expose
    @SerializedName("ConfirmacionContrasena")
    private String confirmacionContraseña;
    @Expose
    @SerializedName("Contrasena")
    private String contraseña;

    public String getConfirmacionContraseña() {
        return this.confirmacionContraseña;
    }

    public String getContraseña() {
        return this.contraseña;
    }

    public void setConfirmacionContraseña(String confirmacionContraseña) {
        this.confirmacionContraseña = confirmacionContraseña;
    }

    public void setContraseña(String contraseña) {
        this.contraseña = contraseña;
    }
}
