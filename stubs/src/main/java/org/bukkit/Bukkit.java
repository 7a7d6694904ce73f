// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit;

public class Bukkit {
	private static Server server;

	public static void setServer(Server running){
		server = running;
	}

	public static Server getServer(){
		return server;
	}

	public static String getIp(){
		return server.getIp();
	}

	public static int getPort(){
		return server.getPort();
	}

	public static int getViewDistance(){
		return server.getViewDistance();
	}

	public static int getMaxPlayers(){
		return server.getMaxPlayers();
	}

	public static String getVersion(){
		return server.getVersion();
	}

	public static GameMode getDefaultGameMode(){
		return server.getDefaultGameMode();
	}

	public static int broadcastMessage(String message){
		return server.broadcastMessage(message);
	}
}
