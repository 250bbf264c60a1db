/*
 * Forwards each chat call straight to ApiService with no mapping or scheduler. Threading is left
 * to the caller; in ChatRepositoryImpl, that is applySchedulers.
 */
package tj.somon.somontj.model.repository.chat.remote

import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.domain.remote.BaseResponseRemote
import tj.somon.somontj.model.data.server.response.ChatScamRemote
import tj.somon.somontj.model.data.server.response.ChatSuggestRemote
import tj.somon.somontj.retrofit.ApiService

class RemoteChatRepositoryImpl @Inject constructor(private val apiService: ApiService) : RemoteChatRepository {

    override fun getSuggestedList(id: Int): Single<List<ChatSuggestRemote>> =
        apiService.getChatSuggestedList(id)

    /**
     * The ChatScamRemote is sent as given, and the server reply is returned unchanged as
     * BaseResponseRemote.
     */
    override fun sendComplain(scam: ChatScamRemote): Single<BaseResponseRemote> =
        apiService.sendChatComplain(scam)

}
