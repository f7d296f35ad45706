/*
 * Requests a unit's CustomPreviewMessageConfig through CustomPreviewMessageHttpClient with
 * Retrofit and reports the outcome to an OnFetchedListener asynchronously. This source is
 * fetch-only: load, save and delete always throw. The local config source in this document
 * supports only those three calls.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.remote

import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import com.goggles.Native
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomPreviewMessageConfigRemoteDataSource @Inject constructor(
    private val customPreviewMessageHttpClient: CustomPreviewMessageHttpClient
) : CustomPreviewMessageConfigDataSource {

    override fun fetchConfig(
        unitId: String,
        onUpdatedListener: CustomPreviewMessageConfigDataSource.OnFetchedListener
    ) {
        // enqueue returns at once, so fetchConfig finishes before either listener method runs.
        customPreviewMessageHttpClient.fetchConfig(unitId).enqueue(object : Callback<CustomPreviewMessageConfig> {
            override fun onFailure(
                call: Call<CustomPreviewMessageConfig>,
                t: Throwable
            ) {
                // Transport failures, such as no connection, reach the listener as onFail, and the
                // Throwable is not passed on.
                onUpdatedListener.onFail()
            }

            override fun onResponse(
                call: Call<CustomPreviewMessageConfig>,
                response: Response<CustomPreviewMessageConfig>
            ) {
                // Only a request that never gets a response calls onFail. Any HTTP reply,
                // including an error status such as 404 or 500, goes to onSuccess.
                if (response.isSuccessful) {
                    // body() may be null even on a successful response, so onSuccess must accept
                    // null.
                    onUpdatedListener.onSuccess(response.body())
                } else {
                    // An error status is reported as success with no config, not as a failure.
                    onUpdatedListener.onSuccess(null)
                }
            }
        })
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        // Reading a stored config is not supported by this source and always throws.
        throw IllegalStateException(Native.a("00002f0aa7e3abbeb956722d10c058c07234c2e14b0983c9abb1fce7cb712977a5aac366"))
    }

    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig) {
        // Saving is not supported by this source and always throws.
        throw IllegalStateException(Native.a("00002f1482d863e71fc5e9bef9b0ff3107a0bc484f4839d652b6679d8bb7451aceb80cb8"))
    }

    override fun deleteConfig() {
        // Deleting is not supported by this source and always throws.
        throw IllegalStateException(Native.a("00002f136679f694e040cccfb595cff2ddb18a78f88f36f2fe0c9e8e213cd36ef0b9f11e"))
    }
}
