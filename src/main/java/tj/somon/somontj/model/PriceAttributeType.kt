package tj.somon.somontj.model

/**
 * Negotiable is the only case whose hint is chosen by the caller. The other cases fix theirs.
 */
sealed class PriceAttributeType(val hint: Int, val isChecked: Boolean) {

    class Free(isChecked: Boolean) : PriceAttributeType(2132017267, isChecked)
    class From(isChecked: Boolean) : PriceAttributeType(2132017673, isChecked)
    class Negotiable(isChecked: Boolean, hint: Int) : PriceAttributeType(hint, isChecked)
    class Exchange(isChecked: Boolean) : PriceAttributeType(2132017152, isChecked)
}
