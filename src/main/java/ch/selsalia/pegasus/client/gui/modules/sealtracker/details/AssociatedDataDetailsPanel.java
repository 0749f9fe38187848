/*
 * Displays two read-only values of a seal record, its flight and its equipment, each as a titled
 * text label that formats its value through a converter taken from the converter registry. The
 * constructor builds both labels, installs the inner Layout and adds the labels to the view.
 * setNode later binds each label to a named child of the node it is given. The inner Layout stacks
 * the two items vertically with the panel's border spacing, using their preferred sizes both to
 * report the panel height and to place them.
 */
package ch.selsalia.pegasus.client.gui.modules.sealtracker.details;

import ch.selsalia.pegasus.client.converter.FlightNoConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.utils.EquipmentConverter3;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class AssociatedDataDetailsPanel extends DefaultDetailsPanel<SealComplete> {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> flight;

    private TitledItem<TextLabel> equipment;

    public AssociatedDataDetailsPanel(RowEditor<SealComplete> parent, RDProvider provider) {
        super(parent, provider);
        this.setTitleText(ch.selsalia.pegasus.server.core.i18n.Words.AssociatedData);
        this.flight = new TitledItem<TextLabel>(new TextLabel(null,
                ConverterRegistry.getConverter(FlightNoConverter.class)), ch.selsalia.pegasus.server.core.i18n.Words.Flight,
                TitledItem.TitledItemOrientation.NORTH);
        this.equipment = new TitledItem<TextLabel>(new TextLabel(null,
                ConverterRegistry.getConverter(EquipmentConverter3.class)),
                ch.selsalia.pegasus.server.core.i18n.Words.Equipment, TitledItem.TitledItemOrientation.NORTH);
        // The inner Layout reads the flight and equipment fields when it runs, so it depends on
        // both being assigned, which they are by this point.
        this.setCustomLayouter(new Layout());
        this.addToView(this.flight);
        this.addToView(this.equipment);
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * Returns a new empty list on each call, so this panel offers no components for focus
     * handling; requestFocusInWindowNow above likewise does nothing.
     */
    @Override
    public List<Component> getFocusComponents() {
        return new ArrayList<Component>();
    }

    @Override
    public void setNode(Node<?> node) {
        // Each label is bound to a child looked up by field constant, not to the node itself; node
        // must be non-null because getChildNamed is called on it directly.
        this.flight.getElement().setNode(node.getChildNamed(DtoFieldConstants.SEAL_FLIGHT));
        this.equipment.getElement().setNode(node.getChildNamed(DtoFieldConstants.EQUIPMENT));
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is reported as 0 and height as top border + flight + inner gap + equipment +
            // bottom border; with borders of 5, a gap of 3 and items 30 high that is 5+30+3+30+5 =
            // 73. Each compound += narrows the double height to int.
            int h = AssociatedDataDetailsPanel.this.verticalBorder;
            h += AssociatedDataDetailsPanel.this.flight.getPreferredSize().getHeight();
            h += AssociatedDataDetailsPanel.this.inner_verticalBorder;
            h += AssociatedDataDetailsPanel.this.equipment.getPreferredSize().getHeight();
            h += AssociatedDataDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            AssociatedDataDetailsPanel.this.flight.setLocation(AssociatedDataDetailsPanel.this.horizontalBorder,
                    AssociatedDataDetailsPanel.this.verticalBorder);
            // Both items get exactly their preferred size, so neither stretches to the panel
            // width.
            AssociatedDataDetailsPanel.this.flight.setSize(AssociatedDataDetailsPanel.this.flight.getPreferredSize());
            // Equipment's y comes from flight's actual position and height, so flight must be
            // placed and sized first; with the example values it lands at 5+30+3 = 38.
            AssociatedDataDetailsPanel.this.equipment.setLocation(AssociatedDataDetailsPanel.this.horizontalBorder,
                    AssociatedDataDetailsPanel.this.flight.getY() + AssociatedDataDetailsPanel.this.flight.getHeight()
                            + AssociatedDataDetailsPanel.this.inner_verticalBorder);
            AssociatedDataDetailsPanel.this.equipment
                    .setSize(AssociatedDataDetailsPanel.this.equipment.getPreferredSize());
        }

    }

}
