package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

/**
 * The places list stays null until assigned, so callers must check it first.
 */
public  class ResponsePlacesResult{
    //Lista de Centros Medicos como resultado de busqueda
    public List<Places> places;
}
