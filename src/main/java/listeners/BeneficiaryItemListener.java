/*
 * Only a position is passed, so the implementer looks up the row itself.
 */
package listeners;

/**
 * Told the position of the row that was picked in a list (beneficiaries, options, emergency
 * numbers).
 */
public interface BeneficiaryItemListener {

    void onBeneficiarySelected(int position);
}
