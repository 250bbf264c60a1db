/*
 * Base paging DataSource factory with Int keys that produces Groupie items.
 */
package tj.somon.somontj.newproject.repository

import androidx.paging.DataSource
import com.xwray.groupie.Item

abstract class NewBuildingSourceFactory<T: Item<*>>: DataSource.Factory<Int, T>()
