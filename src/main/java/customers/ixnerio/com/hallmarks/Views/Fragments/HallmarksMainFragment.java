/*
 * Shows a horizontal list of steps and a vertical list of the selected step's details, built from
 * inputs given to configure. configure must be called before onCreateView, because cargarObjetos
 * reads the title, subtitle and response while binding the views. buildSteps sorts notifications
 * by idEvento, takes the running step from the last one with estadoActual "X", and groups adjacent
 * notifications with equal descripcionPaso into steps. It then sorts the steps by idPaso, selects
 * the running one and rewrites titles around it. Selecting a step sorts its details by the
 * ascending flag and, only when there are any, updates the detail list and passes the selection to
 * the configured listener; link clicks are passed on as well.
 */
package customers.ixnerio.com.hallmarks.Views.Fragments;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.NewGetStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;

import app.notifications.NotificationAdapter;
import app.notifications.StepAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import resources.LayoutRes;
import resources.ViewIds;

import listeners.NotificationListener;

import logging.AppLogger;

public class HallmarksMainFragment extends Fragment implements NotificationListener
{
    private RecyclerView.LayoutManager detailLayoutManager;

    private String title;
    /**
     * Index into steps of the step whose idPaso equals runningStepId, or 0 when none matches; the
     * delayed scroll also reads it.
     */
    private int selectedIndex;

    private StepAdapter stepsAdapter;
    private NotificationAdapter detailAdapter;
    private RecyclerView stepsRecycler;
    private RecyclerView detailRecycler;
    /**
     * Receives selections and link clicks; it must be set by configure before any step with
     * details is selected.
     */
    private NotificationListener listener;
    /**
     * Held by reference, so sorting notificaciones and rewriting titles on its elements also
     * changes the caller's object.
     */
    private NewGetStatusResponse statusResponse;

    private LinearLayout contentLayout;
    private TextView titleText;
    private View subtitleDivider;
    private TextView subtitleText;
    /**
     * One notification per step, reordered by idPaso after grouping.
     */
    private ArrayList steps = new ArrayList();
    /**
     * Maps descripcionPaso to the step's dated notifications in idEvento order, plus the
     * placeholder for a running step.
     */
    private HashMap stepDetails = new HashMap();
    private HashMap pendingDetails = new HashMap();
    private Gson gson;
    /**
     * idPaso of the last "X" notification in idEvento order, or 0.
     */
    private int runningStepId;

    private String subtitle = null;
    /**
     * Detail order in onNotificationSelected: true sorts by idPaso ascending, false descending.
     */
    private Boolean ascending = false;
    private Boolean selectable;
    /**
     * When false, the selected step keeps its own title and gets no placeholder.
     */
    private Boolean showRunning = true;

