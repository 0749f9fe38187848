/*
 * Builds the editing panel for one passenger group: a name field, a sequence number field and a
 * cabin class table stacked top to bottom. setNode keeps the group node for getNode and binds each
 * part to a child of it: name, sequenceNo and cabinClasses. Editing the fields therefore writes
 * straight into those child nodes rather than into this panel. The private layout sizes the two
 * text fields to their preferred heights and gives the table the remaining space.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.edwconfig.utils;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.tables.CabinClassTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationPaxGroupComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PaxGroup extends DefaultPanel implements Nodable {

    private TitledItem<TextField> groupName = new TitledItem<TextField>(new TextField(),
            Words.Name,
            TitledItem.TitledItemOrientation.NORTH);

    /**
     * INT_NULLABLE lets the sequence field hold a whole number or stay empty.
     */
    private TitledItem<TextField> sequence = new TitledItem<TextField>(new TextField(null, TextFieldType.INT_NULLABLE),
            Words.Sequence, TitledItem.TitledItemOrientation.NORTH);

    private CabinClassTable table = new CabinClassTable();

    private Node<?> node;

    public PaxGroup() {
        setLayout(new Layout());
        add(groupName);
        add(sequence);
        add(table);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, groupName);
        CheckedListAdder.addToList(focusList, sequence);
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        groupName.setVisibleContainer(pane);
        sequence.setVisibleContainer(pane);
        table.setVisibleContainer(pane);
    }

    @Override
    public void requestFocusInWindowNow() {
        groupName.requestFocusInWindowNow();
    }

    @Override
    public void setNode(Node<?> node) {
        // Stored before binding so getNode returns the same node the fields were bound to.
        this.node = node;

        groupName.getElement().setNode(node.getChildNamed(EdelweissReportConfigurationPaxGroupComplete_.name));
        sequence.getElement().setNode(node.getChildNamed(EdelweissReportConfigurationPaxGroupComplete_.sequenceNo));

        // The cabin classes child goes to the table's model, not to the table itself, unlike the
        // two text fields.
        this.table.getModel().setNode(node.getChildNamed(EdelweissReportConfigurationPaxGroupComplete_.cabinClasses));
    }

    @Override
    public Node<?> getNode() {
        return node;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the 250 pixel height matters; width 0 lets the parent choose.
            return new Dimension(0, 250);
        }

        @Override
        public void layoutContainer(Container parent) {

            groupName.setLocation(0, 0);
            groupName.setSize(parent.getWidth(), (int) groupName.getPreferredSize().getHeight());

            // Each part starts 5 pixels below the previous one, e.g. name height 40 puts sequence
            // at y 45; with sequence height 40 the table starts at y 90 and in a 250 pixel panel
            // gets height 160.
            sequence.setLocation(0, groupName.getY() + groupName.getHeight() + 5);
            sequence.setSize(parent.getWidth(), (int) sequence.getPreferredSize().getHeight());

            table.setLocation(0, sequence.getY() + sequence.getHeight() + 5);
            table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
        }
    }
}
