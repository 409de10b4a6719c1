/*
 * Room entity holding one set of server addresses per row, keyed by id. Room builds its table from
 * the public fields, and callers read or write them through the matching getters and setters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AppEnvironments {
    @PrimaryKey
    @NonNull
    public String id;

    public String certificateServer;

    public String noCertificateServer;

    public String otpServer;

    public String getCertificateServer() {
        return certificateServer;
    }

    public String getId() {
        return id;
    }

    public String getNoCertificateServer() {
        return noCertificateServer;
    }

    public String getOtpServer() {
        return otpServer;
    }

    public void setCertificateServer(String certificateServer) {
        this.certificateServer = certificateServer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoCertificateServer(String noCertificateServer) {
        this.noCertificateServer = noCertificateServer;
    }

    public void setOtpServer(String otpServer) {
        this.otpServer = otpServer;
    }
}
