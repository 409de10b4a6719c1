/*
 * A plain Serializable record of public fields, mostly strings plus two long values, with no
 * methods, so callers read and overwrite each field directly; each long field holds 0 until
 * something sets it.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Beneficiaries;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Beneficiaries implements Serializable {
    public long DiasAntiguedad;

    public String FechaFinVigencia;
    public String EstadoPersona;
    public String FechaInicioVigencia;
    public String Identificacion;
    public String Contrato;
    public String TipoPersona;
    public String Tipo;
    public String EstadoContrato;
    public String Amparos;
    public String Parentesco;
    public long ConsecutivoCarnet;
    public String Producto;
    public String NombresPersona;
    public String FechaAntiguedad;
    public String TipoPlan;
    public String nombreUsuario;
}
