/*
 * Response header with process, category, criticality, host and channel response codes and
 * descriptions, method, transaction and correlation ids, and an exception flag. All of its fields
 * are private and have no accessors, so they are filled and read only through reflection, as Gson
 * does.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderAuthorizationResponse {
    @Expose
    @SerializedName("Proceso")
    private String proceso;

    @Expose
    @SerializedName("Categoria")
    private String categoria;

    @SerializedName("Criticidad")
    @Expose
    private String criticidad;

    @SerializedName("RtaCodHost")
    @Expose
    private String rtaCodHost;

    @SerializedName("RtaDescHost")
    @Expose
    private String rtaDescHost;

    @SerializedName("RtaCodCanal")
    @Expose
    private String rtaCodCanal;

    @SerializedName("RtaDescCanal")
    @Expose
    private String rtaDescCanal;

    @SerializedName("Metodo")
    @Expose
    private String metodo;

    @SerializedName("IdTransaccion")
    @Expose
    private String idTransaccion;

    /**
     * This is the only key in the header that starts with a lowercase letter; the others begin
     * with a capital.
     */
    @SerializedName("idCorrelacionConsumidor")
    @Expose
    private String idCorrelacionConsumidor;

    /**
     * A primitive boolean, so it reads false when FlagException is absent.
     */
    @SerializedName("FlagException")
    @Expose
    private boolean flagException;
}
