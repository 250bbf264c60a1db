/*
 * Declares an empty class with no members or annotations.
 */
package tj.somon.somontj.di.payment

class PaymentModule {
}
