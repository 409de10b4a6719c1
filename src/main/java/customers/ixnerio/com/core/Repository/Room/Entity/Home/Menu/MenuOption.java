/*
 * Describes one menu entry: its id, icon data, counter text, an OptionAction and whether it
 * requires authentication. Fields are public and each setter only assigns its field, so values can
 * be set either way, and they are read straight from the fields since there are no getters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Home.Menu;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;

public class MenuOption {
    public String optionId;
    public String iconText;
    public String iconString;
    public OptionAction action;
    public Integer order;

    public String counterString;
    /**
     * Primitive int, so an unset value is 0, while the boxed order and requireAuth stay null until
     * set; a null requireAuth must be checked before unboxing.
     */
    public int iconImage;
    public String iconDescription;
    public Boolean requireAuth;

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public void setIconString(String iconString) {
        this.iconString = iconString;
    }

    public void setAction(OptionAction action) {
        this.action = action;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setCounterString(String counterString) {
        this.counterString = counterString;
    }

    public void setIconImage(int iconImage) {
        this.iconImage = iconImage;
    }

    public void setIconDescription(String iconDescription) {
        this.iconDescription = iconDescription;
    }

    public void setRequireAuth(Boolean requireAuth) {
        this.requireAuth = requireAuth;
    }
}
