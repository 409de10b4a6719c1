/*
 * Gson fills the list from the "Beneficiarios" key, each element becoming a Beneficiaries;
 * Beneficiaries is used without an import, so it lives in this same package.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BodyBeneficiariesResponse {

    @SerializedName("Beneficiarios")
    @Expose
    private List<Beneficiaries> beneficiaries;

    public List<Beneficiaries> getBeneficiaries() {
        return beneficiaries;
    }

    public void setBeneficiaries(List<Beneficiaries> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }
}
