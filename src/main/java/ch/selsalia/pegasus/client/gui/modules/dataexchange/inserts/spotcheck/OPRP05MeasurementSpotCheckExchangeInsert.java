/*
 * Builds the edit panel for the OPRP05 spot-check settings and saves or sends them. loadData
 * fetches the settings on a ThreadSafeLoader task, fills in missing parts and wraps them in a Node
 * stored in settings. insertElements builds every control from child nodes of that Node, so it
 * needs settings to be set first. Pressing save or send disables the panel, shows a loading
 * animation, starts a loader closure and calls module.started(). The checkbox listener re-runs
 * setEnabled, so most controls follow the spot-check switch, and kill tears the controls down and
 * nulls them.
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
import ch.selsalia.pegasus.client.gui.utils.tables.MailTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class OPRP05MeasurementSpotCheckExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the only checkbox with a button listener, so toggling it reaches buttonPressed,
	 * which re-runs setEnabled to gate the dependent controls on its checked state.
	 */
	private TitledItem<CheckBox> useSpotCheck;
	private TitledItem<CheckBox> autoGenerate;
	private TitledItem<CheckBox> runSpotCheckSameDay;
	private TitledItem<TextField> headerTemplate;
	private TitledItem<TextField> defaultMailSender;

	private BorderedInletPanel sendPanel;
	private BorderedInletPanel configPanel;

	TablePanelAddSaveButton sendButton;
	private TablePanelAddSaveButton saveButton;
	MailTable usersToInform;

	final DataExchangeModule module;

	/**
	 * Both fields are assigned inside the loadData background task: rimtesc is the settings DTO,
	 * and settings is the Node wrapping it that every control below binds to.
	 */
	protected Node<OPRP05SpotCheckSettingsComplete> settings;
	protected OPRP05SpotCheckSettingsComplete rimtesc;

	public OPRP05MeasurementSpotCheckExchangeInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {

		// The config panel takes the left half of the insert and the send panel the right half, as
		// placed by Layout.
		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);

		// Each control gets the child node for one settings field, so editing the control edits
		// that field in the tree wrapped by settings.
		this.useSpotCheck = new TitledItem<CheckBox>(new CheckBox(this.settings
				.getChildNamed(OPRP05SpotCheckSettingsComplete_.useSpotCheck)), Words.EnableSpotCheck,
				TitledItem.TitledItemOrientation.EAST);
		this.useSpotCheck.getElement().addButtonListener(this);
		this.autoGenerate = new TitledItem<CheckBox>(new CheckBox(this.settings
				.getChildNamed(OPRP05SpotCheckSettingsComplete_.autoGenerate)), Words.AutoGenerateSpotChecks,
				TitledItem.TitledItemOrientation.EAST);

		this.runSpotCheckSameDay = new TitledItem<CheckBox>(new CheckBox(this.settings
				.getChildNamed(OPRP05SpotCheckSettingsComplete_.runSpotCheckSameDay)), Words.RunSpotCheckSameDay,
				TitledItem.TitledItemOrientation.EAST);

		// The DtoField array is a path: first mailDataExchangeSettings, then mailHeaderTemplate
		// inside it. It resolves because loadData creates the mail settings when the server
		// returned none.
		this.headerTemplate = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(new DtoField[] {
				OPRP05SpotCheckSettingsComplete_.mailDataExchangeSettings,
				EMailDataExchangeSettingsComplete_.mailHeaderTemplate })), Words.HeaderTemplate,
				TitledItem.TitledItemOrientation.NORTH);

		this.defaultMailSender = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(new DtoField[] {
				OPRP05SpotCheckSettingsComplete_.mailDataExchangeSettings,
				EMailDataExchangeSettingsComplete_.defaultMailSender })), Words.MailSender,
				TitledItem.TitledItemOrientation.NORTH);

		// New table rows come from this override: a receipt with a fresh client id from
		// ADTO.getNextId() and an empty mail address, wrapped in its own node.
		this.usersToInform = new MailTable() {

			public Node createNewNode() {
				EMailReceiptComplete receipt = new EMailReceiptComplete();
				receipt.setClientOId(ADTO.getNextId());
				receipt.setMailAddress("");
				return INodeCreator.getDefaultImpl().getNode4DTO(receipt, true, false);
			}
		};
		// The table model is bound to the mailReceipts child of the mail settings, so added or
		// removed rows change that part of the settings tree.
		this.usersToInform.getModel().setNode(
				this.settings.getChildNamed(new DtoField[] { OPRP05SpotCheckSettingsComplete_.mailDataExchangeSettings,
						EMailDataExchangeSettingsComplete_.mailReceipts }));

		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.ExchangeHistory);
		this.sendPanel.setHasBackground(true);

		this.sendButton = new TablePanelAddSaveButton();
		this.sendButton.setText(Words.Send);
		this.sendButton.addButtonListener(this);
		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);

		// Layout places only the two panels and the animation, while SendLayout and ConfigLayout
		// place the children inside each panel.
		setLayout(new Layout());
		this.sendPanel.setLayout(new SendLayout());
		this.configPanel.setLayout(new ConfigLayout());

		this.configPanel.add(this.useSpotCheck);
		this.configPanel.add(this.autoGenerate);
		this.configPanel.add(this.runSpotCheckSameDay);
		this.configPanel.add(this.headerTemplate);
		this.configPanel.add(this.defaultMailSender);
		this.configPanel.add(this.saveButton);
		this.configPanel.add(this.usersToInform);

		this.sendPanel.add(this.sendButton);

		add(this.configPanel);
		add(this.sendPanel);
	}

	/**
	 * The animation is created lazily and its text is set only on creation, so while one exists a
	 * second call keeps the first text. Adding it at index 0 puts it first in the child order,
	 * which Swing paints on top of the panels.
	 */
	private void ensureAnimation(String text) {
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			this.animation.stateChanged(text);
			add(this.animation, 0);
		}
		this.animation.start();
		this.animation.fadeIn();
		revalidate();
	}

	@Override
	public void loadData() {
		// The superclass load runs before the background task is queued.
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The service returns a wrapper, and getValue() may yield null, which the next
				// step handles.
				OPRP05MeasurementSpotCheckExchangeInsert.this.rimtesc = ServiceManagerRegistry
						.getService(SpotCheckServiceManager.class).getOPRP05Settings().getValue();
				// fall back to fresh settings when the server has none
				if (OPRP05MeasurementSpotCheckExchangeInsert.this.rimtesc == null) {
					// The fallback DTO needs its own client id, as every new DTO here gets one
					// from ADTO.getNextId().
					OPRP05SpotCheckSettingsComplete s = new OPRP05SpotCheckSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					OPRP05MeasurementSpotCheckExchangeInsert.this.rimtesc = s;
				}
				// The timer settings are replaced on every load with a new daily timer, whether or
				// not the server sent one.
				OPRP05MeasurementSpotCheckExchangeInsert.this.rimtesc
						.setTimerServiceSettings(createDailyTimerService());
				// Without this, the child paths through mailDataExchangeSettings used in
				// insertElements would have no parent to resolve against.
				if (OPRP05MeasurementSpotCheckExchangeInsert.this.rimtesc.getMailDataExchangeSettings() == null) {
					EMailDataExchangeSettingsComplete mailSetting = new EMailDataExchangeSettingsComplete();
					mailSetting.setClientOId(ADTO.getNextId());
					OPRP05MeasurementSpotCheckExchangeInsert.this.rimtesc.setMailDataExchangeSettings(mailSetting);
				}
				// The Node is handed back through the settings field rather than the return value,
				// which is null.
				OPRP05MeasurementSpotCheckExchangeInsert.this.settings = INodeCreator.getDefaultImpl()
						.getNode4DTO(OPRP05MeasurementSpotCheckExchangeInsert.this.rimtesc, false, false);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettings();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The insert itself is the RemoteLoader that receives the loader's callbacks.
				return OPRP05MeasurementSpotCheckExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Builds a timer settings object whose daily time config gets a fresh client id, so it is new
	 * on each call.
	 */
	final TimerServiceSettingsComplete createDailyTimerService() {
		TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
		s.setTimerServiceConfig(new DailyTimeComplete(Integer.valueOf(0), Integer.valueOf(25)));
		s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return s;
	}

	/**
	 * Setting the field to null after fade-out makes the next ensureAnimation create a new
	 * animation with its own text. revalidate then lays the insert out again without it.
	 */
	final void hideAnimation() {
		if (this.animation != null) {
			this.animation.fadeOut(true);
			this.animation = null;
		}
		revalidate();
	}

	/**
	 * The child controls exist only once isInserted is true, so before insertion only the
	 * superclass state changes. b is true only when the insert is enabled and the spot-check box
	 * is checked. For example, enabled with the box unchecked leaves the checkbox, mail sender and
	 * save button usable, but disables send, auto-generate, same-day, header template and the
	 * recipients table.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);

		if (this.isInserted) {
			this.useSpotCheck.setEnabled(isEnabled);
			boolean b = isEnabled && this.useSpotCheck.getElement().isChecked();
			this.sendButton.setEnabled(b);
			this.autoGenerate.setEnabled(b);
			this.runSpotCheckSameDay.setEnabled(b);
			this.headerTemplate.setEnabled(b);
			this.defaultMailSender.setEnabled(isEnabled);
			this.saveButton.setEnabled(isEnabled);
			this.usersToInform.setEnabled(b);
		}

	}

	@Override
	public void kill() {
		// Returns at once on a second call, so kill can be called more than once.
		if (isKilled()) {
			return;
		}
		super.kill();
		// The children are killed only if insertElements built them, but the fields are nulled
		// either way.
		if (this.isInserted) {

			this.sendPanel.kill();
			this.configPanel.kill();

			this.autoGenerate.kill();
			this.runSpotCheckSameDay.kill();
			this.headerTemplate.kill();
			this.defaultMailSender.kill();
			this.saveButton.kill();
			this.useSpotCheck.kill();
			this.usersToInform.kill();
			this.usersToInform = null;
		}
		this.sendPanel = null;
		this.configPanel = null;

		this.sendButton = null;
		this.autoGenerate = null;
		this.runSpotCheckSameDay = null;
		this.defaultMailSender = null;
		this.headerTemplate = null;
		this.saveButton = null;
		this.useSpotCheck = null;
	}

	public Node getNode() {
		return null;
	}

	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	public String getInsertName() {
		return Words.Oprp05SpotCheck;
	}

	/**
	 * Arranges the two panels side by side with 10-pixel gaps and centres the loading animation
	 * when one exists.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			int border = 10;
			// The animation is centred from its preferred size. For example, in an 800x600 parent
			// a 200x100 animation lands at (300, 250).
			if (OPRP05MeasurementSpotCheckExchangeInsert.this.animation != null) {
				OPRP05MeasurementSpotCheckExchangeInsert.this.animation.setLocation(
						(int) (parent.getWidth() - OPRP05MeasurementSpotCheckExchangeInsert.this.animation
								.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - OPRP05MeasurementSpotCheckExchangeInsert.this.animation
								.getPreferredSize().getHeight()) / 2);
				OPRP05MeasurementSpotCheckExchangeInsert.this.animation
						.setSize(OPRP05MeasurementSpotCheckExchangeInsert.this.animation.getPreferredSize());

			}

			// Both panels are null until insertion, so the guard avoids laying out controls that
			// do not exist yet.
			if (OPRP05MeasurementSpotCheckExchangeInsert.this.isInserted) {

				OPRP05MeasurementSpotCheckExchangeInsert.this.configPanel.setLocation(border, border);
				// Three gaps are taken from the width, at the left, middle and right, and the rest
				// is split in two. For example, with a width of 830 and a height of 600, the
				// config panel sits at (10, 10) with size 400x580, and the send panel sits at
				// (420, 10) with the same size.
				OPRP05MeasurementSpotCheckExchangeInsert.this.configPanel.setSize(
						(parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);

				OPRP05MeasurementSpotCheckExchangeInsert.this.sendPanel.setLocation(
						OPRP05MeasurementSpotCheckExchangeInsert.this.configPanel.getX()
								+ OPRP05MeasurementSpotCheckExchangeInsert.this.configPanel.getWidth() + border,
						border);
				OPRP05MeasurementSpotCheckExchangeInsert.this.sendPanel
						.setSize(OPRP05MeasurementSpotCheckExchangeInsert.this.configPanel.getWidth(),
								parent.getHeight() - 2 * border);

			}
		}

	}

	/**
	 * Save and send first disable the whole insert so neither button can be pressed again while
	 * its closure runs. Any other source, which is the spot-check checkbox, just re-applies the
	 * current enabled state so the dependent controls follow the new check.
	 */
	public void buttonPressed(Button source, int x, int y) {
		if (source == this.sendButton || source == this.saveButton) {
			setEnabled(false);
			if (source == this.sendButton) {
				ensureAnimation("Generate Spot Check");
				processFiles();
			} else if (source == this.saveButton) {
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
			this.module.started();
		} else {
			setEnabled(isEnabled());
		}
	}

	private void saveConfig() {
		// The save work runs as a closure on the ThreadSafeLoader, off the button handler.
		ThreadSafeLoader.run(new OPRP05MeasurementSpotCheckExchangeInsertClosure3(this));
	}

	private void processFiles() {
		// The send path also runs as a loader closure, and is given this insert twice.
		ThreadSafeLoader.run(new OPRP05MeasurementSpotCheckExchangeInsertClosure4(this, this));
	}

	/**
	 * Places only the send button, centred horizontally and 10 pixels above the panel's bottom
	 * edge. For example, in a 400x580 panel a 100x30 button goes to (150, 540).
	 */
	private class SendLayout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			OPRP05MeasurementSpotCheckExchangeInsert.this.sendPanel.layoutTitle(parent);
			int border = 10;
			OPRP05MeasurementSpotCheckExchangeInsert.this.sendButton.setLocation(
					(int) (parent.getWidth() - OPRP05MeasurementSpotCheckExchangeInsert.this.sendButton
							.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (OPRP05MeasurementSpotCheckExchangeInsert.this.sendButton
							.getPreferredSize().getHeight() + border)));
			OPRP05MeasurementSpotCheckExchangeInsert.this.sendButton
					.setSize(OPRP05MeasurementSpotCheckExchangeInsert.this.sendButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}
	}

	private class ConfigLayout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// The title is laid out first so getTitleHeight below reflects it.
			OPRP05MeasurementSpotCheckExchangeInsert.this.configPanel.layoutTitle(parent);
			int border = 10;

			// The three checkboxes stack directly under the title with no gap between them, each
			// at its preferred size.
			OPRP05MeasurementSpotCheckExchangeInsert.this.useSpotCheck.setLocation(border,
					border + OPRP05MeasurementSpotCheckExchangeInsert.this.configPanel.getTitleHeight());
			OPRP05MeasurementSpotCheckExchangeInsert.this.useSpotCheck
					.setSize(OPRP05MeasurementSpotCheckExchangeInsert.this.useSpotCheck.getPreferredSize());

			OPRP05MeasurementSpotCheckExchangeInsert.this.autoGenerate.setLocation(border,
					OPRP05MeasurementSpotCheckExchangeInsert.this.useSpotCheck.getY()
							+ OPRP05MeasurementSpotCheckExchangeInsert.this.useSpotCheck.getHeight());
			OPRP05MeasurementSpotCheckExchangeInsert.this.autoGenerate
					.setSize(OPRP05MeasurementSpotCheckExchangeInsert.this.autoGenerate.getPreferredSize());

			OPRP05MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay.setLocation(border,
					OPRP05MeasurementSpotCheckExchangeInsert.this.autoGenerate.getY()
							+ OPRP05MeasurementSpotCheckExchangeInsert.this.autoGenerate.getHeight());
			OPRP05MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay
					.setSize(OPRP05MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay.getPreferredSize());

			// The text fields start one border below the last checkbox and sit side by side at a
			// fixed width of 220. The mail sender's x is header x + 220 + 10, which is 240 with
			// the header at x 10.
			OPRP05MeasurementSpotCheckExchangeInsert.this.headerTemplate.setLocation(border,
					OPRP05MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay.getY()
							+ OPRP05MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay.getHeight() + border);
			OPRP05MeasurementSpotCheckExchangeInsert.this.headerTemplate.setSize(220,
					(int) OPRP05MeasurementSpotCheckExchangeInsert.this.headerTemplate.getPreferredSize().getHeight());

			OPRP05MeasurementSpotCheckExchangeInsert.this.defaultMailSender.setLocation(OPRP05MeasurementSpotCheckExchangeInsert.this.headerTemplate
					.getX()
					+ OPRP05MeasurementSpotCheckExchangeInsert.this.headerTemplate.getWidth()
					+ border, OPRP05MeasurementSpotCheckExchangeInsert.this.headerTemplate.getY());
			OPRP05MeasurementSpotCheckExchangeInsert.this.defaultMailSender
					.setSize(220, (int) OPRP05MeasurementSpotCheckExchangeInsert.this.defaultMailSender
							.getPreferredSize().getHeight());

			// The save button is centred at the bottom like the send button, independent of where
			// the table ends.
			OPRP05MeasurementSpotCheckExchangeInsert.this.saveButton
					.setLocation((int) (parent.getWidth() - OPRP05MeasurementSpotCheckExchangeInsert.this.saveButton
							.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - (border + OPRP05MeasurementSpotCheckExchangeInsert.this.saveButton
							.getPreferredSize().getHeight())));
			OPRP05MeasurementSpotCheckExchangeInsert.this.saveButton
					.setSize(OPRP05MeasurementSpotCheckExchangeInsert.this.saveButton.getPreferredSize());

			OPRP05MeasurementSpotCheckExchangeInsert.this.usersToInform.setLocation(border,
					OPRP05MeasurementSpotCheckExchangeInsert.this.defaultMailSender.getY()
							+ OPRP05MeasurementSpotCheckExchangeInsert.this.defaultMailSender.getHeight() + border);
			// Subtracting twice the table's x keeps equal margins on both sides, since x is the
			// 10-pixel border. The height is fixed at 150.
			OPRP05MeasurementSpotCheckExchangeInsert.this.usersToInform.setSize(parent.getWidth() - 2
					* OPRP05MeasurementSpotCheckExchangeInsert.this.usersToInform.getX(), 150);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}
	}

}
