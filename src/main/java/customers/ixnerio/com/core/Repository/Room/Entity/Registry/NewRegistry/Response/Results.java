/*
 * Key/value pair that Gson fills by field name: with no @SerializedName, the JSON keys must be
 * exactly key and value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response;

/**
 * One entry of a server list, e.g. a document type: key is its code, value its label.
 */
public class Results {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
