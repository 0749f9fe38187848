/*
 * Lets a component hold an int selection state and name another component to take its focus.
 */
package ch.selsalia.pegasus.client.gui.utils;

import java.awt.Component;

public interface Selectable {

    public abstract void setSelected(int selection);

    public abstract Component getFocusDelegationComponent();

    public abstract boolean isSelectable();

    public abstract int isSelected();

}
