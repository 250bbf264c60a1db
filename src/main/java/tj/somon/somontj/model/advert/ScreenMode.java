/*
 * Ad-editing screens, each tagged with an integer index. The indexes are not unique and do not
 * follow declaration order.
 */
package tj.somon.somontj.model.advert;

public enum ScreenMode {
	FEATURE(0),
	YOUTUBE(1),
	REF_LINK(9),
	CONTACT(2),
	TITLE_DESC(3),
	DESC(4),
	PRICE(5),
	PHOTO(6),
	PANORAMA(9),
	VIRTUAL_TOUR(7),
	DELIVERY(8),
	LOCATION(9);

	private int index;

	ScreenMode(final int aIndex) {
		index = aIndex;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Returns the first constant whose index matches. REF_LINK, PANORAMA and LOCATION all use 9,
	 * so valueOf(9) returns REF_LINK, and an unmatched index returns FEATURE.
	 */
	public static ScreenMode valueOf(int aIndex) {
		for (ScreenMode next : ScreenMode.values()) {
			if (next.index == aIndex) {
				return next;
			}
		}
		return ScreenMode.FEATURE;
	}
}
