/*
 * Fetches claim options and sends claims about ads through ApiService, mapping each response to
 * domain types.
 */
package tj.somon.somontj.model.repository

import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.model.BaseResponse
import tj.somon.somontj.model.Claim
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.request.ClaimRequest

class ClaimRepository @Inject constructor(private val apiService: ApiService) {

    fun getClaims(): Single<List<Claim>> {
        return apiService.getClaims().map { list -> list.map { it.toDomain() }  }
    }

    fun sendClaim(adId: Int, reason: String, claim: Claim): Single<BaseResponse> {
        // Only the claim's slug and the reason text go into the request body, and the ad id is
        // passed separately.
        return apiService.sendClaim(adId, ClaimRequest(reason, claim.slug))
                .map { it.toDomain() }
    }

}
