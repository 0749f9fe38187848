/*
 * Screen where the user picks one flight tool from a combo box and works with it in a single
 * UpdateStowingListInsert placed below. The constructor creates the insert and registers the
 * screen as the combo box's item listener. setMainFrame then fills the combo box with only the
 * tools the current user's rights mark writable. A selection sets isChanging and goes through
 * popUpClosed, which matches the selected item against the Tools constants and calls the matching
 * show method on the insert. The inner Layout stacks the title, the combo box and the insert from
 * top to bottom.
 */
package ch.selsalia.pegasus.client.gui.modules.flighttools;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightToolsAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class FlightToolsModule extends TitledScreenInsert implements ItemListener, InnerPopUpListener2,
        AbstractDataInsertModule, ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * Set by itemStateChanged on a selection. popUpClosed dispatches to a tool only while this is
     * true and otherwise disables the screen.
     */
    private boolean isChanging = false;

    /**
     * Tool chooser. Its items are added by fillGUI once the main frame is set, not here.
     */
    private TitledItem<ComboBox> masterDataSelection = new TitledItem<ComboBox>(new ComboBox(null, null, null),
            Words.ChooseSection, TitledItem.TitledItemOrientation.NORTH);

    /**
     * popUpClosed compares combo box selections against these constants by identity. toString
     * gives each constant a readable label.
     */
    private enum Tools {
        UPDATE_FLIGHT_ONLY,
        UPDATE_RC_ONLY,
        RELOAD_STW,
        SEND_SOB,
        UPDATE_FLIGHT_DATA,
        UPDATE_FLIGHT_STATE,
        RECALCULATE_TRANSACTION,
        CALCULATE_RIM;

        public String toString() {
            switch (this) {
                case UPDATE_FLIGHT_ONLY:
                    return "Update Flight";

                case UPDATE_RC_ONLY:
                    return "Update RC only";

                case RELOAD_STW:
                    return "Reload Stw from Flight Schedule (Flight & RC update included)";

                case SEND_SOB:
                    return "Resend Sob Data to FTP";

                case UPDATE_FLIGHT_DATA:
                    return "Reload Flight Data from Flight Schedule";

                case UPDATE_FLIGHT_STATE:
                    return "Set Flight back to OPEN";

                case RECALCULATE_TRANSACTION:
                    return "Revert and recalc transactions for DF";

                case CALCULATE_RIM:
                    return "Calculate Retail inMotion";
            }
            // Reached only by a constant without a case. Each of the eight constants has one.
            return super.toString();
        }

    }

    /**
     * The one form panel for all tools. Selecting a tool calls one of its show methods instead of
     * replacing it.
     */
    private UpdateStowingListInsert insert;

    public FlightToolsModule() {
        super();
        setLayout(new Layout());
        // Rights provider for the current user's access to the flight tools module, handed to the
        // insert. fillGUI builds its own provider from the same call.
        final RDProvider p = new RDProvider(HUDToolkit.getCurrentAccessRight(FlightToolsAccess.MODULE_FLIGHT_TOOLS,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()),
                false);
        // setInsert adds the insert, fades it in and starts its data load.
        this.setInsert(new UpdateStowingListInsert(this, p));
        setEnabled(true);
        add(masterDataSelection);
        // From here on, every combo box change reaches itemStateChanged.
        masterDataSelection.getElement().addItemListener(this);
    }

    @Override
    public void setMainFrame(MainFrame frame) {
        super.setMainFrame(frame);
        // Each call appends the tool entries again, because fillGUI does not clear the combo box
        // first.
        fillGUI();
    }

    /**
     * Adds the tools the current user has write access to.
     */
    private void fillGUI() {
        final RDProvider p = new RDProvider(HUDToolkit.getCurrentAccessRight(FlightToolsAccess.MODULE_FLIGHT_TOOLS,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()),
                false);
        // Blank first entry. It matches no Tools constant, so selecting it makes popUpClosed do
        // nothing.
        masterDataSelection.getElement().addItem("");
        // Each right key gates exactly one tool, and the order of these checks sets the order of
        // the list.
        if (p.isWritable("flightupdate_flightonly")) {
            masterDataSelection.getElement().addItem(Tools.UPDATE_FLIGHT_ONLY);
        }
        if (p.isWritable("flightupdate_rconly")) {
            masterDataSelection.getElement().addItem(Tools.UPDATE_RC_ONLY);
        }
        if (p.isWritable("flightupdate_stw")) {
            masterDataSelection.getElement().addItem(Tools.RELOAD_STW);
        }
        if (p.isWritable("flightsob_upload")) {
            masterDataSelection.getElement().addItem(Tools.SEND_SOB);
        }
        if (p.isWritable("flight_update_flight_data")) {
            masterDataSelection.getElement().addItem(Tools.UPDATE_FLIGHT_DATA);
        }
        if (p.isWritable("flight_update_to_open")) {
            masterDataSelection.getElement().addItem(Tools.UPDATE_FLIGHT_STATE);
        }
        if (p.isWritable("flight_revert_and_recalc")) {
            masterDataSelection.getElement().addItem(Tools.RECALCULATE_TRANSACTION);
        }
        if (p.isWritable("flight_calculate_rim")) {
            masterDataSelection.getElement().addItem(Tools.CALCULATE_RIM);
        }
    }

    @Override
    public void escapeKeyPressed() {

    }

    @Override
    public void saveKeyPressed() {

    }

    /**
     * started and ended are meant as a pair: ended re-enables, with the same arguments, the title
     * bar buttons that started disabled.
     */
    public void started() {
        getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 1155);
    }

    public void ended() {
        getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 1155);
    }

    @Override
    public void stopAnimationsImmediately() {

    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    /**
     * Example: the title ends at y=40 and the combo box is 25 high. The combo box is then placed
     * at y=55 with a fixed width of 450. The insert starts at 55+25+15=95, and in a 600-high
     * parent it gets 600-(95+10)=495.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutTitle(parent);
            masterDataSelection.setLocation(0, y + 15);
            masterDataSelection.setSize(450, (int) masterDataSelection.getPreferredSize().getHeight());
            // insert is null after kill, and then only the combo box is placed.
            if (insert != null) {
                insert.setLocation(0, masterDataSelection.getY() + masterDataSelection.getHeight() + 15);
                insert.setSize(parent.getWidth(), parent.getHeight() - (insert.getY() + 10));
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Reports a zero size, so layoutContainer works only with whatever size the container
            // has been given.
            return new Dimension();
        }
    }

    /**
     * Replaces the current insert, fading the old one out and loading the new one.
     */
    private void setInsert(UpdateStowingListInsert i) {
        // The old insert is faded out and dropped before the new one is set. Passing null just
        // removes the current one.
        if (insert != null) {
            insert.fadeOut(true);
            insert = null;
        }
        this.insert = i;
        if (insert != null) {
            add(insert);
            insert.fadeIn();
            // The load starts only after the insert is added and fading in.
            insert.loadData();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The main frame is null until setMainFrame is called.
        if (getMainFrame() != null) {
            getMainFrame().showHUDButtons(105);
        }
        // A change fires DESELECTED for the old item and SELECTED for the new one. Reacting only
        // to SELECTED keeps one change from dispatching twice.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.isChanging = true;
            // A call with no varargs passes a zero-length array, not null, so the null check in
            // popUpClosed lets this call through.
            this.popUpClosed(null);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Keeps the insert's enabled state in step with the screen's.
        super.setEnabled(isEnabled);
        if (insert != null) {
            insert.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // The guard turns repeated kill calls into no-ops. The fields are nulled so that layout
        // and setSelectionEnabled skip them afterwards.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (insert != null) {
            insert.kill();
        }
        insert = null;
        if (masterDataSelection != null) {
            masterDataSelection.kill();
        }
        masterDataSelection = null;
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        if (this.isChanging) {
            // Only an explicit null varargs argument stops here; an empty call does not.
            if (xargs == null) {
                return;
            }
            // Identity comparison works because enum constants are singletons. The blank entry and
            // any unknown item fall through without effect.
            if (masterDataSelection.getElement().getSelectedItem() == Tools.RELOAD_STW) {
                showRelaod();
            } else if (masterDataSelection.getElement().getSelectedItem() == Tools.SEND_SOB) {
                showSendSobData();
            } else if (masterDataSelection.getElement().getSelectedItem() == Tools.UPDATE_FLIGHT_DATA) {
                showUpdateFlightData();
            } else if (masterDataSelection.getElement().getSelectedItem() == Tools.UPDATE_FLIGHT_ONLY) {
                showUpdateFlightOnly();
            } else if (masterDataSelection.getElement().getSelectedItem() == Tools.UPDATE_FLIGHT_STATE) {
                showUpdateFlightState();
            } else if (masterDataSelection.getElement().getSelectedItem() == Tools.UPDATE_RC_ONLY) {
                showUpdateRCOnly();
            } else if (masterDataSelection.getElement().getSelectedItem() == Tools.RECALCULATE_TRANSACTION) {
                showRecalculateTransactions();
            } else if (masterDataSelection.getElement().getSelectedItem() == Tools.CALCULATE_RIM) {
                showCalculateRetailinMotion();
            }
        } else {
            // When no selection is in progress, a closed popup disables both the screen and its
            // insert.
            setEnabled(false);
        }
    }

    /**
     * The show helpers check insert for null because kill clears it. They differ only in which
     * insert method they call.
     */
    private void showCalculateRetailinMotion() {
        if (insert != null) {
            insert.showCalculateRetailinMotion();
        }
    }

    private void showRecalculateTransactions() {
        if (insert != null) {
            insert.showRevertTransaction();
        }
    }

    private void showUpdateRCOnly() {
        if (insert != null) {
            insert.showUpdateRCOnly();
        }
    }

    private void showUpdateFlightState() {
        if (insert != null) {
            insert.showUpdateFlightState();
        }
    }

    private void showUpdateFlightOnly() {
        if (insert != null) {
            insert.showUpdateFlightOnly();
        }
    }

    private void showSendSobData() {
        if (insert != null) {
            insert.showSendSobData();
        }
    }

    private void showUpdateFlightData() {
        if (insert != null) {
            insert.showUpdateFlightData();
        }
    }

    private void showRelaod() {
        if (insert != null) {
            insert.showReload();
        }
    }

    /**
     * The combo box is null after kill, and then this call does nothing.
     */
    @Override
    public void setSelectionEnabled(boolean isEnabled) {
        if (masterDataSelection != null) {
            masterDataSelection.setEnabled(isEnabled);
        }
    }

    @Override
    public void dataSaved() {

    }

    @Override
    public void setLoading(boolean b) {

    }

    @Override
    public String getScreenTitle() {
        // The title comes from the display name of the module's access-right entry.
        return FlightToolsAccess.MODULE_FLIGHT_TOOLS.getDisplayName();
    }
}
