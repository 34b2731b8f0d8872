/*
 * Posts error data to a fixed path relative to the client's base URL, returning the raw response
 * with its status.
 */
package sdk.pendo.io.network.interfaces;

import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;

public interface ErrorData {

    @POST("v2/devices/errorData")
    Observable<Response<ResponseBody>> send(@Body RequestBody request);
}
