/*
 * Plain holder of public fields for a health card request.
 */
package com.ixnerio.customers.Repository.Room.Entity.HealtCard;

public class RequestHealtCard {

    public String identificacion;
    public String numeroContrato;
    public String tipo;
    public String extension;


}
