/*
 * Helpers shared by the tests: create writes a fresh data folder and config and builds a server
 * that becomes Bukkit's current one, and the others read that server's state or wait for delayed
 * work. The static fields hold whatever create made last, so create must run before the other
 * helpers.
 */
package me.taldavan.itranslate;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import me.taldavan.itranslate.language.Language;
import me.taldavan.itranslate.players.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

import translation.TranslationServer;

public class TestServer{

	static CraftServer server;
	static File data;

	// the stand-in server in a fresh folder, with config.yml holding these lines and the translation stand-in's address
	static void create(String... config) throws Exception{
		File folder = Files.createTempDirectory("itranslate").toFile();
		data = new File(folder, "plugins/iTranslate");
		data.mkdirs();
		List<String> lines = new ArrayList<String>(Arrays.asList(config));
		lines.add("Translate_URL: http://127.0.0.1:" + TranslationServer.start(0) + "/translate");
		lines.add("Auth: test");
		Files.write(new File(data, "config.yml").toPath(), lines);
		server = new CraftServer(folder);
	}

	static CraftPlayer join(String line) throws InterruptedException{
		server.handle("join " + line);
		// a tick later the first-time locale is set
		final CountDownLatch tick = new CountDownLatch(1);
		// Two ticks is 100 ms on the single scheduler thread, so a task scheduled one tick after
		// the join runs first.
		Bukkit.getScheduler().scheduleSyncDelayedTask(ITranslate.getInstance(), tick::countDown, 2);
		tick.await();
		// Only the first word is the name; a second word, such as de_DE, is the locale.
		return (CraftPlayer) server.getPlayer(line.split(" ")[0]);
	}

	static Language language(UUID uuid){
		return PlayerManager.getInstance().getPlayerLanguage(uuid);
	}

	static String stored(UUID uuid) throws Exception{
		return new String(Files.readAllBytes(new File(data, "players/" + uuid + ".yml").toPath()), "UTF-8");
	}

	static void until(BooleanSupplier condition) throws InterruptedException{
		// Up to 500 checks 20 ms apart, about ten seconds, before the final assert fails.
		for(int i = 0; i < 500 && !condition.getAsBoolean(); i++){
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	static void received(List<String> messages, String part) throws InterruptedException{
		// Matches against the list's toString, so a part may span neighbouring messages joined by
		// ", ".
		until(() -> messages.toString().contains(part));
	}
}
