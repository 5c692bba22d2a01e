package me.taldavan.itranslate.mysql;

import java.sql.Connection;
import java.sql.DriverManager;

import org.bukkit.plugin.Plugin;

public class MySQL {

	private String url;
	private String user;
	private String password;
	
	public MySQL(Plugin plugin, String host, String port, String database, String user, String password){
		this.url = "jdbc:mysql://" + host + ":" + port + "/" + database;
		this.user = user;
		this.password = password;
	}
	
	public Connection openConnection(){
		try{
			Class.forName("com.mysql.jdbc.Driver");
			return DriverManager.getConnection(url, user, password);
		}catch(Exception e){
			e.printStackTrace();
			// Any failure prints its trace and yields null, so callers must check for null.
			return null;
		}
	}
	
}
