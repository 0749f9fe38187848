/*
 * Builds a popup insert that exports one invoice into one of three Excel formats. It runs the
 * export on a background loader, downloads the resulting file and moves it to a path the user
 * picks. The constructor chooses between closed mode, where files already stored with the
 * invoice's final data are downloaded, and live mode, where the report service builds the file
 * from InvoiceComplete. createComponents fills the export type combo box, and itemStateChanged
 * shows or hides the option controls that startPrinting later reads. Download progress arrives in
 * statusChanged, which opens the save dialog when finished. An existing target triggers an
 * overwrite prompt answered through enterPressed, and remoteObjectLoaded reports the outcome from
 * the shared downloaded and errorMSG fields.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.invoice;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferState.State;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.client.util.DownloadState;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.HistoricalInvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the popup content, as the file transfer listener for its own downloads and as the item
 * listener of its export type combo box.
 */
public class ExportInvoiceComponent extends DefaultScrollablePrintPopupInsert implements FileTransferListener,
		ItemListener {
	
	private static final long serialVersionUID = 1L;
	
	static Logger log = LoggerFactory.getLogger(ExportInvoiceComponent.class);
	
	/**
	 * Lists the export kinds in the order createComponents adds them to the combo box; toString
	 * returns fixed English labels rather than translated Words.
	 */
	public static enum ExportType {
		DETAILED_EXCEL_EXPORT, EXCEL_EXPORT, FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT;
		
		@Override
		public String toString() {
			switch (this) {
			case DETAILED_EXCEL_EXPORT:
				return "Detailed Excel Report (new)";
			case EXCEL_EXPORT:
				return "Excel Report (Flights only)";
			case FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT:
				return "Flight Invoice Overview";
			}
			// Not reached for the three constants, but the switch has no default, so Java requires
			// a return after it.
			return "";
		}
		
	}
	
	/**
	 * True only while the "file already exists" question is open; showSaveDialog sets it, and
	 * enterPressed and moveFile clear it.
	 */
	private boolean isOverride = false;
	
	/**
	 * The downloaded file waiting to be moved once the user confirms overwriting overrideTarget.
	 */
	private File overrideSource;
	
	private File overrideTarget;
	
	/**
	 * The invoice node; its light value decides the mode, and live mode reads its InvoiceComplete
	 * form.
	 */
	Node<InvoiceLight> currentNode;
	
	private TitledItem<ComboBox> exportType;
	
	private TitledItem<RadioButtonBox> box;
	
	private TitledItem<RadioButton> sortByMealPlan;
	
	private TitledItem<RadioButton> sortByNumber;
	
	private TitledItem<RadioButton> sortByName;
	
	private TitledItem<CheckBox> includeNullValues;
	
	private TitledItem<CheckBox> showProductsInsteadOfFixPrice;
	private TitledItem<CheckBox> includePax;
	private TitledItem<CheckBox> showCompleteConversion;
	
	/**
	 * Outcome flag read by remoteObjectLoaded: DOWNLOADED after a finished transfer or an
	 * exception, NOT_SAVED after a cancelled dialog or while the overwrite prompt is pending, and
	 * null after a successful confirmed overwrite.
	 */
	private DownloadState downloaded;
	
	/**
	 * Fixed once in the constructor by initInvoiceClosedMode; true means exports come from stored
	 * historic files.
	 */
	private boolean invoiceClosedMode = false;
	
	private RowModel currentModel;
	
	/**
	 * When true, createComponents does not show the option controls, although selecting the
	 * detailed export in itemStateChanged still shows them in live mode.
	 */
	private boolean isNoPro = false;
	
	/**
	 * The layout is installed before any control is added. Closed mode and an already loaded
	 * InvoiceComplete build the controls at once; otherwise a loading animation is shown and
	 * ExportInvoiceComponentClosure is run on ThreadSafeLoader instead.
	 */
	public ExportInvoiceComponent(Node<InvoiceLight> currentNode, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.currentNode = currentNode;
		initInvoiceClosedMode();
		getViewContainer().setLayout(new ExportInvoiceComponent.Layout());
		if (invoiceClosedMode) {
			createComponents();
		} else {
			if (currentNode.getValue(InvoiceComplete.class) != null) {
				createComponents();
			} else {
				this.ensureAnimation(Words.LoadData);
				ThreadSafeExecutable run = new ExportInvoiceComponentClosure(this, this);
				ThreadSafeLoader.run(run);
			}
		}
	}
	
	/**
	 * Closed mode needs three things: the state is CLOSED, CREDIT_NOTE or CANCELLED, final data
	 * exists, and hasError is not TRUE. For example, a CLOSED invoice with final data and a null
	 * hasError gives true, while the same invoice with hasError TRUE gives false, so its export is
	 * built from live data. Boolean.TRUE.equals treats a null hasError as no error.
	 */
	private void initInvoiceClosedMode() {
		if (currentNode.getValue().getState() == InvoiceStateE.CLOSED
				|| currentNode.getValue().getState() == InvoiceStateE.CREDIT_NOTE
				|| currentNode.getValue().getState() == InvoiceStateE.CANCELLED) {
			HistoricalInvoiceComplete historic = currentNode.getValue().getFinalData();
			if (historic == null || Boolean.TRUE.equals(currentNode.getValue().getHasError())) {
				invoiceClosedMode = false;
			} else {
				invoiceClosedMode = true;
			}
		} else {
			invoiceClosedMode = false;
		}
	}
	
	/**
	 * Every control is null-checked because showCheckBoxes creates them lazily. With
	 * includeFixPrice false, the products and zero-price checkboxes stay visible; every call shown
	 * passes true.
	 */
	private void hideCheckBoxes(boolean includeFixPrice) {
		if (showProductsInsteadOfFixPrice != null && includeFixPrice) {
			showProductsInsteadOfFixPrice.fadeOut(false);
		}
		if (box != null) {
			box.fadeOut(false);
		}
		if (includeNullValues != null && includeFixPrice) {
			includeNullValues.fadeOut(false);
		}
		if (includePax != null) {
			includePax.fadeOut(false);
		}
		if (showCompleteConversion != null) {
			showCompleteConversion.fadeOut(false);
		}
	}
	
	/**
	 * Creates each option control only once and adds it to the view, so repeated calls from
	 * itemStateChanged only fade existing controls back in.
	 */
	private void showCheckBoxes() {
		if (showProductsInsteadOfFixPrice == null) {
			showProductsInsteadOfFixPrice = new TitledItem<CheckBox>(new CheckBox(),
					Words.ShowProductsInsteadOfFixPrice, TitledItemOrientation.EAST);
			showProductsInsteadOfFixPrice.getFader().setPermanent(true);
			getViewContainer().add(showProductsInsteadOfFixPrice);
		}
		// Faded in on every call, like the others below, so a control hidden by hideCheckBoxes is
		// brought back here.
		showProductsInsteadOfFixPrice.fadeIn();
		if (box == null) {
			box = new TitledItem<RadioButtonBox>(new RadioButtonBox(), Words.SortBy, TitledItemOrientation.NORTH);
			box.getFader().setPermanent(true);
			box.getElement().setBorder(0);
			getViewContainer().add(box);
		}
		if (sortByMealPlan == null) {
			sortByMealPlan = new TitledItem<RadioButton>(new RadioButton(), Words.Mealplan,
					TitledItemOrientation.EAST);
			sortByMealPlan.getFader().setPermanent(true);
			// The sort radio buttons go into the RadioButtonBox held by box, not into the view
			// container, so box must exist before these blocks run.
			box.getElement().addBox(sortByMealPlan, sortByMealPlan.getElement());
		}
		if (sortByNumber == null) {
			sortByNumber = new TitledItem<RadioButton>(new RadioButton(),
					WordsToolkit.toCapitalLetter(Words.Number), TitledItemOrientation.EAST);
			sortByNumber.getFader().setPermanent(true);
			box.getElement().addBox(sortByNumber, sortByNumber.getElement());
		}
		if (sortByName == null) {
			sortByName = new TitledItem<RadioButton>(new RadioButton(), WordsToolkit.toCapitalLetter(Words.Name),
					TitledItemOrientation.EAST);
			sortByName.getFader().setPermanent(true);
			box.getElement().addBox(sortByName, sortByName.getElement());
		}
		if (includeNullValues == null) {
			includeNullValues = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeZeroPriceItems,
					TitledItemOrientation.EAST);
			includeNullValues.getFader().setPermanent(true);
			getViewContainer().add(includeNullValues);
		}
		// Runs on every call, so choosing the detailed export again resets the sort order to meal
		// plan. The checked defaults of includePax and showCompleteConversion are set only at
		// creation, so later calls keep the user's choice.
		sortByMealPlan.getElement().setChecked(true);
		
		if (includePax == null) {
			includePax = new TitledItem<CheckBox>(new CheckBox(), Words.IncludePaxCount, TitledItemOrientation.EAST);
			includePax.getElement().setChecked(true);
			includePax.getFader().setPermanent(true);
			getViewContainer().add(includePax);
		}
		if (showCompleteConversion == null) {
			showCompleteConversion = new TitledItem<CheckBox>(new CheckBox(), Words.ShowCompleteConversion,
					TitledItemOrientation.EAST);
			showCompleteConversion.getFader().setPermanent(true);
			showCompleteConversion.getElement().setChecked(true);
			getViewContainer().add(showCompleteConversion);
		}
		box.fadeIn();
		includeNullValues.fadeIn();
		includePax.fadeIn();
		showCompleteConversion.fadeIn();
	}
	
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		// Returns null because this insert writes a file and configures no printer.
		return null;
	}
	
	/**
	 * Passes this as the listener, so progress and completion come back through statusChanged.
	 */
	public void downloadFile(PegasusFileComplete fileReference) throws Exception {
		FileTransferUtil.download(fileReference, this);
	}
	
	@Override
	public void createComponents() {
		super.createComponents();
		isNoPro = CompanyUtil
				.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
		
		exportType = new TitledItem<ComboBox>(new ComboBox(), Words.ExportType, TitledItemOrientation.NORTH);
		getViewContainer().add(exportType);
		exportType.getElement().addItem(ExportType.DETAILED_EXCEL_EXPORT);
		exportType.getElement().addItem(ExportType.EXCEL_EXPORT);
		exportType.getElement().addItem(ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT);
		exportType.getElement().addItemListener(this);
		if (!invoiceClosedMode && !isNoPro) {
			showCheckBoxes();
		}
	}
	
	@Override
	public String getTitleString() {
		return "INVOICE NO";
	}
	
	/**
	 * Falls back to "???" when the invoice's number child has no value; the empty-string
	 * concatenation turns the value into text.
	 */
	@Override
	public String getTitleValue() {
		String t = "???";
		if ((currentNode.getChildNamed("number").getValue() != null)) {
			t = "" + currentNode.getChildNamed("number").getValue();
		}
		return t;
	}
	
	@Override
	protected String getProgressText() {
		return "Export Invoice";
	}
	
	@Override
	protected String getFinishedText() {
		return "Export finished";
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = super.getFocusComponents();
		CheckedListAdder.addToList(components, exportType);
		return components;
	}
	
	/**
	 * Slot 4 of the five-element array is never filled, and slots 0 to 2 stay null when their
	 * controls do not exist.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		Object[] o = new Object[5];
		if (printer != null) {
			o[0] = printer.getElement().getSelectedItem();
		}
		if (copies != null) {
			o[1] = copies.getElement().getText();
		}
		if (exportType != null) {
			o[2] = exportType.getElement().getSelectedItem();
		}
		o[3] = currentNode;
		return o;
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	/**
	 * Counts components belonging to the combo box, such as its drop-down, as part of this insert
	 * before asking the superclass.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		if (exportType != null) {
			if (exportType.getElement().isInnerComponent(c)) {
				return true;
			}
		}
		return super.isInnerComponent(c);
	}
	
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		
		hideCheckBoxes(true);
		
		if (exportType != null) {
			exportType.kill();
		}
		exportType = null;
		currentModel.getView().revalidate();
	}
	
	@Override
	public boolean withSecondSeparator() {
		return true;
	}
	
	/**
	 * Stacks the controls vertically: inherited components, the full-width combo box, then
	 * products, zero-price (after only half a border), pax, conversion and the sort box. Positions
	 * are assigned even while a control is faded out.
	 */
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);
			if (exportType != null) {
				exportType.setLocation(border, y + border);
				exportType.setSize(parent.getWidth() - 2 * border, (int) exportType.getPreferredSize().getHeight());
				if (showProductsInsteadOfFixPrice != null && showProductsInsteadOfFixPrice.getElement() != null) {
					showProductsInsteadOfFixPrice.setLocation(border, exportType.getY() + exportType.getHeight()
							+ border);
					showProductsInsteadOfFixPrice
							.setSize(showProductsInsteadOfFixPrice.getPreferredSize());
					includeNullValues.setLocation(border, showProductsInsteadOfFixPrice.getY()
							+ showProductsInsteadOfFixPrice.getHeight() + border / 2);
					includeNullValues.setSize(includeNullValues.getPreferredSize());
					includePax.setLocation(border, includeNullValues.getY() + includeNullValues.getHeight() + border);
					includePax.setSize(includePax.getPreferredSize());
					showCompleteConversion.setLocation(border, includePax.getY() + includePax.getHeight() + border);
					showCompleteConversion.setSize(showCompleteConversion.getPreferredSize());
					if (box != null) {
						box.setLocation(border, showCompleteConversion.getY() + showCompleteConversion.getHeight()
								+ border);
						box.setSize(box.getPreferredSize());
					}
				}
			}
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = 0;
			h += getInheritedComponentsHeight();
			h += border;
			if (exportType != null) {
				h += exportType.getPreferredSize().getHeight();
				h += border;
				if (showProductsInsteadOfFixPrice != null && showProductsInsteadOfFixPrice.getElement() != null) {
					h += showProductsInsteadOfFixPrice.getPreferredSize().getHeight();
					h += border;
					h += box.getPreferredSize().getHeight();
					h += border;
					h += includeNullValues.getPreferredSize().getHeight();
					h += border;
					h += includePax.getPreferredSize().getHeight();
					h += border;
					h += showCompleteConversion.getPreferredSize().getHeight();
					h += border;
				}
			} else {
				h += 200;
			}
			return new Dimension(0, h);
		}
	}
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (exportType != null) {
			exportType.setVisible(false);
		}
		hideCheckBoxes(true);
	}
	
	private String createNothingFoundString() {
		String t = "<b>Nothing to Export</b><br/>";
		t += "Please checked any Flights/TradegGoods/Customs are added.";
		return t;
	}
	
	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				PegasusFileComplete fileReference = null;
				if (invoiceClosedMode) {
					InvoiceLight ic = currentNode.getValue();
					HistoricalInvoiceComplete historic = ic.getFinalData();
					if (historic == null) {
						throw new Exception("No Historic Data found");
					}
					if (ic.getState() == InvoiceStateE.CREDIT_NOTE) {
						fileReference = historic.getReport();
					} else {
						if (exportType.getElement().getSelectedItem() == ExportType.DETAILED_EXCEL_EXPORT) {
							fileReference = historic.getDetailedExport();
						} else if (exportType.getElement().getSelectedItem() == ExportType.EXCEL_EXPORT) {
							fileReference = historic.getExcelExport();
						} else if (exportType.getElement().getSelectedItem() == ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT) {
							fileReference = historic.getOverviewExport();
						}
					}
					downloadFile(fileReference);
					
				} else {
					InvoiceComplete invoiceComplete = currentNode.getValue(InvoiceComplete.class);
					if (exportType.getElement().getSelectedItem() == ExportType.DETAILED_EXCEL_EXPORT) {
						boolean isF = false;
						boolean isS = false;
						// Defaults used when the controls were never created: sort by meal plan,
						// every other flag false.
						boolean sortByMealPlan = true;
						boolean sortByName = false;
						boolean sortByNumber = false;
						boolean include0Values = false;
						boolean showCompleteConversionB = false;
						// Like the other options, includePax falls back to false when it was
						// never created.
						boolean includePaxCount = includePax != null && includePax.getElement().isChecked();
						if (ExportInvoiceComponent.this.sortByMealPlan != null) {
							sortByMealPlan = ExportInvoiceComponent.this.sortByMealPlan.getElement().isChecked();
						}
						if (ExportInvoiceComponent.this.sortByName != null) {
							sortByName = ExportInvoiceComponent.this.sortByName.getElement().isChecked();
						}
						if (ExportInvoiceComponent.this.sortByNumber != null) {
							sortByNumber = ExportInvoiceComponent.this.sortByNumber.getElement().isChecked();
						}
						if (ExportInvoiceComponent.this.includeNullValues != null) {
							include0Values = ExportInvoiceComponent.this.includeNullValues.getElement().isChecked();
						}
						if (showProductsInsteadOfFixPrice != null) {
							isS = showProductsInsteadOfFixPrice.getElement().isChecked();
						}
						
						if (ExportInvoiceComponent.this.showCompleteConversion != null) {
							showCompleteConversionB = showCompleteConversion.getElement().isChecked();
						}
						// The first flag (isF) is always false and the list wrapper is always
						// empty; getValue unwraps the returned file, which is cast to
						// PegasusFileComplete.
						PegasusFileComplete export = (PegasusFileComplete) (ServiceManagerRegistry
								.getService(InvoiceReportServiceManager.class)).createInvoiceExport(invoiceComplete,
								isF, isS, sortByMealPlan, sortByName, sortByNumber, include0Values, includePaxCount,
								new ListWrapper(new ArrayList()), showCompleteConversionB)
								.getValue();
						FileTransferUtil.download(export, ExportInvoiceComponent.this);
					} else if (exportType.getElement().getSelectedItem() == ExportType.EXCEL_EXPORT) {
						// These two branches read the checkboxes even while hidden and fall back to
						// false when the controls were never created.
						boolean useProductsInsteadOfFixMeals = showProductsInsteadOfFixPrice != null
								&& showProductsInsteadOfFixPrice.getElement().isChecked();
						boolean includeZeroPriceItems = includeNullValues != null
								&& includeNullValues.getElement().isChecked();
						// This export and the overview below pass only an InvoiceReference built
						// from the invoice id, not the whole InvoiceComplete.
						fileReference = ServiceManagerRegistry
								.getService(InvoiceReportServiceManager.class).createInvoiceExcelExport(
								new InvoiceReference(invoiceComplete.getId()), useProductsInsteadOfFixMeals,
								includeZeroPriceItems).getValue();
						downloadFile(fileReference);
					} else if (exportType.getElement().getSelectedItem() == ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT) {
						boolean includeZeroPriceItems = includeNullValues != null
								&& includeNullValues.getElement().isChecked();
						fileReference = ServiceManagerRegistry
								.getService(InvoiceReportServiceManager.class).createFlightInvoiceOverviewExport(
								new InvoiceReference(invoiceComplete.getId()), includeZeroPriceItems).getValue();
						downloadFile(fileReference);
					}
				}
				
				currentModel.getView().revalidate();
				return null;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return ExportInvoiceComponent.this;
			}
			
			@Override
			public long getID() {
				// Every export run uses the same id, 0.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		removeAnimation(false);
		if (downloaded == DownloadState.DOWNLOADED) {
			if (errorMSG != null) {
				showMessage(errorMSG);
				popup.setOkButtonText("CLOSE");
				popup.hideCancelButton();
			} else {
				super.remoteObjectLoaded(node);
			}
		} else {
			if (downloaded != DownloadState.NOT_SAVED) {
				showMessage("Exported");
			}
		}
		popup.enableCancelButton(true);
	}
	
	@Override
	public void statusChanged(File file, FileTransferState state) {
		if (state.getState() == State.FINISHED) {
			downloaded = DownloadState.DOWNLOADED;
			showSaveDialog(file);
		} else if (state.getState() != State.NEW) {
			double d = state.getTransferred();
			d = d / state.getSize();
			d = d * 100;
			int i = (int) d;
			animation.stateChanged("Download " + i + "%");
		}
	}
	
	@Override
	public void enterPressed(PopupAction isOK) {
		// isOverride is set when the chosen target file already exists. Pressing enter then
		// confirms the overwrite prompt: the state is reset, the file is moved over the existing
		// one and the completion handling runs again instead of the default enter action. A failed
		// move sets DOWNLOADED, so its message is shown instead of "Exported".
		if (!isOverride) {
			super.enterPressed(isOK);
		} else {
			isOverride = false;
			popup.setCancelButtonText("Cancel");
			popup.enableCancelButton(false);
			// Clears the overwrite question from errorMSG before the move, so any errorMSG left
			// afterwards comes from a failed move.
			processReturnValue(null);
			moveFile(overrideSource, overrideTarget);
			downloaded = errorMSG != null ? DownloadState.DOWNLOADED : null;
			remoteObjectLoaded(currentNode);
		}
	}
	
	@Override
	public void exceptionOccurred(Exception exception) {
		downloaded = DownloadState.DOWNLOADED;
		processReturnValue(exception.toString());
	}
	
	/**
	 * MainFrame.isTempRelease stays true only while the chooser is open. The suggested extension
	 * follows the selected type: .zip for the detailed export, .xlsx for the other two. An
	 * existing target stores source and target and asks to overwrite; a null choice counts as a
	 * cancel.
	 */
	private void showSaveDialog(File file) {
		MainFrame.isTempRelease = true;
		File fileName = null;
		if (exportType.getElement().getSelectedItem() == ExportType.DETAILED_EXCEL_EXPORT) {
			fileName = FileChooserUtil.saveFile(".zip");
		} else if (exportType.getElement().getSelectedItem() == ExportType.EXCEL_EXPORT) {
			fileName = FileChooserUtil.saveFile(".xlsx");
		} else if (exportType.getElement().getSelectedItem() == ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT) {
			fileName = FileChooserUtil.saveFile(".xlsx");
		}
		
		if (fileName != null) {
			File theFile = fileName;
			if (theFile.exists()) {
				isOverride = true;
				overrideSource = file;
				overrideTarget = theFile;
				downloaded = DownloadState.NOT_SAVED;
				errorMSG = "File already exists. Do you want to override it?";
				this.removeInheritedComponents();
				processReturnValue(errorMSG);
				this.showMessage(errorMSG);
			} else {
				moveFile(file, theFile);
			}
		} else {
			downloaded = DownloadState.NOT_SAVED;
			this.removeInheritedComponents();
			popup.enableCancelButton(false);
			showMessage("<b>Operation canceled!</b>");
		}
		MainFrame.isTempRelease = false;
	}
	
	/**
	 * An empty string counts as null, so "" clears isError and errorMSG just like null, while any
	 * other text sets both.
	 */
	private void processReturnValue(String t) {
		if (t != null && t.isEmpty()) {
			t = null;
		}
		if (t == null) {
			isError = false;
			errorMSG = null;
		} else {
			isError = true;
			errorMSG = t;
		}
	}
	
	/**
	 * REPLACE_EXISTING lets the confirmed overwrite replace the target. isOverride is cleared
	 * whether the move succeeds or fails.
	 */
	private void moveFile(File source, File destination) {
		try {
			// Files.move renames the file and, for example across file systems, copies it instead.
			// Its failures are caught and set errorMSG, which remoteObjectLoaded picks up.
			Files.move(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
			showMessage("Exported");
		} catch (Exception e) {
			errorMSG = e.getMessage();
		}
		isOverride = false;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getItem() == ExportType.DETAILED_EXCEL_EXPORT) {
				super.showInheritedComponents();
				if (!invoiceClosedMode) {
					showCheckBoxes();
				} else {
					hideCheckBoxes(true);
				}
			} else if (e.getItem() == ExportType.EXCEL_EXPORT) {
				hideCheckBoxes(true);
			} else if (e.getItem() == ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT) {
				hideCheckBoxes(true);
			}
			getViewContainer().invalidate();
			getViewContainer().validate();
			getViewContainer().repaint(32);
		}
	}
	
}
