/*
 * Declares the empty marker interface that the remote payment repository implements.
 */
package tj.somon.somontj.domain.payments.repository

interface PaymentRepository
