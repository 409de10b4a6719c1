/*
 * Lists the user's claims in a vertical RecyclerView, taking the items from ClaimsMainActivity
 * when the view is created. A tapped claim goes back to the activity, which requests that claim's
 * status and records the detail screen as visited. The fragment is on the repository bus only
 * between onResume and onPause.
 */
package customers.ixnerio.com.claims.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.claims.Views.Activities.ClaimsMainActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse.Siniestro;

import claimsresources.FormViewIds;
import claimsresources.LayoutIds;

import claimsnavigation.ClaimsScreenState;

import claimsadapters.ClaimsListAdapter;

import claimslisteners.ClaimItemListener;

import logging.AppLogger;

public class ClaimsListFragment extends Fragment implements View.OnClickListener, ClaimItemListener {

    private RecyclerView recyclerView;

    private ClaimsListAdapter claimsAdapter;
    private RecyclerView.LayoutManager layoutManager;

    private TextView newClaimLabel;


    public static ClaimsListFragment newInstance() {
        return new ClaimsListFragment();
    }

    //region CARGAR OBJETOS
    private void cargarObjetos(View v){

        recyclerView = (RecyclerView) v.findViewById(FormViewIds.recycler_siniestros);
        claimsAdapter = new ClaimsListAdapter(getContext(),this);
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(claimsAdapter);

        // The activity owns the claim data; this copies its current list into the adapter once per
        // view creation.
        claimsAdapter.swapList(((ClaimsMainActivity) requireActivity()).getClaimsListItems());

        newClaimLabel = v.findViewById(FormViewIds.tv_nuevo_siniestro);
        // The new-claim label routes its clicks to onClick below, which takes no action for them.
        newClaimLabel.setOnClickListener(this);
    }

    @Override
    public void onClaimClick(int pos, Siniestro item) {
        ((ClaimsMainActivity) requireActivity()).requestClaimStatus(item);
        ((ClaimsMainActivity) requireActivity()).trackVisitedView(ClaimsScreenState.DETALLE_SINIESTRO);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_CLAIMS_MAIN - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Objects are bound before the list state is tracked, so the activity's list is read as
        // soon as the view exists.
        View v = inflater.inflate(LayoutIds.fragment_claims_list,container,false);
        cargarObjetos(v);
        ((ClaimsMainActivity) requireActivity()).trackVisitedView(ClaimsScreenState.LISTA_SINIESTROS);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so bus events reach this fragment only while
        // it is resumed.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }

}
