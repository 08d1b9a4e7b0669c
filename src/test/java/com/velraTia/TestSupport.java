package com.velraTia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velraTia.callbacks.RegisterRequest;
import com.velraTia.rests.RestAdapterLog;
import com.velraTia.utils.Utils;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import standin.BackendServer;

/** Test helpers: the stand-in back end, its users and answers, waiting for them, and reading texts. */
public final class TestSupport {

    /** The name every user made by register() registers with. */
    public static final String REGISTERED_NAME = "Ravi Kumar";

    private TestSupport() {
    }

    public static int backendPort() {
        // The port comes from base_url, so the app and the server agree. A URL without a port
        // gives -1.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
    }

    /** Starts the back-end stand-in on the app's port (idempotent). */
    public static void startBackend() {
        BackendServer.start(backendPort());
    }

    /**
     * A server in the stand-in's place that answers every request with one HTTP status and no body
     * (or one JSON body), and counts them; close() brings a fresh stand-in back.
     */
    public static final class FailingBackend implements AutoCloseable {
        private final AtomicInteger answered = new AtomicInteger();
        private final HttpServer server;

        public FailingBackend(int status) throws IOException {
            this(status, null);
        }

        public FailingBackend(int status, String json) throws IOException {
            // The regular back end on this port is stopped first, so the bind below does not fail
            // with the address in use.
            BackendServer.start(backendPort()).stop();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), backendPort()), 0);
            server.createContext("/", exchange -> {
                byte[] body = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
                // A length of -1 tells HttpServer there is no body; a body is sent with its exact
                // byte length.
                exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
                // Counted after close, so the count never runs ahead of a finished response.
                answered.incrementAndGet();
            });
            server.start();
        }

        /** Waits until it has answered the given number of requests and their callbacks have run. */
        public void awaitAnswers(int count) throws InterruptedException {
            // Reaching the count does not mean the callbacks have run. They still need the main
            // looper, hence 300 ms more of idling.
            waitFor(() -> answered.get() >= count);
            long end = System.currentTimeMillis() + 300;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }

        @Override
        public void close() {
            // stop(0) frees the port at once, so the regular back end can bind it again.
            server.stop(0);
            startBackend();
        }
    }

    /** Runs the main looper until the condition holds (Retrofit answers arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked after the condition, so a condition met on the last pass still
        // returns.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Runs a back-end call off the main thread, as the app never calls it on the main one, and returns its body. */
    public static <T> T call(Call<T> call) throws Exception {
        // execute() blocks, so it runs on the common pool. get() rethrows any failure wrapped in
        // ExecutionException.
        return CompletableFuture.supplyAsync(() -> {
            try {
                // body() is null for a non-2xx answer, so callers get null rather than an
                // exception.
                return call.execute().body();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).get();
    }

    /** Registers a fresh user (REGISTERED_NAME, unique mobile) at the back end and returns its id. */
    public static String register() throws Exception {
        // For a non-negative nanoTime the result runs from 9000000000 to 9999999998, ten digits.
        // Two calls differ only if their nanoTime remainders differ.
        String mobile = String.valueOf(9000000000L + (System.nanoTime() % 999999999L));
        return call(RestAdapterLog.createAPI()
                .registerUser(new RegisterRequest("register", "YOUR_API_KEY", REGISTERED_NAME, mobile, "+91", "robolectric")))
                .getUserid();
    }

    /** Registers a fresh user and saves its id as the app does, making it the app's user. */
    public static String newUser() throws Exception {
        String id = register();
        // Saved under "userregisterid" in the Utils preference file.
        Utils.saveUserPreference(RuntimeEnvironment.getApplication(), "userregisterid", id);
        return id;
    }

    public static String text(Activity activity, int id) {
        // Throws NullPointerException when no view has the id, and ClassCastException when it is
        // not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the views, joined with "|". */
    public static String texts(Activity activity, int... ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            // "|" goes before every text but the first. An empty first text leaves joined empty,
            // so the next text gets no "|" before it.
            joined.append(joined.length() == 0 ? "" : "|").append(text(activity, id));
        }
        return joined.toString();
    }
}
