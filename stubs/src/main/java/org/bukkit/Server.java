// Stand-in for a Minecraft server that hosts Bukkit plug-ins, with the members of Bukkit's Server that
// MyHealPlus calls (written from those calls, not from Bukkit's sources), and its console: main() reads lines
// from standard input (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final Properties properties = new Properties();
	private final World world;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<Command, String> usages = new HashMap<>();
	private final CommandSender console = message -> print("console: " + message);
	private JavaPlugin plugin;
	private Sign sign;

	public Server(File folder, PrintStream out) throws IOException {
		this.folder = folder;
		this.out = out;
		new File(folder, "plugins").mkdirs();
		File file = new File(folder, "server.properties");
		if(file.exists()){
			try (Reader reader = new FileReader(file)) {
				properties.load(reader);
			}
		}
		world = new World(new File(folder, "world"));
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 1 ? args[1] : "server"), System.out);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = input.readLine()) != null){
			server.print("> " + line);
			try {
				if(!server.line(line))
					break;
			} catch (RuntimeException e) {
				server.print("Could not do that: " + e);
			}
		}
		server.stop();
	}

	//Reads plugin.yml through the loader, creates the plug-in's main class and enables it
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : declared.entrySet()){
			Command command = new Command(entry.getKey());
			Map<String, Object> options = entry.getValue() == null ? Map.of() : entry.getValue();
			List<String> labels = new ArrayList<>(List.of(entry.getKey()));
			Object aliases = options.get("aliases");
			if(aliases instanceof List)
				labels.addAll((List<String>) aliases);
			else if(aliases != null)
				labels.add(aliases.toString());
			for(String label : labels)
				commands.put(label.toLowerCase(), command);
			usages.put(command, (String) options.getOrDefault("usage", "/<command>"));
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record){
				print("[" + name + "] " + record.getMessage());
			}

			public void flush(){
			}

			public void close(){
			}
		});
		plugin.init(this, new File(folder, "plugins/" + name), logger);
		plugin.onEnable();
	}

	public void stop(){
		plugin.onDisable();
	}

	//One line of the console; false when it is "stop"
	public boolean line(String line){
		String[] words = line.trim().split("\\s+");
		if(words[0].equals("stop"))
			return false;
		if(words[0].startsWith("/")){
			dispatch(console, line.trim().substring(1));
			return true;
		}
		if(words[0].equals("join")){
			players.put(words[1].toLowerCase(), new Player(this, words[1]));
			print(words[1] + " joined the game.");
			return true;
		}
		Player player = getPlayer(words[0].equals("op") || words[0].equals("perm") ? words[1] : words[0]);
		if(player == null){
			print("No such player online.");
			return true;
		}
		String rest = line.trim().substring(words[0].length()).trim();
		if(words[0].equals("op"))
			player.setOp(true);
		else if(words[0].equals("perm"))
			player.grant(words[2]);
		else if(rest.startsWith("/"))
			dispatch(player, rest.substring(1));
		else if(words[1].equals("sign")){
			String[] lines = { rest.substring(4).trim(), "", "", "" };
			pluginManager.callEvent(new SignChangeEvent(player, lines));
			sign = new Sign(lines);
			print("sign: " + String.join(" | ", lines));
		}
		else if(words[1].equals("click"))
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(sign)));
		else if(words[1].equals("move"))
			player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		else if(words[1].equals("effect"))
			player.addPotionEffect(new PotionEffect(new PotionEffectType(words[2])));
		else if(words[1].equals("give"))
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase())));
		else if(words[1].equals("look")){
			print(player.getName() + ": " + player);
			print("world: " + world);
		}
		else
			print("Unknown line: " + line);
		return true;
	}

	//A typed command: the label is looked up among plugin.yml's commands and aliases
	public void dispatch(CommandSender sender, String commandLine){
		String[] words = commandLine.trim().split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null){
			sender.sendMessage("Unknown command.");
			return;
		}
		if(!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(usages.get(command).replace("<command>", words[0]));
	}

	//Prints a line on the console, without its colour codes
	public void print(String text){
		out.println(text.replaceAll("\u00a7.", ""));
	}

	public void quit(Player player){
		players.remove(player.getName().toLowerCase());
		print(player.getName() + " left the game.");
	}

	public World getWorld(){
		return world;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	/**
	 * Only an exact name matches here, in any letter case, whereas Bukkit's getPlayer also returns
	 * the one online player whose name starts with the given text.
	 */
	public Player getPlayer(String name){
		return players.get(name.toLowerCase());
	}

	/**
	 * A fresh copy is returned, where Bukkit gives a view of the online players that cannot be
	 * changed.
	 */
	public Collection<Player> getOnlinePlayers(){
		return new ArrayList<>(players.values());
	}

	/**
	 * Every online player gets the message and the count of all of them is returned, while Bukkit
	 * also sends it to the console and only to players holding the user broadcast permission.
	 */
	public int broadcastMessage(String message){
		for(Player player : players.values())
			player.sendMessage(message);
		return players.size();
	}

	public String getIp(){
		return properties.getProperty("server-ip", "");
	}

	public int getPort(){
		return Integer.parseInt(properties.getProperty("server-port", "25565"));
	}

	public int getViewDistance(){
		return Integer.parseInt(properties.getProperty("view-distance", "10"));
	}

	public int getMaxPlayers(){
		return Integer.parseInt(properties.getProperty("max-players", "20"));
	}

	/**
	 * A fixed text instead of the running server's version.
	 */
	public String getVersion(){
		return "MyHealPlus stand-in server 1.0";
	}

	public GameMode getDefaultGameMode(){
		return GameMode.valueOf(properties.getProperty("gamemode", "survival").toUpperCase());
	}
}
