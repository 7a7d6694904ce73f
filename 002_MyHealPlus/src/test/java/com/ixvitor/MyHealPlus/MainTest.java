/*
 * Runs the plug-in's commands, sign events and enable/disable hooks by typing console lines into a
 * Server rooted at a temporary folder, then matches the printed text. start() loads the plug-in,
 * keeps what the load printed, and brings in Bob as an operator and Ann without op. type() runs
 * lines and returns only their output; has() requires each expected text to end a printed line.
 * Some tests also read files the plug-in or world writes under the folder, and one test calls
 * start() again to reload with a new server.properties.
 */
package com.ixvitor.MyHealPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//002's Main loaded by the stand-in server from its own plugin.yml; Bob is an operator, Ann has no permission
class MainTest {
	/**
	 * A fresh folder for each test keeps reports, saves and server.properties from leaking between
	 * tests.
	 */
	@TempDir
	File folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	/**
	 * Output of the load alone, so the enable message can be checked after later calls have reset
	 * the buffer.
	 */
	String loaded;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, new PrintStream(out, true));
		server.load(getClass().getClassLoader());
		// This has to be read before type() resets the buffer.
		loaded = out.toString();
		type("join Bob", "op Bob", "join Ann");
	}

	//Types the lines on the console and gives back what it printed
	String type(String... lines){
		// Clearing first makes the return value, and out afterwards, cover only these lines.
		out.reset();
		for(String line : lines)
			server.line(line);
		return out.toString();
	}

	/**
	 * Appending the line separator means a match must run to the end of a printed line.
	 */
	void has(String printed, String... expected){
		for(String line : expected)
			assertTrue(printed.contains(line + System.lineSeparator()), () -> "no \"" + line + "\" in:\n" + printed);
	}

	@Test
	void enablesOnLoadAndDisablesOnStop(){
		has(loaded, "[MyHealPlus] MyHealPlus is now enabled.");
		// Reset so that only the shutdown output is searched.
		out.reset();
		server.stop();
		has(out.toString(), "[MyHealPlus] MyHealPlus is now disabled.");
	}

	@Test
	void healRestoresHealthFoodFireAndRemovesEffects(){
		// Two effects are applied, and the look must show the effects list empty.
		String printed = type("Ann effect SPEED", "Ann effect POISON", "Bob /kill Ann", "Bob /ignite Ann", "Bob /heal Ann", "Ann look");
		has(printed, "Bob: You have healed Ann.", "Ann: You have been healed.", "Ann: health 20.0, food 20, fire 0, effects [], mode SURVIVAL, op false, allow-flight false, at 0.0,64.0,0.0, armour [AIR, AIR, AIR, AIR], items []");
		has(type("Bob /kill", "Bob /heal", "Bob look"), "Bob: You have been healed.");
		assertTrue(out.toString().contains("Bob: health 20.0, food 20, fire 0,"));
	}

	@Test
	void killIgniteAndFeedSetTheirValue(){
		// When a command targets the sender, only the self messages are expected.
		has(type("Bob /kill", "Bob /ignite", "Bob /feed", "Bob look"), "Bob: You have been killed.", "Bob: You have been ignited.", "Bob: Your hunger is restored.");
		assertTrue(out.toString().contains("Bob: health 0.0, food 25, fire 1000,"));
		has(type("Bob /kill Ann", "Bob /ignite Ann", "Bob /feed Ann"), "Bob: You have killed Ann.", "Ann: You have been killed.", "Bob: You have ignited Ann.", "Bob: You restored Ann's hunger.");
		assertTrue(type("Ann look").contains("Ann: health 0.0, food 25, fire 1000,"));
	}

	@Test
	void weatherSetsStormAndThunder(){
		has(type("Bob /weather storm", "Bob look"), "Bob: The Weather is now set to storm.", "world: time 0, storm true, thundering true, difficulty EASY");
		has(type("Bob /weather rain", "Bob look"), "world: time 0, storm true, thundering false, difficulty EASY");
		has(type("Bob /weather sun", "Bob look"), "world: time 0, storm false, thundering false, difficulty EASY");
		has(type("Bob /weather"), "Bob: Weather inputs: sun , storm , rain.");
		// An unknown input leaves the world's weather unchanged.
		has(type("Bob /weather snow", "Bob look"), "Bob: Incorrect Weather input: snow.", "world: time 0, storm false, thundering false, difficulty EASY");
	}

	@Test
	void timeTakesNamesAndTicksInRange(){
		// Argument and expected tick pairs; the last pair leaves time at 0 for the range check
		// below.
		String[][] times = { { "sunrise", "23000" }, { "sunset", "13000" }, { "night", "17000" }, { "day", "2000" }, { "24000", "24000" }, { "0", "0" } };
		for(String[] time : times)
			has(type("Bob /time " + time[0], "Bob look"), "world: time " + time[1] + ", storm false, thundering false, difficulty EASY");
		// Both 24001 and -1 are refused, and time stays at 0.
		has(type("Bob /time 24001", "Bob /time -1", "Bob look"), "Bob: Please enter an amount between 0 ~ 24000.", "world: time 0, storm false, thundering false, difficulty EASY");
		has(type("Bob /time noon"), "Bob: That's not a number", "Bob: /time <sunrise|sunset|night|day|ticks>");
		// With no argument, the accepted names are listed.
		has(type("Bob /time"), "Bob: Time inputs: sunrise , sunset , night, day.");
	}

	@Test
	void teleportMovesToTheTargetAndTeleportHereBringsIt(){
		// Each step is a separate type call, so every assertion sees only its own output.
		type("Ann move 5 70 -5");
		has(type("Bob /tp Ann"), "Bob: You have been teleported to Ann.");
		assertTrue(type("Bob look").contains("at 5.0,70.0,-5.0,"));
		type("Bob move 1 2 3");
		has(type("Bob /tphere Ann"), "Bob: You have teleported Ann to you.");
		assertTrue(type("Ann look").contains("at 1.0,2.0,3.0,"));
	}

	@Test
	void kickTellsTheTargetAndTakesItOffline(){
		has(type("Bob /kick Ann"), "Ann: You have been kicked !", "Bob: You have kicked Ann out of the server.");
		has(type("Bob /heal Ann"), "Bob: Ann is not online.");
	}

	@Test
	void gamemodeByNameOrNumber(){
		// Names and numbers both work: 1 is CREATIVE, 2 is ADVENTURE and 0 is SURVIVAL. Asking for
		// the current mode again gets the already message; the ADVENTURE one is expected without a
		// full stop.
		has(type("Bob /gm creative", "Bob /gamemode 1"), "Bob: Your GameMode is now CREATIVE.", "Bob: You already are gamemode CREATIVE.");
		has(type("Bob /gm 2", "Bob /gm adventure"), "Bob: Your GameMode is now ADVENTURE.", "Bob: You already are gamemode ADVENTURE");
		has(type("Bob /gm 0", "Bob /gm survival", "Bob look"), "Bob: Your GameMode is now SURVIVAL.", "Bob: You already are gamemode SURVIVAL.");
		assertTrue(out.toString().contains("mode SURVIVAL"));
		// spectator is not among the accepted modes.
		has(type("Bob /gm spectator"), "Bob: Incorrect GameMode.", "Bob: Available GameModes: survival, adventure, creative.");
	}

	@Test
	void reportAppendsOneLineEachToTheReportsFile() throws Exception {
		has(type("Bob /report Ann"), "Bob: You want Ann to be reported so write the reason.");
		File reports = new File(folder, "plugins/MyHealPlus/reports.txt");
		// A report with no reason writes nothing, so the file does not exist yet.
		assertFalse(reports.exists());
		has(type("Bob /report Ann spam in chat"), "Bob: Thank you for reporting Ann for spam in chat ", "Bob: We will review your report shortly.");
		// Ann is given only the report permission; the lower-case "bob" is filed as Bob.
		type("perm Ann MyHealPlus.report", "Ann /report bob flying");
		assertEquals(List.of("Bob reported Ann for: spam in chat ", "Ann reported Bob for: flying "), Files.readAllLines(reports.toPath()));
	}

	@Test
	void playerinfoShowsSenderOrTarget(){
		// With no argument the sender's own details are shown, including the address in the form
		// the expected line gives.
		has(type("Bob /playerinfo"), "Bob: Name: Bob", "Bob: OP: true", "Bob: GameMode: SURVIVAL", "Bob: Flying: false", "Bob: IP: localhost/127.0.0.1:0");
		has(type("Bob /playerinfo Ann"), "Bob: Name: Ann", "Bob: OP: false");
	}

	@Test
	void serverinfoReadsServerProperties() throws Exception {
		// With no server.properties, the expected values are port 25565, 20 max players and
		// SURVIVAL.
		has(type("Bob /serverinfo"), "Bob: Server Port: 25565", "Bob: Server Max Players: 20", "Bob: Server GameMode: SURVIVAL");
		Files.writeString(new File(folder, "server.properties").toPath(), "server-ip=127.0.0.1\nserver-port=25570\nview-distance=6\nmax-players=8\ngamemode=creative\n");
		// Calling start() again builds a new Server over the same folder, so the written
		// properties are read; type() then goes to that new server.
		start();
		has(type("Bob /serverinfo"), "Bob: Server IP: 127.0.0.1", "Bob: Server Port: 25570", "Bob: Server View Distance: 6", "Bob: Server Max Players: 8",
				"Bob: Server Version: MyHealPlus stand-in server 1.0", "Bob: Server GameMode: CREATIVE");
	}

	@Test
	void clearEmptiesArmourAndInventory(){
		// PlayerInventory.addItem matches the text after the last underscore against the armour
		// slots. The helmet and boots are worn, while DIAMOND and DIAMOND_SWORD go to contents.
		type("Bob give iron_helmet", "Bob give iron_boots", "Bob give diamond", "Ann give diamond_sword");
		has(type("Bob /clear", "Bob look"), "Bob: Your inventory is now clear.");
		// PlayerInventory.clear only empties contents, so four AIR slots here show the armour
		// slots were set as well.
		assertTrue(out.toString().contains("armour [AIR, AIR, AIR, AIR], items []"));
		has(type("Bob /clear Ann", "Ann look"), "Ann: Your inventory is now clear.", "Bob: You cleared Ann's inventory.");
		assertTrue(out.toString().contains("armour [AIR, AIR, AIR, AIR], items []"));
	}

	@Test
	void saveWritesTheWorldAndEveryOnlinePlayer(){
		has(type("Bob /weather rain", "Bob /save"), "Bob: Saving Server Data...", "Bob: Server Data Saved.");
		// World.save writes level.txt through write(), which creates the folders it needs.
		assertTrue(new File(folder, "world/level.txt").exists());
		// One file per online player is expected under playerdata, Ann's included.
		assertTrue(new File(folder, "world/playerdata/Bob.txt").exists());
		assertTrue(new File(folder, "world/playerdata/Ann.txt").exists());
	}

	@Test
	void difficultyIsSetAndBroadcast(){
		// The broadcast reaches Ann as well, and the world's difficulty becomes HARD.
		has(type("Bob /difficulty hard", "Bob look"), "Ann: The Difficulty of the server is now set to Hard.", "world: time 0, storm false, thundering false, difficulty HARD");
		has(type("Bob /difficulty peaceful", "Bob look"), "Bob: The Difficulty of the server is now set to Peacuful.", "world: time 0, storm false, thundering false, difficulty PEACEFUL");
		// An unknown level leaves difficulty at PEACEFUL.
		has(type("Bob /difficulty extreme", "Bob look"), "Bob: Incorrect Difficulty extreme.", "world: time 0, storm false, thundering false, difficulty PEACEFUL");
	}

	@Test
	void pmSendsTheMessageBothWays(){
		// Both sides get the message, with a trailing space after the joined words.
		has(type("Bob /pm Ann hello there"), "Ann: [Bob] <- hello there ", "Bob: [Ann] -> hello there ");
		has(type("Bob /pm Ann"), "Bob: Now please specify the message you want to send.");
		has(type("Bob /pm"), "Bob: Usage: /pm [player] [message]");
	}

	@Test
	void flyTogglesAllowFlight(){
		has(type("Bob /fly", "Bob look"), "Bob: You are now able to fly.");
		assertTrue(out.toString().contains("allow-flight true"));
		has(type("Bob /fly", "Bob look"), "Bob: You are no longer able to fly.");
		assertTrue(out.toString().contains("allow-flight false"));
		// Each /fly on the same player flips flight, so the second call takes it away.
		has(type("Bob /fly Ann", "Bob /fly Ann"), "Bob: You allowed Ann to fly.", "Bob: Ann is now longer able to fly.");
	}

	@Test
	void signsAreMadeOnlyWithSigncreate(){
		// The first line is matched without regard to case and rewritten into four lines; the
		// printed sign joins them with " | ".
		has(type("Bob sign heal", "Bob sign Ignite", "Bob sign kill", "Bob sign FEED"), "sign: [Heal] | Right click | to get healed. | ", "sign: [Ignite] | Right click | to get ignited. | ",
				"sign: [Kill] | Right click | to get killed. | ", "sign: [Feed] | Right click | to get fed. | ");
		// Without signcreate the text stays exactly as typed.
		has(type("Ann sign heal"), "Ann: You don't have permission to create signs.", "sign: heal |  |  | ");
		// With the permission, a word that is not one of the four actions is left as typed.
		has(type("perm Ann MyHealPlus.signcreate", "Ann sign kill", "Ann sign hello"), "sign: [Kill] | Right click | to get killed. | ", "sign: hello |  |  | ");
	}

	@Test
	void signsAreUsedOnlyWithSignuseAndARightClick(){
		// Ann may use signs but not make them; Bob makes each sign and Ann's click runs it.
		type("perm Ann MyHealPlus.signuse", "Bob sign ignite");
		has(type("Ann click", "Ann look"), "Ann: You have been ignited.");
		// Ignite sets fire to 1000 but leaves health and food as they were.
		assertTrue(out.toString().contains("Ann: health 20.0, food 20, fire 1000,"));
		type("Bob sign kill", "Ann click", "Bob sign feed", "Ann click");
		assertTrue(type("Ann look").contains("Ann: health 0.0, food 25, fire 1000,"));
		type("Bob sign heal", "Ann click");
		assertTrue(type("Ann look").contains("Ann: health 20.0, food 20, fire 0,"));
		type("Bob sign kill");
		// The event goes straight to the PluginManager with a left click on a sign whose first
		// line is [Kill] coloured white and dark red. Health stays at 20.0, so only right clicks
		// act.
		server.getPluginManager().callEvent(new PlayerInteractEvent(server.getPlayer("Ann"), Action.LEFT_CLICK_BLOCK, new Block(new Sign(new String[] { "§f[§4Kill§f]" }))));
		assertTrue(type("Ann look").contains("Ann: health 20.0,"));
		// Cid joins with no permissions, so every click is refused and his look stays at full
		// health.
		type("join Cid");
		for(String sign : List.of("heal", "ignite", "kill", "feed"))
			has(type("Bob sign " + sign, "Cid click"), "Cid: You don't have permission to use signs.");
		assertTrue(type("Cid look").contains("Cid: health 20.0, food 20, fire 0,"));
	}

	@Test
	void everyCommandRefusesTheConsoleNoPermissionTooManyArgumentsAndNamesNotOnline(){
		// Every command, aliases included, must refuse the console and a player without
		// permission.
		List<String> commands = List.of("heal", "kill", "ignite", "feed", "weather", "time", "teleport", "tp", "teleporthere", "tphere", "kick", "gamemode", "gm", "report", "playerinfo",
				"serverinfo", "clear", "save", "difficulty", "pm", "fly");
		for(String command : commands){
			has(type("/" + command), "console: Only players in-game can cast this command.");
			has(type("Ann /" + command), "Ann: You don't have permission.");
		}
		for(String command : List.of("heal", "kill", "ignite", "feed", "weather", "time", "tp", "tphere", "kick", "gm", "playerinfo", "clear", "difficulty", "fly"))
			has(type("Bob /" + command + " Ann Bob"), "Bob: Too many arguments.");
		// These two take no argument at all, so one word is already too many.
		has(type("Bob /serverinfo now", "Bob /save now"), "Bob: Too many arguments.");
		// Zed never joined, so each command that names a player must say he is not online.
		for(String command : List.of("heal", "kill", "ignite", "feed", "tp", "tphere", "kick", "report", "playerinfo", "clear", "pm", "fly"))
			has(type("Bob /" + command + " Zed"), "Bob: Zed is not online.");
	}
}
