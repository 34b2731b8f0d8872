/*
 * Three calls on device endpoints: fetch the setup payload as a Gson object, post data back to the
 * same setup path, and post debug data, each keeping its HTTP response.
 */
package sdk.pendo.io.network.interfaces;

import com.google.gson.JsonObject;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;

public interface SetupProcess {
    @GET("v2/devices/setup")
    Observable<Response<JsonObject>> getSetup();

    @POST("v2/devices/setup")
    Observable<Response<ResponseBody>> send(@Body RequestBody request);

    @POST("v2/devices/debugData")
    Observable<Response<ResponseBody>> sendDebugData(@Body RequestBody request);
}
