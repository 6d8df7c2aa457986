/*
 * Requests answer/config for a user, with an untyped Any result class, handing postAnswer the
 * callback.
 */
package unnamed


/**
 * 成语答题的配置
 */
class ConfigRequest(private val callback: ResultCallback4<Any?>) {

    fun request(userId: String?) =
        postAnswer("answer/config", Any::class.java, callback, "user_id" to userId)
}
