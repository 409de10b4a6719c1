/*
 * Six public login fields with no Gson annotations, so Gson keys them by their Java field names.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login;

public class LogInData
{
    public Integer ambiente;
    public String idAplicacion;
    public String idUsuario;
    public String sContrasena;
    public String sNroDoc;
    public String sTipDoc;
}
