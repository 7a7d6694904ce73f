// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type){
		this.type = type;
	}

	public PotionEffectType getType(){
		return type;
	}

	public String toString(){
		return type.toString();
	}
}
