package org.anjocaido.groupmanager.dataholder;

import org.bukkit.entity.Player;

// Stand-in for GroupManager's holder of the worlds' data: every player is in the one world.
public class WorldsHolder {
	public OverloadedWorldHolder getWorldDataByPlayerName(String playerName) {
		return new OverloadedWorldHolder();
	}

	public OverloadedWorldHolder getWorldData(Player player) {
		return getWorldDataByPlayerName(player.getName());
	}
}
