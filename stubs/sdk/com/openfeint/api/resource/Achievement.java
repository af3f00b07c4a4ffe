// Stand-in for the OpenFeint SDK: keeps each unlocked achievement id and reports success.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.List;

public class Achievement {

	public static final List<String> unlocked = new ArrayList<String>();

	public final String resourceID;

	public Achievement(String resourceID) {
		this.resourceID = resourceID;
	}

	public void unlock(UnlockCB cb) {
		boolean newUnlock = !unlocked.contains(resourceID);
		unlocked.add(resourceID);
		cb.onSuccess(newUnlock);
	}

	public static abstract class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);
		public abstract void onFailure(String exceptionMessage);
	}
}
