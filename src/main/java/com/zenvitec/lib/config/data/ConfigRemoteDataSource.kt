/*
 * Fetches a unit's full config from the backend through ConfigServiceApi and maps the returned
 * V1Config list into a Config with ConfigMapper. The fetch is wrapped in a ConcurrentOneWorker
 * built by the injected constructor, and results are delivered on the injected scheduler. Only
 * getAllConfig works; the single-key read and the write both throw a RuntimeException.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.data.worker.ConcurrentOneWorker
import com.zenvitec.lib.config.data.worker.DefaultWorker
import com.zenvitec.lib.config.domain.model.Config
import com.zenvitec.lib.config.domain.model.ConfigRequest
import com.goggles.Native
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

/**
 * Private backend 에서 가져오는 config REST API 기반 remote 데이터 소스 구현체.
 */
class ConfigRemoteDataSource internal constructor(
        private val scheduler: Scheduler,
        private val worker: DefaultWorker<Config>
) : ConfigDataSource {

    /**
     * Builds the worker from configRequest, so appId, unitId and ifa are fixed when this object is
     * injected.
     */
    @Inject
    constructor(
            configServiceApi: ConfigServiceApi,
            scheduler: Scheduler,
            configRequest: ConfigRequest,
            mapper: ConfigMapper
    ) : this(
            scheduler = scheduler,
            worker = ConcurrentOneWorker {
                BuzzLog.d(TAG, Native.a("000037ad1f82f03d68af47dac75979c34e7e3e3555fb5bfb490eebfe9d24be55a169ee8b9503697c24ecc94cb4974628fb66334c") +
                        configRequest.appId +
                        Native.a("00003798af9475bba5580e28b2dfb223c9218989") +
                        configRequest.unitId)
                // Called synchronously inside the worker. Its configs list goes to the mapper,
                // where a repeated key keeps the later value.
                configServiceApi.listConfigs(
                        configRequest.appId,
                        configRequest.unitId,
                        configRequest.ifa
                ).configs.let {
                    mapper.transform(
                            configs = it
                    )
                }
            }
    )

    override fun getAllConfig(unitId: String): Single<Config> {
        // observeOn changes only the thread that receives the Config, while the network call runs
        // wherever the worker runs it.
        return worker.run().observeOn(scheduler)
    }

    override fun getValue(unitId: String, key: String): String? {
        throw RuntimeException(Native.a("000037b50fe00725fa83a1727d057795aaa6b88ce28349966583be497d760574c73fb83a93021d757b7b0264947b40b42cfdc23eb46efb0734b73f3f46f63ae95407b12533e7908b797e87e25f9360135d22b7d5"))
    }

    override fun updateConfig(unitId: String, config: Config) {
        throw RuntimeException(Native.a("000037b6756e63a78b709d99d4239ccabc8c6f240784a844d4903f5380262a919544f4bc0ba4d5f9cb67240dfd0f7a61d106b5c321c4010f27995f9cb4a47a2008fdf6f2"))
    }
    companion object{
        private val TAG = Native.a("000037ae894f8d5be839c661952d394a8341e6419c8edd258774fa23db033013bf05805d")
    }
}
