// Stands in for the cutter's usage-statistics and error-report servers ("http://stats.example/add"
// and "http://errors.example/err", placeholders in StatsUploadThread and ErrorReportThread). It
// receives on this machine; the system property "cutter.server" (see mp3CutterActivity.postRequest)
// points the app's two URLs at it.
package com.ik.statsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * A small HTTP receiver that answers 200 to every request and records its method, path and body.
 */
public final class StatsServer implements HttpHandler {
    /** One received request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<Request>();

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public StatsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
    }

    public StatsServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The scheme and host to put in the "cutter.server" property, e.g. http://127.0.0.1:8765. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<Request> requests() {
        return new ArrayList<Request>(requests);
    }

    /** Waits up to timeoutMillis for at least count requests; returns what has arrived. */
    public synchronized List<Request> await(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (requests.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return requests();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            body.write(buffer, 0, n);
        }
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                body.toString("UTF-8"));
        synchronized (this) {
            requests.add(request);
            notifyAll();
        }
        System.out.println("received: " + request);
        byte[] reply = "OK".getBytes("UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    /** Runs the receiver alone: java com.ik.statsserver.StatsServer [port] */
    public static void main(String[] args) throws IOException {
        StatsServer server = new StatsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("Listening on " + server.url() + " (run the app with -Dcutter.server=" + server.url() + ")");
    }
}
