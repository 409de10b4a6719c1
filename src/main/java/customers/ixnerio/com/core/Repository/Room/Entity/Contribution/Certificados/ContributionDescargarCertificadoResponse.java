/*
 * Gson target for the certificate download reply, nested as body, then results, then Producto and
 * Resultado. Every class in the chain implements Serializable, so the whole reply can go through
 * Java serialization. Callers reach the file data through getBody().getResults().getProducto(),
 * and each step can be null when the JSON omits that key.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Contribution.Certificados;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContributionDescargarCertificadoResponse implements Serializable {

    @SerializedName("body")
    private Body body;
    /**
     * Declared as Object, so Gson keeps the raw header as whatever JSON shape arrives, and there
     * is no typed access to its members.
     */
    @SerializedName("MsgRsHdr")
    private Object msgRsHdr;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public Object getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setMsgRsHdr(Object msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }

    public static class Body implements Serializable{

        @SerializedName("results")
        private Results results;

        public Results getResults() {
            return results;
        }

        public void setResults(Results results) {
            this.results = results;
        }

    }

    /**
     * PDFGenerate is kept as a plain String exactly as sent; nothing here decodes it, so any
     * conversion to file bytes is left to the caller.
     */
    public static class Producto implements Serializable{

        @SerializedName("Contrato")
        private String contrato;
        @SerializedName("NomArchivo")
        private String nomArchivo;
        @SerializedName("PDFGenerate")
        private String pdfGenerate;

        public String getContrato() {
            return contrato;
        }

        public void setContrato(String contrato) {
            this.contrato = contrato;
        }

        public String getNomArchivo() {
            return nomArchivo;
        }

        public void setNomArchivo(String nomArchivo) {
            this.nomArchivo = nomArchivo;
        }

        public String getPdfGenerate() {
            return pdfGenerate;
        }

        public void setPdfGenerate(String pdfGenerate) {
            this.pdfGenerate = pdfGenerate;
        }


    }

    /**
     * Has getters only: Gson fills codOperacion and mensaje by reflection, so the outcome code and
     * message are read-only for other code.
     */
    public static class Resultado implements Serializable{

        @SerializedName("CodOperacion")
        private String codOperacion;
        @SerializedName("Mensaje")
        private String mensaje;

        public String getCodOperacion() {
            return codOperacion;
        }

        public String getMensaje() {
            return mensaje;
        }

    }

    public static class Results implements Serializable{

        @SerializedName("Producto")
        private Producto producto;
        @SerializedName("Resultado")
        private Resultado resultado;

        public Producto getProducto() {
            return producto;
        }

        public void setProducto(Producto producto) {
            this.producto = producto;
        }

        public Resultado getResultado() {
            return resultado;
        }

        public void setResultado(Resultado resultado) {
            this.resultado = resultado;
        }

    }

}
