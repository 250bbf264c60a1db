package tj.somon.somontj.model.system.message

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide bus for user-facing messages: presenters send a SystemMessage, and the screen that is
 * in front (subscribed to notifier while resumed) shows it. Messages sent while nobody listens are
 * dropped. Open so the Toothpick-era notifier type can be the same object.
 */
open class SystemMessageNotifier {

    private val relay = PublishSubject.create<SystemMessage>().toSerialized()

    /** Emits each sent message on the sender's thread; it never completes or fails. */
    val notifier: Observable<SystemMessage> = relay.hide()

    fun send(message: SystemMessage) {
        relay.onNext(message)
    }
}
