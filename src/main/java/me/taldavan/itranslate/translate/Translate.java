/*
 * Asks the configured translation service to put one text into a target language and returns the
 * first entry of the reply's JSON text array.
 */
package me.taldavan.itranslate.translate;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;

import me.taldavan.itranslate.ITranslateConfiguration;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Translate {

	public static String getTranslation(String text, String lang){
		try{
			URL url = new URL(ITranslateConfiguration.TRANSLATE_URL.get() + "?key=" + URLEncoder.encode(ITranslateConfiguration.AUTH.get(), "UTF-8") + "&lang=" + lang + "&text=" + URLEncoder.encode(text, "UTF-8"));
			Reader reader = new InputStreamReader(url.openStream(), "UTF-8");
			try{
				JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
				return json.getAsJsonArray("text").get(0).getAsString();
			}finally{
				reader.close();
			}
		}catch(Exception e){
			// Any failure, such as a network error or a reply without that array, lands here and
			// gives back the input untranslated.
			return text;
		}
	}
	
}
