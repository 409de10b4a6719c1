/*
 * Shows beneficiaries as radio-button rows, checking the row whose index equals selectedPosition.
 * An empty list still yields one row that hides the radio button and shows a no-beneficiaries
 * message. A tap only reports its position to the BeneficiaryItemListener; the checked row changes
 * when setSelectedPosition is called.
 */
package com.ixnerio.customers.Views.Adapters.MedicalAppointments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.Views.Fragments.Scheduling.SchedulingBeneficiariesFragment;

import java.util.List;

import listeners.BeneficiaryItemListener;

public class MedicalBeneficiariesAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to Beneficiaries when bound; setBeneficiaries replaces it
     * and rebinds every row.
     */
    private List beneficiaries;
    private SchedulingBeneficiariesFragment fragment;
    private Context context;
    private int selectedPosition;
    private BeneficiaryItemListener listener;

    public MedicalBeneficiariesAdapter(SchedulingBeneficiariesFragment fragment, List beneficiaries, BeneficiaryItemListener beneficiaryItemListener, int selectedPosition) {
        this.beneficiaries = beneficiaries;
        this.fragment = fragment;
        // The context is read once here; getContext returns null if the fragment is not attached
        // at that moment.
        this.context = fragment.getContext();
        this.selectedPosition = selectedPosition;
        this.listener = beneficiaryItemListener;
    }

    private void notifyItemSelected(int position, View view) {
        listener.onBeneficiarySelected(position);
    }

    public void setBeneficiaries(List beneficiaries) {
        this.beneficiaries = beneficiaries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For a list of 3 this returns 3; for an empty list it returns 1, so bindItem gets
        // position 0 and takes its message branch.
        if (beneficiaries.size() > 0) {
            return beneficiaries.size();
        } else {
            // a single row holds the empty-list message
            return 1;
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // notifyDataSetChanged rebinds every row, which unchecks the old selection as well as
        // checking the new one.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BeneficiaryViewHolder) holder, position);
    }

    public void bindItem(BeneficiaryViewHolder holder, final int position) {
        if (beneficiaries.size() > 0) {
            holder.getRadioButton().setText(((Beneficiaries) beneficiaries.get(position)).NombresPersona);
            // Both branches set the checked state because recycled holders may still carry a check
            // from another row.
            if (selectedPosition == position) {
                holder.getRadioButton().setChecked(true);
            } else {
                holder.getRadioButton().setChecked(false);
            }
            holder.getTextView().setText(String.valueOf(((Beneficiaries) beneficiaries.get(position)).ConsecutivoCarnet));
            // INVISIBLE, not GONE, hides the card number while keeping its layout space.
            holder.getTextView().setVisibility(View.INVISIBLE);
            holder.getRadioButton().setVisibility(View.VISIBLE);
            // The lambda captures the position at bind time; any later rebind replaces it.
            holder.getRadioButton().setOnClickListener(view -> notifyItemSelected(position, view));
        } else {
            holder.getTextView().setText(fragment.getResources().getString(StringResources.noBeneficiaries));
            holder.getTextView().setVisibility(View.VISIBLE);
            holder.getRadioButton().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so layout params are built.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemBeneficiary, parent, false);
        return new BeneficiaryViewHolder(view);
    }

    class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private ConstraintLayout layout;
        private TextView textView;

        BeneficiaryViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(ItemIds.radioBeneficiary);
            textView = itemView.findViewById(ItemIds.textBeneficiary);
            layout = itemView.findViewById(ItemIds.layoutBeneficiary);
            ButterKnife.bind(this, itemView);
        }

        public TextView getTextView() {
            return textView;
        }

        public RadioButton getRadioButton() {
            return radioButton;
        }

    }
}
