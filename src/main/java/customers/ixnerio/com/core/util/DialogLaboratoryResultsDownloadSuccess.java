/*
 * Dialog fragment that shows a fixed success layout with a title and one button, centred
 * horizontally and 90% of the screen wide. setClickAceptar and hideTitle store options in fields
 * that onCreateView reads, so they must be called before the view is created. The button runs the
 * stored listener, if there is one, and then always dismisses.
 */
package customers.ixnerio.com.core.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import customers.ixnerio.com.core.R;

import java.util.Objects;

public class DialogLaboratoryResultsDownloadSuccess extends DialogFragment {

    private View.OnClickListener clickAceptar;
    /**
     * Defaults to false, so the title shows unless hideTitle(true) is called before the view is
     * built.
     */
    private boolean hideTitle = false;

    public static DialogLaboratoryResultsDownloadSuccess newInstance(){
        return new DialogLaboratoryResultsDownloadSuccess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style and the MyDialog2 theme are set in onCreate because setStyle only has
        // effect before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_laboratory_results_download_success, container, false);

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        Objects.requireNonNull(getDialog()).
                getWindow().

                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Objects.requireNonNull(getDialog().
                getWindow())

                .requestFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getDialog().
                getWindow())

                .getAttributes().gravity = Gravity.CENTER_HORIZONTAL;

        TextView title = view.findViewById(R.id.title);
        Button btn = view.findViewById(R.id.btn);

        if (hideTitle) title.setVisibility(View.GONE);

        btn.setOnClickListener(v -> {
            if (clickAceptar != null) clickAceptar.onClick(v);
            dismiss();
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The width is recomputed from the display each time onStart runs, and the window exists
        // by then; for example, a 1080-pixel-wide screen gives (int)(1080 * 0.90) = 972 pixels,
        // with the height wrapping the content.
        int width = (int)(getResources().getDisplayMetrics().widthPixels * 0.90);
        Objects.requireNonNull(getDialog()).getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setClickAceptar(View.OnClickListener onClickListener){
        this.clickAceptar = onClickListener;
    }

    public void hideTitle(boolean hide) {
        hideTitle = hide;
    }
}
