package customers.ixnerio.com.core.Repository.Room.Entity.Usuarios;

// Esta entidad es la entidad del paciente principal o el usuario activo
public class User {
    /**
     * identi and identificacion are separate fields, and nothing here keeps them in step.
     * fechaNacimiento is a raw string with no date parsing or format check.
     */
    public int identi;
    public String identificacion;
    public String tipoDocumento;
    public String nombrePrimer;
    public String nombreSegundo;
    public String apellidoPrimer;
    public String apellidoSegundo;
    public String genero;
    public String fechaNacimiento;
}
