/*
 * Exercises CBImpl, OkHttpUtil and OkHttpData against an in-process MockWebServer. Each test
 * queues canned answers with enqueue and then reads what the app sent with takeRequest. Rec
 * records CBImpl's callbacks, and waitFor pumps the main looper until one arrives, because Service
 * posts its callbacks there. okHttpUtilRewritesByType checks how each type string reshapes the
 * request, and okHttpDataBuildsRequests checks the JSON, multipart and plain GET builders.
 */
package com.belsaren.doctor;

import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.http.ApiManager;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.OkHttpData;
import com.belsaren.doctor.http.OkHttpUtil;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** CBImpl, OkHttpUtil and OkHttpData against a MockWebServer. */
public class HttpHelpersTest extends AppTest {
    /**
     * JUnit creates a new instance for every test method, so each test gets its own mock server
     * and queue.
     */
    private final MockWebServer web = new MockWebServer();

    @Before
    public void startWeb() throws Exception {
        web.start();
        // Replaces the address AppTest's @Before just set, because JUnit runs the superclass
        // @Before first.
        System.setProperty("doctor.server", web.url("/").toString());
    }

    @After
    public void stopWeb() throws Exception {
        // Reset because Authorization is static and okHttpDataBuildsRequests sets it, so a later
        // test would otherwise start with a token.
        OkHttpData.Authorization = null;
        web.shutdown();
    }

    /** Records what CBImpl reports. */
    static class Rec<T> extends CBImpl<T> {
        /**
         * calls counts both outcomes together, so a test can wait for whichever comes first and
         * can also prove a cancelled call produced nothing.
         */
        T body;
        AppError error;
        int calls;

        @Override protected void success(T t) { body = t; calls++; }
        @Override protected void error(AppError e) { error = e; calls++; }
    }

    /**
     * Enqueues asynchronously, then pumps the main looper until Rec has been called, failing after
     * AppTest's 15 s limit.
     */
    private <T> Rec<T> send(Call<T> call) throws Exception {
        final Rec<T> rec = new Rec<>();
        call.enqueue(rec);
        waitFor(() -> rec.calls > 0);
        return rec;
    }

