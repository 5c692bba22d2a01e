package me.taldavan.itranslate;

import static me.taldavan.itranslate.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.UUID;

import me.taldavan.itranslate.language.Language;
import me.taldavan.itranslate.players.PlayerManager;

import org.junit.jupiter.api.Test;

public class MySQLTest{

	// the database and user that .ci/run creates
	@Test
	void languagesStoredInTable() throws Exception{
		Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/itranslate", "itranslate", "itranslate");
		// Dropping the table means rows from earlier runs can't satisfy the query below.
		connection.createStatement().execute("DROP TABLE IF EXISTS itranslate");
		create("Save_Type: MySQL", "SQL:", "  host: 127.0.0.1", "  port: 3306", "  database: itranslate", "  user: itranslate", "  password: itranslate");
		server.enablePlugins();
		assertEquals(SaveType.MYSQL, ITranslate.getInstance().getSaveType());
		UUID uuid = join("Mia").getUniqueId();
		server.handle("chat Mia /language German");
		until(() -> language(uuid) == Language.German);
		// The table is keyed by the UUID's string form.
		ResultSet row = connection.createStatement().executeQuery("SELECT language FROM itranslate WHERE playeruuid = '" + uuid + "'");
		assertTrue(row.next());
		assertEquals("German", row.getString(1));
		server.handle("quit Mia");
		join("Mia");
		assertEquals(Language.German, language(uuid));
		// an unreachable server: flat files instead
		ITranslate.getInstance().getConfig().set("SQL.port", "1");
		PlayerManager.getInstance().createSQL();
		assertEquals(SaveType.FLATFILE, ITranslate.getInstance().getSaveType());
	}
}
