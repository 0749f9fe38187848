/*
 * Shows a data-exchange panel where the user picks which record types to include, a period, an
 * output format (CSV or XLSX) and a unit mapping, then runs an export and moves the resulting
 * files into a folder the user chooses. The checkboxes, period editor and mapping table bind to
 * child nodes of the settings node, so they follow whatever node settings holds when
 * insertElements runs. loadData replaces that node through a ThreadSafeLoader with stored settings
 * or a fresh DTO. buttonPressed validates the period, shows a loading animation, disables the
 * controls and hands the export to a loader. Its callback asks for a folder, re-asks while the
 * choice is invalid, moves the downloaded files there and restores the controls. The inner Layout
 * puts the checkboxes in the left half, period, format and mapping in the right half, and the
 * start button in the bottom right corner.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.SkypexMappingTable;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.SkypexReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * The insert listens to its own start button, so buttonPressed is the single entry point that
 * starts an export.
 */
public class SkypexInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Each of these six checkboxes is bound to one include flag of the settings node.
	 */
	private TitledItem<CheckBox> article;
	private TitledItem<CheckBox> purchase;
	private TitledItem<CheckBox> invoice;
	private TitledItem<CheckBox> supplier;
	private TitledItem<CheckBox> contracts;
	private TitledItem<CheckBox> acceptations;
	private TitledPeriodEditor period;
	private RadioButtonBox outputFormat;

	/**
	 * The format choice is not bound to the settings node; buttonPressed reads this button and
	 * writes the format onto the DTO just before the export.
	 */
	TitledItem<RadioButton> csvOutput;
	private TitledItem<RadioButton> xlsxOutput;

	private TitledItem<SkypexMappingTable> unitMapper;

	/**
	 * Besides starting the export, this button is the anchor for the result and error dialogs.
	 */
	TablePanelAddSaveButton printButton;
	final DataExchangeModule module;

	/**
	 * Node wrapper of the settings DTO; widgets edit its children and commit writes them back
	 * before the export reads the value.
	 */
	protected Node<SkypexSettingsComplete> settings;
	/**
	 * Last settings DTO obtained from a service: the stored ones in loadData, the updated ones
	 * after an export.
	 */
	protected SkypexSettingsComplete skypeSettings;

	/**
	 * Builds placeholder settings so the widgets have child nodes to bind to even before stored
	 * settings arrive.
	 */
	public SkypexInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
		SkypexSettingsComplete e = new SkypexSettingsComplete();
		// Both dates are taken from the current time, so the default period starts and ends on the
		// same day.
		e.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		this.settings = INodeCreator.getDefaultImpl().getNode4DTO(e, false, false);
	}

	@Override
	public void insertElements() {

		this.article = new TitledItem<CheckBox>(
				new CheckBox(this.settings.getChildNamed(SkypexSettingsComplete_.includeArticle)), Words.Article,
				TitledItemOrientation.EAST);
		this.purchase = new TitledItem<CheckBox>(
				new CheckBox(this.settings.getChildNamed(SkypexSettingsComplete_.includePurchase)), Words.PurchaseOrder,
				TitledItemOrientation.EAST);
		this.invoice = new TitledItem<CheckBox>(
				new CheckBox(this.settings.getChildNamed(SkypexSettingsComplete_.includeInvoice)), Words.Invoice,
				TitledItemOrientation.EAST);
		this.supplier = new TitledItem<CheckBox>(
				new CheckBox(this.settings.getChildNamed(SkypexSettingsComplete_.includeSupplier)), Words.Supplier,
				TitledItemOrientation.EAST);
		this.contracts = new TitledItem<CheckBox>(
				new CheckBox(this.settings.getChildNamed(SkypexSettingsComplete_.includeContracts)), Words.Contracts,
				TitledItemOrientation.EAST);
		this.acceptations = new TitledItem<CheckBox>(
				new CheckBox(this.settings.getChildNamed(SkypexSettingsComplete_.includeAcceptations)), Words.Acceptations,
				TitledItemOrientation.EAST);

		// The layout gives this item a fixed height of 300 pixels instead of its preferred height.
		this.unitMapper = new TitledItem<SkypexMappingTable>(new SkypexMappingTable(), Words.UnitMapping,
				TitledItemOrientation.NORTH);
		this.unitMapper.setIgnorePrefHeight(true);
		this.unitMapper.getElement().getModel().setNode(this.settings.getChildNamed(SkypexSettingsComplete_.mapping));

		// The period editor binds two nested paths, period.startDate and period.endDate, into the
		// settings node.
		this.period = new TitledPeriodEditor(this.settings.getChildNamed(new DtoField<?>[] {SkypexSettingsComplete_.period,
				PeriodComplete_.startDate}), this.settings.getChildNamed(new DtoField<?>[] {SkypexSettingsComplete_.period,
				PeriodComplete_.endDate}), true, null);

		this.csvOutput = new TitledItem<RadioButton>(new RadioButton(), Words.CsvWithoutColumnHeader,
				TitledItemOrientation.EAST);
		this.xlsxOutput = new TitledItem<RadioButton>(new RadioButton(), Words.XlsxWithColumnHeader, TitledItemOrientation.EAST);
		// CSV is preselected; buttonPressed checks only this button, so any other state exports
		// XLSX.
		this.csvOutput.getElement().setChecked(true);

		this.outputFormat = new RadioButtonBox();
		this.outputFormat.setBorder(0);
		this.outputFormat.addBox(this.csvOutput, this.csvOutput.getElement());
		this.outputFormat.addBox(this.xlsxOutput, this.xlsxOutput.getElement());

		this.printButton = new TablePanelAddSaveButton();
		this.printButton.setText(Words.Start);
		this.printButton.addButtonListener(this);

		// Layout positions these components by field reference, not by their add order; the
		// loading animation is added later at index 0.
		setLayout(new Layout());
		add(this.article);
		add(this.purchase);
		add(this.invoice);
		add(this.supplier);
		add(this.contracts);
		add(this.acceptations);
		add(this.period);
		add(this.printButton);
		add(this.unitMapper);
		add(this.outputFormat);
	}

	/**
	 * Creates the animation lazily once and adds it at index 0, which Swing paints on top of the
	 * other children. Every call restarts and fades it in, and revalidate lets Layout center it.
	 */
	private void ensureAnimation() {
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			this.animation.stateChanged("Create Skypex Data");
			add(this.animation, 0);
		}
		this.animation.start();
		this.animation.fadeIn();
		revalidate();
	}

	@Override
	public void loadData() {
		// The base class load runs first; the settings are then fetched through a ThreadSafeLoader
		// with this insert as the invoker.
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// we try to preload some caches
				StaticEnumServiceManager.getAllTimeDurations();
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						UnitComplete.class, false);

				// The stored settings come from the Skypex report service.
				SkypexInsert.this.skypeSettings = ServiceManagerRegistry
						.getService(SkypexReportServiceManager.class).getSettings().getValue();

				// With no stored settings, a fresh DTO with a new client id and a period of today is used.
				if (SkypexInsert.this.skypeSettings == null) {
					SkypexSettingsComplete s = new SkypexSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					s.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
					SkypexInsert.this.skypeSettings = s;
				}
				// Replaces the placeholder node from the constructor with one wrapping the loaded
				// or fresh DTO.
				SkypexInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(SkypexInsert.this.skypeSettings, false,
						false);

				// the user settings
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettings();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SkypexInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Dropping the reference makes the next ensureAnimation create a new animation and makes
	 * Layout skip centering.
	 */
	final void hideAnimation() {
		if (this.animation != null) {
			this.animation.fadeOut(true);
			this.animation = null;
		}
		revalidate();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.isInserted) {
			this.article.setEnabled(isEnabled);
			this.purchase.setEnabled(isEnabled);
			this.invoice.setEnabled(isEnabled);
			this.supplier.setEnabled(isEnabled);
			this.contracts.setEnabled(isEnabled);
			this.acceptations.setEnabled(isEnabled);
			this.period.setEnabled(isEnabled);
			this.printButton.setEnabled(isEnabled);
			this.unitMapper.setEnabled(isEnabled);
			this.outputFormat.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.isInserted) {
			this.article.kill();
			this.purchase.kill();
			this.invoice.kill();
			this.supplier.kill();
			this.contracts.kill();
			this.acceptations.kill();
			this.period.kill();
			this.printButton.kill();
			this.unitMapper.kill();
			this.outputFormat.kill();
		}
		this.article = null;
		this.purchase = null;
		this.invoice = null;
		this.supplier = null;
		this.acceptations = null;
		this.period = null;
		this.printButton = null;
		this.unitMapper = null;
		this.outputFormat = null;
		this.csvOutput = null;
		this.xlsxOutput = null;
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
		return "Skypex";
	}

	/**
	 * The preferred size is empty, so the panel's size comes from its parent and all positions are
	 * derived from parent width and height.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			// With a parent 800 wide, each left item sits at x 10 with width 800/2 - 20 = 380; the
			// right column starts at 10 + 380 + 20 = 410 with width 380, ending at 790. Checkboxes
			// are stacked with a gap of border/2 = 5.
			int border = 10;
			// Centers the animation: in an 800 by 600 parent with a 200 by 100 animation it lands
			// at (300, 250).
			if (SkypexInsert.this.animation != null) {
				SkypexInsert.this.animation.setLocation((int) (parent.getWidth() - SkypexInsert.this.animation
						.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - SkypexInsert.this.animation.getPreferredSize().getHeight()) / 2);
				SkypexInsert.this.animation.setSize(SkypexInsert.this.animation.getPreferredSize());
			}
			// Before insertElements the fields are null, so only the animation is placed.
			if (SkypexInsert.this.isInserted) {
				SkypexInsert.this.article.setLocation(border, border);
				SkypexInsert.this.article.setSize(parent.getWidth() / 2 - 2 * border, (int) SkypexInsert.this.article
						.getPreferredSize().getHeight());

				SkypexInsert.this.purchase.setLocation(border, SkypexInsert.this.article.getY()
						+ SkypexInsert.this.article.getHeight() + border / 2);
				SkypexInsert.this.purchase.setSize(parent.getWidth() / 2 - 2 * border, (int) SkypexInsert.this.purchase
						.getPreferredSize().getHeight());

				SkypexInsert.this.invoice.setLocation(border, SkypexInsert.this.purchase.getY()
						+ SkypexInsert.this.purchase.getHeight() + border / 2);
				SkypexInsert.this.invoice.setSize(parent.getWidth() / 2 - 2 * border, (int) SkypexInsert.this.invoice
						.getPreferredSize().getHeight());

				SkypexInsert.this.supplier.setLocation(border, SkypexInsert.this.invoice.getY()
						+ SkypexInsert.this.invoice.getHeight() + border / 2);
				SkypexInsert.this.supplier.setSize(parent.getWidth() / 2 - 2 * border, (int) SkypexInsert.this.supplier
						.getPreferredSize().getHeight());

				SkypexInsert.this.contracts.setLocation(border, SkypexInsert.this.supplier.getY()
						+ SkypexInsert.this.supplier.getHeight() + border / 2);
				SkypexInsert.this.contracts.setSize(parent.getWidth() / 2 - 2 * border, (int) SkypexInsert.this.contracts
						.getPreferredSize().getHeight());

				SkypexInsert.this.acceptations.setLocation(border, SkypexInsert.this.contracts.getY()
						+ SkypexInsert.this.contracts.getHeight() + border / 2);
				SkypexInsert.this.acceptations.setSize(parent.getWidth() / 2 - 2 * border, (int) SkypexInsert.this.acceptations
						.getPreferredSize().getHeight());

				// The right column starts level with the first checkbox.
				SkypexInsert.this.period.setLocation(SkypexInsert.this.article.getX() + SkypexInsert.this.article.getWidth()
						+ 2 * border, SkypexInsert.this.article.getY());
				SkypexInsert.this.period.setSize(parent.getWidth() / 2 - 2 * border, (int) SkypexInsert.this.period
						.getPreferredSize().getHeight());

				SkypexInsert.this.outputFormat.setLocation(SkypexInsert.this.period.getX(), SkypexInsert.this.period.getY()
						+ SkypexInsert.this.period.getHeight() + border);
				SkypexInsert.this.outputFormat.setSize(parent.getWidth() / 2 - 2 * border, (int) SkypexInsert.this.outputFormat
						.getPreferredSize().getHeight());

				// Anchors the button bottom right: a 100 by 30 button in an 800 by 600 parent
				// lands at (690, 560).
				SkypexInsert.this.printButton.setLocation(
						(int) (parent.getWidth() - (border + SkypexInsert.this.printButton.getPreferredSize().getWidth())),
						(int) (parent.getHeight() - (border + SkypexInsert.this.printButton.getPreferredSize().getHeight())));
				SkypexInsert.this.printButton.setSize(SkypexInsert.this.printButton.getPreferredSize());

				SkypexInsert.this.unitMapper.setLocation(SkypexInsert.this.period.getX(),
						SkypexInsert.this.outputFormat.getY() + SkypexInsert.this.outputFormat.getHeight() + border);
				// Same width as the format box and a fixed height of 300 below it.
				SkypexInsert.this.unitMapper.setSize(SkypexInsert.this.outputFormat.getWidth(), 300);

			}

		}

	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Only the period editor is validated; on errors a dialog is shown and nothing is started
		// or disabled.
		List<ScreenValidationObject> a = this.period.validateContent();
		if (a != null && !a.isEmpty()) {
			InnerPopupFactory.showErrorDialog(a, "Unable to start Analysis", this);
			return;
		}
		// Animation, module.started and disabling are undone together in both loader callbacks,
		// the result and the error path.
		ensureAnimation();
		this.module.started();
		setEnabled(false);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@SuppressWarnings({"rawtypes", "unchecked"})
			@Override
			public Node<?> loadData() throws Exception {

				// Commits the edited node before reading its value, so the DTO carries the user's
				// checkbox, period and mapping edits.
				SkypexInsert.this.settings.commit(SkypexSettingsComplete.class);
				SkypexSettingsComplete sypexSettings = SkypexInsert.this.settings.getValue();

				if (SkypexInsert.this.csvOutput.getElement().isChecked()) {
					sypexSettings.setFormat(ReportingOutputFormatE.CSV);
				} else {
					sypexSettings.setFormat(ReportingOutputFormatE.XLSX);
				}

				// Saves the settings including the chosen format and keeps the returned DTO.
				SkypexInsert.this.skypeSettings = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).updateSettings(sypexSettings).getValue();

				Node n = new Node();
				Map<String, File> files = new HashMap<String, File>();

				List<String> warnings = new ArrayList<String>();
				// The service returns exported files keyed by name and adds any messages to
				// warnings.
				Map<String, PegasusFileComplete> file = ServiceManagerRegistry
						.getService(SkypexReportServiceManager.class).createSkypexData(sypexSettings, warnings);

				// Each file is downloaded to a local file; its key later becomes the target base
				// name.
				for (String f : file.keySet()) {
					PegasusFileComplete frc = file.get(f);

					File rfile = FileTransferUtil.download(frc, new FileTransferListener[] {});
					files.put(f, rfile);
				}

				// The name-to-file map travels in the node to remoteObjectLoaded.
				n.setValue(files, 0);
				// SwingUtilities.invokeLater queues the warning dialog on the Swing event thread;
				// the export result is still returned.
				if (!warnings.isEmpty()) {
					SwingUtilities.invokeLater(() -> InnerPopupFactory.showWarningDialog(
							ScreenValidationObject.createList(warnings), "Waring",
							"Following warings occured while createing Skypex export", SkypexInsert.this));
				}
				return n;
			}

			@Override
			public RemoteLoader getInvoker() {

				return new RemoteLoader() {

					@SuppressWarnings("unchecked")
					@Override
					public void remoteObjectLoaded(Node<?> node) {
						// The cast matches the HashMap built in loadData.
						HashMap<String, File> files = (HashMap<String, File>) node.getValue();
						// A null folder means the user cancelled the chooser.
						File folder = SkypexInsert.this.showSaveDialog(null);

						// Re-asks for a folder until ensureFile reports no problem; cancelling
						// yields a null folder, which ensureFile accepts, ending the loop.
						String t = ensureFile(folder, files);
						while (t != null) {
							InnerPopupFactory.showErrorDialog("File Error " + t, SkypexInsert.this.printButton);
							folder = SkypexInsert.this.showSaveDialog(null);
							t = ensureFile(folder, files);
						}

						// Stays true only if every downloaded file is gone after its move; a
						// failed move leaves the source in place and flips it.
						boolean moved = true;
						if (folder != null) {
							for (String f : files.keySet()) {
								SkypexInsert.this.saveFileTo(files.get(f), folder, f);
								if (files.get(f).exists()) {
									moved = false;
								}
							}
						}

						SkypexInsert.this.hideAnimation();
						SkypexInsert.this.module.ended();
						SkypexInsert.this.setEnabled(true);
						// Success needs both a chosen folder and all files moved; a cancel also
						// ends in the error dialog.
						if (folder != null && moved) {
							InnerPopupFactory.showMessageDialog("Successfully Exported", SkypexInsert.this.printButton);
						} else {
							InnerPopupFactory.showErrorDialog("Error while Export", SkypexInsert.this.printButton);
						}
					}

					// Returns null for a cancel or a usable folder, otherwise the first problem
					// found. Targets are named folder, key and the download's extension: key
					// "articles" with download "tmp1.csv" checks folder/articles.csv.
					private String ensureFile(File folder, Map<String, File> files) {
						if (folder == null) {
							return null;
						}
						if (!folder.isDirectory()) {
							return "Please select a Directory";
						} else {
							for (String f : files.keySet()) {
								File nf = files.get(f);
								// same target name as used by saveFileTo
								nf = new File(folder.getPath() + File.separator + f + "."
										+ FilenameUtils.getExtension(nf.getName()));
								if (nf.exists()) {
									return "File " + nf.getName() + " already exists";
								}
							}
						}
						return null;
					}

					@Override
					public void errorOccurred(ClientException exception) {
						InnerPopupFactory.showErrorDialog(exception, "Unable to create Skypex Export", SkypexInsert.this.printButton);
						SkypexInsert.this.hideAnimation();
						SkypexInsert.this.setEnabled(true);
						SkypexInsert.this.module.ended();
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * isTempRelease is set for the duration of the modal chooser and reset afterwards on both
	 * outcomes.
	 */
	final File showSaveDialog(File file) {
		MainFrame.isTempRelease = true;

		JFileChooser fc = new JFileChooser();
		// Only directories can be chosen, since the files keep their own names.
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		if (MainFrame.getDefaultPath() != null) {
			fc.setCurrentDirectory(new File(MainFrame.getDefaultPath()));
		}

		int returnVal = fc.showOpenDialog(SkypexInsert.this);
		fc.setVisible(false);
		File selectedFile = null;
		// On approval the chooser's current directory becomes the new default path and the result
		// is rebuilt from it: default "dir" and selection "out" give dir/out. On cancel the
		// controls are re-enabled and null is returned.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			MainFrame.setDefaultPath(fc.getCurrentDirectory().getAbsolutePath());
			String name = fc.getSelectedFile().getName();
			selectedFile = new File(MainFrame.getDefaultPath() + File.separator + name);
		} else {
			selectedFile = null;
			setEnabled(true);
		}

		MainFrame.isTempRelease = false;
		return selectedFile;
	}

	/**
	 * Moves only when path is a directory, using the same target name as ensureFile. A failed move
	 * leaves the file in place, and the controls are re-enabled after each file.
	 */
	final void saveFileTo(File file, File path, String fileName) {
		if (path.isDirectory()) {
			try {
				FileUtils.moveFile(file, new File(path.getPath() + File.separator + fileName + "."
						+ FilenameUtils.getExtension(file.getName())));
			} catch (IOException e) {
				// The file stays where it was; the caller sees it still exists.
			}
		}
		setEnabled(true);
	}

}
