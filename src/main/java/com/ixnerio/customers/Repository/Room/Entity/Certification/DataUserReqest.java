/*
 * Holds a client identity and document type as a Gson-mapped object whose JSON keys are
 * IdentityClient and documentType; the getters and setters only read and write those two fields.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataUserReqest {
    @Expose
    @SerializedName("IdentityClient")
    private String IdentityClient;
    @Expose
    @SerializedName("documentType")
    private String documentType;

    public String getDocumentType() {
        return documentType;
    }

    public String getIdentityClient() {
        return IdentityClient;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setIdentityClient(String identityClient) {
        IdentityClient = identityClient;
    }
}
