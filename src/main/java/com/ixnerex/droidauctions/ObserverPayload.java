/*
 * Message object handed to observers. Each constructor stores the call id in a map, the second and
 * third constructors also store a payload, and only the third sets the success flag.
 */
package com.ixnerex.droidauctions;

import java.util.HashMap;
import java.util.Map;

public class ObserverPayload {
	private Map<String,Object> values;
	private boolean success;

	public ObserverPayload(int callID) {
		this.values = new HashMap<String,Object>();
		this.success = false;
		values.put("id",callID);
	}

	public ObserverPayload(int callID, Object payload) {
		this.values = new HashMap<String,Object>();
		this.success = false;
		values.put("id",callID);
		values.put("payload", payload);
	}

	public ObserverPayload(int callID, Object payload, boolean success) {
		this.values = new HashMap<String,Object>();
		this.success = success;
		values.put("id",callID);
		values.put("payload", payload);
	}

	public int getId() {
		int id = 0;
		// The id is stored by every constructor, so the fallback of 0 is not reached through these
		// constructors.
		if (values.containsKey("id")) {
			id = (Integer) values.get("id");
		}
		return id;
	}

	public Object getPayload() {
		Object payload = null;
		// Returns null when built with the id-only constructor.
		if (values.containsKey("payload")) {
			payload = values.get("payload");
		}
		return payload;
	}

	public boolean isSuccess() {
		return success;
	}

}
