/*
 * Gson TypeToken subclass capturing List<District>, so the generic type survives erasure.
 */
package tj.somon.somontj.model.data.room

import com.google.gson.reflect.TypeToken
import tj.somon.somontj.model.District

class DistrictListTypeToken internal constructor() : TypeToken<List<District>>()
