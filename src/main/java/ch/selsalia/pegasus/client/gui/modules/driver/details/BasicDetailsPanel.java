/*
 * Shows and edits a user's name and departments as the basic-data section of a row editor, and
 * checks the name before a new user is saved. The constructor builds both titled items and a
 * private layout that stacks them, and setNode binds them to the userName and departments children
 * of the row's node. For new rows only, validateParagraph rejects an empty name and validateRemote
 * asks the user service whether the name is already taken. setEnabled also drives the contact
 * panel handed in at construction, so both sections are enabled together, while kill releases only
 * this panel's own two items.
 */
package ch.selsalia.pegasus.client.gui.modules.driver.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiDepartmentComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class BasicDetailsPanel extends DefaultDetailsPanel<UserLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Typed as Component so setNode can bind either a TextField or a TextLabel, but the
     * constructor always installs a TextField, and validation casts to that type.
     */
    private TitledItem<Component> userName;

    private TitledItem<RDMultiDepartmentComboBox> departments;

    /**
     * Contact section owned by the caller; this panel only switches its enabled state and never
     * kills it.
     */
    private ContactDetailsPanel contactPanel;

    public BasicDetailsPanel(RowEditor<UserLight> editor, RDProvider provider, ContactDetailsPanel contactDetailsPanel) {
        super(editor, provider);

        this.contactPanel = contactDetailsPanel;

        setTitleText(Words.BasicData);

        userName = new TitledItem<Component>(new TextField(), Words.Username, TitledItem.TitledItemOrientation.NORTH);

        departments = new TitledItem<RDMultiDepartmentComboBox>(new RDMultiDepartmentComboBox(provider),
                Words.Departments,
                TitledItem.TitledItemOrientation.NORTH);
        // Gives the combo box the departments field of the complete user DTO as its override name,
        // the same field setNode later binds it to.
        departments.getElement().setOverrideName(UserComplete_.departments);

        setCustomLayouter(new BasicDetailsPanel.Layout());

        addToView(userName);
        addToView(departments);
    }

    /**
     * Remote validation is requested only while a row is being created, matching the guard inside
     * validateRemote.
     */
    @Override
    public boolean isRemoteValidation() {
        return editor.getModel().isAddRow();
    }

    @Override
    public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
        // The server check runs only for new rows and sends the text exactly as typed, so an empty
        // name is checked remotely as well as locally.
        if (editor.getModel().isAddRow()) {
            UserServiceManager userService = ServiceManagerRegistry
                    .getService(UserServiceManager.class);
            boolean assigned = userService.isUsernameAssigned(((TextField) userName.getElement()).getText());
            if (assigned) {
                // A taken name adds one FATAL entry whose phrase embeds the entered text; e.g.
                // typing x1 when x1 exists yields a single fatal message naming x1.
                callBack.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Phrase.getPhrase(Phrase.usernameIsAlreadyInUse,
                                new Object[]{((TextField) userName.getElement()).getText()})));
            }
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, userName);
        CheckedListAdder.addToList(focusList, departments);
        return focusList;
    }

    @Override
    public void requestFocusInWindowNow() {
        // A new row starts focus in the name field, an existing row in the departments box.
        if (editor.getModel().isAddRow()) {
            userName.requestFocusInWindowNow();
        } else {
            departments.requestFocusInWindowNow();
        }
    }

    @Override
    public void switchState(final Button.ButtonState newState) {

    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Contact panel and departments follow isEnabled combined with writable, which is set to
        // true here, while the name field follows isEnabled alone.
        boolean writable = true;

        contactPanel.setEnabled(isEnabled & writable);
        userName.setEnabled(isEnabled);
        departments.setEnabled(isEnabled & writable);
    }

    @Override
    public void kill() {
        // Repeated calls return early; the fields are cleared only after both items have been
        // killed.
        if (isKilled()) {
            return;
        }
        super.kill();
        userName.kill();
        departments.kill();
        userName = null;
        departments = null;
    }

    @Override
    public void setNode(final Node<?> model) {
        super.setNode(model);
        // The branch matches the element's runtime type, so either kind is bound to the same
        // userName child.
        if (userName.getElement() instanceof TextField) {
            ((TextField) userName.getElement()).setNode(model.getChildNamed(UserLight_.userName));
        } else if (userName.getElement() instanceof TextLabel) {
            ((TextLabel) userName.getElement()).setNode(model.getChildNamed(UserLight_.userName));
        }
        departments.getElement().setNode(model.getChildNamed(UserComplete_.departments));
    }

    /**
     * Stacks the user name above the departments, each over the full width.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Sums three borders and both preferred heights; e.g. a border of 10 with heights 30
            // and 40 gives 10+30+10+40+10 = 100, and width 0 leaves the width to the parent.
            int height = verticalBorder;
            height += userName.getPreferredSize().getHeight();
            height += verticalBorder;
            height += departments.getPreferredSize().getHeight();
            height += verticalBorder;

            return new Dimension(0, height);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Both items span the width minus two side borders; departments is placed one border
            // below the name item's bottom edge, so the name item must be positioned first.
            userName.setLocation(horizontalBorder, verticalBorder);
            userName.setSize(parent.getWidth() - 2 * horizontalBorder,
                    (int) userName.getPreferredSize().getHeight());

            departments.setLocation(horizontalBorder, userName.getY() + userName.getHeight()
                    + verticalBorder);
            departments.setSize(parent.getWidth() - 2 * horizontalBorder,
                    (int) departments.getPreferredSize().getHeight());
        }

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        // Only new rows need a name; an empty one adds a FATAL entry and marks the text field
        // invalid.
        if (editor.getModel().isAddRow()) {
            if (((TextField) userName.getElement()).getText().isEmpty()) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureRoleIsSet));
                ((TextField) userName.getElement()).setInvalid();
            }
        }

        return validationObjects;
    }

}
