/*
 * Gson model for the RequestTd body, with the same shape as the RequestId body: an int "Simple"
 * and a Tomador. Here the Tomador is this package's own Tomador type.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyRequestTd {
    /**
     * As a primitive, this stays 0 when it is never set.
     */
    @SerializedName("Simple")
        @Expose
    private int simple;

    @SerializedName("Tomador")
        @Expose
    private Tomador tomador;


    public int getSimple() {
        return simple;
    }

    public Tomador getTomador() {
        return tomador;
    }

    public void setSimple(int simple) {
        this.simple = simple;
    }

    public void setTomador(Tomador tomador) {
        this.tomador = tomador;
    }

}
