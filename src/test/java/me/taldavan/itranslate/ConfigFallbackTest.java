/*
 * Checks that invalid settings are reported and replaced: English as default and console language,
 * and flat files as save type. A language stored before enabling still loads, and with
 * Auto_Locale_Language off a de_DE client gets the default.
 */
package me.taldavan.itranslate;

import static me.taldavan.itranslate.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import me.taldavan.itranslate.language.Language;

import org.junit.jupiter.api.Test;

public class ConfigFallbackTest{

	@Test
	void badSettingsFallBack() throws Exception{
		create("Default_Language: Elvish", "Console_Language: Elvish", "Save_Type: Paper", "Auto_Locale_Language: false");
		// a player online before the plug-in is enabled, with a stored language
		UUID olga = join("Olga").getUniqueId();
		new File(data, "players").mkdirs();
		Files.write(new File(data, "players/" + olga + ".yml").toPath(), Arrays.asList("Language: Dutch"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured only while plug-ins enable, because the problem notices go to
		// standard output.
		System.setOut(new PrintStream(printed, true));
		server.enablePlugins();
		System.setOut(out);
		for(String setting : new String[] { "Default_Language", "Console_Language", "Save_Type" }){
			assertTrue(printed.toString().contains("There is a problem with your " + setting), setting);
		}
		assertEquals(Language.English, ITranslate.getInstance().getDefaultLanguage());
		assertEquals(SaveType.FLATFILE, ITranslate.getInstance().getSaveType());
		server.handle("language page 0");
		// The exact line carries no language prefix, which is how English console output appears;
		// French gives [fr].
		assertTrue(server.console.contains("\u00A7cUnknown Page Number"));
		assertEquals(Language.Dutch, language(olga));
		assertEquals(Language.English, language(join("Nils de_DE").getUniqueId()));
	}
}
