/*
 * Shows a user's contact data in one ContactPanel inside a details section of a row editor. The
 * constructor reads once whether the contact field is writable, builds the panel on that field's
 * name and installs a layout that fills the section. setNode binds the panel to the contact child
 * of the row's node, setEnabled combines the requested state with the write right and the row's
 * isUserRole value, and kill disposes the panel.
 */
package ch.selsalia.pegasus.client.gui.modules.driver.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.ContactPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ContactDetailsPanel extends DefaultDetailsPanel<UserLight> {

    private static final long serialVersionUID = 1L;

    private ContactPanel panel;

    /**
     * Set only in the constructor from the provider's rights for the contact field, so later right
     * changes are not picked up.
     */
    private boolean isWritable;

    public ContactDetailsPanel(RowEditor<UserLight> editor, RDProvider provider) {
        super(editor, provider);

        isWritable = provider.isWritable(UserComplete_.contact);

        setTitleText(Words.ContactData);

        panel = new ContactPanel(provider,
                UserComplete_.contact.getFieldName());
        panel.setProgress(1f);

        setCustomLayouter(new Layout());

        addToView(panel);

    }

    @Override
    public void requestFocusInWindowNow() {
        panel.requestFocusInWindowNow();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, panel);
        return focusList;
    }

    @Override
    public void switchState(final Button.ButtonState newState) {

    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // contact data of user roles stays read-only
        Boolean enable = (Boolean) editor.getModel().getNode().getChildNamed(UserLight_.isUserRole).getValue();
        // The isUserRole value is read from the editor model's node on every call; e.g. with
        // isEnabled true, write right true and isUserRole true the panel is still disabled.
        panel.setEnabled(isEnabled & isWritable && !enable);
    }

    @Override
    public void kill() {
        // Repeated calls return early; the panel is killed before its reference is dropped.
        if (isKilled()) {
            return;
        }
        super.kill();
        panel.kill();
        panel = null;
    }

    @Override
    public void setNode(final Node<?> model) {
        super.setNode(model);
        panel.setNode(model.getChildNamed(UserLight_.contact));
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is the panel's plus one border above and below; e.g. border 10 and
            // panel 120 give 140.
            return new Dimension(0, (int) (verticalBorder
                    + panel.getPreferredSize().getHeight()
                    + verticalBorder));
        }

        @Override
        public void layoutContainer(final Container parent) {
            panel.setLocation(horizontalBorder, verticalBorder);
            // Unlike the preferred size, layout stretches the panel to the parent's whole height
            // minus both borders.
            panel.setSize(parent.getWidth() - 2 * horizontalBorder,
                    parent.getHeight() - 2 * verticalBorder);
        }

    }

}
