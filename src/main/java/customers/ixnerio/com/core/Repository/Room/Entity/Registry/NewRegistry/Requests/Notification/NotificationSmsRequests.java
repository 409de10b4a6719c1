/*
 * Models an SMS request as a chain of mutable holders: NotificationSmsRequests holds a Body, Body
 * holds an SMS, and SMS holds the message text and a Telefono with the number. No constructors are
 * declared, so each level starts with null fields, and the caller must create and set every level
 * before reading down the chain.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification;

public class NotificationSmsRequests {
    private Body Body;
    public Body getBody() {
        return Body;
    }
    public void setBody(Body body) {
        Body = body;
    }

    public static class Body {
        private SMS SMS;

        public SMS getSMS() {
            return SMS;
        }

        public void setSMS(SMS SMS) {
            this.SMS = SMS;
        }
    }

    public static class SMS {
        private String Mensaje;
        private Telefono Telefono;

        public String getMensaje() {
            return Mensaje;
        }
        public Telefono getTelefono() {
            return Telefono;
        }

        public void setMensaje(String mensaje) {
            Mensaje = mensaje;
        }
        public void setTelefono(Telefono telefono) {
            Telefono = telefono;
        }
    }

    public static class Telefono {
        private String Numero;
        public String getNumero() {
            return Numero;
        }
        public void setNumero(String numero) {
            Numero = numero;
        }
    }
}
