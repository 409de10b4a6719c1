/*
 * Gson model for the body of the RequestId history request: an int under "Simple" and a nested
 * Tomador under "Tomador".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyRequestId {
    /**
     * Because this is a primitive int, a missing "Simple" key leaves it at 0, the same value as a
     * sent 0.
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
