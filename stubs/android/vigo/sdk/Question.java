// Stand-in for the Vigo SDK (vigo.sdk.Question): one question of a perception survey, kept as the JSON object it
// was read from (its "id" is required); lists of questions are stored as a JSON array string.
package vigo.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Question {

    public final String id;
    private final JSONObject json;

    public Question(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.json = new JSONObject(json.toString());
    }

    /** The question as JSON; missing (null) questions are written as null. */
    public static String listToString(List<Question> questions) {
        JSONArray array = new JSONArray();
        if (questions != null) {
            for (Question q : questions) {
                array.put(q == null ? JSONObject.NULL : q.json);
            }
        }
        return array.toString();
    }

    /** Reads what listToString wrote. */
    public static List<Question> stringToList(String value) throws JSONException {
        JSONArray array = new JSONArray(value);
        List<Question> questions = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            questions.add(array.isNull(i) ? null : new Question(array.getJSONObject(i)));
        }
        return questions;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
