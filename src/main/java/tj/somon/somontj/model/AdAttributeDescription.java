package tj.somon.somontj.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import tj.somon.somontj.model.system.FilterType;
import tj.somon.somontj.model.system.ValueType;

/**
 * Describes one attribute ("feature") of a rubric: its query name, shown name, unit, the kind of
 * value it takes and how the filter offers it. Built from one object of the rubric's "features"
 * JSON array:
 * <pre>
 * {"name": "rooms", "verbose_name": "Rooms", "measure_unit": "", "value_type": 4,
 *  "filter_type": 3, "in_filter": true,
 *  "choices": {"1": "1 room", "2": "2 rooms"},
 *  "min_choices": {...}, "max_choices": {...}}
 * </pre>
 * value_type and filter_type are the ids of ValueType and FilterType. choices may also be an array
 * of [key, label] pairs; its order is kept. A range filter reads its bounds as name_min and
 * name_max.
 */
public class AdAttributeDescription implements Serializable {

    @NonNull
    private final String name;
    @Nullable
    private final String verboseName;
    @Nullable
    private final String measureUnit;
    @NonNull
    private final ValueType valueType;
    @NonNull
    private final FilterType filterType;
    private final boolean usedInFilter;
    @NonNull
    private final LinkedHashMap<String, String> filterChoices;
    @NonNull
    private final LinkedHashMap<String, String> minFilterChoices;
    @NonNull
    private final LinkedHashMap<String, String> maxFilterChoices;

    public AdAttributeDescription(@NonNull final JSONObject json) {
        name = json.optString("name", "");
        verboseName = optString(json, "verbose_name");
        measureUnit = optString(json, "measure_unit");
        valueType = ValueType.Companion.getType(json.optInt("value_type", ValueType.STRING.getTypeId()));
        filterType = FilterType.Companion.getType(json.optInt("filter_type", FilterType.INPUT.getTypeId()), valueType);
        usedInFilter = json.optBoolean("in_filter", true);
        filterChoices = readChoices(json.opt("choices"));
        LinkedHashMap<String, String> min = readChoices(json.opt("min_choices"));
        LinkedHashMap<String, String> max = readChoices(json.opt("max_choices"));
        // Without own bound lists both ends of a range offer the attribute's choices.
        minFilterChoices = min.isEmpty() ? filterChoices : min;
        maxFilterChoices = max.isEmpty() ? filterChoices : max;
    }

    @NonNull
    public String getName() {
        return name;
    }

    /** The query name of the lower bound of a range, e.g. "rooms_min". */
    @NonNull
    public String getMinName() {
        return name + "_min";
    }

    /** The query name of the upper bound of a range, e.g. "rooms_max". */
    @NonNull
    public String getMaxName() {
        return name + "_max";
    }

    @Nullable
    public String getVerboseName() {
        return verboseName;
    }

    /** Same as getVerboseName, under the JSON key's spelling. */
    @Nullable
    public String getVerbose_name() {
        return verboseName;
    }

    @Nullable
    public String getMeasureUnit() {
        return measureUnit;
    }

    @NonNull
    public ValueType getValueType() {
        return valueType;
    }

    @NonNull
    public FilterType getFilterType() {
        return filterType;
    }

    public boolean isUsedInFilter() {
        return usedInFilter;
    }

    /** A point on the map rather than a typed value. */
    public boolean isGeoAttrDescription() {
        return valueType == ValueType.GEO;
    }

    /** Choice key to shown label, in the server's order; empty for typed values. */
    @NonNull
    public Map<String, String> getFilterChoices() {
        return filterChoices;
    }

    @NonNull
    public Map<String, String> getMinFilterChoices() {
        return minFilterChoices;
    }

    @NonNull
    public Map<String, String> getMaxFilterChoices() {
        return maxFilterChoices;
    }

    @Nullable
    private static String optString(final JSONObject json, final String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    @NonNull
    private static LinkedHashMap<String, String> readChoices(@Nullable final Object value) {
        LinkedHashMap<String, String> choices = new LinkedHashMap<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                choices.put(key, object.optString(key, ""));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                JSONArray pair = array.optJSONArray(i);
                if (pair != null && pair.length() >= 2) {
                    choices.put(pair.optString(0), pair.optString(1));
                }
            }
        }
        return choices;
    }

    @Override
    public String toString() {
        return name;
    }
}
