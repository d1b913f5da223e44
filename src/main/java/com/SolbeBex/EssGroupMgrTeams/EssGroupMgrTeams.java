/*
 * Bukkit plugin main class that colours each online player's tab-list name by their GroupManager
 * main group. Config entries under "Groups" are "group:COLOR" strings. onEnable keeps the raw list
 * in configGroups and splits each entry into groupList, which getColor consults to turn a player's
 * group into a ChatColor. The command executor changes both collections and calls saveConfigData
 * to write configGroups back to disk, so the two have to be kept in step. The message helpers
 * prefix text with the plugin name from pdfFile, which onEnable sets before any of them run.
 */
package com.SolbeBex.EssGroupMgrTeams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.anjocaido.groupmanager.GroupManager;
import org.anjocaido.groupmanager.data.User;
import org.anjocaido.groupmanager.dataholder.OverloadedWorldHolder;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class EssGroupMgrTeams extends JavaPlugin implements Listener {
	public PluginDescriptionFile pdfFile;
	/**
	 * Maps a GroupManager group name to a ChatColor constant name, built by splitting each
	 * configGroups entry at ':'. For example, "admin:RED" gives admin -> RED, and a later entry
	 * for the same group replaces an earlier one.
	 */
	public Map<String, String> groupList = new HashMap<String, String>();
	/**
	 * Raw "group:COLOR" strings as stored under Groups. saveConfigData writes this list, so it is
	 * the persisted form of groupList.
	 */
	public ArrayList<String> configGroups = new ArrayList<String>();
	@Override
	public void onEnable(){
		// Writes the bundled config.yml only if none exists yet, so getConfig below has a Groups
		// list to read.
		saveDefaultConfig();
		pdfFile = this.getDescription();
		this.getServer().getPluginManager().registerEvents(this, this);
		this.getCommand("esscolor").setExecutor(new EssGroupMgrTeamsCommandExecutor(this));
		new EssGroupMgrTeamsListener(this);
		
		configGroups = (ArrayList<String>)this.getConfig().getStringList("Groups");
		for(String splitMe: configGroups){
			String res[] = splitMe.split(":");
			groupList.put(res[0],res[1]);
		}
		for(Player currPlayer: Bukkit.getOnlinePlayers()){
			// Names longer than 14 characters are cut to their first 12, so a 16-character name
			// shows 12 characters, while names of 13 or 14 characters stay whole. The colour code
			// is prepended either way.
			if(currPlayer.getName().length() > 14){
				currPlayer.setPlayerListName(getColor(currPlayer)+currPlayer.getName().substring(0, 12));
			}else{
				currPlayer.setPlayerListName(getColor(currPlayer)+currPlayer.getName());
			}
		}
	}
	@Override
	public void onDisable(){
		pdfFile = this.getDescription();
		sendInfoToConsole(" version " + pdfFile.getVersion() + " has been disabled!");
	}
	/**
	 * Loads the file from disk and replaces only the Groups key, so other keys in it survive. The
	 * path is relative to the server's working directory. A failed write is only printed, and the
	 * in-memory collections keep the change.
	 */
	public void saveConfigData(){
		File config = new File("plugins/"+pdfFile.getName()+"/config.yml");
		YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(config);
		defaultConfig.set("Groups",configGroups);
		try {
            defaultConfig.save(config);
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	/**
	 * Looks up the player's GroupManager user in the world data found by player name, and returns
	 * null when the loaded GroupManager plugin is not found.
	 */
	public User getGMUser(Player player){
        Plugin gm_plugin = Bukkit.getServer().getPluginManager().getPlugin("GroupManager");

        if(gm_plugin instanceof GroupManager){
                GroupManager gm = (GroupManager) gm_plugin;
                OverloadedWorldHolder world = gm.getWorldsHolder().getWorldDataByPlayerName(player.getName());
                return world.getUser(player.getName());
        }
		return null;
	}
	public String getUserPrefix(Player player){
		User gm_user = getGMUser(player);
        return gm_user.getVariables().getVarString("prefix");
	}
    /**
     * Returns the player's main group from GroupManager, or an empty string when GroupManager is
     * not loaded. getColor then looks that empty string up in groupList like any other name.
     */
    public String getMainGroup(Player player){
        Plugin gm_plugin = Bukkit.getServer().getPluginManager().getPlugin("GroupManager");

        if(gm_plugin instanceof GroupManager){
                GroupManager gm = (GroupManager) gm_plugin;
                User user = gm.getWorldsHolder().getWorldData(player).getUser(player.getName());
                return user.getGroupName();
        }
        return "";
    }
    /**
     * An unmapped group gives WHITE, and so does a mapped value that matches none of the cases,
     * such as lower-case "red". Each call logs the colour name and asks GroupManager for the main
     * group three times.
     */
    public ChatColor getColor(Player player){
    	if(groupList.get(getMainGroup(player)) != null){
        	sendInfoToConsole(groupList.get(getMainGroup(player)));
        	String s = groupList.get(getMainGroup(player));
        	switch (s) {
        	case "DARK_AQUA":
                return ChatColor.DARK_AQUA;
        	case "AQUA":
                return ChatColor.AQUA;
        	case "BLACK":
                return ChatColor.BLACK;
        	case "WHITE":
                return ChatColor.WHITE;
        	case "GOLD":
                return ChatColor.GOLD;
        	case "YELLOW":
                return ChatColor.YELLOW;
        	case "LIGHT_PURPLE":
                return ChatColor.LIGHT_PURPLE;
        	case "DARK_PURPLE":
                return ChatColor.DARK_PURPLE;
        	case "DARK_BLUE":
                return ChatColor.DARK_BLUE;
        	case "BLUE":
                return ChatColor.BLUE;
        	case "DARK_GREEN":
                return ChatColor.DARK_GREEN;
        	case "GREEN":
                return ChatColor.GREEN;
        	case "DARK_GRAY":
                return ChatColor.DARK_GRAY;
        	case "GRAY":
                return ChatColor.GRAY;
        	case "DARK_RED":
                return ChatColor.DARK_RED;
        	case "RED":
                return ChatColor.RED;
        	default:
        		return ChatColor.WHITE;
        	}
    	}else{
    		return ChatColor.WHITE;
    	}
    }

	/**
	 * Casts to Player, so it is meant for player senders. The command executor calls it only after
	 * checking that the sender is a Player.
	 */
	public void sendToPlayer(String msg, CommandSender player)
	{
		sendToPlayer(msg, (Player)player);
	}

	public void sendToPlayer(String msg, Player player)
	{
		//send a message to a player, only if that player exists and is online
		if (player != null && player.isOnline()) {
			player.sendMessage(ChatColor.YELLOW + "[" + pdfFile.getName() + "] " + ChatColor.WHITE + msg);
		}
	}

	//send a message to all online users
	public void sendToAll(String msg, Boolean adminOnly, String explicitMsg) {
		// With adminOnly, a player holding keepitclean.see gets msg, and one holding
		// keepitclean.explicitnotify also gets explicitMsg, so a player with both receives two
		// lines. Otherwise every online player gets msg.
		for (Player player: Bukkit.getServer().getOnlinePlayers()) {
			if (adminOnly) {
				if (player.hasPermission("keepitclean.see")) {
					sendToPlayer(msg, player);
				}
				if (player.hasPermission("keepitclean.explicitnotify")) {
					sendToPlayer("User warned for saying: " + explicitMsg, player);
				}
			} else if (!adminOnly) {
				sendToPlayer(msg, player);
			}
		}
	}
	//send a message to the server log - WARNING
	public void sendWarningToConsole(String msg)
	{
		getLogger().warning("[" + pdfFile.getName() + "] " + msg);
	}
	//send a message to the server log - INFO
	public void sendInfoToConsole(String msg)
	{
		getLogger().info("[" + pdfFile.getName() + "] " + msg);
	}
}
