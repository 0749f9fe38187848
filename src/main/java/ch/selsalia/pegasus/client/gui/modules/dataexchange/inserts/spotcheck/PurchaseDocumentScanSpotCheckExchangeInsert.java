/*
 * loadData fetches the stored settings in the background, building a new DTO with a fresh client
 * id when none exists, and wraps it in the settings node that insertElements binds the two check
 * boxes to. Save commits that node, stores a new daily timer when the spot check is on, saves the
 * settings, and starts or stops the timer. Each button disables the panel, shows a loading
 * animation and calls module.started before its task runs, and the task's callback undoes all
 * three. setEnabled ties auto-generate and Send to the use-spot-check tick.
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
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Purchase document scan spot check settings: whether the spot check is used and whether the daily
 * DOCUMENT_SCAN_SPOT_CHECK timer generates it. Send generates the spot check now.
 */
public class PurchaseDocumentScanSpotCheckExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private BorderedInletPanel configPanel;
	private TitledItem<CheckBox> useSpotCheck;
	private TitledItem<CheckBox> autoGenerate;
	private TablePanelAddSaveButton saveButton;
	private TablePanelAddSaveButton generateButton;

	/**
	 * Module told when a background task starts and ends.
	 */
	final DataExchangeModule module;
	/**
	 * Form node built by loadData; the save task reads it and getNode returns it.
	 */
	protected Node<DocumentScanSpotCheckSettingsComplete> settings;
	/**
	 * Settings DTO as last loaded; the settings node is built from it.
	 */
	protected DocumentScanSpotCheckSettingsComplete dssc;

	public PurchaseDocumentScanSpotCheckExchangeInsert(final DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		// Needs settings, which the background loadData sets; each check box edits its own field
		// in that node.
		useSpotCheck = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(DocumentScanSpotCheckSettingsComplete_.useSpotCheck)),
				Words.EnableSpotCheck, TitledItem.TitledItemOrientation.EAST);
		useSpotCheck.getElement().addButtonListener(this);
		autoGenerate = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(DocumentScanSpotCheckSettingsComplete_.autoGenerate)),
				Words.AutoGenerateSpotChecks, TitledItem.TitledItemOrientation.EAST);
		// Send starts spot check generation, and setEnabled keeps it disabled while the use tick
		// is off.
		generateButton = new TablePanelAddSaveButton();
		generateButton.setText(Words.Send);
		generateButton.addButtonListener(this);
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);
		setLayout(new Layout());
		configPanel.setLayout(new ConfigLayout());
		configPanel.add(useSpotCheck);
		configPanel.add(autoGenerate);
		configPanel.add(saveButton);
		configPanel.add(generateButton);
		add(configPanel);
	}

	/**
	 * Creates the animation only when none exists, so the text is set only at creation, and index
	 * 0 puts it above the other children in Swing's order. Start and fade-in run on every call.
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
	 * The field is nulled after fading out, so the next ensureAnimation builds a new animation
	 * with its own text. When no animation is shown, the method only revalidates.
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
		// The parent's loading runs first. The settings fetch then runs in the background and
		// reports to this insert as its RemoteLoader.
		super.loadData();
		ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				dssc = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getDocumentScanSpotCheckSettings()
						.getValue();
				// With no stored settings, a new DTO with a fresh client id is used, so the form
				// always has a node to bind.
				if (dssc == null) {
					dssc = new DocumentScanSpotCheckSettingsComplete();
					dssc.setClientOId(ADTO.getNextId());
				}
				settings = INodeCreator.getDefaultImpl().getNode4DTO(dssc, false, false);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PurchaseDocumentScanSpotCheckExchangeInsert.this;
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
			// Disabling first keeps the buttons from starting a second task while this one runs;
			// the callback re-enables them.
			setEnabled(false);
			ensureAnimation(Words.SaveData);
			module.started();
			ThreadSafeLoader.run(new ThreadSafeExecutable() {

				@Override
				public Node<?> loadData() throws Exception {
					// Commit before getValue, so the DTO holds the ticks as currently shown.
					settings.commit(DocumentScanSpotCheckSettingsComplete.class);
					DocumentScanSpotCheckSettingsComplete value = settings.getValue();
					SystemSettingsServiceManager sm = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
					if (Boolean.TRUE.equals(value.getUseSpotCheck())) {
						// Each save with the spot check on stores a new 02:00 timer from
						// createDailyTimerService and links the stored copy to the settings before
						// they are saved.
						TimerServiceSettingsComplete ts = sm.setTimerServiceData(createDailyTimerService()).getValue();
						value.setTimerServiceSettings(ts);
						value = sm.updateSettings(value).getValue();
						// The auto-generate flag comes from the settings the server returned, and
						// a null flag counts as false.
						ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
								ServiceTypesForTimerService.DOCUMENT_SCAN_SPOT_CHECK,
								Boolean.TRUE.equals(value.getAutoGenerate()), ts, -1);
					} else {
						// With the spot check off, the timer is stopped first and the settings are
						// saved after.
						ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
								.stopTimerService(ServiceTypesForTimerService.DOCUMENT_SCAN_SPOT_CHECK);
						value = sm.updateSettings(value).getValue();
					}
					sm.getSettingsUnCached();
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					// Success only restores the panel, while on failure the error dialog comes
					// first.
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(final Node<?> node) {
							hideAnimation();
							module.ended();
							setEnabled(true);
						}

						@Override
						public void errorOccurred(final ClientException exception) {
							InnerPopupFactory.showErrorDialog(exception, PurchaseDocumentScanSpotCheckExchangeInsert.this);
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
		} else if (source == generateButton) {
			setEnabled(false);
			// This path uses a fixed animation text, unlike the save path's Words.SaveData.
			ensureAnimation("Generate Spot Check");
			module.started();
			ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					ServiceManagerRegistry.getService(SpotCheckServiceManager.class).generateDocumentScanSpotCheck();
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(final Node<?> node) {
							hideAnimation();
							module.ended();
							setEnabled(true);
							// The success message is anchored on the Send button.
							InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, generateButton);
						}

						@Override
						public void errorOccurred(final ClientException exception) {
							InnerPopupFactory.showErrorDialog(exception, "Unable to generate Spot Check", generateButton);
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
			// Only the use-spot-check box reaches this branch. Re-applying the current state turns
			// auto-generate and Send on or off to match the new tick. Example: with the panel
			// enabled and the box unticked, spotCheckEnabled is false, so both turn off while Save
			// stays on.
			setEnabled(isEnabled());
		}
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The widgets exist only after insertElements, so before that only the panel itself
		// changes.
		if (isInserted) {
			useSpotCheck.setEnabled(isEnabled);
			boolean spotCheckEnabled = isEnabled && useSpotCheck.getElement().isChecked();
			autoGenerate.setEnabled(spotCheckEnabled);
			generateButton.setEnabled(spotCheckEnabled);
			saveButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// A second kill returns at once. The fields are nulled even when the widgets were never
		// built.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (isInserted) {
			configPanel.kill();
			useSpotCheck.kill();
			autoGenerate.kill();
			saveButton.kill();
			generateButton.kill();
		}
		configPanel = null;
		useSpotCheck = null;
		autoGenerate = null;
		saveButton = null;
		generateButton = null;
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
		return "Spot Check Purchase Doc Scan";
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The config panel sits one border in from the top-left and takes half the width left
			// after three borders. A parent of 810x600 gives a panel (810-30)/2 = 390 wide and
			// 600-20 = 580 high.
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
			configPanel.layoutTitle(parent);
			int border = 10;
			// The check boxes stack downward under the title, one border apart, at their preferred
			// size.
			useSpotCheck.setLocation(border, border + configPanel.getTitleHeight());
			useSpotCheck.setSize(useSpotCheck.getPreferredSize());
			autoGenerate.setLocation(border, useSpotCheck.getY() + useSpotCheck.getHeight() + border);
			autoGenerate.setSize(autoGenerate.getPreferredSize());
			// Save is pinned one border above the bottom edge, and Send sits one border to its
			// right on the same line. With a parent height of 300 and a 25-pixel button, y = 300 -
			// 35 = 265.
			saveButton.setLocation(border, (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
			saveButton.setSize(saveButton.getPreferredSize());
			generateButton.setLocation(saveButton.getX() + saveButton.getWidth() + border, saveButton.getY());
			generateButton.setSize(generateButton.getPreferredSize());
		}
	}
}
