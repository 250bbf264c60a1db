/*
 * Declares an empty class with no members, state or behavior.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

class NewBuildingCardAmenitiesFeatureBlockItemKt