    /**
     * Returns an unconfigured instance; configure must follow before the view is created.
     */
    public static HallmarksMainFragment newInstance()
    {
        return new HallmarksMainFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AppLogger.e("HALLMARKS_FRAGMENT_MAIN - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View fragment = inflater.inflate(LayoutRes.fragmentHallmarksMain, container, false);

        // Binding the views also builds both lists, so everything configure supplies must already
        // be set.
        cargarObjetos(fragment);

        return fragment;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void cargarObjetos(View fragment)
    {
        gson = new Gson();
        contentLayout = fragment.findViewById(ViewIds.contentLayout);
        stepsRecycler = fragment.findViewById(ViewIds.stepsList);
        titleText = fragment.findViewById(ViewIds.headerText);

        detailRecycler = fragment.findViewById(ViewIds.detailList);

        subtitleText = fragment.findViewById(ViewIds.subtitleText);
        subtitleDivider = fragment.findViewById(ViewIds.subtitleDivider);

        titleText.setText(title);

        // A null subtitle hides both the subtitle text and its divider.
        if(subtitle != null)
        {
            subtitleText.setText(subtitle);
            subtitleText.setVisibility(View.VISIBLE);
            subtitleDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            subtitleText.setVisibility(View.GONE);
            subtitleDivider.setVisibility(View.GONE);
        }

        buildSteps();
    }

    /**
     * Only stores the inputs and rebuilds nothing, so a later call takes effect the next time
     * onCreateView runs; showProcessInfo is stored as showRunning.
     */
    public void configure(String title, NewGetStatusResponse statusResponse, NotificationListener listener, Boolean selectable, String subtitle, Boolean ascending, Boolean showProcessInfo)
    {
        this.title = title;
        this.statusResponse = statusResponse;
        this.listener = listener;
        this.selectable = selectable;
        this.subtitle = subtitle;
        this.ascending = ascending;
        this.showRunning = showProcessInfo;
    }

    private void buildSteps()
    {
        // Cleared first so that a rebuild on a recreated view does not add the steps twice.
        steps.clear();
        stepDetails.clear();

        // This order fixes which notifications are adjacent for grouping and which "X"
        // notification counts as last; the sort runs on the caller's list.
        Collections.sort(statusResponse.body.notificaciones, new Comparator<Notification>()
        {
            @Override
            public int compare(Notification n1, Notification n2)
            {
                return n1.idEvento - n2.idEvento;
            }
        });

        runningStepId = 0;

        selectedIndex = 0;
        if(statusResponse != null && statusResponse.body != null && statusResponse.body.notificaciones != null)
        {
            int maxStepId = 0;
            // The last notification with estadoActual "X" wins, and a null estadoActual is
            // skipped.
            for (int pr = 0; pr < statusResponse.body.notificaciones.size(); pr++)
            {
                if(statusResponse.body.notificaciones.get(pr).estadoActual != null && statusResponse.body.notificaciones.get(pr).estadoActual.equals("X"))
                {
                    runningStepId = statusResponse.body.notificaciones.get(pr).idPaso;
                }

                if(statusResponse.body.notificaciones.get(pr).idPaso > maxStepId)
                {
                    maxStepId = statusResponse.body.notificaciones.get(pr).idPaso;
                }
            }
        }

        String dscPaso = "";
        // A new step starts whenever descripcionPaso differs from the previous notification's;
        // dated notifications are appended, so details keep idEvento order.
        for (int sr = 0; sr < statusResponse.body.notificaciones.size(); sr++)
        {
            if (!statusResponse.body.notificaciones.get(sr).descripcionPaso.equals(dscPaso))
            {
                steps.add(statusResponse.body.notificaciones.get(sr));
                stepDetails.put(statusResponse.body.notificaciones.get(sr).descripcionPaso, new ArrayList());
            }

            dscPaso = statusResponse.body.notificaciones.get(sr).descripcionPaso;

            if (statusResponse.body.notificaciones.get(sr).fecha != null)
            {
                ArrayList<Notification> subs = (ArrayList<Notification>) stepDetails.get(statusResponse.body.notificaciones.get(sr).descripcionPaso);
                subs.add(statusResponse.body.notificaciones.get(sr));
            }
        }

        // selectedIndex is looked up after this sort, so it indexes the displayed order.
        Collections.sort(steps, new Comparator<Notification>()
        {
            @Override
            public int compare(Notification n1, Notification n2)
            {
                return n1.idPaso - n2.idPaso;
            }
        });

        // If several steps share runningStepId the last one wins; with no match selectedIndex
        // stays 0, and the first step is treated as selected.
        for (int cr = 0; cr < steps.size(); cr++)
        {
            if (((Notification) steps.get(cr)).idPaso ==runningStepId)
            {
                selectedIndex = cr;
            }
        }

        final Notification dummyN = new Notification();
        // With idPaso 999 the placeholder sorts after lower ids when ascending and before them
        // when descending.
        dummyN.idPaso = 999;
        for (int cr = 0; cr < steps.size(); cr++)
        {
            // Example with steps at idPaso 1, 2, 3 and runningStepId 2: index 0 keeps its title,
            // index 1 becomes running and index 2 becomes programmed. If the selected step is the
            // last one, it keeps its title and gets no placeholder.
            if ((cr < selectedIndex) || (cr == selectedIndex && cr == steps.size() - 1))
            {
                ((Notification) steps.get(cr)).titulo = ((Notification) steps.get(cr)).titulo;
            }
            else if (cr == selectedIndex)
            {
                if(showRunning)
                {
                    ((Notification) steps.get(cr)).titulo = "HALLMARKS_STEP_RUNNING";
                    ArrayList<Notification> hita = (ArrayList<Notification>) stepDetails.get(((Notification) steps.get(cr)).descripcionPaso);
                    hita.add(dummyN);
                }
                else
                {
                    ((Notification) steps.get(cr)).titulo = ((Notification) steps.get(cr)).titulo;
                }
            }
            else
            {
                ((Notification) steps.get(cr)).titulo = "HALLMARKS_STEP_PROGRAMED";
            }
        }

        // 1000 ms is the fixed duration the manager uses for long estimated scrolls.
        ScrollingLinearLayoutManager stepsLayoutManager = new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false, 1000);
        stepsRecycler.setHasFixedSize(true);
        stepsRecycler.setLayoutManager(stepsLayoutManager);

        stepsAdapter = new StepAdapter(getContext(), this);
        stepsAdapter.swapList(steps);
        stepsRecycler.setAdapter(stepsAdapter);

        // Runs 1000 ms later on the current thread's looper, after buildSteps has returned and the
        // adapter is attached; the custom smoothScrollToPosition reads the first laid-out child.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                stepsRecycler.smoothScrollToPosition(selectedIndex);
                stepsAdapter.setSeleccion(selectedIndex);
            }
        }, 1000);

        detailLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        detailRecycler.setHasFixedSize(true);
        detailRecycler.setLayoutManager(detailLayoutManager);

        // selectable is passed to the detail adapter unchanged.
        detailAdapter = new NotificationAdapter(getContext(), this, selectable);
        detailRecycler.setAdapter(detailAdapter);

        // Shows the selected step's details at once and notifies the listener; steps must hold at
        // least one entry or get throws.
        onNotificationSelected(selectedIndex, (Notification) steps.get(selectedIndex));
    }

    @Override
    public void onNotificationLinkClick(String btTag, Notification description, Notification pendingNotification)
    {
        // Link clicks are not handled here and go straight to the configured listener.
        listener.onNotificationLinkClick(btTag, description, pendingNotification);
    }

    @Override
    public void onNotificationSelected(int index, Notification data)
    {
        // Highlights the index and redraws every step row.
        stepsAdapter.setSeleccion(index);
        stepsAdapter.notifyDataSetChanged();

        // Copying into a new list keeps the sort below from reordering the list stored in
        // stepDetails.
        ArrayList detalles = new ArrayList();
        if (stepDetails.containsKey(data.descripcionPaso))
        {
            detalles.addAll((ArrayList<Notification>) stepDetails.get(data.descripcionPaso));
        }

        Collections.sort(detalles, new Comparator<Notification>()
        {
            @Override
            public int compare(Notification n1, Notification n2)
            {
                if (ascending)
                {
                    return n1.idPaso - n2.idPaso;
                }
                else
                {
                    return n2.idPaso - n1.idPaso;
                }
            }
        });

        // An empty list leaves the previous details on screen and does not notify the listener.
        // The first argument is always the first notification in idEvento order, not data.
        if(detalles.size()> 0)
        {
            detailAdapter.setNotifications(statusResponse.body.notificaciones.get(0), detalles);
            listener.onNotificationSelected(index, data);
        }
    }

    /**
     * A LinearLayoutManager whose smooth scrolls take time in proportion to an estimated pixel
     * distance; estimates of 10000 or more use fixedDuration instead.
     */
    public class ScrollingLinearLayoutManager extends LinearLayoutManager
    {
        // Scroll duration in milliseconds used when the distance is 10000 or more
        private final int fixedDuration;

        public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int fixedDuration)
        {
            super(context, orientation, reverseLayout);
            this.fixedDuration = fixedDuration;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
        {
            // Distance to the target: the first child's height times the positions to travel
            View firstChild = recyclerView.getChildAt(0);
            int spaceBetweenItems = firstChild.getHeight();

            // Subtract the index of the current scroll
            int indexDistance = Math.abs(recyclerView.getChildAdapterPosition(firstChild) - position);
            // Example: first visible position 2, target 5 and a 100-pixel first child give 3 × 100
            // = 300.
            int duration = Math.abs(indexDistance * spaceBetweenItems);

            // Already at the target position: use the first child's offset
            if(duration == 0)
            {
                duration = (int)Math.abs(firstChild.getY());
            }
            // The scroller turns this estimate into a duration, and the target position makes it
            // stop on that row.
            DistanceSmoothScroller smoothScroller = new DistanceSmoothScroller(recyclerView.getContext(), duration, fixedDuration);
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * A LinearSmoothScroller whose per-step times are scaled from one total duration computed
         * when it is built.
         */
        private class DistanceSmoothScroller extends LinearSmoothScroller
        {
            /**
             * The pixel estimate from smoothScrollToPosition, used as the divisor in
             * calculateTimeForScrolling.
             */
            private final float distance;
            private final float durationMs;

            public DistanceSmoothScroller(Context context, int distance, int fixedDuration)
            {
                super(context);
                this.distance = distance;
                float millisecondsPerInch = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());

                if(distance < 10000)
                {
                    // calculateSpeedPerPixel gives milliseconds per pixel. Example: at 0.05 ms per
                    // pixel, a 300-pixel distance gives 15 ms.
                    durationMs = (int)(Math.abs(distance) * millisecondsPerInch);
                }
                else
                {
                    durationMs = fixedDuration;
                }
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition)
            {
                // Delegates to the outer manager so the scroller knows which way to move toward a
                // target that is off screen.
                return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int calculateTimeForScrolling(int dx)
            {
                // Scales the total duration by the share of the distance covered by dx
                float proportion = (float)dx / (distance);
                // Example: distance 300, durationMs 15 and dx 100 give 5 ms. When distance is 0,
                // durationMs is also 0, and 0 × Infinity or 0/0 gives NaN, which the int cast
                // turns into 0.
                return (int)(durationMs * proportion);
            }
        }
    }

}
