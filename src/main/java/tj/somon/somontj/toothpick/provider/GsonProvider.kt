/*
 * Builds a Gson that maps camelCase field names to snake_case JSON keys, for example userName to
 * user_name.
 */
package tj.somon.somontj.toothpick.provider

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import javax.inject.Inject
import javax.inject.Provider

class GsonProvider @Inject constructor(): Provider<Gson> {

    override fun get(): Gson {

        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }
}
