// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;

	public ItemStack(Material type){
		this.type = type;
	}

	public Material getType(){
		return type;
	}

	public String toString(){
		return type.toString();
	}
}
