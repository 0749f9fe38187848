/*
 * Value type for a module category: an identifier, which must not be null, and a display name.
 * Ordering uses the identifier alone, while equals and hashCode use both fields. So two categories
 * with the same identifier but different names sort as equal yet are not equal.
 */
package ch.selsalia.pegasus.client.gui.hud.model;

import java.util.Objects;

public class HUDModelCategory implements Comparable<HUDModelCategory> {

    private String categoryID;

    private String categoryName;

    public HUDModelCategory(String categoryID, String categoryName) {
	if (categoryID == null) {
	    throw new IllegalArgumentException("Can't initiate Module Category without categoryID");
	}
	this.categoryID = categoryID;
	this.categoryName = categoryName;
    }

    public String getCategoryID() {
	return categoryID;
    }

    public String getName() {
	return categoryName;
    }

    @Override
    public int hashCode() {
	return Objects.hash(categoryID, categoryName);
    }

    @Override
    public boolean equals(Object o) {
	if (o instanceof HUDModelCategory hudModelCategory
		&& categoryID.equals(hudModelCategory.getCategoryID())
		&& categoryName.equals(hudModelCategory.getName())) {
	    return true;
	}
	return false;
    }

    @Override
    public int compareTo(HUDModelCategory o) {
	return categoryID.compareTo(o.getCategoryID());
    }
}
