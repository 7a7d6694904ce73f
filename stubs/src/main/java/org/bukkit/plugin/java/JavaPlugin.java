// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Logger logger;

	//Called by the server that loads the plug-in, before onEnable
	public final void init(Server server, File dataFolder, Logger logger){
		this.server = server;
		this.dataFolder = dataFolder;
		this.logger = logger;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}

	public Logger getLogger(){
		return logger;
	}

	public Server getServer(){
		return server;
	}

	public File getDataFolder(){
		return dataFolder;
	}
}
