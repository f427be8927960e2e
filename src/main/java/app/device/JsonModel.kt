/*
 * Base for models that round-trip through JSONObject and print as their JSON text.
 */
package app.device

import org.json.JSONObject

abstract class JsonModel {
    abstract fun toJson(): JSONObject
    abstract fun fromJson(json: JSONObject)

    final override fun toString(): String {
        return this.toJson().toString()
    }
}
