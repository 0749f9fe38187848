/*
 * Shows one contact of a customer, chosen by row selection in a Table2. tableRowSelected passes
 * the selected row's node, or null, to setMasterNode. setMasterNode loads a non-null node into the
 * ContactPanel and, through switchState, cross-fades between that panel and a placeholder shape
 * showing the no-contact text. Each state change also notifies focus listeners, because
 * getFocusComponents offers the contact panel only while a contact is selected.
 */
package ch.selsalia.pegasus.client.gui.modules.customer.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.ContactPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ContactDetailsPanel extends DefaultDetailsPanel<CustomerLight> implements Table2RowSelectionListener {

    private static final long serialVersionUID = 1L;
    private ContactPanel contactPanel;

    public ContactDetailsPanel(RowEditor<CustomerLight> connector, RDProvider rdProvider) {
        super(connector, rdProvider);
        shape.setText(Words.NoContactIsSelected);
        boolean isFpb = CompanyUtil.isFPB(settings);
        contactPanel = new ContactPanel(null, isFpb, false, rdProvider, null);

        setTitleText(Words.Contact);
        setOpaque(false);
        setCustomLayouter(new Layout());
        // Both faders are made permanent and set to progress 0, so both views start hidden until
        // switchState fades one of them in.
        contactPanel.getFader().setPermanent(true);
        shape.getFader().setPermanent(true);
        contactPanel.setProgress(0);
        shape.setProgress(0);
        shape.setOutLineColor(contactPanel.getComponentForeground());
        // Clearing currentState makes the switchState call below differ from the current state, so
        // it really runs and fades the placeholder in.
        currentState = null;
        addToView(contactPanel);
        addToView(shape);
        switchState(Button.ButtonState.STATE_NOTSELECTED);
    }

    @Override
    public void switchState(Button.ButtonState newState) {
        // Only a real change does anything, so repeated calls with the same state neither refire
        // the fades nor renotify the focus listeners.
        if (currentState != newState) {
            currentState = newState;
            if (currentState == Button.ButtonState.STATE_SELECTED) {
                contactPanel.fadeIn();
                shape.fadeOut(false);
            } else if (currentState == Button.ButtonState.STATE_NOTSELECTED) {
                contactPanel.fadeOut(false);
                shape.fadeIn();
            }
            fireFocusCycleChanged(this);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Returns null, not an empty list, while no contact is shown.
        if (currentState == Button.ButtonState.STATE_SELECTED) {
            List<Component> focusList = new ArrayList<>();
            CheckedListAdder.addToList(focusList, contactPanel);
            return focusList;
        }
        return null;

    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        contactPanel.kill();
        contactPanel = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        contactPanel.setEnabled(isEnabled);
    }

    /**
     * A null contact while nothing is shown does nothing. A non-null contact always reloads the
     * panel, so moving between rows updates the shown contact without a new fade.
     */
    public void setMasterNode(Node<?> contact) {
        if (contact == null && currentState == Button.ButtonState.STATE_SELECTED) {
            switchState(Button.ButtonState.STATE_NOTSELECTED);
        } else if (contact != null) {
            contactPanel.setNode(contact);
            if (currentState == Button.ButtonState.STATE_NOTSELECTED) {
                switchState(Button.ButtonState.STATE_SELECTED);
            }
        }
    }

    @Override
    public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
        // A null panel means the table selection was cleared, which hides the contact view.
        if (panel != null) {
            this.setMasterNode(panel.getModel().getNode());
        } else {
            this.setMasterNode(null);
        }

    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            // The shape and the contact panel overlap, with the shape covering the whole area and
            // the panel inset by the borders. The fades decide which one is visible.
            shape.setLocation(0, 0);
            shape.setSize(parent.getWidth(), parent.getHeight());

            contactPanel.setLocation(horizontalBorder, verticalBorder);
            contactPanel.setSize(parent.getWidth() - (2 * horizontalBorder), parent.getHeight() - (verticalBorder * 2));

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height is the contact panel's height plus a vertical border above and
            // below, and the width is left at 0.
            int h = verticalBorder;
            h += contactPanel.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener focusCycleChangeListener) {
        super.addFocusCycleChangeListener(focusCycleChangeListener);
    }

    @Override
    public void requestFocusInWindowNow() {
    }

}
