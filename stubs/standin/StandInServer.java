// Stand-in for the game's own web servers, which are not on this machine:
// - the online properties server (https://bluebird.example/gameproperties/<name>, read by
//   crypto.OnlinePropertiesLoader): serves the files that the person running it writes into a folder;
// - the crash report server (http://crashreports.example/stacktraces/server.php, posted to by
//   crypto.StacktraceSender): stores each posted report as one file in a folder.
// The app reaches it with its URLs unchanged through -Djdk.net.hosts.file (the host names -> this
// machine) and -Djavax.net.ssl.trustStore (the self-signed certificate made by keytool at build time).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

	static final String PROPERTIES_PREFIX = "/gameproperties/";
	static final String REPORT_PATH = "/stacktraces/server.php";

	private final File propertiesDir;
	private final File reportsDir;
	private final AtomicInteger reportCount = new AtomicInteger();
	private HttpsServer https;
	private HttpServer http;

	private StandInServer(File propertiesDir, File reportsDir) {
		this.propertiesDir = propertiesDir;
		this.reportsDir = reportsDir;
	}

	/**
	 * Starts both servers on the loopback interface. The key store is read from the system property
	 * standin.keystore (PKCS12, password standin.keystore.password, default "changeit").
	 */
	public static StandInServer start(File propertiesDir, File reportsDir, int httpsPort, int httpPort)
			throws IOException, GeneralSecurityException {
		StandInServer server = new StandInServer(propertiesDir, reportsDir);
		InetAddress loopback = InetAddress.getLoopbackAddress();
		server.https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
		server.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		server.https.createContext("/", server::serveProperties);
		server.http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		server.http.createContext("/", server::storeReport);
		server.https.start();
		server.http.start();
		return server;
	}

	public void stop() {
		https.stop(0);
		http.stop(0);
	}

	private static SSLContext sslContext() throws IOException, GeneralSecurityException {
		char[] password = System.getProperty("standin.keystore.password", "changeit").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/server.p12"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	// GET /gameproperties/<name>: the bytes of <name> in the properties folder, 404 when it is missing.
	private void serveProperties(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.startsWith(PROPERTIES_PREFIX) ? path.substring(PROPERTIES_PREFIX.length()) : "";
		File file = new File(propertiesDir, name);
		if (!"GET".equals(exchange.getRequestMethod()) || name.isEmpty() || name.contains("/")
				|| name.startsWith(".") || !file.isFile()) {
			reply(exchange, 404, "Not found\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		reply(exchange, 200, Files.readAllBytes(file.toPath()));
		System.out.println("StandInServer: served " + file);
	}

	// POST /stacktraces/server.php: the url-encoded form is decoded and kept as one properties file.
	private void storeReport(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod()) || !REPORT_PATH.equals(exchange.getRequestURI().getPath())) {
			reply(exchange, 404, "Not found\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String body;
		try (InputStream in = exchange.getRequestBody()) {
			body = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
		}
		Properties report = new Properties();
		for (String field : body.split("&")) {
			if (!field.isEmpty()) {
				String[] pair = field.split("=", 2);
				report.setProperty(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
						pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
			}
		}
		reportsDir.mkdirs();
		File file = new File(reportsDir, "report-" + System.currentTimeMillis() + "-" + reportCount.incrementAndGet() + ".properties");
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			report.store(out, "crash report from " + exchange.getRemoteAddress());
		}
		System.out.println("StandInServer: stored " + file);
		reply(exchange, 200, "OK\n".getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * java -cp target/classes [-Dstandin.keystore=...] [-Dstandin.https.port=443] [-Dstandin.http.port=80]
	 * standin.StandInServer PROPERTIES_DIR REPORTS_DIR
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: standin.StandInServer PROPERTIES_DIR REPORTS_DIR");
			System.exit(2);
		}
		int httpsPort = Integer.getInteger("standin.https.port", 443);
		int httpPort = Integer.getInteger("standin.http.port", 80);
		start(new File(args[0]), new File(args[1]), httpsPort, httpPort);
		System.out.println("StandInServer: properties from " + args[0] + " on https port " + httpsPort
				+ ", reports to " + args[1] + " on http port " + httpPort);
	}
}
