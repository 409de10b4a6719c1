/*
 * Gson type token that keeps the full generic type List<HL7AgendasBySpeciality>, which erasure
 * would otherwise lose, for deserializing JSON.
 */
package com.ixnerio.customers.Views.Util;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7AgendasBySpeciality;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AgendasBySpecialityListTypeToken extends TypeToken<List<HL7AgendasBySpeciality>> {
}
