/*
 * Resolves backend addresses from ConstantListCore.SERVIDOR_ENUSO, a one-letter selector handled
 * for the cases "T", "Q" and "P". Each getter re-runs its switch on every call, stores the chosen
 * string in its matching field and returns that field, so a change to the selector takes effect on
 * the next call. The default address carries an https scheme, while the other three getters return
 * bare host:port strings.
 */
package customers.ixnerio.com.core.util;

public class Connections {
    /**
     * These fields only cache each getter's last result; a selector value outside the three cases
     * leaves the field unchanged, which is null on a fresh instance.
     */
    private String SERVIDOR_DEFAULT;
    private String SERVIDOR_API_GATEWAY;
    private String SERVIDOR_NO_CERTIFICADO_PMMS;
    private String SERVIDOR_CERTIFICADO_PMMS;

    public static Connections newInstance(){
        return new Connections();
    }

    public String getSERVIDOR_DEFAULT() {

        switch (ConstantListCore.SERVIDOR_ENUSO) {
            case "T":
                SERVIDOR_DEFAULT = "https://tmms.backend.example";
                break;
            case "Q":
                SERVIDOR_DEFAULT = "https://qmms.backend.example";
                break;
            case "P":
                SERVIDOR_DEFAULT = "https://pmms.backend.example";
                break;
            default:
                break;
        }

        return SERVIDOR_DEFAULT;
    }

    public String getSERVIDOR_API_GATEWAY() {
        switch (ConstantListCore.SERVIDOR_ENUSO) {
            case "T":
                // For "T" the gateway, non-certificate and certificate getters all return the same
                // host and port; only "Q" and "P" use a different port for each.
                SERVIDOR_API_GATEWAY = "tmms.backend.example:3191";
                break;
            case "Q":
                SERVIDOR_API_GATEWAY = "qmms.backend.example:5191";
                break;
            case "P":
                SERVIDOR_API_GATEWAY = "pmms.backend.example:4189";
                break;
            default:
                break;
        }

        return SERVIDOR_API_GATEWAY;
    }

    public String getSERVIDOR_NO_CERTIFICADO_PMMS() {
        switch (ConstantListCore.SERVIDOR_ENUSO) {
            case "T":
                SERVIDOR_NO_CERTIFICADO_PMMS = "tmms.backend.example:3191";
                break;
            case "Q":
                SERVIDOR_NO_CERTIFICADO_PMMS = "qmms.backend.example:5196";
                break;
            case "P":
                SERVIDOR_NO_CERTIFICADO_PMMS = "pmms.backend.example:4198";
                break;
            default:
                break;
        }

        return SERVIDOR_NO_CERTIFICADO_PMMS;
    }

    public String getSERVIDOR_CERTIFICADO_PMMS() {

        switch (ConstantListCore.SERVIDOR_ENUSO) {
            case "T":
                SERVIDOR_CERTIFICADO_PMMS = "tmms.backend.example:3191";
                break;
            case "Q":
                SERVIDOR_CERTIFICADO_PMMS = "qmms.backend.example:5195";
                break;
            case "P":
                SERVIDOR_CERTIFICADO_PMMS = "pmms.backend.example:4195";
                break;
            default:
                break;
        }

        return SERVIDOR_CERTIFICADO_PMMS;
    }
}
