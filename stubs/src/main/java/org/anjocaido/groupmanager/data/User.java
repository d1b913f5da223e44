package org.anjocaido.groupmanager.data;

import java.util.Map;

// Stand-in for GroupManager's User: its main group and its info variables.
public class User {
	private final Map<String, Object> values;

	public User(Map<String, Object> values) {
		this.values = values;
	}

	public String getGroupName() {
		return (String) values.get("group");
	}

	public UserVariables getVariables() {
		return new UserVariables(values);
	}
}
