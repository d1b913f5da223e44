package org.bukkit.command;

// Stand-in for Bukkit's PluginCommand: a command that plugin.yml names, run by the executor set on it.
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		// Null until setExecutor is called. Bukkit's defaults to the owning plug-in.
		return executor;
	}
}
