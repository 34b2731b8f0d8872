package sdk.pendo.io.network.interfaces;

import sdk.pendo.io.http.Body;
import sdk.pendo.io.http.POST;
import sdk.pendo.io.okhttp.RequestBody;
import sdk.pendo.io.reactivex.Observable;
import sdk.pendo.io.retrofit.Response;

public interface RegisterDevice {

    @POST("v2/devices/register")
    Observable<Response<RegisterDeviceResponse>> registerDevice(@Body RequestBody request);

    class RegisterDeviceResponse {
        public int registeredId;
    }
}
