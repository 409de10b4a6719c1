/*
 * Undecorated dialog with an optional background image, an optional progress bar and an optional
 * close button. The close button's activated state acts as a switch: a click dismisses the dialog
 * and notifies the callback only while the button is activated, and closeActivated can change that
 * at any time. setContent supplies the callback and must run before an activated close button is
 * pressed.
 */
package customers.ixnerio.com.core.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.DialogLoadingInterface;

/**
 * CUSTOM DIAlOG PARA POP UP CON PROGRESS BAR
 * */

public class DialogLoading extends Dialog implements android.view.View.OnClickListener{
    private DialogLoadingInterface callback;
    private ProgressBar loading_progress;
    private TextView close_button;
    private ImageView image_background;
    private String actionID;
    public DialogLoading(Context context, int imageBackground, boolean progress, boolean closeButton) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_core_dialog_loading);

        image_background = findViewById(R.id.image_background);
        // A value of -1 means no image and hides the view; any other value is used as a drawable
        // resource id.
        if(imageBackground != -1) {

            image_background.setBackground(context.getResources().getDrawable(imageBackground));

        }else{
            image_background.setVisibility(View.GONE);
        }

        close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(this);

        if (!closeButton) {
            close_button.setVisibility(View.GONE);
        }else{
            // A visible close button starts activated, so it works at once until
            // closeActivated(false) is called.
            close_button.setActivated(true);
        }

        loading_progress = findViewById(R.id.loading_progress);

        // false hides the bar; true leaves it as the layout defines it.
        if (!progress) {
            loading_progress.setVisibility(View.GONE);
        }

    }

    public void closeActivated(Boolean isActive){
        close_button.setActivated(isActive);
    }

    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.close_button) {

            if(close_button.isActivated()) {
                dismiss();
                callback.onDialogLoadingCloseClicked();
            }
        }
    }

    public void setContent(DialogLoadingInterface caller, String actionID) {
        this.actionID = actionID;
        this.callback = caller;

    }
}
