/*
 * Base for the details panels shown beside a master-data list. It stores the node currently being
 * edited and a flag telling whether one is set, and takes its background colour from the
 * look-and-feel attribute inner_panel_background_color. Subclasses supply the converter and
 * attribute that the list rows use to render their labels.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public abstract class DetailsPanel extends DefaultPanel {

    private static final long serialVersionUID = 1L;

    private boolean isNodeSet = false;
    private Node node;

    public DetailsPanel() {
        setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color")));
    }

    public boolean isNodeSet() {
        return isNodeSet;
    }

    public void setNodeSet(boolean isNodeSet) {
        this.isNodeSet = isNodeSet;
    }

    public abstract Converter<?, ?> getConverter();

    /**
     * The flag becomes true for any non-null node and false for null. setNodeSet can change it
     * independently afterwards.
     */
    public void setNode(Node<?> node) {
        setNodeSet(node != null);
        this.node = node;

    }

    public Node getNode() {
        return node;
    }

    public abstract DtoField getAttributeName();

}
