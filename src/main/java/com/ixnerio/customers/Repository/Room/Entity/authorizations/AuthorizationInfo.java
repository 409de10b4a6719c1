/*
 * Collects authorization values in private fields with plain setters and getters: the user's
 * document and its type, name, city as a TomadorCiudad, email, cellphone, selected plan, type and
 * type id, institution, medical center and observations. It has no Gson annotations, so under the
 * default naming policy any Gson output uses the field names, including the capitalized
 * Observaciones.
 */
package com.ixnerio.customers.Repository.Room.Entity.authorizations;

import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.TomadorCiudad;

public class AuthorizationInfo {
    //Atributos privados de la clase
    private String userDoc;
    private String userName;
    //Ciudad del usuario
    private TomadorCiudad city;
    private String email;
    private String cellphone;
    private String selectedPlan;
    private String selectedAType;
    /**
     * idAType and selectedAType are set independently, and nothing here keeps them consistent.
     */
    private String idAType;
    private String userDocType;
    private String institution;
    private String medicalCenter;
    private String Observaciones;

    //Setter de la clase
    public void setUserDoc(String userDoc){
        this.userDoc = userDoc;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    public void setCity(TomadorCiudad city){
        this.city = city;
    }
    public void setEmail(String email){
        this.email = email;
    }
    public void setCellphone(String cellphone){
        this.cellphone = cellphone;
    }
    public void setSelectedPlan(String selectedPlan){
        this.selectedPlan = selectedPlan;
    }
    public void setSelectedAType(String selectedAType){
        this.selectedAType = selectedAType;
    }
    public void setInstitution(String institution){
        this.institution = institution;
    }
    public void setMedicalCenter(String medicalCenter){
        this.medicalCenter = medicalCenter;
    }
    /**
     * The accessors are named setObservacion and getObservacion in the singular, while the field
     * is Observaciones; callers must use these names.
     */
    public void setObservacion(String Observaciones){
        this.Observaciones = Observaciones;
    }
    public void setIdAType(String idAType){
        this.idAType = idAType;
    }
    public void setUserDocType(String userDocType){this.userDocType = userDocType;}

    //Getter de la clase
    public String getUserDoc(){
        return userDoc;
    }
    public String getUserName(){
        return userName;
    }
    public TomadorCiudad getCity(){
        return city;
    }
    public String getEmail(){
        return email;
    }
    public String getCellphone(){
        return cellphone;
    }
    public String getSelectedPlan(){
        return selectedPlan;
    }
    public String getSelectedAType(){
        return selectedAType;
    }
    public String getInstitution(){
        return institution;
    }
    public String getMedicalCenter(){
        return medicalCenter;
    }
    public String getObservacion(){
        return Observaciones;
    }
    public String getIdAType() {
        return idAType;
    }
    public String getUserDocType() {return userDocType;}
}
