package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * Classe para binding da view com o XML correspondente.
 */
public final class ItemComponentEdittextNewRegistryBinding implements ViewBinding {

    /**
     * Root view do layout item_component_edittext_new_registry.xml
     */
    private final ConstraintLayout rootView;

    /**
     * TextView do erro
     */
    public final TextView error;

    /**
     * ConstraintLayout do item_textview
     */
    public final ConstraintLayout itemTextview;

    /**
     * LinearLayout do layout_icon
     */
    public final LinearLayout layoutIcon;

    /**
     * EditText do texto
     */
    public final EditText text;

    /**
     * ImageView do tipo_icono
     */
    public final ImageView tipoIcono;

    /**
     * O método getRoot() retorna a view root.
     *
     * @return A view root
     */
    @Override
    public ConstraintLayout getRoot() {
        // The same object as itemTextview.
        return this.rootView;
    }

    /**
     * Método para inflar o layout.
     *
     * @param inflater O LayoutInflater utilizado para inflar o layout
     * @return A view inflada
     */
    public static ItemComponentEdittextNewRegistryBinding inflate(LayoutInflater inflater) {
        // No parent: no parent layout params and no attach.
        return inflate(inflater, null, false);
    }

    /**
     * Método para inflar o layout.
     *
     * @param inflater O LayoutInflater utilizado para inflar o layout
     * @param parent O pai da nova view
     * @param attachToParent Indica se a view será adicionada ao pai
     * @return A view inflada
     */
    public static ItemComponentEdittextNewRegistryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is handled by addView below, so
        // bind() always gets the inflated root.
        View root = inflater.inflate(R.layout.item_component_edittext_new_registry, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Construtor privado da classe.
     *
     * @param rootView O root view
     * @param error A view do erro
     * @param itemTextview A view do itemTextview
     * @param layoutIcon A view do layoutIcon
     * @param text A view do text
     * @param tipoIcono A view do tipoIcono
     */
    private ItemComponentEdittextNewRegistryBinding(ConstraintLayout rootView, TextView error,
                                                    ConstraintLayout itemTextview, LinearLayout layoutIcon,
                                                    EditText text, ImageView tipoIcono) {
        // Every argument was checked in bind(), so no field is ever null.
        this.rootView = rootView;
        this.error = error;
        this.itemTextview = itemTextview;
        this.layoutIcon = layoutIcon;
        this.text = text;
        this.tipoIcono = tipoIcono;
    }

    /**
     * Método para bind da view.
     *
     * @param rootView O root view
     * @return A classe do binding
     * @throws NullPointerException Se a view não for encontrada
     */
    public static ItemComponentEdittextNewRegistryBinding bind(View rootView) {
        // id holds the first missing view's ID and is read only after a break.
        int id;
        // Labeled block: each failed lookup stores its ID and breaks to the shared throw. The
        // return inside is the only normal exit.
        missingId:
        {
            // Lookup order is error, layout_icon, text, tipo_icono. When several are missing, only
            // the first in that order is reported.
            TextView error = (TextView) ViewBindings.findChildViewById(rootView, R.id.error);
            if (error == null) {
                id = R.id.error;
                break missingId;
            }

            // The root doubles as itemTextview. A non-ConstraintLayout root throws
            // ClassCastException here, after error is found but before the remaining lookups.
            ConstraintLayout itemTextview = (ConstraintLayout) rootView;

            // A view with this ID that is not a LinearLayout throws ClassCastException, not the
            // missing-view error.
            LinearLayout layoutIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_icon);
            if (layoutIcon == null) {
                id = R.id.layout_icon;
                break missingId;
            }

            EditText text = (EditText) ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                id = R.id.text;
                break missingId;
            }

            // Last lookup. The ImageView cast also accepts subclasses such as ImageButton.
            ImageView tipoIcono = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tipo_icono);
            if (tipoIcono == null) {
                id = R.id.tipo_icono;
                break missingId;
            }

            // rootView and itemTextview are passed as the same object.
            return new ItemComponentEdittextNewRegistryBinding((ConstraintLayout) rootView, error,
                    itemTextview, layoutIcon, text, tipoIcono);
        }
        // Converts the numeric ID to its resource name, e.g. ending in "id/tipo_icono", for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
