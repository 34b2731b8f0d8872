package sdk.pendo.io.network.interfaces;

import sdk.pendo.io.http.GET;
import sdk.pendo.io.reactivex.Observable;
import sdk.pendo.io.retrofit.Response;

/**
 * Fetches a signed access token from the server.
 */

public interface GetAuthToken {
    @GET("v2/devices/getAccessTokenSigned")
    Observable<Response<GetAuthTokenResponse>> getAccessTokenSigned();

    class GetAuthTokenResponse {
        public String accessToken;
    }
}
