/*
 * Contract for saving a batch of certificates and reading every stored certificate back.
 */
package customers.ixnerio.com.core.Repository.Room;

import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;

import java.util.List;

public interface IxneRioDao {

    public void insertCertificate(List<Certificates> certificates);

    public List<Certificates> getCertificates();
}
