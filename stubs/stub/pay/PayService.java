/*
 * Stand-in for the payment SDK that would take the user through the pay URL: nothing is charged.
 * It only asks the back end (stub.backend.BackendServer) for the order's state, which stays unpaid
 * unless a test marked the order paid there.
 */
package stub.pay;

import app.obdedex.util.http.HttpClient;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class PayService {

    private PayService() {
    }

    /** Returns true when the order behind the pay URL is paid. Call it off the main thread. */
    public static boolean pay(String payUrl) throws IOException {
        Request request = new Request.Builder().url(payUrl).build();
        try (Response response = HttpClient.HttpClientHolder.INSTANCE.getClient().newCall(request).execute()) {
            return response.body().string().contains("\"paid\":true");
        }
    }
}
