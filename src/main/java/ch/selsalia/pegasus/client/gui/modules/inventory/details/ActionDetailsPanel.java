/*
 * Shows four right-dependent action buttons that move an inventory through its states: start,
 * start with store blocking, finish the count, and approve. The enabled state of the buttons
 * follows the node's state child: PLANNED allows the two start buttons, STARTED allows finish
 * count, COUNTED allows approve, and APPROVED allows none. setEnabled decides this, and
 * ensureInventoryState narrows it again whenever the state value changes. Each button press
 * disables the editor, shows a committing animation and runs the server calls on a
 * ThreadSafeExecutable. That executable writes the returned inventory back into the editor's node.
 * remoteObjectLoaded then resets the store table and re-enables the editor.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextButton;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listens to its own buttons through ButtonListener and to the inventory's state node through
 * NodeListener; only valueChanged carries logic.
 */
public class ActionDetailsPanel extends DefaultDetailsPanel<InventoryLight> implements ButtonListener, NodeListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDTextButton> startInventory;
	private TitledItem<RDTextButton> closeInventory;
	private TitledItem<RDTextButton> startAllInventory;
	private TitledItem<RDTextButton> approveInventory;

	/**
	 * Passed in by the caller and stored; no method here reads it.
	 */
	private UserReference user;

	/**
	 * Its table is reset in remoteObjectLoaded, so store rows are shown fresh after a start or
	 * close.
	 */
	private StoreDetailsPanel stores;

	public ActionDetailsPanel(RowEditor<InventoryLight> editor, RDProvider provider, UserReference user,
			StoreDetailsPanel stores) {
		super(editor, provider);
		this.user = user;
		this.stores = stores;
		setTitleText(Words.Actions);
		startInventory = new TitledItem<RDTextButton>(new RDTextButton(provider), Words.StartInventory,
				TitledItem.TitledItemOrientation.EAST);
		startInventory.getElement().setText(Words.Start);
		// Both start buttons share the START right, while close and approve check STOP and
		// APPROVE.
		startInventory.getElement().setOverrideName(InventoryAccess.START);
		startAllInventory = new TitledItem<RDTextButton>(new RDTextButton(provider), Words.StartAndBlockStore,
				TitledItem.TitledItemOrientation.EAST);
		startAllInventory.getElement().setText(Words.Start);
		startAllInventory.getElement().setOverrideName(InventoryAccess.START);
		closeInventory = new TitledItem<RDTextButton>(new RDTextButton(provider), Words.FinishInventoryCount,
				TitledItem.TitledItemOrientation.EAST);
		closeInventory.getElement().setText(Words.Counted);
		closeInventory.getElement().setOverrideName(InventoryAccess.STOP);
		approveInventory = new TitledItem<RDTextButton>(new RDTextButton(provider), Words.FinishInventory,
				TitledItem.TitledItemOrientation.EAST);
		approveInventory.getElement().setText(Words.Approve);
		approveInventory.getElement().setOverrideName(InventoryAccess.APPROVE);

		// Each button is bound to no node: it triggers actions rather than editing a value.
		startInventory.getElement().setNode(null);
		startAllInventory.getElement().setNode(null);
		closeInventory.getElement().setNode(null);
		approveInventory.getElement().setNode(null);

		startInventory.getElement().addButtonListener(this);
		startAllInventory.getElement().addButtonListener(this);
		closeInventory.getElement().addButtonListener(this);
		approveInventory.getElement().addButtonListener(this);

		startInventory.setProgress(1);
		startAllInventory.setProgress(1);
		closeInventory.setProgress(1);
		approveInventory.setProgress(1);

		setCustomLayouter(new Layout());
		addToView(startInventory);
		addToView(startAllInventory);
		addToView(closeInventory);
		addToView(approveInventory);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, startInventory);
		CheckedListAdder.addToList(focusList, startAllInventory);
		CheckedListAdder.addToList(focusList, closeInventory);
		CheckedListAdder.addToList(focusList, approveInventory);
		return focusList;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The current state is applied once before the listener is added, so the buttons are
		// already right before the first change event arrives.
		ensureInventoryState(node.getChildNamed(InventoryLight_.state));
		node.getChildNamed(InventoryLight_.state).addNodeListener(this);
	}

	/**
	 * Narrows the buttons to those allowed by the new state. It keeps the allowed button's current
	 * flag instead of forcing it on, so a panel disabled through setEnabled stays disabled. A null
	 * state is treated here as COUNTED. Some branches set the TitledItem and others only its inner
	 * element.
	 */
	private void ensureInventoryState(Node<?> node) {
		InventoryStateE e = (InventoryStateE) node.getValue();
		if (e == null) {
			e = InventoryStateE.COUNTED;
		}
		switch (e) {
		case APPROVED:
			startAllInventory.setEnabled(false);
			startInventory.setEnabled(false);
			closeInventory.setEnabled(false);
			approveInventory.setEnabled(false);
			break;
		case COUNTED:
			// Approve keeps whatever flag it already has; the other three are switched off.
			approveInventory.setEnabled(approveInventory.isEnabled());
			closeInventory.getElement().setEnabled(false);
			startAllInventory.setEnabled(false);
			startInventory.setEnabled(false);
			break;
		case STARTED:
			approveInventory.setEnabled(false);
			closeInventory.setEnabled(closeInventory.isEnabled());
			startInventory.getElement().setEnabled(false);
			startAllInventory.getElement().setEnabled(false);
			break;
		case PLANNED:
			// Each start button's inner element is set to its item's flag, so PLANNED re-applies
			// the decision made in setEnabled.
			startInventory.getElement().setEnabled(startInventory.isEnabled());
			startAllInventory.getElement().setEnabled(startAllInventory.isEnabled());
			closeInventory.getElement().setEnabled(false);
			approveInventory.getElement().setEnabled(false);
			break;
		}
	}

	/**
	 * Chooses which buttons are usable from the state and the panel's flag. For example, with
	 * isEnabled true and state STARTED, only closeInventory is on. With isEnabled false, every
	 * button is off whatever the state is.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (editor.getModel().getNode().getChildNamed(InventoryLight_.state) != null) {
			InventoryStateE e = (InventoryStateE) editor.getModel().getNode().getChildNamed(InventoryLight_.state)
					.getValue();
			// A missing state value is written back into the model as PLANNED with the current
			// time, so the start buttons become available for a new inventory.
			if (e == null) {
				e = InventoryStateE.PLANNED;
				editor.getModel().getNode().getChildNamed(InventoryLight_.state).setValue(e, System.currentTimeMillis());
			}
			switch (e) {
			case APPROVED:
				startInventory.setEnabled(false);
				startAllInventory.setEnabled(false);
				closeInventory.setEnabled(false);
				approveInventory.setEnabled(false);
				break;
			case COUNTED:
				startInventory.setEnabled(false);
				startAllInventory.setEnabled(false);
				closeInventory.setEnabled(false);
				// Approve follows the panel's flag, like the STARTED and PLANNED cases.
				approveInventory.setEnabled(isEnabled);
				break;
			case STARTED:
				startInventory.setEnabled(false);
				startAllInventory.setEnabled(false);
				closeInventory.setEnabled(isEnabled);
				approveInventory.setEnabled(false);
				break;
			case PLANNED:
				startInventory.setEnabled(isEnabled);
				startAllInventory.setEnabled(isEnabled);
				closeInventory.setEnabled(false);
				approveInventory.setEnabled(false);
				break;
			}
		} else {
			startInventory.setEnabled(false);
			startAllInventory.setEnabled(false);
			closeInventory.setEnabled(false);
			approveInventory.setEnabled(false);

		}
	}

	@Override
	public void kill() {
		// The guard makes a second kill return at once, before the fields below are nulled.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Detaches from the editor's current state node so it no longer calls back into a killed
		// panel.
		if (editor.getModel().getNode().getChildNamed(InventoryLight_.state) != null) {
			editor.getModel().getNode().getChildNamed(InventoryLight_.state).removeNodeListener(this);
		}
		startInventory.kill();
		startAllInventory.kill();
		closeInventory.kill();
		approveInventory.kill();
		startInventory = null;
		startAllInventory = null;
		closeInventory = null;
		approveInventory = null;
	}

	@Override
	public void requestFocusInWindowNow() {
		if (startInventory.isEnabled()) {
			startInventory.requestFocusInWindowNow();
		} else if (closeInventory.isEnabled()) {
			closeInventory.requestFocusInWindowNow();
		} else if (startAllInventory.isEnabled()) {
			startAllInventory.requestFocusInWindowNow();
		} else if (approveInventory.isEnabled()) {
			approveInventory.requestFocusInWindowNow();
		}
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Sources are compared by identity against each button's inner editor to find which action
		// was pressed.
		if (source == startInventory.getElement().getEditor()) {
			// The editor stays disabled with the animation shown until remoteObjectLoaded hides it
			// and enables the editor again.
			editor.setEnabled(false);
			editor.showCommittingAnimation(Words.StartInventory);
			// commitThis runs on the calling thread before the background work starts, while
			// commit runs inside loadData.
			editor.getModel().getNode().commitThis(InventoryComplete.class);
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					editor.getModel().getNode().commit(InventoryComplete.class);
					InventoryComplete i = (InventoryComplete) editor.getModel().getNode().getValue(InventoryComplete.class);
					// The inventory is saved first with updateInventory, and the saved copy is
					// then passed to startInventory, so pending edits go to the server before the
					// start.
					i = ServiceManagerRegistry.getService(InventoryServiceManager.class).updateInventory(i).getValue();
					InventoryComplete inventory = ServiceManagerRegistry.getService(InventoryServiceManager.class)
							.startInventory(i).getValue();
					// Old values are cleared before the returned inventory is set with timestamp
					// 0, and updateNode then refreshes the node tree.
					editor.getModel().getNode().removeExistingValues();
					editor.getModel().getNode().setValue(inventory, 0L);
					editor.getModel().getNode().updateNode();
					// Returning null means no error node is handed back.
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					return ActionDetailsPanel.this;
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);
		} else if (startAllInventory.getElement().getEditor() == source) {
			editor.setEnabled(false);
			editor.showCommittingAnimation(Words.StartInventory);
			editor.getModel().getNode().commitThis(InventoryComplete.class);
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
				@Override
				public Node<?> loadData() throws Exception {
					editor.getModel().getNode().commit(InventoryComplete.class);
					InventoryComplete i = (InventoryComplete) editor.getModel().getNode().getValue(InventoryComplete.class);
					i = ServiceManagerRegistry.getService(InventoryServiceManager.class).updateInventory(i).getValue();
					// Same sequence as the plain start, but startFullInventory is called on the
					// saved inventory.
					i = ServiceManagerRegistry.getService(InventoryServiceManager.class).startFullInventory(i).getValue();
					editor.getModel().getNode().removeExistingValues();
					editor.getModel().getNode().setValue(i, 0L);
					editor.getModel().getNode().updateNode();
					// Each store child is refreshed separately after the whole node is updated, so
					// store rows pick up the values the server returned.
					Iterator<Node> it = editor.getModel().getNode().getChildNamed(InventoryComplete_.stores)
							.getFailSafeChildIterator();
					while (it.hasNext()) {
						Node node = it.next();
						node.updateNode();

					}
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					return ActionDetailsPanel.this;
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);
		} else if (source == closeInventory.getElement().getEditor()) {
			// Closing the count needs confirmation first; the popup text depends on the "partly"
			// flag.
			InnerPopupFactory.showDesicionPopup(Words.FinishCount, getPopupText(), source,
					new InnerPopUpListener2() {

						@Override
						public void popUpClosed(InnerPopUp2 source, Object... xargs) {
							// A null xargs ends the handler before the editor is disabled or any
							// call is made.
							if (xargs == null) {
								return;
							}
							editor.setEnabled(false);
							editor.showCommittingAnimation(Words.FinishInventoryCount);
							ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
								@Override
								public Node<?> loadData() throws Exception {
									InventoryComplete i = (InventoryComplete) editor.getModel().getNode()
											.getValue(InventoryComplete.class);
									// A ClientServerCallException is not thrown on. It is returned
									// as a ViewNode named "Error" that carries the exception, and
									// the node is left as it was.
									try {
										i = ServiceManagerRegistry.getService(InventoryServiceManager.class)
												.updateInventory(i).getValue();
										InventoryLight inventory = ServiceManagerRegistry.getService(InventoryServiceManager.class)
												.closeFullInventory(i).getValue();
										editor.getModel().getNode().removeExistingValues();
										editor.getModel().getNode().setValue(inventory, 0L);
										editor.getModel().getNode().updateNode();
										return null;
									} catch (ClientServerCallException e) {
										ViewNode<ClientServerCallException> r = new ViewNode<ClientServerCallException>("Error");
										r.setValue(e, 0L);
										return r;
									}
								}

								@Override
								public RemoteLoader getInvoker() {
									return ActionDetailsPanel.this;
								}

								@Override
								public long getID() {
									return 0;
								}
							};
							ThreadSafeLoader.run(run);
						}

					}, 350, -1);
		} else if (source == approveInventory.getElement().getEditor()) {
			// Approval also asks for confirmation before anything is sent.
			InnerPopupFactory.showDesicionPopup(Words.ApproveInventory, Words.AreYouSureToApproveInventory, source,
					new InnerPopUpListener2() {

						@Override
						public void popUpClosed(InnerPopUp2 source, Object... xargs) {
							if (xargs == null) {
								return;
							}
							editor.setEnabled(false);
							editor.showCommittingAnimation(Words.ApproveInventory);
							ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
								@Override
								public Node<?> loadData() throws Exception {
									InventoryComplete i = (InventoryComplete) editor.getModel().getNode()
											.getValue(InventoryComplete.class);
									// Approval is an ordinary update with the state set to
									// APPROVED on the client copy. No separate approve call is
									// made.
									i.setState(InventoryStateE.APPROVED);
									try {
										i = ServiceManagerRegistry.getService(InventoryServiceManager.class)
												.updateInventory(i).getValue();
										editor.getModel().getNode().removeExistingValues();
										editor.getModel().getNode().setValue(i, 0L);
										editor.getModel().getNode().updateNode();
										return null;
									} catch (ClientSaveOnServerException e) {
										ViewNode<ClientServerCallException> r = new ViewNode<ClientServerCallException>("Error");
										r.setValue(e, 0L);
										return r;
									}
								}

								@Override
								public RemoteLoader getInvoker() {
									return ActionDetailsPanel.this;
								}

								@Override
								public long getID() {
									return 0;
								}
							};
							ThreadSafeLoader.run(run);
						}

					}, 350, -1);
		}
	}

	@SuppressWarnings("unchecked")
	private String getPopupText() {
		// The unchecked cast is needed because getChildNamed is typed by the caller. A missing
		// child, a null value or false all give the normal text.
		Node<Boolean> i = editor.getModel().getNode().getChildNamed("partly");
		if (i != null && i.getValue() != null && i.getValue().booleanValue()) {
			return Words.StyledFinishInventoryCountPartly;
		}
		return Words.StyledFinishInventoryCount;
	}

	/**
	 * Stacks the four button rows vertically at full width, with verticalBorder between and around
	 * them.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Total height is five borders plus the four preferred heights. For example, with
			// border 5 and rows of 30 each, it is 5+30+5+30+5+30+5+30+5 = 145. The preferred width
			// of 0 leaves the width to the parent.
			int h = verticalBorder;
			h += startInventory.getPreferredSize().getHeight();
			h += verticalBorder;
			h += startAllInventory.getPreferredSize().getHeight();
			h += verticalBorder;
			h += closeInventory.getPreferredSize().getHeight();
			h += verticalBorder;
			h += approveInventory.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			startInventory.setLocation(horizontalBorder, verticalBorder);
			startInventory.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) startInventory.getPreferredSize().getHeight());
			// Each row after the first starts one border below the bottom of the row above, so
			// rows cannot overlap.
			startAllInventory.setLocation(horizontalBorder, startInventory.getY() + startInventory.getHeight()
					+ verticalBorder);
			// The height of this row is taken from its own preferred height.
			startAllInventory.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) startAllInventory.getPreferredSize().getHeight());
			closeInventory.setLocation(horizontalBorder, startAllInventory.getY() + startAllInventory.getHeight()
					+ verticalBorder);
			closeInventory.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) closeInventory.getPreferredSize().getHeight());
			approveInventory.setLocation(horizontalBorder, closeInventory.getY() + closeInventory.getHeight()
					+ verticalBorder);
			approveInventory.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) approveInventory.getPreferredSize().getHeight());
		}
	}

	/**
	 * Fired for the state node registered in setNode, so state changes re-filter the buttons.
	 */
	public void valueChanged(Node<?> node) {
		ensureInventoryState(node);
	}

	public void childAdded(Node<?> source, Node<?> child) {
	}

	public void childRemoved(Node<?> source, Node<?> child) {
	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The store table is reset first, then the committing animation is hidden and the editor
		// is enabled again.
		stores.resetTable();
		editor.hideCommittingAnimation();
		editor.setEnabled(true);

	}

	public boolean isSwingOnly() {
		return true;
	}

}
