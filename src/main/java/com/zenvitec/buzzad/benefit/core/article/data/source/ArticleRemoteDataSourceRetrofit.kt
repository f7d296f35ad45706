/*
 * Fetches articles over Retrofit. fetchArticles turns an ArticleRequest into a parameter map
 * through buildParams and calls the campaign API on the io scheduler. It delivers the reply on the
 * Android main thread, where ResponseMapper turns each ArticleResponse into an ArticleResult or an
 * error. The injected context, app id and Retrofit instance are read on every call.
 */
package com.zenvitec.buzzad.benefit.core.article.data.source

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResponse
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.core.network.CampaignServiceApi
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit

class ArticleRemoteDataSourceRetrofit @Inject constructor(
        private val context: Context,
        private val appId: String,
        private val retrofit: Retrofit
) : ArticleDataSource {

    companion object

    /**
     * Null and empty lists both give null, so categories never receives an empty string; otherwise
     * each category's string form is joined with one separator.
     */
    private fun joinCategories(articleCategories: List<ArticleCategory>?): String? {
        if (articleCategories.isNullOrEmpty()) {
            return null
        }
        return TextUtils.join(Native.a("00002a39afddc84c3bdbc281b12fa4c21a94982b"), articleCategories)
    }

    private fun buildParams(articleRequest: ArticleRequest): Map<String, String> {
        val builder = ParamsBuilder(context)

        // Only anonymous requests get the anonymous parameter and a debug log line; other requests
        // omit the key.
        if (articleRequest.anonymous) {
            builder.add(ParamsBuilder.Key.Anonymous, Native.a("00002a0c84c668f8412fdd9d7ecbec534552372f"))
            BuzzLog.d(Native.a("00002a93948a0cb611fdfb8709c1b3069f3d6263"), Native.a("00002a9442bca9ba1ce3f5609c58e80017ae5a3a8317be0792a8a6e19d01dccdcb1f2fa5"))
        }

        // Size is sent as its decimal string, so 10 becomes "10". Categories, user profile and
        // query key may be null here.
        return builder
                .add(ParamsBuilder.Key.OsVersion)
                .add(ParamsBuilder.Key.UserAgent)
                .add(ParamsBuilder.Key.AppId, appId)
                .add(ParamsBuilder.Key.UnitId, articleRequest.unitId)
                .add(ParamsBuilder.Key.SdkVersion)
                .add(ParamsBuilder.Key.AppVersionCode)
                .add(ParamsBuilder.Key.AppVersionName)
                .add(ParamsBuilder.Key.Locale)
                .add(ParamsBuilder.Key.TimeZone)
                .add(ParamsBuilder.Key.DeviceName)
                .add(ParamsBuilder.Key.PlaceType, Native.a("00002757c45a2e1f969eee7e712b62750ff38f90"))
                .add(ParamsBuilder.Key.Types, Native.a("00002a95c79fe376fcc74f49fc2cbcb195f21ae7"))
                .add(ParamsBuilder.Key.Size, articleRequest.size.toString())
                .categories(joinCategories(articleRequest.articleCategories))
                .userProfile(articleRequest.userProfile)
                .queryKey(articleRequest.queryKey)
                .compact()
                .build()
    }

    override fun fetchArticles(articleRequest: ArticleRequest): Single<ArticleResult> {
        // A new API proxy is built from the Retrofit instance on each call instead of being kept
        // in a field.
        val api = retrofit.create(CampaignServiceApi::class.java)
        // Because observeOn comes before flatMap, the response mapping also runs on the main
        // thread.
        return api.requestArticles(Native.a("00002a1043afb9c4fc2701a333fb748b8030b1e5"), buildParams(articleRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ResponseMapper())
    }

    // Emits the response's result, or a server error when the response carries none.
    private inner class ResponseMapper : Function<ArticleResponse, Single<out ArticleResult>> {
        override fun apply(response: ArticleResponse): Single<out ArticleResult> {
            // A missing result fails the Single even when message and code are set. A present
            // result is copied with its articles and query key, which may still be null.
            return Single.create<ArticleResult> { emitter ->
                val result = response.result
                if (result != null) {
                    emitter.onSuccess(ArticleResult(result.articles, result.queryKey))
                } else {
                    // tryOnError drops the error if the subscriber is already disposed instead of
                    // sending it to the global handler.
                    emitter.tryOnError(ApiException(ApiException.ErrorType.SERVER_ERROR))
                }
            }
        }
    }
}
