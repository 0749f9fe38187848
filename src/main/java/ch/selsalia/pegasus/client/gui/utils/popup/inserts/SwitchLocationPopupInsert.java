/*
 * Lets the current user switch to another eligible location. The constructor starts a background
 * load of the eligible locations, and remoteObjectLoaded turns the result into a combo box
 * preselected with the current location. On OK, enterPressed runs a second background call that
 * switches the location, reloads the user and saves a "location" filter-chain configuration. It
 * then closes the popup and shows a screen the user may still open, or restores the popup if the
 * switch fails. While a load runs, the inner Layout sizes the loading animation instead of the
 * combo box.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.nullscreen.EmptySpace;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class SwitchLocationPopupInsert extends LoadablePopupInsert implements RemoteLoader {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the location list has arrived in remoteObjectLoaded, so every method that touches
	 * it checks for null first.
	 */
	TitledItem<ComboBox> location;

	private boolean isSwitched = false;

	UserComplete user;

	MainFrame mainFrame;

	public SwitchLocationPopupInsert(final UserComplete currentUser, final MainFrame mainFrame) {
		this.user = currentUser;
		this.mainFrame = mainFrame;
		setLayout(new Layout());
		// The animation stays up until remoteObjectLoaded calls hideAnimation, and while it exists
		// the Layout sizes the insert to it.
		showAnimation(Words.LoadLocations);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The list is wrapped in a Node at index 0 so that remoteObjectLoaded, the invoker
				// returned below, can read it back with getValue.
				List<LocationComplete> t = ServiceManagerRegistry
						.getService(UserServiceManager.class).getEligibleLocations().getList();
				Node<List<LocationComplete>> n = new Node<List<LocationComplete>>();
				n.setValue(t, 0);
				return n;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SwitchLocationPopupInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void enterPressed(final PopupAction isOK) {
		// isSwitched makes a second OK press a no-op while a switch runs, so the switch call is
		// never issued twice at once; a failed switch clears it again.
		if (isOK == PopupAction.OK_FOREGROUND && !isSwitched) {
			// A switch starts only when ThreadSafeLoader reports both foreground and background
			// operations finished. Otherwise an error dialog asks the user to finish first, and
			// the popup stays open with isSwitched unchanged.
			if (ThreadSafeLoader.isOperationFinished() && ThreadSafeLoader.isBackgroundOperationFinished()) {
				isSwitched = true;
				// Both buttons are disabled and the combo box is hidden, so the selection cannot
				// change or be confirmed again while the call runs; restoreAfterFailedSwitch
				// undoes each of these steps.
				popup.enableOKButton(false);
				popup.enableCancelButton(false);
				showAnimation(Words.SwitchLocation);
				if (location != null) {
					location.setVisible(false);
				}
				revalidate();
				ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

					@Override
					public Node<?> loadData() throws Exception {
						try {
							// The steps run in order: switch on the server, fetch the user again,
							// and make that the current user. The filter configuration is then
							// built from the new current location's home base code and saved under
							// "location" for that user, server and customer. A null return tells
							// the invoker below that all steps succeeded.
							ServiceManagerRegistry.getService(UserServiceManager.class)
									.switchLocation((LocationComplete) location.getElement().getNode().getValue());
							UserComplete u = ServiceManagerRegistry
									.getService(UserServiceManager.class).getUser(SwitchLocationPopupInsert.this.user)
									.getValue();
							ServiceManagerRegistry.getService(UserServiceManager.class)
									.setCurrentUser(u);
							FilterChainConfiguration c = new FilterChainConfiguration();
							c.addProperty("location", ServiceManagerRegistry
									.getService(UserServiceManager.class).getCurrentLocation().getValue()
									.getHomeBase().getCode());
							FilterChainConfiguration.saveConfiguration("location",
									ServiceManagerRegistry
											.getService(UserServiceManager.class).getCurrentUser(),
									c,
									ServiceManagerRegistry
											.getService(DefaultServiceManager.class).getServerName(),
									ServiceManagerRegistry
											.getService(DefaultServiceManager.class).getCustomerCode());
							return null;
						} catch (ClientServerCallException e) {
							ViewNode<ClientServerCallException> r = new ViewNode<ClientServerCallException>("Error");
							r.setValue(e, 0);
							return r;
						}
					}

					@Override
					public RemoteLoader getInvoker() {
						// A separate loader receives the result here rather than this insert,
						// whose remoteObjectLoaded would cast the node's value to a location list.
						return new RemoteLoader() {

							@Override
							public void remoteObjectLoaded(final Node<?> node) {
								// An "Error" node means the switch call failed; the popup is made
								// usable again instead of reporting success.
								if (node != null) {
									restoreAfterFailedSwitch();
									return;
								}
								SwitchLocationPopupInsert.this.popup.hidePopUp();
								InnerPopupFactory.showMessageDialog(Words.LocationSwitchSuccessfully, mainFrame);
								// A definition name containing "ch.selsalia" is treated as a
								// screen class name and mapped to its invoker name, so it can be
								// compared with module invoking names below.
								String defName = mainFrame.getLatestDefName();
								String titleName = "";
								if (defName != null && defName.contains("ch.selsalia")) {
									defName = HUDToolkit.getInvokerNameForTopScreenClass(defName);
								}
								boolean hasAccess2CurrentScreen = false;
								// Every module is scanned, and the last module whose invoking name
								// matches defName supplies the title.
								for (ModuleAccessRightComplete r : ServiceManagerRegistry
										.getService(UserServiceManager.class).getCurrentUser().getModules()) {
									if (r.getModule().getInvokingName().equals(defName)) {
										hasAccess2CurrentScreen = true;
										titleName = r.getModule().getDisplayName();
									}
								}

								// no access to the current screen at the new location: switch to another module
								if (!hasAccess2CurrentScreen) {
									// The last module whose invoking name differs from defName is
									// taken. With no modules, defName keeps its value, and only a
									// null name falls back to EmptySpace.
									for (ModuleAccessRightComplete r : ServiceManagerRegistry
											.getService(UserServiceManager.class).getCurrentUser().getModules()) {
										if (!r.getModule().getInvokingName().equals(defName)) {
											defName = r.getModule().getInvokingName();
											titleName = r.getModule().getDisplayName();
										}
									}
									if (defName == null) {
										defName = EmptySpace.class.getName();
									}
								}

								Object screen = null;
								// The screen class for the invoker name is built with the current
								// screen passed along. It is shown only if one was created, while
								// updateVersion runs either way.
								screen = ScreenViewProvider.forName(HUDToolkit.getScreenClassForInvoker(defName),
										SwitchLocationPopupInsert.this.mainFrame, titleName,
										SwitchLocationPopupInsert.this.mainFrame.getCurrenScreen());
								if (screen != null) {
									mainFrame.showScreen((Screen) screen, defName);
								}
								mainFrame.updateVersion();
							}

							@Override
							public void errorOccurred(final ClientException exception) {
								exception.printStackTrace();
								restoreAfterFailedSwitch();
							}
						};
					}

					@Override
					public long getID() {
						return 0;
					}

				};
				ThreadSafeLoader.run(run);
				return;
			} else {
				InnerPopupFactory.showErrorDialog("<b>" + Words.UnableToSwitchLocation + "</b><br/>"
						+ Words.PleaseFinishAllFirst, this);
				return;
			}
		}
		super.enterPressed(isOK);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		if (this.location != null) {
			return this.location.getFocusComponents();
		}
		// Before the location list has loaded there is nothing to focus.
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// The switch itself happens in enterPressed, so no values are handed back to the popup.
		return null;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		if (this.location != null) {
			return this.location.getElement().isInnerComponent(c);
		} else {
			return false;
		}
	}

	/**
	 * Called from both failure paths, after an "Error" node or errorOccurred. It reverses each
	 * change enterPressed made before the call, including clearing isSwitched so OK works again,
	 * and then reports the failure.
	 */
	private void restoreAfterFailedSwitch() {
		hideAnimation();
		isSwitched = false;
		popup.enableOKButton(true);
		popup.enableCancelButton(true);
		if (location != null) {
			location.setVisible(true);
		}
		revalidate();
		InnerPopupFactory.showErrorDialog("<b>" + Words.UnableToSwitchLocation + "</b>", this);
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The animation takes precedence, so while loading or switching the popup sizes to it
			// even though the combo box exists.
			if (loadingAnimation != null) {
				return loadingAnimation.getPreferredSize();
			}
			if (location != null) {
				return location.getPreferredSize();
			}
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(final Container parent) {
			if (loadingAnimation != null) {
				// The animation is centred in the parent using its preferred width and height.
				loadingAnimation.setLocation((int) ((parent.getWidth() - loadingAnimation.getPreferredSize()
						.getWidth()) / 2.), ((int) (parent.getHeight() - loadingAnimation.getPreferredSize()
						.getHeight())) / 2);
				loadingAnimation.setSize(loadingAnimation.getPreferredSize());
			}
			if (location != null) {
				location.setLocation(10, 10);
				// The combo box is inset 10 px left and right: in a 300 px wide parent it sits at
				// x=10 and is 280 px wide, at its preferred height.
				location.setSize(parent.getWidth() - 10 * 2, (int) location.getPreferredSize().getHeight());
			}
		}
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		hideAnimation();
		// The node is the one built in the constructor's loadData, holding the eligible locations
		// at index 0.
		List<LocationComplete> l = (List) node.getValue();
		// The combo box's value node wraps the current location as a DTOProxyNode, and its choices
		// are nodes created from the loaded list. The TitledItem puts the title above the box.
		location = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
						.getValue()), INodeCreator.getDefaultImpl().createNodes(l,
						true), ConverterRegistry.getConverter(LocationConverter.class)), Words.CurrentLocation,
				TitledItem.TitledItemOrientation.NORTH);
		add(location);
		revalidate();
	}
}
