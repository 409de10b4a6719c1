/*
 * Shows a centered, fixed-width dialog whose icon, titles, body text and up to two buttons are
 * each set beforehand through chained setters on one instance. Each setter only stores a value in
 * a field and returns this. The fields are read once, when the view is built in onCreateView,
 * which hides every part whose text is missing and wraps each button action so that the dialog
 * dismisses after it runs. The show helpers fill in common combinations and then call show with a
 * tag. Back never closes the dialog, and a touch outside closes it unless that is turned off.
 */
package customers.ixnerio.com.core.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;

import java.util.Objects;

public class DialogUtil extends DialogFragment {
    /**
     * A null or empty string hides the matching view when the dialog's view is built.
     */
    private String sTitle, sTitleBold, sIconAxa, sContent, sBtn1, sBtn2;
    /**
     * A null listener hides its button even when the button has text, which is why the show
     * helpers pass a no-op lambda in place of a null action.
     */
    private View.OnClickListener clickBtn1, clickBtn2;
    /**
     * Resource ids and a typeface style, where 0 means unset; because of that, Typeface.NORMAL (0)
     * cannot be applied through typeFaceTitle.
     */
    private int colorTitle, colorTitleBold, typeFaceTitle;
    /**
     * By default button 1 is passed true and button 2 false to changeButtonStatus, and a touch
     * outside cancels the dialog.
     */
    private boolean isCanceledOnTouchOutside = true, btn1Color = true, btn2Color = false;

    public static DialogUtil newInstance() {
        return new DialogUtil();
    }

    public DialogUtil changeBtn1Color(boolean btn1Color) {
        this.btn1Color = btn1Color;
        return this;
    }

    public DialogUtil changeBtn2Color(boolean btn2Color) {
        this.btn2Color = btn2Color;
        return this;
    }

