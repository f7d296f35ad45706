/*
 * Turns one contract call into one network task and routes its answer back through IResponse.
 * execute checks the verifier's key, builds the token, headers and body, and wraps them in an
 * XrayRequest. It registers the task in a queue, keyed by tag, that the companion object shares
 * across all executors. The task's callback first unregisters the task, then onResponse maps the
 * answer. Contracts that share a tag are cancelled together, as every offerwall contract is with
 * "offerwall".
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.network.XrayMethod
import com.zenrovel.cashblock.business.data.behavior.basement.network.XrayRequest
import com.zenrovel.cashblock.business.data.behavior.basement.network.XrayResponse
import com.zenrovel.cashblock.business.data.behavior.basement.network.XrayTask
import com.zenrovel.cashblock.domain.basement.block.BlockActionType
import com.zenrovel.cashblock.domain.model.basement.entity.BlockDataBehaviorVerifier
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkHostType
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Runs one request of a contract: the URL is the host's base URL and path, the Authorization
 * header the verifier's token of tokenType (a token that cannot be made fails the request), params the query (GET, DELETE) or JSON body (POST,
 * PUT). A 2xx answer is mapped by a new responseClass; any other answer becomes a Failure, and a
 * session error status first goes to the verifier. Running requests are kept under tag so that
 * they can be cancelled.
 */
class BehaviorExecutor<T : BehaviorFactory>(
    context: Context,
    appId: String,
    private val tokenType: BlockNetworkTokenType,
    private val hostType: BlockNetworkHostType = BlockNetworkHostType.BLOCK,
    private val behaviorVerifier: BlockDataBehaviorVerifier,
    private val path: String,
    private val tag: String,
    private val method: Method,
    private val headers: Map<String, String>? = null,
    private val params: Map<String, Any?>? = null,
    private val responseClass: Class<T>,
    private val iResponse: IResponse<T>,
) {
    enum class Method { GET, POST, PUT, DELETE }

    /**
     * Status 0 marks a failure found before any request was sent (invalid key or token error);
     * otherwise it is the HTTP status of the answer.
     */
    class Failure(val statusCode: Int, val errorCode: String, val message: String) {
        override fun toString(): String = "Failure($statusCode, $errorCode, $message)"
    }

    /**
     * Every early return in execute and each branch of onResponse makes exactly one call here.
     */
    interface IResponse<T> {
        fun onSuccess(success: T)
        fun onFailure(failure: Failure)
    }

    fun execute() {
        if (!behaviorVerifier.isKeyValid) {
            iResponse.onFailure(Failure(0, ERROR_INVALID_KEY, "the block has no app id or app secret"))
            return
        }
        // A throwing token builder becomes an AUTHORIZATION failure with status 0, instead of an
        // exception reaching the caller.
        val authorization = runCatching { behaviorVerifier.createAccessToken(tokenType) }.getOrElse {
            iResponse.onFailure(Failure(0, ERROR_AUTHORIZATION, it.toString()))
            return
        }
        // The Authorization entry is put after the caller's headers, so it replaces any
        // Authorization header they passed.
        val requestHeaders = HashMap<String, String>().apply {
            headers?.let { putAll(it) }
            put(HEADER_AUTHORIZATION, authorization)
        }
        // Null values are dropped rather than sent: PostClick with deviceId null sends no deviceId
        // key at all. Null params give a null body.
        val requestBody = params?.let { values ->
            HashMap<String, Any>().apply { values.forEach { (key, value) -> if (value != null) put(key, value) } }
        }
        // XrayMethod.valueOf needs the same constant names as Method: POST maps to
        // XrayMethod.POST, whose code 1 goes into the request.
        val request = XrayRequest(tag, XrayMethod.valueOf(method.name).code, hostType.baseUrl + path, requestHeaders, requestBody)
        // lateinit lets the callback refer to the task it belongs to, which does not exist yet
        // when the lambda is written.
        lateinit var task: XrayTask
        task = XrayTask(request) { response ->
            dequeue(tag, task)
            onResponse(response)
        }
        // The task is registered before it starts, so a cancel can reach it while it runs and its
        // callback's dequeue has an entry to remove.
        enqueue(tag, task)
        task.execute()
    }

    private fun onResponse(response: XrayResponse) {
        when (response) {
            is XrayResponse.Success -> runCatching {
                // responseClass needs a no-argument constructor. A missing constructor or a
                // throwing mapper becomes a MAPPING failure carrying the answer's HTTP status. An
                // exception thrown in the caller's onSuccess is outside runCatching and is not
                // turned into a failure.
                responseClass.getDeclaredConstructor().newInstance().apply { mapper(response.body) }
            }.fold(
                onSuccess = { iResponse.onSuccess(it) },
                onFailure = { iResponse.onFailure(Failure(response.code, ERROR_MAPPING, it.toString())) },
            )

            is XrayResponse.Failure -> {
                // With no body the error code is empty, and an empty message falls back to the
                // response reason. For example, body message "" with reason "Unauthorized" gives
                // message "Unauthorized".
                val failure = Failure(
                    statusCode = response.code,
                    errorCode = response.body?.optString(KEY_ERROR_CODE).orEmpty(),
                    message = response.body?.optString(KEY_MESSAGE)?.takeIf { it.isNotEmpty() } ?: response.reason.orEmpty(),
                )
                // The verifier reacts to session statuses before the caller hears of the failure.
                // A status that BlockActionType.from does not recognize gives null and no action.
                when (BlockActionType.from(response.code)) {
                    BlockActionType.UNAUTHORIZED -> behaviorVerifier.actionUnauthorized()
                    BlockActionType.FORBIDDEN -> behaviorVerifier.actionForbidden()
                    BlockActionType.INSPECTION -> behaviorVerifier.actionInspection()
                    BlockActionType.SERVICE_CLOSED -> behaviorVerifier.actionServiceClosed()
                    null -> Unit
                }
                iResponse.onFailure(failure)
            }
        }
    }

    companion object {
        const val ERROR_INVALID_KEY = "INVALID_KEY"
        const val ERROR_AUTHORIZATION = "AUTHORIZATION"
        const val ERROR_MAPPING = "MAPPING"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val KEY_ERROR_CODE = "code"
        private const val KEY_MESSAGE = "message"

        /**
         * A plain HashMap shared by every executor, so every access goes through
         * synchronized(queue).
         */
        private val queue = HashMap<String, MutableList<XrayTask>>()

        private fun enqueue(tag: String, task: XrayTask) = synchronized(queue) {
            queue.getOrPut(tag) { mutableListOf() }.add(task)
        }

        private fun dequeue(tag: String, task: XrayTask) = synchronized(queue) {
            queue[tag]?.remove(task)
        }

        /**
         * Cancels every running request: none of them answers any more.
         */
        fun cancelToAllQueue(context: Context) {
            // The tasks are copied and the map cleared under the lock, then cancelled outside it,
            // so cancel never runs while the lock is held.
            val tasks = synchronized(queue) { queue.values.flatten().also { queue.clear() } }
            tasks.forEach { it.cancel() }
        }

        /**
         * Cancels the running requests of one tag.
         */
        fun cancelToQueue(context: Context, tag: String) {
            val tasks = synchronized(queue) { queue.remove(tag).orEmpty() }
            tasks.forEach { it.cancel() }
        }
    }
}
