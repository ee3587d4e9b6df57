/*
 * Checks the app's ad handling against a small HTTP server on the loopback address, which the app
 * reaches because the JVM's HTTP proxy is pointed at it. The server answers any path ending in
 * .png with the logo resource and everything else with the current response string, and it records
 * the query of each click request. The app is started once for the whole class. The tests run in
 * name order because they share the app and the mutable response: the first reads the ads fetched
 * at start, and later ones replace the response and fetch again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The app's ad URLs reach a local server through the JVM's HTTP proxy settings.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsTest {
	/**
	 * Parsing turns the first link's '*' into '?', and each Id lands in AdStatusParser; the second
	 * Src ends in .png, so it is fetched as an image.
	 */
	private static final String ADS = "<Ads><Ad><Src>Top text ad</Src><Link>http://ads.example/top*ref=1</Link><Id>11</Id></Ad>"
			+ "<Ad><Src>http://ads.example/bottom.png</Src><Link>http://ads.example/bottom</Link><Id>12</Id></Ad></Ads>";
	/**
	 * Marked volatile because the test thread swaps it while the server thread reads it.
	 */
	private static volatile String response = ADS;
	/**
	 * Written by the server thread and polled from the test thread, hence a thread-safe list.
	 */
	private static final List<String> clicks = new CopyOnWriteArrayList<String>();
	private static byte[] png;

	@BeforeClass
	public static void startAppWithServer() throws Exception {
		try (InputStream in = AdsTest.class.getResourceAsStream("/logo.png")) {
			png = in.readAllBytes();
		}
		// Port 0 lets the system pick a free port, which is then handed to the proxy properties.
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread serving = new Thread(() -> serve(server));
		// A daemon thread, so the endless accept loop does not keep the JVM alive after the tests.
		serving.setDaemon(true);
		serving.start();
		// Set before the app starts, so its first ad request already goes through this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
		TestApp.startToMenu();
		// The bottom image needs both the XML fetch and the .png fetch that follows it, so its
		// arrival means the start-up ads are complete.
		TestApp.waitFor("the ads", () -> AppState.bottomAdImage != null);
	}

	private static void serve(ServerSocket server) {
		while (true) {
			try (Socket socket = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
				// Through a proxy the request line carries the absolute URL, so the second token
				// parses to a URI with path and query.
				URI uri = URI.create(in.readLine().split(" ")[1]);
				// Skips the headers up to the blank line; a stream that ends early throws, and the
				// error is logged below.
				while (!in.readLine().isEmpty()) {
				}
				byte[] body = uri.getPath().endsWith(".png") ? png : response.getBytes(StandardCharsets.UTF_8);
				if (uri.getPath().equals("/MAPS/SetAppData.aspx")) {
					clicks.add(uri.getQuery());
				}
				OutputStream out = socket.getOutputStream();
				// Content-Length tells the client where the body ends, and the socket closes when
				// the try block exits.
				out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				out.write(body);
			} catch (Exception e) {
				System.out.println("test ad server: " + e);
			}
		}
	}

	/** Fetches the server's current response again, as the app does at its start, and parses it. */
	private static void fetchAgain() {
		// Calling run directly fetches on the test thread, so fetching has finished before
		// refreshStatus is called.
		AppState.reporter.run();
		AppState.refreshStatus();
	}

	@Test
	public void adsFromTheServerFillBothStrips() {
		assertEquals("Top text ad", AppState.topAdText);
		assertNull(AppState.topAdImage);
		assertEquals("http://ads.example/top?ref=1", AppState.topAdLink);
		assertEquals("11", AdStatusParser.topAdLink);
		assertNotNull(AppState.bottomAdImage);
		assertEquals("http://ads.example/bottom", AppState.bottomAdLink);
		assertEquals("12", AdStatusParser.bottomAdLink);
	}

	@Test
	public void clickOnTheTopAdIsReportedWithItsId() {
		TestApp.moveTo(0);
		TestApp.waitFor("the top ad drawn", () -> AdRenderer.topAdShown);
		// With the top ad shown, up from the first entry moves the highlight onto the ad, and
		// select then reports the click with its Id.
		TestApp.keys(-1);
		assertTrue(AdRenderer.topHighlight);
		TestApp.keys(-5);
		TestApp.waitFor("the click", () -> clicks.contains("Id=11"));
	}

	@Test
	public void malformedResponseIsReportedAndTheOldAdsKept() {
		Object bottom = AppState.bottomAdImage;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try {
			// An unclosed tag makes parsing fail, and the old text and the very same image object
			// must survive.
			response = "<Ads><Src>broken";
			fetchAgain();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Exception in parsing"));
		assertEquals("Top text ad", AppState.topAdText);
		assertSame(bottom, AppState.bottomAdImage);
	}

	@Test
	public void noImageSourceKeepsThePreviousTopAd() {
		// The ads come without Ad wrappers. A Src of "No Image" keeps the old top text while its
		// link is replaced, and the text-only bottom ad clears the image.
		response = "<Ads><Src>No Image</Src><Link>http://ads.example/new</Link><Id>21</Id>"
				+ "<Src>Bottom text ad</Src><Link>http://ads.example/b</Link><Id>22</Id></Ads>";
		fetchAgain();
		assertEquals("Top text ad", AppState.topAdText);
		assertEquals("http://ads.example/new", AppState.topAdLink);
		assertNull(AppState.bottomAdImage);
		assertEquals("Bottom text ad", AppState.bottomAdText);
	}

	@Test
	public void zeroIdOpensTheLinkWithoutAClick() throws InterruptedException {
		response = "<Ads><Src>Zero ad</Src><Link>http://ads.example/zero</Link><Id>0</Id></Ads>";
		fetchAgain();
		TestApp.moveTo(0);
		TestApp.keys(-1, -5);
		// A request that never comes cannot be waited for, so the test sleeps a second before
		// checking that Id 0 sent no click.
		Thread.sleep(1000);
		assertFalse(clicks.contains("Id=0"));
	}
}
