/*
 * Builds a screen from three intent extras: a toolbar title, an id shown in the header text, and a
 * JSON status response parsed with Gson. setupSteps sorts the response's notifications by idPaso
 * and turns each run of adjacent notifications with the same descripcionPaso into one step,
 * collecting that run's dated notifications as the step's details. It then rewrites step titles
 * for the running step, which is taken from the last notification whose estadoActual is "X", and
 * for steps without details. Steps fill a horizontal list and the first group's details fill a
 * vertical list, and onNotificationSelected swaps in another step's details. initData reads the
 * extras before setupToolbar and setupSteps use them.
 */
package customers.ixnerio.com.hallmarks.Views.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.NewGetStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;

import app.notifications.NotificationAdapter;
import app.notifications.StepAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import resources.LayoutRes;
import resources.ViewIds;

import listeners.NotificationListener;

public class HallmarksActivity extends BaseActivity implements NotificationListener
{

    //region Atributos
    private String title;
    private String id;
    private Gson gson;

    private Toolbar toolbar;
    private LinearLayout contentLayout;
    private ImageButton backButton;
    private TextView titleText;

    private RecyclerView stepsRecycler;

    /**
     * Holds one notification per step, the first of each run of equal descripcionPaso in sorted
     * order; this list feeds the steps adapter.
     */
    private ArrayList notifications = new ArrayList();
    /**
     * Maps each descripcionPaso to that step's dated notifications, highest idPaso first; the
     * running step also gets a blank placeholder.
     */
    private HashMap detailsByStep = new HashMap();

    private HashMap pendingSteps = new HashMap();
    private NotificationAdapter detailAdapter;
    private StepAdapter stepsAdapter;
    /**
     * setupSteps sorts this object's notificaciones list in place and rewrites titulo on its
     * elements, because the step list holds the same objects.
     */
    private NewGetStatusResponse statusResponse;

    private RecyclerView.LayoutManager stepsLayoutManager;
    private RecyclerView.LayoutManager detailLayoutManager;

