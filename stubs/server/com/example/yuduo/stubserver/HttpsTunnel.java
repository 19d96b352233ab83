// Stand-in for the app's server (which can't be had), reached over https: the app posts the live
// room's voice messages to https://media.example. This is the https proxy of the JVM's proxy
// setting (https.proxyHost / https.proxyPort): it answers CONNECT, ends TLS with a certificate made
// at start for the host asked for, and passes the plain request on to the stub server, which routes
// it by its Host header. The URLs in the app stay as they are.
package com.example.yuduo.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class HttpsTunnel {
    private static final char[] PASSWORD = "stubserver".toCharArray();

    private final ServerSocket listener;
    private final SSLContext tls;
    private final int plainPort;

    HttpsTunnel(int plainPort, String... hosts) throws IOException {
        this.plainPort = plainPort;
        this.tls = context(hosts);
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "stub-https");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return listener.getLocalPort();
    }

    void stop() throws IOException {
        listener.close();
    }

    /** A key pair and self-signed certificate for the hosts, made with the JDK's keytool. */
    private static SSLContext context(String... hosts) throws IOException {
        File dir = Files.createTempDirectory("stubserver").toFile();
        File store = new File(dir, "tls.p12");
        StringBuilder san = new StringBuilder();
        for (String host : hosts) {
            san.append(san.length() == 0 ? "san=" : ",").append("dns:").append(host);
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=" + hosts[0], "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(PASSWORD),
                "-keypass", new String(PASSWORD)).redirectErrorStream(true).start();
        try {
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                ks.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (InterruptedException | java.security.GeneralSecurityException e) {
            throw new IOException("no certificate for the https stand-in", e);
        } finally {
            store.delete();
            dir.delete();
        }
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                Thread t = new Thread(() -> tunnel(client), "stub-https-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT host:port, then TLS with the client, then the plain bytes both ways. */
    private void tunnel(Socket client) {
        try {
            String head = readHead(client.getInputStream());
            String[] line = head.split("\r\n", 2)[0].split(" ");
            OutputStream out = client.getOutputStream();
            if (line.length < 2 || !"CONNECT".equals(line[0])) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            String host = line[1].replaceAll(":\\d+$", "");
            // A standard CONNECT proxy opens a connection to the requested host and port and
            // relays the client's still-encrypted bytes untouched. Here the TLS session ends in
            // this tunnel, using the certificate made at start for the requested host. The port in
            // the CONNECT target is dropped. The decrypted bytes always go to the local plain
            // port, whatever host was asked for.
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, host, client.getPort(), true);
            secure.setUseClientMode(false);
            secure.startHandshake();
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), plainPort);
            Thread up = new Thread(() -> pipe(secure, plain), "stub-https-up");
            up.setDaemon(true);
            up.start();
            pipe(plain, secure);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // already gone
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            byte[] h = head.toByteArray();
            int n = h.length;
            if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                break;
            }
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // either side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
