/*
 * Groups the CelularPersonal and Email objects parsed from the ContactoPrincipal JSON, each
 * exposed through a getter and setter pair.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactoPrincipal {

    /**
     * Either field is null when its key is absent, so chained reads through it need a null check.
     */
    @SerializedName("CelularPersonal")
    @Expose
    private CelularPersonal celularPersonal;
    @SerializedName("Email")
    @Expose
    private Email email;

    public CelularPersonal getCelularPersonal() {
        return celularPersonal;
    }

    public void setCelularPersonal(CelularPersonal celularPersonal) {
        this.celularPersonal = celularPersonal;
    }

    public Email getEmail() {
        return email;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

}
