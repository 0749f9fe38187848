/*
 * Runs a top-articles report from a form and saves the resulting file locally. The constructor
 * builds a default report configuration wrapped in a node and fetches a style sheet in the
 * background. insertElements binds the input widgets to that node's named children. Pressing start
 * checks the period, commits the node, and runs a background job that asks the report service for
 * the sheet and downloads it. The job's result node holds either the downloaded file, which goes
 * to the save dialog and is moved to the chosen path, or a FATAL validation object, which is shown
 * as an error; the module is told a run started and ended, and the form stays disabled in between.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.converter.ArticleReportTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.ReportingModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.TopArticlesReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

/**
 * Listens to its own start button, and serves as the invoker that receives the result of the
 * style-sheet load started in the constructor.
 */
public class TopArticleInsert extends DefaultDataInsert implements ButtonListener {

	/**
	 * for serialization
	 */
	private static final long serialVersionUID = 1L;

	private TitledItem<TextField> topX;

	private TitledItem<ComboBox> type;

	private TitledPeriodEditor period;

	private TablePanelAddSaveButton printButton;

	/**
	 * Report configuration shared by the widgets, which bind to its children "topCount", "type",
	 * "period" and "allArticles", and by the background loaders, which fill "stylesheet" and later
	 * read the whole value.
	 */
	Node<TopArticlesReportConfiguration> node;

	private TitledItem<RadioButtonBox> outputFormat;

	/**
	 * Only this button's checked state is read when a run starts; anything not PDF is sent as
	 * XLSX.
	 */
	TitledItem<RadioButton> pdfOutput;

	private TitledItem<RadioButton> xlsOutput;

	private TextLabel options;

	private TitledItem<CheckBox> includeAllArticles;

	/**
	 * Not bound to the node; its checked state is copied into the article configuration's in-use
	 * flag at the start of each run.
	 */
	TitledItem<CheckBox> includeInuseOnly;

	/**
	 * Written by the report job from the radio choice and read by saveFileTo to fix the target
	 * path; PDF until the first run.
	 */
	ReportingOutputFormatE currentFormat = ReportingOutputFormatE.PDF;

	private ReportingModule module;

