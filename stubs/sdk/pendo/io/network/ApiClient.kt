// Stand-in for Pendo's SDK network client (Pendo's SDK is not served here): starts the device's session with the
// Pendo server (init, device registration, a signed access token that signs the later calls), fetches the device
// setup, sends the SDK's setup data and uploads the saved crash log, through the Retrofit interfaces of
// sdk.pendo.io.network.interfaces (OkHttp, Gson, RxJava). The server's URL is given by init().
package sdk.pendo.io.network

import com.google.gson.JsonObject
import java.io.File
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import sdk.pendo.io.network.interfaces.ErrorData
import sdk.pendo.io.network.interfaces.GetAuthToken
import sdk.pendo.io.network.interfaces.Init
import sdk.pendo.io.network.interfaces.RegisterDevice
import sdk.pendo.io.network.interfaces.SetupProcess

class ApiClient private constructor(serverUrl: HttpUrl) {

    @Volatile
    private var accessToken: String? = null

    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = accessToken ?: return@addInterceptor chain.proceed(chain.request())
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(serverUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    /** Inits the SDK with the server, registers the device and gets the access token that signs the later calls. */
    fun startSession(packageName: String) {
        retrofit.create(Init::class.java).initSdk().blockingFirst().successBody()
        val device = JSONObject().put("packageName", packageName).toString().toRequestBody(JSON)
        retrofit.create(RegisterDevice::class.java).registerDevice(device).blockingFirst().successBody()
        accessToken = retrofit.create(GetAuthToken::class.java).getAccessTokenSigned().blockingFirst().successBody().accessToken
    }

    /** The device's setup: its init actions and other actions. */
    fun getSetup(): JsonObject = retrofit.create(SetupProcess::class.java).getSetup().blockingFirst().successBody()

    /** Posts [json] as setup data, or as debug data; fails when the server refuses it. */
    fun send(json: JSONObject, isInitActions: Boolean, isDebugData: Boolean, isRetry: Boolean) {
        val setupProcess = retrofit.create(SetupProcess::class.java)
        val body = json.toString().toRequestBody(JSON)
        (if (isDebugData) setupProcess.sendDebugData(body) else setupProcess.send(body)).blockingFirst().successBody().close()
    }

    /** Uploads the crash log at [path], if there is one, and deletes it once the server has it. */
    fun uploadCrashLog(path: String) {
        val log = File(path).takeIf { it.exists() } ?: return
        val response = retrofit.create(ErrorData::class.java).send(log.readText().toRequestBody(TEXT)).blockingFirst()
        if (response.isSuccessful) log.delete()
    }

    /** The answer's body; fails when the server refused the call. */
    private fun <T> Response<T>.successBody(): T {
        check(isSuccessful) { "The Pendo server refused ${raw().request.url.encodedPath}: ${code()}" }
        return body()!!
    }

    companion object {
        private val JSON = "application/json".toMediaType()
        private val TEXT = "text/plain".toMediaType()
        private var instance: ApiClient? = null

        @JvmStatic
        fun init(serverUrl: HttpUrl) {
            instance = ApiClient(serverUrl)
        }

        @JvmStatic
        fun getInstance(): ApiClient = checkNotNull(instance) { "Pendo's server is not set" }
    }
}
