/*
 * Gson model of a full project card: the project itself plus its list of blocks. Project is
 * lateinit, so reading it throws if the key was missing.
 */
package tj.somon.somontj.newproject.data.newbuilding.card

import com.google.gson.annotations.SerializedName
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingRemote

class NewBuildingCardRemote {
    @SerializedName("project")
    lateinit var project: NewBuildingRemote
        private set

    @SerializedName("items")
    var items: List<NewBuildingBlockRemote>? = null
        private set
}
