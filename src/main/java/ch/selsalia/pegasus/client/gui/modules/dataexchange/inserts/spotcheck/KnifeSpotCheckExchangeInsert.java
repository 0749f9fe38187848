/*
 * Builds the knife spot check settings screen. A config panel holds checkboxes and a
 * notification-address field bound to child nodes of the settings node, and a send panel holds one
 * button. loadData fetches the settings in a background task, creating new ones if the server
 * returns none, attaches a fresh daily timer and wraps the DTO in the settings node.
 * insertElements reads that node, so it needs the settings to be loaded first. The send and save
 * buttons disable the screen, show a loading animation, mark the module started and pass the work
 * to KnifeSpotCheckExchangeInsertClosure3 or KnifeSpotCheckExchangeInsertClosure2.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class KnifeSpotCheckExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<CheckBox> useSpotCheck;

	private TitledItem<CheckBox> autoGenerate;

	private TitledItem<CheckBox> runSpotCheckSameDay;

	private TitledItem<CheckBox> notification;

	private TitledItem<TextField> notificationAddresses;

	private BorderedInletPanel sendPanel;

	private BorderedInletPanel configPanel;

	TablePanelAddSaveButton sendButton;

	private TablePanelAddSaveButton saveButton;

	/**
	 * buttonPressed calls started() on this module when the send or save work begins.
	 */
	final DataExchangeModule module;

	/**
	 * Node wrapping rimtesc; every checkbox and the text field are bound to its children, so
	 * replacing it does not rebind widgets that were already created.
	 */
	protected Node<KnifeSpotCheckSettingsComplete> settings;

	/**
	 * Settings DTO loaded from the server, or newly created in loadData when the server has none.
	 */
	protected KnifeSpotCheckSettingsComplete rimtesc;

	public KnifeSpotCheckExchangeInsert(final DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		useSpotCheck = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(KnifeSpotCheckSettingsComplete_.useSpotCheck)),
				Words.EnableSpotCheck, TitledItem.TitledItemOrientation.EAST);
		// Only useSpotCheck gets this listener among the checkboxes, so toggling it reaches the
		// else branch of buttonPressed, which refreshes which dependent widgets are enabled.
		useSpotCheck.getElement().addButtonListener(this);
		autoGenerate = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(KnifeSpotCheckSettingsComplete_.autoGenerate)),
				Words.AutoGenerateSpotChecks, TitledItem.TitledItemOrientation.EAST);
		runSpotCheckSameDay = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(KnifeSpotCheckSettingsComplete_.runSpotCheckSameDay)),
				Words.RunSpotCheckSameDay, TitledItem.TitledItemOrientation.EAST);
		notification = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(KnifeSpotCheckSettingsComplete_.notification)),
				Words.Notification, TitledItem.TitledItemOrientation.EAST);
		notificationAddresses = new TitledItem<TextField>(new TextField(settings
				.getChildNamed(KnifeSpotCheckSettingsComplete_.notificationAddresses)),
				Words.NotificationAddresses, TitledItem.TitledItemOrientation.NORTH);
		sendPanel = new BorderedInletPanel(true);
		sendPanel.setTitleText(Words.ExchangeHistory);
		sendPanel.setHasBackground(true);
		sendButton = new TablePanelAddSaveButton();
		sendButton.setText(Words.Send);
		sendButton.addButtonListener(this);
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);
		// The outer layout places the two panels, and each panel's own layout places its children.
		setLayout(new Layout());
		sendPanel.setLayout(new SendLayout());
		configPanel.setLayout(new ConfigLayout());

		configPanel.add(useSpotCheck);
		configPanel.add(autoGenerate);
		configPanel.add(runSpotCheckSameDay);
		configPanel.add(notification);
		configPanel.add(notificationAddresses);
		configPanel.add(saveButton);
		sendPanel.add(sendButton);

		add(configPanel);
		add(sendPanel);
	}

	/**
	 * A new animation is created only when none exists, so its state text is set only at creation.
	 * Adding it at index 0 puts it first in Swing's z-order, drawn above the panels. hideAnimation
	 * clears the field, so the next call builds a new animation.
	 */
	private void ensureAnimation(final String type) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(type);
			add(animation, 0);
		}
		animation.start();
		animation.fadeIn();
		revalidate();
	}

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// A load failure is passed on to the loader; defaults are used below only when
				// the server has no settings.
				rimtesc = ServiceManagerRegistry
						.getService(KnifeTrackingServiceManager.class).getSpotCheckSettings().getValue();
				// When the server returns no settings, a new DTO with a fresh client id from
				// ADTO.getNextId is used instead.
				if (rimtesc == null) {
					KnifeSpotCheckSettingsComplete newSettings = new KnifeSpotCheckSettingsComplete();
					newSettings.setClientOId(ADTO.getNextId());
					rimtesc = newSettings;
				}
				// The timer settings are always replaced with a new daily timer, including when
				// the server returned settings that already had one.
				rimtesc.setTimerServiceSettings(createDailyTimerService());
				settings = INodeCreator.getDefaultImpl().getNode4DTO(
						rimtesc, false, false);
				ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getSettings();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The insert itself is the loader that receives this task's result.
				return KnifeSpotCheckExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Each call builds a separate timer settings object, and its config gets its own client id
	 * from ADTO.getNextId.
	 */
	final TimerServiceSettingsComplete createDailyTimerService() {
		TimerServiceSettingsComplete result = new TimerServiceSettingsComplete();
		result.setTimerServiceConfig(new DailyTimeComplete(22, 10));
		result.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return result;
	}

	/**
	 * After fading out, the field is cleared so the layout no longer positions the animation and
	 * ensureAnimation creates a new one.
	 */
	final void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		revalidate();
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The widgets exist only after insertElements, so they are skipped before that. Example:
		// setEnabled(true) with useSpotCheck unchecked enables only useSpotCheck and the save
		// button; send and the four dependent fields stay disabled.
		if (isInserted) {
			useSpotCheck.setEnabled(isEnabled);
			boolean sendEnabled = isEnabled && useSpotCheck.getElement().isChecked();
			sendButton.setEnabled(sendEnabled);
			autoGenerate.setEnabled(sendEnabled);
			runSpotCheckSameDay.setEnabled(sendEnabled);
			notification.setEnabled(sendEnabled);
			notificationAddresses.setEnabled(sendEnabled);
			saveButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// Killing twice returns early on the second call.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Child widgets are killed only if they were created, but the fields are cleared in every
		// case.
		if (isInserted) {
			sendPanel.kill();
			configPanel.kill();
			autoGenerate.kill();
			runSpotCheckSameDay.kill();
			notification.kill();
			notificationAddresses.kill();
			saveButton.kill();
			useSpotCheck.kill();
		}
		sendPanel = null;
		configPanel = null;
		sendButton = null;
		autoGenerate = null;
		runSpotCheckSameDay = null;
		notification = null;
		notificationAddresses = null;
		saveButton = null;
		useSpotCheck = null;
	}

	@Override
	public Node getNode() {
		return null;
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public String getInsertName() {
		return Words.RetailInmotion;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			// Example with a parent 800 wide and 600 high: the config panel sits at (10,10) with
			// size 385 by 580, and the send panel sits at x = 10 + 385 + 10 = 405 with the same
			// size, leaving a 10 pixel right border.
			int border = 10;
			// The animation is centred at its preferred size over the panels.
			if (animation != null) {
				animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			}
			if (isInserted) {
				configPanel.setLocation(border, border);
				configPanel.setSize((parent.getWidth() - (3 * border)) / 2, parent.getHeight() - (2 * border));
				sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
				sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - (2 * border));
			}
		}
	}

	@Override
	public void buttonPressed(final Button source, final int mousex, final int mousey) {
		// The screen is disabled before the task starts, so neither button can be pressed again
		// until the task's loader re-enables it.
		if (source == sendButton || source == saveButton) {
			setEnabled(false);
			if (source == sendButton) {
				ensureAnimation("Generate Spot Check");
				processFiles();
			} else if (source == saveButton) {
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
			module.started();
		} else {
			// Any other source, here the useSpotCheck checkbox, re-applies the current enabled
			// state so that the dependent widgets follow the checkbox.
			setEnabled(isEnabled());
		}
	}

	private void saveConfig() {
		ThreadSafeExecutable run = new KnifeSpotCheckExchangeInsertClosure2(this);
		ThreadSafeLoader.run(run);
	}

	private void processFiles() {
		ThreadSafeExecutable run = new KnifeSpotCheckExchangeInsertClosure3(this, this);
		ThreadSafeLoader.run(run);
	}

	private class SendLayout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			sendPanel.layoutTitle(parent);
			int border = 10;
			// Centred horizontally, with the button's bottom edge 10 pixels above the panel's
			// bottom.
			sendButton.setLocation((int) (parent.getWidth() - sendButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (sendButton.getPreferredSize().getHeight() + border)));
			sendButton.setSize(sendButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}
	}

	private class ConfigLayout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			configPanel.layoutTitle(parent);
			int border = 10;

			// The checkboxes are stacked directly under the panel title, each placed at the
			// previous one's bottom edge.
			useSpotCheck.setLocation(border, border + configPanel.getTitleHeight());
			useSpotCheck.setSize(useSpotCheck.getPreferredSize());

			autoGenerate.setLocation(border, useSpotCheck.getY() + useSpotCheck.getHeight());
			autoGenerate.setSize(autoGenerate.getPreferredSize());

			runSpotCheckSameDay.setLocation(border, autoGenerate.getY() + autoGenerate.getHeight());
			runSpotCheckSameDay.setSize(runSpotCheckSameDay.getPreferredSize());

			notification.setLocation(border, runSpotCheckSameDay.getY() + runSpotCheckSameDay.getHeight());
			notification.setSize(notification.getPreferredSize());

			// The address field gets an extra 10 pixel gap above it and a fixed width of 300, with
			// its preferred height.
			notificationAddresses.setLocation(border, notification.getY() + notification.getHeight() + border);
			notificationAddresses.setSize(300, (int) notificationAddresses.getPreferredSize().getHeight());

			// The save button is centred horizontally, 10 pixels above the panel's bottom.
			saveButton.setLocation((int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
			saveButton.setSize(saveButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}
	}

}
