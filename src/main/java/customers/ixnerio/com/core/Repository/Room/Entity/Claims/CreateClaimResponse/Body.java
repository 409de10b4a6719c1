/*
 * Unannotated response body. result is a primitive, so a missing key leaves 0.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimResponse;

public class Body {
    public String resultList;
    public int result;
}
