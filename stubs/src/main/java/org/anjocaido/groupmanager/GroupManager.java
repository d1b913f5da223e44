package org.anjocaido.groupmanager;

import org.anjocaido.groupmanager.dataholder.WorldsHolder;
import org.bukkit.plugin.Plugin;

// Stand-in for the GroupManager plug-in: one world, whose users are read from plugins/GroupManager/users.yml.
public class GroupManager implements Plugin {
	public WorldsHolder getWorldsHolder() {
		return new WorldsHolder();
	}
}
