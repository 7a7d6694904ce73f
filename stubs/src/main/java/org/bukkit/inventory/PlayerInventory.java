// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private static final List<String> SLOTS = List.of("HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS");
	private final ItemStack[] armour = new ItemStack[4];
	private final List<ItemStack> contents = new ArrayList<>();

	public PlayerInventory(){
		Arrays.fill(armour, new ItemStack(Material.AIR));
	}

	//An armour piece is worn when its slot is empty, anything else goes with the contents
	public void addItem(ItemStack item){
		String name = item.getType().name();
		int slot = SLOTS.indexOf(name.substring(name.lastIndexOf('_') + 1));
		if(slot >= 0 && armour[slot].getType() == Material.AIR){
			armour[slot] = item;
			}
		else {
			contents.add(item);
			}
	}

	public void setHelmet(ItemStack item){
		armour[0] = item;
	}

	public void setChestplate(ItemStack item){
		armour[1] = item;
	}

	public void setLeggings(ItemStack item){
		armour[2] = item;
	}

	public void setBoots(ItemStack item){
		armour[3] = item;
	}

	public void clear(){
		contents.clear();
	}

	public String toString(){
		return "armour " + Arrays.toString(armour) + ", items " + contents;
	}
}