	public TopArticleInsert(final ReportingModule module) {
		super(module);
		this.module = module;
		// Defaults are all articles, empty article and store search configurations, and a period
		// that starts and ends today.
		TopArticlesReportConfiguration e = new TopArticlesReportConfiguration();
		e.setAllArticles(true);
		e.setArticleConfig(new BasicArticleSearchConfiguration());
		e.setStoreConfig(new StoreSearchConfiguration());
		e.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		this.node = INodeCreator.getDefaultImpl().getNode4DTO(e, false, false);
		this.startAnimation(Words.LoadData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				DefaultServiceManager sManager = ServiceManagerRegistry.getService(DefaultServiceManager.class);
				SearchResult<ReportFileComplete> styleSheets = sManager.getReportStyleSheet(ReportTypeE.TOP_ARTICLES);
				if (styleSheets != null && !styleSheets.getResults().isEmpty()) {
					// Only the first style sheet is used; with a null or empty result the
					// "stylesheet" child keeps its prior value.
					TopArticleInsert.this.node.getChildNamed("stylesheet").setValue(styleSheets.getResults().get(0), 0);
				}
				// The returned list is discarded here.
				StaticEnumServiceManager.getAllArticleReportTypes();
				// Returns no node to the invoker; this job exists only for its side effects on the
				// node.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return TopArticleInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void insertElements() {
		// Each widget is bound to a child of the node built in the constructor, so edits land in
		// the shared configuration.
		this.topX = new TitledItem<TextField>(new NumberTextField(this.node.getChildNamed("topCount"),
				TextFieldType.INT), Words.TopCount, TitledItemOrientation.NORTH);
		this.type = new TitledItem<ComboBox>(new ComboBox(this.node.getChildNamed("type"), NodeToolkit
				.getAffixList(ArticleReportTypeE.class), ConverterRegistry
				.getConverter(ArticleReportTypeConverter.class)), Words.ExportType, TitledItemOrientation.NORTH);
		this.period = new TitledPeriodEditor(this.node.getChildNamed("period"), true, null);
		this.outputFormat = new TitledItem<RadioButtonBox>(new RadioButtonBox(), Words.OutputFormat,
				TitledItemOrientation.NORTH);
		this.outputFormat.getElement().setBorder(0);
		this.pdfOutput = new TitledItem<>(new RadioButton(), Words.AsPdf, TitledItemOrientation.EAST);
		this.xlsOutput = new TitledItem<>(new RadioButton(), Words.AsExcel, TitledItemOrientation.EAST);
		Color fc = AttributesConverter.getColor4String(LafLoader.getLafLoader()
				.getAttribute("default_foreground_color"));
		this.pdfOutput.setTitleForeground(fc);
		this.xlsOutput.setTitleForeground(fc);
		// Checked at start so the form's default agrees with currentFormat.
		this.pdfOutput.getElement().setChecked(true);
		this.outputFormat.getElement().addBox(this.pdfOutput, this.pdfOutput.getElement());
		this.outputFormat.getElement().addBox(this.xlsOutput, this.xlsOutput.getElement());
		this.options = new TextLabel("Options");
		this.includeAllArticles = new TitledItem<CheckBox>(
				new CheckBox(this.node.getChildNamed("allArticles")),
				Words.IncludeAllArticles,
				TitledItemOrientation.EAST);
		// Created without a node child, unlike the other check box.
		this.includeInuseOnly = new TitledItem<CheckBox>(
				new CheckBox(),
				Words.ActiveArticlesOnly,
				TitledItemOrientation.EAST);
		this.printButton = new TablePanelAddSaveButton();
		this.printButton.setText(Words.Start);
		this.printButton.addButtonListener(this);
		// The layout places each component by hand, so the order of the adds below does not set
		// the on-screen order.
		this.setLayout(new Layout());
		this.add(this.topX);
		this.add(this.type);
		this.add(this.period);
		this.add(this.outputFormat);
		this.add(this.options);
		this.add(this.includeAllArticles);
		this.add(this.includeInuseOnly);
		this.add(this.printButton);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The child widgets exist only after insertElements, so before that only the base class is
		// switched.
		if (this.isInserted) {
			this.topX.setEnabled(isEnabled);
			this.type.setEnabled(isEnabled);
			this.period.setEnabled(isEnabled);
			this.outputFormat.setEnabled(isEnabled);
			this.options.setEnabled(isEnabled);
			this.includeAllArticles.setEnabled(isEnabled);
			this.includeInuseOnly.setEnabled(isEnabled);
			this.printButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// A second call returns at once, so the fields below are cleared only once.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		// Child widgets are killed only if they were created; the fields are nulled either way.
		if (this.isInserted) {
			this.topX.kill();
			this.type.kill();
			this.period.kill();
			this.outputFormat.kill();
			this.options.kill();
			this.includeAllArticles.kill();
			this.includeInuseOnly.kill();
			this.printButton.kill();
		}
		this.topX = null;
		this.type = null;
		this.period = null;
		this.printButton = null;
		this.outputFormat = null;
		this.pdfOutput = null;
		this.xlsOutput = null;
		this.includeAllArticles = null;
		this.includeInuseOnly = null;
		this.options = null;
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
		return "Top Articles";
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A zero preferred size; the parent decides the space this form gets.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			int border = 10;
			// Centres the animation: with a parent 400 wide and an animation 100 wide, x is (400 -
			// 100) / 2 = 150.
			if (TopArticleInsert.this.animation != null) {
				TopArticleInsert.this.animation.setLocation(
						(int) (parent.getWidth() - TopArticleInsert.this.animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - TopArticleInsert.this.animation.getPreferredSize().getHeight()) / 2);
				TopArticleInsert.this.animation.setSize(TopArticleInsert.this.animation.getPreferredSize());
			}
			if (TopArticleInsert.this.isInserted) {
				// Fields stack down the left edge at x = 10, with a 5-pixel gap (border / 2)
				// between rows and a full 10-pixel gap before period and options.
				TopArticleInsert.this.topX.setLocation(border, border);
				TopArticleInsert.this.topX.setSize(70, (int) TopArticleInsert.this.topX.getPreferredSize().getHeight());
				TopArticleInsert.this.type.setLocation(border,
						TopArticleInsert.this.topX.getY() + TopArticleInsert.this.topX.getHeight() + border / 2);
				TopArticleInsert.this.type.setSize(250,
						(int) TopArticleInsert.this.type.getPreferredSize().getHeight());

				TopArticleInsert.this.outputFormat.setLocation(border, TopArticleInsert.this.type.getY()
						+ TopArticleInsert.this.type.getHeight() + border / 2);
				TopArticleInsert.this.outputFormat.setSize(TopArticleInsert.this.outputFormat.getPreferredSize());
				// The period editor sits below the output format, though it is added before it.
				TopArticleInsert.this.period.setLocation(border, TopArticleInsert.this.outputFormat.getY()
						+ TopArticleInsert.this.outputFormat.getHeight() + border);
				TopArticleInsert.this.period.setSize(TopArticleInsert.this.period.getPreferredSize());

				TopArticleInsert.this.options.setLocation(border,
						TopArticleInsert.this.period.getY() + TopArticleInsert.this.period.getHeight() + border);
				TopArticleInsert.this.options.setSize(TopArticleInsert.this.options.getPreferredSize());

				TopArticleInsert.this.includeAllArticles.setLocation(border, TopArticleInsert.this.options.getY()
						+ TopArticleInsert.this.options.getHeight() + border / 2);
				TopArticleInsert.this.includeAllArticles.setSize(TopArticleInsert.this.includeAllArticles.getPreferredSize());

				TopArticleInsert.this.includeInuseOnly.setLocation(border, TopArticleInsert.this.includeAllArticles.getY()
						+ TopArticleInsert.this.includeAllArticles.getHeight() + border / 2);
				TopArticleInsert.this.includeInuseOnly.setSize(TopArticleInsert.this.includeInuseOnly.getPreferredSize());

				// Bottom-right corner with a 10-pixel margin: a 600 x 400 parent and a 100 x 30
				// button give (490, 360).
				TopArticleInsert.this.printButton.setLocation((int) (parent.getWidth()
						- (border + TopArticleInsert.this.printButton.getPreferredSize().getWidth())),
						(int) (parent.getHeight()
								- (border + TopArticleInsert.this.printButton.getPreferredSize().getHeight())));
				TopArticleInsert.this.printButton.setSize(TopArticleInsert.this.printButton.getPreferredSize());
			}
		}

	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Only the period is validated before a run; a null or empty list means it may proceed.
		List<ScreenValidationObject> errors = this.period.validateContent();
		if (errors == null || errors.isEmpty()) {
			// Committing first makes the widget values part of the configuration the job reads
			// through node.getValue().
			this.node.commit();
			this.module.started();
			this.startAnimation("Create Top Articles");
			// The form stays disabled until one of the end paths, in the error handler or the save
			// steps, enables it again.
			this.setEnabled(false);
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					TopArticlesReportConfiguration config = TopArticleInsert.this.node
							.getValue();

					if (TopArticleInsert.this.pdfOutput.getElement().isChecked()) {
						config.setFormat(ReportingOutputFormatE.PDF);
						TopArticleInsert.this.currentFormat = ReportingOutputFormatE.PDF;
					}
					else {
						config.setFormat(ReportingOutputFormatE.XLSX);
						TopArticleInsert.this.currentFormat = ReportingOutputFormatE.XLSX;
					}
					// The in-use filter goes on the article search configuration, not through a
					// node binding.
					config.getArticleConfig().setInUse(TopArticleInsert.this.includeInuseOnly.getElement().isChecked());
					// Slot 0 ends up holding a File, a ScreenValidationObject, or nothing when the
					// service returns no file.
					Node result = new Node();
					try {
						Timestamp validityDate = new Timestamp(System.currentTimeMillis());
						StoreReportServiceManager service = ServiceManagerRegistry.getService(StoreReportServiceManager.class);

						OptionalWrapper<PegasusFileComplete> fileNode = service
								.createTopArticleSheet(config, new TimestampWrapper(validityDate));
						PegasusFileComplete pegasusFile = fileNode.getValue();
						// An empty result reaches showSaveDialog with a null file, so after the
						// user picks a path saveFileTo reports the export as failed.
						if (pegasusFile == null) {
							return result;
						}
						PegasusFileComplete fileComplete = pegasusFile;
						try {
							// No transfer listeners, so download progress is not reported.
							File rfile = FileTransferUtil.download(fileComplete, new FileTransferListener[] {});
							result.setValue(rfile, 0);
						}
						catch (IOException e) {
							// a failed download is returned as a FATAL validation object
							result.setValue(new ScreenValidationObject(ValidationStateE.FATAL,
									e.getMessage()),
									0);
						}
					}
					catch (Exception e) {
						// Any other failure, including one from the service call, becomes a FATAL
						// validation carrying the exception message instead of reaching
						// errorOccurred.
						result.setValue(new ScreenValidationObject(ValidationStateE.FATAL,
								e.getMessage()),
								0);
					}
					return result;
				}

				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(Node<?> node) {
							TopArticleInsert.this.stopAnimation();
							// A validation object is checked first; when one is present the file
							// slot is not read.
							ScreenValidationObject validation = node.getValue(ScreenValidationObject.class);
							if (validation != null) {
								List<ScreenValidationObject> failures = Collections.singletonList(validation);
								InnerPopupFactory.showErrorDialog(failures, "Unable to export TopArticles!",
										TopArticleInsert.this);
								TopArticleInsert.this.module.ended();
								TopArticleInsert.this.setEnabled(true);
								return;
							}
							// May be null for an empty result; showSaveDialog and saveFileTo then
							// end with the error dialog.
							File file = node.getValue(File.class);
							TopArticleInsert.this.showSaveDialog(file);
						}

						@Override
						public void errorOccurred(ClientException exception) {
							// Passes loader errors to the form's own handler; this path does not
							// call module.ended or enable the form.
							TopArticleInsert.this.errorOccurred(exception);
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
		else {
			InnerPopupFactory.showErrorDialog(errors, "Unable to start Analysis", this);
		}
	}

	/**
	 * Asks for a target path and saves the downloaded file there, asking first whether an existing
	 * file may be overwritten; returns the chosen path, or null on cancel or exception. Each
	 * branch either calls saveFileTo or calls module.ended and enables the form, except when an
	 * exception is caught.
	 */
	final File showSaveDialog(final File file) {
		File selectedFile = null;
		final File selectedCopy;
		try {
			// Raised only around the chooser and the overwrite prompt and lowered before
			// returning.
			MainFrame.isTempRelease = true;
			// The chooser is always given ".xlsx"; saveFileTo later passes the path through
			// ensureFilePath with currentFormat.
			File fileName = FileChooserUtil.saveFile(".xlsx");
			if (fileName != null) {
				selectedFile = fileName;
				// A final copy is needed because the anonymous popup listener below captures it.
				selectedCopy = selectedFile;
				if (selectedFile.exists()) {
					InnerPopupFactory.showDesicionPopup("File already exists", "File already exists. Do you want to override it?", this.printButton,
							new InnerPopUpListener2() {

								@Override
								public void popUpClosed(InnerPopUp2 source, Object... xargs) {
									// Non-null arguments from the popup mean the overwrite was
									// confirmed; null means it was declined.
									if (xargs != null) {
										TopArticleInsert.this.saveFileTo(file, selectedCopy);
									}
									else {
										TopArticleInsert.this.module.ended();
										TopArticleInsert.this.setEnabled(true);
									}
								}
							}, 150, 100);
				}
				else {
					this.saveFileTo(file, selectedFile);
				}
			}
			else {
				// A cancelled chooser ends the run without saving.
				this.module.ended();
				this.setEnabled(true);
			}
			MainFrame.isTempRelease = false;
			return selectedFile;
		}
		catch (Exception e) {
			// On an exception the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return null;
	}

	private void saveFileTo(File file, File path) {
		try {
			String p = path.getPath();
			// The chosen path is adjusted for the output format used by the last run.
			p = FileChooserUtil.ensureFilePath(p, this.currentFormat);
			// renameTo moves the downloaded file and returns false if the move fails; a null file
			// is not renamed and counts as not saved.
			boolean saved = file != null && file.renameTo(new File(p));
			// The form is re-enabled and the module told the run ended, whether or not the report
			// was saved.
			this.module.ended();
			this.setEnabled(true);
			if (!saved) {
				// A missing file or a failed rename is reported as an error.
				InnerPopupFactory.showErrorDialog("Unable to export TopArticles!", this);
				return;
			}
			InnerPopupFactory.showMessageDialog("TopArticles successfully exported!", this);
		}
		catch (Exception e) {
			e.printStackTrace();
			// An exception from the rename or the dialogs is printed and shown as the same export
			// error.
			InnerPopupFactory.showErrorDialog("Unable to export TopArticles!", this);
		}
	}

}
