/*
 * Login response body that Gson fills from capitalized JSON keys. It holds the user's identity,
 * contact details, location codes, account state and last-login data, plus a list of Aplicaciones,
 * each carrying its Perfiles. Each accessor reads or writes one field directly, with no validation
 * or conversion, so values reach callers exactly as they were parsed or set.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BodyResponseLogIn {
    @SerializedName("Apellidos")
    @Expose
    private String apellidos;
    /**
     * This list stays null rather than empty when its key is missing, so iterate it only after a
     * null check. The setter keeps the caller's list reference and the getter returns that same
     * list, so edits made through either one show up here.
     */
    @SerializedName("Aplicaciones")
    @Expose
    private List<Aplicaciones> aplicaciones = null;
    @SerializedName("Celular")
    @Expose
    private String celular;
    @SerializedName("ClaveAsesor")
    @Expose
    private String claveAsesor;
    @SerializedName("CodigoCiudad")
    @Expose
    private String codigoCiudad;
    @SerializedName("CodigoDepartamento")
    @Expose
    private String codigoDepartamento;
    /**
     * The value is kept as the raw string from the response; nothing here masks it or clears it.
     */
    @SerializedName("Contrasena")
    @Expose
    private String contrasena;
    @SerializedName("CorreoElectronico")
    @Expose
    private String correoElectronico;
    @SerializedName("Direccion")
    @Expose
    private String direccion;
    /**
     * estado and tipoIdentificacion are Integer, so they are null when their key is absent, and
     * unboxing them into an int would then throw a NullPointerException.
     */
    @SerializedName("Estado")
    @Expose
    private Integer estado;
    /**
     * Dates are kept as strings in whatever format the service sends; nothing here parses them.
     */
    @SerializedName("FechaNacimiento")
    @Expose
    private String fechaNacimiento;
    @SerializedName("FechaUltimoIngreso")
    @Expose
    private String fechaUltimoIngreso;
    /**
     * The field and its accessors getiPUltimoIngreso and setiPUltimoIngreso use a lowercase i. The
     * annotation keeps the JSON key "IPUltimoIngreso", so renaming the field does not change the
     * mapping.
     */
    @SerializedName("IPUltimoIngreso")
    @Expose
    private String iPUltimoIngreso;
    @SerializedName("NombreUsuario")
    @Expose
    private String nombreUsuario;
    @SerializedName("Nombres")
    @Expose
    private String nombres;
    /**
     * Held as a string, so the value keeps the exact characters it was sent with, including any
     * leading zeros.
     */
    @SerializedName("NumeroIdentificacion")
    @Expose
    private String numeroIdentificacion;
    @SerializedName("Telefono")
    @Expose
    private String telefono;
    @SerializedName("TipoIdentificacion")
    @Expose
    private Integer tipoIdentificacion;

    public String getApellidos() {
        return apellidos;
    }

    public List<Aplicaciones> getAplicaciones() {
        return aplicaciones;
    }

    public String getCelular() {
        return celular;
    }

    public String getClaveAsesor() {
        return claveAsesor;
    }

    public String getCodigoCiudad() {
        return codigoCiudad;
    }

    public String getCodigoDepartamento() {
        return codigoDepartamento;
    }

    public String getContrasena() {
        return contrasena;
    }

    public String getCorreoElectronico() {
        return correoElectronico;
    }

    public String getDireccion() {
        return direccion;
    }

    public Integer getEstado() {
        return estado;
    }

    public String getFechaNacimiento() {
        return fechaNacimiento;
    }

    public String getFechaUltimoIngreso() {
        return fechaUltimoIngreso;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public String getNombres() {
        return nombres;
    }

    public String getNumeroIdentificacion() {
        return numeroIdentificacion;
    }

    public String getTelefono() {
        return telefono;
    }

    public Integer getTipoIdentificacion() {
        return tipoIdentificacion;
    }

    public String getiPUltimoIngreso() {
        return iPUltimoIngreso;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public void setAplicaciones(List<Aplicaciones> aplicaciones) {
        this.aplicaciones = aplicaciones;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public void setClaveAsesor(String claveAsesor) {
        this.claveAsesor = claveAsesor;
    }

    public void setCodigoCiudad(String codigoCiudad) {
        this.codigoCiudad = codigoCiudad;
    }

    public void setCodigoDepartamento(String codigoDepartamento) {
        this.codigoDepartamento = codigoDepartamento;
    }

    public void setContrasena(String contrasena) {
        this.contrasena = contrasena;
    }

    public void setCorreoElectronico(String correoElectronico) {
        this.correoElectronico = correoElectronico;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setEstado(Integer estado) {
        this.estado = estado;
    }

    public void setFechaNacimiento(String fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    public void setFechaUltimoIngreso(String fechaUltimoIngreso) {
        this.fechaUltimoIngreso = fechaUltimoIngreso;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public void setNumeroIdentificacion(String numeroIdentificacion) {
        this.numeroIdentificacion = numeroIdentificacion;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setTipoIdentificacion(Integer tipoIdentificacion) {
        this.tipoIdentificacion = tipoIdentificacion;
    }

    /**
     * Like every setter in this class, this stores the value unchanged, including null.
     */
    public void setiPUltimoIngreso(String iPUltimoIngreso) {
        this.iPUltimoIngreso = iPUltimoIngreso;
    }

}
