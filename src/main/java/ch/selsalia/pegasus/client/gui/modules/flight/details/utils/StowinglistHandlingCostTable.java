/*
 * Shows the handling costs of a flight's active stowing list as a two-column table, with a type
 * column and a count column, and adds new cost entries for that flight. The superclass drives the
 * table and calls back into getAttributeName, getColumns and getRowPanel. Each row is a
 * TableRowImpl that renders its node through the handling-costs converter and lays its two labels
 * out to the parent model's column widths. The add button creates a new handling cost
 * configuration and attaches it under the same attribute path the table reads from. The class
 * stays abstract, so concrete subclasses complete it.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.converter.HandlingCostsConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.HandlingCostTable;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public abstract class StowinglistHandlingCostTable extends HandlingCostTable<FlightComplete> {

    private static final long serialVersionUID = 1L;

    public StowinglistHandlingCostTable(final RDProvider provider, final boolean withTitle) {
        // Only the provider and the title flag vary per instance; the two trailing superclass
        // arguments are fixed.
        super(provider, withTitle, false, null);
    }

    @Override
    public DtoField[] getAttributeName() {
        // The path runs from the flight's active stowing list to that list's handling costs;
        // addButtonPressed inserts under the same path, so changing it moves both what is shown
        // and where new rows go.
        return new DtoField[] { FlightComplete_.activeStowingList, StowingListLight_.handlingCosts };
    }

    @Override
    public Table2RowPanel getRowPanel(final Table2RowModel model) {
        return new TableRowImpl(model);
    }

    @Override
    public List<ScreenValidationObject> validateTable(final boolean withText) {
        // A fresh empty list is returned whatever withText is, so this table never reports
        // validation messages.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public void addButtonPressed() {
        FlightHandlingCostConfigurationComplete c = new FlightHandlingCostConfigurationComplete();
        // New configurations start with an amount of 1.
        c.setAmount(1);
        // The client object id from ADTO.getNextId gives the new DTO an id on the client side
        // before it is attached to the node tree.
        c.setClientOId(ADTO.getNextId());
        // The current flight node's value, read as a FlightLight, becomes the flight this cost
        // belongs to.
        c.setFlight((FlightReference) node.getValue(FlightLight.class));
        Node<FlightHandlingCostConfigurationComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
        // The new node goes under the displayed attribute path, so the superclass picks it up as a
        // new row.
        node.getChildNamed(getAttributeName()).addChild(n, System.currentTimeMillis());
        // Revalidating this table and then its parent makes the new row get laid out; getParent()
        // must be non-null here, so the table has to sit in a container when the button is
        // pressed.
        revalidate();
        getParent().validate();
    }

    @Override
    public List<TableColumnInfo> getColumns() {
        ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // xExpand splits any extra width 0.8 to 0.2, so 500 spare pixels give 400 to Type and 100
        // to Count.
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 30, 30, 30));
        columns.get(0).setxExpand(0.8d);
        columns.get(1).setxExpand(0.2d);
        return columns;
    }

    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel name;

        private TextLabel count;

        /**
         * Row Panel for the Handling Cost Table
         * 
         * @param m the model
         */
        public TableRowImpl(final Table2RowModel m) {
            super(m);
            // The name label renders the row's node through the handling-costs converter, while
            // the count label is built from the fixed text "1".
            name = new TextLabel(m.getNode(), ConverterRegistry.getConverter(HandlingCostsConverter.class));
            name.setProgress(1f);
            count = new TextLabel("1");
            count.setProgress(1f);
            setLayout(new InnerLayout());
            add(name);
            add(count);
        }

        @Override
        public Object getObject4Column(final int column) {
            // Only column 0 yields a value, the converted name text; column 1 and any other index
            // give null.
            switch (column) {
                case 0:
                    return name.getText();
                default:
                    // has no content!
                    return null;
            }
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // super is not called, so only the two labels change their enabled state.
            name.setEnabled(isEnabled);
            count.setEnabled(isEnabled);
        }

        @Override
        public List<Component> getFocusComponents() {
            // Rows offer no components to receive focus.
            return new ArrayList<Component>();
        }

        @Override
        public void kill() {
            // The guard makes kill safe to call twice; without it a second call would hit
            // name.kill() after name was set to null.
            if (isKilled()) {
                return;
            }
            super.kill();
            name.kill();
            name = null;
            count.kill();
            count = null;
        }

        /**
         * Layouts the components of this cell
         * 
         */
        private class InnerLayout extends DefaultLayout {

            /**
             * {@inheritDoc}
             */
            @Override
            public void layoutContainer(final Container parent) {
                int currentX = 0;
                // Column widths come from the parent table model, so rows follow column resizing.
                // With padding 2 and a row height of 24, a name label whose preferred height is 16
                // sits at y 4, x 2, width w - 4.
                int w = getModel().getParentModel().getColumnWidth(0);
                name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name
                        .getPreferredSize().getHeight()) / 2));
                name.setSize(w - 2 * getCellPadding(), (int) (name.getPreferredSize().getHeight()));
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(1);
                count.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2));
                // Count starts one padding past column 0 and its width is the column width minus
                // three paddings and its preferred width, e.g. 60 - (6 + 8) = 46.
                count.setSize((int) (w - (3 * getCellPadding() + count.getPreferredSize().getWidth())), (int) count
                        .getPreferredSize().getHeight());
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Only the height matters here; the row's width comes from the column widths in
                // layoutContainer.
                return new Dimension(0, getDefaultRowHeight());
            }

        }

    }

}
