/*
 * Reports whether a string parses as a JSON object; empty input or any exception thrown while
 * parsing gives false.
 */
package app.json

import org.json.JSONObject

public abstract class JsonUtils {
    companion object Validator {
        fun isValidJson(jsonString: String): Boolean {
            return try {
                if (jsonString.isEmpty()) return false
                JSONObject(jsonString)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
