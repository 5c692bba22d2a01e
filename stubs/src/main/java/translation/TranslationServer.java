// Stand-in for the Yandex Translate API v1.5 (tr.json/translate): marks each text with its target language.
package translation;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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
		server.createContext("/", exchange ->{
			Map<String, String> query = new HashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for(String pair : raw == null ? new String[0] : raw.split("&")){
				int at = pair.indexOf('=');
				query.put(pair.substring(0, Math.max(at, 0)), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
			}
			String key = query.get("key");
			String lang = query.get("lang");
			JsonObject answer = new JsonObject();
			int code = key == null || key.isEmpty() || key.equals("<Auth_Key>") ? 401 : 200;
			answer.addProperty("code", code);
			if(code == 200){
				JsonArray text = new JsonArray();
				text.add("[" + lang + "] " + query.get("text"));
				answer.addProperty("lang", lang);
				answer.add("text", text);
			}else{
				answer.addProperty("message", "API key is invalid");
			}
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(code, body.length);
			try(OutputStream out = exchange.getResponseBody()){
				out.write(body);
			}
		});
		server.start();
		return server.getAddress().getPort();
	}
}
