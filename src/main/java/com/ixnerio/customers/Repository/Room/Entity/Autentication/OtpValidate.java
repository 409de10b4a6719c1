/*
 * Holds values for checking an OTP. token is an int, so a code such as 012345 is held as 12345.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class OtpValidate {
    public int idNegocio;
    public String phoneNumber;
    public int token;
    public String Detail;
    public String Status;

}
