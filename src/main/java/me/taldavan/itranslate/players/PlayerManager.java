/*
 * Keeps an in-memory list of online players and their chosen language, backed by per-player YAML
 * files or a MySQL table depending on the plugin's save type. On join, the language is loaded from
 * storage, and the default is written when none exists. If nothing was stored and auto-locale is
 * on, the client locale is read one tick later and the matching language is saved. Quit and kick
 * remove the player's entry. createSQL must run before MySQL storage is used, because it opens the
 * connection and prepares the shared upsert and select statements used by every storage method; if
 * no connection opens, it switches to flat file.
 */
package me.taldavan.itranslate.players;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import me.taldavan.dabcore.configuration.Configuration;
import me.taldavan.dabcore.utils.NMSUtils;
import me.taldavan.itranslate.ITranslate;
import me.taldavan.itranslate.ITranslateConfiguration;
import me.taldavan.itranslate.SaveType;
import me.taldavan.itranslate.console.Console;
import me.taldavan.itranslate.language.ClientLanguage;
import me.taldavan.itranslate.language.Language;
import me.taldavan.itranslate.mysql.MySQL;
import me.taldavan.itranslate.translate.Translate;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerManager implements Listener{

	/**
	 * A copy-on-write list lets chat threads iterate it while join and quit events add and remove
	 * entries, without ConcurrentModificationException.
	 */
	private List<Players> players = new CopyOnWriteArrayList<Players>();
	/**
	 * The single instance is created eagerly, and its constructor registers listeners, so the
	 * ITranslate instance must exist when this class is first loaded.
	 */
	private static PlayerManager manager = new PlayerManager();
	
	public MySQL mysql;
	public Connection connection;
	
	/**
	 * statement is the upsert (uuid, language, language for the update clause); statement1 selects
	 * a row by uuid.
	 */
	public PreparedStatement statement;
	public PreparedStatement statement1;
	
	private PlayerManager(){
		Bukkit.getPluginManager().registerEvents(this, ITranslate.getInstance());
	}
	
	public static PlayerManager getInstance(){
		return manager;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerQuit(PlayerQuitEvent e){
		removePlayer(e.getPlayer().getUniqueId());
		
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerKick(PlayerKickEvent e){
		removePlayer(e.getPlayer().getUniqueId());
	}
	
	// client locale field of the NMS player, read when no language is stored yet
	private Field locale = NMSUtils.getField(NMSUtils.getNMSClass("EntityPlayer"), "locale");
	
	/**
	 * LOWEST priority lets this run before other join listeners, so the player's language is in
	 * the list early.
	 */
	@EventHandler(priority=EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent e){
		final Player player = e.getPlayer();
		// Checked before getLanguageFromStorage, because that call writes the default when nothing
		// is stored, after which this would always be true.
		boolean stored = hasLanguage(player);
		Language language = getLanguageFromStorage(player);

		final Players players =new Players(player.getUniqueId(), language);
		this.players.add(players);
		if(!stored && ITranslateConfiguration.AUTO_LOCALE_LANGUAGE.get()){
			Bukkit.getScheduler().scheduleSyncDelayedTask(ITranslate.getInstance(), new Runnable(){
				
				@Override
				public void run(){
					try{
						String s =(String)locale.get(NMSUtils.getHandle(player));
						// Enum valueOf throws IllegalArgumentException for a locale with no
						// matching constant; the catch below handles it.
						ClientLanguage cl = ClientLanguage.valueOf(s);
						if(cl !=null){
							setLanguage(players , cl.getLanguage());
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}, 1L);
		}
	}
	
	/**
	 * Linear search comparing UUID strings; a player with no entry, such as one not yet joined,
	 * gets the plugin's default language.
	 */
	public Language getPlayerLanguage(UUID uuid){
		for(Players players : players){
			if(players.getUUIDString().equals(uuid.toString())){
				
				return players.getLanguage();
			}
		}
		return ITranslate.getInstance().getDefaultLanguage();
	}

	/**
	 * Persists only when the player has an entry in the list; otherwise the call does nothing.
	 */
	public void setLanguage(Player player, Language language){
		UUID uuid = player.getUniqueId();
		
		for(Players players : this.players){
			if(players.getUUIDString().equals(uuid.toString())){
						players.setLanguage(language);
				
				switch (ITranslate.getInstance().getSaveType()){
					
					case FLATFILE:{
						Configuration config = new Configuration(ITranslate.getInstance(), "players/" + players.getUUIDString() + ".yml");
						config.GetConfig().set("Language", language.name());
						config.SaveConfig();
						return;
					}
							
					case MYSQL:{
							try{
							statement.setString(1, players.getUUIDString());
							statement.setString(2, language.name());
							// The third parameter feeds ON DUPLICATE KEY UPDATE, so an existing
							// row for this uuid is overwritten instead of failing.
							statement.setString(3, language.name());
						
							statement.execute();
							}catch
								(SQLException e){
									e.printStackTrace();
								}
							return;
							}
				}
			}
		}
	}
	
	/**
	 * Same persistence as the Player overload, but it acts on an entry the caller already holds,
	 * so no list search is needed.
	 */
	public void setLanguage(Players players, Language language){

						players.setLanguage(language);
				
				switch (ITranslate.getInstance().getSaveType()){
					
					case FLATFILE:{
						Configuration config = new Configuration(ITranslate.getInstance(), "players/" + players.getUUIDString() + ".yml");
						config.GetConfig().set("Language", language.name());
						config.SaveConfig();
						return;
					}
							
					case MYSQL:{
							try{
							statement.setString(1, players.getUUIDString());
							statement.setString(2, language.name());
							statement.setString(3, language.name());
						
							statement.execute();
							
							}
								catch (SQLException e){
									e.printStackTrace();
								}
							}
						}
					}
				
	
	public void removePlayer(UUID uuid){

		// The list iterator walks a snapshot, so removing from the list inside the loop is
		// allowed; only the first matching entry is removed.
		Iterator<Players> it = players.iterator();
		while(it.hasNext()){
			Players players = it.next();
			if(players.getUUIDString().equals(uuid.toString())){
				this.players.remove(players);
				return;
			}
		}
	}
	
	/**
	 * Sends a message written in `language`, translating it only when the player's current
	 * language differs; colour codes are applied to the prefix and text together.
	 */
	public void sendMessage(final Player player, final Language language, final String format, final String message){
		
		final Language pl = getPlayerLanguage(player.getUniqueId());

		Runnable r = new Runnable() {
			
			@Override
			public void run() {
				String m = message;
				if(pl != language){
					m = Translate.getTranslation(message, pl.getLang());
				}
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', format + m));
				
			}
		};

		new Thread(r).start();
		
	}
	
	public void createSQL(){
		
		FileConfiguration config =  ITranslate.getInstance().getConfig();
			// Connection settings come from the SQL.host, SQL.port, SQL.database, SQL.user and
			// SQL.password config keys.
			mysql = new MySQL(ITranslate.getInstance(), config.getString("SQL.host"), config.getString("SQL.port"), config.getString("SQL.database"), config.getString("SQL.user"), config.getString("SQL.password"));
			connection = mysql.openConnection();
			if (connection == null){
				Console.sendMessage(Language.English, "[IT] MySQL ", "server unavailable");
				// change saveType to flatfile
				ITranslate.getInstance().setSaveType(SaveType.FLATFILE);
			}else{
				createSQLTables();
				try{
				// Both statements are prepared once and reused for every player lookup and save.
				statement = connection.prepareStatement("INSERT INTO `itranslate`(`playeruuid`, `language`) VALUES (?, ?) ON DUPLICATE KEY UPDATE language=?;");
				statement1 = connection.prepareStatement("SELECT * FROM `itranslate` WHERE `playeruuid` = ?;");
				
				}catch(SQLException e){
					e.printStackTrace();
				}
				
			}
		
	}
	
	public void createSQLTables(){
		if (connection != null){
			try{
			// playeruuid is the primary key, which gives the upsert its duplicate-key match; 36
			// characters fits a dashed UUID string.
			connection.prepareStatement("CREATE TABLE IF NOT EXISTS `itranslate` (playeruuid VARCHAR(36), language VARCHAR(20) not NULL,  PRIMARY KEY ( playeruuid ))").execute();
			
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reopens the connection when it is no longer valid; it returns null if createSQL never opened
	 * one.
	 */
	public Connection getConnection(){
		if (connection != null && !isConnected()){
			try{
			connection.close();
			}catch(SQLException e){}
			connection = mysql.openConnection();
		}
			return connection;
	}
	
	public boolean isConnected(){
		try{
			return connection.isValid(0);
		}catch(SQLException e){
			return false;
		}
	}
	
	public Language getLanguageFromStorage(final Player player){
		
		// Starts from the default, which is returned unchanged on any error or when nothing is
		// stored.
		Language language = ITranslate.getInstance().getDefaultLanguage();
		
		switch(ITranslate.getInstance().getSaveType()){
			
			case FLATFILE:{
				Configuration config = new Configuration(ITranslate.getInstance(), "players/" + player.getUniqueId().toString() + ".yml");
				
				if(config.GetConfig().isSet("Language")){
					try{
						language = Language.getLanguage(config.GetConfig().getString("Language"));
					}catch(Exception e){
							// A stored value that cannot be parsed is replaced on disk with the
							// default language.
							config.GetConfig().set("Language", language.name());
							config.SaveConfig();
						}
					}else{
						config.GetConfig().set("Language", language.name());
						config.SaveConfig();
					}
					return language;
				}
				 
				case MYSQL:{
				
				try{
					statement1.setString(1, player.getUniqueId().toString());
					final ResultSet rs = statement1.executeQuery();
					if (rs.first()){
						language = Language.getLanguage(rs.getString("language"));
					}else{
						// No row for this player, so one is inserted with the default language.
						statement.setString(1, player.getUniqueId().toString());
						statement.setString(2, language.name());
						statement.setString(3, language.name());
						statement.execute();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				return language;
			}
		}
		return language;
	}
	
	public boolean hasLanguage(final Player player){
		switch(ITranslate.getInstance().getSaveType()){
			
			case FLATFILE:{
				Configuration config = new Configuration(ITranslate.getInstance(), "players/" + player.getUniqueId().toString() + ".yml");
				return config.GetConfig().isSet("Language");
				}
			// The MySQL case returns true only when a row exists; no row or an exception falls
			// through to return false.
			case MYSQL:
				
			try{
				statement1.setString(1, player.getUniqueId().toString());
				final ResultSet rs = statement1.executeQuery();
				if (rs.first()){
					return true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Loads entries for players already online, e.g. when the plugin is enabled while players are
	 * connected; unlike join, it does not apply the client locale.
	 */
	public void addOnlinePlayers(){
		
		for(Player player : Bukkit.getOnlinePlayers()){
			Players players = new  Players(player.getUniqueId(), getLanguageFromStorage(player));
			this.players.add(players);
		}
	}
	
	
}
