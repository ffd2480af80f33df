package me.LanteLin.SimpleLogin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class SimpleLoginTest extends ServerTest {

	@Test
	void startWritesConfigAndStopSaysDisabled() throws Exception {
		start(false);
		assertTrue(new File(dir, "plugins/SimpleLogin/config.yml").exists());
		// The banner lines are matched word for word as the plugin prints them, so any change to
		// the startup text breaks this check.
		has(run(), "SimleLogin: Enabled", "Author: [PluginDev]", "Version: 2.0.4");
		// stop disables the plugin, and the next run() returns only what was printed from then on.
		server.stop();
		has(run(), "SimleLogin: Disabled");
	}

	@Test
	void slShowsHelpReloadsAndRefusesUnknownArgumentsAndTheConsole() throws Exception {
		start(false);
		run("join Alice op");
		has(run("Alice /sl"), "to Alice: /sl check - shows the join and quit texts");
		has(run("Alice /SimpleLogin help"), "to Alice: /sl reload - reloads the config");
		has(run("Alice /sl what"), "to Alice: [SimpleLogin] Unknown argument, try /sl help.");
		// The unknown-argument text is edited in config.yml on disk, so the later check proves
		// that /sl reload rereads the file instead of keeping the loaded config.
		File config = new File(dir, "plugins/SimpleLogin/config.yml");
		Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath()))
				.replace("Unknown argument, try /sl help.", "Fresh from disk.").getBytes());
		has(run("Alice /sl reload"), "to Alice: [SimpleLogin] The config was reloaded.");
		has(run("Alice /sl what"), "to Alice: [SimpleLogin] Fresh from disk.");
		// A line with no player name runs as the console, which /sl refuses.
		has(run("sl"), "You cannot use SimpleLogin commands in the console!");
	}

	@Test
	void slNeedsHelpPermissionThenReloadOrCheckPermission() throws Exception {
		start(false);
		// Passing false makes Bob a non-op, so each permission the test grants him shows its own
		// effect.
		StandInPlayer bob = server.join("Bob", false);
		has(run("Bob /sl"), "to Bob: [SimpleLogin] You do not have permission to do that.");
		// simplelogin.help opens /sl itself but not its subcommands: reload and check each still
		// need their own permission, and check must not open the GUI without it.
		bob.permissions.add("simplelogin.help");
		has(run("Bob /sl reload"), "to Bob: [SimpleLogin] You do not have permission to do that.");
		List<String> out = run("Bob /sl check");
		has(out, "You do not have permission");
		hasNot(out, "opened");
		bob.permissions.add("simplelogin.check");
		has(run("Bob /sl check"), "Bob opened 'SimpleLogin > Check GUI' (54 slots)");
	}

	@Test
	void checkMenuShowsTheTextsAndOnlyTheBarrierDoesAnything() throws Exception {
		start(false);
		run("join Alice op");
		List<String> out = run("Alice /sl check");
		// The menu has 54 slots: panes with data value 15 sit at least in slots 0 and 53, the
		// barrier at 49 closes it, and slots 20 to 24, 29 and 30 show the configured texts as
		// lore.
		has(out, "slot 0: STAINED_GLASS_PANE:15 x1", "slot 53: STAINED_GLASS_PANE:15", "slot 49: BARRIER:0 x1 'Close Menu'",
				"slot 50: REDSTONE_TORCH_ON:0 x1 'Information' lore [, Coming Soon..., ]",
				"slot 20: BOOK:0 x1 'Join MOTD' lore [Welcome back, %playerdisplayname%!",
				"slot 21: BOOK:0 x1 'First Join MOTD' lore [Welcome to the server, %player%!",
				"slot 22: NAME_TAG:0 x1 'Join Title' lore [, Welcome back, %player%, ]",
				"slot 23: NAME_TAG:0 x1 'First Join Title' lore [, Welcome, to the server, %player%, ]",
				"slot 24: PAPER:0 x1 'Join Message' lore [, %prefix% %player% joined the game, ]",
				"slot 29: PAPER:0 x1 'First Join Message'", "slot 30: PAPER:0 x1 'Quit Message' lore [, %prefix% %player% left");
		// Slots 19 and 31 stay empty, so a text item shifted by one slot fails here.
		hasNot(out, "slot 19:", "slot 31:");
		// Slot 60 lies outside the 54-slot menu; neither click may take an item or close the menu,
		// yet the click is still cancelled.
		out = run("click Alice 20", "click Alice 60");
		has(out, "InventoryClickEvent cancelled");
		hasNot(out, "took", "closed");
		// Only the barrier's slot closes the menu.
		has(run("click Alice 49"), "Alice closed 'SimpleLogin > Check GUI'");
	}

	@Test
	void firstJoinAndLaterJoinsGreetWithTheirOwnSettings() throws Exception {
		start(false);
		List<String> out = run("join Alice");
		// A first join shows the first-join MOTD, title and sound and launches the firework, which
		// is on in the default config, while Bukkit's own join line stays suppressed.
		has(out, "to Alice: Welcome to the server, Alice!", "title to Alice: Welcome / to the server, Alice",
				"Alice hears ENTITY_PLAYER_LEVELUP", "Firework at world 0.5, 64.0, 0.5 launched: effects [BALL_LARGE");
		hasNot(out, "joined the game", "to all:");
		// The join broadcast is delayed: nothing after 9 ticks and exactly one line after the
		// 10th, which pins the delay at 10 ticks.
		server.tick(9);
		hasNot(run(), "to all:");
		server.tick(1);
		assertEquals(Arrays.asList("to all: [SimpleLogin] Alice joined for the first time"), run());
		run("quit Alice");
		// After a quit the same name counts as a returning player, so only the regular join
		// settings apply.
		out = run("join Alice");
		server.tick(10);
		out.addAll(run());
		has(out, "to Alice: Welcome back, Alice!", "to Alice: World: world Health: 20.0/20.0 Food: 20",
				"title to Alice: Welcome back / Alice", "Alice hears ENTITY_EXPERIENCE_ORB_PICKUP",
				"to all: [SimpleLogin] Alice joined the game");
		hasNot(out, "first time", "Welcome to the server", "LEVELUP");
	}

	@Test
	void joinMessageSkipsVanishedPlayersAndOpsWhenAsked() throws Exception {
		start(false);
		// The vanished metadata marks a hidden player, whose join must not be broadcast.
		server.join("Alice", false).metadata.add("vanished");
		server.tick(10);
		hasNot(run(), "to all:");
		set("noOperatorMessage", true);
		// With noOperatorMessage on, an op joins silently while a non-op is still announced.
		run("join Olga op");
		server.tick(10);
		hasNot(run(), "to all:");
		run("join Bob");
		server.tick(10);
		has(run(), "to all: [SimpleLogin] Bob joined");
	}

	@Test
	void joinClearsAndSetsStatsAndPlaysTheGlobalSoundWhenEnabled() throws Exception {
		start(false);
		// Alice first joins with a book, a speed effect and lowered food, then quits; the settings
		// change before she rejoins so the rejoin applies them, and Bob is online to hear the
		// global sound.
		run("join Alice op", "give Alice BOOK", "effect Alice SPEED", "hunger Alice", "join Bob");
		set("inventoryClearJoin", true);
		set("potionClearJoin", true);
		set("Health.Enabled", true);
		set("Health.Level", 12.5);
		set("Hunger.Enabled", true);
		set("Hunger.Level", 7);
		set("joinGlobalSound.Enabled", true);
		set("fireworkJoin", false);
		run("quit Alice");
		List<String> out = run("join Alice", "status Alice");
		// The global sound reaches every online player, Bob included; the empty effect list and
		// the missing BOOK prove both clear steps ran, and no firework appears because it was
		// turned off.
		has(out, "Alice lost the effect SPEED", "Alice's health is now 12.5", "Alice's food level is now 7",
				"Alice hears BLOCK_NOTE_PLING", "Bob hears BLOCK_NOTE_PLING", "effects [], inventory:");
		hasNot(out, "BOOK", "Firework");
	}

	@Test
	void joinCommandsRunAsThePlayerAndFromTheConsole() throws Exception {
		start(false);
		// All four join command groups are switched on; which ones run depends on first join
		// versus rejoin and on player versus console.
		for (String key : new String[] {"joinCommand", "firstJoinCommand", "joinConsoleCommand", "firstJoinConsoleCommand"}) {
			set(key + ".Enabled", true);
		}
		// op before join lets Alice run the first-join player command, and the first-join console
		// command gives the book.
		has(run("op Alice", "join Alice"), "to all: [Alice] I am new here", "Given [BOOK] * 1 to Alice");
		List<String> out = run("quit Alice", "join Alice");
		has(out, "to all: [Alice] I am back", "to all: [Server] Welcome back, Alice");
		// On the rejoin neither first-join command runs again.
		hasNot(out, "new here", "Given");
	}

	@Test
	void quitBroadcastsRunsCommandsAndPlaysTheSound() throws Exception {
		start(false);
		set("quitCommand.Enabled", true);
		set("quitConsoleCommand.Enabled", true);
		set("quitGlobalSound.Enabled", true);
		run("join Alice op", "join Bob");
		List<String> out = run("quit Alice");
		// The plugin's prefixed quit line replaces Bukkit's plain one, and the quit sound reaches
		// the player still online.
		has(out, "to all: [SimpleLogin] Alice left the game", "to all: [Alice] Bye", "to all: [Server] Alice left",
				"Bob hears BLOCK_NOTE_BASS");
		hasNot(out, "to all: Alice left the game");
		server.join("Vera", false).metadata.add("vanished");
		run();
		// A vanished player's quit is silent: no broadcast and no sound.
		hasNot(run("quit Vera"), "[SimpleLogin] Vera", "hears");
		set("noOperatorMessage", true);
		run("join Olga op");
		// With noOperatorMessage on, ops quit silently while others are still announced.
		hasNot(run("quit Olga"), "[SimpleLogin] Olga");
		has(run("quit Bob"), "to all: [SimpleLogin] Bob left the game");
	}

	@Test
	void placeholderAPIPlaceholdersAreResolvedOnlyWhenItIsLoaded() throws Exception {
		for (boolean loaded : new boolean[] {true, false}) {
			start(loaded);
			String text = "%player_name% of %server_online% as %player%";
			set("firstJoinMOTD.MOTD", Arrays.asList(text));
			set("firstJoinTitle.Title", text);
			set("firstJoinMessage.Message", text);
			set("firstJoinConsoleCommand.Enabled", true);
			set("firstJoinConsoleCommand.Command", "say " + text);
			set("quitMessage.Message", text);
			List<String> out = run("join Alice");
			server.tick(10);
			out.addAll(run("quit Alice"));
			// With PlaceholderAPI loaded, %player_name% becomes Alice and %server_online% becomes
			// 1 since only Alice is online; without it both stay literal, while the plugin's own
			// %player% is resolved either way.
			String shown = loaded ? "Alice of 1 as Alice" : "%player_name% of %server_online% as Alice";
			has(out, "to Alice: " + shown, "title to Alice: " + shown, "to all: " + shown, "to all: [Server] " + shown);
			// Exactly five lines carry the text: MOTD, title, join broadcast, console command and
			// quit broadcast, so no place skips it or prints it twice.
			assertEquals(5, out.stream().filter(line -> line.contains(shown)).count(), out.toString());
		}
	}

	@Test
	void craftingHungerDropsAndPickupsAreCancelledOnlyWhenSet() throws Exception {
		start(false);
		run("join Alice");
		List<String> out = run("craft Alice", "hunger Alice", "drop Alice", "pickup Alice");
		// With the four cancel flags off, each action goes through.
		has(out, "Alice crafted an item", "food level is now 19", "Alice dropped an item", "Alice picked up an item");
		hasNot(out, "cancelled");
		for (String key : new String[] {"cancelCrafting", "cancelHunger", "cancelItemDrop", "cancelItemPickup"}) {
			set(key, true);
		}
		out = run("craft Alice", "hunger Alice", "drop Alice", "pickup Alice");
		// With them on, each event is reported cancelled and none of its effects appear.
		has(out, "CraftItemEvent cancelled", "FoodLevelChangeEvent cancelled", "PlayerDropItemEvent cancelled",
				"PlayerPickupItemEvent cancelled");
		hasNot(out, "crafted", "food level is now", "dropped", "picked up");
	}

	@Test
	void slreloadRereadsTheConfigOnlyWithItsPermission() throws Exception {
		start(false);
		run("join Alice op", "join Bob");
		File config = new File(dir, "plugins/SimpleLogin/config.yml");
		// /slreload prints its success text from the file, so editing config.yml on disk proves
		// the reload reread it.
		Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath()))
				.replace("The SimpleLogin config was reloaded.", "Reloaded from disk.").getBytes());
		List<String> out = run("Bob /slreload");
		// Bob lacks the permission, so the edited text must not reach him; Alice as op sees it.
		has(out, "to Bob: [SimpleLogin] You do not have permission to do that.");
		hasNot(out, "Reloaded");
		has(run("Alice /slreload"), "to Alice: Reloaded from disk.");
	}

	@Test
	void setspawnSavesTheSpawnAcrossARestart() throws Exception {
		start(false);
		run("join Alice op", "join Bob", "move Alice 5 70 5");
		has(run("Alice /setspawn"), "to Alice: [SimpleLogin] The spawn is set where you stand.");
		// Extra arguments and the console are refused.
		has(run("Alice /setspawn here"), "to Alice: <*> Usage: /setspawn");
		has(run("setspawn"), "You cannot use this command in the console!");
		has(run("Bob /setspawn"), "to Bob: [SimpleLogin] You do not have permission to do that.");
		server.stop();
		// Starting again on the same temporary folder reads the saved config, so Alice lands at 5,
		// 70, 5.
		start(false);
		has(run("join Alice op", "move Alice 0 0 0", "Alice /spawn"), "Alice teleported to world 5.0, 70.0, 5.0");
	}

	@Test
	void spawnTeleportsTheSenderOrAnotherPlayer() throws Exception {
		start(false);
		StandInPlayer bob = server.join("Bob", false);
		// Before any setspawn, /spawn uses the world's own spawn at 0.5, 64, 0.5.
		has(run("join Alice op", "move Alice 1 2 3", "Alice /spawn"), "Alice teleported to world 0.5, 64.0, 0.5");
		run("move Alice 1 2 3", "Alice /setspawn", "move Alice 7 7 7", "move Bob 9 9 9");
		has(run("Alice /spawn"), "Alice teleported to world 1.0, 2.0, 3.0", "to Alice: [SimpleLogin] You were teleported",
				"Alice hears ENTITY_ENDERMEN_TELEPORT at world 1.0, 2.0, 3.0");
		// 'bo' finds Bob by a name prefix; both the sent player and the sender get a message.
		has(run("move Alice 7 7 7", "Alice /spawn bo"), "Bob teleported to world 1.0, 2.0, 3.0",
				"Bob hears ENTITY_ENDERMEN_TELEPORT at world 1.0, 2.0, 3.0",
				"to Bob: [SimpleLogin] Alice sent you to the spawn.", "to Alice: [SimpleLogin] Sent Bob (Bob) to the spawn.");
		// A name that matches nobody online is refused.
		has(run("Alice /spawn Zed"), "to Alice: [SimpleLogin] That player is not online.");
		has(run("Bob /spawn"), "to Bob: [SimpleLogin] You do not have permission to do that.");
		// Holding simplelogin.spawn is still not enough to send another player.
		bob.permissions.add("simplelogin.spawn");
		List<String> out = run("Bob /spawn Alice");
		has(out, "to Bob: [SimpleLogin] You do not have permission to do that.");
		hasNot(out, "teleported");
	}

	@Test
	void quitLineReplacesBukkitsAndQuitCommandsRunUnlessNone() throws Exception {
		start(false);
		run("join Alice op", "join Bob");
		// The default quit settings show neither Bukkit's line nor an Unknown command error, so
		// they dispatch no command.
		hasNot(run("quit Bob"), "Unknown command", "to all: Bob left the game");
		set("quit_message", "%prefix% %player%/%playerdisplayname% left %world%");
		set("quit_command", "say bye");
		set("quit_console_command", "say %player% is gone");
		// The flat keys are read as well; with Alice in the world named world, '%prefix%
		// %player%/%playerdisplayname% left %world%' becomes '[SimpleLogin] Alice/Alice left
		// world'.
		has(run("quit Alice"), "to all: [SimpleLogin] Alice/Alice left world", "to all: [Alice] bye",
				"to all: [Server] Alice is gone");
	}
}
