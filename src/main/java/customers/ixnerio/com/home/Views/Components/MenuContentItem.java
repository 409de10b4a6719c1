/*
 * Displays one menu option as a tappable tile, showing either an icon or a title with a subtitle,
 * plus a counter badge. The constructor inflates the layout into the view and wires the click
 * listeners. bind must run before any tap, since both listeners read the bound option and forward
 * its action to the bound listener.
 */
package customers.ixnerio.com.home.Views.Components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.Menu.MenuOption;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.TimeoutManager;

import res.LayoutIds;
import res.ViewIds;

public class MenuContentItem extends ConstraintLayout {

    private ImageView iconImage;
    private TextView titleText, counterText, subtitleText;
    private ConstraintLayout container;
    private OnMenuContentAction actionListener;
    private MenuOption option;
    private Activity activity;

    /**
     * A tap with no listener bound does nothing; otherwise the activity passed to bind is
     * forwarded with the action.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (actionListener != null)
                actionListener.onOptionClick(option.action,activity);
        }
    };

    /**
     * Requires bind to have run with a non-null listener.
     */
    View.OnClickListener counterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            actionListener.onOptionCounterClick(option.action);
        }
    };

    public MenuContentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void loadObjects() {
        container = findViewById(ViewIds.menuItemContainer);
        container.setOnClickListener(itemClickListener);
        titleText = findViewById(ViewIds.menuItemTitle);
        iconImage = findViewById(ViewIds.menuItemIcon);
        counterText = findViewById(ViewIds.menuItemCounter);
        counterText.setOnClickListener(counterClickListener);
        subtitleText = findViewById(ViewIds.menuItemSubtitle);
    }

    private void init(Context context, AttributeSet attris) {
        // Passing this as the root attaches the inflated views as children of this layout, which
        // is why findViewById on this view finds them in loadObjects.
        View.inflate(context, LayoutIds.menuContentItem, this);
        loadObjects();
    }

    public void bind(MenuOption option, OnMenuContentAction actionListener, Activity activity) {
        this.option = option;
        this.actionListener = actionListener;
        this.activity = activity;
        // A non-zero iconImage selects icon mode: the title hides, and the subtitle shows iconText
        // only for one specific drawable.
        if (this.option.iconImage != 0) {
            titleText.setVisibility(View.GONE);
            if (this.option.iconImage != R.drawable.ic_emermedica) {
                subtitleText.setVisibility(View.GONE);
            }else {
                subtitleText.setText(this.option.iconText);
            }
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageDrawable(getResources().getDrawable(this.option.iconImage));
        } else {
            iconImage.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.VISIBLE);
            titleText.setText(this.option.iconString);
            // iconText may hold two texts split by "!!": the first for guests, the second for logged users
            if (this.option.iconText.contains("!!")) {
                // For iconText "Guest text!!Member text", a logged-in user sees "Member text" and
                // a guest sees "Guest text"; text without "!!" is shown whole.
                if (TimeoutManager.isLogedUser(getContext())) {
                    subtitleText.setText(this.option.iconText.split("!!")[1]);
                } else {
                    subtitleText.setText(this.option.iconText.split("!!")[0]);
                }
            } else {
                subtitleText.setText(this.option.iconText);
            }

        }

        // A counter of exactly "0" hides the badge; any other value is shown as given, and
        // counterString must be non-null.
        if (this.option.counterString.equals("0"))
            counterText.setVisibility(View.GONE);
        else {
            counterText.setVisibility(View.VISIBLE);
            counterText.setText(this.option.counterString);
        }
    }
    public void setCounterText(String text) {
        counterText.setText(text);
    }

    public void setCounterVisibility(int visibility) {
        counterText.setVisibility(visibility);
    }

    /**
     * Only the bound option's counterString changes, and only when an option is bound with a
     * non-null counter. The badge text updates on the next bind or through setCounterText.
     */
    public void setNotificaciones(String numero) {
        if (option != null) {
            if (option.counterString != null) {
                option.counterString = numero;
            }
        }
    }

}
