/*
 * Stand-in for the catalog server behind https://catalog.example, which can't be reached here: an
 * HTTPS file server on this machine's port 443 that serves the files under a folder (by default
 * stubs/catalog/files) with the certificate in stubs/catalog/catalog.p12.
 * By hand, as root from the project's folder: java stubs/catalog/standin/CatalogServer.java
 * A JVM then reaches it with -Djdk.net.hosts.file=stubs/catalog/hosts
 * -Djavax.net.ssl.trustStore=stubs/catalog/trust.p12 -Djavax.net.ssl.trustStorePassword=catalog
 */
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.sun.net.httpserver.SimpleFileServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CatalogServer {

	private static final char[] PASSWORD = "catalog".toCharArray();

	public static HttpsServer start(Path folder) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get("stubs/catalog/catalog.p12"))) {
			keyStore.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", SimpleFileServer.createFileHandler(folder.toAbsolutePath()));
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Paths.get(args.length > 0 ? args[0] : "stubs/catalog/files"));
	}
}
