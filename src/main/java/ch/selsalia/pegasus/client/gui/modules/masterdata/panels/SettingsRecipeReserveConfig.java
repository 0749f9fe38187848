/*
 * Loads the recipe reserve settings from the system settings service, binds their variants,
 * reminder flag and notification addresses to a table, a check box and a text field, and saves
 * them back. loadData fetches in the background, and the resulting node arrives in
 * remoteObjectLoaded, which binds it through setNode. saveIt commits the widgets' edits to that
 * node, then sets up or stops the recipe reserve timer service depending on the reminder flag,
 * before storing the settings. Every widget step is guarded by isInserted, so insertElements must
 * run before binding, focus and layout have any effect.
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
import ch.selsalia.pegasus.client.gui.utils.tables.RecipeReserveSettingsTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.reserve.RecipeReserveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.reserve.RecipeReserveSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SettingsRecipeReserveConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	private ScrollableBackground scrollPane;

	/**
	 * Settings node shared by setNode and saveIt; it stays null until the first load result is
	 * bound.
	 */
	private Node<RecipeReserveSettingsComplete> node;

	private TitledItem<CheckBox> sendReminder;

	private TitledItem<TextField> notificationAddresses;

	private RecipeReserveSettingsTable table;

	/**
	 * Only the outer layout is set here; the widgets are created later in insertElements.
	 */
	public SettingsRecipeReserveConfig(final AbstractDataInsertModule parent) {
		super(parent);
		setLayout(new Layout2());
	}

	@Override
	public void insertElements() {
		scrollPane = new ScrollableBackground(false);
		table = new RecipeReserveSettingsTable();
		scrollPane.getViewPort().setLayout(new Layout());

		sendReminder = new TitledItem<CheckBox>(new CheckBox(), Words.SendReminderToAddNewConfigs, TitledItem.TitledItemOrientation.EAST);
		notificationAddresses = new TitledItem<TextField>(new TextField(), Words.NotificationAddresses, TitledItem.TitledItemOrientation.NORTH);

		add(scrollPane);
		scrollPane.getViewPort().add(table);
		scrollPane.getViewPort().add(sendReminder);
		scrollPane.getViewPort().add(notificationAddresses);
		// Enables the guard checked by kill, the focus methods, setNode and both layouts.
		isInserted = true;
	}

	@Override
	public String getInsertName() {
		return Words.Settings;
	}

	@Override
	public Node getNode() {
		return this.node;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		// Widgets are killed only if they were created. Nulling table afterwards makes later
		// setEnabled calls skip them through its null check.
		if (isInserted) {
			table.kill();
			sendReminder.kill();
			notificationAddresses.kill();
		}
		table = null;
		sendReminder = null;
		notificationAddresses = null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Before insertElements or after kill, only the panel's own enabled state changes.
		if (table != null) {
			table.setEnabled(isEnabled);
			sendReminder.setEnabled(isEnabled);
			notificationAddresses.setEnabled(isEnabled);
		}
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Always returns an empty list, so no field here holds back a save.
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public List<Component> getFocusComponents() {
		if (isInserted) {
			// Focus order is check box, address field, then table.
			final List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, sendReminder);
			CheckedListAdder.addToList(focusList, notificationAddresses);
			CheckedListAdder.addToList(focusList, table);
			return focusList;
		} else {
			return null;
		}
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		if (isInserted) {
			table.requestFocusInWindowNow();
		}
	}

	@Override
	public void saveIt() {
		super.saveIt();
		// Runs the save through ThreadSafeLoader, with this panel as invoker and ID 0.
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Commits first so the edits made in the widgets reach the value read on the next
				// line.
				node.commitThis(RecipeReserveSettingsComplete.class);
				RecipeReserveSettingsComplete s = node.getValue(RecipeReserveSettingsComplete.class);
				// Boolean.TRUE.equals treats a null flag as false, so an unset reminder takes the
				// stop branch.
				if (Boolean.TRUE.equals(s.getSendReminder())) {
					// Every save with the reminder on replaces the timer settings with a freshly
					// built daily one.
					s.setTimerServiceSettings(createDailyTimerService());

					// The timer settings are stored first. The returned object replaces the local
					// one, so the settings saved next carry the stored version.
					final TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).setTimerServiceData(s
							.getTimerServiceSettings()).getValue();
					s.setTimerServiceSettings(ts);

					s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateRecipeReserveSettings(s).getValue();
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CHECK_RECIPE_RESERVE, s
							.getSendReminder(), ts, -1);
				} else {
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.CHECK_RECIPE_RESERVE);
					s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateRecipeReserveSettings(s).getValue();
				}
				// The settings returned by the service replace the node's values in place, so the
				// widgets bound to it show the saved state. The method returns null because the
				// node was already updated.
				node.removeExistingValues();
				node.setValue(s, 0);
				node.updateNode();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsRecipeReserveConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	private TimerServiceSettingsComplete createDailyTimerService() {
		// Builds new daily timer settings and assigns the config a client id from ADTO.getNextId
		// before it is sent.
		final TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
		s.setTimerServiceConfig(new DailyTimeComplete(0, 30));
		s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return s;
	}

	@Override
	public void loadData() {
		super.loadData();
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Reports progress while the settings are fetched.
				changeLoadingState("Load 1/1 Modules");
				final RecipeReserveSettingsComplete value = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getRecipeReserveSettings().getValue();
				// Wraps the returned settings DTO in a node, which remoteObjectLoaded then
				// receives.
				return INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsRecipeReserveConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		super.remoteObjectLoaded(node);
		// Only results that arrive while loading are bound; results from other states are left to
		// the superclass.
		if (currentState == LoadingState.LOAD) {
			setNode((Node<RecipeReserveSettingsComplete>) node);
		}
	}

	private void setNode(final Node<RecipeReserveSettingsComplete> node) {
		this.node = node;
		// The node is kept even before insertion, but the widgets are bound only once they exist.
		if (!isInserted) {
			return;
		}
		// Each widget is bound to its own named child of the settings node, so edits go into that
		// node.
		table.getModel().setNode(node.getChildNamed(RecipeReserveSettingsComplete_.variants));
		sendReminder.getElement().setNode(node.getChildNamed(RecipeReserveSettingsComplete_.sendReminder));
		notificationAddresses.getElement().setNode(node.getChildNamed(RecipeReserveSettingsComplete_.notificationAddresses));
		// Widgets are enabled only once data has been bound to them.
		setEnabled(true);
	}

	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
	}

	private class Layout2 extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Reports no preferred size, so the panel takes whatever space its parent gives it.
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(final Container parent) {
			layoutAnimation(parent);
			if (isInserted) {
				// Leaves a 1-pixel margin on every side; for example, a 500×400 panel gives a
				// 498×398 scroll pane at (1,1).
				scrollPane.setLocation(1, 1);
				scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height is the border plus each widget's height and a border after it.
			// For example, heights 20, 40 and 200 give 10+30+50+210 = 300.
			final int border = 10;
			int h = border;
			if (isInserted) {
				h += sendReminder.getPreferredSize().getHeight() + border;
				h += notificationAddresses.getPreferredSize().getHeight() + border;
				h += table.getPreferredSize().getHeight() + border;
			}
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			final int w = parent.getWidth() - 40;
			// Starts from the viewport height minus 40, then takes off one more border inside the
			// guard.
			int h = parent.getHeight() - 40;
			final int border = 10;

			if (isInserted) {
				h -= border;
				sendReminder.setLocation(border, border);
				sendReminder.setSize(sendReminder.getPreferredSize());

				notificationAddresses.setLocation(border, sendReminder.getY() + sendReminder.getHeight() + border);
				// The address field is fixed at 300 pixels wide and uses its preferred height.
				notificationAddresses.setSize(300, (int) notificationAddresses.getPreferredSize().getHeight());

				table.setLocation(border, notificationAddresses.getY() + notificationAddresses.getHeight() + border);
				// The table fills the rest of the width and height. For example, a viewport 600
				// high gives h = 550; with the table at y = 120, its height is 550 − 130 = 420.
				table.setSize(parent.getWidth() - 2 * border, h - (table.getY() + border));

			}
		}
	}
}
