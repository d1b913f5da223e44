/*
 * Handles /esscolor for senders holding essgmteam.admin, editing the plugin's shared configGroups
 * list and groupList map. With no arguments it shows help; reload, list, addgroup and delgroup are
 * the subcommands. addgroup and delgroup write their changes with saveConfigData and then
 * recompute every online player's tab-list name through getColor. Replies go to players through
 * sendToPlayer and to the console through the log, and other sender types get no reply.
 */
package com.SolbeBex.EssGroupMgrTeams;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class EssGroupMgrTeamsCommandExecutor implements CommandExecutor{
	private EssGroupMgrTeams main;
	
	public EssGroupMgrTeamsCommandExecutor(EssGroupMgrTeams ess)
	{
		main = ess;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Senders without essgmteam.admin get no reply. Because the method always returns true,
		// Bukkit never shows its usage text either.
		if(sender.hasPermission("essgmteam.admin")){
		// if there are no args, send info and status to the user
			if (args.length == 0)
			{
				// Help text is built as one string with newline separators, and players receive it
				// through sendToPlayer with the plugin-name prefix on the first line.
				String infoCommands = "";
				infoCommands += ChatColor.BLUE + "/esscolor reload" + ChatColor.WHITE + " Reload config and update player colors.\n";
				infoCommands += ChatColor.BLUE + "/esscolor addgroup <Group Mgr Group>:<COLOR>" + ChatColor.WHITE + " Add group to list.\n";
				infoCommands += ChatColor.BLUE + "/esscolor delgroup <Group Mgr Group>:<COLOR>" + ChatColor.WHITE + " Remove group from list.\n";
				if (sender instanceof Player)
					main.sendToPlayer(main.pdfFile.getName() + " version " + main.pdfFile.getVersion() + "\n" + "Created by " + main.pdfFile.getAuthors() + infoCommands, sender);
				else if (sender instanceof ConsoleCommandSender)
					main.sendInfoToConsole(main.pdfFile.getName() + " version " + main.pdfFile.getVersion() + "\n" + "Created by " + main.pdfFile.getAuthors() + "\n \nCommands:\n" + infoCommands);
			}
			
			// args specified, check the subcommand
			if (args.length > 0)
			{
				// A subcommand that matches no case does nothing and sends no reply.
				switch (args[0])
				{
					case "reload":
						// Reads config.yml again, so groups saved by addgroup or edited on disk
						// are picked up.
						main.reloadConfig();
						// copyDefaults(true) lets keys missing from the file fall back to the
						// bundled defaults. groupList is cleared first so that groups dropped from
						// the file lose their colour, and configGroups is replaced with a fresh
						// list rather than refilled.
						main.getConfig().options().copyDefaults(true);
						main.groupList.clear();
						main.configGroups.clear();
						main.configGroups = (ArrayList<String>)main.getConfig().getStringList("Groups");
						for(String splitMe: main.configGroups){
							String res[] = splitMe.split(":");
							main.groupList.put(res[0],res[1]);
							main.sendInfoToConsole(res[0]+" : "+res[1]);
						}
						// Refreshes every online player's tab name with the same truncation used
						// at enable: over 14 characters cut to 12.
						for(Player currPlayer: Bukkit.getOnlinePlayers()){
							if(currPlayer.getName().length() > 14){
								currPlayer.setPlayerListName(main.getColor(currPlayer)+currPlayer.getName().substring(0, 12));
							}else{
								currPlayer.setPlayerListName(main.getColor(currPlayer)+currPlayer.getName());
							}
						}
						sender.sendMessage(ChatColor.GOLD + "EssGroupMgrTeams Configuration Reloaded!");
						break;
					case "list":
						// Joins entries with ", " and no trailing separator, so [admin:RED,
						// mod:BLUE] prints as "admin:RED, mod:BLUE". An empty list prints just the
						// heading.
						String groupList = "";
						groupList += ChatColor.DARK_GRAY + " \n \nGroups:\n" + ChatColor.WHITE;
						for(int i = 0; i < main.configGroups.size(); i++){
							if(i == 0){
								groupList += main.configGroups.get(i);
							}else{
								groupList += ", "+main.configGroups.get(i);
							}
						}
						if (sender instanceof Player)
							main.sendToPlayer(groupList, sender);
						else if (sender instanceof ConsoleCommandSender)
							main.sendInfoToConsole(groupList);
						break;
					case "addgroup":
						// An argument without "group:COLOR" gets the usage line, like a missing one.
						if(args.length > 1 && args[1].split(":").length > 1){
							// An exact duplicate string leaves the switch with no message, no save
							// and no refresh.
							if(!main.configGroups.contains(args[1])){
								main.configGroups.add(args[1]);
								// Only the first two parts are used. "admin:RED:x" stores admin ->
								// RED, while the full string is kept in configGroups.
								String groupColor[] = args[1].split(":");
								main.groupList.put(groupColor[0], groupColor[1]);
								if (sender instanceof Player)
									main.sendToPlayer("Group " + args[1] + " added to list.", sender);
								else if (sender instanceof ConsoleCommandSender)
									main.sendInfoToConsole("Group "+ChatColor.BLUE + args[1] + ChatColor.WHITE + " added to list.");
							}else{
								break;
							}
						}else{
							if (sender instanceof Player)
								main.sendToPlayer("/esscolor addgroup <GM Group>:<COLOR>", sender);
							else if (sender instanceof ConsoleCommandSender)
								main.sendInfoToConsole("/esscolor addgroup <GM Group>:<COLOR>");
							break;
						}
						// Reached only after a successful add. It persists configGroups, then
						// recolours every online player and logs each resulting colour.
						main.saveConfigData();
						for(Player currPlayer: Bukkit.getOnlinePlayers()){
							if(currPlayer.getName().length() > 14){
								currPlayer.setPlayerListName(main.getColor(currPlayer)+currPlayer.getName().substring(0, 12));
							}else{
								currPlayer.setPlayerListName(main.getColor(currPlayer)+currPlayer.getName());
							}
							main.sendInfoToConsole(main.getColor(currPlayer).toString());
						}
						break;
					case "delgroup":
						if(args.length > 1){
							// Removal needs the exact "group:COLOR" string. If the same group is
							// still listed with another colour, the last such entry keeps it mapped.
							if(main.configGroups.contains(args[1])){
								// List.remove drops only the first matching string.
								main.configGroups.remove(args[1]);
								String groupColor[] = args[1].split(":");
								main.groupList.remove(groupColor[0]);
								// Rebuilds the mapping for this group from the remaining entries.
								// Without this loop, the group would lose its colour even while
								// another entry still names it.
								for(String splitMe: main.configGroups){
									String res[] = splitMe.split(":");
									if(res[0].equals(groupColor[0]))
										main.groupList.put(res[0],res[1]);
								}
								if (sender instanceof Player)
									main.sendToPlayer(args[1] + " deleted from list.", sender);
								else if (sender instanceof ConsoleCommandSender)
									main.sendInfoToConsole(args[1] + " deleted from list.");
							}else{
								if (sender instanceof Player)
									main.sendToPlayer(args[1] + " not found in list.", sender);
								else if (sender instanceof ConsoleCommandSender)
									main.sendInfoToConsole(args[1] + " not found in list.");
								// Unknown entries stop here, so the file is not rewritten and
								// names are not refreshed.
								break;
							}
						}else{
							if (sender instanceof Player)
								main.sendToPlayer("/esscolor delgroup <GM Group>:<COLOR>", sender);
							else if (sender instanceof ConsoleCommandSender)
								main.sendInfoToConsole("/esscolor delgroup <GM Group>:<COLOR>");
							break;
						}
						// The same save and refresh as addgroup, reached only after a successful
						// delete.
						main.saveConfigData();
						for(Player currPlayer: Bukkit.getOnlinePlayers()){
							if(currPlayer.getName().length() > 14){
								currPlayer.setPlayerListName(main.getColor(currPlayer)+currPlayer.getName().substring(0, 12));
							}else{
								currPlayer.setPlayerListName(main.getColor(currPlayer)+currPlayer.getName());
							}
							main.sendInfoToConsole(main.getColor(currPlayer).toString());
						}
						break;
				}
			}
		}
		return true;
	}
}
