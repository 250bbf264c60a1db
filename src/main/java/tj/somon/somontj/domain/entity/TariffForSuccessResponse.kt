package tj.somon.somontj.domain.entity

import com.google.gson.annotations.SerializedName

import tj.somon.somontj.domain.remote.WaitingTransactionPublish

/**
 * Tariffs offered on the "ad published" screen, with the payments still waiting for confirmation.
 */
data class TariffForSuccessResponse(
    @SerializedName("tariffs")
    val tariffs: List<TariffEntity> = emptyList(),

    @SerializedName("waiting_transactions")
    val waitingTransactions: List<WaitingTransactionPublish> = emptyList()
)
