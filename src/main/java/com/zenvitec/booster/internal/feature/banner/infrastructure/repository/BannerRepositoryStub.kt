/*
 * Serves a fixed pair of banners without any network call and never reads the user id it is given.
 * Every field value is produced by passing a string to Native.a, so the long strings shown here
 * are inputs to that call, not the banner text itself. The list is built each time fetchBanners
 * runs and emitted through Single.just, so subscribers get it at once with no error path.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import com.goggles.Native
import io.reactivex.Single

internal class BannerRepositoryStub : BannerRepository {
    override fun fetchBanners(userId: String): Single<List<Banner>> {
        // Both banners share their first six arguments and differ only in the last two. With two
        // entries the adapter sees more than one banner, so it switches to its endless, cycling
        // mode.
        return Single.just(
            listOf(
                Banner(
                    Native.a("0000239fc94a3ed388de44b96166ed71481a75f4"),
                    Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                    Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                    Native.a("0000241927a8753d6c80c761351be810d1a59310"),
                    Native.a("0000241a121fea52bf5537ff29a9cae7b8d4bafb"),
                    Native.a("0000241b43468b45456b57582c833b239b639370"),
                    Native.a("0000242a5d921c4c1c768e7108f10b88c11696a68d07404c02fe55dc7aa01281db28549b622f1882b6c89eff4c6372097ff41a3ea1f1ce967c287db0faeb2994dd1e6f07b501a47f7a2ed22b6eb3e8e62dd71aed08c46adcdd9e2093439e67ab687090a3ac2d21e2806aff6cf9374941436dd098f7dc65e21affab9dec4d64a98579af86bd0aa4b638054db1c51ff050171b2340ae091863e6880a54648a6954be0b7e84370d3bdee3411e147df86d7cb8014d7e0ca6428fbd09033beb0602dc9de7987e"),
                    Native.a("0000242b7bfb004fdef0a457c1d866bc4b8c4586")
                ),
                Banner(
                    Native.a("0000239fc94a3ed388de44b96166ed71481a75f4"),
                    Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                    Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                    Native.a("0000241927a8753d6c80c761351be810d1a59310"),
                    Native.a("0000241a121fea52bf5537ff29a9cae7b8d4bafb"),
                    Native.a("0000241b43468b45456b57582c833b239b639370"),
                    Native.a("0000242c5d921c4c1c768e7108f10b88c11696a68d07404c02fe55dc7aa01281db28549b622f1882b6c89eff4c6372097ff41a3e3dc64718a10f4eb11490bd57b7bab497eee932cfd41e2dc15522ccbac533ffc671fcfb015fb04ad570736b820c3da552"),
                    Native.a("0000242d0f983ca0ba8a4a6ef3e66189a39c5c11")
                )
            )
        )
    }
}
