/*
 * Enables the plug-in once with default settings and drives it through lines handed to the test
 * server, checking commands, saved settings, chat and per-player languages. Quitting everyone
 * after each test means each test starts with nobody online, so chat reaches only its own players.
 */
package me.taldavan.itranslate;

import static me.taldavan.itranslate.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.UUID;

import me.taldavan.itranslate.language.Language;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class ITranslateTest{

	@BeforeAll
	static void enable() throws Exception{
		create();
		server.enablePlugins();
	}

	@AfterEach
	void quitAll(){
		for(Player player : Bukkit.getOnlinePlayers()){
			server.handle("quit " + player.getName());
		}
	}

	@Test
	void enableWritesEverySetting(){
		// Reads config.yml back from disk, so the check covers what enabling saved, not what sits
		// in memory.
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(data, "config.yml"));
		for(String path : new String[] { "Save_Type", "Default_Language", "Console_Language", "Auth", "Translate_URL", "SQL.user", "SQL.password", "SQL.host", "SQL.database", "SQL.port", "Auto_Locale_Language" }){
			assertTrue(config.isSet(path), path);
		}
		assertEquals(SaveType.FLATFILE, ITranslate.getInstance().getSaveType());
	}

	@Test
	void helpLines() throws Exception{
		CraftPlayer player = join("Hana");
		server.handle("chat Hana /language");
		assertEquals(3, player.messages.size());
		assertTrue(player.messages.get(2).endsWith("/language page <number>"));
	}

	@Test
	void pagesOfEight() throws Exception{
		CraftPlayer player = join("Pia");
		server.handle("chat Pia /language page 1");
		// 47 languages in pages of eight make six pages; index 1 is the header, 2 to 9 the entries
		// and 10 the next-page link.
		assertTrue(player.messages.get(1).contains("Page1/6"));
		assertTrue(player.messages.get(2).endsWith("/language Afrikaans"));
		assertTrue(player.messages.get(9).endsWith("/language Croation"));
		assertTrue(player.messages.get(10).contains("/language page 2"));
		player.messages.clear();
		server.handle("chat Pia /language page 6");
		// Page 6 has the last seven languages, at indices 2 to 8, and a closing line at 9.
		assertEquals(10, player.messages.size());
		assertTrue(player.messages.get(8).endsWith("/language Welsh"));
		assertFalse(player.messages.get(9).contains("page"));
	}

	@Test
	void unknownPages() throws Exception{
		CraftPlayer player = join("Otto");
		server.handle("chat Otto /language German");
		received(player.messages, "[de] Language changed successfully");
		for(String page : new String[] { "0", "7", "abc" }){
			server.handle("chat Otto /language page " + page);
		}
		// Three bad pages, 0, 7 (past the sixth) and a non-number, each get a reply, so splitting
		// on it gives four pieces.
		until(() -> player.messages.toString().split("\\[de\\] Unknown Page Number").length == 4);
		server.handle("language page 0");
		assertTrue(server.console.contains("\u00A7cUnknown Page Number"));
	}

	@Test
	void playerSetsLanguage() throws Exception{
		CraftPlayer player = join("Lena");
		server.handle("chat Lena /language german");
		received(player.messages, "[de] Language changed successfully");
		// With flat-file saving, the change is written to the player's file at once.
		assertTrue(stored(player.getUniqueId()).contains("Language: German"));
		server.handle("chat Lena /language Klingon");
		received(player.messages, "[de] Unknown Language");
		assertEquals(Language.German, language(player.getUniqueId()));
	}

	@Test
	void consoleSetsLanguage() throws Exception{
		server.handle("language French");
		assertEquals("French", YamlConfiguration.loadConfiguration(new File(data, "config.yml")).getString("Console_Language"));
		server.handle("language page 0");
		assertTrue(server.console.contains("\u00A7c[fr] Unknown Page Number"));
		// Reset because all tests here share one enabled server.
		server.handle("language English");
	}

	@Test
	void chatInEachLanguage() throws Exception{
		CraftPlayer ann = join("Ann");
		CraftPlayer ben = join("Ben");
		server.handle("chat Ben /language German");
		received(ben.messages, "Language changed successfully");
		server.handle("chat Ann hi \"you\" &aall\\");
		received(ben.messages, "[de] hi you ");
		received(ann.messages, "hi you ");
		received(server.console, "<Ann> hi you \u00A7aall");
		String json = ann.messages.toString();
		// Ann gets JSON components with hover texts for the original and its language; &a has
		// become green.
		assertTrue(json.contains("Original: ") && json.contains("Original Language: ") && json.contains("\"color\":\"green\""));
		assertFalse(json.contains("[de]") || json.contains("\\\"") || json.contains("\\\\"));
		assertFalse(ben.messages.toString().contains("<Ann>"));
	}

	@Test
	void backslashChatUntranslated() throws Exception{
		CraftPlayer ann = join("Ann");
		server.handle("chat Ann \\hi");
		// A leading backslash skips translation: the text goes out as an ordinary chat line with
		// the backslash removed.
		assertTrue(ann.messages.contains("<Ann> hi"));
	}

	@Test
	void joinTakesClientLocale() throws Exception{
		// The second word sets the client locale; de_DE becomes German and is saved straight away.
		CraftPlayer player = join("Carl de_DE");
		assertEquals(Language.German, language(player.getUniqueId()));
		assertTrue(stored(player.getUniqueId()).contains("Language: German"));
	}

	@Test
	void quitAndKickDropLanguage() throws Exception{
		UUID uuid = join("Dora").getUniqueId();
		server.handle("chat Dora /language German");
		until(() -> language(uuid) == Language.German);
		server.handle("quit Dora");
		// Quitting drops the language from memory, so the lookup gives English, yet rejoining
		// reads German back from storage; a kick acts like a quit.
		assertEquals(Language.English, language(uuid));
		join("Dora");
		assertEquals(Language.German, language(uuid));
		server.handle("kick Dora");
		assertEquals(Language.English, language(uuid));
	}

	@Test
	void refusedKeyLeavesText() throws Exception{
		CraftPlayer player = join("Rita");
		setAuth("<Auth_Key>");
		server.handle("chat Rita /language German");
		// Under this key the reply is the plain English line with its colour code and no [de]
		// prefix.
		received(player.messages, "\u00A7aLanguage changed successfully");
		setAuth("test");
	}

	/**
	 * Writes the key, saves and reloads the settings so Translate's next request uses it.
	 */
	private void setAuth(String key){
		ITranslate.getInstance().getConfig().set("Auth", key);
		ITranslate.getInstance().saveConfig();
		ITranslateConfiguration.reload();
	}
}
