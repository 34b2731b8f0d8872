/*
 * Posts an analytics request body to a URL chosen per call, wrapping the reply so its status and
 * body can be read.
 */
package sdk.pendo.io.network.interfaces;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;

public interface AnalyticsData {

    @POST
    Observable<Response<ResponseBody>> send(@Url String url, @Body RequestBody request);

}
