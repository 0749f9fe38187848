package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

import ch.selsalia.pegasus.client.node.impls.Node;

/**
 * This class encapsulates the int diNode which is representet by this objects and some information on the current part of the aircraft.
 * info: MaxStuff how much stuff the area can theoretical load info: StowedStuff how much stuff is currently put on the Area
 */
public class ValidationObject {

    /**
     * Holds a node with its capacity and current load so a part can be checked for overfilling;
     * the values are stored as given, with no range checks.
     */
    private final Node diNode;
    private int maxCapacity;
    private int stowedStuff;

    public ValidationObject(final Node di, final int maxCapacity, final int stowedStuff) {
        diNode = di;
        this.maxCapacity = maxCapacity;
        this.stowedStuff = stowedStuff;
    }

    public Node<?> getDiNode() {
        return diNode;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public int getStowedStuff() {
        return stowedStuff;
    }

    /**
     * Capacity and stowed amount can change after creation, so an object can be reused as the load
     * changes.
     */
    public void setMaxCapacity(final int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setStowedStuff(final int stowedStuff) {
        this.stowedStuff = stowedStuff;
    }

}
