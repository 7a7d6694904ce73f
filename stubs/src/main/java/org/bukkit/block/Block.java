// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.block;

public class Block {
	private final BlockState state;

	public Block(BlockState state){
		this.state = state;
	}

	public BlockState getState(){
		return state;
	}
}
