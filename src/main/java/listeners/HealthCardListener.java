/*
 * Opening and closing arrive as separate calls, so an implementer that tracks open cards adds a
 * position on one call and removes it on the other.
 */
package listeners;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;

/**
 * Told by the health card list when a plan card opens (onPendingAdded) or closes
 * (onPendingRemoved), with the card's position, and when a beneficiary of a plan is picked.
 */
public interface HealthCardListener {

    void onPendingAdded(int position);

    void onPendingRemoved(int position);

    void onBeneficiarySelected(int position, Beneficiaries beneficiary);
}
