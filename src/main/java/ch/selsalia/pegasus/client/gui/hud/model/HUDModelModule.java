/*
 * Holds one menu entry: the module's invoking identifier, its display name, screen class and
 * category identifier, and the access right it came from. Entries sort by display name. kill drops
 * the access-right reference once and marks the entry killed; the string fields stay readable.
 */
package ch.selsalia.pegasus.client.gui.hud.model;

import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;

public class HUDModelModule implements Comparable<HUDModelModule>, Killable {

    private String moduleID;

    private String screenName;

    private String screenClass;

    private String categoryID;

    private boolean killed;

    private ModuleAccessRightComplete accessright;

    public HUDModelModule(String moduleID, String name, String screenClass, String categoryID,
	    ModuleAccessRightComplete accessright) {
	// Only the identifier is required; the other values may be null.
	if (moduleID == null) {
	    throw new IllegalArgumentException("Cant initiate Module Category without CategoryID");
	}
	this.moduleID = moduleID;
	this.screenName = name;
	this.screenClass = screenClass;
	this.categoryID = categoryID;
	this.accessright = accessright;
    }

    public String getModuleID() {
	return moduleID;
    }

    public String getName() {
	return screenName;
    }

    public String getScreenClass() {
	return screenClass;
    }

    public String getCategoryID() {
	return categoryID;
    }

    public ModuleAccessRightComplete getAccessright() {
	return accessright;
    }

    /**
     * Compares identifier, display name and screen class; the category and the access right play
     * no part.
     */
    public boolean equals(HUDModelModule o) {
	if (moduleID.equals(o.getModuleID()) && screenName.equals(o.getName())
		&& screenClass.equals(o.getScreenClass())) {
	    return true;
	}
	return false;
    }

    @Override
    public int compareTo(HUDModelModule o) {
	return screenName.compareTo(o.getName());
    }

    @Override
    public boolean isKilled() {
	return killed;
    }

    @Override
    public void kill() {
	if (isKilled()) {
	    return;
	}
	killed = true;
	accessright = null;
    }
}
