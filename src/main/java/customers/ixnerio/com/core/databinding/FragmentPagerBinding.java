package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * Classe de vinculação de visualização para o layout fragment_pager.xml
 */
public final class FragmentPagerBinding implements ViewBinding {

    /**
     * Visão raiz do layout fragment_pager.xml
     */
    private final ConstraintLayout rootView;

    /**
     * LinearLayout de conteúdo
     */
    public final LinearLayout llContent;

    /**
     * LinearLayout da terceira etapa
     */
    public final LinearLayout llThirdStep;

    /**
     * Barra de progresso do paginador
     */
    public final ProgressBar progressBarPaginator;

    /**
     * TextView do paginador 1
     */
    public final TextView tvPaginator1;

    /**
     * TextView do paginador 2
     */
    public final TextView tvPaginator2;

    /**
     * TextView do paginador 3
     */
    public final TextView tvPaginator3;

    /**
     * Retorna a visão raiz do layout fragment_pager.xml
     * @return Visão raiz do layout fragment_pager.xml
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Infla o layout fragment_pager.xml
     * @param inflater LayoutInflater para inflar o layout
     * @return Visão vinculada do layout inflado
     */
    public static FragmentPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Infla o layout fragment_pager.xml
     * @param inflater LayoutInflater para inflar o layout
     * @param parent Grupo de visualização pai
     * @param attachToParent Se verdadeiro, a visão é adicionada ao grupo pai
     * @return Visão vinculada do layout inflado
     */
    public static FragmentPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params. Attaching is handled below, so bind()
        // gets the inflated root.
        View root = inflater.inflate(R.layout.fragment_pager, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Construtor privado da classe
     * @param rootView Visão raiz do layout fragment_pager.xml
     * @param llContent LinearLayout de conteúdo
     * @param llThirdStep LinearLayout da terceira etapa
     * @param progressBarPaginator Barra de progresso do paginador
     * @param tvPaginator1 TextView do paginador 1
     * @param tvPaginator2 TextView do paginador 2
     * @param tvPaginator3 TextView do paginador 3
     */
    private FragmentPagerBinding(ConstraintLayout rootView, LinearLayout llContent,
                                 LinearLayout llThirdStep, ProgressBar progressBarPaginator,
                                 TextView tvPaginator1, TextView tvPaginator2, TextView tvPaginator3) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.llThirdStep = llThirdStep;
        this.progressBarPaginator = progressBarPaginator;
        this.tvPaginator1 = tvPaginator1;
        this.tvPaginator2 = tvPaginator2;
        this.tvPaginator3 = tvPaginator3;
    }

    /**
     * Binds the six required children of a fragment_pager root. All must be present with the cast
     * types below, and the root must be a ConstraintLayout.
     */
    public static FragmentPagerBinding bind(View rootView) {
        int id;
        // Labeled block: a missing view records its ID and breaks to the shared throw. The only
        // normal exit is the return inside the block.
        missingId: {
            // Checked in declaration order. If both ll_content and tv_paginator3 are missing, only
            // ll_content is reported.
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_content);
            if (llContent == null) {
                id = R.id.ll_content;
                break missingId;
            }

            // This ID is camelCase while its neighbours use snake_case. The R.id name must match
            // the layout exactly.
            LinearLayout llThirdStep = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llThirdStep);
            if (llThirdStep == null) {
                id = R.id.llThirdStep;
                break missingId;
            }

            // A view with this ID of another type throws ClassCastException rather than the
            // missing-view error.
            ProgressBar progressBarPaginator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar_paginator);
            if (progressBarPaginator == null) {
                id = R.id.progress_bar_paginator;
                break missingId;
            }

            TextView tvPaginator1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_paginator1);
            if (tvPaginator1 == null) {
                id = R.id.tv_paginator1;
                break missingId;
            }

            TextView tvPaginator2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_paginator2);
            if (tvPaginator2 == null) {
                id = R.id.tv_paginator2;
                break missingId;
            }

            TextView tvPaginator3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_paginator3);
            if (tvPaginator3 == null) {
                id = R.id.tv_paginator3;
                break missingId;
            }

            // The root cast comes last, so a wrong root type is reported only after every child
            // was found.
            return new FragmentPagerBinding((ConstraintLayout) rootView, llContent, llThirdStep, progressBarPaginator, tvPaginator1, tvPaginator2, tvPaginator3);
        }
        // Reached only through a break. id then holds the first missing view's ID, shown by
        // resource name rather than number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
