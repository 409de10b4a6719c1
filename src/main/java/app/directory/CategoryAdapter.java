package app.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories;
import com.ixnerio.customers.Views.Fragments.Directory.MapNewViewFragment;
import com.ixnerio.customers.Views.Util.General;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Esta clase crea adaptador con ícono para mostrar categoria
 */

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{
    private Context context;
    private List categories;
    private MapNewViewFragment mapFragment;

    /**
     * Constructor
     *
     * @param context contexto
     * @param mapFragment instancia del map fragment
     * @param categories listado de categorias
     */
    public CategoryAdapter(Context context, MapNewViewFragment mapFragment, List categories){
        this.categories = categories;
        this.mapFragment = mapFragment;
        this.context = context;
    }

    /**
     * Cargar un icono desde internet o desde un archivo local
     *
     * @param viewHolder view holder
     * @param position psición de la categoria
     * @param icon imagen view
     */
    private void loadIcon(CategoryViewHolder viewHolder, int position, ImageView icon)
    {
        // Without a target view, a new detached ImageView receives the image so the load still has
        // somewhere to go.
        if (icon==null)
            icon = new ImageView(context);

        //El icono del item es la imagen å imprimir en la posicion respectiva
        String iconStr = ((PlaceCategories)categories.get(position)).icon;

        // A locally stored icon file is preferred, and the icon string is used as a URL only when
        // no local file exists.
        boolean lclIcon = General.iconExists(iconStr, context);
        if (lclIcon) {
            // The icon exists locally
            Picasso.get().load(General.getIconFile(iconStr, context)).error(DrawableIds.category_fallback).into(icon);
        }
        else {
            // the icon does not exist locally
            // Set the view of the icon via internet
            Picasso.get().load(iconStr).error(DrawableIds.category_fallback).into(icon);
        }
    }

    /**
     * Settear el drawable de la imagen de la categoria
     *
     * @param viewHolder view holder
     * @param position psición de la categoria en la lista
     */
    public void bindCategory(final CategoryViewHolder viewHolder, int position){
        if (categories.size()>0){
            // The loading drawable is shown first, so a recycled holder does not show the previous
            // category's icon while the asynchronous load runs.
            viewHolder.icon.setImageDrawable(App.getInstance().getResources().getDrawable(DrawableIds.category_loading));
            loadIcon(viewHolder, position, viewHolder.icon);
        }
    }

    /**
     * Crear un View para el item del RecyclerView
     */
    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.category_item, parent, false);
        return new CategoryAdapter.CategoryViewHolder(itemView);
    }

    /**
     * Setea la lista de categorias y refresca la vista
     *
     * @param categories lista de categorias
     */
    public void setCategories(List categories){
        this.categories = categories;
        // The context is replaced with the fragment's current one each time the list changes.
        context = this.mapFragment.getContext();
        notifyDataSetChanged();
    }

    /**
     * Cantidad de items
     */
    @Override
    public int getItemCount() {
        // Both branches return the size, so an empty list gives 0 and a null list throws.
        if (categories.size()>0)
            return categories.size();
        else
            return 0;
    }

    /**
     * visualizar un item en base a una posición
     */
    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder viewHolder, int position) {
        bindCategory(viewHolder, position);
    }

    /**
     * Clase ViewHolder, clase que basicamente almacena y recicle las vistas de los items que estn
     * desplzandose fuera del area de visualizacion.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView icon;
        private ConstraintLayout container;

        /**
         * Constructor del view holder(genera la vista)
         */
        CategoryViewHolder(View view) {
            super(view);
            // ButterKnife binding runs first, then the fields are looked up explicitly by id.
            ButterKnife.bind(this, view);
            icon = view.findViewById(ItemIds.category_icon);
            container = view.findViewById(ItemIds.category_container);
            // The click listener is attached only if categories is non-empty when the holder is
            // created.
            if (categories.size()>0)
                view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // No view id is handled, so clicks currently do nothing.
            switch (view.getId()){
                default:
            }
        }
    }
}
