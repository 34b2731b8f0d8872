package sdk.pendo.io.network.interfaces;

import retrofit2.http.GET;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;

/**
 * Fetches a signed access token from the server.
 */

public interface GetAuthToken {
    @GET("v2/devices/getAccessTokenSigned")
    Observable<Response<GetAuthTokenResponse>> getAccessTokenSigned();

    /**
     * Filled by the JSON converter; accessToken stays null if the field is absent.
     */
    class GetAuthTokenResponse {
        public String accessToken;
    }
}
