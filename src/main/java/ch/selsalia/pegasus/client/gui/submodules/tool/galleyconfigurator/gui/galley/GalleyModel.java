package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;

import java.awt.Point;

/**
 * <code>GalleyModel</code> represents the Model for the galley. It defines the model values, which
 * has to be stored in an implementing class.
 * 
 */

public interface GalleyModel extends NodeListener {

    /**
     * Returns the state of the Model. Either subgalley or mastergalley.
     * 
     * @return int state.
     */
    public int getState();

    /**
     * Sets the state of the model.
     * 
     * @param state
     *            int value.
     */
    public void setState(int state);

    /**
     * Returns the current node of the model.
     * 
     * @return Node which represents the masterGalley.
     */
    public Node getNode();

    /**
     * Sets the header Node for the mode.
     * 
     * @param node
     *            Node which will be set.
     * @return true when everything was fine, false when not.
     */
    public boolean setNode(Node<String> node);

    /**
     * Sets the attached view to the model.
     * 
     * @param view
     *            GalleyGridPanel.
     */
    public void setView(GalleyGridPanel view);

    /**
     * Returns tru when we are right in initializing
     * 
     * @return true when we are initializing false when not.
     */
    public boolean isInitialisation();

    /**
     * Does the galley needs a subgalley.
     * 
     * @return true if needs a subgalley otherwise false.
     */
    public boolean needsSubgalley();

    /**
     * Sets if the model needs a subgalley.
     * 
     * @param needsSubgalley
     *            true when it needs a subgalley otherwise false.
     */
    public void setNeedsSubgalley(boolean needsSubgalley);

    /**
     * Returns the current Pegasus State of the model.
     * 
     * @return The State of the model as int.
     */
    public int getPegasusState();

    /**
     * returns the location form the top (right side up) of the galley panel in the galley
     * configurator tab panel.
     * 
     * @return the location as a point
     */
    public Point getTranslatedPoint();

    /**
     * just kill the model
     */
    public void kill();

    /**
     * Returns the EquipmentSet type, if not set, then null is returned.
     * 
     * @return the galleyEquipmentSetType
     */
    public GalleyEquipmentSetTypeE getCurrentSetType();

    /**
     * Returns true when the currently active is a defintion.
     * 
     * @return true when we are in definition modus, false when not.
     */
    public boolean isDefinition();
}
