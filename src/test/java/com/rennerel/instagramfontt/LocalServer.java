/*
 * Starts a mock web server that answers each request with the file under stubs/server at the
 * request path, with the query removed. A missing or unreadable file gets a 404. The server binds
 * a fixed loopback port, and the caller must shut it down.
 */
package com.rennerel.instagramfontt;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The local JSON server of stubs/server on the app's base address (127.0.0.1:8089), for tests. */
public class LocalServer {

    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Dropping the query makes "/x.json?lang=en" read stubs/server/x.json. The path is
                // relative to the test's working directory.
                File file = new File("stubs/server", request.getPath().replaceFirst("\\?.*", ""));
                try {
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        // With a fixed port, only one server can run at a time, so a second start fails while the
        // first is up.
        server.start(InetAddress.getByName("127.0.0.1"), 8089);
        return server;
    }
}
