/*
 * Serves fixed daily-reward responses in place of a remote API. Both interface methods ignore
 * their arguments and return a Single emitting a DailyRewardResponseDto that Gson parses from a
 * string field of this class. The fetch call uses encryptedPageJson, produced by Native.a when the
 * instance is constructed, and the attendance call uses the inline pageJson literal. Each call
 * parses its string again with a new Gson instance. Both fields are set during construction, so
 * they are ready before either method can run.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.test

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.DailyRewardApi
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.DailyRewardResponseDto
import com.goggles.Native
import com.google.gson.Gson
import io.reactivex.Single

/**
 * Implements DailyRewardApi without any network access, so code that depends on the interface can
 * run against fixed page data.
 */
internal class DailyRewardApiStub : DailyRewardApi {

    /**
     * Every argument is ignored, so any token, unit, user or app id yields the same response built
     * from encryptedPageJson.
     */
    override fun fetchDailyReward(
        authToken: String,
        unitId: String,
        userId: String,
        appId: String,
    ): Single<DailyRewardResponseDto> {
        return parseEncryptedReward()
    }

    /**
     * The token, unit id and rewardPath are ignored, so repeated attendance requests change
     * nothing and always return the already-attended state in pageJson.
     */
    override fun requestRewardAttendance(
        authToken: String,
        unitId: String,
        rewardPath: String,
    ): Single<DailyRewardResponseDto> {
        return parsePlainReward()
    }

    /**
     * Gson runs when this method is called, not on subscription, because Single.just takes a
     * finished value; a string Gson cannot parse throws here instead of reaching the Single's
     * onError.
     */
    private fun parseEncryptedReward(): Single<DailyRewardResponseDto> = Single.just(
        Gson().fromJson(encryptedPageJson, DailyRewardResponseDto::class.java)
    )

    /**
     * A new Gson and a new DTO are built on every call, so two calls never return the same DTO
     * instance.
     */
    private fun parsePlainReward(): Single<DailyRewardResponseDto> = Single.just(
        Gson().fromJson(pageJson, DailyRewardResponseDto::class.java)
    )

