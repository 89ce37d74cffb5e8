/*
 * request runs post and parse on the io scheduler and delivers the result through MAIN. post
 * rewrites the host if the override is set, form-encodes the Params as UTF-8 and sends them with
 * 10 s timeouts. It reads the reply, or the error body for codes of 400 and above. An error
 * status, timeout or parse failure reaches the subscriber's onError on the main thread.
 */
package core.base.network.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.drabetro.ctmediacloud.base.Params;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Sends every CMS request: a form POST off the main thread, the answer parsed with fastjson and
 * handed to the subscriber on the main thread. The system property cms.server (for example
 * http://127.0.0.1:8090) takes the place of the CMS host the code names.
 */
public class HttpClient {

    public static final String CMS_HOST = "https://api.newsportal.example";
    private static final HttpClient instance = new HttpClient();
    /**
     * Each task is posted to the main looper, so subscriber callbacks can touch views.
     */
    private static final Scheduler MAIN = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    public static HttpClient getInstance() {
        return instance;
    }

    public <T> Subscription request(String url, Params params, Class<T> type, Subscriber<T> subscriber) {
        // The callable runs only on subscription, so each call sends one request.
        return Observable.fromCallable(() -> parse(post(url, params), type))
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN)
                .subscribe(subscriber);
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String body, Class<T> type) {
        // With String.class the raw body passes through unparsed; any other type is parsed by
        // fastjson.
        return type == String.class ? (T) body : JSON.parseObject(body, type);
    }

    private String post(String url, Params params) throws IOException {
        String server = System.getProperty("cms.server");
        // Only the prefix is swapped: CMS_HOST followed by "/a" becomes the property's value
        // followed by "/a".
        if (server != null && url.startsWith(CMS_HOST)) {
            url = server + url.substring(CMS_HOST.length());
        }
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                // The first pair gets no separator, so two entries give k1=v1&k2=v2.
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            // Error statuses make the body come from the error stream, which can be null; read
            // turns that into an empty string.
            String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (code >= 400) {
                // The server's error body becomes the exception message.
                throw new IOException(body);
            }
            return body;
        } finally {
            // Runs on success and on failure alike.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            // Stops when read returns -1 at end of stream. The buffer is never empty, so read
            // never returns 0 here.
            for (int n; (n = stream.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        }
    }
}
