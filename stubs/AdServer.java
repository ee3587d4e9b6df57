/*
 * Stand-in for the ad server, which can't be had here; it is not the real service. It answers
 * as the app's HTTP proxy on 127.0.0.1, so requests arrive with the app's own URLs:
 *   /MAPS/SetAppData.aspx  a click: its Id is printed, 200 with no body;
 *   a path ending in .png  stubs/ad.png;
 *   any other path         stubs/ads.xml, the ad response, and its query is printed.
 * A plain socket is used because the app's ad URL has an empty path, which the JDK's HttpServer
 * does not route. Run from the project folder: java stubs/AdServer.java <port>
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdServer {

    public static void main(String[] args) throws Exception {
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Ad stand-in on 127.0.0.1:" + args[0]);
            while (true) {
                try (Socket socket = server.accept()) {
                    answer(socket);
                } catch (Exception e) {
                    System.out.println("ad stand-in: " + e);
                }
            }
        }
    }

    private static void answer(Socket socket) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        URI uri = URI.create(in.readLine().split(" ")[1]);
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
        }
        String path = uri.getPath();
        byte[] body = new byte[0];
        String type = "text/plain";
        if (path.equals("/MAPS/SetAppData.aspx")) {
            System.out.println("ad click: " + uri.getQuery());
        } else if (path.endsWith(".png")) {
            body = Files.readAllBytes(Paths.get("stubs", "ad.png"));
            type = "image/png";
        } else {
            System.out.println("ad request: " + uri.getQuery());
            body = Files.readAllBytes(Paths.get("stubs", "ads.xml"));
            type = "text/xml";
        }
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
