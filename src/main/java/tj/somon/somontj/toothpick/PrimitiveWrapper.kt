/*
 * Holds one value of any type in a data class, so equality and hashing follow that value.
 */
package tj.somon.somontj.toothpick

data class PrimitiveWrapper<T>(val value: T)
