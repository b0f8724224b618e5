// Stand-in plumbing for the app's API host: a plain HTTP/1.1 server over TLS (SSLServerSocket), one daemon thread per connection.
package apiserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * Reads requests (Content-Length or chunked bodies, keep-alive), hands them to a Handler and
 * writes its Response. Request paths have repeated slashes collapsed and %XX escapes decoded, so
 * "//api/login" reaches the handler as "/api/login".
 */
public class HttpsServer {

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static class Request {
        public String method;
        public String path;
        public String query = "";
        public Map<String, String> headers = new HashMap<String, String>();
        public String body = "";

        public String header(String name) {
            String value = headers.get(name.toLowerCase(Locale.ROOT));
            return value == null ? "" : value;
        }
    }

    public static class Response {
        public int status;
        public String contentType;
        public byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object json) {
            return new Response(status, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Response empty(int status) {
            return new Response(status, null, new byte[0]);
        }
    }

    public final SSLServerSocket serverSocket;
    public final Handler handler;

    /** Binds at once; a port already in use throws java.net.BindException. */
    public HttpsServer(String host, int port, String keyStorePath, char[] password, Handler handler) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keyStorePath);
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        serverSocket = (SSLServerSocket) context.getServerSocketFactory().createServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), port), 50);
        this.handler = handler;
    }

    public void start() {
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        Thread connection = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "apiserver-connection");
                        connection.setDaemon(true);
                        connection.start();
                    } catch (IOException e) {
                        System.out.println("[apiserver] accept: " + e);
                    }
                }
            }
        }, "apiserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void serve(Socket socket) {
        try {
            socket.setSoTimeout(120000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null) {
                    return;
                }
                if (requestLine.isEmpty()) {
                    continue;
                }
                String[] parts = requestLine.split(" ");
                if (parts.length != 3) {
                    write(out, "GET", Response.empty(400), true);
                    return;
                }
                Request request = new Request();
                request.method = parts[0].toUpperCase(Locale.ROOT);
                String target = parts[1];
                int q = target.indexOf('?');
                if (q >= 0) {
                    request.query = target.substring(q + 1);
                    target = target.substring(0, q);
                }
                request.path = decode(target.replaceAll("/{2,}", "/"));
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        request.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                    }
                }
                if (line == null) {
                    return;
                }
                if (request.header("Expect").equalsIgnoreCase("100-continue")) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                request.body = new String(readBody(in, request), StandardCharsets.UTF_8);

                Response response;
                try {
                    response = handler.handle(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = Response.json(500, "{\"message\":\"Server Error\"}");
                }
                System.out.println("[apiserver] " + request.method + " " + parts[1] + " -> " + response.status);
                boolean close = request.header("Connection").equalsIgnoreCase("close") || parts[2].equals("HTTP/1.0");
                write(out, request.method, response, close);
                if (close) {
                    return;
                }
            }
        } catch (IOException e) {
            // The client closed the connection, or the TLS handshake failed.
        } catch (RuntimeException e) {
            System.out.println("[apiserver] bad request: " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static byte[] readBody(InputStream in, Request request) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (request.header("Transfer-Encoding").equalsIgnoreCase("chunked")) {
            while (true) {
                String size = readLine(in);
                int n = size == null ? 0 : Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                        // trailers are ignored
                    }
                    return body.toByteArray();
                }
                copy(in, body, n);
                readLine(in);
            }
        }
        String length = request.header("Content-Length");
        if (!length.isEmpty()) {
            copy(in, body, Integer.parseInt(length));
        }
        return body.toByteArray();
    }

    public static void copy(InputStream in, ByteArrayOutputStream to, int n) throws IOException {
        byte[] buffer = new byte[4096];
        while (n > 0) {
            int read = in.read(buffer, 0, Math.min(buffer.length, n));
            if (read < 0) {
                throw new IOException("body ended early");
            }
            to.write(buffer, 0, read);
            n -= read;
        }
    }

    /** One header line without its CR LF, or null at end of stream. */
    public static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString("ISO-8859-1");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("ISO-8859-1");
    }

    /** Decodes %XX escapes as UTF-8; '+' stays '+' (it is a path, not a form). */
    public static String decode(String path) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c == '%' && i + 2 < path.length()
                    && Character.digit(path.charAt(i + 1), 16) >= 0 && Character.digit(path.charAt(i + 2), 16) >= 0) {
                bytes.write(Integer.parseInt(path.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] encoded = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                bytes.write(encoded, 0, encoded.length);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void write(OutputStream out, String method, Response response, boolean close) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
        if (response.status != 204) {
            if (response.contentType != null) {
                head.append("Content-Type: ").append(response.contentType).append("\r\n");
            }
            head.append("Content-Length: ").append(response.body.length).append("\r\n");
        }
        if (close) {
            head.append("Connection: close\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (response.status != 204 && !method.equals("HEAD")) {
            out.write(response.body);
        }
        out.flush();
    }

    public static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            case 409: return "Conflict";
            case 415: return "Unsupported Media Type";
            case 422: return "Unprocessable Entity";
            default: return "Status";
        }
    }
}
