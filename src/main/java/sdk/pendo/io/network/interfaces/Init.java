package sdk.pendo.io.network.interfaces;

import sdk.pendo.io.http.GET;
import sdk.pendo.io.models.InitModel;
import sdk.pendo.io.reactivex.Observable;
import sdk.pendo.io.retrofit.Response;

public interface Init {

    @GET("v2/devices/init")
    Observable<Response<InitModel>> initSdk();
}
