/*
 * Edits one internal consumption calculation settings record through an Active checkbox and a save
 * button, and keeps the server's daily timer in step with that flag. loadData fetches the record,
 * or creates one, and wraps it in the settings node that insertElements binds the checkbox to, so
 * the load must finish before insertion. Save disables the controls, shows the animation and calls
 * module.started before a loader job commits and stores the data; its callback reverses all three
 * on either outcome. The nested layouts size the config panel against the insert and pin the save
 * button to the panel's bottom.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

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
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.InternalConsumptionCalculationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.InternalConsumptionCalculationSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Internal consumption calculation settings: whether the calculation runs. Saving stores the
 * settings and starts or stops the daily INTERNAL_CONSUMPTION_CALCULATION timer to match the flag.
 */
public class InternalConsumptionCalculationExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private BorderedInletPanel configPanel;
	/**
	 * Bound to the active child of settings; null before insertElements and again after kill.
	 */
	private TitledItem<CheckBox> active;
	private TablePanelAddSaveButton saveButton;

	/**
	 * Receives started() when a save begins and ended() from both save callbacks.
	 */
	final DataExchangeModule module;
	/**
	 * Node view of iccsc, set by the load job; the checkbox, the save job and getNode read it, and
	 * it is null until the load runs.
	 */
	protected Node<InternalConsumptionCalculationSettingsComplete> settings;
	protected InternalConsumptionCalculationSettingsComplete iccsc;

	public InternalConsumptionCalculationExchangeInsert(final DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		// Needs settings from loadData, or getChildNamed is called on null.
		active = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(InternalConsumptionCalculationSettingsComplete_.active)), Words.Active, TitledItem.TitledItemOrientation.EAST);
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);
		setLayout(new Layout());
		configPanel.setLayout(new ConfigLayout());
		configPanel.add(active);
		configPanel.add(saveButton);
		add(configPanel);
	}

	/**
	 * The text is applied only when a new animation is created; if one already exists it is just
	 * restarted and faded in. Index 0 puts it on top of the config panel in Swing's paint order.
	 */
	private void ensureAnimation(final String text) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(text);
			add(animation, 0);
		}
		animation.start();
		animation.fadeIn();
		revalidate();
	}

	/**
	 * Clearing the field makes the next ensureAnimation create a new animation; a second call only
	 * revalidates.
	 */
	final void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		revalidate();
	}

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				iccsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getInternalConsumptionCalculationSettings()
						.getValue();
				// With no record on the server, a new DTO with the next client id is edited
				// instead, and the first save stores it.
				if (iccsc == null) {
					iccsc = new InternalConsumptionCalculationSettingsComplete();
					iccsc.setClientOId(ADTO.getNextId());
				}
				// Kept in the field; the job itself returns null.
				settings = INodeCreator.getDefaultImpl().getNode4DTO(iccsc, false, false);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The insert handles the outcome of this load itself.
				return InternalConsumptionCalculationExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		});
	}

	/**
	 * The daily run at 02:00, with new client ids for the settings and their time config.
	 */
	final TimerServiceSettingsComplete createDailyTimerService() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DailyTimeComplete(2, 0));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == saveButton) {
			// Disabling the save button first blocks another save until a callback turns it back
			// on.
			setEnabled(false);
			ensureAnimation(Words.SaveData);
			module.started();
			ThreadSafeLoader.run(new ThreadSafeExecutable() {

				@Override
				public Node<?> loadData() throws Exception {
					// Writes the checkbox edit from the node into the DTO that getValue then
					// returns.
					settings.commit(InternalConsumptionCalculationSettingsComplete.class);
					InternalConsumptionCalculationSettingsComplete value = settings.getValue();
					SystemSettingsServiceManager sm = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
					// A null flag counts as false here, so the timer is stopped.
					if (Boolean.TRUE.equals(value.getActive())) {
						// Timer record first, then the settings that point to it, then the timer
						// start. Every save stores a new timer record; an exception anywhere skips
						// the rest and leads to errorOccurred.
						TimerServiceSettingsComplete ts = sm.setTimerServiceData(createDailyTimerService()).getValue();
						value.setTimerServiceSettings(ts);
						value = sm.updateSettings(value).getValue();
						ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
								ServiceTypesForTimerService.INTERNAL_CONSUMPTION_CALCULATION, true, ts, -1);
					} else {
						// The timer is stopped before the settings are written.
						ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
								.stopTimerService(ServiceTypesForTimerService.INTERNAL_CONSUMPTION_CALCULATION);
						value = sm.updateSettings(value).getValue();
					}
					// Runs after both branches; its result is ignored.
					sm.getSettingsUnCached();
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(final Node<?> node) {
							// Success and failure leave the same state: no animation, module job
							// ended, controls enabled.
							hideAnimation();
							module.ended();
							setEnabled(true);
						}

						@Override
						public void errorOccurred(final ClientException exception) {
							// The error dialog comes before the cleanup.
							InnerPopupFactory.showErrorDialog(exception, InternalConsumptionCalculationExchangeInsert.this);
							hideAnimation();
							module.ended();
							setEnabled(true);
						}
					};
				}

				@Override
				public long getID() {
					return 0;
				}
			});
		} else {
			// Any other button only re-applies the current enabled state to the children.
			setEnabled(isEnabled());
		}
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The children exist only after insertElements, hence the isInserted guard.
		if (isInserted) {
			active.setEnabled(isEnabled);
			saveButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// A second kill returns here and does not touch the cleared fields.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (isInserted) {
			configPanel.kill();
			active.kill();
			saveButton.kill();
		}
		configPanel = null;
		active = null;
		saveButton = null;
	}

	@Override
	public Node getNode() {
		return settings;
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public String getInsertName() {
		return "Internal Consumption Calculation";
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			// Example: a parent of 830 by 600 gives a panel at (10, 10), sized (830 - 30) / 2 =
			// 400 by 600 - 20 = 580.
			int border = 10;
			layoutAnimation(parent);
			if (isInserted) {
				configPanel.setLocation(border, border);
				configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
			}
		}
	}

	private class ConfigLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The title is laid out first since the checkbox is placed below getTitleHeight.
			configPanel.layoutTitle(parent);
			int border = 10;
			active.setLocation(border, border + configPanel.getTitleHeight());
			active.setSize(active.getPreferredSize());
			// Button bottom sits one border above the panel's bottom: 580 high with a 25-high
			// button gives y = 545.
			saveButton.setLocation(border, (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
			saveButton.setSize(saveButton.getPreferredSize());
		}
	}
}
