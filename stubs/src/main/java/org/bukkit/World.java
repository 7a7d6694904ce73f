// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class World {
	private final File folder;
	private long time;
	private boolean storm, thundering;
	private Difficulty difficulty = Difficulty.EASY;

	public World(File folder){
		this.folder = folder;
	}

	public void setTime(long time){
		this.time = time;
	}

	public void setStorm(boolean storm){
		this.storm = storm;
	}

	public void setThundering(boolean thundering){
		this.thundering = thundering;
	}

	public void setDifficulty(Difficulty difficulty){
		this.difficulty = difficulty;
	}

	public void save(){
		write("level.txt", toString());
	}

	//Writes a file of the world's folder, making the folders it needs
	public void write(String name, String text){
		File file = new File(folder, name);
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), text + System.lineSeparator());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String toString(){
		return "time " + time + ", storm " + storm + ", thundering " + thundering + ", difficulty " + difficulty;
	}
}
