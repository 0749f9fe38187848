/*
 * Popup insert in which the user picks a second user from a search field and applies that user to
 * the row's user. enterPressed refuses to go on until a user is selected, then hands over to the
 * base class. startPrinting, an override of the base print step, runs the applyUser service call
 * on ThreadSafeLoader and then refreshes the table view. remoteObjectLoaded merges the row node
 * back into the model. errorOccurred re-enables the insert and popup and shows the error.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.user.apply;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionApplyUserComponent extends DefaultScrollablePrintPopupInsert {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The row's user node; its value is the target of applyUser, and it is merged into the model
	 * after loading.
	 */
	protected Node<UserLight> node;
	/**
	 * May be null; remoteObjectLoaded skips the merge in that case.
	 */
	private RowModel<UserLight> currentModel;
	
	/**
	 * The id of this field's selected node becomes the UserReference passed to applyUser.
	 */
	private TitledItem<SearchTextField2<UserLight>> userTopApplyTo;
	
	public ActionApplyUserComponent(Node<UserLight> node, RowModel<UserLight> model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		// Components are built before the layout is set, because Layout reads userTopApplyTo
		// directly when it lays out.
		createComponents();
		setLayout(new Layout());
	}
	
	@Override
	public void createComponents() {
		super.createComponents();
		// The search field starts on a fresh, empty DTOProxyNode, so nothing is selected until the
		// user picks an entry.
		userTopApplyTo = new TitledItem<SearchTextField2<UserLight>>(SearchTextField2Factory.getUserSearchField(true,
				new DTOProxyNode<UserLight>()), Words.UserToCopyAccessFrom, TitledItem.TitledItemOrientation.NORTH);
		
		this.add(userTopApplyTo);
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> list = super.getFocusComponents();
		CheckedListAdder.addToList(list, userTopApplyTo);
		
		return list;
	}
	
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The node argument is ignored here: loadData returns null, and the row's own node is what
		// gets merged.
		if (currentModel != null) {
			currentModel.mergeNode(this.node, true);
		}
		super.remoteObjectLoaded(node);
	}
	
	@Override
	public void enterPressed(PopupAction isOK) {
		// Without a selection, the field is marked invalid and the method returns early, so the
		// base enterPressed and the service call never run.
		if (!userTopApplyTo.getElement().isItemSelected()) {
			userTopApplyTo.getElement().setInvalid();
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
		// Runs after the base removal, so the search field ends up visible whatever that call did.
		userTopApplyTo.setVisible(true);
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A fixed height of 200 matches the popup height requested in ActionApplyUser. A width
			// of 0 leaves the width to the container.
			return new Dimension(0, 200);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			userTopApplyTo.setLocation(5, 5);
			// A 5-pixel margin on each side: a 600-pixel parent gives a field 590 pixels wide at x
			// = 5.
			userTopApplyTo.setSize(parent.getWidth() - 10, (int) userTopApplyTo.getPreferredSize().getHeight());
		}
	}
	
	@Override
	public void errorOccurred(ClientException exception) {
		// Re-enables the insert and popup so the user can try again after the error dialog.
		setEnabled(true);
		popup.setEnabled(true);
		InnerPopupFactory.showErrorDialog(exception, this);
	}
	
	@Override
	public void kill() {
		// Guards against a second kill, which would otherwise call kill on the field after it has
		// been set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		userTopApplyTo.kill();
		userTopApplyTo = null;
	}
	
	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The target comes from the row node and the source from the search field's
				// selection. Both are read when the loader runs.
				UserLight l = node.getValue(UserLight.class);
				UserReference r = new UserReference(
						userTopApplyTo.getElement().getNode().getValue().getId());
				ServiceManagerRegistry.getService(UserServiceManager.class).applyUser(l, r);
				// The view is refreshed only after applyUser returns; an exception thrown before
				// this line skips the refresh.
				currentModel.getView().refreshCells();
				currentModel.getView().revalidate();
				return null;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return ActionApplyUserComponent.this;
			}
			
			@Override
			public long getID() {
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
