/*
 * Maps server filter ids or keys to filter kinds, with INPUT as the fallback when nothing matches.
 */
package tj.somon.somontj.model.system

enum class FilterType(val typeId: Int, val typeKey: String) {

    INPUT(0, ""),
    SINGLE_CHOICE(1, "select"),
    MULTIPLE_CHOICE(2, "multiselect"),
    RANGE(3, "text_range"),
    OPTIONS_RANGE(3, "choice_range"),

    FILTER(10, "filter");

    companion object {

        fun getType(typeId: Int, valueType: ValueType): FilterType {
            var type = values().find { filterType -> typeId == filterType.typeId } ?: INPUT
            // RANGE and OPTIONS_RANGE share id 3, and find returns the first match in declaration
            // order, which is RANGE. The value type then decides the kind: for example, id 3 with
            // SINGLE_CHOICE gives OPTIONS_RANGE.
            if (type == RANGE || type == OPTIONS_RANGE) {
                type = when (valueType) {
                    ValueType.INTEGER, ValueType.FLOAT, ValueType.STRING -> RANGE
                    else -> OPTIONS_RANGE
                }
            }
            return type
        }

        fun getType(key: String): FilterType = values().find { key == it.typeKey } ?: INPUT
    }
}
