/*
 * Serves as the base for data sources that run behavior calls and turn each BehaviorResult into an
 * InteractDataResult for their callers. It builds a BehaviorContext from the Android context and
 * IBlockConfig. That context carries a verifier whose credential getters read the config on every
 * access and whose handlers post events on a shared InteractEventBus. The bus is created lazily
 * through InteractEventBus.instance on first use. Subclasses pass results to sendResponse, which
 * maps Success and Failure before calling back.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.basement.entity.BlockDataBehaviorVerifier

internal abstract class InteractDataContract(
    private val blockContext: Context,
    private val blockConfig: IBlockConfig,
) {

    /**
     * This is read once at construction, so a later change to blockSessionType is not seen here,
     * unlike in the verifier's getters.
     */
    val behaviorBlockServiceId: String = blockConfig.blockSessionType.value

    /**
     * Kotlin's default lazy mode is synchronized, so the bus is fetched only once even when first
     * used from several threads.
     */
    private val interactEventBusLazy: Lazy<InteractEventBus> = lazy(InteractEventBusInitializer())
    internal val interactEventBus: InteractEventBus
        get() = interactEventBusLazy.value

    private val blockDataBehaviorVerifier: BlockDataBehaviorVerifier = object : BlockDataBehaviorVerifier() {
        override val appId: String get() = blockConfig.appId
        override val appSecret: String get() = blockConfig.appSecret
        override val sessionType: BlockSessionType get() = blockConfig.blockSessionType
        override val token: String get() = blockConfig.accessToken
        override val metaData: String get() = blockConfig.metaData

        override fun actionForbidden() = interactEventBus.postForbidden()

        override fun actionInspection() = interactEventBus.postInspection()

        // For service-closed and unauthorized, the session is cleared and the event is posted from
        // the clearBlockSession callback, whereas forbidden and inspection post at once and keep
        // the session.
        override fun actionServiceClosed() = blockConfig.clearBlockSession { interactEventBus.postServiceClosed() }

        override fun actionUnauthorized() = blockConfig.clearBlockSession { interactEventBus.postUnauthorized() }
    }

    private inner class InteractEventBusInitializer : () -> InteractEventBus {
        override fun invoke(): InteractEventBus = InteractEventBus.instance(context = blockContext)
    }

    /**
     * A new BehaviorContext is built on every read, but each one shares the same verifier
     * instance.
     */
    val behaviorContext: BehaviorContext
        get() = BehaviorContext(
            context = blockContext,
            appId = blockConfig.appId,
            behaviorVerifier = blockDataBehaviorVerifier,
        )

    /**
     * Status, error code and message are copied across, and because T and R are independent, a
     * failure can be retyped to any result type.
     */
    fun <T, R> sendFailure(failure: BehaviorResult.Failure<R>): InteractDataResult.Failure<T> {
        return InteractDataResult.postFailure(
            status = failure.statusCode,
            error = failure.errorCode,
            message = failure.message
        )
    }

    fun <T> sendResponse(result: BehaviorResult<T>, callback: (result: InteractDataResult<T>) -> Unit) {
        // A result that is neither Success nor Failure is dropped, and callback is not called.
        when (result) {
            is BehaviorResult.Success -> {
                callback(sendSuccess(result))
            }

            is BehaviorResult.Failure -> {
                callback(sendFailure(result))
            }

            else -> {}
        }
    }

    /**
     * The JvmName keeps this extension from clashing with the member sendResponse, because both
     * compile to the same JVM parameter list.
     */
    @JvmName("sendResultResponse")
    fun <T> BehaviorResult<T>.sendResponse(callback: (result: InteractDataResult<T>) -> Unit) = sendResponse(this, callback)

    /**
     * Unwraps the behavior success's contract into a new InteractDataResult.Success.
     */
    fun <T> sendSuccess(success: BehaviorResult.Success<T>): InteractDataResult.Success<T> {
        return InteractDataResult.postSuccess(success = success.contract)
    }
}
