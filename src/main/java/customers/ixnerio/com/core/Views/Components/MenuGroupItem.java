package customers.ixnerio.com.core.Views.Components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import customers.ixnerio.com.core.R;

/**
 * Compound view for one menu entry with an icon glyph, a title and a label, inflated from
 * item_component_menu_options.
 */
public class MenuGroupItem extends ConstraintLayout {

    private ConstraintLayout menu_layout;
    private TextView menu_icon, menu_title, menu_label;

    public MenuGroupItem(Context context) {
        super(context);
        init(context);
    }

    public MenuGroupItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuGroupItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root lets loadObjects find the children. Every constructor
        // comes through here, so the fields are set before any setter can run.
        View.inflate(context,R.layout.item_component_menu_options,this);
        loadObjects();
    }

    private void loadObjects() {
        menu_layout = (ConstraintLayout)findViewById(R.id.menu_layout);
        menu_icon = (TextView)findViewById(R.id.menu_icon);
        menu_title = (TextView)findViewById(R.id.menu_title);
        menu_label = (TextView)findViewById(R.id.menu_label);
    }

    /**
     *
     * @param menu_icon
     * Icon for group menu the @params menu_icon type to receive is String.
     *
     */
    public void setMenuIcon(String menu_icon) {
        // The icon is text drawn in the axa font, so menu_icon must be a glyph string rather than
        // an image. The typeface is looked up again on each call.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.axa);
        this.menu_icon.setTypeface(typeface);
        this.menu_icon.setText(menu_icon);
    }

    /**
     *
     * @param menu_label
     * Text of the menu item to set the @params menu_label type String.
     *
     */
    public void setMenuLabel(String menu_label) {
        this.menu_label.setText(menu_label);
    }

    /**
     *
     * @param menu_title
     * Title for group menu the @params menu_title type to receive is String.
     *
     */
    public void setMenuTitle(String menu_title) {
        this.menu_title.setText(menu_title);
    }

}
