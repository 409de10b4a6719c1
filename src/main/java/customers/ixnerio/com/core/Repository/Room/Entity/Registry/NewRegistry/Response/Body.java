/*
 * Pairs a response header with a list of ListData entries; both start null and are replaced
 * wholesale by their setters, with the list kept by reference.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response;

import java.util.List;

public class Body {
    private ResponseHeader responseHeader;
    private List<ListData> lists;

    public List<ListData> getLists() {
        return lists;
    }
    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }
    public void setLists(List<ListData> lists) {
        this.lists = lists;
    }
    public void setResponseHeader(ResponseHeader responseHeader) {
        this.responseHeader = responseHeader;
    }
}
