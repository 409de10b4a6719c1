/*
 * Response body without annotations. The int result defaults to 0 when its key is absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateDocumentResponse;

public class Body {
    public String resultList;
    public int result;
}
