package sdk.pendo.io.network.interfaces;

import sdk.pendo.io.http.Body;
import sdk.pendo.io.http.POST;
import sdk.pendo.io.okhttp.RequestBody;
import sdk.pendo.io.okhttp.ResponseBody;
import sdk.pendo.io.reactivex.Observable;
import sdk.pendo.io.retrofit.Response;

public interface ErrorData {

    @POST("v2/devices/errorData")
    Observable<Response<ResponseBody>> send(@Body RequestBody request);
}
