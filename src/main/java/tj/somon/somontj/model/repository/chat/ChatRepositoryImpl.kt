package tj.somon.somontj.model.repository.chat

import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.domain.toRemote
import tj.somon.somontj.model.BaseResponse
import tj.somon.somontj.model.chat.ChatScam
import tj.somon.somontj.model.chat.ChatSuggest
import tj.somon.somontj.model.repository.BaseRepository
import tj.somon.somontj.model.repository.chat.remote.RemoteChatRepository
import tj.somon.somontj.model.system.SchedulersProvider

class ChatRepositoryImpl @Inject constructor(
    schedulers: SchedulersProvider,
    private val remoteRepository: RemoteChatRepository
) : BaseRepository(schedulers), ChatRepository {

    override fun getSuggestedList(id: Int): Single<List<ChatSuggest>> {
        // Each remote item is converted separately, and an empty list stays empty.
        return applySchedulers(
            remoteRepository.getSuggestedList(id)
                .map { list -> list.map { it.toDomain() } }
        )
    }

    override fun sendComplain(scam: ChatScam): Single<BaseResponse> {
        return applySchedulers(
            remoteRepository.sendComplain(scam.toRemote())
                .map { response -> response.toDomain() }
        )
    }
}
