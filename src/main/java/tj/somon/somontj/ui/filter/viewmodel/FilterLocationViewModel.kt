package tj.somon.somontj.ui.filter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tj.somon.somontj.retrofit.response.LocationArea
import tj.somon.somontj.ui.filter.AdFilter

class FilterLocationViewModel : ViewModel() {

    /**
     * Unset at start; observers get nothing until a position is set.
     */
    val defaultPosition = MutableLiveData<LocationArea>()
    var defaultRadius = 50000

    var filter: AdFilter = AdFilter.Builder().build()
    /**
     * Starts at CIRCLE_AREA, so new observers receive a mode at once.
     */
    val locationMode = MutableLiveData(LocationMode.CIRCLE_AREA)

    /**
     * Whether the map camera is currently moving
     */
    var isCameraInMove = false


    /**
     * Parameter to save last search point name
     */
    var lastPointName = ""
}
