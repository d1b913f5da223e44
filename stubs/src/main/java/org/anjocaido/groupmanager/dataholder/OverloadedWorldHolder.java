package org.anjocaido.groupmanager.dataholder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.anjocaido.groupmanager.data.User;
import org.bukkit.configuration.file.YamlConfiguration;

// Stand-in for GroupManager's data of one world, read from plugins/GroupManager/users.yml:
//   default: GROUP
//   users:
//     NAME: {group: GROUP, prefix: TEXT}
// A user not listed there, or listed without a group, is in the default group.
public class OverloadedWorldHolder {
	public User getUser(String userName) {
		YamlConfiguration file = YamlConfiguration.loadConfiguration(new File("plugins/GroupManager/users.yml"));
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("group", file.get("default"));
		Map<?, ?> users = (Map<?, ?>) file.get("users");
		if (users != null && users.get(userName) instanceof Map) {
			user.putAll((Map<String, Object>) users.get(userName));
		}
		return new User(user);
	}
}
