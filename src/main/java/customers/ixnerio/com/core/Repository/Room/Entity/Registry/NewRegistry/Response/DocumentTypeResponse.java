/*
 * Top-level response that pairs a Body with a MsgRsHdr header object, each exposed through a plain
 * getter and setter.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response;

public class DocumentTypeResponse {
    private Body body;
    private MsgRsHdr MsgRsHdr;

    public Body getBody() {
        return body;
    }
    public MsgRsHdr getMsgRsHdr() {
        return MsgRsHdr;
    }
    public void setBody(Body body) {
        this.body = body;
    }
    public void setMsgRsHdr(MsgRsHdr msgRsHdr) {
        // Inside this setter the bare name MsgRsHdr resolves to the field, so the assignment
        // stores the argument.
        MsgRsHdr = msgRsHdr;
    }
}