    public DialogUtil isCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the platform title bar and sets the MyDialog2 theme, which onCreateDialog reads
        // back through getTheme().
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog2);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The empty onBackPressed override means the back key never dismisses the dialog, so only
        // the buttons, or a touch outside when allowed, close it.
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.layout_dialog_util, container, false);
        // A transparent window background leaves only the inflated layout's own background
        // visible, and the window is centered horizontally.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getDialog().getWindow()).getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView titleBold = dialog.findViewById(R.id.tv_titleBold);
        TextView iconAxa = dialog.findViewById(R.id.tv_icon_axa);
        TextView content = dialog.findViewById(R.id.tv_content);
        ButtonItem btn1 = dialog.findViewById(R.id.btn_1);
        ButtonItem btn2 = dialog.findViewById(R.id.btn_2);
        // Each text block below follows the same rule: the view shows only when its string is
        // non-null and non-empty, and otherwise it is set to GONE.
        if (sTitle != null && !sTitle.isEmpty()) {
            title.setText(sTitle);
        } else {
            title.setVisibility(View.GONE);
        }
        // colorTitle is a color resource id that is resolved here, and with 0 the layout's own
        // color is kept.
        if (colorTitle > 0) {
            title.setTextColor(requireActivity().getResources().getColor(colorTitle));
        }
        if (typeFaceTitle > 0) {
            title.setTypeface(title.getTypeface(), typeFaceTitle);
        }
        if (sTitleBold != null && !sTitleBold.isEmpty()) {
            titleBold.setText(sTitleBold);
        } else {
            titleBold.setVisibility(View.GONE);
        }
        if (colorTitleBold > 0) {
            titleBold.setTextColor(requireActivity().getResources().getColor(colorTitleBold));
        }
        if (sIconAxa != null && !sIconAxa.isEmpty()) {
            iconAxa.setText(sIconAxa);
        } else {
            iconAxa.setVisibility(View.GONE);
        }
        if (sContent != null && !sContent.isEmpty()) {
            // The content string goes through GeneralCore.getSpannedText and is not set as plain
            // text.
            content.setText(GeneralCore.getSpannedText(sContent));
        } else {
            content.setVisibility(View.GONE);
        }
        if (sBtn1 != null && !sBtn1.isEmpty()) {
            btn1.setButtonText(sBtn1);
        } else {
            btn1.setVisibility(View.GONE);
        }
        // Button color states are applied before visibility is decided, so they are set even on a
        // button that ends up hidden.
        btn1.changeButtonStatus(btn1Color, true);
        btn2.changeButtonStatus(btn2Color, true);
        if (sBtn2 != null && !sBtn2.isEmpty()) {
            btn2.setButtonText(sBtn2);
        } else {
            btn2.setVisibility(View.GONE);
        }
        // A button stays visible only with both non-empty text and a listener. The wrapper runs
        // the caller's action first and then dismisses, so every button click closes the dialog.
        if (clickBtn1 != null) {
            btn1.setOnClickListener(view -> {
                if (clickBtn1 != null) {
                    clickBtn1.onClick(view);
                }
                dismiss();
            });
        } else {
            btn1.setVisibility(View.GONE);
        }

        if (clickBtn2 != null) {
            btn2.setOnClickListener(view -> {
                if (clickBtn2 != null) {
                    clickBtn2.onClick(view);
                }
                dismiss();
            });
        } else {
            btn2.setVisibility(View.GONE);
        }
        // Only touch-outside cancelling is configurable here, because the back key is already
        // ignored by the dialog built in onCreateDialog.
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 90% of the screen width, for example 1080 px × 0.9 = 972 px, and the height
        // wraps the content. It is set each time the fragment starts.
        double mulWidth = (double) 0.9;
        int withDialog = (int) (getResources().getDisplayMetrics().widthPixels * mulWidth);
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(withDialog, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Like the other setters, this only stores a value for onCreateView to read, so it has to be
     * called before show.
     */
    public DialogUtil setClickBtn1(View.OnClickListener clickBtn1) {
        this.clickBtn1 = clickBtn1;
        return this;
    }

    public DialogUtil setClickBtn2(View.OnClickListener clickBtn2) {
        this.clickBtn2 = clickBtn2;
        return this;
    }

    public DialogUtil setColorTitle(int colorTitle) {
        this.colorTitle = colorTitle;
        return this;
    }

    public DialogUtil setColorTitleBold(int colorTitleBold) {
        this.colorTitleBold = colorTitleBold;
        return this;
    }

    public DialogUtil setTypefaceTitle(int typeFaceTitle) {
        this.typeFaceTitle = typeFaceTitle;
        return this;
    }

    public DialogUtil setsBtn1(String sBtn1) {
        this.sBtn1 = sBtn1;
        return this;
    }

    public DialogUtil setsBtn2(String sBtn2) {
        this.sBtn2 = sBtn2;
        return this;
    }

    public DialogUtil setsContent(String sContent) {
        this.sContent = sContent;
        return this;
    }

    public DialogUtil setsIconAxa(String sIconAxa) {
        this.sIconAxa = sIconAxa;
        return this;
    }

    public DialogUtil setsTitle(String sTitle) {
        this.sTitle = sTitle;
        return this;
    }

    public DialogUtil setsTitleBold(String sTitleBold) {
        this.sTitleBold = sTitleBold;
        return this;
    }

    /**
     * A null action becomes a no-op, so the button still appears and simply dismisses the dialog.
     * Fields not set here keep any value this instance already holds.
     */
    public void showDialogWithBoldTitleContentAndOneButton(String icon, String titleBold, String content, String button, View.OnClickListener action, FragmentManager fragmentManager) {
        setsIconAxa(icon)
                .setsTitleBold(titleBold)
                .setsContent(content)
                .setsBtn1(button)
                .setClickBtn1(action == null ? view -> {
                } : action)
                .show(fragmentManager, "dialog");
    }

    /**
     * Only the body and a single button are set, and the button only dismisses the dialog.
     */
    public void showInformativeDialogWithContentAndOneButtonNoAction(String content, String button, FragmentManager fragmentManager) {
        setsContent(content)
                .setsBtn1(button)
                .setClickBtn1(view -> {
                })
                .show(fragmentManager, "dialog");
    }

    public void showDialogWithBoldTitleContentAndTwoButtons(String icon, String titleBold, String content, String button1, View.OnClickListener action1, String button2, View.OnClickListener action2, FragmentManager fragmentManager) {
        setsIconAxa(icon)
                .setsTitleBold(titleBold)
                .setsContent(content)
                .setsBtn1(button1)
                .setClickBtn1(action1 == null ? view -> {
                } : action1)
                .setsBtn2(button2)
                .setClickBtn2(action2 == null ? view -> {
                } : action2)
                .show(fragmentManager, "dialog");
    }

    /**
     * Button 1 finishes the activity hosting the fragment, looked up at click time, and then the
     * wrapper dismisses. Button 2 only dismisses. This helper uses its own fragment tag instead of
     * "dialog".
     */
    public void showConfirmExitDialog(String content, String btnExit, String btnKeep, FragmentManager fragmentManager) {
        setsContent(content)
                .setsBtn1(btnExit)
                .setClickBtn1(view -> requireActivity().finish())
                .setsBtn2(btnKeep)
                .setClickBtn2(view -> {
                })
                .show(fragmentManager, "ExitConfirmDialog");
    }
}
