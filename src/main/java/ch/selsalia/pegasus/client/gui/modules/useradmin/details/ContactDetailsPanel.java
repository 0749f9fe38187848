/*
 * Shows the contact data of a user in a ContactPanel inside a details panel driven by a RowEditor.
 * setNode passes only the node's contact child to the inner panel. Whether that panel can be
 * edited depends on the caller's enable flag, the write right for the contact field, and the
 * isUserRole value of the editor model's node. A custom layout places the panel inside the border
 * margins.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details;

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

	private boolean isWritable;

	public ContactDetailsPanel(RowEditor<UserLight> editor, RDProvider provider) {
		super(editor, provider);
		// The write right is read once here and reused by every later setEnabled call.
		this.isWritable = provider.isWritable(UserComplete_.contact);
		this.setTitleText(Words.ContactData);
		this.panel = new ContactPanel(provider, UserComplete_.contact.getFieldName());
		this.panel.setProgress(1.0F);
		this.setCustomLayouter(new Layout());
		this.addToView(this.panel);
	}

	@Override
	public void requestFocusInWindowNow() {
		this.panel.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.panel);
		return focusList;
	}

	/**
	 * Deliberately empty: the inner panel's editability is driven only through setEnabled.
	 */
	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The editor model's node must have an isUserRole child holding a non-null Boolean,
		// because it is unboxed below.
		Boolean enable = (Boolean) this.editor.getModel().getNode().getChildNamed(UserLight_.isUserRole).getValue();
		// The panel is enabled only when all three hold, so for a row whose isUserRole is true it
		// stays disabled even if enabled and writable.
		this.panel.setEnabled(isEnabled & this.isWritable && !enable);
	}

	@Override
	public void kill() {
		// Makes a repeated kill a no-op; the panel is already null by then.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.panel.kill();
		this.panel = null;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		this.panel.setNode(node.getChildNamed(UserLight_.contact));
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width 0 leaves the width to the parent; height is the panel's preferred height plus
			// a top and a bottom border, e.g. 100 + 2 * 5 = 110.
			return new Dimension(0, (int) (ContactDetailsPanel.this.verticalBorder + ContactDetailsPanel.this.panel.getPreferredSize().getHeight() + ContactDetailsPanel.this.verticalBorder));
		}

		@Override
		public void layoutContainer(Container parent) {
			ContactDetailsPanel.this.panel.setLocation(ContactDetailsPanel.this.horizontalBorder, ContactDetailsPanel.this.verticalBorder);
			// With parent 400x110 and borders 5, the panel is placed at (5, 5) with size 390x100.
			ContactDetailsPanel.this.panel.setSize(parent.getWidth() - 2 * ContactDetailsPanel.this.horizontalBorder, parent.getHeight() - 2 * ContactDetailsPanel.this.verticalBorder);
		}

	}

}
