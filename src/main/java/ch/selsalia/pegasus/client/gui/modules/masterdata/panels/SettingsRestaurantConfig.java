/*
 * A settings panel that edits the restaurant delivery settings with a feature checkbox, a stowing
 * list template search field, a default order time field, a mail-after-creation checkbox and a
 * mail receipt table, all in a scrollable viewport. insertElements builds the widgets and sets
 * isInserted. loadData fetches the cached settings node on a ThreadSafeLoader and fills in a new
 * settings object and an 18:00 default time when they are missing. remoteObjectLoaded then binds
 * each widget to the matching child node and enables the panel. saveIt commits the edited node,
 * sends its value to the settings service and puts the returned object back into the same node.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.MailTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SettingsRestaurantConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	private ScrollableBackground scrollPane;

	/**
	 * Set by setNode even when the widgets do not exist yet; getNode and saveIt read this
	 * reference.
	 */
	private Node<RestaurantDeliverySettingsComplete> node;

	private TitledItem<CheckBox> useRestaurantFeature;

	private TitledItem<SearchTextField2> stowingListTemplate;

	private TitledItem<TextField> defaultOrderTime;

	private TitledItem<CheckBox> sendMailAfterCreation;

	private MailTable notificationMails;

	public SettingsRestaurantConfig(AbstractDataInsertModule parent) {
		super(parent);
		// Layout2 makes the scroll pane fill this panel, and the inner Layout stacks the fields
		// inside the scroll pane's viewport.
		setLayout(new SettingsRestaurantConfig.Layout2());
	}

	@Override
	public void insertElements() {
		scrollPane = new ScrollableBackground(false);
		// Re-applies the panel's current enabled state so the fields that depend on a checkbox
		// follow its new value right away.
		ButtonListener reapplyEnabled = new ButtonListener() {
			@Override
			public void buttonPressed(Button source, int x, int y) {
				setEnabled(isEnabled());
			}
		};
		useRestaurantFeature = new TitledItem<CheckBox>(new CheckBox(), Words.ActivateRestaurantFeature, TitledItem.TitledItemOrientation.EAST);
		useRestaurantFeature.getElement().addButtonListener(reapplyEnabled);
		stowingListTemplate = new TitledItem<SearchTextField2>(SearchTextField2Factory.getStowingTemplateSearchField(true, null), Words.StowingListTemplate,
				TitledItem.TitledItemOrientation.NORTH);
		defaultOrderTime = new TitledItem<TextField>(new TextField(null, TextFieldType.DAYTIME), Words.DefaultOrderTime, TitledItem.TitledItemOrientation.NORTH);
		sendMailAfterCreation = new TitledItem<CheckBox>(new CheckBox(), Words.SendMailAfterOrderCreation, TitledItem.TitledItemOrientation.EAST);
		// Toggling this checkbox enables or disables the mail table through setEnabled.
		sendMailAfterCreation.getElement().addButtonListener(reapplyEnabled);
		notificationMails = new MailTable();
		scrollPane.getViewPort().setLayout(new SettingsRestaurantConfig.Layout());
		scrollPane.getViewPort().add(useRestaurantFeature);
		scrollPane.getViewPort().add(stowingListTemplate);
		scrollPane.getViewPort().add(defaultOrderTime);
		scrollPane.getViewPort().add(sendMailAfterCreation);
		scrollPane.getViewPort().add(notificationMails);
		add(scrollPane);
		// Most methods and both layouts check this flag first, because every widget field stays
		// null until the lines above have run.
		isInserted = true;
	}

	@Override
	public String getInsertName() {
		return "Restaurant Settings";
	}

	@Override
	public Node getNode() {
		return node;
	}

	@Override
	public void kill() {
		// Repeated calls return early, so the widgets are not killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Widgets are killed only if insertElements created them, but the references are cleared
		// in either case.
		if (isInserted) {
			useRestaurantFeature.kill();
			stowingListTemplate.kill();
			defaultOrderTime.kill();
			sendMailAfterCreation.kill();
			notificationMails.kill();
		}
		stowingListTemplate = null;
		useRestaurantFeature = null;
		defaultOrderTime = null;
		sendMailAfterCreation = null;
		notificationMails = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (isInserted) {
			// Example: with isEnabled true, the feature checked and the mail box unchecked, both
			// checkboxes, the template and the time are enabled and the mail table is disabled.
			// With isEnabled false, checked and checked2 are both false, so every widget is
			// disabled whatever the boxes show.
			boolean checked = useRestaurantFeature.getElement().isChecked() && isEnabled;
			useRestaurantFeature.setEnabled(isEnabled);
			stowingListTemplate.setEnabled(isEnabled && checked);
			defaultOrderTime.setEnabled(isEnabled && checked);
			boolean checked2 = sendMailAfterCreation.getElement().isChecked() && isEnabled;
			sendMailAfterCreation.setEnabled(isEnabled);
			notificationMails.setEnabled(checked2);
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		// Before insertion this returns null rather than an empty list.
		if (isInserted) {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, useRestaurantFeature);
			CheckedListAdder.addToList(focusList, stowingListTemplate);
			CheckedListAdder.addToList(focusList, defaultOrderTime);
			CheckedListAdder.addToList(focusList, sendMailAfterCreation);
			CheckedListAdder.addToList(focusList, notificationMails);
			return focusList;
		}
		return null;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		if (isInserted) {
			useRestaurantFeature.requestFocusInWindowNow();
		}
	}

	@Override
	public void saveIt() {
		super.saveIt();
		// getInvoker names this panel as the RemoteLoader for the run, and getID is fixed at 0 as
		// in loadData.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Commits the node's pending changes before its value is read and sent to the
				// service.
				node.commitThis(RestaurantDeliverySettingsComplete.class);
				RestaurantDeliverySettingsComplete s = node.getValue(RestaurantDeliverySettingsComplete.class);
				s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateRestaurantSettings(s).getValue();
				// The object the service returns replaces the node's old values, and updateNode
				// refreshes the node so the widgets keep working on the same node after a save.
				node.removeExistingValues();
				node.setValue(s, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsRestaurantConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				changeLoadingState("Load 1/1 Modules");
				Node<RestaurantDeliverySettingsComplete> restaurantSettings = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getRestaurantSettingsCached();
				// An empty cache yields a new settings object with a fresh client id from
				// ADTO.getNextId, so the form always has a value to bind to.
				if (restaurantSettings.getValue() == null) {
					RestaurantDeliverySettingsComplete settingsComplete = new RestaurantDeliverySettingsComplete();
					settingsComplete.setClientOId(ADTO.getNextId());
					restaurantSettings.setValue(settingsComplete, 0L);
				}
				// Applies to new and loaded settings alike: any object without a default order
				// time gets 18:00:00.
				if (restaurantSettings.getValue().getDefaultOrderTime() == null) {
					restaurantSettings.getValue().setDefaultOrderTime(DateUtil.getSQLTime(18, 0, 0));
				}
				return restaurantSettings;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsRestaurantConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// The cast is unchecked and relies on both loaders in this class returning a
		// RestaurantDeliverySettingsComplete node.
		this.setNode((Node<RestaurantDeliverySettingsComplete>) node);
	}

	private void setNode(Node<RestaurantDeliverySettingsComplete> node) {
		this.node = node;
		// Before insertElements has run, only the reference is stored and no widget is bound.
		if (!isInserted) {
			return;
		}
		node.updateNode();
		useRestaurantFeature.getElement().setNode(node.getChildNamed(RestaurantDeliverySettingsComplete_.useRestaurantDelivery));
		stowingListTemplate.getElement().setNode(node.getChildNamed(RestaurantDeliverySettingsComplete_.defaultStowingList));
		defaultOrderTime.getElement().setNode(node.getChildNamed(RestaurantDeliverySettingsComplete_.defaultOrderTime));
		sendMailAfterCreation.getElement().setNode(node.getChildNamed(RestaurantDeliverySettingsComplete_.sendMailAfterCreation));
		notificationMails.getModel().setNode(node.getChildNamed(RestaurantDeliverySettingsComplete_.mailReceipts));
		// Re-applies the enabled state so the dependent fields match the checkbox values that were
		// just loaded.
		setEnabled(true);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {

	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Reports the height of all stacked fields, the 400 px mail table and the borders
			// used by layoutContainer.
			int border = 10;
			// Example with preferred heights of 20, 40, 30 and 20: h = 10 + (10+20+10) + (40+10) +
			// (30+10) + (20+10) + (400+10) = 580. That matches layoutContainer, whose table ends
			// at y 570, plus a 10 px bottom margin. Before insertion the height is 10.
			int h = border;
			if (isInserted) {
				h += border + useRestaurantFeature.getPreferredSize().getHeight() + border;
				h += stowingListTemplate.getPreferredSize().getHeight() + border;
				h += defaultOrderTime.getPreferredSize().getHeight() + border;
				h += sendMailAfterCreation.getPreferredSize().getHeight() + border;
				h += 400 + border;
			}
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth() - 40;
			int border = 10;

			w = w / 2;

			if (isInserted) {
				// Fields are stacked 10 px apart, starting at y 20. The template has a fixed width
				// of 200, the table is fixed at 300 by 400, and the other fields keep their
				// preferred sizes.
				useRestaurantFeature.setLocation(border, border * 2);
				useRestaurantFeature.setSize(useRestaurantFeature.getPreferredSize());
				stowingListTemplate.setLocation(border, useRestaurantFeature.getY() + useRestaurantFeature.getHeight() + border);
				stowingListTemplate.setSize(200, (int) stowingListTemplate.getPreferredSize().getHeight());
				defaultOrderTime.setLocation(border, stowingListTemplate.getY() + stowingListTemplate.getHeight() + border);
				defaultOrderTime.setSize(defaultOrderTime.getPreferredSize());
				sendMailAfterCreation.setLocation(border, defaultOrderTime.getY() + defaultOrderTime.getHeight() + border);
				sendMailAfterCreation.setSize(sendMailAfterCreation.getPreferredSize());
				notificationMails.setLocation(border, sendMailAfterCreation.getY() + sendMailAfterCreation.getHeight() + border);
				notificationMails.setSize(300, 400);
			}
		}
	}

	private class Layout2 extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The outer panel asks for no size of its own; its parent decides the size and the
			// scroll pane fills it.
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(Container parent) {
			// layoutAnimation runs even before insertion. The scroll pane then fills the parent
			// with a 1 px margin on each side.
			layoutAnimation(parent);
			if (isInserted) {
				scrollPane.setLocation(1, 1);
				scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// No checks are added, so this always returns an empty list.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

		return validationObjects;
	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {

	}

}
