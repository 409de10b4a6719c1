/*
 * Describes one list lookup result: the key that identified the list, whether it was found, and
 * the matching Results entries.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response;

import java.util.List;

public class ListData {
    private ListSearchKey listSearchKey;
    /**
     * Defaults to false when never set, so an entry built without setFounded reads as not found.
     */
    private boolean founded;
    private List<Results> listResults;

    public List<Results> getListResults() {
        return listResults;
    }
    public ListSearchKey getListSearchKey() {
        return listSearchKey;
    }
    public boolean isFounded() {
        return founded;
    }

    public void setFounded(boolean founded) {
        this.founded = founded;
    }
    public void setListResults(List<Results> listResults) {
        this.listResults = listResults;
    }
    public void setListSearchKey(ListSearchKey listSearchKey) {
        this.listSearchKey = listSearchKey;
    }
}
