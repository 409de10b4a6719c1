/*
 * Identifies a searched list by context, name and source, with the timestamp held as text; no
 * field is parsed or checked.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response;

public class ListSearchKey {
    private String context;
    private String listName;
    private String listSource;
    /**
     * Kept as a String, so any date format supplied is stored as is, and comparing two timestamps
     * compares text, not time.
     */
    private String timestamp;

    public String getContext() {
        return context;
    }
    public String getListName() {
        return listName;
    }
    public String getListSource() {
        return listSource;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public void setContext(String context) {
        this.context = context;
    }
    public void setListName(String listName) {
        this.listName = listName;
    }
    public void setListSource(String listSource) {
        this.listSource = listSource;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
