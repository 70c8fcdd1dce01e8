package app.obdedex.util.http;

import base.common.CommonUtils;

import cn.landelin.obdedex.InitApp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Map;

/**
 * The app's one OkHttp client. Every request carries the device uuid (header device-uuid), by
 * which the back end knows the signed-in user. When the system property obdedex.backend gives a
 * base URL (e.g. http://127.0.0.1:8080), every request goes to it, path and query kept; without
 * it requests go to the URLs as written.
 */
public class HttpClient {

    public static final String BACKEND_PROPERTY = "obdedex.backend";

    public static class HttpClientHolder {
        public static final HttpClient INSTANCE = new HttpClient();
    }

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HttpClient::route).build();

    public OkHttpClient getClient() {
        return client;
    }

    private static Response route(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder()
                .header("device-uuid", CommonUtils.getSpUtils().getString("KEY_DEVICE_UUID"));
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend != null) {
            HttpUrl base = HttpUrl.get(backend);
            builder.url(request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
        }
        return chain.proceed(builder.build());
    }

    /**
     * Posts the params as a form. The reply is read off the main thread, then the callback runs on
     * the main thread, so it may touch views.
     */
    public void post(String url, Map<String, String> params, final Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                InitApp.mainHandler.post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                Response read = response.newBuilder()
                        .body(ResponseBody.create(body.bytes(), body.contentType())).build();
                InitApp.mainHandler.post(() -> {
                    try {
                        callback.onResponse(call, read);
                    } catch (IOException e) {
                        callback.onFailure(call, e);
                    }
                });
            }
        });
    }
}
