/*
 * Names the fields of the ad form, with NONE standing for no field at all.
 */
package tj.somon.somontj.model.advert;

public enum FieldKey {
    NONE,

    TITLE,
    DESC,
    PRICE,
    PHOTO,
    FLOOR_PLAN,
    VIRTUAL_TOUR,
    DELIVERY,
    YOUTUBE,
    FEATURE,
    CATEGORY,
    REFERENCE_NUMBER,
    ITEM_LINK,
    IMEI,
    PANORAMA,
    GEO
}
