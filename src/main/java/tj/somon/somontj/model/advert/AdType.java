/*
 * Serializable model of an ad type that holds an id, a title and a raw slug string, and turns the
 * slug into a Slug constant only when it is read.
 */
package tj.somon.somontj.model.advert;

import java.io.Serializable;

import tj.somon.somontj.R;
import tj.somon.somontj.model.system.ResourceManager;

public class AdType implements Serializable {
	private int id;
	private String title;
    private String slug;

	public AdType() {
	}

	public AdType(final int aId, final String aTitle, final String aSlug) {
		id = aId;
		title = aTitle;
		slug = aSlug;
	}

	/**
	 * Builds the all-categories entry with id -1 and the ALL_CATEGORIES slug. The title is read
	 * from string resources each time this is called.
	 */
	public static AdType createAllCategoriesType(ResourceManager aResources) {
		AdType adType = new AdType();
		adType.id = -1;
		adType.slug = Slug.ALL_CATEGORIES.getSlug();
		adType.title = aResources.getString(R.string.rubric_all_categories);
		return adType;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Slug getSlug() {
		return Slug.getSlugByValue(slug);
	}
}
