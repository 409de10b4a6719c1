/*
 * One callback method, so a lambda can serve; ClaimsListAdapter calls it from a row click.
 */
package claimslisteners;

import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse.Siniestro;

/**
 * Told the position and the claim that was tapped in the claims list.
 */
public interface ClaimItemListener {

    void onClaimClick(int position, Siniestro item);
}
