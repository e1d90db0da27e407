/*
 * The backend stand-in's door for https URLs: the JVM's https proxy setting points here, the
 * client asks to CONNECT to its host, and this side ends the TLS itself (certificate of
 * stubs/backend/backend.p12 for *.example, which the test JVM trusts) and passes the plain
 * request on to the stand-in's HTTP server. Nothing goes out to the named host.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class HttpsTunnel {
    private static final char[] PASSWORD = "backend".toCharArray();
    private final ServerSocket server;
    private final SSLContext tls;
    private final int plainPort;

    private HttpsTunnel(int plainPort) throws Exception {
        this.plainPort = plainPort;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = HttpsTunnel.class.getResourceAsStream("/backend.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Listens on an ephemeral port of 127.0.0.1 and hands what comes through to the plain server's port. */
    static HttpsTunnel start(int plainPort) throws IOException {
        final HttpsTunnel tunnel;
        try {
            tunnel = new HttpsTunnel(plainPort);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        daemon(() -> {
            while (!tunnel.server.isClosed()) {
                try {
                    final Socket client = tunnel.server.accept();
                    daemon(() -> tunnel.serve(client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        return tunnel;
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void serve(Socket client) {
        try (Socket in = client) {
            String head = readHead(in.getInputStream());
            if (!head.startsWith("CONNECT ")) {
                in.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            in.getOutputStream().flush();
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(in, null, in.getPort(), false);
                 Socket plain = new Socket(InetAddress.getLoopbackAddress(), plainPort)) {
                secure.setUseClientMode(false);
                secure.startHandshake();
                Thread back = daemon(() -> pump(plain, secure));
                pump(secure, plain);
                back.join();
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException | UnsupportedOperationException e) {
            // one side closed
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int c; matched < 4 && (c = in.read()) != -1; ) {
            head.write(c);
            matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : (c == '\r' ? 1 : 0);
        }
        return new String(head.toByteArray(), StandardCharsets.US_ASCII);
    }

    private static Thread daemon(Runnable run) {
        Thread thread = new Thread(run, "backend-https");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
