/*
 * Unlike Bukkit, whose Server is an interface, this stub is a class whose every new instance
 * becomes the static server, so building a second one drops the first one's plug-ins and players.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.anjocaido.groupmanager.GroupManager;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for a Bukkit server: loads and enables each jar in plugins/ beside the GroupManager stand-in,
// then runs console lines: "join NAME", "op NAME", "NAME /COMMAND ARGS" (a player types it) and
// "COMMAND ARGS" (the console types it).
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = reader.readLine()) != null && !line.trim().equals("stop");) {
			server.execute(line);
		}
		server.stop();
	}

	public Server() throws Exception {
		Bukkit.server = this;
		pluginManager.addPlugin("GroupManager", new GroupManager());
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			JavaPlugin plugin = JavaPlugin.load(jar);
			pluginManager.addPlugin(plugin.getDescription().getName(), plugin);
			plugins.add(plugin);
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onEnable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return online.values();
	}

	public void execute(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].equals("join")) {
				online.put(words[1], players.computeIfAbsent(words[1], Player::new));
				pluginManager.callEvent(new PlayerJoinEvent(online.get(words[1])));
			} else if (words[0].equals("op")) {
				players.computeIfAbsent(words[1], Player::new).setOp(true);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(online.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else {
				command(console, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	private void command(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				command.getExecutor().onCommand(sender, command, label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}
}
