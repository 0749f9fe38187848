/*
 * Builds a two-column settings screen for a stock-image data exchange. The left column is bound to
 * a settings node; the right column shows an export history table and a send button. loadData
 * builds that node and the history node in a ThreadSafeLoader task, and insertElements reads both,
 * so it depends on that task having run first. Send and save disable the screen, show a loading
 * animation and hand the work to separate executables. setEnabled makes most of the exchange
 * fields follow the state of the sync checkbox.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.RetailInMotionStockImageLastUpdateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.SFTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.RetailInMotionStockImageExportListTable;
import ch.selsalia.pegasus.client.gui.utils.tables.RetailInMotionUnitMappingEditTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionStockImageSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionStockImageSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionStockImageExportLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ButtonListener: the sync checkbox and the send, save and reset buttons all
 * report to buttonPressed, which tells them apart by reference.
 */
public class RetailInMotionStockImageInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;
	private BorderedInletPanel sendPanel;
	private BorderedInletPanel configPanel;
	private TitledItem<CheckBox> useRetailInMotionStockSync;
	private TitledItem<CheckBox> autoSendActive;
	private TitledItem<TextField> companyID;
	private TitledItem<TextField> senderIdentifier;
	private TitledItem<TextField> receiverIdentifier;
	private TitledItem<TextField> clientNumber;
	private SFTPDataExchangeSettingsPanel ftpPanel;
	private RetailInMotionUnitMappingEditTable unitMapping;

	/**
	 * An empty ViewNode named "data", created in loadData and bound to the history table in
	 * insertElements.
	 */
	Node<List<RetailInMotionStockImageExportLight>> retailInMotionData;
	TextLabel lastUpdates;
	RetailInMotionStockImageExportListTable history;

	TablePanelAddSaveButton sendButton;
	private TablePanelAddSaveButton saveButton;
	private TextButton resetLastSendDate;
	final DataExchangeModule module;

	/**
	 * Node view of rimsisc, built in loadData; every config field in insertElements is bound to
	 * one of its children, so edits land in this node rather than directly in rimsisc.
	 */
	protected Node<RetailInMotionStockImageSettingsComplete> settings;
	protected RetailInMotionStockImageSettingsComplete rimsisc;

	/**
	 * The module is kept so that buttonPressed can call started() after a send or save has begun.
	 */
	public RetailInMotionStockImageInsert(DataExchangeModule modul) {
		super(modul);
		this.module = modul;
	}

	@Override
	public void insertElements() {
		// Each input is built on its own child of settings, but lastUpdates gets the whole
		// settings node plus a converter, so its text is derived from several values at once.
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		useRetailInMotionStockSync = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(RetailInMotionStockImageSettingsComplete_.useRetailInMotionInterface)), Words.EnableRetailInMotionStock,
				TitledItem.TitledItemOrientation.EAST);
		useRetailInMotionStockSync.getElement().addButtonListener(this);
		autoSendActive = new TitledItem<CheckBox>(new CheckBox(settings.getChildNamed(RetailInMotionStockImageSettingsComplete_.autoSendData)), Words.AutoSend, TitledItem.TitledItemOrientation.EAST);
		ftpPanel = new SFTPDataExchangeSettingsPanel();
		ftpPanel.setNode(settings.getChildNamed(RetailInMotionStockImageSettingsComplete_.sendDataExchangeSettings));
		companyID = new TitledItem<TextField>(new TextField(settings.getChildNamed(RetailInMotionStockImageSettingsComplete_.companyID)), Words.RetailInMotionCompanyId, TitledItem.TitledItemOrientation.NORTH);
		senderIdentifier = new TitledItem<TextField>(new TextField(settings.getChildNamed(RetailInMotionStockImageSettingsComplete_.senderIdentification)), Words.RetailInMotionSenderId, TitledItem.TitledItemOrientation.NORTH);
		receiverIdentifier = new TitledItem<TextField>(new TextField(settings.getChildNamed(RetailInMotionStockImageSettingsComplete_.receiverIdentification)), Words.RetailInMotionReceiveId, TitledItem.TitledItemOrientation.NORTH);
		clientNumber = new TitledItem<TextField>(new TextField(settings.getChildNamed(RetailInMotionStockImageSettingsComplete_.clientNumber)), Words.RetailInMotionClientNumber, TitledItem.TitledItemOrientation.NORTH);
		lastUpdates = new TextLabel(settings, ConverterRegistry.getConverter(RetailInMotionStockImageLastUpdateConverter.class));
		history = new RetailInMotionStockImageExportListTable();
		history.setNode(retailInMotionData);
		resetLastSendDate = new TextButton(Words.ResetLastSendDate);
		resetLastSendDate.setProgress(1.0f);
		resetLastSendDate.addButtonListener(this);
		sendPanel = new BorderedInletPanel(true);
		sendPanel.setTitleText(Words.ExchangeHistory);
		sendPanel.setHasBackground(true);
		sendButton = new TablePanelAddSaveButton();
		sendButton.setText(Words.Send);
		sendButton.addButtonListener(this);
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);
		unitMapping = new RetailInMotionUnitMappingEditTable();
		// The unit mapping table is bound through its model to the unitMapping child, not through
		// a setNode on the table itself.
		unitMapping.getModel().setNode(settings.getChildNamed(RetailInMotionStockImageSettingsComplete_.unitMapping));

		// The custom layouts place every child absolutely and do not depend on the order of the
		// add calls below.
		setLayout(new Layout());
		sendPanel.setLayout(new SendLayout());
		configPanel.setLayout(new ConfigLayout());
		configPanel.add(useRetailInMotionStockSync);
		configPanel.add(autoSendActive);
		configPanel.add(companyID);
		configPanel.add(ftpPanel);
		configPanel.add(senderIdentifier);
		configPanel.add(receiverIdentifier);
		configPanel.add(clientNumber);
		configPanel.add(lastUpdates);
		configPanel.add(saveButton);
		configPanel.add(resetLastSendDate);
		configPanel.add(unitMapping);
		sendPanel.add(history);
		sendPanel.add(sendButton);
		add(configPanel);
		add(sendPanel);
	}

	/**
	 * The inherited animation is created lazily, and its text is set only on creation: if an
	 * animation already exists, the text passed here is ignored. It is added at index 0, which in
	 * Swing puts it above the other children. Because hideAnimation nulls the field, the next call
	 * after a hide builds a fresh animation with the new text.
	 */
	private void ensureAnimation(String text) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(text);
			add(animation, 0);
		}
		animation.start();
		animation.fadeIn();
		revalidate();
	}

	@Override
	public void loadData() {
		super.loadData();
		// Runs through ThreadSafeLoader with this insert as the invoker. Its only results are the
		// fields rimsisc, settings and retailInMotionData, since it returns null.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The results of these two calls and of the system settings call below are not
				// kept in this method.
				StaticEnumServiceManager.getAllTimeDurations();
				UnitToolkit.loadUnits();
				rimsisc = ServiceManagerRegistry
						.getService(RetailInMotionServiceManager.class).getRetailInMotionStockImageSettings().getValue();
				// A null result leaves rimsisc null, and a new settings object with a fresh client
				// id is used instead.
				if (rimsisc == null) {
					RetailInMotionStockImageSettingsComplete newSettings = new RetailInMotionStockImageSettingsComplete();
					newSettings.setClientOId(ADTO.getNextId());
					
					rimsisc = newSettings;
				}
				// Any timer settings that came from the service are replaced with a new daily
				// timer on every load.
				rimsisc.setTimerServiceSettings(createDailyTimerService());
				// Fills in a missing SFTP block and a missing password object, so rimsisc always
				// carries both before it is turned into a node for the bound fields.
				if (rimsisc.getSendDataExchangeSettings() == null) {
					rimsisc.setSendDataExchangeSettings(new SFTPDataExchangeSettingsComplete());
				}
				
				
				if (rimsisc.getSendDataExchangeSettings().getLoginPwd() == null) {
					rimsisc.getSendDataExchangeSettings().setLoginPwd(new EncryptedStringComplete());
				}

				settings = INodeCreator.getDefaultImpl().getNode4DTO(rimsisc, false, false);
				ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getSettings();
				retailInMotionData = new ViewNode("data");
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return RetailInMotionStockImageInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * The timer settings and its daily time config each get their own client id from
	 * ADTO.getNextId, so both objects count as new.
	 */
	final TimerServiceSettingsComplete createDailyTimerService() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DailyTimeComplete(21, 0));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	/**
	 * fadeOut(true) runs on the current animation, then the reference is dropped so the next
	 * ensureAnimation builds a new one; calling this with no animation only revalidates.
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
		if (isInserted) {
			useRetailInMotionStockSync.setEnabled(isEnabled);
			boolean exchangeEnabled = isEnabled && useRetailInMotionStockSync.getElement().isChecked();
			sendButton.setEnabled(exchangeEnabled);
			this.autoSendActive.setEnabled(exchangeEnabled);
			companyID.setEnabled(exchangeEnabled);
			senderIdentifier.setEnabled(exchangeEnabled);
			receiverIdentifier.setEnabled(exchangeEnabled);
			clientNumber.setEnabled(exchangeEnabled);
			ftpPanel.setEnabled(exchangeEnabled);
			lastUpdates.setEnabled(exchangeEnabled);
			history.setEnabled(isEnabled);
			saveButton.setEnabled(isEnabled);
			resetLastSendDate.setEnabled(exchangeEnabled);
			this.unitMapping.setEnabled(exchangeEnabled);
		}
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (isInserted) {
			sendPanel.kill();
			configPanel.kill();
			autoSendActive.kill();
			history.kill();
			ftpPanel.kill();
			companyID.kill();
			senderIdentifier.kill();
			receiverIdentifier.kill();
			clientNumber.kill();
			lastUpdates.kill();
			saveButton.kill();
			sendButton.kill();
			useRetailInMotionStockSync.kill();
			resetLastSendDate.kill();
			resetLastSendDate = null;
			unitMapping.kill();
			unitMapping = null;
		}
		sendPanel = null;
		configPanel = null;
		sendButton = null;
		ftpPanel = null;
		history = null;
		autoSendActive = null;
		lastUpdates = null;
		companyID = null;
		senderIdentifier = null;
		receiverIdentifier = null;
		clientNumber = null;
		saveButton = null;
		useRetailInMotionStockSync = null;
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

	/**
	 * Splits the parent into two equal columns with 10-pixel borders. For a parent 1000 wide,
	 * config sits at x 10 with width (1000 - 30) / 2 = 485, and send sits at x 505 with the same
	 * width. The animation, when present, is centred on the parent.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// An empty preferred size leaves the size of this insert to its parent.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			int border = 10;
			if (animation != null) {
				animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			}

			if (isInserted) {
				configPanel.setLocation(border, border);
				configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
				sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
				sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - 2 * border);
			}
		}

	}

	@Override
	public void buttonPressed(Button source, int mouseX, int mouseY) {
		if (source == sendButton || source == saveButton) {
			setEnabled(false);
			if (source == sendButton) {
				ensureAnimation(Words.SendRetailInmotionStockimage);
				processFiles();
			} else if (source == saveButton) {
				List<ScreenValidationObject> errors = validateRetailinMotionConfig();
				if (!errors.isEmpty()) {
					InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
					setEnabled(true);
					return;
				}
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
			module.started();
		} else if (source == resetLastSendDate) {
			settings.getChildNamed(RetailInMotionStockImageSettingsComplete_.sendDataExchangeSettings,
					SFTPDataExchangeSettingsComplete_.lastDataTransaction).setValue(new Timestamp(0), 0);
			settings.commit();
			lastUpdates.setNode(settings);
		} else {
			setEnabled(isEnabled());
		}
	}

	/**
	 * The local settings variable here is the system settings node, not the field of the same
	 * name. The error list is never filled, so the save in buttonPressed always goes ahead after
	 * this commit.
	 */
	private List<ScreenValidationObject> validateRetailinMotionConfig() {
		List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();
		Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
		settings.commitThis(SystemSettingsComplete.class);
		return errors;
	}

	/**
	 * Returns as soon as the executable is handed to ThreadSafeLoader.run. The screen stays
	 * disabled from buttonPressed until setEnabled is called again.
	 */
	private void saveConfig() {
		ThreadSafeExecutable run = new RetailInMotionStockImageInsertClosure2(this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * This insert is passed twice to the send executable, and the call returns as soon as it has
	 * been queued.
	 */
	private void processFiles() {
		ThreadSafeExecutable run = new RetailInMotionStockImageInsertClosure3(this, this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * The history table fills the width from below the title, leaving the border plus 100 pixels
	 * free at the bottom. For a 600-pixel panel with a 30-pixel title, that gives 600 - (10 + 30 +
	 * 100) = 460. The send button is centred horizontally, one border above the bottom edge.
	 */
	private class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			sendPanel.layoutTitle(parent);
			int border = 10;
			history.setLocation(0, sendPanel.getTitleHeight());
			history.setSize(parent.getWidth(), sendPanel.getHeight() - (border + sendPanel.getTitleHeight() + 100));
			sendButton.setLocation((int) (parent.getWidth() - sendButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (sendButton.getPreferredSize().getHeight() + border)));
			sendButton.setSize(sendButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}
	}

	/**
	 * Stacks rows from the title down: the two checkboxes, two rows of paired 220-pixel text
	 * fields, the 450-pixel SFTP panel, and the last-update label with the reset button beside it.
	 * The unit mapping then fills the rest above the save button. For a parent 700 high, with the
	 * mapping at y 300 and a 30-pixel save button, the mapping height is 700 - (300 + 30 + 20) =
	 * 350.
	 */
	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			configPanel.layoutTitle(parent);
			int border = 10;
			useRetailInMotionStockSync.setLocation(border, border + configPanel.getTitleHeight());
			useRetailInMotionStockSync.setSize(useRetailInMotionStockSync.getPreferredSize());
			autoSendActive.setLocation(border, useRetailInMotionStockSync.getY() + useRetailInMotionStockSync.getHeight());
			autoSendActive.setSize(autoSendActive.getPreferredSize());
			// The extra border here separates the checkboxes from the text fields. The sender and
			// receiver row below follows the company row with no gap.
			companyID.setLocation(border, autoSendActive.getY() + autoSendActive.getHeight() + border);
			companyID.setSize(220, (int) companyID.getPreferredSize().getHeight());
			clientNumber.setLocation(companyID.getX() + companyID.getWidth() + border, companyID.getY());
			clientNumber.setSize(220, (int) clientNumber.getPreferredSize().getHeight());
			senderIdentifier.setLocation(border, companyID.getY() + companyID.getHeight());
			senderIdentifier.setSize(220, (int) senderIdentifier.getPreferredSize().getHeight());
			receiverIdentifier.setLocation(senderIdentifier.getX() + senderIdentifier.getWidth() + border, senderIdentifier.getY());
			receiverIdentifier.setSize(220, (int) receiverIdentifier.getPreferredSize().getHeight());
			ftpPanel.setLocation(border, receiverIdentifier.getY() + receiverIdentifier.getHeight() + border);
			ftpPanel.setSize(450, (int) ftpPanel.getPreferredSize().getHeight());
			lastUpdates.setLocation(border, ftpPanel.getY() + ftpPanel.getHeight());
			lastUpdates.setSize(lastUpdates.getPreferredSize());
			resetLastSendDate.setLocation(lastUpdates.getX() + lastUpdates.getWidth() + border, lastUpdates.getY());
			resetLastSendDate.setSize(resetLastSendDate.getPreferredSize());
			unitMapping.setLocation(border, resetLastSendDate.getY() + resetLastSendDate.getHeight() + border);
			unitMapping.setSize(parent.getWidth() - 2 * border,
					(int) (parent.getHeight() - (unitMapping.getY() + (saveButton.getPreferredSize().getHeight() + 2 * border))));
			// The save button is centred horizontally and sits one border above the bottom. The
			// mapping height above reserves its preferred height plus two borders.
			saveButton.setLocation((int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
			saveButton.setSize(saveButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}
	}

}
