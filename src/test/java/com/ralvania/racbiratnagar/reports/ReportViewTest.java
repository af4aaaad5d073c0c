/*
 * Tests reportView, which shows a report's title and date and loads its PDF from a URL. serve
 * starts one https server for the whole class on a freshly generated key, which serves as both the
 * server identity and the trusted root for the default HttpsURLConnection socket factory. The
 * server answers /report.pdf with a one-page PDF, /missing.pdf with a 404 and every other path
 * with an HTML page, so the tests can reach a success, an HTTP error and a body that is not a PDF.
 * openUrl starts the activity and polls until the progress spinner is hidden.
 */
package com.ralvania.racbiratnagar.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvania.racbiratnagar.R;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves reports over https on loopback, with a certificate that keytool makes for the test. The
 * JVM's own TLS does the https, which fails with Robolectric's Conscrypt provider installed.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReportViewTest {

    private static HttpsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // createTempFile only reserves a unique name; the empty file is deleted so that keytool
        // creates the keystore itself instead of finding an empty file at that path.
        File keys = File.createTempFile("loopback", ".p12");
        keys.delete();
        keys.deleteOnExit();
        char[] password = "loopback".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keystore", keys.getPath(), "-storetype", "PKCS12",
                "-storepass", "loopback", "-alias", "server", "-keyalg", "RSA", "-validity", "1",
                "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1").inheritIO().start();
        // A non-zero exit status from keytool fails the class setup before any test runs.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store is loaded as the trust store, so the self-signed certificate is trusted
        // as its own root.
        trustManagers.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // This is process-wide and is never restored, so every HttpsURLConnection created later in
        // this JVM trusts the loopback certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        // The PDF is built once, and its bytes are reused for every request to /report.pdf.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(pdf);
        }
        // Port 0 lets the system pick a free port, which open reads back from getAddress; a
        // backlog of 0 means the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /missing.pdf also gets the HTML body, just with status 404, so that case fails on
            // the status and not on the content.
            byte[] body = path.equals("/report.pdf") ? pdf.toByteArray()
                    : "<html>not a pdf</html>".getBytes(StandardCharsets.UTF_8);
            // The length is known in advance, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(path.equals("/missing.pdf") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private reportView open(String path) throws InterruptedException {
        return openUrl("https://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    /** Opens the report as Reports does and waits, at most 10 s, for the spinner to hide. */
    private reportView openUrl(String url) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), reportView.class)
                .putExtra("title", "Annual Report")
                .putExtra("date", "2024-12-01")
                .putExtra("pdf", url);
        reportView activity = Robolectric.buildActivity(reportView.class, intent).setup().get();
        View spinner = activity.findViewById(R.id.progress_circular);
        // Sleeping gives work off the main thread time to progress, and each idle runs what that
        // work posted to the main looper, such as hiding the spinner.
        for (int i = 0; i < 200 && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A load that never finishes fails here, rather than in the caller's assertions.
        assertEquals(View.GONE, spinner.getVisibility());
        return activity;
    }

    @Test
    public void loadsThePdf() throws Exception {
        reportView activity = open("/report.pdf");
        assertEquals("Annual Report", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("2024-12-01", ((TextView) activity.findViewById(R.id.date)).getText().toString());
        // No toast at all means the load reported no error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadAndNoPdfToastAnError() throws Exception {
        open("/missing.pdf");
        // A 404 must produce an Error: toast; reset clears it so that the next check sees only its
        // own toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:"));
        ShadowToast.reset();
        open("/page.html");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:"));
        ShadowToast.reset();
        // The server speaks only TLS, so a plain http request to the same port fails and must also
        // produce an Error: toast.
        openUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/report.pdf");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:"));
    }
}
