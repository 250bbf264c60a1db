package tj.somon.somontj.model.advert;

import java.util.ArrayList;
import java.util.List;

import tj.somon.somontj.domain.MappersKt;
import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.data.server.response.SuggestCategoryRemote;
import tj.somon.somontj.model.data.server.response.SuggestedRemote;

/**
 * The rubrics the server suggests for an ad's title and description.
 */
public class SuggestCategoryResponse {

    private final List<String> titles = new ArrayList<>();

    private final List<Suggested> rubrics = new ArrayList<>();

    public SuggestCategoryResponse(final SuggestCategoryRemote remote) {
        if (remote.getTitles() != null) {
            titles.addAll(remote.getTitles());
        }
        if (remote.getRubrics() != null) {
            for (SuggestedRemote rubric : remote.getRubrics()) {
                rubrics.add(MappersKt.toDomain(rubric));
            }
        }
    }

    public List<String> getTitles() {
        return titles;
    }

    /** Never null: a response without rubrics gives an empty list. */
    public List<Suggested> getRubrics() {
        return rubrics;
    }
}
