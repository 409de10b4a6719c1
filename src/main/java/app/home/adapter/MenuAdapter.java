/*
 * Displays menu options in a RecyclerView. When a row is tapped, its option's action and the host
 * Activity are passed to an OnMenuContentAction listener. The adapter owns the option list and
 * replaces it through swapList. An appointment count set through setBadgeCount is shown as a badge
 * on the option titled "Mis citas médicas" when rows are bound.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.Menu.MenuOption;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;

import java.util.ArrayList;
import java.util.List;

import resources.LayoutIds;
import resources.ViewIds;

public class MenuAdapter extends RecyclerView.Adapter {

    private List items = new ArrayList();
    private Context context;
    private OnMenuContentAction listener;
    private Activity activity;
    private String badgeCount;
    /**
     * Holds -1 until a row is tapped; after that it holds the bind-time position of the last
     * tapped row.
     */
    private int selectedPosition = -1;

    public MenuAdapter(Context context, OnMenuContentAction listener, Activity activity) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }

    public void bindMenuHolder(MenuViewHolder holder, int position) {
        MenuOption option = (MenuOption) items.get(position);
        holder.position = position;
        holder.option = option;
        holder.iconView.setText(option.iconString);
        holder.titleView.setText(option.iconText);

        // Only this exact title gets the badge, and only for a count that is non-null, non-empty
        // and not "0". iconText must be non-null for the comparison.
        if (option.iconText.equals("Mis citas médicas")) {
            if (badgeCount != null && !badgeCount.isEmpty() && !badgeCount.equals("0")) {
                holder.badgeView.setText(badgeCount);
                holder.badgeView.setVisibility(View.VISIBLE);
            }
        }
        holder.descriptionView.setText(option.iconDescription);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // With a null listener, a tap only updates selectedPosition.
                if (listener != null) listener.onOptionClick(option.action, activity);
            }
        });
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_menu_option, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setBadgeCount(String appointmentCount) {
        // Stores the count without notifying the adapter, so it reaches rows only when they are
        // bound again, for example after a later swapList.
        this.badgeCount = appointmentCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMenuHolder((MenuViewHolder) holder, position);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        private TextView iconView;
        private TextView titleView;
        private TextView descriptionView;
        private TextView badgeView;
        private ConstraintLayout container;
        private MenuOption option;
        private int position;

        MenuViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.layout_menu_option);
            iconView = itemView.findViewById(ViewIds.text_menu_icon);
            titleView = itemView.findViewById(ViewIds.text_menu_title);
            descriptionView = itemView.findViewById(ViewIds.text_menu_description);
            badgeView = itemView.findViewById(ViewIds.text_menu_badge);
        }

    }

    public void swapList(ArrayList menuOptions) {
        // Copies the given options into the adapter's own list, so later changes to the caller's
        // list are not seen until the next swapList. notifyDataSetChanged then rebinds every row.
        items.clear();
        items.addAll(menuOptions);
        notifyDataSetChanged();
    }
}
