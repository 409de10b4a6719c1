/*
 * Holds a version check result. mandatoryUpdate is false unless set, and osVersion is plain text.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class responseValidateVersion {
    public int ResponseCode;
    public String ResponseMessage;
    public boolean mandatoryUpdate;
    public String osVersion;
}
