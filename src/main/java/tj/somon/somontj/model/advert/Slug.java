package tj.somon.somontj.model.advert;

import androidx.annotation.Nullable;

/**
 * The rubric types an ad is created in, by the slug the server gives them.
 */
public enum Slug {
    ALL_CATEGORIES("all-categories"),
    AUTO("auto"),
    REAL_ESTATE("real-estate"),
    JOBS("jobs"),
    SERVICES("services"),
    THINGS("things");

    private final String slug;

    Slug(final String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * The type with this slug. Unknown or missing slugs are taken as THINGS, the general type.
     */
    public static Slug getSlugByValue(@Nullable final String value) {
        for (Slug item : values()) {
            if (item.slug.equals(value)) {
                return item;
            }
        }
        return THINGS;
    }
}
