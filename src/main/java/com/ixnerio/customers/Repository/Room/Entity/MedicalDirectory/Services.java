package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

/**
 * categoriasHijo starts null, so an absent child list must be checked before iterating.
 */
public class Services {
    //Codigo de la ciudad
    public String codigoCiudad;
    //Identificador de la categoria
    public int idCategoria ;
    //Nombre de la categoria
    public String nombreCategoria;
    //Nombre corto de la categoria
    public String nombreCorto;
    //Icono de la categoria
    public String icono;
    //Categorias hijo
    public List<Specility> categoriasHijo ;
}
