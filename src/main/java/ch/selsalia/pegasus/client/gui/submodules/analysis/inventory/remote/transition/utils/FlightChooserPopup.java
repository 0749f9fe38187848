/*
 * Popup insert whose rows each hold a flight search field and a delete button, laid out across the
 * first two table columns. Pressing a row's delete button removes that row's node from the root
 * node of flightTable's model. The popup-level overrides take no focus, ignore Enter, return no
 * values and claim no inner components. Each row owns its search field and button and releases
 * both when it is killed.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.transition.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FlightChooserPopup extends PopUpInsert {

    /**
     * Table whose model node has one child node per row; buttonPressed removes children from it.
     */
    private Table2 flightTable;

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The result is null rather than an empty list, so no popup-level focus components are
        // offered.
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The result is null for every action, so the popup never hands back a selection of
        // flights.
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    // **************************************************************************************
    // * Table row with a flight search field and a delete button *
    // **************************************************************************************
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        /**
         * Search field created from this row model's node; it is killed and set to null in kill.
         */
        private SearchTextField2<FlightLight> flightSearch;

        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setLayout(new RowLayout());

            flightSearch = SearchTextField2Factory.getFlightSearchField(true, m.getNode());

            delete = new DeleteButton();
            // The row listens to its own delete button, and buttonPressed below handles the press.
            delete.addButtonListener(this);

            add(flightSearch);
            add(delete);

        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order is the search field first, then the delete button.
            List<Component> components = new ArrayList<Component>();
            CheckedListAdder.addToList(components, flightSearch);
            CheckedListAdder.addToList(components, delete);
            return components;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // Returns at once on a second call, because the fields below are already null after
            // the first kill and would throw on kill().
            if (isKilled()) {
                return;
            }
            super.kill();

            flightSearch.kill();
            // References are dropped after killing, so a killed row no longer holds its child
            // components.
            flightSearch = null;

            delete.kill();
            delete = null;

        }

        // **************************************************************************************
        // * RowLayout *
        // **************************************************************************************

        private class RowLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here; the width is left at 0 and the columns set the
                // real widths in layoutContainer.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Search field fills column 0 minus padding on both sides and is centred
                // vertically; for example, column width 300, padding 4, row height 30 and field
                // height 22 give x 4, width 292 and y 4.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;

                flightSearch.setLocation(currentX + getCellPadding(),
                                (int) ((parent.getHeight() - flightSearch.getPreferredSize().getHeight()) / 2d));
                flightSearch.setSize(w - 2 * getCellPadding(), (int) flightSearch.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                // currentX is now the start of column 1 and is handed to setControlsX before the
                // button is placed there.
                setControlsX(currentX);
                delete.setLocation(currentX + getCellPadding(),
                                (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                // The delete button keeps its preferred size and is not stretched to the column
                // width.
                delete.setSize(delete.getPreferredSize());
            }

        }

        /**
         * The click coordinates are ignored, so any press removes the row.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // removes this row from the flight table
            flightTable.getModel().getNode().removeChild(model.getNode(), 0L);
        }

    }

}
