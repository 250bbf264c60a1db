/*
 * Payment service value with id, name and slug. Only the slug has a getter, and the empty
 * constructor leaves the slug null.
 */
package tj.somon.somontj.domain.entity;

public class PayService {
    private int id;
    private String name;
    private String slug;
    public PayService() {
    }

    public PayService(final int aId, final String aName, final String aSlug) {
        id = aId;
        name = aName;
        slug = aSlug;
    }

    public String getSlug() {
        return slug;
    }
}
