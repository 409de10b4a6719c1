/*
 * Carries the details of one place in private fields reached only through plain getters and
 * setters: an id, a distance text, a name, an address, lists of PlaceCategories, Categories,
 * Phones and Schedules, and a comment text. Nothing is initialized, so each getter returns null
 * until its setter has run. The list setters keep the caller's reference without copying, so later
 * changes to that list show through the getter.
 */
package com.ixnerio.customers.Repository.Room.Entity.Reusables;

import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Categories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Phones;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Schedules;

import java.util.List;

public class InfoWindowData {
    //Atributos privados de la clase
    private Integer infoId;
    /**
     * Distance is held as a String, so no unit or numeric form is enforced here.
     */
    private String distancia;
    private String nombre;
    private String direccion;
    private List<PlaceCategories> planes;
    private List<Categories> especialidades;
    private List<Phones> telefonos;
    private List<Schedules> horarios;
    private String comentarios;

    //Metodos de acceso publicos
    public Integer getInfoId() {
        // infoId is a boxed Integer, so unboxing it to int while it is unset throws a
        // NullPointerException.
        return infoId;
    }

    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public List<PlaceCategories> getPlanes() {
        return planes;
    }

    public void setPlanes(List<PlaceCategories> planes) {
        this.planes = planes;
    }

    public List<Categories> getEspecialidades() {
        return especialidades;
    }

    public void setEspecialidades(List<Categories> especialidades) {
        this.especialidades = especialidades;
    }

    public List<Phones> getTelefonos() {
        return telefonos;
    }

    public void setTelefonos(List<Phones> telefonos) {
        this.telefonos = telefonos;
    }

    public List<Schedules> getHorarios() {
        return horarios;
    }

    public void setHorarios(List<Schedules> horarios) {
        this.horarios = horarios;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }
}
