/*
 * Drives the plug-in's commands by typing console lines into a Server rooted at a temporary
 * folder, then checks the text it prints. Before each test, start() loads the plug-in and brings
 * in Bob as an operator and Ann without op. Each test then calls type() to run lines and has() to
 * look for whole printed lines. Messages are read as "name: text", so every check ties a message
 * to the player who received it. Because type() clears the buffer first, out.toString() after a
 * call holds only that call's output.
 */
package com.ixvitor.MyHealPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//001's Main loaded by the stand-in server from its own plugin.yml; Bob is an operator, Ann has no permission
class MainTest {
	/**
	 * JUnit gives each test a fresh empty folder, so files such as reports.txt never carry over
	 * between tests.
	 */
	@TempDir
	File folder;
	/**
	 * Shared sink for all printed text; type() resets it, so it never holds more than the output
	 * since the last call.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, new PrintStream(out, true));
		server.load(getClass().getClassLoader());
		// Order matters: Bob has to be present before he can be made op, and Ann joins last
		// without op.
		type("join Bob", "op Bob", "join Ann");
	}

	//Types the lines on the console and gives back what it printed
	String type(String... lines){
		// Clearing first means the returned text, and out afterwards, cover only these lines.
		out.reset();
		for(String line : lines)
			server.line(line);
		return out.toString();
	}

	/**
	 * Each expected text must be followed by a line separator, so it has to reach the end of a
	 * printed line rather than stop partway through one.
	 */
	void has(String printed, String... expected){
		for(String line : expected)
			assertTrue(printed.contains(line + System.lineSeparator()), () -> "no \"" + line + "\" in:\n" + printed);
	}

	@Test
	void healRestoresHealthFoodFireAndRemovesEffects(){
		// Ann gets an effect, is killed and is set on fire before the heal, so the final look
		// proves health is back to 20.0, food to 20 and fire to 0, effects are empty, and nothing
		// else changed.
		has(type("Ann effect SPEED", "Bob /kill Ann", "Bob /ignite Ann", "Bob /heal Ann", "Ann look"), "Bob: You have healed Ann.", "Ann: You have been healed.",
				"Ann: health 20.0, food 20, fire 0, effects [], mode SURVIVAL, op false, allow-flight false, at 0.0,64.0,0.0, armour [AIR, AIR, AIR, AIR], items []");
		// The same check with Bob acting on himself; contains is used because the look line goes
		// on past the effects.
		assertTrue(type("Bob /kill", "Bob effect SPEED", "Bob /heal", "Bob look").contains("Bob: health 20.0, food 20, fire 0, effects [],"));
	}

	@Test
	void killIgniteAndFeedOnATargetEndInTheUsage(){
		// The self-targeted forms leave health 0.0, food 25 and fire 1000, as the next assertion
		// reads.
		has(type("Bob /kill", "Bob /ignite", "Bob /feed", "Bob look"), "Bob: You have been killed.", "Bob: You have been ignited.", "Bob: Your hunger is restored.");
		assertTrue(out.toString().contains("Bob: health 0.0, food 25, fire 1000,"));
		// On another player, each command tells both players and also prints its usage line to
		// Bob.
		has(type("Bob /kill Ann", "Bob /ignite Ann", "Bob /feed Ann"), "Bob: You have killed Ann.", "Ann: You have been killed.", "Bob: /kill [player]",
				"Bob: You have ignited Ann.", "Bob: /ignite [player]", "Bob: You restored Ann's hunger.", "Bob: /feed [player]");
		assertTrue(type("Ann look").contains("Ann: health 0.0, food 25, fire 1000,"));
	}

	@Test
	void weatherSetsStormAndThunder(){
		// storm sets both storm and thundering, rain sets only storm, and sun clears both. A
		// missing input lists the choices; an unknown one gives an error plus the usage line.
		has(type("Bob /weather storm", "Bob look"), "Bob: The Weather is now set to storm.", "world: time 0, storm true, thundering true, difficulty EASY");
		has(type("Bob /weather rain", "Bob look"), "world: time 0, storm true, thundering false, difficulty EASY");
		has(type("Bob /weather sun", "Bob look"), "world: time 0, storm false, thundering false, difficulty EASY");
		has(type("Bob /weather"), "Bob: Weather inputs: sun , storm , rain.");
		has(type("Bob /weather snow"), "Bob: Incorrect Weather input: snow.", "Bob: /weather <sun|storm|rain>");
	}

