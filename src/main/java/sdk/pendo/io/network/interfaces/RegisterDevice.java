/*
 * Registers a device by posting a request body; the reply's body is parsed into an object carrying
 * the numeric registered id.
 */
package sdk.pendo.io.network.interfaces;

import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.RequestBody;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;

public interface RegisterDevice {

    @POST("v2/devices/register")
    Observable<Response<RegisterDeviceResponse>> registerDevice(@Body RequestBody request);

    class RegisterDeviceResponse {
        public int registeredId;
    }
}
