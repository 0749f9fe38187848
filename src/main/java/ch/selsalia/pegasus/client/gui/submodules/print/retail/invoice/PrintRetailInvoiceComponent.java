/*
 * Shows a print dialog for the invoice of one retail flight row and either generates a new invoice
 * report or reprints a stored one. Before the dialog is shown, the constructor's deferred load
 * fetches the invoice for the flight, and the result sets invoiceClosedMode, which every later
 * method checks. In open mode, insertElements builds option checkboxes bound to children of
 * configNode. getJob then commits that node, may close the invoice on the server, and requests a
 * PDF report. In closed mode no options are built and the job hands the report held in the
 * invoice's final data to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.invoice;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.HistoricalInvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

public class PrintRetailInvoiceComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Node of the table row this dialog was opened for; after the invoice is closed its value is
	 * replaced in place with a freshly loaded flight.
	 */
	private Node<FlightLight> currentFlight;

	/**
	 * Set by the deferred load in the constructor; stays null when the service returns no invoice
	 * or the call throws.
	 */
	private InvoiceLight currentInvoice;

	/**
	 * Wraps the report configuration DTO; the checkboxes are bound to its children, and the job
	 * commits the node before reading its value.
	 */
	private Node<InvoiceReportConfiguration> configNode;

	private TextLabel printOptionTitle;

	/**
	 * The option fields below are null in closed mode and after kill, which is why the layout and
	 * visibility methods null-check each one.
	 */
	private TitledItem<CheckBox> titleOnly;

	private TitledItem<CheckBox> finalVersion;

	private TitledItem<CheckBox> includeNullValues;

	private TitledItem<CheckBox> groupTaxes;

	private RowModel<FlightLight> rowModel;

	/**
	 * True means only the stored final report is reprinted: no options are built, no filter config
	 * is produced and the job skips report generation.
	 */
	private boolean invoiceClosedMode = false;

	public PrintRetailInvoiceComponent(Node<FlightLight> node, RowModel<FlightLight> model) {
		super(false, false, ReportTypeE.INVOICE);
		this.rowModel = model;
		this.currentFlight = node;
		// Runs before the dialog appears, so currentInvoice and invoiceClosedMode are settled by
		// the time insertElements reads the mode.
		loadBeforeShowing(() -> {
			try {
				InvoiceServiceManager service = ServiceManagerRegistry
						.getService(InvoiceServiceManager.class);
				this.currentInvoice = service.getInvoiceForFlight(
						new FlightReference(this.currentFlight.getValue().getId())).getValue();
			} catch (ClientServerCallException e) {
				// The exception is only printed; currentInvoice stays null and the branch below
				// handles it like a missing invoice.
				e.printStackTrace();
			}
			if (this.currentInvoice == null) {
				// Setting closed mode here keeps insertElements from building option widgets for a
				// dialog that is about to be hidden.
				invoiceClosedMode = true;
				popup.hideScheduled(1000, "");
				InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(new ScreenValidationObject(
						ScreenValidationObject.ValidationStateE.FATAL, "No Invoice for current Retail found")), "Error", this);
			}
			else {
				initInvoiceClosedMode();
			}
		});
		// The configuration starts with report type INVOICE and two null arguments; the node is
		// created from it so the checkboxes can bind to its children.
		InvoiceReportConfiguration config = new InvoiceReportConfiguration(ReportTypeE.INVOICE, null, null);
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	/**
	 * A finished invoice with stored final data and no error only reprints its stored report.
	 */
	private void initInvoiceClosedMode() {
		// State PLANNED or CHECKED gives open mode. Any other state, for example CLOSED, gives
		// closed mode only if final data exists and hasError is not TRUE; a null hasError counts
		// as no error because Boolean.TRUE.equals(null) is false.
		if (this.currentInvoice.getState() != InvoiceStateE.PLANNED
				&& this.currentInvoice.getState() != InvoiceStateE.CHECKED) {
			HistoricalInvoiceComplete historic = this.currentInvoice.getFinalData();
			if (historic == null || Boolean.TRUE.equals(this.currentInvoice.getHasError())) {
				invoiceClosedMode = false;
			}
			else {
				invoiceClosedMode = true;
			}
		}
		else {
			invoiceClosedMode = false;
		}
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
		if (!invoiceClosedMode) {
			// Font and colour read from the look-and-feel are shared by the four checkbox titles;
			// the options heading uses the titled-item font type and foreground instead.
			java.awt.Font f = AttributesConverter
					.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
							.getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
							"default_font_type"));
			java.awt.Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"default_foreground_color"));

			this.printOptionTitle = new TextLabel(Words.Options);
			this.printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
					"default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader
					.getLafLoader().getAttribute("default_titled_item_font_type")));
			this.printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
					.getAttribute("default_titled_item_foreground")));
			// Each checkbox is built on the matching child of configNode, so its checked state is
			// what the committed configuration carries.
			this.titleOnly = new TitledItem<CheckBox>(new CheckBox(this.configNode
					.getChildNamed(InvoiceReportConfiguration_.titlePageOnly)), Words.TitlePageOnly,
					TitledItem.TitledItemOrientation.EAST);
			this.titleOnly.setTitleFont(f);
			this.titleOnly.setTitleForeground(fb);
			// Title page only starts checked; a saved configuration passed to updateConfiguration
			// may override this.
			this.titleOnly.getElement().setChecked(true);

			this.finalVersion = new TitledItem<CheckBox>(new CheckBox(this.configNode
					.getChildNamed(InvoiceReportConfiguration_.finalVersion)), Words.PrintFinalVersionAndCloseInvoice,
					TitledItem.TitledItemOrientation.EAST);
			this.finalVersion.setTitleFont(f);
			this.finalVersion.setTitleForeground(fb);
			this.includeNullValues = new TitledItem<CheckBox>(new CheckBox(this.configNode
					.getChildNamed(InvoiceReportConfiguration_.includeNullValues)), Words.IncludeNullValues,
					TitledItem.TitledItemOrientation.EAST);
			this.includeNullValues.setTitleFont(f);
			this.includeNullValues.setTitleForeground(fb);
			this.groupTaxes = new TitledItem<CheckBox>(new CheckBox(this.configNode
					.getChildNamed(InvoiceReportConfiguration_.totalTaxGroups)), Words.GroupTaxes,
					TitledItem.TitledItemOrientation.EAST);
			this.groupTaxes.setTitleFont(f);
			this.groupTaxes.setTitleForeground(fb);

			getViewContainer().add(this.printOptionTitle);
			getViewContainer().add(this.titleOnly);
			getViewContainer().add(this.finalVersion);
			getViewContainer().add(this.includeNullValues);
			getViewContainer().add(this.groupTaxes);
		}
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		if (!invoiceClosedMode) {
			// Each property is a name/value pair. Names other than the three handled cases are
			// ignored, and Boolean.valueOf yields true only for "true" in any letter case, so any
			// other value unchecks the box.
			for (String[] property : conf.getProperties()) {
				String name = property[0];
				String value = property[1];
				Boolean checked = Boolean.valueOf(value);
				switch (name) {
					case "title":
						this.titleOnly.getElement().setChecked(checked);
						break;
					case "include_null_values":
						this.includeNullValues.getElement().setChecked(checked);
						break;
					case "group_taxes":
						this.groupTaxes.getElement().setChecked(checked);
						break;
				}
			}
			// Applied after the saved values so that a cancelled invoice always ends with title
			// page only and final version checked, whatever was stored.
			if (this.currentInvoice.getState() == InvoiceStateE.CANCELLED) {
				this.titleOnly.getElement().setChecked(true);
				this.finalVersion.getElement().setChecked(true);
			}
		}
	}

	/**
	 * Empty body: enablement requests made through this hook during remote loading have no effect
	 * here.
	 */
	@Override
	protected void setEnabledFromRemoteLoad(boolean isEnabled) {
	};

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (!invoiceClosedMode) {
			// The final-version related boxes are enabled only if the invoice is not a credit
			// note. For example, a CREDIT_NOTE with isEnabled true gives false.
			boolean finalEnabled = this.currentInvoice.getState() != InvoiceStateE.CREDIT_NOTE && isEnabled;
			// With report type INVOICE all four options follow isEnabled. With SOB-only or
			// complementary types, title and final version follow finalEnabled. With any other
			// type, only final version can be enabled.
			if (this.configNode.getValue().getReportType() == ReportTypeE.INVOICE) {
				this.titleOnly.setEnabled(isEnabled);
				this.finalVersion.setEnabled(isEnabled);
				this.includeNullValues.setEnabled(isEnabled);
				this.groupTaxes.setEnabled(isEnabled);
			}
			else if (this.configNode.getValue().getReportType() == ReportTypeE.INVOICE_SOB_ONLY
					|| this.configNode.getValue().getReportType() == ReportTypeE.INVOICE_COMPLEMENTARY) {
				this.titleOnly.setEnabled(finalEnabled);
				this.finalVersion.setEnabled(finalEnabled);
				this.includeNullValues.setEnabled(false);
				this.groupTaxes.setEnabled(false);
			}
			else {
				this.titleOnly.setEnabled(false);
				this.finalVersion.setEnabled(finalEnabled);
				this.includeNullValues.setEnabled(false);
				this.groupTaxes.setEnabled(false);
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		if (!invoiceClosedMode) {
			FilterChainConfiguration conf = new FilterChainConfiguration();
			// Values are stored as the strings "true" or "false". Final version is not among the
			// stored keys, so a saved configuration never restores it.
			conf.addProperty("title", "" + this.titleOnly.getElement().isChecked());
			conf.addProperty("include_null_values", "" + this.includeNullValues.getElement().isChecked());
			conf.addProperty("group_taxes", "" + this.groupTaxes.getElement().isChecked());
			return conf;
		}
		return null;
	}

	@Override
	public String getTitleString() {
		return Words.Invoice;
	}

	@Override
	public String getTitleValue() {
		// String concatenation turns a null tracking number into the text "null" instead of
		// throwing.
		return "" + this.currentFlight.getChildNamed(FlightLight_.trackingNumber).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 innerPopUp) {
		super.setInnerPopUp(innerPopUp);
		// The preview button is enabled after the superclass has attached the popup.
		innerPopUp.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Options are stacked top to bottom below the inherited components, with y tracking
			// the bottom edge of the last placed widget.
			int y = layoutInheritedComponents(parent);
			if (PrintRetailInvoiceComponent.this.printOptionTitle != null) {
				PrintRetailInvoiceComponent.this.printOptionTitle.setLocation(border, y + border);
				PrintRetailInvoiceComponent.this.printOptionTitle.setSize(parent.getWidth() - 2 * border,
						(int) PrintRetailInvoiceComponent.this.printOptionTitle.getPreferredSize().getHeight());
				y = PrintRetailInvoiceComponent.this.printOptionTitle.getY()
						+ PrintRetailInvoiceComponent.this.printOptionTitle.getHeight();
			}
			if (PrintRetailInvoiceComponent.this.titleOnly != null) {
				PrintRetailInvoiceComponent.this.titleOnly.setLocation(border, y + border / 2);
				PrintRetailInvoiceComponent.this.titleOnly.setSize(parent.getWidth() - 2 * border,
						(int) PrintRetailInvoiceComponent.this.titleOnly.getPreferredSize().getHeight());
				y = PrintRetailInvoiceComponent.this.titleOnly.getY()
						+ PrintRetailInvoiceComponent.this.titleOnly.getHeight();
			}
			if (PrintRetailInvoiceComponent.this.finalVersion != null) {
				PrintRetailInvoiceComponent.this.finalVersion.setLocation(border, y + border / 2);
				// Final version gets only half the inner width, for example (400 - 3 * 10) / 2 =
				// 185 with width 400 and border 10.
				PrintRetailInvoiceComponent.this.finalVersion.setSize((parent.getWidth() - 3 * border) / 2,
						(int) PrintRetailInvoiceComponent.this.finalVersion.getPreferredSize().getHeight());
				y = PrintRetailInvoiceComponent.this.finalVersion.getY()
						+ PrintRetailInvoiceComponent.this.finalVersion.getHeight();
			}
			if (PrintRetailInvoiceComponent.this.includeNullValues != null) {
				PrintRetailInvoiceComponent.this.includeNullValues.setLocation(border, y + border);
				PrintRetailInvoiceComponent.this.includeNullValues.setSize(parent.getWidth() - 2 * border,
						(int) PrintRetailInvoiceComponent.this.includeNullValues.getPreferredSize().getHeight());
				y = PrintRetailInvoiceComponent.this.includeNullValues.getY()
						+ PrintRetailInvoiceComponent.this.includeNullValues.getHeight();
			}
			if (PrintRetailInvoiceComponent.this.groupTaxes != null) {
				PrintRetailInvoiceComponent.this.groupTaxes.setLocation(border, y + border / 2);
				PrintRetailInvoiceComponent.this.groupTaxes.setSize(parent.getWidth() - 2 * border,
						(int) PrintRetailInvoiceComponent.this.groupTaxes.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250. The height adds each present widget plus the same gaps that
			// layoutContainer uses, plus a trailing half border; the += on an int truncates each
			// double height as it is added.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			if (PrintRetailInvoiceComponent.this.printOptionTitle != null) {
				h += PrintRetailInvoiceComponent.this.printOptionTitle.getPreferredSize().getHeight();
				h += border / 2;
			}
			if (PrintRetailInvoiceComponent.this.titleOnly != null) {
				h += PrintRetailInvoiceComponent.this.titleOnly.getPreferredSize().getHeight();
				h += border / 2;
			}
			if (PrintRetailInvoiceComponent.this.finalVersion != null) {
				h += PrintRetailInvoiceComponent.this.finalVersion.getPreferredSize().getHeight();
				h += border;
			}
			if (PrintRetailInvoiceComponent.this.includeNullValues != null) {
				h += PrintRetailInvoiceComponent.this.includeNullValues.getPreferredSize().getHeight();
				h += border / 2;
			}
			if (PrintRetailInvoiceComponent.this.groupTaxes != null) {
				h += PrintRetailInvoiceComponent.this.groupTaxes.getPreferredSize().getHeight();
				h += border / 2;
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void kill() {
		// Returns early if already killed. Afterwards the option fields are nulled so the layout
		// and visibility methods skip them.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.printOptionTitle != null) {
			this.printOptionTitle.kill();
		}
		if (this.titleOnly != null) {
			this.titleOnly.kill();
		}
		if (this.finalVersion != null) {
			this.finalVersion.kill();
		}
		if (this.includeNullValues != null) {
			this.includeNullValues.kill();
		}
		if (this.groupTaxes != null) {
			this.groupTaxes.kill();
		}
		this.printOptionTitle = null;
		this.titleOnly = null;
		this.finalVersion = null;
		this.includeNullValues = null;
		this.groupTaxes = null;
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// Inherited components are shown or hidden here by toggling visibility, not by removing
		// them from the container.
		if (this.printOptionTitle != null) {
			this.printOptionTitle.setVisible(true);
		}
		if (this.titleOnly != null) {
			this.titleOnly.setVisible(true);
		}
		if (this.finalVersion != null) {
			this.finalVersion.setVisible(true);
		}
		if (this.includeNullValues != null) {
			this.includeNullValues.setVisible(true);
		}
		if (this.groupTaxes != null) {
			this.groupTaxes.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.printOptionTitle != null) {
			this.printOptionTitle.setVisible(false);
		}
		if (this.titleOnly != null) {
			this.titleOnly.setVisible(false);
		}
		if (this.finalVersion != null) {
			this.finalVersion.setVisible(false);
		}
		if (this.includeNullValues != null) {
			this.includeNullValues.setVisible(false);
		}
		if (this.groupTaxes != null) {
			this.groupTaxes.setVisible(false);
		}
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		// No batch job is offered for this dialog.
		return null;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				if (!PrintRetailInvoiceComponent.this.invoiceClosedMode) {
					// The stylesheet chosen in the superclass's report selection is used for the
					// generated report.
					ReportFileComplete file = getSelectedReport();
					PrintRetailInvoiceComponent.this.configNode.commit();
					InvoiceReportConfiguration config = PrintRetailInvoiceComponent.this.configNode.getValue();
					config.setStylesheet(file);
					config.setFormat(ReportingOutputFormatE.PDF);
					config.setInvoice(PrintRetailInvoiceComponent.this.currentInvoice);
					boolean wasClosing = false;
					// Closing happens only when final version is checked and the invoice is not
					// already CLOSED, CANCELLED or CREDIT_NOTE. The full invoice is fetched, set
					// to CLOSED and saved; then the flight is reloaded and swapped into
					// currentFlight so the row reflects the change.
					if (config.getFinalVersion()) {
						if (PrintRetailInvoiceComponent.this.currentInvoice.getState() != InvoiceStateE.CLOSED
								&& PrintRetailInvoiceComponent.this.currentInvoice.getState() != InvoiceStateE.CANCELLED
								&& PrintRetailInvoiceComponent.this.currentInvoice.getState() != InvoiceStateE.CREDIT_NOTE) {
							wasClosing = true;
							ensureAnimation(Words.CloseInvoice);
							InvoiceServiceManager service = ServiceManagerRegistry
									.getService(InvoiceServiceManager.class);
							InvoiceComplete invoice = service.getInvoice(
									new InvoiceReference(PrintRetailInvoiceComponent.this.currentInvoice.getId()))
									.getValue();
							invoice.setState(InvoiceStateE.CLOSED);
							invoice = service.updateInvoice(invoice).getValue();
							FlightServiceManager serviceF = ServiceManagerRegistry
									.getService(FlightServiceManager.class);
							FlightLight flight = serviceF.getFlightLight(
									new FlightReference(PrintRetailInvoiceComponent.this.currentFlight.getValue()
											.getId())).getValue();
							PrintRetailInvoiceComponent.this.currentFlight.removeExistingValues();
							PrintRetailInvoiceComponent.this.currentFlight.setValue(flight, 0l);
							PrintRetailInvoiceComponent.this.currentFlight.updateNode();
						}
					}
					config.setInvoice(PrintRetailInvoiceComponent.this.currentInvoice);

					// An invoice flagged with an error is fetched in full and saved back unchanged
					// before the report is requested.
					if (Boolean.TRUE.equals(PrintRetailInvoiceComponent.this.currentInvoice.getHasError())) {
						InvoiceServiceManager service = ServiceManagerRegistry
								.getService(InvoiceServiceManager.class);
						InvoiceComplete invoice = service.getInvoice(
								new InvoiceReference(PrintRetailInvoiceComponent.this.currentInvoice.getId()))
								.getValue();
						invoice = service.updateInvoice(invoice).getValue();
					}

					// After a close, the progress text switches from the closing message back to
					// the normal progress text.
					if (wasClosing) {
						ensureAnimation(getProgressText());
					}

					InvoiceReportServiceManager serviceI = ServiceManagerRegistry
							.getService(InvoiceReportServiceManager.class);
					// The server builds the report from the configuration in PDF format, and
					// processFile handles the returned file.
					PegasusFileComplete report = serviceI.createInvoiceReport(config).getValue();
					processFile(report);
					// A node holding true is returned as the success result of the load.
					Node<Boolean> result = new Node<>();
					result.setValue(true, 0l);
					return result;
				}
				else {
					InvoiceLight invoiceLight = PrintRetailInvoiceComponent.this.currentInvoice;
					HistoricalInvoiceComplete historic = invoiceLight.getFinalData();
					// Closed mode with no final data fails the job with the NoHistoricDataFound
					// message.
					if (historic == null) {
						throw new Exception(Words.NoHistoricDataFound);
					}
					PegasusFileComplete report = historic.getReport();
					processFile(report);
					Node<Boolean> result = new Node<>();
					result.setValue(true, 0l);
					return result;
				}
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintRetailInvoiceComponent.this;
			}

			@Override
			public long getID() {
				return 0l;
			}
		};
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// After the load the row model's view redraws its cells, so a closed invoice state shows
		// up in the table.
		this.rowModel.getView().refreshCells();
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return this.currentFlight;
	}

}
