/*
 * Domain-level chat operations: suggestions looked up by an Int id, and sending a ChatScam
 * complaint.
 */
package tj.somon.somontj.model.repository.chat

import io.reactivex.Single
import tj.somon.somontj.model.BaseResponse
import tj.somon.somontj.model.chat.ChatScam
import tj.somon.somontj.model.chat.ChatSuggest

interface ChatRepository {

    fun getSuggestedList(id: Int): Single<List<ChatSuggest>>

    fun sendComplain(scam: ChatScam): Single<BaseResponse>
}
