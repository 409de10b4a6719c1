/*
 * Carries the result of generating an OTP. Unset numbers read as 0 and pushResponse as false, so a
 * real 0 cannot be told apart from a missing value.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class GenerateOtpResponse {
    public int responseCode;
    public String respondeMessage;
    public String idOtpCode;
    public String phoneNumber;
    public String codeDate;
    public boolean pushResponse;
    public int blockingTime;

}
