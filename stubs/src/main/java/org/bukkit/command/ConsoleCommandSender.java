package org.bukkit.command;

// Stand-in for Bukkit's ConsoleCommandSender: the server console, which holds every permission.
public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
