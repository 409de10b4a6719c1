/*
 * Renders the steps of a process as a vertical timeline, where each row has a description, a
 * circle icon, connector lines and a check mark on the selected row. swapList replaces the
 * contents and rebinds. setSeleccion only records which position is highlighted, and that shows up
 * the next time rows are bound. The titulo code of each step picks its look: a programmed step is
 * grey and gets no click listener, a running step shows a clock, and any other step shows a check.
 * A click on a clickable row's content reaches listener.onNotificationSelected with the position
 * and notification bound to that holder.
 */
package app.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;

import java.util.ArrayList;
import java.util.List;

import res.DrawableRes;
import res.LayoutRes;
import res.ViewIds;
import listeners.NotificationListener;

public class StepAdapter  extends RecyclerView.Adapter {
    private List                items             = new ArrayList();
    private Context             context;
    private NotificationListener listener;
    /**
     * -1 matches no adapter position, so no row is highlighted until setSeleccion is called.
     */
    private Integer             selectedPosition = -1;

    public StepAdapter( Context context, NotificationListener listener ) {
        this.context       = context;
        this.listener      = listener;
    }

    /**
     * Does not notify the adapter, so already bound rows keep their old highlight until they are
     * rebound, for example by swapList.
     */
    public void setSeleccion( Integer selectedPosition ) {
        this.selectedPosition  = selectedPosition;
    }

    public void swapList( ArrayList listA ) {
        items.clear();
        items.addAll( listA );
        notifyDataSetChanged();
    }

    /**
     * The holder serves as the click listener for its own content layout. It reports the position
     * and notification from its most recent bind, not from when it was created.
     */
    class StepViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ConstraintLayout    contentLayout;
        private ConstraintLayout    circleLayout;
        private TextView            iconText;
        private LinearLayout        topLine;
        private LinearLayout        bottomLine;
        private TextView            titleText;
        private ImageView           checkImage;
        private int                 position;
        private Notification notification;

        StepViewHolder( View v ) {
            super( v );
            contentLayout  = v.findViewById( ViewIds.stepContent );
            circleLayout   = v.findViewById( ViewIds.stepCircle );
            iconText       = v.findViewById( ViewIds.stepIcon );
            titleText      = v.findViewById( ViewIds.stepDescription );
            topLine        = v.findViewById( ViewIds.stepTopLine );
            bottomLine     = v.findViewById( ViewIds.stepBottomLine );
            checkImage     = v.findViewById( ViewIds.stepCheck );
        }

        @Override
        public void onClick( View v ) {
            listener.onNotificationSelected( position, notification );
        }
    }

    @Override
    public StepAdapter.StepViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View v = LayoutInflater.from( parent.getContext() ).inflate( LayoutRes.stepItem, parent, false );
        return new StepAdapter.StepViewHolder( v );
    }

    /**
     * Resets the description, lines, icon, colours, check mark and click listener for the current
     * step, because holders are reused across rows.
     */
    public void bindStep( StepAdapter.StepViewHolder holder, int position ) {
        Notification notification = (Notification) items.get( position );
        holder.position   = position;
        holder.notification = notification;

        holder.titleText.setText( notification.descripcionPaso );

        // Same open-ended timeline rule as the notification list: there is no line above the first
        // row and none below the last.
        if( position == 0 ) holder.topLine.setVisibility( View.GONE );
        else holder.topLine.setVisibility( View.VISIBLE );

        if( position == items.size() - 1 ) holder.bottomLine.setVisibility( View.GONE );
        else holder.bottomLine.setVisibility( View.VISIBLE );

        // Worked cases: "HALLMARKS_STEP_RUNNING" gets the undone clock icon, any other code except
        // "HALLMARKS_STEP_PROGRAMED" gets the filled check, and "HALLMARKS_STEP_PROGRAMED" drops
        // to the grey branch further down.
        if( !notification.titulo.equals( "HALLMARKS_STEP_PROGRAMED" ) ) {
            if( !notification.titulo.equals( "HALLMARKS_STEP_RUNNING" ) )  holder.iconText.setText( context.getResources().getString( R.string.icon_check_fill ) );
            else if( notification.titulo.equals( "HALLMARKS_STEP_RUNNING" ) ) holder.iconText.setText( context.getResources().getString( R.string.icon_clock_undone ) );
            // The row at selectedPosition gets the selected circle and the visible check mark, and
            // every other row gets the default circle with the check mark hidden.
            if( position == selectedPosition ) {
                if( notification.titulo != null ) {
                    holder.circleLayout.setBackground( context.getResources().getDrawable( DrawableRes.circleSelected ) );
                    holder.iconText.setBackground( context.getResources().getDrawable( DrawableRes.circleDefault ) );
                    holder.iconText.setTextColor( context.getResources().getColor( R.color.colorPrimary ) );
                }
                else {
                    holder.circleLayout.setBackground( context.getResources().getDrawable( DrawableRes.circleSelected ) );
                    holder.iconText.setTextColor( context.getResources().getColor( R.color.White ) );
                }
                holder.checkImage.setVisibility( View.VISIBLE );
            }
            else {
                if( notification.titulo != null  ) {
                    holder.circleLayout.setBackground( context.getResources().getDrawable( DrawableRes.circleDefault ) );
                    holder.iconText.setBackground( context.getResources().getDrawable( R.drawable.background_circle_blue_boder_white ) );
                    holder.iconText.setTextColor( context.getResources().getColor( R.color.White ) );
                } else {
                    holder.circleLayout.setBackground( context.getResources().getDrawable( DrawableRes.circleDefault ) );
                    holder.iconText.setTextColor( context.getResources().getColor( R.color.colorPrimary ) );
                }
                holder.checkImage.setVisibility( View.GONE );
            }
            // Resets the description colour to primary, because a reused holder may have been
            // greyed as a programmed step.
            holder.titleText.setTextColor( context.getResources().getColor( R.color.colorPrimary ) );
        }
        else if( notification.titulo.equals( "HALLMARKS_STEP_PROGRAMED" ) ) {
            // A programmed step is drawn fully in GrisPolvo, including the icon, the description
            // and both connector lines, and it never shows the check mark.
            holder.checkImage.setVisibility( View.GONE );
            holder.iconText.setText( context.getResources().getString( R.string.icon_clock_done ) );
            holder.circleLayout.setBackground( context.getResources().getDrawable( R.drawable.background_circle_white_boder_gray ) );
            holder.iconText.setBackground( context.getResources().getDrawable( R.drawable.background_circle_filled_white ) );
            holder.iconText.setTextColor( context.getResources().getColor( R.color.GrisPolvo ) );
            holder.titleText.setTextColor( context.getResources().getColor( R.color.GrisPolvo ) );
            holder.topLine.setBackgroundColor( context.getResources().getColor( R.color.GrisPolvo ) );
            holder.bottomLine.setBackgroundColor( context.getResources().getColor( R.color.GrisPolvo ) );
        }

        // Programmed steps are not clickable
        if (notification.titulo.equals("HALLMARKS_STEP_PROGRAMED")) holder.contentLayout.setOnClickListener( null );
        else holder.contentLayout.setOnClickListener( holder );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position ) {
        // The cast holds because onCreateViewHolder creates only StepViewHolder instances.
        bindStep( (StepViewHolder) holder, position );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
