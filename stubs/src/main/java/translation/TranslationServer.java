// Stand-in for the Yandex Translate API v1.5 (tr.json/translate): marks each text with its target language.
package translation;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

public class TranslationServer{

	public static void main(String[] args) throws IOException{
		System.out.println("Translation stand-in on port " + start(Integer.parseInt(args[0])));
	}

	// port 0 takes a free one; answers the port it listens on
	public static int start(int port) throws IOException{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<String, String>();
			for(String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")){
				String[] keyValue = pair.split("=", 2);
				query.put(keyValue[0], URLDecoder.decode(keyValue[keyValue.length - 1], "UTF-8"));
			}
			String key = query.get("key");
			int code = key == null || key.isEmpty() || key.equals("<Auth_Key>") ? 401 : 200;
			JsonObject answer = new JsonObject();
			// Unlike Yandex, the answer has no lang field on success and no message on error, and
			// only the last of repeated text parameters comes back.
			answer.addProperty("code", code);
			if(code == 200){
				JsonArray text = new JsonArray();
				text.add("[" + query.get("lang") + "] " + query.get("text"));
				answer.add("text", text);
			}
			byte[] body = answer.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(code, body.length);
			try(OutputStream out = exchange.getResponseBody()){
				out.write(body);
			}
		});
		server.start();
		return server.getAddress().getPort();
	}
}
