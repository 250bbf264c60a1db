package tj.somon.somontj.model.advert;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import tj.somon.somontj.model.Suggested;

/**
 * The rubrics the server suggests for an ad's title and description.
 */
public class SuggestCategoryResponse {

    @SerializedName("titles")
    private List<String> titles;

    @SerializedName("rubrics")
    private List<Suggested> rubrics;

    public List<String> getTitles() {
        return titles != null ? titles : new ArrayList<>();
    }

    /** Never null: a response without rubrics gives an empty list. */
    public List<Suggested> getRubrics() {
        return rubrics != null ? rubrics : new ArrayList<>();
    }
}
