// Stand-in for the promoted-apps ad host, which can't be had here; not part of the app.
// Run: java stubs/AdHost.java <ads json>, where the file is a JSON array of
// {"app_name", "package_name", "app_icon"} objects. It serves POST
// /prank_adservice/getallads.php on port 80, and reads the file anew for each request.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdHost {
    public static void main(String[] args) throws IOException {
        Path ads = Path.of(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
        server.createContext("/prank_adservice/getallads.php", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String packagename = "";
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && pair[0].equals("packagename")) {
                    packagename = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
                }
            }
            String reply = packagename.isEmpty() ? "{\"success\":0}"
                    : "{\"success\":1,\"data\":" + Files.readString(ads) + "}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("AdHost: serving " + ads + " on port 80");
    }
}