    // Response JSON decoded at runtime by the native string decoder
    private val encryptedPageJson =
        Native.a("0000295ebc55442b183302ceb43098a28d8447392b0797890d3f385536237ac1e06bd42c7e59925efa3ff0e5633e3fbb166a4a3019a8c01b5fa11fed9a4149c79796dc7353ce47b2ad077d837cda3bd9ca3c6ca97021f0dd1b1e5a2396832e0ebdb792dddb53d44ae95afd7e6ec268eafc18d40a022f3db7cff0e7d5accb068a90986181475463c772e2c6ad7d7624ea7fbcd43281209a7a729632a5086b5ae032910887338c868db8c7a35b070e7678f6f630eb14f68814509cd86aa3c5b7c4f4a474e132999e597da6b779ab85c72c7a146b94fd440bd29a3b59ebde37950ec65125255a274e94e6b0b69c04e8afc5c53f742d9cfe20e92ca43e92e3f5837597e36fdf91519b2330f906b0a93bb01204db1fd58cbb8a3e76a91914c14f33792a8483a2290bb1380cafdf480a4f5ce61dcd71290cdf4afa0f36e438dd10f284771c366d3a0f888e3a023660d2c9ee63c9a61ee24471da9540f5c7ea3b51be3f384b4da8a74c9ebe53a1ffaabcec054ae3548e7a96d37e399b4feec3ba31b0a26ef00e6637b7fa9eaaf96f0f45ef918d8da1f0842953eb8f298c95f6cda6a543c1cef40cd9e82a6918c902a9b51d7d7aaa13e30449ee222c5b19508d80aee35d1c243f448ec187e6a5d78f376acee5e54113da71cbc6e1c0a5461a3474dc1f82776bc8e2021162aba94cbc961c6572805069fa0f598462217cbb80062440b5cc74eb738e4e3403e806714e252ec8ecf3570ff44beb90d08f8525a7ddd7ac091dd5fba8943432db6b52a3c2481bc3621acb135a1a6b078332fe5d6fd816aa40abb5e401e70b0c08f37bb5934afed9149b9c1a5463f605e61a41650105f80e53cf94b6c721509fd92cd385372c6e924cc8db8c84377e69aa330de763bd0181d553be04e6f2844385539b5b0fc7f24145ea6850758653a11bed71738c4d6ff53cf70c98334548066bf2bd77b7fdaf18ed98577de1bfa8bf0d9c1e9af019ef2fe36f13fcf1adce37d6458f6fb41c08141d3c964eba966a1cc0cae9a882ef8cd68fb3e488ecd61277c77824caf8bede5e9c509e7a9e79dc980255d25b27ad2a8c91df003c53a2601fe63c4dec8943c5661716924cd81052577cb11b9d7bb456bbd00c91dec9aa281b281ca94fe8875a4eec27c93612e193696c8e816691636e3c5a464923195b9912f2af072e07ea0fc6e309332aeeb1a6b602cbcfbbc277ae2cbafc673dfbf6fa85e8734e09450ebefc2c8fb660f1d1da24a93036c757ee14df717f7befef54a6b0567bbecf75368c95b670f8a4837253950567b08923f93cdc22c828006f4dfe7381dfdc844c47e7ca1710ac715cc1f187ce259c95ba7bf941b1d74d14d8047bdbb41dad2ed04d5ad215ea5345130a6c8b3bb4a9e4a86c3e84a682b1e3c9ebfc3fdfc1eb09d87e37977bdc11fb37937145540442681ae8de8860c758f78e95746724ffcdda1a2b22e8f446b466510b8f34ad95168c2ac49376bd2d513ed848164712e25d5baefa20ac550734854492c067a4609082dc66f7aed956d6c8b49f29d51bf880efe4c0dccb480db441a5d596b1aca91424743a43d4a195daf8892ab7a4363398898f1482dc99a897e2c4934a2c2675b7aa57040570750c6288a368f8012797a3d912adb6e1d75c2af8ed40895ff7a96e691c426627905c99e8566066a1b4e00ee1e29aa836153d1e1cd38dc389473ec2eda8c27fddeb211637c15ba15a4286ab15d716baaa29c7240c0831075618b8c14b2fb3c4d7cb2d2d98d3a8866b4102ff9d0e8836f0dc0333bf94ce57aa70eb2c87f661b9a5389c3f0e343994d746aa134e817a1b0c00edfaee54a9396a43eb8cd80b979f6a886e7bce4d33b506f75046fb55588ce6ab13efd29202ded9bb6a574e5e8c78f8df5501fb150eb5e16bd95f2523befe2968286ebec9f09669e0a1ed0bcdf048adf5d02e00c5917dd8979151d2f5e24c1bd8e1748142df7e87c7e13443dd89b70f873c59b30e17f28295aaadf7923799af387864001015")

    /**
     * Sample page: 4 of 5 days attended, today already checked in, and a reward_point_amount of 2
     * that matches the 2P in the toast text; page_details_v2 is an empty object, and trimIndent
     * only strips the shared leading spaces, which Gson ignores anyway.
     */
    private val pageJson = """
    {
        "page_type": "daily_reward_a_01",
        "page_id": "52f3a1c6-ab9b-44ce-b87c-9456e1217148",
        "page_detail": {
            "attended_days": 4,
            "entry_description": "바텀시트 테스트 입니다~",
            "is_attended_today": true,
            "max_attendable_days": 5,
            "notice": [
                "[테스트] 체크인 이벤트는 매일 12:00AM 부터 다음날 11:59PM 까지 참여할 수 있습니다.",
                "모바일 기종 및 OS 환경에 따라 화면이 잘 보이지 않을 수 있습니다. 화면이 잘 보이지 않으면 OS를 업데이트해 주세요.",
                "출석체크에 참여했는데도 포인트를 받지 못했다면 메뉴에 [문의하기]를 통해 문의를 접수해 주세요.",
                "부정한 방법으로 포인트를 받은 사실이 확인되면, 당사에서 회원의 포인트 회수 또는 계정 이용 정지 등의 조치를 취할 수 있습니다.",
                "해당 이벤트는 당사 사정에 따라 고지 없이 변경 또는 종료될 수 있습니다."
            ],
            "reward_callback": "sdk/100000043/promotions/52f3a1c6-ab9b-44ce-b87c-9456e1217148/page/click/cGV0ZXIx?field=asset",
            "reward_point_amount": 2,
            "toast_message": "출석체크 완료! 2P 받았어요 🙌",
            "tooltip_message": "툴팁 테스트"
        },
        "page_details_v2": {}
    }
       """.trimIndent()
}
