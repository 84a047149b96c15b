package api;

import app.http.CheckResponse;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP access for the hand-written client MiteNoApi (and through it the sync queue and the
 * make/model look-up): JSON bodies sent on the app's authenticated OkHttp client (HttpModule),
 * which adds the token, signs in again on a 401 and honours the backend setting.
 */
public class ApiClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client;

    public ApiClient(OkHttpClient client) {
        this.client = client;
    }

    // Answers the caller closes: the sync queue and the make/model look-up.

    /**
     * POSTs a JSON body. isDemo marks data of the demo account, which the sync queue already
     * filters out before sending; it does not change the request.
     */
    public Response post(String url, String json, boolean isDemo) throws IOException {
        return execute(new Request.Builder().url(url).post(body(json)).build());
    }

    public Response put(String url, String json) throws IOException {
        return execute(new Request.Builder().url(url).put(body(json)).build());
    }

    public Response delete(String url, String json) throws IOException {
        return execute(new Request.Builder().url(url).delete(body(json)).build());
    }

    /** POSTs a JSON body; a network failure is thrown unchecked, for callers without a throws clause. */
    public Response executePost(String url, String json) {
        try {
            return post(url, json, false);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Answers read at once (CheckResponse), whatever their status: MiteNoApi checks them.

    /**
     * GETs url; a non-empty query ("fv=1.2", "order=score DESC") is added to it, its values
     * encoded.
     */
    public CheckResponse request(String url, String query) {
        return check(new Request.Builder().url(withQuery(url, query)).get().build());
    }

    /** GETs url when json is empty, otherwise POSTs it. */
    public CheckResponse call(String url, String json) {
        if (json == null || json.isEmpty()) {
            return request(url, null);
        }
        return postUnchecked(url, json);
    }

    /** POSTs a JSON body; the flag is the caller's and does not change the request. */
    public CheckResponse postWithFlag(String url, String json, boolean fromSpecData) {
        return check(new Request.Builder().url(url).post(body(json)).build());
    }

    public CheckResponse postUnchecked(String url, String json) {
        return check(new Request.Builder().url(url).post(body(json)).build());
    }

    private static RequestBody body(String json) {
        return RequestBody.create(json == null ? "" : json, JSON);
    }

    private Response execute(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    private CheckResponse check(Request request) {
        try (Response response = execute(request)) {
            return new CheckResponse(response);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String withQuery(String url, String query) {
        if (query == null || query.isEmpty()) {
            return url;
        }
        StringBuilder out = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            String[] kv = pairs[i].split("=", 2);
            if (i > 0) out.append('&');
            out.append(URLEncoder.encode(kv[0], StandardCharsets.UTF_8));
            if (kv.length > 1) out.append('=').append(URLEncoder.encode(kv[1], StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return out.toString();
    }
}
