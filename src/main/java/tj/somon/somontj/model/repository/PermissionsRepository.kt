/*
 * Supplies user permissions: chat permissions are built locally with no network call, and category
 * permissions come from ApiService mapped to domain form.
 */
package tj.somon.somontj.model.repository

import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.domain.UserPermissionType
import tj.somon.somontj.domain.UserPermissions
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.retrofit.ApiService

class PermissionsRepository @Inject constructor(private val apiService: ApiService) {

    fun getChatPermissions(): Single<UserPermissions> {
        val permissions = UserPermissions()
        // Only userChat is set, to the SHOW_DATA permission, and all other fields keep their
        // UserPermissions defaults.
        permissions.userChat = UserPermissionType.SHOW_DATA.permission
        return Single.just(permissions)
    }

    fun getCategoryPermissions(id: Int): Single<UserPermissions> {
        return apiService.getCategoryPermissions(id)
                .map { it.toDomain() }
    }
}
