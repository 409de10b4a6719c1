/*
 * Plain holder of hash, Id and Resource strings with no Gson annotations, so if Gson maps it the
 * JSON keys are the field names exactly, including the capitals in "Id" and "Resource".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Autentication.iDFromSalt;

public class Firma {
    private String hash;

    private String Id;

    private String Resource;

    public Firma(){}

    public String getHash() {
        return hash;
    }

    public String getId() {
        return Id;
    }

    public String getResource() {
        return Resource;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setResource(String resource) {
        Resource = resource;
    }
}
