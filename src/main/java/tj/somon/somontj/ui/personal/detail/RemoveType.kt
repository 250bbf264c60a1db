package tj.somon.somontj.ui.personal.detail

enum class RemoveType {
    TYPE_REMOVE, TYPE_HIDE;

    companion object {
        /**
         * Matches the exact enum name, case-sensitively, so "TYPE_HIDE" or any other string gives
         * false.
         */
        fun String.isRemoveType() = this == TYPE_REMOVE.name
    }
}
