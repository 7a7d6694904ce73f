// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
