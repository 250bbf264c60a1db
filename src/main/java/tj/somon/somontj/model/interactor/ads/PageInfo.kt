/*
 * Carries paging state: page size, a page fixed at 1, next-page text and loaded count.
 */
package tj.somon.somontj.model.interactor.ads

class PageInfo(val pageSize: Int) {

    val page: Int? = 1
    var nextPage: String = ""
    var loadedItemsCount: Int? = null
    private var shouldLoad: Boolean = true

    companion object
}
