/*
 * Declares an empty class with no state or behavior.
 */
package tj.somon.somontj.model.interactor.ads

class AdvertsResult {
}
