/*
 * One attachment with a description, an id and a title; with no annotations, these fields rely on
 * Gson's default naming.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

public class Documento {

    public String descripcionDocumento;
    public String idDocumento;
    public String tituloDocumento;

}
