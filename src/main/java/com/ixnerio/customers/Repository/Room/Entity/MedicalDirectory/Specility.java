package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

/**
 * idService and idCategoria default to zero when never assigned.
 */
public class Specility {
    //Identificador del servicio
    public int idService;
    //Identificador de la categoria
    public int idCategoria;
    //Nombre de la categoria
    public String nombreCategoria;
    //Nombre corto de la categoria
    public String nombreCorto;
}
