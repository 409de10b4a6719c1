/*
 * Shows an information screen whose toolbar is a ToolbarFragment taken from the layout. The
 * toolbar's user-menu action opens a non-cancelable exit confirmation dialog.
 */
package com.ixnerio.customers.Views.Activities.Public;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.home.Util.ExitConfirmDialog;

public class InformationActivity extends BaseActivity {

    private TextView messageView;


    private ToolbarFragment toolbarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_information);
        ButterKnife.bind(this);

        messageView = findViewById(ItemIds.information_text);

        // The lookup by id needs the layout set by setContentView above.
        toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(ItemIds.toolbar_fragment);
        toolbarFragment.init(toolbarListener);
        toolbarFragment.setMenuIconText(getResources().getString(R.string.icon_close));
    }


    /**
     * Only the user menu action does anything; the other callbacks are empty.
     */
    private OnToolbarAction toolbarListener = new OnToolbarAction() {

        @Override
        public void onInfoClick() {

        }

        @Override
        public void onUserSessionClick() {

        }

        @Override
        public void onNotificationClick() {

        }

        @Override
        public void onUserMenuClick() {
            showCloseDialog();
        }

        @Override
        public void onMenuButtonClick() {

        }
    };


    private void showCloseDialog() {

        FragmentManager fm = getSupportFragmentManager();
        DialogFragment exitConfirmDialog = new ExitConfirmDialog();

        // Being non-cancelable, the exit confirmation cannot be dismissed with back or a touch
        // outside it.
        exitConfirmDialog.setCancelable(false);
        exitConfirmDialog.show(fm, "ExitConfirmDialog");

    }




}
