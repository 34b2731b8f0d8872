/*
 * Fetches the SDK init model from the device init endpoint, keeping the HTTP status.
 */
package sdk.pendo.io.network.interfaces;

import retrofit2.http.GET;
import sdk.pendo.io.models.InitModel;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;

public interface Init {

    @GET("v2/devices/init")
    Observable<Response<InitModel>> initSdk();
}
