/*
 * Holds an OTP's details as public fields. remainingSeconds and tokenCloud are ints and expired is
 * a boolean, so unset values read as 0 and false.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class Otp {
    public String idOTPCode;
    public String phoneNumber;
    public String detail;
    public String status;
    public String Type;
    public String codeDate;
    public boolean expired;
    public int remainingSeconds;
    public int tokenCloud;

}
