/*
 * Plain value object with four public fields that the constructor sets. It carries no Gson
 * annotations.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Reusable;

public class TypesDocuments {

    public int id;
    public String description;
    public String param;
    public String name;

    public TypesDocuments(int id, String description, String param, String name) {
        this.id = id;
        this.description = description;
        this.param = param;
        this.name = name;
    }

    /**
     * Returns only name, so string concatenation or any widget that calls toString shows the name.
     * A null name makes this return null.
     */
    @Override
    public String toString() {
        return name;
    }
}
