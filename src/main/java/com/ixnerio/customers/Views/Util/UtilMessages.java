/*
 * Static helpers behind a private constructor. Two read the message field of OTP responses, one
 * passes through to AppInfo, and one builds the certificate product list.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Activity;
import android.content.Context;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.GenerateOtpResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.OtpValidateResponse;
import com.ixnerio.customers.Repository.Room.Entity.Certification.TypesProduct;

import java.util.ArrayList;

/**
 * Texts and lists shown by the login and certificate screens.
 */
public class UtilMessages {

    private UtilMessages() {
    }

    /**
     * The message the server gave with a failed OTP request.
     */
    public static String getOtpErrorMessage(GenerateOtpResponse response) {
        // response must not be null. The field is read directly and returned as the server sent
        // it, possibly null.
        return response.respondeMessage;
    }

    /**
     * The message the server gave with a failed OTP validation.
     */
    public static String getValidateErrorMessage(OtpValidateResponse response) {
        return response.respondeMessage;
    }

    /**
     * The installed app's version name, as AppInfo.getVersionName gives it.
     */
    public static String getVersionName(Context context, Activity activity) {
        // Both context and activity are passed unchanged to AppInfo.getVersionName.
        return AppInfo.getVersionName(context, activity);
    }

    /**
     * The products a tax certificate can be asked for, in spinner order. Index 0 is the "Elegir"
     * placeholder with id 0, which the screen treats as no product.
     */
    public static ArrayList<TypesProduct> getProductTypes() {
        // A new list is built on every call, so a caller can change its copy without affecting
        // other callers. Each entry's spinner position equals its id: 0, 1, 2.
        ArrayList<TypesProduct> types = new ArrayList<>();
        types.add(new TypesProduct(0, "Elegir"));
        types.add(new TypesProduct(1, "Medicina Prepagada"));
        types.add(new TypesProduct(2, "Póliza de Salud / Dental"));
        return types;
    }
}
