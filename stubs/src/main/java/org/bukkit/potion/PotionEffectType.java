// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.potion;

public class PotionEffectType {
	private final String name;

	public PotionEffectType(String name){
		this.name = name.toUpperCase();
	}

	public boolean equals(Object other){
		return other instanceof PotionEffectType && ((PotionEffectType) other).name.equals(name);
	}

	public int hashCode(){
		return name.hashCode();
	}

	public String toString(){
		return name;
	}
}
