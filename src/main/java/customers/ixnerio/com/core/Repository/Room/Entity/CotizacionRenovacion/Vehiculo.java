/*
 * Holds one vehicle's data as Gson maps it to and from a JSON object whose keys are the
 * @SerializedName values, such as "Placa" or "Marca". All fourteen fields are Strings, so counts,
 * tonnage, displacement and model are kept as text and any parsing is left to the caller. The
 * class has no constructor and no logic: each getter returns its field and each setter overwrites
 * it.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehiculo {

    @Expose
    @SerializedName("CantidadOcupantes")
    private String cantidadOcupantes;

    @Expose
    @SerializedName("CantidadToneladas")
    private String cantidadToneladas;

    @Expose
    @SerializedName("Chasis")
    private String chasis;

    @Expose
    @SerializedName("Cilindraje")
    private String cilindraje;

    @Expose
    @SerializedName("ClaseSOAT")
    private String claseSOAT;

    @Expose
    @SerializedName("ClaseVehiculo")
    private String claseVehiculo;

    @Expose
    @SerializedName("LineaVehiculo")
    private String lineaVehiculo;

    @Expose
    @SerializedName("Marca")
    private String marca;

    @Expose
    @SerializedName("Modelo")
    private String modelo;

    @Expose
    @SerializedName("Motor")
    private String motor;

    /**
     * Gson matches the key exactly and case-sensitively, so the annotation must keep "NunVIN" as
     * written to pick up the value; the Java name can change freely because only the annotation
     * ties the field to the key.
     */
    @Expose
    @SerializedName("NunVIN")
    private String nunVIN;

    @Expose
    @SerializedName("Placa")
    private String placa;

    @Expose
    @SerializedName("Servicio")
    private String servicio;

    @Expose
    @SerializedName("TipoCarroceria")
    private String tipoCarroceria;

    /**
     * Returns the stored text unchanged, so a caller that needs a count must parse it and cope
     * with null or non-numeric text.
     */
    public String getCantidadOcupantes() {
        return cantidadOcupantes;
    }

    public String getCantidadToneladas() {
        return cantidadToneladas;
    }

    public String getChasis() {
        return chasis;
    }

    public String getCilindraje() {
        return cilindraje;
    }

    public String getClaseSOAT() {
        return claseSOAT;
    }

    public String getClaseVehiculo() {
        return claseVehiculo;
    }

    public String getLineaVehiculo() {
        return lineaVehiculo;
    }

    public String getMarca() {
        return marca;
    }

    public String getModelo() {
        return modelo;
    }

    public String getMotor() {
        return motor;
    }

    public String getNunVIN() {
        return nunVIN;
    }

    public String getPlaca() {
        return placa;
    }

    public String getServicio() {
        return servicio;
    }

    public String getTipoCarroceria() {
        return tipoCarroceria;
    }

    /**
     * Setters assign without checks, so null or empty text is stored as given; a null field is
     * left out when Gson serializes the object unless it is configured to write nulls.
     */
    public void setCantidadOcupantes(String cantidadOcupantes) {
        this.cantidadOcupantes = cantidadOcupantes;
    }

    public void setCantidadToneladas(String cantidadToneladas) {
        this.cantidadToneladas = cantidadToneladas;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    public void setCilindraje(String cilindraje) {
        this.cilindraje = cilindraje;
    }

    public void setClaseSOAT(String claseSOAT) {
        this.claseSOAT = claseSOAT;
    }

    public void setClaseVehiculo(String claseVehiculo) {
        this.claseVehiculo = claseVehiculo;
    }

    public void setLineaVehiculo(String lineaVehiculo) {
        this.lineaVehiculo = lineaVehiculo;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public void setMotor(String motor) {
        this.motor = motor;
    }

    public void setNunVIN(String nunVIN) {
        this.nunVIN = nunVIN;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public void setServicio(String servicio) {
        this.servicio = servicio;
    }

    public void setTipoCarroceria(String tipoCarroceria) {
        this.tipoCarroceria = tipoCarroceria;
    }
}
