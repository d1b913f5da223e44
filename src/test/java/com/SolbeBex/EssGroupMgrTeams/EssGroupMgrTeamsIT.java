/*
 * Integration tests that run the built plug-in jar inside the stub server and check what it prints
 * and what it saves to config.yml. setUp gives each test the same files on disk and routes
 * System.out into a buffer. start then builds a Server, which loads and enables the jar before it
 * runs the given console lines in order. Each new Server replaces the static one, so plugin() and
 * later Bukkit.getServer().execute calls reach the current test's server. Colours print as § plus
 * the ChatColor ordinal in hex: RED §c, GREEN §a, BLUE §9, WHITE §f.
 */
package com.SolbeBex.EssGroupMgrTeams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

// Drives the stand-in server as the README does: the built jar in plugins/, console lines in, the printed output read.
public class EssGroupMgrTeamsIT {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File config = new File("plugins/EssGroupMgrTeams/config.yml");

	@Before
	public void setUp() throws Exception {
		config.getParentFile().mkdirs();
		// Removing config.yml makes the plug-in write its default one at enable; tests that want
		// another config write it before calling start.
		config.delete();
		new File("plugins/GroupManager").mkdirs();
		// plugins/ outlives each test, so the copy must overwrite the jar left by the previous
		// one.
		Files.copy(Paths.get("EssGroupMgrTeams.jar"), Paths.get("plugins/EssGroupMgrTeams.jar"), StandardCopyOption.REPLACE_EXISTING);
		// Carol and VeryLongPlayerName are not listed here, so they fall into the default group
		// Member.
		Files.write(Paths.get("plugins/GroupManager/users.yml"), "default: Member\nusers:\n  Alice: {group: Admin, prefix: '[Admin]'}\n  Bob: {group: Mod}\n".getBytes("UTF-8"));
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	private Server start(String... lines) throws Exception {
		Server server = new Server();
		for (String line : lines) {
			server.execute(line);
		}
		return server;
	}

	private EssGroupMgrTeams plugin() {
		return (EssGroupMgrTeams) Bukkit.getServer().getPluginManager().getPlugin("EssGroupMgrTeams");
	}

	private String output() throws Exception {
		return out.toString("UTF-8");
	}

	private void see(String... texts) throws Exception {
		for (String text : texts) {
			// The whole output is the failure message, so a failed check shows everything printed.
			assertTrue(output(), output().contains(text));
		}
	}

	private void notSee(String text) throws Exception {
		assertFalse(output(), output().contains(text));
	}

	private String configText() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), "UTF-8");
	}

	@Test
	public void enableSavesDefaultConfigAndColoursOnlinePlayers() throws Exception {
		start("join Alice");
		assertEquals("Groups:\n- Admin:RED\n- Member:GRAY\n", configText());
		// Clearing the buffer and enabling again checks that enable recolours a player who is
		// already online.
		out.reset();
		plugin().onEnable();
		see("Tab-list name of Alice: \u00a7cAlice");
	}

	@Test
	public void joinColoursByMainGroup() throws Exception {
		Files.write(config.toPath(), "Groups: [Admin:RED, Mod:PINK]".getBytes("UTF-8"));
		// PINK is no ChatColor constant and this config lacks Member, yet the test expects both
		// Bob and the long name in white, the name cut to its first 12 letters.
		start("join Alice", "join Bob", "join VeryLongPlayerName");
		see("Tab-list name of Alice: \u00a7cAlice\n", "Tab-list name of Bob: \u00a7fBob\n",
				"Tab-list name of VeryLongPlayerName: \u00a7fVeryLongPlay\n");
	}

	@Test
	public void infoGoesToConsoleAndOpsOnly() throws Exception {
		// Op is set after the join on the same Player object, so Alice holds every permission and
		// Bob none.
		start("join Alice", "op Alice", "join Bob", "esscolor", "Alice /esscolor", "Bob /esscolor");
		see("[INFO] [EssGroupMgrTeams] EssGroupMgrTeams version 1.0\nCreated by [SolbeBex]\n \nCommands:\n\u00a79/esscolor reload",
				"To Alice: \u00a7e[EssGroupMgrTeams] \u00a7fEssGroupMgrTeams version 1.0\nCreated by [SolbeBex]\u00a79/esscolor reload");
		notSee("To Bob");
	}

	@Test
	public void listShowsConfiguredGroups() throws Exception {
		start("esscolor list");
		see("Groups:\n\u00a7fAdmin:RED, Member:GRAY\n");
	}

	@Test
	public void addgroupSavesAndRecolours() throws Exception {
		start("join Bob", "esscolor addgroup Mod:GREEN");
		see("Group \u00a79Mod:GREEN\u00a7f added to list.", "Tab-list name of Bob: \u00a7aBob");
		assertTrue(configText().contains("Mod:GREEN"));
		out.reset();
		// Adding a pair already in the list is expected to print nothing at all.
		Bukkit.getServer().execute("esscolor addgroup Mod:GREEN");
		assertEquals("", output());
		Bukkit.getServer().execute("esscolor addgroup");
		see("/esscolor addgroup <GM Group>:<COLOR>");
	}

	@Test
	public void delgroupSavesAndRecolours() throws Exception {
		start("join Alice", "esscolor delgroup Admin:RED", "esscolor delgroup Mod:RED", "esscolor delgroup");
		see("Admin:RED deleted from list.", "Tab-list name of Alice: \u00a7fAlice", "Mod:RED not found in list.",
				"/esscolor delgroup <GM Group>:<COLOR>");
		assertFalse(configText().contains("Admin:RED"));
	}

	@Test
	public void reloadReadsConfigFileAgain() throws Exception {
		start("join Bob", "join Carol", "esscolor addgroup Mod:GREEN");
		// The file is edited on disk without the plug-in, so only a fresh read can turn Carol, a
		// Member, blue.
		Files.write(config.toPath(), configText().replace("Member:GRAY", "Member:BLUE").getBytes("UTF-8"));
		out.reset();
		Bukkit.getServer().execute("esscolor reload");
		see("Mod : GREEN", "Member : BLUE", "Tab-list name of Bob: \u00a7aBob", "Tab-list name of Carol: \u00a79Carol",
				"Configuration Reloaded!");
	}

	@Test
	public void consoleLinesRunUntilStopThenDisable() throws Exception {
		System.setIn(new ByteArrayInputStream("esscolor list\nstop\n".getBytes("UTF-8")));
		// main reads the stdin set above until the stop line, then disables every plug-in.
		Server.main(new String[0]);
		see("Admin:RED, Member:GRAY", "[INFO] [EssGroupMgrTeams]  version 1.0 has been disabled!");
	}

	@Test
	public void userPrefixComesFromGroupManager() throws Exception {
		start("join Alice");
		assertEquals("[Admin]", plugin().getUserPrefix(Bukkit.getOnlinePlayers().iterator().next()));
	}

	@Test
	public void adminMessagesReachOnlyPermissionHolders() throws Exception {
		start("join Alice", "op Alice", "join Bob");
		// Alice is an op and Bob is not, so only Alice should receive the message and the quoted
		// word.
		plugin().sendToAll("Watch it", true, "darn");
		see("To Alice: \u00a7e[EssGroupMgrTeams] \u00a7fWatch it", "To Alice: \u00a7e[EssGroupMgrTeams] \u00a7fUser warned for saying: darn");
		notSee("To Bob");
	}
}