	@Test
	void timeTakesNamesAndTicksInRange(){
		// Pairs of argument and expected world time: the four names map to fixed ticks, and the
		// bounds 0 and 24000 are accepted as plain numbers.
		String[][] times = { { "sunrise", "23000" }, { "sunset", "13000" }, { "night", "17000" }, { "day", "2000" }, { "24000", "24000" }, { "0", "0" } };
		for(String[] time : times)
			has(type("Bob /time " + time[0], "Bob look"), "world: time " + time[1] + ", storm false, thundering false, difficulty EASY");
		// Both out-of-range values are refused, and time stays at 0, the value set by the loop's
		// last pair.
		has(type("Bob /time 24001", "Bob /time -1", "Bob look"), "Bob: Please enter an amount between 0 ~ 24000.", "world: time 0, storm false, thundering false, difficulty EASY");
		has(type("Bob /time noon"), "Bob: That's not a number", "Bob: /time <sunrise|sunset|night|day|ticks>");
	}

	@Test
	void teleportMovesToTheTargetAndTeleportHereBringsIt(){
		// Ann first moves to 5,70,-5, so Bob's look shows he landed on her.
		has(type("Ann move 5 70 -5", "Bob /tp Ann", "Bob look"), "Bob: You have been teleported to Ann.");
		assertTrue(out.toString().contains("at 5.0,70.0,-5.0,"));
		// Ann is brought to Bob at 1,2,3, and Bob still receives the usage line.
		has(type("Bob move 1 2 3", "Bob /teleporthere Ann", "Ann look"), "Bob: You have teleported Ann to you.", "Bob: /teleporthere <player>");
		assertTrue(out.toString().contains("at 1.0,2.0,3.0,"));
	}

	@Test
	void kickTellsTheTargetAndTakesItOffline(){
		// Once kicked, Ann counts as offline, so a later command that names her fails.
		has(type("Bob /kick Ann"), "Ann: You have been kicked !", "Bob: You have kicked Ann out of the server.");
		has(type("Bob /heal Ann"), "Bob: Ann is not online.");
	}

	@Test
	void gamemodeByNameOnly(){
		// The second creative request gets the already-in-mode reply. The usage line is also
		// expected in this output.
		has(type("Bob /gm creative", "Bob /gamemode creative"), "Bob: Your GameMode is now Creative.", "Bob: /gm <creative|survival|adventure>", "Bob: You already are gamemode CREATIVE");
		has(type("Bob /gm adventure", "Bob /gm survival", "Bob look"), "Bob: Your GameMode is now Adventure.", "Bob: Your GameMode is now Survival.");
		assertTrue(out.toString().contains("mode SURVIVAL"));
		// A number is not taken as a mode: only usage is printed and look still shows SURVIVAL.
		has(type("Bob /gm 1", "Bob look"), "Bob: /gm <creative|survival|adventure>");
		assertTrue(out.toString().contains("mode SURVIVAL"));
		has(type("Bob /gm"), "Bob: GameModes: creative, survival , adventure");
	}

	@Test
	void reportAppendsOneLineEachToTheReportsFile() throws Exception {
		has(type("Bob /report Ann"), "Bob: You want Ann to be reported so write the reason.");
		// The lower-case "ann" is still filed as Ann. Each reason ends with a trailing space.
		has(type("Bob /report Ann spam in chat", "Bob /report ann flying"), "Bob: Thank you for reporting Ann for spam in chat ", "Bob: /report <player> <reason>");
		// The file under plugins/MyHealPlus gets one line per report, in the order the reports
		// were filed.
		assertEquals(List.of("Bob reported Ann for: spam in chat ", "Bob reported Ann for: flying "), Files.readAllLines(new File(folder, "plugins/MyHealPlus/reports.txt").toPath()));
	}

	@Test
	void everyCommandRefusesTheConsoleNoPermissionTooManyArgumentsAndNamesNotOnline(){
		// Every command, aliases included, must turn away the console and a player without
		// permission.
		for(String command : List.of("heal", "kill", "ignite", "feed", "weather", "time", "teleport", "tp", "teleporthere", "tphere", "kick", "gamemode", "gm", "report")){
			has(type("/" + command), "console: Only players in-game can cast this command.");
			has(type("Ann /" + command), "Ann: You don't have permission.");
		}
		// Two names are one argument too many for these commands.
		for(String command : List.of("heal", "kill", "ignite", "feed", "weather", "time", "tp", "tphere", "kick", "gm"))
			has(type("Bob /" + command + " Ann Bob"), "Bob: Too many arguments.");
		// Zed never joined, so each command that takes a player must report him as not online.
		for(String command : List.of("heal", "kill", "ignite", "feed", "tp", "tphere", "kick", "report"))
			has(type("Bob /" + command + " Zed"), "Bob: Zed is not online.");
	}
}
