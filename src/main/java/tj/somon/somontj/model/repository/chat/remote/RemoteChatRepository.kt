/*
 * Network-level chat contract that works in remote types; ChatRepositoryImpl maps them to and from
 * domain models.
 */
package tj.somon.somontj.model.repository.chat.remote

import io.reactivex.Single
import tj.somon.somontj.domain.remote.BaseResponseRemote
import tj.somon.somontj.model.data.server.response.ChatScamRemote
import tj.somon.somontj.model.data.server.response.ChatSuggestRemote

interface RemoteChatRepository {

    fun getSuggestedList(id: Int): Single<List<ChatSuggestRemote>>

    fun sendComplain(scam: ChatScamRemote): Single<BaseResponseRemote>
}