    /**
     * Builds an ApiManager on a caller-chosen client and base URL, so the timeout, DNS and cancel
     * cases can swap in a tailored client.
     */
    private static ApiManager api(OkHttpClient client, String url) {
        return new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiManager.class);
    }

    @Test
    public void cbImplSplitsOutcomes() throws Exception {
        web.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        // A 2xx JSON body reaches success after Gson parses it into ObjcetBean.
        Rec<ObjcetBean> ok = send(Service.getApiManager("POST").outLogin());
        assertEquals("ok", ok.body.getMsg());
        assertNull(ok.error);

        // A 500 goes to error with the HTTP status as its code and the raw body text as its
        // message.
        web.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        Rec<ObjcetBean> bad = send(Service.getApiManager("POST").outLogin());
        assertEquals(500, bad.error.getCode());
        assertEquals("boom", bad.error.getMessage());

        // Timeout.
        web.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        // newBuilder keeps OkHttpUtil's configuration but shortens the read timeout to 300 ms, so
        // NO_RESPONSE times out quickly.
        OkHttpClient quick = OkHttpUtil.getClient("POST").newBuilder()
                .readTimeout(300, TimeUnit.MILLISECONDS).build();
        AppError timeout = send(api(quick, web.url("/").toString()).outLogin()).error;
        assertEquals(100, timeout.getCode());
        // Compared against CBImpl's public constant rather than a literal, so the test follows
        // whatever text CBImpl uses.
        assertEquals(CBImpl.SocketTimeoutException, timeout.getMessage());

        // Refused connection: ConnectException is a SocketException, so it takes that branch.
        int port;
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Takes effect for the next getApiManager call, which is built against the closed port.
        System.setProperty("doctor.server", "http://127.0.0.1:" + port + "/");
        AppError refused = send(Service.getApiManager("POST").outLogin()).error;
        assertEquals(100, refused.getCode());
        assertEquals(CBImpl.SocketException, refused.getMessage());

        // Unknown host, as OkHttp's DNS lookup reports it.
        OkHttpClient noDns = OkHttpUtil.getClient("POST").newBuilder()
                .dns(host -> { throw new UnknownHostException(host); }).build();
        // The throwing Dns means no real lookup happens, and an UnknownHostException is reported
        // with code 101 rather than 100.
        AppError unknown = send(api(noDns, "http://nohost.invalid/").outLogin()).error;
        assertEquals(101, unknown.getCode());
        assertEquals("无法连接网络", unknown.getMessage());

        // A cancelled call reports nothing.
        web.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        Call<ObjcetBean> call = api(OkHttpUtil.getClient("POST"), web.url("/").toString()).outLogin();
        Rec<ObjcetBean> cancelled = new Rec<>();
        call.enqueue(cancelled);
        // Waits until the request has reached the server, so cancel hits a call already in flight.
        web.takeRequest(10, TimeUnit.SECONDS);
        call.cancel();
        // settle pumps the looper for about half a second, so any late callback would still be
        // counted.
        settle();
        assertEquals(0, cancelled.calls);
    }

    /**
     * form picks sendCode, whose mobile and type fields make a form body, and otherwise outLogin.
     * The type string alone decides how OkHttpUtil rewrites the request.
     */
    private RecordedRequest through(String type, boolean form) throws Exception {
        web.enqueue(new MockResponse().setBody("{}"));
        ApiManager api = Service.getApiManager(type);
        (form ? api.sendCode("13800000001", "doctor_yzm") : api.outLogin()).execute();
        return web.takeRequest(10, TimeUnit.SECONDS);
    }

    @Test
    public void okHttpUtilRewritesByType() throws Exception {
        String form = "mobile=13800000001&type=doctor_yzm";
        // POST keeps the form body unchanged and adds the bearer token along with the JSON
        // Content-Type and Accept headers.
        RecordedRequest post = through("POST", true);
        assertEquals("POST", post.getMethod());
        assertEquals(form, post.getBody().readUtf8());
        // No access_token has been saved yet in this test, so the default "no" shows through.
        assertEquals("bearer no", post.getHeader("Authorization"));
        // values() is used because the request may carry more than one Content-Type, and the check
        // only needs application/json to be among them.
        assertTrue(post.getHeaders().values("Content-Type").contains("application/json"));
        assertEquals("application/json", post.getHeader("Accept"));

        // The saved token applies to the next request.
        PrefUtils.putString(MyApp.app, "access_token", "tok1");
        RecordedRequest put = through("PUT", true);
        assertEquals("PUT", put.getMethod());
        assertEquals(form, put.getBody().readUtf8());
        assertEquals("bearer tok1", put.getHeader("Authorization"));
        // PUT gets the token but no Accept header, unlike POST and JSON.
        assertNull(put.getHeader("Accept"));

        RecordedRequest get = through("GET", false);
        assertEquals("GET", get.getMethod());
        // The GET rewrite drops the form body, so zero bytes arrive.
        assertEquals(0, get.getBodySize());
        assertEquals("bearer tok1", get.getHeader("Authorization"));

        RecordedRequest delete = through("DELETE", false);
        assertEquals("DELETE", delete.getMethod());
        assertEquals("bearer tok1", delete.getHeader("Authorization"));

        web.enqueue(new MockResponse().setBody("{}"));
        String json = "{\"page\":1}";
        // The JSON type sends the caller's JSON body unchanged on a POST and adds the token and an
        // Accept header.
        Service.getApiManager("JSON").saveDoctorClinic(
                RequestBody.create(MediaType.parse("application/json"), json)).execute();
        RecordedRequest jsonReq = web.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", jsonReq.getMethod());
        assertEquals(json, jsonReq.getBody().readUtf8());
        assertEquals("bearer tok1", jsonReq.getHeader("Authorization"));
        assertEquals("application/json", jsonReq.getHeader("Accept"));

        // Any other type leaves the request as it is.
        RecordedRequest other = through("other", true);
        assertEquals("POST", other.getMethod());
        assertNull(other.getHeader("Authorization"));
    }

    @Test
    public void okHttpDataBuildsRequests() throws Exception {
        String url = web.url("/up").toString();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("name", "张三");
        // The null entry must be left out of the JSON, as the expected body further down shows.
        bean.put("none", null);
        // No Authorization yet, or a value that is not a JSON object: no request.
        assertNull(OkHttpData.getRequestJson(bean, url));
        OkHttpData.Authorization = "bearer abc";
        // A list serialises to a JSON array rather than an object, so it is rejected as well.
        assertNull(OkHttpData.getRequestJson(Arrays.asList(1, 2), url));

        web.enqueue(new MockResponse().setBody("{}"));
        OkHttpData.getHttpCallJson(bean, url).execute().close();
        RecordedRequest json = web.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", json.getMethod());
        assertEquals("{\"name\":\"张三\"}", json.getBody().readUtf8());
        assertEquals("bearer abc", json.getHeader("Authorization"));
        // The explicit utf-8 charset means the Chinese name arrives as UTF-8 bytes that readUtf8
        // decodes back.
        assertEquals("application/json; charset=utf-8", json.getHeader("Content-Type"));

        File a = File.createTempFile("img_a", ".jpg");
        File b = File.createTempFile("img_b", ".jpg");
        Files.write(a.toPath(), "AAA".getBytes());
        Files.write(b.toPath(), "BBB".getBytes());
        web.enqueue(new MockResponse().setBody("{}"));
        // Sends two files in one multipart body, both under the part name "file", in list order.
        OkHttpData.getHttpCallFiles(Arrays.asList(a, b), url).execute().close();
        RecordedRequest files = web.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(files.getHeader("Content-Type").startsWith("multipart/form-data"));
        String sent = files.getBody().readUtf8();
        int first = sent.indexOf("name=\"file\"; filename=\"" + a.getName() + "\"");
        int second = sent.indexOf("name=\"file\"; filename=\"" + b.getName() + "\"");
        // Checks that a's part header comes before b's and that each file's bytes follow its own
        // header.
        assertTrue(first >= 0 && second > first);
        assertTrue(sent.indexOf("AAA") > first && sent.indexOf("BBB") > second);
        // An empty list and a null list both produce no request.
        assertNull(OkHttpData.getRequestFiles(new ArrayList<File>(), url));
        assertNull(OkHttpData.getRequestFiles(null, url));

        web.enqueue(new MockResponse().setBody("{}"));
        // getMethod sends a plain GET with the query string kept and no Authorization header, even
        // though "bearer abc" is set at this point.
        OkHttpData.getMethod(web.url("/plain?x=1").toString()).execute().close();
        RecordedRequest get = web.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("GET /plain?x=1 HTTP/1.1", get.getRequestLine());
        assertFalse(get.getHeaders().names().contains("Authorization"));
        assertEquals(0, get.getBodySize());
    }
}
