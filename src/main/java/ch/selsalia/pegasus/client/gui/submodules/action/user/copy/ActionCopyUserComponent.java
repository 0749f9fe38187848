/*
 * Popup insert that collects a new user name and a password entered twice, then copies the row's
 * user under that name. enterPressed compares the two password fields and stops if they differ;
 * otherwise it hands over to the base class. startPrinting, an override of the base print step,
 * runs copyUser on ThreadSafeLoader and then refreshes the table view. remoteObjectLoaded merges
 * the row node back into the model, and errorOccurred re-enables the popup and shows the error.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.user.copy;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionCopyUserComponent extends DefaultScrollablePrintPopupInsert {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The row's user node; its value is the user passed to copyUser.
	 */
	protected Node<UserLight> node;
	/**
	 * May be null; remoteObjectLoaded skips the merge in that case.
	 */
	private RowModel<UserLight> currentModel;
	
	private TitledItem<TextField> userName;
	private TitledItem<TextField> password;
	private TitledItem<TextField> password2;
	
	public ActionCopyUserComponent(Node<UserLight> node, RowModel<UserLight> model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		// Components are built before the layout is set, because Layout reads the three fields
		// directly.
		createComponents();
		setLayout(new Layout());
	}
	
	@Override
	public void createComponents() {
		super.createComponents();
		userName = new TitledItem<TextField>(new TextField(), Phrase.getPhrase(Phrase.newPhrase, Words.Username),
				TitledItem.TitledItemOrientation.NORTH);
		password = new TitledItem<TextField>(new TextField(null, TextFieldType.PASSWORD), Phrase.getPhrase(
				Phrase.newPhrase, Words.Password), TitledItem.TitledItemOrientation.NORTH);
		password2 = new TitledItem<TextField>(new TextField(null, TextFieldType.PASSWORD), Phrase.getPhrase(
				Phrase.newPhrase, Words.Password), TitledItem.TitledItemOrientation.NORTH);
		this.add(userName);
		this.add(password);
		this.add(password2);
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> list = super.getFocusComponents();
		// Inserted at indexes 0 to 2, so the name and both password fields come first in focus
		// order, ahead of the base components.
		list.add(0, userName.getElement());
		list.add(1, password.getElement());
		list.add(2, password2.getElement());
		return list;
	}
	
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		if (currentModel != null) {
			currentModel.mergeNode(this.node, true);
		}
		super.remoteObjectLoaded(node);
	}
	
	@Override
	public void enterPressed(PopupAction isOK) {
		// Only the two password texts are compared, and two empty fields count as a match. For
		// example, "abc" against "abd" marks the second field invalid and returns before the base
		// enterPressed runs.
		if (!password.getElement().getText().equals(password2.getElement().getText())) {
			password2.getElement().setInvalid();
			return;
		}
		removeInheritedComponents();
		super.enterPressed(isOK);
	}
	
	@Override
	public String getTitleString() {
		return "";
	}
	
	@Override
	public String getTitleValue() {
		return "";
	}
	
	@Override
	public boolean withSecondSeparator() {
		return false;
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// Runs after the base removal, so all three fields end up visible whatever that call did.
		userName.setVisible(true);
		password.setVisible(true);
		password2.setVisible(true);
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A fixed height of 200 matches the popup height requested in ActionCopyUser.
			return new Dimension(0, 200);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			userName.setLocation(5, 5);
			userName.setSize(parent.getWidth() - 10, (int) userName.getPreferredSize().getHeight());
			
			// Each field sits 5 pixels below the previous one: with userName at y = 5 and 40
			// pixels high, password lands at y = 50, and with the same height password2 lands at y
			// = 95.
			password.setLocation(5, (int) (userName.getLocation().getY() + userName.getSize().getHeight() + 5));
			password.setSize(parent.getWidth() - 10, (int) password.getPreferredSize().getHeight());
			
			password2.setLocation(5, (int) (password.getLocation().getY() + password.getSize().getHeight() + 5));
			password2.setSize(parent.getWidth() - 10, (int) password2.getPreferredSize().getHeight());
		}
	}
	
	@Override
	public void errorOccurred(ClientException exception) {
		// Re-enables the insert and popup so the user can correct the input and retry.
		setEnabled(true);
		popup.setEnabled(true);
		InnerPopupFactory.showErrorDialog(exception, this);
	}
	
	@Override
	public void kill() {
		// Guards against a second kill, which would call kill on fields already set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		userName.kill();
		userName = null;
		password.kill();
		password = null;
		password2.kill();
		password2 = null;
	}
	
	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				UserLight l = node.getValue(UserLight.class);
				// Only the first password is sent; password2 serves only the match check in
				// enterPressed.
				ServiceManagerRegistry.getService(UserServiceManager.class)
						.copyUser(l, userName.getElement().getText(), password.getElement().getText());
				// The view is refreshed only after copyUser returns.
				currentModel.getView().refreshCells();
				currentModel.getView().revalidate();
				return null;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return ActionCopyUserComponent.this;
			}
			
			@Override
			public long getID() {
				// Returns a fixed id of 0, the same value ActionApplyUserComponent uses.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@Override
	protected String getProgressText() {
		return Words.CopyUser;
	}
	
	@Override
	protected String getFinishedText() {
		return Words.Successful;
	}
	
}
