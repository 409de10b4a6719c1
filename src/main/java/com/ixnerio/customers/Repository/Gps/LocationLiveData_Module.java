/*
 * Exposes location LiveData by passing the injected Context to LocationLiveData.getInstance and
 * returning whatever it gives.
 */
package com.ixnerio.customers.Repository.Gps;

import android.content.Context;

import com.ixnerio.customers.Aplication.App_Scope;

import app.location.LocationLiveData;

public class LocationLiveData_Module {

    @App_Scope
    public LocationLiveData locationLiveData(Context context) {

        return LocationLiveData.getInstance(context);

    }

}
