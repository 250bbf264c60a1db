/*
 * Dagger subcomponent, bound to PaymentScope, that fills the injected fields of the payment
 * screens, with one inject overload per fragment or activity. It lists no modules of its own. A
 * parent component gets it through the nested Builder, whose build() takes no arguments.
 */
package tj.somon.somontj.di.payment

import dagger.Subcomponent

import tj.somon.somontj.presentation.pay.PublishAdvertFragment
import tj.somon.somontj.ui.payment.NewPaymentActivity
import tj.somon.somontj.ui.payment.PaymentsFragment
import tj.somon.somontj.ui.payment.instruction.QPayPaymentInstructionFragment
import tj.somon.somontj.ui.payment.main.PaymentMainFragment
import tj.somon.somontj.ui.payment.phone.PaymentCodeFragment
import tj.somon.somontj.ui.payment.phone.PaymentPhoneFragment

@PaymentScope
@Subcomponent
interface PaymentComponent {
    fun inject(fragment: PublishAdvertFragment)
    fun inject(fragment: PaymentsFragment)
    fun inject(fragment: QPayPaymentInstructionFragment)
    fun inject(fragment: PaymentMainFragment)
    fun inject(fragment: PaymentCodeFragment)
    fun inject(fragment: PaymentPhoneFragment)
    fun inject(activity: NewPaymentActivity)
    @Subcomponent.Builder
    interface Builder {
        fun build(): PaymentComponent
    }
}
