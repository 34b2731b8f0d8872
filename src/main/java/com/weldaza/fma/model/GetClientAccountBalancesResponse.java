package com.weldaza.fma.model;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's client and its account balance, as the client API returns them.
 */
public class GetClientAccountBalancesResponse {

    @SerializedName("Client")
    @Nullable
    private ClientAccountBalance client;

    @Nullable
    public ClientAccountBalance getClient() {
        return client;
    }

    public static class ClientAccountBalance {

        @SerializedName("AccountBalance")
        @Nullable
        private Double accountBalance;

        @Nullable
        public Double getAccountBalance() {
            return accountBalance;
        }
    }
}
