/*
 * Gives in-game players commands to heal, kill, ignite or feed themselves or another online
 * player, set weather and time in their world, teleport, kick, change game mode and report
 * players. onCommand turns away senders that are not players, then tests the command name against
 * each branch in turn. Most branches check argument count, then a per-command permission, then act
 * on the sender when no argument is given or on the named online player otherwise. The report
 * branch joins the remaining arguments into a reason and hands one line to logFile, which appends
 * it to reports.txt in the plugin's data folder.
 */
package com.ixvitor.MyHealPlus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

/**
 * The class keeps no fields, so every command reads what it needs from the sender, the server and
 * the sender's world at the time of the call.
 */
public class Main extends JavaPlugin implements Listener {
	//When the plugin is enabled
	public void onEnable(){
		getLogger().info("MyHealPlus is now enabled.");
		// The plugin passes itself as both the listener and the owning plugin, so the registration
		// belongs to this plugin.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	//When the plugin is disabled
	public void onDisable(){
		getLogger().info("MyHealPlus is now disabled.");
	}
	
	//Appending a message to the log file, creating it if one doesn't exist
	public void logFile(String message){
		// Each call looks up the plugin's own data folder afresh, so reports land beside the
		// plugin's other data.
		File dataFolder = getDataFolder();
		
		if(!dataFolder.exists()){
			dataFolder.mkdir();
		}
		
		// Each report opens the file, writes one line and closes it, so no handle stays open
		// between reports.
		File saveTo = new File(getDataFolder(), "reports.txt");
		if(!saveTo.exists()){
			try{
				// After the empty file is created, this branch appends exactly as the
				// existing-file branch below does.
				saveTo.createNewFile();
				
				// The second FileWriter argument, true, opens the file in append mode, so earlier
				// reports are kept and println adds one line per report.
				PrintWriter pw = new PrintWriter (new FileWriter (saveTo, true));
				
				pw.println(message);
				pw.flush();
				pw.close();
				
			}catch(IOException e){
				// A write failure only prints a stack trace to the server console; the reporting
				// player has already been thanked and is not told.
				e.printStackTrace();
			}
		}else if(saveTo.exists()){
			try{
				
				PrintWriter pw = new PrintWriter (new FileWriter (saveTo, true));
				
				pw.println(message);
				pw.flush();
				pw.close();
				
			}catch(IOException e){
				e.printStackTrace();
			}
			
		}
		
	}
	//All of the plugin commands
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	  // Console and command-block senders stop here, before the cast to Player below.
	  if (!(sender instanceof Player)) {
	   sender.sendMessage(ChatColor.RED + "Only players in-game can cast this command.");
	   return true;
	  }
	   Player player = (Player) sender;
	   // Weather and time commands change only this world, the one the sender is standing in.
	   World world = player.getWorld();
	   
	   if (cmd.getName().equalsIgnoreCase("heal")) {
		   
		   // Argument count is checked before permission, so a sender lacking the permission still
		   // sees "Too many arguments." when giving two or more.
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.heal")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
		   // With no argument the sender heals themselves: health 20, fire cleared, food 20, every
		   // potion effect removed.
		   if(args.length == 0){
			   player.setHealth(20);
			   player.setFireTicks(0);
		       player.setFoodLevel(20);
		       // Each effect is removed by its type, so helpful effects are cleared along with
		       // harmful ones.
		       for (PotionEffect effect : player.getActivePotionEffects()){
		    	   player.removePotionEffect(effect.getType());
			   }
		       player.sendMessage(ChatColor.GOLD + "You have been healed.");
			       return true;
		   }
		        // getPlayer returns null when no online player matches args[0], which the next
		        // check turns into a message.
		        Player target = Bukkit.getServer().getPlayer(args[0]);
		       if (target == null) {
		            player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
		            return true;
		       }
		       
		       //Healing the target and removing all potion effects
		       target.setHealth(20);
		       target.setFireTicks(0);
		       target.setFoodLevel(20);
		       for (PotionEffect effect : target.getActivePotionEffects()){
		    	   target.removePotionEffect(effect.getType());
			   }
		       // The sender gets a confirmation and a blank line, then the target is told
		       // separately.
		       player.sendMessage(ChatColor.GOLD+ "You have healed " + ChatColor.GRAY + target.getName() + ".");
		       player.sendMessage("");
		       target.sendMessage(ChatColor.GOLD + "You have been healed.");
		       return true;
	   } 
	   //Kill Command
	   if (cmd.getName().equalsIgnoreCase("kill")) {
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.kill")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
		   if(args.length == 0){
			   // Health 0 kills the sender outright.
			   player.setHealth(0);
		       player.sendMessage(ChatColor.DARK_RED + "You have been killed.");
			       return true;
		   }
		        
		       Player target = Bukkit.getServer().getPlayer(args[0]);
		       if (target == null) {
		            player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
		            return true;
		       }
		       
		       // The sender is told before the target's health is set to 0.
		       player.sendMessage(ChatColor.DARK_RED + "You have killed " + ChatColor.GRAY + target.getName() + ".");
		       target.setHealth(0);
		       player.sendMessage("");
		       target.sendMessage(ChatColor.DARK_RED + "You have been killed.");	       
	   }
	   //Ignite Command
	   if(cmd.getName().equalsIgnoreCase("ignite")){
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.ignite")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
		   if(args.length == 0){
			   // Fire ticks count server ticks, so 1000 at 20 ticks per second is 50 seconds of
			   // burning.
			   player.setFireTicks(1000);
		       player.sendMessage(ChatColor.YELLOW + "You have been ignited.");
			       return true;
		   }
		        
		       Player target = Bukkit.getServer().getPlayer(args[0]);
		       if (target == null) {
		            player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
		            return true;
		            }

		       player.sendMessage(ChatColor.YELLOW + "You have ignited " + ChatColor.GRAY + target.getName() + ".");
		       target.setFireTicks(1000);
		       player.sendMessage("");
		       target.sendMessage(ChatColor.YELLOW + "You have been ignited.");
	   }
	   //Feed Command
	   if (cmd.getName().equalsIgnoreCase("feed")) {
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.feed")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
		   if(args.length == 0){
			   // Feed sets food level to 25, while heal sets it to 20.
			   player.setFoodLevel(25);
			   player.sendMessage(ChatColor.AQUA + "Your hunger is restored.");
			       return true;
		   }
		        
		       Player target = Bukkit.getServer().getPlayer(args[0]);
		       if (target == null) {
		            player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
		            return true;
		            }

		       player.sendMessage(ChatColor.AQUA + "You restored " + ChatColor.GRAY + target.getName() + "'s" + ChatColor.AQUA + " hunger.");
		       target.setFoodLevel(25);
		       player.sendMessage("");
		       target.sendMessage(ChatColor.AQUA + "Your hunger is restored.");
	   } 
	   //Weather Command
	   if(cmd.getName().equalsIgnoreCase("weather")){
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.weather")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
			   //Sending player proper input bullet points
			   if(args.length == 0){
				   player.sendMessage(ChatColor.GOLD + "Please enter a " + ChatColor.YELLOW + "Weather" +ChatColor.GOLD + " input.");
				   player.sendMessage("");
				   player.sendMessage(ChatColor.YELLOW + "Weather inputs: " + ChatColor.GOLD + "sun , storm , rain.");
			       return true;
			   }
			   
			   // Each weather choice sets two flags: sun clears both storm and thunder, storm sets
			   // both, and rain sets storm but clears thunder.
			   if(args[0].equalsIgnoreCase("sun")){
				   world.setThundering(false);
				   world.setStorm(false);
				   player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW + " Weather" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] +".");
				   return true;
			   } 
			   if(args[0].equalsIgnoreCase("storm")){
				   world.setThundering(true);
				   world.setStorm(true);
				   player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW + " Weather" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] +".");
				   return true;
			   }
			   if(args[0].equalsIgnoreCase("rain")){
				   world.setStorm(true);
				   world.setThundering(false);
				   player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW + " Weather" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] +".");
				   return true;
			   }
			   // Any other word, such as "snow", gets this message and then falls through to the
			   // final return false.
			   player.sendMessage(ChatColor.RED + "Incorrect " + ChatColor.YELLOW + "Weather" + ChatColor.RED + " input: " + ChatColor.YELLOW + args[0] + ".");
	   }
	   //Time Command
	   if(cmd.getName().equalsIgnoreCase("time")){
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.time")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
	   		//Sending player proper input bullet points
			   if(args.length == 0){
				   player.sendMessage(ChatColor.GOLD + "Please enter a " + ChatColor.YELLOW + "Time" + ChatColor.GOLD + " input.");
				   player.sendMessage("");
				   player.sendMessage(ChatColor.YELLOW + "Time inputs: " + ChatColor.GOLD + "sunrise , sunset , night, day.");
				    return true;
			   }
			   if(args[0].equalsIgnoreCase("sunrise")){
				   // Times are ticks within the 24000-tick day: sunrise 23000, day 2000, sunset
				   // 13000, night 17000.
				   world.setTime(23000);
				   player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW + " Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] +".");
				   return true;
			   } 
			   if(args[0].equalsIgnoreCase("sunset")){
				   world.setTime(13000);
				   player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW + " Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] +".");
				   return true;
			   }
			   if(args[0].equalsIgnoreCase("night")){
				   world.setTime(17000);
				   player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW + " Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] +".");
				   return true;
			   }
			   if(args[0].equalsIgnoreCase("day")){
				   world.setTime(2000);
				   player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW + " Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] +".");
				   return true;
			   }
			   
			   //Time argument for integers
			   if(args.length == 1){
			   try{
				   // For example "6000" sets the time to 6000 ticks, "30000" fails the range
				   // check, and "abc" throws NumberFormatException, caught below.
				   int number = Integer.parseInt(args[0]);
				   // Both ends are allowed, so 0 and 24000 are accepted.
				   if(number < 0 || number > 24000){
					   player.sendMessage(ChatColor.RED + "Please enter an amount between" + ChatColor.YELLOW + " 0" + ChatColor.RED + " ~ " +ChatColor.YELLOW + "24000" + ChatColor.RED +  ".");
					   return true;
				   }
				   	
				   	world.setTime(number);
				   	player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW + " Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + number + ChatColor.GOLD + " ticks.");
				   	return true;
				   
			   		}catch(Exception e){
			   			player.sendMessage(ChatColor.DARK_RED + "That's not a number");
			   		// Besides the message, returning false makes Bukkit also show the usage text.
			   		return false;
			   	 }
			    }
	   } 
	   //Teleport/Teleporthere Command
	   if(cmd.getName().equalsIgnoreCase("teleport") || cmd.getName().equalsIgnoreCase("tp")){
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.teleport")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
		   if(args.length == 0){
			   player.sendMessage(ChatColor.YELLOW + "Please specify the " +ChatColor.RED +"player" + ChatColor.YELLOW + " you want to teleport to.");
			   return true;
		   }
		   Player target = Bukkit.getServer().getPlayer(args[0]);
		   if (target == null) {
	            player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
	            return true;
	       }
		        // The sender moves to the target's current location, which can be in another
		        // world.
		        player.teleport(target.getLocation());
		        player.sendMessage(ChatColor.GOLD + "Teleporting...");
		        player.sendMessage("");
			    player.sendMessage(ChatColor.YELLOW + "You have been teleported to " + ChatColor.GOLD + target.getName() + ".");
	   }
	   if(cmd.getName().equalsIgnoreCase("teleporthere") || cmd.getName().equalsIgnoreCase("tphere")){
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.teleporthere")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
		   if(args.length == 0){
			   player.sendMessage(ChatColor.YELLOW + "Please specify the " +ChatColor.RED +"player" + ChatColor.YELLOW + " you want to teleport to your location.");
			   return true;
		   }
		   Player target = Bukkit.getServer().getPlayer(args[0]);
		   if (target == null) {
	            player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
	            return true;
	       }
		        // The reverse of teleport: the target is moved to the sender's location, and only
		        // the sender gets a message.
		        target.teleport(player.getLocation());
				player.sendMessage(ChatColor.GOLD + "Teleporting...");
				player.sendMessage("");
				player.sendMessage(ChatColor.YELLOW + "You have teleported " + ChatColor.GOLD + target.getName() + ChatColor.YELLOW + " to you.");    
	   }
	   
	   //Kick Command
	   if(cmd.getName().equalsIgnoreCase("kick")){
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.kick")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
		   if(args.length == 0){
			   player.sendMessage(ChatColor.YELLOW + "Please specify the " + ChatColor.RED + "player" + ChatColor.YELLOW + " you want to " + ChatColor.DARK_RED + "kick.");
			   return true;
		   }
		   Player target = Bukkit.getServer().getPlayer(args[0]);
		   if (target == null) {
	            player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
	            return true;
	       }
		   	// The kicked player sees this text as the disconnect reason; the sender is told
		   	// afterwards.
		   	target.kickPlayer(ChatColor.GOLD + "You have been kicked !");
		   	player.sendMessage(ChatColor.YELLOW + "You have kicked " + ChatColor.GOLD + target.getName() + ChatColor.YELLOW + " out of the server.");
	   }
	   //Gamemode Command
	   if(cmd.getName().equalsIgnoreCase("gamemode") || cmd.getName().equalsIgnoreCase("gm")){
		   if(args.length > 1){
			   player.sendMessage(ChatColor.RED + "Too many arguments.");
			   return true;
		   }
		   if(!player.hasPermission("MyHealPlus.gamemode")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
		   if(args.length == 0){
			   //Sending player proper input bullet points
			   player.sendMessage(ChatColor.YELLOW + "Please specify the " + ChatColor.GOLD + "GameMode" + ChatColor.YELLOW + " you want.");
			   player.sendMessage("");
			   player.sendMessage(ChatColor.GOLD + "GameModes: " + ChatColor.YELLOW + "creative, survival , adventure");
			       return true;
		   }
		   if(args[0].equalsIgnoreCase("creative")){
		   	
			   // If the sender is already in the mode, the mode is left unchanged and the message
			   // names it by its enum name, e.g. CREATIVE.
			   if(player.getGameMode() == GameMode.CREATIVE){
				   player.sendMessage(ChatColor.YELLOW + "You already are gamemode " + ChatColor.GOLD + player.getGameMode().toString());
				   return true;
			   }
			   	player.setGameMode(GameMode.CREATIVE);
			   	player.sendMessage(ChatColor.YELLOW + "Your" + ChatColor.GOLD + " GameMode" + ChatColor.YELLOW + " is now " + ChatColor.GOLD + "Creative.");
		   		player.sendMessage("");
		   	
		   		
		   } else if(args[0].equalsIgnoreCase("survival")){
		   	
			   if(player.getGameMode() == GameMode.SURVIVAL){
				   player.sendMessage(ChatColor.YELLOW + "You already are gamemode " + ChatColor.GOLD + player.getGameMode().toString());
				   return true;
			   }
			   	player.setGameMode(GameMode.SURVIVAL);
			   	player.sendMessage(ChatColor.YELLOW + "Your" + ChatColor.GOLD + " GameMode" + ChatColor.YELLOW + " is now " + ChatColor.GOLD + "Survival.");
		   		player.sendMessage("");
		   	
		   }else if(args[0].equalsIgnoreCase("adventure")){
		   	
			   if(player.getGameMode() == GameMode.ADVENTURE){
				   player.sendMessage(ChatColor.YELLOW + "You already are gamemode " + ChatColor.GOLD + player.getGameMode().toString());
				   return true;
			   }
			   	player.setGameMode(GameMode.ADVENTURE);
			   	player.sendMessage(ChatColor.YELLOW + "Your" + ChatColor.GOLD + " GameMode" + ChatColor.YELLOW + " is now " + ChatColor.GOLD + "Adventure.");
			   	player.sendMessage("");
		   	
		   		
		   	}
	   }
	   
	   // /report command
	   
	   if (cmd.getName().equalsIgnoreCase("report")) {
		   
		   // Report has no argument-count limit, because every argument after the player name
		   // becomes part of the reason.
		   if(!player.hasPermission("MyHealPlus.report")){
			   player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
			   return true;
		   }
		   if(args.length == 0){
			   player.sendMessage(ChatColor.YELLOW + "Would you like to report a player ?");
			   player.sendMessage("");
			   player.sendMessage(ChatColor.GOLD + "Do the following command to report someone /report [playername] [reason]");
			   return true;
		   }
		   
		   // Only online players can be reported, since the lookup returns null for anyone not
		   // online.
		   Player target = Bukkit.getServer().getPlayer(args[0]);
		   
		   if (target == null) {
	            player.sendMessage(ChatColor.YELLOW + args[0] +  ChatColor.RED  + " is not online.");
	            return true;
	       }
		   // A name with no reason only prompts the sender, so nothing is logged.
		   if(args.length == 1){
			   	player.sendMessage(ChatColor.YELLOW + "You want " + ChatColor.RED + target.getName() + ChatColor.YELLOW + " to be reported so write the reason.");
			    player.sendMessage("");
			    return true;
		   }
		   	StringBuilder sb = new StringBuilder();
		   	
		   	// Arguments from index 1 are joined with a space after each, so "/report Bob uses
		   	// hacks" gives the reason "uses hacks " with a trailing space.
		   	for (int i = 1; i < args.length; i++){
		   	   
		   	   sb.append(args[i]).append(" ");
		   	   				
		   	   }

		   	String reason = sb.toString();
		   	
			player.sendMessage(ChatColor.WHITE + "Thank you for reporting " + ChatColor.RED + target.getName() + ChatColor.WHITE + " for " + ChatColor.YELLOW + reason);
			player.sendMessage("");
			player.sendMessage(ChatColor.YELLOW + "We will review your report shortly.");
			
			//Writing the report to the log file
			logFile(player.getName() + " reported " + target.getName() + " for: " + reason);
			
		}
	  // Reached by branches that finish without their own return and by any command name that
	  // matches no branch.
	  return false;
	}
}
