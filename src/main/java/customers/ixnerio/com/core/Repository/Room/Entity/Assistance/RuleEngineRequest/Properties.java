/*
 * Holds one name/value pair of rule engine input and turns a list of such pairs into
 * QuestionsArray entries, copying each name to campo and each value to valor.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineRequest;

import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.QuestionsArray;

import java.util.ArrayList;
import java.util.List;

public class Properties {

    private String name;
    private String value;

    /**
     * Builds one QuestionsArray per element, in list order, and an empty list gives an empty
     * result. Every value must be non-null because equals is called on it. The match is exact and
     * case-sensitive, so "true" becomes "SI" while "True" or "1" is copied unchanged.
     */
    public static List<QuestionsArray> getQuestionArray(ArrayList<Properties> properties){

        List<QuestionsArray> questionsArrays = new ArrayList<>();

        for (int i = 0; i < properties.size(); i++){

            QuestionsArray question = new QuestionsArray();
            question.setCampo(properties.get(i).getName());

            // boolean values are shown as "SI" / "NO"
            if(properties.get(i).getValue().equals("true")){
                question.setValor("SI");
            }else if (properties.get(i).getValue().equals("false")){
                question.setValor("NO");
            }else {
                question.setValor(properties.get(i).getValue());
            }

            questionsArrays.add(question);

        }

        return questionsArrays;

    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
