/*
 * Shows an editable form for a user node: a contact panel and a check box are given child nodes of
 * the user, and a button opens the password change popup. Saving runs through startPrinting, which
 * commits the node, sends the user to UserServiceManager.update and stores the returned user as
 * the current user, with this insert receiving the outcome as RemoteLoader. The inner Layout puts
 * the contact panel on top and the button and check box in one row below it, separated by the
 * inherited border. After kill the component fields are null, so the methods that use them must
 * not run later.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.ContactPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class UserDataEditPopupInsert extends ScrollablePrintPopupInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private ContactPanel contactPanel;

	private TitledItem<CheckBox> useNowToResolveVariant;

	private TextButton changePassword;

	/**
	 * Holds the user being edited; the contact panel and check box get its contact and
	 * showNewestVariant child nodes, and both saving and the password button read the user from
	 * it.
	 */
	private Node<UserComplete> currentUser;

	public UserDataEditPopupInsert(final Node<UserComplete> node) {
		this.installPanel(node);
	}

	/**
	 * currentUser is set first because the two child nodes are looked up on it; the Layout is
	 * installed before the components are added to the view container.
	 */
	private void installPanel(final Node<UserComplete> node) {
		this.currentUser = node;
		this.contactPanel = new ContactPanel();
		this.contactPanel.setNode(this.currentUser.getChildNamed(UserLight_.contact));
		this.useNowToResolveVariant = new TitledItem<CheckBox>(new CheckBox(), Words.ShowNewestVariant, TitledItem.TitledItemOrientation.EAST);
		this.useNowToResolveVariant.getElement().setNode(this.currentUser.getChildNamed(UserLight_.showNewestVariant));
		this.changePassword = new TextButton(Words.ChangePassword);
		this.changePassword.addButtonListener(this);
		this.getViewContainer().setLayout(new Layout());
		this.contactPanel.setProgress(1f);
		this.getViewContainer().add(this.contactPanel);
		this.getViewContainer().add(this.useNowToResolveVariant);
		this.getViewContainer().add(this.changePassword);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		this.contactPanel.setEnabled(enabled);
		this.useNowToResolveVariant.setEnabled(enabled);
		this.changePassword.setEnabled(enabled);
	}

	@Override
	protected void startPrinting() {
		super.startPrinting();
		// The save work is wrapped in a ThreadSafeExecutable handed to ThreadSafeLoader;
		// getInvoker names this insert as the RemoteLoader for its outcome.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node is committed before its UserComplete value is read, so the value sent
				// is the one taken after the commit.
				UserDataEditPopupInsert.this.currentUser.commit(UserComplete.class);
				UserComplete userComplete = UserDataEditPopupInsert.this.currentUser.getValue(UserComplete.class);
				try {
					// The user returned by the server, not the local value, becomes the current
					// user.
					userComplete = ServiceManagerRegistry.getService(UserServiceManager.class).update(userComplete).getValue();
					ServiceManagerRegistry.getService(UserServiceManager.class).setCurrentUser(userComplete);
				} catch (ClientServerCallException e) {
					Node<ClientServerCallException> ret = new ViewNode<ClientServerCallException>("Errors");
					ret.setValue(e, 0L);
					return ret;
				}
				// A successful save returns null rather than a node.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return UserDataEditPopupInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void kill() {
		// The isKilled guard makes a second kill a no-op, which matters because the fields are
		// nulled below and a repeated kill call on them would throw NullPointerException.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.contactPanel.kill();
		this.contactPanel = null;
		this.useNowToResolveVariant.kill();
		this.useNowToResolveVariant = null;
		this.changePassword.kill();
		this.changePassword = null;
	}

	@Override
	protected String getProgressText() {
		return Words.Save;
	}

	@Override
	protected String getFinishedText() {
		return Words.DataSaved;
	}

	/**
	 * Hides the three components instead of removing them, so they stay in the view container and
	 * the Layout keeps positioning them.
	 */
	@Override
	public void removeInheritedComponents() {
		this.contactPanel.setVisible(false);
		this.useNowToResolveVariant.setVisible(false);
		this.changePassword.setVisible(false);
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	/**
	 * Only the contact panel's components take part in focus handling; the check box and the
	 * button are left out.
	 */
	@Override
	public List<Component> getFocusComponents() {
		return this.contactPanel.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * No values are handed back, whatever the PopupAction.
	 */
	@Override
	public Object[] getValues(final PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return false;
	}

	private class Layout extends DefaultLayout {

		/**
		 * Height stacks border, contact panel, border, button row, border; width is the wider of
		 * the contact panel and the button row (password button, border, check box) plus a border
		 * on each side. Example: border 5, panel 300x200, button height 20 give a height of 235.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			UserDataEditPopupInsert.this.layoutInheritedComponents(parent);

			int h = UserDataEditPopupInsert.this.border;
			h += UserDataEditPopupInsert.this.contactPanel.getPreferredSize().getHeight();
			h += UserDataEditPopupInsert.this.border;
			h += UserDataEditPopupInsert.this.changePassword.getPreferredSize().getHeight();
			h += UserDataEditPopupInsert.this.border;
			// Width example: border 5, panel width 300, and a row of button 80 plus check box 150
			// give w = 310 and w2 = 245, so 310 is kept.
			int w = (int) (UserDataEditPopupInsert.this.contactPanel.getPreferredSize().getWidth() + 2 * UserDataEditPopupInsert.this.border);
			int w2 = (int) (UserDataEditPopupInsert.this.changePassword.getPreferredSize().getWidth()
					+ UserDataEditPopupInsert.this.useNowToResolveVariant.getPreferredSize().getWidth() + 3 * UserDataEditPopupInsert.this.border);
			if (w2 > w) {
				w = w2;
			}
			return new Dimension(w, h);
		}

		/**
		 * Example with border 5, parent 310x235 and button height 20: the panel goes to (5,5) with
		 * size 300x200, since 235 - (15 + 20) = 200, and the row starts at y = 5 + 200 + 5 = 210.
		 */
		@Override
		public void layoutContainer(final Container parent) {
			UserDataEditPopupInsert.this.contactPanel.setLocation(UserDataEditPopupInsert.this.border, UserDataEditPopupInsert.this.border);
			// The panel fills the width inside the borders and leaves room below for one row,
			// measured from the password button's preferred height.
			UserDataEditPopupInsert.this.contactPanel.setSize(parent.getWidth() - 2 * UserDataEditPopupInsert.this.border, (int) (parent.getHeight() - (3
					* UserDataEditPopupInsert.this.border + UserDataEditPopupInsert.this.changePassword.getPreferredSize().getHeight())));
			UserDataEditPopupInsert.this.changePassword.setLocation(UserDataEditPopupInsert.this.border, UserDataEditPopupInsert.this.contactPanel.getY()
					+ UserDataEditPopupInsert.this.contactPanel.getHeight() + UserDataEditPopupInsert.this.border);
			UserDataEditPopupInsert.this.changePassword.setSize(UserDataEditPopupInsert.this.changePassword.getPreferredSize());
			// The check box sits one border right of the button on the same row, so its x depends
			// on the button size set just above.
			UserDataEditPopupInsert.this.useNowToResolveVariant.setLocation(UserDataEditPopupInsert.this.changePassword.getX()
					+ UserDataEditPopupInsert.this.changePassword.getWidth() + UserDataEditPopupInsert.this.border, UserDataEditPopupInsert.this.contactPanel.getY()
					+ UserDataEditPopupInsert.this.contactPanel.getHeight() + UserDataEditPopupInsert.this.border);
			UserDataEditPopupInsert.this.useNowToResolveVariant.setSize(UserDataEditPopupInsert.this.useNowToResolveVariant.getPreferredSize());
		}
	}

	@Override
	public void buttonPressed(final Button source, final int clickCount, final int button) {
		// Only the password button is handled; the popup receives the user value currently in the
		// node, with null and false as the other arguments.
		if (source == this.changePassword) {
			InnerPopupFactory.showPasswordChangePopup(source, null, this.currentUser.getValue(UserComplete.class), false);
		}
	}
}
