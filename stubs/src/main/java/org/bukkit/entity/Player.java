// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
// A player on the stand-in server: real state, and every message kept and printed.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final List<PotionEffect> effects = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private boolean op, allowFlight;
	private double health = 20;
	private int foodLevel = 20, fireTicks;
	private GameMode gameMode;
	private Location location = new Location(0, 64, 0);

	public Player(Server server, String name){
		this.server = server;
		this.name = name;
		gameMode = server.getDefaultGameMode();
	}

	public void sendMessage(String message){
		messages.add(message);
		server.print(name + ": " + message);
	}

	public World getWorld(){
		return server.getWorld();
	}

	public String getName(){
		return name;
	}

	public String getDisplayName(){
		return name;
	}

	public boolean isOp(){
		return op;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	public void grant(String permission){
		permissions.add(permission.toLowerCase());
	}

	public boolean hasPermission(String permission){
		// An op holds every permission here, while in Bukkit an op still lacks permissions whose
		// default is false.
		return op || permissions.contains(permission.toLowerCase());
	}

	/**
	 * No range check here, whereas Bukkit throws IllegalArgumentException for health below zero or
	 * above the maximum.
	 */
	public void setHealth(double health){
		this.health = health;
	}

	public void setFoodLevel(int foodLevel){
		this.foodLevel = foodLevel;
	}

	public void setFireTicks(int fireTicks){
		this.fireTicks = fireTicks;
	}

	public void addPotionEffect(PotionEffect effect){
		effects.add(effect);
	}

	public Collection<PotionEffect> getActivePotionEffects(){
		return new ArrayList<>(effects);
	}

	public void removePotionEffect(PotionEffectType type){
		effects.removeIf(effect -> effect.getType().equals(type));
	}

	public GameMode getGameMode(){
		return gameMode;
	}

	public void setGameMode(GameMode gameMode){
		this.gameMode = gameMode;
	}

	/**
	 * The stored object itself is returned, not a new copy as in Bukkit.
	 */
	public Location getLocation(){
		return location;
	}

	public boolean teleport(Location location){
		this.location = location;
		return true;
	}

	public void kickPlayer(String message){
		sendMessage(message);
		server.quit(this);
	}

	//Nothing on the stand-in lifts a player off the ground
	public boolean isFlying(){
		return false;
	}

	public boolean getAllowFlight(){
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight){
		this.allowFlight = allowFlight;
	}

	public InetSocketAddress getAddress(){
		// Always the loopback address with port 0.
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public void saveData(){
		getWorld().write("playerdata/" + name + ".txt", toString());
	}

	public String toString(){
		return "health " + health + ", food " + foodLevel + ", fire " + fireTicks + ", effects " + effects + ", mode " + gameMode
				+ ", op " + op + ", allow-flight " + allowFlight + ", at " + location + ", " + inventory;
	}
}
