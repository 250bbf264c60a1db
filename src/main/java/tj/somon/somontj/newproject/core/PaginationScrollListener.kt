/*
 * Calls loadMoreItems from the RecyclerView scroll callback once the last item is on screen, but
 * only if the subclass reports that no load is running and more pages remain. Subclasses supply
 * all three hooks, and the listener keeps no paging state of its own.
 */
package tj.somon.somontj.newproject.core

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean

    protected abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        if (!isLoading() && !isLastPage()) {
            // Example: 5 visible rows starting at position 15 of 20 items gives 20 >= 20, so a
            // load starts. Requiring position >= 1 means no load starts while the first row is
            // still at the top.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                firstVisibleItemPosition >= 1
            ) {
                loadMoreItems()
            }
        }
    }
}
