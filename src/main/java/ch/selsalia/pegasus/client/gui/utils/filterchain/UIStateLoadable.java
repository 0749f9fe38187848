/*
 * Contract for components whose state can be stored as a string, restored, identified by an ID and
 * switched on or off for persistence.
 */
package ch.selsalia.pegasus.client.gui.utils.filterchain;

public interface UIStateLoadable {

	public abstract String getPersistString();

	public abstract void loadState(String objectType, String name);

	public abstract String getID();

	public abstract boolean shouldPersist();

	public abstract void setShouldPersist(boolean persistState);

}
