/*
 * Holds an OTP result with the same fields as Otp, but Detail and Status are capitalised here;
 * unset strings stay null and numbers 0.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class OtpResponse {
    public String idOTPCode;
    public String phoneNumber;
    public String Detail;
    public String Status;
    public String Type;
    public String codeDate;
    public boolean expired;
    public int remainingSeconds;
    public int tokenCloud;
}
