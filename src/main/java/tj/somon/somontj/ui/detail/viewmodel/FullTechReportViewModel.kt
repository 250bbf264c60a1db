/*
 * Counts entries whose value is "passed" or "failed", ignoring case, and publishes the number
 * passed and the sum of both counts as LiveData.
 */
package tj.somon.somontj.ui.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tj.somon.somontj.model.ImeiInfoField

class FullTechReportViewModel : ViewModel() {

    val passedCount = MutableLiveData<Int>(0)
    val totalCount = MutableLiveData<Int>(0)

    fun setInfoList(list: List<ImeiInfoField>) {
        val failedCount = list.count { it.value.equals("failed", ignoreCase = true) }
        val passedCount = list.count { it.value.equals("passed", ignoreCase = true) }
        this.passedCount.value = passedCount
        // Entries with any other value are left out of both counts.
        totalCount.value = failedCount + passedCount
    }
}
