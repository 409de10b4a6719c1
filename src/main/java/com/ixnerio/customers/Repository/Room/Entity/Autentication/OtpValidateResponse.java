/*
 * Holds an OTP check outcome as public fields; the int and boolean fields read as 0 and false when
 * never set.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class OtpValidateResponse {
    public int responseCode;
    public String respondeMessage;
    public String idOTPCode;
    public String phoneNumber;
    public String codeDate;
    public boolean expired;
    public int remainingMinutes;
}
