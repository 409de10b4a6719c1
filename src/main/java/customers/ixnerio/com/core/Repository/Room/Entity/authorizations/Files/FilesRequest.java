/*
 * Top-level file request pairing a body with a header that holds a signature. Its fields carry no
 * Gson annotations, so under Gson's default naming they serialize as body and header.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files;

public class FilesRequest {
    private BodyFilesRequest body;
    private HeaderFilesRequest header;

    public BodyFilesRequest getBody() {
        return body;
    }

    public HeaderFilesRequest getHeader() {
        return header;
    }

    public void setBody(BodyFilesRequest body) {
        this.body = body;
    }

    public void setHeader(HeaderFilesRequest header) {
        this.header = header;
    }
}
