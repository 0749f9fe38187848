package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

/**
 * This Interface monitors the current active Selected Component at a global Controller.
 */
public interface GlobalSelectionController {

    /**
     * Called when a component becomes selected; selectionType is one of the SelectableItem
     * selection constants.
     */
    public abstract void newNodeSelected(Object sender, Object activeNode, int selectionType, SelectableItem type);

    public abstract SelectableItem getMainSelection();

}
