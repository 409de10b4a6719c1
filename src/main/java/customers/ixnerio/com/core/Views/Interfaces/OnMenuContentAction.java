/*
 * Menu callbacks for option, footer and counter clicks. Because the interface extends
 * Serializable, an implementation can be put into a Bundle or Intent as a Serializable extra,
 * provided its fields are serializable too.
 */
package customers.ixnerio.com.core.Views.Interfaces;

import android.app.Activity;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;

import java.io.Serializable;

public interface OnMenuContentAction extends Serializable {
    // onOptionClick = (Object)
    public void onOptionClick(OptionAction option, Activity reference);

    // onFooterClick = (Object)
    public void onFooterClick(OptionAction footer);

    // onOptionCounterClick = (Object)
    public void onOptionCounterClick(OptionAction option);
}
