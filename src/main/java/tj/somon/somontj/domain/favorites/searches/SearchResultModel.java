/*
 * Holds a list of saved searches; the count is derived from the list rather than stored, so it is
 * 0 while the list is null.
 */
package tj.somon.somontj.domain.favorites.searches;

import java.util.List;

public class SearchResultModel {

    private List<SavedSearchModel> results;

    public int getCount() {
        return results == null ? 0 : results.size();
    }

    public List<SavedSearchModel> getResults() {
        return results;
    }

    public void setResults(List<SavedSearchModel> results) {
        this.results = results;
    }
}
