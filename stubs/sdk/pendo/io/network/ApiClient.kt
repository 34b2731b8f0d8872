// Stand-in for Pendo's SDK network client (Pendo's SDK is not served here): sends the SDK's setup data and
// uploads the saved crash log to the Pendo server, through the Retrofit interfaces of
// sdk.pendo.io.network.interfaces (OkHttp, Gson, RxJava). The server's URL is given by init().
package sdk.pendo.io.network

import java.io.File
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import sdk.pendo.io.network.interfaces.ErrorData
import sdk.pendo.io.network.interfaces.SetupProcess

class ApiClient private constructor(serverUrl: HttpUrl) {

    private val retrofit = Retrofit.Builder()
        .baseUrl(serverUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    /** Posts [json] as setup data, or as debug data; fails when the server refuses it. */
    fun send(json: JSONObject, isInitActions: Boolean, isDebugData: Boolean, isRetry: Boolean) {
        val setupProcess = retrofit.create(SetupProcess::class.java)
        val body = json.toString().toRequestBody(JSON)
        val response = (if (isDebugData) setupProcess.sendDebugData(body) else setupProcess.send(body)).blockingFirst()
        check(response.isSuccessful) { "The Pendo server refused the data: ${response.code()}" }
    }

    /** Uploads the crash log at [path], if there is one, and deletes it once the server has it. */
    fun uploadCrashLog(path: String) {
        val log = File(path).takeIf { it.exists() } ?: return
        val response = retrofit.create(ErrorData::class.java).send(log.readText().toRequestBody(TEXT)).blockingFirst()
        if (response.isSuccessful) log.delete()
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
