/*
 * Hosts the administration screen: a combo box lists admin sections, and picking one swaps in the
 * matching insert panel. setMainFrame is the entry point; it first decides whether the current
 * user is named "admin" and then fills the combo box, so the slave-server entry appears only for
 * that user. A selection change raises a decision popup, and popUpClosed then builds a new insert
 * for whatever item is selected at that moment and enables the screen. The isAdmin and isChaning
 * flags carry state between these callbacks, and the save button validates and saves the insert
 * currently shown.
 */
package ch.selsalia.pegasus.client.gui.modules.admin;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.ActiveSessions;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.AdminConfig;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.CustomSequenceInsert;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.EmailInsert;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.LocationsInsert;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.ModuleInsert;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.PasswordResetInsert;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.ReportConfigurationInsert;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.ReportSheetsInsert;
import ch.selsalia.pegasus.client.gui.modules.admin.inserts.SlaveServerInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.screentemplates.ComboBoxScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AdministrationAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

public class AdminModule extends ComboBoxScreenInsert implements AbstractDataInsertModule, ItemListener, ButtonListener, InnerPopUpListener2,
        ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * Sections offered in the combo box; toString supplies the localized label shown for each
     * item, falling back to the constant name for any value without a mapping.
     */
    private static enum MASTERDATA {
        MODULES, REPORT, LOCATIONS, SEQUENCE, SCRIPT, EMAIL, ACTIVE_SESSIONS, REPORT_CONFIGURATION, PASSWORD_RESET, SLAVE_SERVER;

        @Override
        public String toString() {
            switch (this) {
                case MODULES:
                    return Words.Modules;
                case REPORT:
                    return Words.Reports;
                case LOCATIONS:
                    return Words.Locations;
                case SEQUENCE:
                    return Words.Sequence;
                case SCRIPT:
                    return Words.Scripts;
                case EMAIL:
                    return Words.EMail;
                case ACTIVE_SESSIONS:
                    return Words.ActiveSessions;
                case REPORT_CONFIGURATION:
                    return Words.ReportConfiguration;
                case PASSWORD_RESET:
                    return Words.PasswordReset;
                case SLAVE_SERVER:
                    return Words.SlaveServer;
                default:
                    return super.toString();
            }
        }
    }

    /**
     * Becomes true on the first item selection; while it is false, popUpClosed only disables the
     * screen instead of building an insert.
     */
    private boolean isChaning = false;

    /**
     * True only when the current user's name equals "admin"; it gates both offering and opening
     * the SLAVE_SERVER section.
     */
    private boolean isAdmin = false;

    public AdminModule() {
        super(Words.ChooseSection);
    }

    /**
     * Looks up the current user through the registered UserServiceManager and sets isAdmin on an
     * exact, case-sensitive name match; it never sets the flag back to false.
     */
    private void checkIsAdmin() {
        UserServiceManager userServiceManager = ServiceManagerRegistry.getService(UserServiceManager.class);
        UserComplete currentUser = userServiceManager.getCurrentUser();
        if (currentUser.getUserName().equals("admin")) {
            isAdmin = true;
        }
    }

    /**
     * Order matters: isAdmin must be settled before fillGUI runs, otherwise the SLAVE_SERVER item
     * would not be added.
     */
    @Override
    public void setMainFrame(MainFrame frame) {
        super.setMainFrame(frame);
        checkIsAdmin();
        fillGUI();
    }

    /**
     * Adds an empty first entry, then every section in enum order; SLAVE_SERVER is appended last
     * and only for the admin user, so the item list differs by user.
     */
    private void fillGUI() {
        getMasterDataSelection().getElement().addItem("");
        getMasterDataSelection().getElement().addItem(MASTERDATA.MODULES);
        getMasterDataSelection().getElement().addItem(MASTERDATA.REPORT);
        getMasterDataSelection().getElement().addItem(MASTERDATA.LOCATIONS);
        getMasterDataSelection().getElement().addItem(MASTERDATA.SEQUENCE);
        getMasterDataSelection().getElement().addItem(MASTERDATA.SCRIPT);
        getMasterDataSelection().getElement().addItem(MASTERDATA.EMAIL);
        getMasterDataSelection().getElement().addItem(MASTERDATA.ACTIVE_SESSIONS);
        getMasterDataSelection().getElement().addItem(MASTERDATA.REPORT_CONFIGURATION);
        getMasterDataSelection().getElement().addItem(MASTERDATA.PASSWORD_RESET);
        if (isAdmin) {
            getMasterDataSelection().getElement().addItem(MASTERDATA.SLAVE_SERVER);
        }
    }

    @Override
    public void escapeKeyPressed() {

    }

    @Override
    public void saveKeyPressed() {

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

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The HUD buttons are shown on every item event, deselection included, but only once a
        // main frame is attached.
        if (getMainFrame() != null) {
            getMainFrame().showHUDButtons(105);
        }
        // Swing fires a DESELECTED event for the old item and a SELECTED one for the new item;
        // only the latter opens the decision popup, anchored to the selection field, so each
        // switch prompts once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            isChaning = true;
            InnerPopupFactory.showDesicionPopup(Words.ChangeAdminData, Words.SaveBeforeChanging, getMasterDataSelection(), this, -1, -1);
        }
    }

    /**
     * A non-empty validation list is shown as an error dialog and nothing is saved; a null or
     * empty list counts as valid, so the screen is disabled and saveIt runs. Nothing happens while
     * no insert is shown.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (getInsert() != null) {
            List<ScreenValidationObject> errors = getInsert().validateInsert();
            if (errors != null && !errors.isEmpty()) {
                InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
            } else {
                setEnabled(false);
                getInsert().saveIt();
            }
        }
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        // Before any selection has been made, closing a popup only disables the screen.
        if (isChaning) {
            // A null argument array leaves the current insert and enabled state untouched.
            if (xargs == null) {
                return;
            }
            // Each branch compares the selected item by identity with an enum constant and
            // installs a freshly built insert, so the previous insert is replaced; the empty first
            // entry matches no branch and changes nothing.
            if (getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.MODULES) {
                setInsert(new ModuleInsert());
                setEnabled(true);
            } else if (getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.REPORT) {
                setInsert(new ReportSheetsInsert());
                setEnabled(true);
            } else if (getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.LOCATIONS) {
                setInsert(new LocationsInsert());
                setEnabled(true);
            } else if (getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.SEQUENCE) {
                setInsert(new CustomSequenceInsert());
                setEnabled(true);
            } else if (getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.SCRIPT) {
                setInsert(new AdminConfig(this));
                setEnabled(true);
            } else if (getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.EMAIL) {
                setInsert(new EmailInsert(this));
                setEnabled(true);
            } else if (getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.ACTIVE_SESSIONS) {
                setInsert(new ActiveSessions(this));
                setEnabled(true);
            } else if (getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.REPORT_CONFIGURATION) {
                setInsert(new ReportConfigurationInsert());
                setEnabled(true);
            } else if (getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.PASSWORD_RESET) {
                setInsert(new PasswordResetInsert(this));
                setEnabled(true);
            } else if (isAdmin && getMasterDataSelection().getElement().getSelectedItem() == MASTERDATA.SLAVE_SERVER) {
                setInsert(new SlaveServerInsert(this));
                setEnabled(true);
            }

        } else {
            setEnabled(false);
        }
    }

    /**
     * Locks or unlocks only the section combo box, leaving the rest of the screen as it is.
     */
    @Override
    public void setSelectionEnabled(boolean isEnabled) {
        getMasterDataSelection().setEnabled(isEnabled);
    }

    @Override
    public String getScreenTitle() {
        return AdministrationAccess.MODULE_ADMIN.getDisplayName();
    }

    @Override
    public void dataSaved() {

    }

    /**
     * Forwards the flag unchanged to setEnabled, so true enables the screen and false disables it.
     */
    @Override
    public void setLoading(boolean b) {
        this.setEnabled(b);
    }

}
