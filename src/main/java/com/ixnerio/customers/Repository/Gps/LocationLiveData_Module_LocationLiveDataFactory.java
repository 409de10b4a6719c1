/*
 * Supplies the LocationLiveData by resolving a Context from its provider on each get and
 * delegating to LocationLiveData_Module.locationLiveData. Any reuse of a single instance comes
 * from that method, not from this factory, which keeps only the module and the provider.
 */
package com.ixnerio.customers.Repository.Gps;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.location.LocationLiveData;

import javax.inject.Provider;

public final class LocationLiveData_Module_LocationLiveDataFactory implements Factory<LocationLiveData> {
  private final LocationLiveData_Module module;

  private final Provider<Context> contextProvider;

  public LocationLiveData_Module_LocationLiveDataFactory(LocationLiveData_Module module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationLiveData get() {
    return provideLocationLiveData(module, contextProvider.get());
  }

  public static LocationLiveData_Module_LocationLiveDataFactory create(
      LocationLiveData_Module module, Provider<Context> contextProvider) {
    return new LocationLiveData_Module_LocationLiveDataFactory(module, contextProvider);
  }

  public static LocationLiveData provideLocationLiveData(LocationLiveData_Module instance,
      Context context) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.locationLiveData(context));
  }
}
