// Stand-in for the Minecraft server: loads the plug-ins, hands them events and commands, and reads console lines.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager, BukkitScheduler{

	public final List<String> console = Collections.synchronizedList(new ArrayList<String>());
	private final File folder;
	private final Map<String, CraftPlayer> players = Collections.synchronizedMap(new LinkedHashMap<String, CraftPlayer>());
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
	private final ConsoleCommandSender consoleSender = new ConsoleCommandSender(){
		public void sendMessage(String message){
			console.add(message);
			System.out.println(message);
		}

		public String getName(){
			return "CONSOLE";
		}
	};

	public CraftServer(File folder){
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception{
		CraftServer server = new CraftServer(new File("."));
		server.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			server.handle(line);
		}
		server.scheduler.shutdown();
	}

	// every plugins/*.jar, and a plugin.yml on the class path
	public void enablePlugins() throws Exception{
		ClassLoader parent = getClass().getClassLoader();
		if(parent.getResource("plugin.yml") != null){
			enable(parent.getResource("plugin.yml"), parent);
		}
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars){
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, parent);
			enable(loader.findResource("plugin.yml"), loader);
		}
	}

	private void enable(URL description, ClassLoader loader) throws Exception{
		Map<String, Object> yml;
		try(InputStream in = description.openStream()){
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).newInstance();
		plugin.init(new File(folder, "plugins/" + yml.get("name")));
		Object pluginCommands = yml.get("commands");
		for(Object command : pluginCommands == null ? Collections.emptySet() : ((Map<?, ?>) pluginCommands).keySet()){
			commands.put((String) command, new PluginCommand());
		}
		plugin.onEnable();
	}

	// one console line: join NAME [LOCALE], quit NAME, kick NAME, chat NAME TEXT, or a console command
	public void handle(String line){
		String[] words = line.trim().split(" ", 3);
		CraftPlayer player = words.length > 1 ? players.get(words[1]) : null;
		if(words[0].equals("join") && words.length > 1){
			player = new CraftPlayer(words[1], words.length > 2 ? words[2] : "en_US");
			players.put(words[1], player);
			callEvent(new PlayerJoinEvent(player));
		}else if(words[0].equals("quit") && player != null){
			players.remove(words[1]);
			callEvent(new PlayerQuitEvent(player));
		}else if(words[0].equals("kick") && player != null){
			players.remove(words[1]);
			callEvent(new PlayerKickEvent(player));
		}else if(words[0].equals("chat") && player != null && words.length > 2){
			if(words[2].startsWith("/")){
				dispatch(player, words[2].substring(1));
				return;
			}
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, words[2], new HashSet<Player>(getOnlinePlayers()));
			callEvent(event);
			if(!event.isCancelled()){
				for(Player recipient : event.getRecipients()){
					// Unlike the real server, the formatted line is not also sent to the console.
					recipient.sendMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
				}
			}
		}else{
			dispatch(consoleSender, line.trim());
		}
	}

	private void dispatch(CommandSender sender, String commandLine){
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null){
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}else{
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void registerEvents(Listener listener, Plugin plugin){
		// Finds public handler methods only; Bukkit also takes the listener's non-public declared
		// ones.
		for(Method method : listener.getClass().getMethods()){
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if(handler != null){
				handlers.add(new Object[] { handler.priority(), listener, method });
			}
		}
		handlers.sort((a, b) -> ((EventPriority) a[0]).compareTo((EventPriority) b[0]));
	}

	public void callEvent(Event event){
		for(Object[] handler : handlers){
			Method method = (Method) handler[2];
			if(method.getParameterTypes()[0].isInstance(event)){
				try{
					method.invoke(handler[1], event);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay){
		// Runs the task on a pool thread after delay times 50 ms, not on the main server thread as
		// Bukkit does; the returned id is the pool's task count.
		scheduler.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
		return (int) scheduler.getTaskCount();
	}

	public PluginManager getPluginManager(){
		return this;
	}

	public BukkitScheduler getScheduler(){
		return this;
	}

	public Collection<? extends Player> getOnlinePlayers(){
		return new ArrayList<CraftPlayer>(players.values());
	}

	public Player getPlayer(String name){
		// Only an exact, case-sensitive name matches; Bukkit's getPlayer also accepts any case and
		// a name prefix.
		return players.get(name);
	}

	public ConsoleCommandSender getConsoleSender(){
		return consoleSender;
	}

	public PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}
}
