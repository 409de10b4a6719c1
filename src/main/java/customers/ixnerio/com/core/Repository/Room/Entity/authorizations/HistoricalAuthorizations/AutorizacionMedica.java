/*
 * One medical authorization inside a case: request channel, address, where the patient was seen
 * and where they want to be seen, plan name, patient and attachments. The nested objects have
 * getters and setters, while the string fields are public and read directly.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutorizacionMedica {
    @Expose
    @SerializedName("Adjuntos")
    public Adjuntos adjuntos;
    /**
     * Snake_case, unlike its camelCase siblings, but the JSON key is still CanalSolicitud.
     */
    @Expose
    @SerializedName("CanalSolicitud")
    public String canal_solicitud;
    @Expose
    @SerializedName("Direccion")
    public Direccion direccion;
    @Expose
    @SerializedName("DondeFueAtendido")
    public String dondeFueAtendido;
    @Expose
    @SerializedName("LugarDondeDeseaSerAtendido")
    public String lugarDondeDeseaSerAtendido;
    @Expose
    @SerializedName("NombredelPlan")
    public String nombredelPlan;
    @Expose
    @SerializedName("Paciente")
    public Paciente paciente;

    public Adjuntos getAdjuntos() {
        return adjuntos;
    }

    public Direccion getDireccion() {
        return direccion;
    }

    public Paciente getPaciente() {
        return paciente;
    }

    public void setAdjuntos(Adjuntos adjuntos) {
        this.adjuntos = adjuntos;
    }

    public void setDireccion(Direccion direccion) {
        this.direccion = direccion;
    }

    public void setPaciente(Paciente paciente) {
        this.paciente = paciente;
    }
}
