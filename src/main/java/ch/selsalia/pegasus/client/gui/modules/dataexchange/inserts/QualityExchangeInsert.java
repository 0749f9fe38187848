/*
 * Builds a screen with four check boxes bound to quality settings and a column of buttons that
 * start a save task or a server-side generation run. loadData fetches the quality settings on a
 * background loader, replaces their four timer settings with freshly built ones and wraps the
 * result in the settings node. insertElements binds the check boxes to that node, so loadData must
 * have finished first. Every button and check box reports to buttonPressed. A generate button
 * disables the screen, shows the loading animation and hands a task to ThreadSafeLoader; the
 * mid-day and OPRP05 tasks' loaders later stop the animation and re-enable the screen.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own ButtonListener and, through getInvoker in loadData, as the RemoteLoader that
 * receives the settings load.
 */
public class QualityExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;
	private BorderedInletPanel sendPanel;
	private BorderedInletPanel configPanel;
	private ScrollPane scrollPane;
	private JPanelKillable contentPane;
	private TitledItem<CheckBox> useCCP02Generators;
	private TitledItem<CheckBox> useCCP02MidDayGenerators;
	private TitledItem<CheckBox> useOPRP05Generators;
	private TitledItem<CheckBox> useOPRP05MidDayGenerators;
	private TablePanelAddSaveButton saveButton;
	private TablePanelAddSaveButton generateCCP02;
	private TablePanelAddSaveButton generateCCP02MidDay;
	private TablePanelAddSaveButton generateOPRP05;

	final DataExchangeModule module;
	/**
	 * Node view of edsc built in loadData; insertElements dereferences it, so it must be set
	 * before insertion.
	 */
	protected Node<QualitySettingsComplete> settings;
	/**
	 * Quality settings DTO from the last load, holding the timer settings made by the factory
	 * methods below rather than the fetched ones.
	 */
	protected QualitySettingsComplete edsc;

	public QualityExchangeInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		contentPane = new JPanelKillable();
		contentPane.setBackground(AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
		scrollPane = new ScrollPane();
		scrollPane.setBackground(AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
		scrollPane.getHorizontalScrollBar().setBackground(scrollPane.getBackground());
		scrollPane.getVerticalScrollBar().setBackground(scrollPane.getBackground());
		scrollPane.setViewportView(contentPane);
		// Each check box edits one child of the settings node; registering this insert as listener
		// sends clicks into the last branch of buttonPressed.
		useCCP02Generators = new TitledItem<CheckBox>(
				new CheckBox(settings.getChildNamed(QualitySettingsComplete_.useCCP02Generator)), Words.UseCcp02Generator,
				TitledItem.TitledItemOrientation.EAST);
		useCCP02Generators.getElement().addButtonListener(this);
		useCCP02MidDayGenerators = new TitledItem<CheckBox>(
				new CheckBox(settings.getChildNamed(QualitySettingsComplete_.useCCP02GeneratorAtMidDay)),
				Words.UseCcp02GeneratorAtMidDay, TitledItem.TitledItemOrientation.EAST);
		useCCP02MidDayGenerators.getElement().addButtonListener(this);

		useOPRP05Generators = new TitledItem<CheckBox>(
				new CheckBox(settings.getChildNamed(QualitySettingsComplete_.useOPRP05Generator)), Words.UseOPRP05Generator,
				TitledItem.TitledItemOrientation.EAST);
		useOPRP05Generators.getElement().addButtonListener(this);

		useOPRP05MidDayGenerators = new TitledItem<CheckBox>(
				new CheckBox(settings.getChildNamed(QualitySettingsComplete_.useOPRP05GeneratorAtMidDay)),
				Words.UseOPRP05GeneratorAtMidDay, TitledItem.TitledItemOrientation.EAST);
		useOPRP05MidDayGenerators.getElement().addButtonListener(this);

		// The send panel holds the save button and the three generate buttons, stacked by
		// SendLayout.
		sendPanel = new BorderedInletPanel(true);
		sendPanel.setTitleText(Words.Save);
		sendPanel.setHasBackground(true);
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);
		generateCCP02 = new TablePanelAddSaveButton();
		generateCCP02.setText(Words.GenerateCCP02);
		generateCCP02.addButtonListener(this);
		generateOPRP05 = new TablePanelAddSaveButton();
		generateOPRP05.setText(Words.GenerateOPRP05);
		generateOPRP05.addButtonListener(this);
		generateCCP02MidDay = new TablePanelAddSaveButton();
		generateCCP02MidDay.setText(Words.GenerateCCP02MidDay);
		generateCCP02MidDay.addButtonListener(this);

		// Layout places configPanel and sendPanel side by side; the other three layouts place the
		// contents of the nested panels.
		setLayout(new Layout());
		sendPanel.setLayout(new SendLayout());
		contentPane.setLayout(new ConfigLayout());
		configPanel.setLayout(new ScrollPaneLayout());

		contentPane.add(useCCP02Generators);
		contentPane.add(useCCP02MidDayGenerators);
		contentPane.add(useOPRP05Generators);
		contentPane.add(useOPRP05MidDayGenerators);

		configPanel.add(scrollPane);
		sendPanel.add(saveButton);
		sendPanel.add(generateCCP02);
		sendPanel.add(generateCCP02MidDay);
		sendPanel.add(generateOPRP05);
		add(configPanel);
		add(sendPanel);
	}

	/**
	 * Creates the animation only when none exists, so its text is set only on creation and a later
	 * call with other text keeps the old text; every call restarts and fades it in.
	 */
	private void ensureAnimation(final String text) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(text);
			// Adding at index 0 puts the animation first in Swing's z-order, so it paints above
			// both panels.
			add(animation, 0);
		}
		animation.start();
		animation.fadeIn();
		revalidate();
	}

	@Override
	public void loadData() {
		super.loadData();
		// Runs off the event thread through ThreadSafeLoader; the outcome goes to the RemoteLoader
		// from getInvoker.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// A failed fetch is passed on to the loader and this load ends there.
				edsc = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getQualitySettings().getValue();
				// Each setter receives a new object with fresh client ids, so the fetched timer
				// settings are not kept in edsc.
				edsc.setTimerServiceCCPGenerator(createTimerServiceCCP02());
				edsc.setTimerServiceCCPMidDayGenerator(createTimerServiceCCP02MidDay());
				edsc.setTimerServiceOPRPGenerator(createTimerServiceOPRP());
				edsc.setTimerServiceOPRPMidDayGenerator(createTimerServiceOPRP05MidDay());

				// The node must exist before insertElements runs, since each check box reads one
				// of its children.
				settings = INodeCreator.getDefaultImpl().getNode4DTO(edsc, false, false);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettings();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Results of this load come back to this insert's own RemoteLoader methods.
				return QualityExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);

	}

	/**
	 * Clearing the field makes the next ensureAnimation build a new animation instead of reusing
	 * the fading one.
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
		// The child widgets exist only after insertElements, so they are guarded by isInserted.
		// The generate buttons are toggled here as well.
		if (isInserted) {
			useCCP02Generators.setEnabled(isEnabled);
			useCCP02MidDayGenerators.setEnabled(isEnabled);
			useOPRP05Generators.setEnabled(isEnabled);
			useOPRP05MidDayGenerators.setEnabled(isEnabled);
			saveButton.setEnabled(isEnabled);
			generateCCP02.setEnabled(isEnabled);
			generateCCP02MidDay.setEnabled(isEnabled);
			generateOPRP05.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// The early return makes a second kill do nothing, so children are never killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		// The child widgets exist only after insertElements; calling kill on them before that
		// would throw a NullPointerException.
		if (isInserted) {
			sendPanel.kill();
			configPanel.kill();
			scrollPane.kill();
			saveButton.kill();
			generateCCP02.kill();
			generateCCP02MidDay.kill();
			generateOPRP05.kill();
			useOPRP05Generators.kill();
			useOPRP05MidDayGenerators.kill();
			useCCP02MidDayGenerators.kill();
			useCCP02Generators.kill();
			scrollPane = null;
			saveButton = null;
			useCCP02Generators = null;
			useCCP02MidDayGenerators = null;
			useOPRP05Generators = null;
			useOPRP05MidDayGenerators = null;
			generateCCP02 = null;
			generateCCP02MidDay = null;
			generateOPRP05 = null;
		}
		sendPanel = null;
		configPanel = null;
		useCCP02Generators = null;
		useCCP02MidDayGenerators = null;
		useOPRP05Generators = null;
		useOPRP05MidDayGenerators = null;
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
		return "Quality Generators";
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			// With border 10 and a parent 1000 wide, configPanel sits at x 10 with width (1000 -
			// 30) / 2 = 485; sendPanel starts at 10 + 485 + 10 = 505 with the same width and ends
			// at 990.
			int border = 10;
			// Centers the animation; a 200-wide animation in a 1000-wide parent lands at x (1000 -
			// 200) / 2 = 400.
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
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == saveButton) {
			// validateLevelCheck returns an empty list, so this check passes and the save branch
			// always runs.
			List<ScreenValidationObject> a = validateLevelCheck();
			if (!a.isEmpty()) {
				InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
				setEnabled(true);
			} else {
				// The save path shows the animation but does not disable the screen as the
				// generate paths do.
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
		} else if (source == generateCCP02) {
			startAnimation("Generate CCP02");
			// Disabling the screen stops a second run from starting; the task's loader re-enables
			// it on success or error.
			setEnabled(false);
			ThreadSafeExecutable run = new QualityExchangeInsertClosure2(this);
			ThreadSafeLoader.run(run);

		} else if (source == generateCCP02MidDay) {
			startAnimation("Generate CCP02 Mid Day");
			setEnabled(false);
			// The mid-day run is built inline, while the other two generate runs use separate
			// closure classes.
			ThreadSafeExecutable run = new ThreadSafeExecutable() {
				@Override
				public Node<?> loadData() throws Exception {
					ServiceManagerRegistry.getService(QualityServiceManager.class)
							.generateCCP0102MidDay();
					// The returned node carries no data; it only lets the loader reach
					// remoteObjectLoaded.
					ViewNode n = new ViewNode("ret");
					return n;
				}

				@Override
				public RemoteLoader getInvoker() {
					// A fresh RemoteLoader is created on each call; both paths stop the animation
					// and re-enable the screen, then show a message or the error.
					return new RemoteLoader() {
						@Override
						public void remoteObjectLoaded(final Node<?> node) {
							stopAnimation();
							setEnabled(true);
							InnerPopupFactory.showMessage("CCP02 Mid Day Generator", "CCP02 Mid Day Data Updated",
									null, QualityExchangeInsert.this);
						}

						@Override
						public void errorOccurred(final ClientException exception) {
							stopAnimation();
							setEnabled(true);
							InnerPopupFactory.showErrorDialog(exception, QualityExchangeInsert.this);
						}
					};
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);

		} else if (source == generateOPRP05) {
			startAnimation("Generate OPRP05");
			setEnabled(false);
			ThreadSafeExecutable run = new QualityExchangeInsertClosure4(this);
			ThreadSafeLoader.run(run);
		} else {
			// Check box clicks land here; passing the current state back reapplies it to all child
			// widgets through the override above.
			setEnabled(isEnabled());
		}

	}

	private List<ScreenValidationObject> validateLevelCheck() {
		// No checks are added, so the list is always empty.
		List<ScreenValidationObject> ret = new ArrayList<ScreenValidationObject>();

		return ret;
	}

	private void saveConfig() {
		ThreadSafeExecutable run = new QualityExchangeInsertClosure5(this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Each factory makes a timer setting and its daily time with two new ids from ADTO.getNextId;
	 * the four differ only in the two DailyTimeComplete arguments.
	 */
	final TimerServiceSettingsComplete createTimerServiceCCP02() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DailyTimeComplete(3, 5));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	final TimerServiceSettingsComplete createTimerServiceCCP02MidDay() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DailyTimeComplete(12, 0));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	private TimerServiceSettingsComplete createTimerServiceOPRP05MidDay() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DailyTimeComplete(12, 10));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	final TimerServiceSettingsComplete createTimerServiceOPRP() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DailyTimeComplete(3, 20));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	private class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			sendPanel.layoutTitle(parent);
			int border = 10;
			// Buttons are stacked from the bottom up, each placed from the previous button's y, so
			// these statements must keep their order. With height 300 and 25-high buttons, save
			// sits at y 265, CCP02 at 230, CCP02 mid-day at 195 and OPRP05 at 160.
			saveButton.setLocation(border, (int) (parent.getHeight() - (saveButton.getPreferredSize().getHeight() + border)));
			saveButton.setSize(saveButton.getPreferredSize());
			generateCCP02.setLocation(border, (int) (saveButton.getY() - (generateCCP02.getPreferredSize().getHeight() + border)));
			generateCCP02.setSize(generateCCP02.getPreferredSize());
			generateCCP02MidDay.setLocation(border,
					(int) (generateCCP02.getY() - (generateCCP02MidDay.getPreferredSize().getHeight() + border)));
			generateCCP02MidDay.setSize(generateCCP02MidDay.getPreferredSize());
			generateOPRP05.setLocation(border,
					(int) (generateCCP02MidDay.getY() - (generateOPRP05.getPreferredSize().getHeight() + border)));
			generateOPRP05.setSize(generateOPRP05.getPreferredSize());

		}

		@Override
		public Dimension preferredLayoutSize(final Container arg0) {
			return new Dimension();
		}

	}

	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			int border = 10;
			useCCP02Generators.setLocation(border, border);
			useCCP02Generators.setSize(useCCP02Generators.getPreferredSize());
			// Rows stack downward from the previous row's y and height, so each row must be sized
			// before the next is placed.
			useCCP02MidDayGenerators.setLocation(border, useCCP02Generators.getY() + useCCP02Generators.getHeight() + border);
			useCCP02MidDayGenerators.setSize(useCCP02MidDayGenerators.getPreferredSize());
			useOPRP05Generators.setLocation(border, useCCP02MidDayGenerators.getY() + useCCP02MidDayGenerators.getHeight() + border);
			useOPRP05Generators.setSize(useOPRP05Generators.getPreferredSize());
			useOPRP05MidDayGenerators.setLocation(border, useOPRP05Generators.getY() + useOPRP05Generators.getHeight() + border);
			useOPRP05MidDayGenerators.setSize(useOPRP05MidDayGenerators.getPreferredSize());

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int border = 10;
			// Five borders plus four row heights; with rows 20 high this gives 50 + 80 = 130, and
			// the width is reported as 0.
			int h = border + (int) useCCP02Generators.getPreferredSize().getHeight() + border
					+ (int) useCCP02MidDayGenerators.getPreferredSize().getHeight() + border
					+ (int) useOPRP05Generators.getPreferredSize().getHeight() + border
					+ (int) useOPRP05MidDayGenerators.getPreferredSize().getHeight() + border;
			return new Dimension(0, h);
		}

	}

	private class ScrollPaneLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			configPanel.layoutTitle(parent);
			// Leaves one pixel free on the left, right and bottom below the title; a 485 by 580
			// panel with a 25-high title gives a 483 by 554 scroll pane at (1, 25).
			scrollPane.setLocation(1, configPanel.getTitleHeight());
			scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - (configPanel.getTitleHeight() + 1));
		}

	}

}
