/*
 * Runs HttpRequest against an in-process HTTP server on a free local port. Its /echo handler
 * replies with the method, the content type and the body it received. The helper run sends a form
 * body and polls the main looper until a callback arrives. The progress view must have been shown,
 * and closed before the callback. The tests cover a good reply, a refused connection mapped to
 * code 302, and a parser that returns null or throws.
 */
package com.tn.sdk.httpbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tn.sdk.components.progress.ProgressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestTest {

    /**
     * A new server is created before each test and stopped after it, so tests share no port or
     * state.
     */
    private HttpServer server;
    private String url;

    /** Records the outcome; the progress view must be closed before either callback. */
    private static class Outcome implements HttpCallback<String>, ProgressView {
        /**
         * done is set in a callback from closed, so it is true only if close came before that
         * callback.
         */
        boolean shown, closed, done;
        String result, msg;
        int code;

        public void show() { shown = true; }
        public void close() { closed = true; }
        public void onSuccess(String s) { done = closed; result = s; }
        public void onFailure(int c, String m) { done = closed; code = c; msg = m; }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 asks for the default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers "<method> <content type> <body>" so the test sees what was sent.
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // The reply is built in bytes so its length header counts bytes, not characters, which
            // differ for non-ASCII bodies.
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + body).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Outcome run(String url, ResponseParser<String> parser) throws InterruptedException {
        Outcome outcome = new Outcome();
        // The same Outcome serves as callback and as progress view, so it can see the order of
        // close and callback.
        new HttpRequest<String>(RuntimeEnvironment.getApplication(), outcome, parser, outcome)
                .execute(url, "uname=%E5%BC%A0&pid=1");
        // The loop allows up to 200 rounds of 50 ms, about 10 s. Idling the main looper on each
        // round lets callbacks posted to the main thread run.
        for (int i = 0; i < 200 && !outcome.done; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("progress shown", outcome.shown);
        assertTrue("callback after progress closed", outcome.done);
        return outcome;
    }

    @Test
    public void postsFormBodyAndHandsReplyToParser() throws Exception {
        // An identity parser passes the raw reply through, so the result is exactly the echo.
        Outcome outcome = run(url, response -> response);

        assertEquals("POST application/x-www-form-urlencoded; charset=UTF-8 uname=%E5%BC%A0&pid=1", outcome.result);
    }

    @Test
    public void refusedConnectionIsNetworkFailure302() throws Exception {
        int freePort;
        // Binding to port 0 and then closing leaves a port that nothing listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        Outcome outcome = run("http://127.0.0.1:" + freePort + "/echo", response -> response);

        assertEquals(302, outcome.code);
        assertEquals("网络错误，网络不给力", outcome.msg);
        assertNull(outcome.result);
    }

    @Test
    public void nullOrThrowingParserIsFailureWithMessage() throws Exception {
        // A parser that returns null is treated as failure, not as success with no data.
        Outcome nullParse = run(url, response -> null);
        assertNull(nullParse.result);
        assertNotNull(nullParse.msg);

        // The parser's exception is caught and turned into a failure callback with a message
        // instead of escaping.
        Outcome throwingParse = run(url, response -> {
            throw new NullPointerException("no data");
        });
        assertNull(throwingParse.result);
        assertNotNull(throwingParse.msg);
    }
}
