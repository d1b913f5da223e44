package org.anjocaido.groupmanager.data;

import java.util.Map;

// Stand-in for GroupManager's UserVariables: a user's info variables, such as prefix.
public class UserVariables {
	private final Map<String, Object> values;

	public UserVariables(Map<String, Object> values) {
		this.values = values;
	}

	public String getVarString(String name) {
		Object value = values.get(name);
		return value == null ? "" : String.valueOf(value);
	}
}
