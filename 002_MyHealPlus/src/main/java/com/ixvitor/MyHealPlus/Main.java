/*
 * A Bukkit plugin that adds player-utility commands and four kinds of action sign, with one class
 * acting as both the plugin and its event listener. onEnable registers the instance for events, so
 * onSignChange can restyle newly written signs and onPlayerInteract can later recognise those
 * exact styled first lines when a sign is right-clicked. onCommand dispatches each command by its
 * registered name, checks the argument count and a per-command permission, and then acts on the
 * sender or on a named online target. The report command is the only path that keeps data,
 * appending a line through logFile to reports.txt in the plugin's data folder.
 */
package com.ixvitor.MyHealPlus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Main extends JavaPlugin implements Listener {

	public void onEnable(){
		getLogger().info("MyHealPlus is now enabled.");
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * Only logs a message. No file handle is held between calls, because logFile closes its writer
	 * every time it runs.
	 */
	public void onDisable(){
		getLogger().info("MyHealPlus is now disabled.");
	}
	
	  /**
	   * Appends one line to reports.txt in the data folder, creating the folder and the file on
	   * first use. Every call opens a new append-mode writer and closes it again, so nothing stays
	   * open between reports. An IOException is printed to the server console, and that message is
	   * dropped rather than retried.
	   */
	  public void logFile(String message){
		    File dataFolder = getDataFolder();
		    // The folder has to exist before the file can be created inside it.
		    if(!dataFolder.exists())
		      dataFolder.mkdir();
		    
		    File saveTo = new File(getDataFolder(), "reports.txt");
		    // Both branches append the same way; the first only creates the empty file beforehand.
		    if (!saveTo.exists()){
		        try {
		            saveTo.createNewFile();
		            // The writer is opened in append mode even for the new file, so the result
		            // matches the branch for an existing file.
		            PrintWriter pw = new PrintWriter(new FileWriter(saveTo,true));
		            pw.println(message);
		            pw.flush();
		            pw.close();
		            
		        } catch (IOException e) {
		            e.printStackTrace();
		        } 
		        
		    //File exists already..append to it.
		    }else if(saveTo.exists()){
		        try {
		            // The append flag true keeps earlier reports instead of truncating the file,
		            // so reports build up across restarts.
		            PrintWriter pw = new PrintWriter(new FileWriter(saveTo,true));
		            pw.println(message);
		            pw.flush();
		            pw.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		    }
		  }
	
	@EventHandler
	public void onSignChange(SignChangeEvent event) {
			Player player = event.getPlayer();
			if (event.getLine(0).equalsIgnoreCase("heal")) {
				if (player.hasPermission("MyHealPlus.signcreate")) {
					// This exact colour-coded string must stay identical to the one
					// onPlayerInteract compares against. If it changes in only one place, new
					// signs stop reacting, and signs already placed keep their old text.
					event.setLine(0, ChatColor.WHITE + "[" + ChatColor.DARK_GREEN + "Heal" + ChatColor.WHITE + "]");
					event.setLine(1, ChatColor.GRAY + "Right click");
					event.setLine(2, ChatColor.GRAY + "to get healed.");
					// Returning here skips the later keyword checks, which could not match anyway
					// because each keyword is different.
					return;
					}
				else {
					// The event is not cancelled, so the sign is still placed with the plain
					// keyword. onPlayerInteract does not recognise it, because it lacks the colour
					// codes.
					player.sendMessage(ChatColor.DARK_RED + "You don't have permission to create signs.");
					return;
					}
			}	
			// Ignite, kill and feed follow the same permission check and layout as heal, differing
			// only in the tag colour and the instruction text.
			if (event.getLine(0).equalsIgnoreCase("ignite")) {
				if (player.hasPermission("MyHealPlus.signcreate")) {
					event.setLine(0, ChatColor.WHITE + "[" + ChatColor.YELLOW + "Ignite" + ChatColor.WHITE + "]");
					event.setLine(1, ChatColor.GRAY + "Right click");
					event.setLine(2, ChatColor.GRAY + "to get ignited.");
					return;
					}
				else {
					player.sendMessage(ChatColor.DARK_RED + "You don't have permission to create signs.");
					return;
					}
			}
			if (event.getLine(0).equalsIgnoreCase("kill")) {
				if (player.hasPermission("MyHealPlus.signcreate")) {
					event.setLine(0, ChatColor.WHITE + "[" + ChatColor.DARK_RED + "Kill" + ChatColor.WHITE + "]");
					event.setLine(1, ChatColor.GRAY + "Right click");
					event.setLine(2, ChatColor.GRAY + "to get killed.");
					return;
					}
				else {
					player.sendMessage(ChatColor.DARK_RED + "You don't have permission to create signs.");
					return;
					}
			}	
			if (event.getLine(0).equalsIgnoreCase("feed")) {
				if (player.hasPermission("MyHealPlus.signcreate")) {
					event.setLine(0, ChatColor.WHITE + "[" + ChatColor.AQUA + "Feed" + ChatColor.WHITE + "]");
					event.setLine(1, ChatColor.GRAY + "Right click");
					event.setLine(2, ChatColor.GRAY + "to get fed.");
					return;
					}
				else {
					player.sendMessage(ChatColor.DARK_RED + "You don't have permission to create signs.");
					return;
					}
			}
	}
		
	    /**
	     * Reacts to right-clicks on blocks. When the clicked block is a sign whose first line
	     * equals one of the four tags written by onSignChange, and the player has
	     * MyHealPlus.signuse, the matching effect is applied to the clicking player. The sign
	     * itself is never changed.
	     */
	    @EventHandler
	    public void onPlayerInteract(PlayerInteractEvent event){
                Player player = event.getPlayer();
	        // Filtering on RIGHT_CLICK_BLOCK first matters, because for clicks in the air
	        // getClickedBlock() returns null and the next line would fail.
	        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
	        if (event.getClickedBlock().getState() instanceof Sign){
	            Sign sign = (Sign) event.getClickedBlock().getState();
                   	// Healing sets health to 20, puts out fire and sets food to 20. Unlike the
                   	// /heal command, it leaves potion effects in place.
                   	if(sign.getLine(0).equalsIgnoreCase(ChatColor.WHITE + "[" + ChatColor.DARK_GREEN + "Heal" + ChatColor.WHITE + "]")){
                   		if(player.hasPermission("MyHealPlus.signuse")){
                   			player.setHealth(20);
                   			player.setFireTicks(0);
                   			player.setFoodLevel(20);
                   			player.sendMessage(ChatColor.DARK_GREEN + "You have been healed.");
                   		}
						else {
							player.sendMessage(ChatColor.DARK_RED + "You don't have permission to use signs.");
							return;
							}
                    }	
                   	// The tag checks are separate ifs, but at most one can match because each tag
                   	// string is different. 1000 fire ticks is 50 seconds at the standard 20 ticks
                   	// per second.
                   	if(sign.getLine(0).equalsIgnoreCase(ChatColor.WHITE + "[" + ChatColor.YELLOW + "Ignite" + ChatColor.WHITE + "]")){
                   		if(player.hasPermission("MyHealPlus.signuse")){
                   			player.setFireTicks(1000);
                   			player.sendMessage(ChatColor.YELLOW + "You have been ignited.");
                   		}
						else {
							player.sendMessage(ChatColor.DARK_RED + "You don't have permission to use signs.");
							return;
							}
                    }	
                   	// Setting health to 0 kills the player outright.
                   	if(sign.getLine(0).equalsIgnoreCase(ChatColor.WHITE + "[" + ChatColor.DARK_RED + "Kill" + ChatColor.WHITE + "]")){
                   		if(player.hasPermission("MyHealPlus.signuse")){
                   			player.setHealth(0);
                   			player.sendMessage(ChatColor.DARK_RED + "You have been killed.");
                   		}
						else {
							player.sendMessage(ChatColor.DARK_RED + "You don't have permission to use signs.");
							return;
							}
                    }	
                   	// The feed sign sets the food level to 25, the same value the /feed command
                   	// uses.
                   	if(sign.getLine(0).equalsIgnoreCase(ChatColor.WHITE + "[" + ChatColor.AQUA + "Feed" + ChatColor.WHITE + "]")){
                   		if(player.hasPermission("MyHealPlus.signuse")){
                   			player.setFoodLevel(25);
                   			player.sendMessage(ChatColor.AQUA + "Your hunger is restored.");
                   		}
						else {
							player.sendMessage(ChatColor.DARK_RED + "You don't have permission to use signs.");
							return;
							}
                    }	
        }
	}
	
	/**
	 * Bukkit calls this for each command registered to the plugin. cmd.getName() is the registered
	 * name, and the teleport and gamemode branches also accept their short names. Most branches
	 * follow the same order: reject extra arguments, check the MyHealPlus.<command> permission,
	 * handle the no-argument form, then resolve args[0] to an online player. Returning true tells
	 * Bukkit the command was handled.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// The console and command blocks are refused, because every branch needs a Player and that
		// player's world.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Only players in-game can cast this command.");
			return true;
			}
		Player player = (Player) sender;
		// Captured once for the weather, time, save and difficulty branches, so those act only on
		// the world the sender is in.
		World world = player.getWorld();
		if(cmd.getName().equalsIgnoreCase("heal")){
			// The argument count is checked before the permission, so a sender without permission
			// who passes two names is told about the arguments, not the permission.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.heal")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			// With no argument the sender is healed: health 20, fire out, food 20, and each active
			// potion effect removed by its type.
			if(args.length == 0){
				player.setHealth(20);
				player.setFireTicks(0);
				player.setFoodLevel(20);
				for(PotionEffect effect : player.getActivePotionEffects()){
					player.removePotionEffect(effect.getType());
				}
				player.sendMessage(ChatColor.GOLD + "You have been healed."); 
				return true;
				}
			// getPlayer returns null when no online player matches the name, and the next check
			// reports that case.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			// Counts above one were rejected and zero was handled, so args.length is always 1 here
			// and this test always passes. The same holds in the later branches with this pattern.
			if(args.length == 1){
				target.setHealth(20);
				target.setFireTicks(0);
				target.setFoodLevel(20);
				for(PotionEffect effect : target.getActivePotionEffects()){
					target.removePotionEffect(effect.getType());
				}
				player.sendMessage(ChatColor.GOLD + "You have healed " + ChatColor.GRAY + target.getName() + ".");
				// An empty message prints a blank chat line as a separator.
				player.sendMessage("");
				target.sendMessage(ChatColor.GOLD + "You have been healed."); 
				return true;
				}
			}
		else if(cmd.getName().equalsIgnoreCase("kill")){
			// Kill mirrors the structure of heal. setHealth(0) kills the sender or the target, and
			// the sender's confirmation is sent before the target dies.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.kill")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.setHealth(0); 
				player.sendMessage(ChatColor.DARK_RED + "You have been killed."); 
				return true;
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			if(args.length == 1){
				player.sendMessage(ChatColor.DARK_RED + "You have killed " + ChatColor.GRAY + target.getName() + ".");
				target.setHealth(0); 
				player.sendMessage("");
				target.sendMessage(ChatColor.DARK_RED + "You have been killed."); 
				return true;
				}
			}
		else if(cmd.getName().equalsIgnoreCase("ignite")){
			// Ignite sets 1000 fire ticks on the sender or the target without changing health
			// directly.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.ignite")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.setFireTicks(1000);
				player.sendMessage(ChatColor.YELLOW + "You have been ignited."); 
				return true;
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			if(args.length == 1){
				player.sendMessage(ChatColor.YELLOW + "You have ignited " + ChatColor.GRAY + target.getName() + ".");
				target.setFireTicks(1000);
				player.sendMessage("");
				target.sendMessage(ChatColor.YELLOW + "You have been ignited."); 
				return true;
				}
			}
		else if(cmd.getName().equalsIgnoreCase("feed")){
			// Feed changes only the food level, setting it to 25 for the sender or the named
			// target.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.feed")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.setFoodLevel(25);
				player.sendMessage(ChatColor.AQUA + "Your hunger is restored."); 
				return true;
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			if(args.length == 1){
				player.sendMessage(ChatColor.AQUA + "You restored " + ChatColor.GRAY + target.getName() + "'s" + ChatColor.AQUA + " hunger."); 
				target.setFoodLevel(25); 
				player.sendMessage("");
				target.sendMessage(ChatColor.AQUA + "Your hunger is restored."); 
				return true;
				}
			}
			else if(cmd.getName().equalsIgnoreCase("weather")){
				// Weather takes sun, storm or rain, matched ignoring case, and applies it to the
				// sender's world. Sun clears both storm and thunder, storm sets both, and rain
				// sets the storm without thunder.
				if(args.length > 1){
					player.sendMessage(ChatColor.RED + "Too many arguments.");
						return true;
					}
				if(!player.hasPermission("MyHealPlus.weather")){
					player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
					return true;
				}
				if(args.length == 0){
					// With no argument the valid words are listed and nothing is changed.
					player.sendMessage(ChatColor.GOLD +  "Please enter a " + ChatColor.YELLOW + "Weather" + ChatColor.GOLD + " input.");
					 player.sendMessage("");
		             player.sendMessage(ChatColor.YELLOW + "Weather inputs: " + ChatColor.GOLD + "sun , storm , rain.");
		             return true;
		             }
		        if(args[0].equalsIgnoreCase("sun")) {
		             world.setThundering(false);
		             world.setStorm(false);
		             player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW +" Weather" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] + ".");
		             return true;
		             }
		        else if(args[0].equalsIgnoreCase("storm")) {
		             world.setThundering(true);
		             world.setStorm(true);
		             player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW +" Weather" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] + ".");
		             return true;
		             }
		        else if(args[0].equalsIgnoreCase("rain")) {
		             world.setStorm(true);
		             world.setThundering(false);
		             player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW +" Weather" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + args[0] + ".");
		             return true;
		             }
		        else {
		             // An unknown word gets only an error message; there is no return here, so
		             // control reaches the method's final return.
		             player.sendMessage(ChatColor.RED + "Incorrect " + ChatColor.YELLOW + "Weather" + ChatColor.RED + " input: " + ChatColor.YELLOW + args[0] + ".");
		             }
			}
			else if(cmd.getName().equalsIgnoreCase("time")){
				// Time accepts a named time of day or a raw tick count. The names are checked
				// first, so a numeric argument reaches the parsing branch only after failing all
				// four name comparisons.
				if(args.length > 1){
					player.sendMessage(ChatColor.RED + "Too many arguments.");
						return true;
					}
				if(!player.hasPermission("MyHealPlus.time")){
					player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
					return true;
				}
				if(args.length == 0){
					player.sendMessage(ChatColor.GOLD +  "Please enter a " + ChatColor.YELLOW + "Time" + ChatColor.GOLD + " input.");
					 player.sendMessage("");
		             player.sendMessage(ChatColor.YELLOW + "Time inputs: " + ChatColor.GOLD + "sunrise , sunset , night, day.");
		             return true;
		             }
				if(args[0].equalsIgnoreCase("sunrise")) {
					// Each name maps to a fixed world tick that is passed to setTime.
					world.setTime(23000);
		             player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW +" Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW +args[0] + ".");
		            return true;
		             }
		        else if(args[0].equalsIgnoreCase("sunset")) {
		        	world.setTime(13000);
		            player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW +" Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW +args[0] + ".");
		            return true;
		            }
		        else if(args[0].equalsIgnoreCase("night")) {
		        	world.setTime(17000);
		            player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW +" Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW +args[0] + ".");
		            return true;
		            }
		        else if(args[0].equalsIgnoreCase("day")) {
		        	world.setTime(2000);
		            player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW +" Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW +args[0] + ".");
		            return true;
		            }
				else if (args.length == 1){
		      	 try
		            {
		                int number = Integer.parseInt(args[0]);
		                // The range 0 to 24000 is inclusive. For example, 6000 is accepted and
		                // set, while 24001 or -1 gets the range message.
		                if (number >= 0  && number <= 24000){
		                		world.setTime(number);
		                    player.sendMessage(ChatColor.GOLD + "The" + ChatColor.YELLOW +" Time" + ChatColor.GOLD + " is now set to " + ChatColor.YELLOW + number + ChatColor.GOLD + " ticks.");    
		                    return true;              	
		                    }
		                else {
		                	player.sendMessage(ChatColor.RED + "Please enter an amount between" + ChatColor.YELLOW +" 0" + ChatColor.RED +" ~ " + ChatColor.YELLOW +"24000" + ChatColor.RED +".");
		                    return true;
		                    }
		            }
		            catch (Exception e)
		            {
		            	// Integer.parseInt throws NumberFormatException for words such as noon and
		            	// for values beyond the int range, and both are handled here. Returning
		            	// false makes Bukkit also show the command's usage text.
		            	player.sendMessage(ChatColor.DARK_RED + "That's not a number");
		            	return false;
		            }
				}
		    }
		else if (cmd.getName().equalsIgnoreCase("teleport") || cmd.getName().equalsIgnoreCase("tp")){
			// Teleport moves the sender to the target's current location. With no argument it only
			// asks for a name.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.teleport")){
				player.sendMessage(ChatColor.DARK_RED +  "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.sendMessage(ChatColor.YELLOW + "Please specify the " +  ChatColor.RED + "player" + ChatColor.YELLOW + " you want to teleport to."); 
				return true;
				}
			// The target must be online; the sender is moved at once, with no delay after the
			// Teleporting message.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			if(args.length == 1){
				player.teleport(target.getLocation());
				player.sendMessage(ChatColor.GOLD + "Teleporting..."); 
				player.sendMessage("");
				player.sendMessage(ChatColor.YELLOW + "You have been teleported to " + ChatColor.GOLD + target.getName() + "."); 
				return true;
				}
			}
		else if (cmd.getName().equalsIgnoreCase("teleporthere") || cmd.getName().equalsIgnoreCase("tphere")){
			// The reverse of teleport: the named target is moved to the sender's location, and
			// only the sender gets a message.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.teleporthere")){
				player.sendMessage(ChatColor.DARK_RED +  "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.sendMessage(ChatColor.YELLOW + "Please specify the " +  ChatColor.RED + "player" + ChatColor.YELLOW + " you want to teleport to your location."); 
				return true;
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			if(args.length == 1){
				target.teleport(player.getLocation());
				player.sendMessage(ChatColor.GOLD + "Teleporting..."); 
				player.sendMessage("");
				player.sendMessage(ChatColor.YELLOW + "You have teleported " + ChatColor.GOLD + target.getName() + ChatColor.YELLOW + " to you."); 
				return true;
				}
			}
		else if (cmd.getName().equalsIgnoreCase("kick")){
			// Kick disconnects the named target with a fixed reason text. There is no self form,
			// so with no argument it only prompts.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.kick")){
				player.sendMessage(ChatColor.DARK_RED +  "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.sendMessage(ChatColor.YELLOW + "Please specify the " +  ChatColor.RED + "player" + ChatColor.YELLOW + " you want to " + ChatColor.DARK_RED + "kick."); 
				return true;
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			if(args.length == 1){
				// The sender's confirmation is sent after the kick and reads the name from the
				// Player object already held.
				target.kickPlayer(ChatColor.GOLD + "You have been kicked !");
				player.sendMessage(ChatColor.YELLOW + "You have kicked " + ChatColor.GOLD + target.getName() + ChatColor.YELLOW + " out of the server."); 
				return true;
				}
			}
		else if(cmd.getName().equalsIgnoreCase("gamemode") || cmd.getName().equalsIgnoreCase("gm")){
			// Gamemode changes only the sender's own mode. It accepts a name, or the digits 0, 1
			// and 2 for survival, creative and adventure. Asking for the mode the sender already
			// has returns early with a notice.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.gamemode")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.sendMessage(ChatColor.YELLOW + "Please specify the " +  ChatColor.GOLD + "GameMode" + ChatColor.YELLOW + " you want."); 
				player.sendMessage("");
				player.sendMessage(ChatColor.GOLD + "GameModes: " + ChatColor.YELLOW + "creative, survival , adventure."); 
				return true;
				}
			else if(args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("1")){
				if(player.getGameMode() == GameMode.CREATIVE){
					player.sendMessage(ChatColor.YELLOW + "You already are gamemode " + ChatColor.GOLD + player.getGameMode().toString() + "."); 	
					return true;
					}
				player.setGameMode(GameMode.CREATIVE);
				player.sendMessage(ChatColor.YELLOW + "Your" + ChatColor.GOLD + " GameMode" + ChatColor.YELLOW + " is now " + ChatColor.GOLD + "CREATIVE."); 
				}			
			else if(args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("0")){
				if(player.getGameMode() == GameMode.SURVIVAL){
					player.sendMessage(ChatColor.YELLOW + "You already are gamemode " + ChatColor.GOLD + player.getGameMode().toString() + "."); 	
					return true;
					}
				player.setGameMode(GameMode.SURVIVAL);
				player.sendMessage(ChatColor.YELLOW + "Your" + ChatColor.GOLD + " GameMode" + ChatColor.YELLOW + " is now " + ChatColor.GOLD + "SURVIVAL."); 	
				}
			else if(args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("2")){
				if(player.getGameMode() == GameMode.ADVENTURE){
					player.sendMessage(ChatColor.YELLOW + "You already are gamemode " + ChatColor.GOLD + player.getGameMode().toString()); 	
					return true;
					}
				player.setGameMode(GameMode.ADVENTURE);
				player.sendMessage(ChatColor.YELLOW + "Your" + ChatColor.GOLD + " GameMode" + ChatColor.YELLOW + " is now " + ChatColor.GOLD + "ADVENTURE."); 	
				}
		else {
			player.sendMessage(ChatColor.RED + "Incorrect GameMode."); 
			player.sendMessage(""); 
			player.sendMessage(ChatColor.GOLD + "Available GameModes: " + ChatColor.YELLOW + "survival, adventure, creative.");
			}
		}
		else if (cmd.getName().equalsIgnoreCase("report")){
			// Report has no upper argument limit, since every word after the name becomes the
			// reason. The target must be online, and a reason is required before anything is
			// written.
			if(!player.hasPermission("MyHealPlus.report")){
				player.sendMessage(ChatColor.DARK_RED +  "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.sendMessage(ChatColor.YELLOW + "Would you like to report a player ?"); 
				player.sendMessage("");
				player.sendMessage(ChatColor.GOLD +  "Do the following command to report someone /report [playername] [reason]");
				return true;
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			if(args.length == 1){
				player.sendMessage(ChatColor.YELLOW + "You want " + ChatColor.RED + target.getName() + ChatColor.YELLOW + " to be reported so write the reason.");
				player.sendMessage("");
				return true;
				}
			// The words after the name are joined with a space after each one. For example, args
			// [name, spam, bots] give the reason "spam bots " with a trailing space, which is kept
			// in the log line.
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i < args.length; i++) {
			sb.append(args[i]).append(" ");
			}
			String reason = sb.toString();
			player.sendMessage(ChatColor.WHITE + "Thank you for reporting " + ChatColor.RED + target.getName() + ChatColor.WHITE + " for " + ChatColor.YELLOW + reason);
			player.sendMessage("");
			player.sendMessage(ChatColor.YELLOW + "We will review your report shortly.");
			// The log line has the form <reporter> reported <target> for: <reason>, and logFile
			// appends it to reports.txt.
			logFile(player.getName() + " reported " + target.getName() + " for: " + reason);
			return false;
		}
		else if(cmd.getName().equalsIgnoreCase("playerinfo")){
			// Playerinfo prints the display name, operator flag, game mode, flying state and
			// connection address, for the sender with no argument or for a named online target.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.playerinfo")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){ 
				player.sendMessage(ChatColor.YELLOW + "===" + ChatColor.GOLD + " Player Info "  + ChatColor.YELLOW + "===");
				player.sendMessage("");
				player.sendMessage(ChatColor.YELLOW + "Name: " + ChatColor.GOLD + player.getDisplayName());
				player.sendMessage(ChatColor.YELLOW + "OP: " + ChatColor.GOLD + player.isOp());
				player.sendMessage(ChatColor.YELLOW + "GameMode: " + ChatColor.GOLD + player.getGameMode().toString());
				player.sendMessage(ChatColor.YELLOW + "Flying: " + ChatColor.GOLD + player.isFlying());
				// getAddress() returns an InetSocketAddress, so its string form shows the port as
				// well as the host.
				player.sendMessage(ChatColor.YELLOW + "IP: " + ChatColor.GOLD + player.getAddress());
				return true;
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			player.sendMessage(ChatColor.YELLOW + "===" + ChatColor.GOLD + " Player Info "  + ChatColor.YELLOW + "===");
			player.sendMessage("");
			player.sendMessage(ChatColor.YELLOW + "Name: " + ChatColor.GOLD + target.getDisplayName());
			player.sendMessage(ChatColor.YELLOW + "OP: " + ChatColor.GOLD + target.isOp());
			player.sendMessage(ChatColor.YELLOW + "GameMode: " + ChatColor.GOLD + target.getGameMode().toString());
			player.sendMessage(ChatColor.YELLOW + "Flying: " + ChatColor.GOLD + target.isFlying());
			player.sendMessage(ChatColor.YELLOW + "IP: " + ChatColor.GOLD + target.getAddress());
		}
		else if(cmd.getName().equalsIgnoreCase("serverinfo")){
			// Serverinfo takes no arguments, so any argument is rejected, and the args.length == 0
			// test below therefore always holds.
			if(args.length > 0){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.serverinfo")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){ 
				player.sendMessage(ChatColor.YELLOW + "===" + ChatColor.GOLD + " Server Info "  + ChatColor.YELLOW + "===");
				player.sendMessage("");
				player.sendMessage(ChatColor.YELLOW + "Server IP: " + ChatColor.GOLD + Bukkit.getIp());
				player.sendMessage(ChatColor.YELLOW + "Server Port: " + ChatColor.GOLD + Bukkit.getPort());
				player.sendMessage(ChatColor.YELLOW + "Server View Distance: " + ChatColor.GOLD + Bukkit.getViewDistance());
				player.sendMessage(ChatColor.YELLOW + "Server Max Players: " + ChatColor.GOLD + Bukkit.getMaxPlayers());
				player.sendMessage(ChatColor.YELLOW + "Server Version: " + ChatColor.GOLD + Bukkit.getVersion());
				player.sendMessage(ChatColor.YELLOW + "Server GameMode: " + ChatColor.GOLD + Bukkit.getDefaultGameMode().toString());
				return true;
				}
		}
		else if(cmd.getName().equalsIgnoreCase("clear")){
			// Clear empties the inventory of the sender, or of a named online target, who is also
			// told.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.clear")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){ 
				// Each armor slot is overwritten with an air stack, and then clear() empties the
				// inventory contents.
				player.getInventory().setHelmet(new ItemStack(Material.AIR));
				player.getInventory().setChestplate(new ItemStack(Material.AIR));
				player.getInventory().setLeggings(new ItemStack(Material.AIR));
				player.getInventory().setBoots(new ItemStack(Material.AIR));
				player.getInventory().clear();
				player.sendMessage(ChatColor.GOLD + "Your inventory is now clear."); 
				return true;
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			target.getInventory().setHelmet(new ItemStack(Material.AIR));
			target.getInventory().setChestplate(new ItemStack(Material.AIR));
			target.getInventory().setLeggings(new ItemStack(Material.AIR));
			target.getInventory().setBoots(new ItemStack(Material.AIR));
			target.getInventory().clear();
			target.sendMessage(ChatColor.GOLD + "Your inventory is now clear."); 
			player.sendMessage(ChatColor.GOLD + "You cleared " + ChatColor.YELLOW + target.getDisplayName() + "'s" + ChatColor.GOLD + " inventory."); 
		}
		else if(cmd.getName().equalsIgnoreCase("save")){
			// Save takes no arguments. It saves the sender's world and then the data of each
			// online player.
			if(args.length > 0){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.save")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){ 
				player.sendMessage(ChatColor.DARK_AQUA + "Saving Server Data...");
				player.sendMessage("");
				// Only the sender's world is saved here; other loaded worlds are not touched by
				// this command.
				world.save();
				for(Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()){
					onlinePlayer.saveData();
				}
				player.sendMessage(ChatColor.DARK_AQUA + "Server Data Saved."); 
				return true;
				}
		}
		else if(cmd.getName().equalsIgnoreCase("difficulty")){
			// Difficulty sets the sender's world to peaceful, easy, normal or hard, matched
			// ignoring case, and announces the change to every online player through
			// broadcastMessage.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.difficulty")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.sendMessage(ChatColor.YELLOW + "Please specify the " +  ChatColor.GOLD + "Difficulty" + ChatColor.YELLOW + " you want."); 
				player.sendMessage("");
				player.sendMessage(ChatColor.GOLD + "GameModes: " + ChatColor.YELLOW + "peaceful, easy, normal , hard."); 
				return true;
				}
			else if(args[0].equalsIgnoreCase("easy")){
				world.setDifficulty(Difficulty.EASY);
				Bukkit.broadcastMessage(ChatColor.YELLOW + "The " +  ChatColor.GOLD + "Difficulty" + ChatColor.YELLOW + " of the server is now set to " + ChatColor.GOLD + "Easy."); 	
				return true;
				}			
			else if(args[0].equalsIgnoreCase("normal")){
				world.setDifficulty(Difficulty.NORMAL);
				Bukkit.broadcastMessage(ChatColor.YELLOW + "The " +  ChatColor.GOLD + "Difficulty" + ChatColor.YELLOW + " of the server is now set to " + ChatColor.GOLD + "Normal."); 		
				return true;
				}
			else if(args[0].equalsIgnoreCase("hard")){
				world.setDifficulty(Difficulty.HARD);
				Bukkit.broadcastMessage(ChatColor.YELLOW + "The " +  ChatColor.GOLD + "Difficulty" + ChatColor.YELLOW + " of the server is now set to " + ChatColor.GOLD + "Hard."); 		
				return true;
				}
			else if(args[0].equalsIgnoreCase("peaceful")){
				world.setDifficulty(Difficulty.PEACEFUL);
				Bukkit.broadcastMessage(ChatColor.YELLOW + "The " +  ChatColor.GOLD + "Difficulty" + ChatColor.YELLOW + " of the server is now set to " + ChatColor.GOLD + "Peacuful."); 		
				return true;
				}
			else {
				player.sendMessage(ChatColor.DARK_RED + "Incorrect Difficulty " + ChatColor.RED + args[0] + "."); 
				player.sendMessage(""); 
				player.sendMessage(ChatColor.GOLD + "Available Difficulties: " + ChatColor.YELLOW + "peaceful, easy , normal, hard.");
			}
			}
		else if(cmd.getName().equalsIgnoreCase("pm")){
			// Pm needs a target name and at least one word of message. Like report, it has no
			// upper argument limit, because the remaining words form the message.
			if(!player.hasPermission("MyHealPlus.pm")){
				player.sendMessage(ChatColor.RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){
				player.sendMessage(ChatColor.YELLOW + "Please specify the" + ChatColor.GOLD +" player " + ChatColor.YELLOW + "and the" + ChatColor.GOLD + " message" + ChatColor.YELLOW + " you want to send."); 
				player.sendMessage("");
				player.sendMessage(ChatColor.GOLD + "Usage: " + ChatColor.YELLOW + "/pm [player] [message]"); 
				return true;
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			if(args.length == 1){
				player.sendMessage(ChatColor.YELLOW + "Now please specify the " + ChatColor.GOLD + "message" + ChatColor.YELLOW + " you want to send."); 
				return true;
				}
			StringBuilder sb = new StringBuilder();
			// The message is rebuilt the same way as the report reason, with each word followed by
			// a space.
			for (int i = 1; i < args.length; i++) {
				sb.append(args[i]).append(" ");
				}
			String message = sb.toString();
			// The target sees the sender's name with <-, and the sender sees the target's name
			// with ->, so each side can tell the direction.
			target.sendMessage(ChatColor.WHITE + "[" + ChatColor.GRAY + player.getName() + ChatColor.WHITE + "] " + "<- " +  ChatColor.YELLOW + message);
			player.sendMessage(ChatColor.WHITE + "[" + ChatColor.GRAY + target.getName() + ChatColor.WHITE + "] " + "-> " + ChatColor.YELLOW + message);
			return false;
			}
		else if(cmd.getName().equalsIgnoreCase("fly")){
			// Fly toggles the permission to fly rather than setting it. The current
			// getAllowFlight() value is inverted, for the sender with no argument or for a named
			// target.
			if(args.length > 1){
				player.sendMessage(ChatColor.RED + "Too many arguments.");
					return true;
				}
			if(!player.hasPermission("MyHealPlus.fly")){
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission.");
				return true;
				}
			if(args.length == 0){ 
				if(player.getAllowFlight()){
					player.setAllowFlight(false);
					player.sendMessage(ChatColor.GOLD + "You are no longer able to fly."); 
					return true;
					}
				else {
				player.setAllowFlight(true);
				player.sendMessage(ChatColor.GOLD + "You are now able to fly."); 
				return true;
				}
				}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				player.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online.");
				return true;
				}
			if(args.length == 1){
				if(target.getAllowFlight()){
					target.setAllowFlight(false);
					target.sendMessage(ChatColor.GOLD + "You are no longer able to fly."); 
					player.sendMessage(ChatColor.GOLD +  target.getName() + ChatColor.YELLOW + " is now longer able to fly." );
					return true;
					}
				else {
				target.setAllowFlight(true);
				target.sendMessage(ChatColor.GOLD + "You are now able to fly."); 
				player.sendMessage(ChatColor.YELLOW + "You allowed " + ChatColor.GOLD + target.getName() + ChatColor.YELLOW + " to fly." );
				return true;
				}
				}
			}

			
		// Reached when no branch above returned, including for command names not listed. Bukkit
		// then sends the command's usage message from the plugin description.
		return false;
	}

	}
