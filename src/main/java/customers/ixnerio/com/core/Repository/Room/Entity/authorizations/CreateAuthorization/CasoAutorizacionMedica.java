/*
 * Medical authorization details of a new case: where the patient was seen and wishes to be seen,
 * request channel, state, plan name, authorization type and contract number, plus nested address,
 * patient and tomador objects.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CasoAutorizacionMedica {
    @Expose
    @SerializedName("DondeFueAtendido")
    public String dondeFueAtendido;
    /**
     * These two flags are primitive booleans, so an object that never sets them sends false rather
     * than leaving them out.
     */
    @Expose
    @SerializedName("VisualizarArchivosCargados")
    public boolean visualizarArchivosCargados;
    @Expose
    @SerializedName("CanalSolicitud")
    public String canalSolicitud;
    @Expose
    @SerializedName("AdjuntarArchivos")
    public boolean adjuntarArchivos;
    @Expose
    @SerializedName("LugarDondeDeseaSerAtendido")
    public String lugarDondeDeseaSerAtendido;
    @Expose
    @SerializedName("Direccion")
    public AutorizacionMedicaDireccion direccion;
    @Expose
    @SerializedName("Estado")
    public String estado;
    @Expose
    @SerializedName("Paciente")
    public AutorizacionMedicaPaciente paciente;
    /**
     * The key is NombredelPlan with a lowercase d, so the field name and the JSON key differ in
     * case.
     */
    @Expose
    @SerializedName("NombredelPlan")
    public String nombreDelPlan;
    @Expose
    @SerializedName("Tomador")
    public AutorizacionMedicaTomador tomador;
    @Expose
    @SerializedName("TipoDeAutorizacion")
    public String tipoDeAutorizacion;
    @Expose
    @SerializedName("NoContrato")
    public String noContrato;
}
