/* Stand-in for the offer server, which can't be had here: one offer a promo image in a folder. */
package appmanager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;

public class OfferServer {

	public static HttpServer start(File images) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/cdg/appmanager/new_api.php", exchange -> {
			String answer = "{\"status\":\"false\"}";
			if (("&" + exchange.getRequestURI().getQuery() + "&").contains("&key=applist&")) {
				String[] names = images.list();
				Arrays.sort(names);
				answer = "";
				for (String name : names) {
					String app = JSONObject.quote(name.replaceFirst("\\.[^.]*$", ""));
					answer += ",{\"app_id\":" + app + ",\"app_link\":" + app + ",\"img_promo\":"
							+ JSONObject.quote(name) + "}";
				}
				answer = "{\"status\":\"true\",\"data\":[" + answer.replaceFirst(",", "") + "]}";
			}
			send(exchange, answer.getBytes("UTF-8"));
		});
		server.createContext("/cdg/appmanager/uploads/", exchange -> {
			File image = new File(images, new File(exchange.getRequestURI().getPath()).getName());
			send(exchange, image.isFile() ? Files.readAllBytes(image.toPath()) : null);
		});
		server.start();
		return server;
	}

	static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : 0);
		OutputStream out = exchange.getResponseBody();
		out.write(body == null ? new byte[0] : body);
		out.close();
	}
}
