package customers.ixnerio.com.core.Repository.Room.Entity.Usuarios;

// Esta entidad se utiliza para almacenar los telefonos del usuario
public class PhoneUser {
    /**
     * Plain fields with no Gson annotations. id and idNegocio read 0 until set, and phoneNumber is
     * text, so any leading zero or plus sign is kept.
     */
    public int id;
    public int idNegocio;
    public String phoneNumber;
}
