package tj.somon.somontj.ui.personal.detail

enum class RemoveType {
    TYPE_REMOVE, TYPE_HIDE;

    companion object {
        /**
         * Matches the exact enum name, case-sensitively, so "TYPE_HIDE" or any other string gives
         * false.
         */
        fun isRemoveType(type: String) = type == TYPE_REMOVE.name
    }
}
