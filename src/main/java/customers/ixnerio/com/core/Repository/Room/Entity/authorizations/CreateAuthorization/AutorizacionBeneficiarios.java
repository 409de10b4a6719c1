/*
 * Carries the list of beneficiaries placed under a case's risk.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import java.util.ArrayList;

public class AutorizacionBeneficiarios {
    public ArrayList<Beneficiario> Beneficiario;
}