    private RecyclerView detailRecycler;
    private TextView idText;
    //endregion


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activityHallmarks);

        initData();
    }

    private void initData()
    {
        gson = new Gson();
        contentLayout = findViewById(ViewIds.contentLayout);
        toolbar = findViewById(R.id.toolbar_core);
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_toolbar);
        stepsRecycler = findViewById(ViewIds.stepsList);
        idText = findViewById(ViewIds.headerText);

        detailRecycler = findViewById(ViewIds.detailList);

        // When an extra is absent, getStringExtra returns null and the TextView shows empty text.
        title = getIntent().getStringExtra("HALLMARKS_PARAM_TITLE");
        id = getIntent().getStringExtra("HALLMARKS_PARAM_ID");

        // Callers must pass this extra as JSON whose body holds a notificaciones list, because
        // setupSteps dereferences both without checks.
        String stepsJSONString = getIntent().getStringExtra("HALLMARKS_PARAM_STEP_STATUS");
        statusResponse = gson.fromJson(stepsJSONString, NewGetStatusResponse.class);

        // setupToolbar reads title, so this call comes after the extras are read.
        setupToolbar();

        idText.setText(id);
        setupSteps();

    }


    private void setupSteps() {
        // The grouping loop below only merges adjacent notifications, so this order decides which
        // notifications share a step; every idPaso must be non-null for compareTo.
        Collections.sort(statusResponse.body.notificaciones, new Comparator<Notification>() {
            @Override
            public int compare(Notification n1, Notification n2) {
                return n1.idPaso.compareTo(n2.idPaso);
            }
        });

        // Ends holding the idPaso of the last "X" notification in sorted order, or 0 if there is
        // none; with no step at idPaso 0, no step is then marked running. Every estadoActual must
        // be non-null.
        int pasoEnEvento = 0;
        for (int pr = 0; pr < statusResponse.body.notificaciones.size(); pr++) {
            if (statusResponse.body.notificaciones.get(pr).estadoActual.equals("X")) {
                pasoEnEvento = statusResponse.body.notificaciones.get(pr).idPaso;
            }
        }

        String dscPaso = "";

        // A change of descripcionPaso from the previous notification opens a new step with an
        // empty list. Example: descriptions A, A, B, A give steps A, B, A, and the second A
        // replaces the map entry, so both A steps show the later list.
        for(int sr = 0; sr < statusResponse.body.notificaciones.size(); sr++) {
            if (!statusResponse.body.notificaciones.get(sr).descripcionPaso.equals(dscPaso)) {
                notifications.add(statusResponse.body.notificaciones.get(sr));
                detailsByStep.put(statusResponse.body.notificaciones.get(sr).descripcionPaso, new ArrayList());
            }

            dscPaso = statusResponse.body.notificaciones.get(sr).descripcionPaso;

            // Only notifications with a fecha become details; inserting at index 0 reverses the
            // sorted order, so ids 3 then 4 are stored as [4, 3].
            if (statusResponse.body.notificaciones.get(sr).fecha != null) {
                ArrayList<Notification> subs = (ArrayList<Notification>)detailsByStep.get(statusResponse.body.notificaciones.get(sr).descripcionPaso);
                subs.add(0, statusResponse.body.notificaciones.get(sr));
            }
        }

        // A single blank notification serves as the placeholder row for the running step.
        final Notification dummyN = new Notification();

        for (int cr = 0; cr < notifications.size(); cr++) {
            // Only the step whose idPaso equals pasoEnEvento gets the running title and
            // placeholder. Other steps keep their title unless they have no details.
            if (((Notification)notifications.get(cr)).idPaso < pasoEnEvento) {
                ((Notification)notifications.get(cr)).titulo = ((Notification)notifications.get(cr)).titulo;
            } else if (((Notification)notifications.get(cr)).idPaso == pasoEnEvento) {
                ((Notification)notifications.get(cr)).titulo = "HALLMARKS_STEP_RUNNING";
                // The placeholder keeps the running step's list non-empty, so the size check below
                // never replaces its running title.
                ArrayList<Notification> hita = (ArrayList<Notification>)detailsByStep.get(((Notification)notifications.get(cr)).descripcionPaso);
                hita.add( dummyN );
            }

            // Any step left without dated notifications becomes programmed. Example: pasoEnEvento
            // 2 and steps 1, 2, 3 where only step 1 has a fecha: 1 keeps its title, 2 is running,
            // 3 is programmed.
            if ( ((ArrayList<Notification>)detailsByStep.get(((Notification)notifications.get(cr)).descripcionPaso)).size() == 0 ) {
                ((Notification)notifications.get(cr)).titulo = "HALLMARKS_STEP_PROGRAMED";
            }
        }

        // setHasFixedSize tells RecyclerView that content changes do not resize the list view
        // itself.
        stepsLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        stepsRecycler.setHasFixedSize(true);
        stepsRecycler.setLayoutManager(stepsLayoutManager);

        stepsAdapter = new StepAdapter(this, this);
        stepsAdapter.swapList(this.notifications);
        // Index 0 matches the details loaded below, which come from the first sorted
        // notification's group. An empty notification list loads no details.
        stepsAdapter.setSeleccion(0);
        stepsRecycler.setAdapter(stepsAdapter);

        detailLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        detailRecycler.setHasFixedSize(true);
        detailRecycler.setLayoutManager(detailLayoutManager);

        detailAdapter = new NotificationAdapter(this, this, false);

        // Copying into a new list keeps the adapter from holding the list stored in detailsByStep.
        ArrayList detalles = new ArrayList();
        if (!statusResponse.body.notificaciones.isEmpty()) {
            if (detailsByStep.containsKey(statusResponse.body.notificaciones.get(0).descripcionPaso)) {
                detalles.addAll( (ArrayList<Notification>)detailsByStep.get(statusResponse.body.notificaciones.get(0).descripcionPaso) );
            }

            detailAdapter.setNotifications(statusResponse.body.notificaciones.get(0), detalles);
        }
        detailRecycler.setAdapter(detailAdapter);
    }

    /**
     * Shows the toolbar area and a back button that closes the activity, and puts the title into
     * titleText.
     */
    public void setupToolbar()
    {
        contentLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        titleText.setText(title);

        // setSupportActionBar must come first, because getSupportActionBar returns the bar
        // installed there; the built-in title is turned off so that only titleText shows the
        // title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onNotificationLinkClick(String btTag, Notification description, Notification pendingNotification) {

    }

    /**
     * Highlights the given index, redraws every step row and shows a copy of that step's details.
     * setNotifications always gets the first sorted notification as its first argument, not data,
     * so notificaciones must still hold at least one entry.
     */
    @Override
    public void onNotificationSelected(int index, Notification data) {
        stepsAdapter.setSeleccion(index);
        stepsAdapter.notifyDataSetChanged();

        ArrayList detalles = new ArrayList();
        if (detailsByStep.containsKey(data.descripcionPaso)) {
            detalles.addAll( (ArrayList<Notification>)detailsByStep.get(data.descripcionPaso) );
        }

        detailAdapter.setNotifications(statusResponse.body.notificaciones.get(0), detalles);
    }
}
