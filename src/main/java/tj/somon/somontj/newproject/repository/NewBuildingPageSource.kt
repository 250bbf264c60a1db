/*
 * Base type for page-keyed paging sources with Int keys and Groupie items.
 */
package tj.somon.somontj.newproject.repository

import androidx.paging.PageKeyedDataSource
import com.xwray.groupie.Item

abstract class NewBuildingPageSource<T: Item<*>>: PageKeyedDataSource<Int, T>()
