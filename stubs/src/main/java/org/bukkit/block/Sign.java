// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.block;

public class Sign implements BlockState {
	private final String[] lines;

	public Sign(String[] lines){
		this.lines = lines;
	}

	/**
	 * Past the given lines this throws; Bukkit signs always have four.
	 */
	public String getLine(int index){
		return lines[index];
	}
}
