/*
 * Builds the nested request for sending mail: a NotificationRequests wraps a Body, which wraps one
 * SendMailLineRequest carrying subject, sender, reply address, a Template and a list of Recipient
 * entries. Values are passed in through constructors. Recipient, Template and SendMailLineRequest
 * have no setters, so they are fixed once built, while the outer wrapper and Body can swap their
 * child through a setter.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification;

import java.util.List;

public class NotificationRequests {
    private Body Body;

    public NotificationRequests(Body body) {
        Body = body;
    }

    public Body getBody() {
        return Body;
    }
    public void setBody(Body body) {
        Body = body;
    }

    /**
     * Sole holder of the SendMailLineRequest; the getter returns whatever the constructor or
     * setter last stored, null included.
     */
    public static class Body {

        private SendMailLineRequest SendMailLineRequest;
        public Body(SendMailLineRequest sendMailLineRequest) {
            SendMailLineRequest = sendMailLineRequest;
        }
        public SendMailLineRequest getSendMailLineRequest(){
            return SendMailLineRequest;
        }
        public void setSendMailLineRequest(SendMailLineRequest sendMailLineRequest) {
            SendMailLineRequest = sendMailLineRequest;
        }
    }

    /**
     * Each recipient carries its own sender and subject beside the address, separate from the ones
     * on SendMailLineRequest, and nothing here keeps the two in step.
     */
    public static class Recipient {
        private String To;
        private String From;
        private String Subject;

        public Recipient(String To, String From, String Subject) {
            this.To = To;
            this.From = From;
            this.Subject = Subject;
        }

        public String getFrom(){
            return From;
        }
        public String getSubject(){
            return Subject;
        }
        public String getTo() {
            return To;
        }
    }

    public static class Template {
        private String Type;
        private String Value;
        public Template(String Type, String Value) {
            this.Type = Type;
            this.Value = Value;
        }
        public String getType() {
            return Type;
        }
        public String getValue() {
            return Value;
        }
    }

    public static class SendMailLineRequest {
        private String Subject;
        private String From;
        private List<Recipient> Recipients;
        private Template Template;
        private String ReplyTo;

        /**
         * Arguments come in the order subject, sender, reply-to, template, recipients, which
         * differs from the field order, so check positions when calling; the list is kept by
         * reference, so later changes by the caller show through getRecipients.
         */
        public SendMailLineRequest(String Subject, String From, String ReplyTo, Template template, List<Recipient> recipients) {
            this.Subject = Subject;
            this.From = From;
            this.Template = template;
            this.ReplyTo = ReplyTo;
            this.Recipients = recipients;
        }

        public String getFrom() {
            return From;
        }
        public List<Recipient> getRecipients() {
            return Recipients;
        }
        public  String getReplyTo(){
            return ReplyTo;
        }
        public String getSubject() {
            return Subject;
        }
        public Template getTemplate() {
            return Template;
        }
    }
}
