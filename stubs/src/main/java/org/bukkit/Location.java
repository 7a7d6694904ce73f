// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit;

/**
 * Keeps no world, yaw or pitch, unlike Bukkit's Location.
 */
public class Location {
	private final double x, y, z;

	public Location(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String toString(){
		return x + "," + y + "," + z;
	}
}
