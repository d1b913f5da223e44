package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

// Stand-in for Bukkit's Player: prints what the player is sent and the tab-list name it is given.
// An operator holds every permission, any other player none.
public class Player implements CommandSender {
	private final String name;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean value) {
		op = value;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("To " + name + ": " + message);
	}

	public void setPlayerListName(String listName) {
		System.out.println("Tab-list name of " + name + ": " + listName);
	}
}
