package customers.ixnerio.com.core.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import customers.ixnerio.com.core.R;

/**
 * Vista de progreso genérico.
 * Se puede modificar el contenido de texto descriptivo.
 */
public class LoadingView extends LinearLayout {

    private final LinearLayout linear_progress;
    private final TextView tv_loading;

    /**
     * Constructor
     * @param context contexto
     * @param attrs atributos de la vista
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view first, so the lookups below can find its children;
        // reordering them would leave both fields null.
        View.inflate(context, R.layout.loading_layout, this);
        linear_progress = findViewById(R.id.linear_progress);
        tv_loading = (TextView)findViewById(R.id.tv_loading);
    }

    /**
     * Método ocultar la vista de progreso.
     */
    public void hideLoading() {
        // Only the inner progress block is hidden, and GONE also frees its layout space; this view
        // itself stays attached.
        linear_progress.setVisibility(GONE);
    }

    /**
     * Método que modifica el texto descriptivo del progreso.
     * @param text nuevo texto
     */
    public void setLoadingText(String text) {
        tv_loading.setText(text);
    }

    /**
     * Método mostrar la vista de progreso.
     */
    public void showLoading() {
        linear_progress.setVisibility(VISIBLE);
    }
}
