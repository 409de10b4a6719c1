/*
 * One question and its answer. getCampo and setCampo read and write field, while getValor and
 * setValor read and write value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest;

public class QuestionsArray {

    private String field;

    private String value;

    public String getCampo() {
        return field;
    }

    public String getValor() {
        return value;
    }

    public void setCampo(String field) {
        this.field = field;
    }

    public void setValor(String value) {
        this.value = value;
    }
}
