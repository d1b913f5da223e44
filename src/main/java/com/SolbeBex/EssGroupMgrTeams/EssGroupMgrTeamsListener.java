/*
 * Sets each joining player's tab-list name to the plugin's colour prefix plus their name,
 * shortening names longer than 14 characters.
 */
package com.SolbeBex.EssGroupMgrTeams;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EssGroupMgrTeamsListener implements Listener {

    private EssGroupMgrTeams plugin;

    public EssGroupMgrTeamsListener(EssGroupMgrTeams instance) {
        // Constructing the listener registers it, so one instance is enough.
        instance.getServer().getPluginManager().registerEvents(this, instance);
        plugin = instance;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        // A 15-character name keeps only its first 12 characters, while 13- or 14-character names
        // stay whole.
        if (e.getPlayer().getName().length() > 14) {
            e.getPlayer().setPlayerListName(plugin.getColor(e.getPlayer()) + e.getPlayer().getName().substring(0, 12));
        } else {
            e.getPlayer().setPlayerListName(plugin.getColor(e.getPlayer()) + e.getPlayer().getName());
        }
    }
}
