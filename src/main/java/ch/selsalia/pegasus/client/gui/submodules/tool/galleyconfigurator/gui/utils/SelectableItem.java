package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

import java.awt.Component;

public interface SelectableItem {

    /**
     * Selection state values returned by isSelected and passed to setSelected.
     */
    public static final int MAIN_SELECTION = 2;
    public static final int SECOND_SELECTION = 3;
    public static final int NULL_SELECTION = 7;

    public abstract void setSelected(int maniSelection);

    public abstract int isSelected();

    /**
     * Direct Parent. If this piece does not have a parent. its \- normaly \- the itself.
     */
    public abstract Component getTopParent();

    /***
     * A selectable item does not have to be in a gui at all times. it might get destroyed without being gone. to make shure, there are
     * no Pointers towards dead geusses call this method.
     */
    public abstract boolean stillAlive();
}
