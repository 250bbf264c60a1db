/*
 * Holds perception survey settings: a frequency restriction, a threshold, a minimal session time
 * and the questions for the good and bad scenarios. parsePerceptionConfig builds it from server
 * JSON, converting units to milliseconds and resolving scenario question IDs against a shared
 * question pool. objToString and stringToObject form a storage round trip in a flat JSON string
 * that keeps the millisecond values.
 */
package vigo.sdk.configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vigo.sdk.Question;

public class PerceptionConfig {
    public static final String GOOD_SCENARIO = "good";
    public static final String BAD_SCENARIO = "bad";
    public long freqPerMonth;            // frequency restriction, in milliseconds
    public int threshold;
    public long minSessionTime;          // minimal session time, in milliseconds
    public Map<String,List<Question>> scenarios; //map that binds questions to the scenario
    public String locationScenario;

    private static final String TAG = "vigo.perceptionConfig";

    /**
     * Private, so instances come only from the two factory methods; values are stored as given,
     * with no unit conversion here.
     */
    private PerceptionConfig(long freqPerMonth, int threshold, long minSessionTime, Map<String,List<Question>> scenarios, String locationScenario){
        this.freqPerMonth = freqPerMonth;
        this.threshold = threshold;
        this.minSessionTime = minSessionTime;
        this.scenarios = scenarios;
        this.locationScenario = locationScenario;
    }

    /**
     * Returns null instead of throwing when a required key is missing or has the wrong type;
     * locationScenario comes from the caller, not from configObj.
     */
    public static PerceptionConfig parsePerceptionConfig(JSONObject configObj, String locationScenario){
        try {

            // freq arrives in days: 30 becomes 30 * 86,400,000 = 2,592,000,000 ms, and the L
            // suffixes keep the product in long arithmetic.
            long freqPerMonth = configObj.getLong("freq") * 24L * 60L * 60L * 1000L;
            int threshold = configObj.getInt("threshold");
            // Seconds to milliseconds, e.g. 5 becomes 5000.
            long minSessionTime = configObj.getLong("min_session_time") * 1000L;
            Map<String, List<Question>> scenarios = new HashMap<>();


            JSONArray qPool = configObj.getJSONArray("questions");

            // First, assemble question pool
            Map<String, Question> qPoolAssembled = new HashMap<>();
            for (int i = 0; i < qPool.length(); i++) {
                JSONObject q = qPool.getJSONObject(i);
                Question newQuestion = new Question(q);
                // Keyed by question id, so a later question with a duplicate id replaces the
                // earlier one.
                qPoolAssembled.put(newQuestion.id, newQuestion);
            }

            // second, form parsing scenarios, which include these questions
            List<Question> bad = new ArrayList<>(2);
            List<Question> good = new ArrayList<>(2);

            JSONObject scenariosJSON = configObj.getJSONObject("scenarios");
            JSONArray badIDs = scenariosJSON.getJSONArray("bad");
            JSONArray goodIDs = scenariosJSON.getJSONArray("good");
            // Lists keep the order of IDs in the config, and an ID listed twice yields the same
            // Question twice.
            for (int i = 0; i < badIDs.length(); i++) {
                bad.add(qPoolAssembled.get(badIDs.getString(i)));
            }
            for (int i = 0; i < goodIDs.length(); i++) {
                good.add(qPoolAssembled.get(goodIDs.getString(i)));
            }

            scenarios.put(GOOD_SCENARIO, good);
            scenarios.put(BAD_SCENARIO, bad);

            return new PerceptionConfig(freqPerMonth, threshold, minSessionTime, scenarios, locationScenario);
        } catch(JSONException e){
            return null;
        }
    }


    /**
     * Writes scenarios as top-level "good" and "bad" string fields, not the nested "scenarios"
     * object parsePerceptionConfig reads, so the output suits only stringToObject.
     */
    public static String objToString(PerceptionConfig config){

        JSONObject configObj = new JSONObject();

        try {

            // Already in milliseconds, which is why stringToObject reads these back without
            // conversion.
            configObj.put("freq", config.freqPerMonth);
            configObj.put("threshold", config.threshold);
            configObj.put("min_session_time", config.minSessionTime);
            configObj.put("location_scenario", config.locationScenario);

            configObj.put(GOOD_SCENARIO, Question.listToString(config.scenarios.get(GOOD_SCENARIO)));
            configObj.put(BAD_SCENARIO, Question.listToString(config.scenarios.get(BAD_SCENARIO)));

        } catch(JSONException e){
            throw new RuntimeException(e);
        }

        return configObj.toString();
    }

    public static PerceptionConfig stringToObject(String configString){

        PerceptionConfig answer;

        try {
            JSONObject configObj = new JSONObject(configString);
            // Unlike parsePerceptionConfig, a malformed string throws RuntimeException instead of
            // returning null.
            answer = new PerceptionConfig(
                    configObj.getLong("freq"),
                    configObj.getInt("threshold"),
                    configObj.getLong("min_session_time"),
                    new HashMap<String, List<Question>>() {{
                        put(BAD_SCENARIO, Question.stringToList(configObj.getString(BAD_SCENARIO)));
                        put(GOOD_SCENARIO, Question.stringToList(configObj.getString(GOOD_SCENARIO)));
                    }},
                    configObj.getString("location_scenario")
            );

        } catch(JSONException e){
            throw new RuntimeException(e);
        }

        return answer;
    }

}
