package com.zenrovel.cashblock

import android.content.Context
import android.os.Looper
import com.zenrovel.cashblock.business.usecase.session.PrismFactory
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkHostType
import java.net.InetAddress
import javax.net.ssl.HttpsURLConnection
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.robolectric.Shadows.shadowOf

/**
 * The blocks' servers on loopback for tests: an HTTPS MockWebServer that every
 * BlockNetworkHostType points at, a signed-in session, and a wait for an answer on the main looper.
 */
internal object BlockTestServer {
    private val loopback = InetAddress.getByName("localhost")
    private val certificate = HeldCertificate.Builder()
        .addSubjectAlternativeName("localhost")
        .addSubjectAlternativeName(loopback.canonicalHostName)
        .build()
    private val serverCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
    private val clientCertificates = HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()

    fun start(vararg responses: MockResponse): MockWebServer {
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCertificates.sslSocketFactory())
        return MockWebServer().apply {
            useHttps(serverCertificates.sslSocketFactory(), false)
            responses.forEach { enqueue(it) }
            start(loopback, 0)
            BlockNetworkHostType.values().forEach { it.baseUrl = url("/").toString() }
        }
    }

    fun json(body: Any, code: Int = 200): MockResponse = MockResponse().setResponseCode(code).setBody(body.toString())

    /**
     * The session storage of type, signed in with app key "app"/"secret" and token "token".
     */
    fun session(context: Context, type: BlockSessionType = BlockSessionType.ADCASH): PrismFactory.BaseSessionStorage =
        PrismFactory.retrieve(context, type).apply {
            update(blockAppId = "app", blockAppSecret = "secret", blockAccessToken = "token", blockUserId = "user")
        }

    /**
     * Starts call and runs the main looper until it answers.
     */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val answers = mutableListOf<T>()
        call { answers += it }
        val end = System.currentTimeMillis() + 10_000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        check(answers.size == 1) { "answers: $answers" }
        return answers[0]
    }
}
