package sdk.pendo.io.network.interfaces;

import sdk.pendo.io.gson.JsonObject;
import sdk.pendo.io.http.Body;
import sdk.pendo.io.http.GET;
import sdk.pendo.io.http.POST;
import sdk.pendo.io.okhttp.RequestBody;
import sdk.pendo.io.okhttp.ResponseBody;
import sdk.pendo.io.reactivex.Observable;
import sdk.pendo.io.retrofit.Response;

public interface SetupProcess {
    @GET("v2/devices/setup")
    Observable<Response<JsonObject>> getSetup();

    @POST("v2/devices/setup")
    Observable<Response<ResponseBody>> send(@Body RequestBody request);

    @POST("v2/devices/debugData")
    Observable<Response<ResponseBody>> sendDebugData(@Body RequestBody request);
}
