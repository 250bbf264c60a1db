/*
 * Maps lowercase status strings to progress stages.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

enum class NewBuildingProgressStatus(val status: String) {
    DONE("done"),
    DEVELOPMENT("development"),
    WAIT("wait");

    companion object {
        /**
         * Only an exact match counts: "wait" gives WAIT, while "WAIT" or null gives DONE.
         */
        fun getStatus(status: String?): NewBuildingProgressStatus =
            values().find { it.status == status } ?: DONE
    }
}
