/*
 * Builds the editing panel for one handling group of a report configuration: a name field above a
 * handling cost table. The table is an anonymous subclass that reports the handling costs field as
 * its attribute and answers with the customer node given to the constructor, so both it and the
 * setCustomer call see the same customer. setNode binds the name field to the group node's name
 * child and hands the whole group node to the table. The private layout stacks the two parts
 * vertically and gives the table all remaining height.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.edwconfig.utils;

import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.HandlingCostTable;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationHandlingGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class HandlingGroup extends DefaultPanel implements Nodable {

    private TitledItem<TextField> groupName = new TitledItem<TextField>(new TextField(), Words.Name,
            TitledItem.TitledItemOrientation.NORTH);

    private HandlingCostTable<HandlingCostComplete> table;

    private Node<HandlingGroup> groupNode;

    /**
     * The customer node is captured by the anonymous table and also passed through setCustomer, so
     * it must be the one the table's handling costs are meant to belong to.
     */
    public HandlingGroup(final Node<CustomerLight> customerNode) {
        table = new HandlingCostTable<HandlingCostComplete>(null, true, true, null) {

            @Override
            public DtoField[] getAttributeName() {
                return new DtoField[] { EdelweissReportConfigurationHandlingGroupComplete_.handlingCosts };
            }

            @Override
            public Node<CustomerLight> getCustomerNode() {
                return customerNode;
            }
        };
        table.setCustomer(customerNode);
        setLayout(new Layout());
        add(groupName);
        add(table);
    }

    /**
     * Focus order is the name field first, then the table; requestFocusInWindowNow starts at the
     * name field to match.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, groupName);
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        groupName.setVisibleContainer(pane);
        table.setVisibleContainer(pane);
    }

    @Override
    public void requestFocusInWindowNow() {
        groupName.requestFocusInWindowNow();
    }

    @Override
    public void setNode(Node<?> node) {
        // The name field gets only the name child, while the table receives the full group node
        // rather than one child.
        groupName.getElement().setNode(node.getChildNamed(EdelweissReportConfigurationHandlingGroupComplete_.name));
        table.setNode(node);
        groupNode = (Node<HandlingGroup>) node;
    }

    @Override
    public Node<?> getNode() {
        return groupNode;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the parent; only the 200 pixel height is a real request.
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(Container parent) {

            groupName.setLocation(0, 0);
            groupName.setSize(parent.getWidth(), (int) groupName.getPreferredSize().getHeight());

            // The table starts 5 pixels below the name field and fills the rest, e.g. parent
            // height 200 and name height 40 put the table at y 45 with height 155.
            table.setLocation(0, groupName.getY() + groupName.getHeight() + 5);
            table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
        }
    }
}
