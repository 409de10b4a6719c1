/*
 * Wraps a responseValidateVersion with a string code and message; response stays null when absent.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class busValidateVersion {
    public responseValidateVersion response;
    public String responseCode;
    public String message;

}
