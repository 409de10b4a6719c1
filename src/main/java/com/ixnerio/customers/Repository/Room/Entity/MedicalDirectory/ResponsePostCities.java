package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

/**
 * Both fields start null; nothing here guarantees a message or a list.
 */
public class ResponsePostCities {
    //Mensaje de respuesta
    public String message;
    //Lista de resultados
    public List<City> listCities;
}
