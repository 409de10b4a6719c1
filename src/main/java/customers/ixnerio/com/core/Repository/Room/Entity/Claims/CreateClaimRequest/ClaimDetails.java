/*
 * Holds one field/value pair. getCampo and getValor read field and value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest;

//Par campo/valor que forma parte de claimDetails
public class ClaimDetails {
    private String field;
    private String value;

    public String getCampo() {
        return field;
    }

    public String getValor() {
        return value;
    }

    public void setCampo(String field) {
        this.field = field;
    }

    public void setValor(String value) {
        this.value = value;
    }
}
