/*
 * Print dialog body for a flight's returns or uplift worksheet as PDF, with the title depending on
 * the flight type fixed in the constructor. insertElements creates a node around a
 * ReturnsCountReportConfiguration and binds the department multi-select to its departments child,
 * so the selection lands directly in that configuration. Two check boxes, signed and group by
 * drawer, follow. getJob commits that node, adds the flight reference, stylesheet and
 * group-by-drawer flag, asks the flight report service for the sheet and passes the file to
 * processFile. Layout stacks the controls below the inherited print controls, and kill releases
 * them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.worksheet.pdf;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.impl.FlightPrintBatch;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.TitleConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.ReturnsCountReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReturnsCountReportConfiguration_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class PrintReturnsCountComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	private static final long serialVersionUID = 1L;

	private TextLabel options;

	/**
	 * Edits the departments child of configNode. It is null before insertElements and after kill.
	 */
	protected TitledItem<MultiCostcentersComboBox> costCenterChooser;

	/**
	 * Created checked and kept disabled, since setEnabled always disables it again; getJob never
	 * reads it.
	 */
	protected TitledItem<CheckBox> signed;
	/**
	 * Its checked state becomes the configuration's groupByTray flag when the job runs.
	 */
	protected TitledItem<CheckBox> groupByDrawer;

	private Node<FlightLight> flight;

	/**
	 * Node wrapping the configuration that is sent to the service. It is committed and completed
	 * inside loadData.
	 */
	private Node<ReturnsCountReportConfiguration> configNode;

	/**
	 * True for every flight type except TRANSIT; it only selects the dialog title.
	 */
	private boolean isReturnsCount = false;

	public PrintReturnsCountComponent(Node<FlightLight> node) {
		super(true, false, false, false, ReportTypeE.RETURNS_COUNT);
		this.flight = node;
		// For example, a TRANSIT flight gets the uplift worksheet title and any other type gets
		// the returns worksheet title. The node must already hold a flight value, or this line
		// throws.
		if (this.flight.getValue().getFlightType() == FlightTypeE.TRANSIT) {
			this.isReturnsCount = false;
		} else {
			this.isReturnsCount = true;
		}

	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void insertElements() {
		this.getViewContainer().setLayout(new PrintReturnsCountComponent.Layout());
		createComponents();

		this.options = new TextLabel(Words.Options);

		// Starts as a PDF RETURNS_COUNT configuration. The dto and stylesheet are filled in later,
		// inside the job.
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(
		        new ReturnsCountReportConfiguration(ReportTypeE.RETURNS_COUNT, ReportingOutputFormatE.PDF, null), false,
		        false);

		this.costCenterChooser = new TitledItem<MultiCostcentersComboBox>(new MultiCostcentersComboBox(
		        this.configNode.getChildNamed(ReturnsCountReportConfiguration_.departments)), Words.Department,
		        TitledItem.TitledItemOrientation.NORTH);
		this.signed = new TitledItem<CheckBox>(new CheckBox(true), Words.Signed, TitledItem.TitledItemOrientation.EAST);
		this.groupByDrawer = new TitledItem<CheckBox>(new CheckBox(true), Words.GroupByDrawer, TitledItem.TitledItemOrientation.EAST);
		// Both check boxes start checked.
		this.groupByDrawer.getElement().setChecked(true);
		this.costCenterChooser.setInnerGap(5);
		this.signed.getElement().setChecked(true);
		// Disabled from the start, and setEnabled keeps it disabled.
		this.signed.setEnabled(false);
		this.getViewContainer().add(this.costCenterChooser);
		this.getViewContainer().add(this.options);
		this.getViewContainer().add(this.signed);
		this.getViewContainer().add(this.groupByDrawer);

	}

	@Override
	public String getTitleString() {
		if (this.isReturnsCount) {
			return Words.FlightReturnsWorksheet;
		} else {
			return Words.FlightUpliftWorksheet;
		}
	}

	@Override
	public String getTitleValue() {
		return ConverterRegistry.getConverter(TitleConverter.class).convert(this.flight.getValue(),
		        null);
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.costCenterChooser.setEnabled(isEnabled);
		this.options.setEnabled(isEnabled);
		// Forced off regardless of isEnabled, so the signed box can never be toggled.
		this.signed.setEnabled(false);
		this.groupByDrawer.setEnabled(isEnabled);

	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		Object[] o = new Object[2];

		// The first value is the current department selection from the chooser's node; the second
		// is always true.
		o[0] = this.costCenterChooser.getElement().getNode().getValue();
		o[1] = true;
		return o;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		if (this.costCenterChooser != null) {
			// Only the department chooser counts as inner. Without a chooser, before
			// insertElements or after kill, nothing does.
			return this.costCenterChooser.getElement().isInnerComponent(c);
		}
		return false;
	}

	@Override
	public void kill() {
		// The guard makes repeated kill calls no-ops. Each control is then killed and nulled, so
		// the layout and visibility hooks skip it.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.costCenterChooser != null) {
			this.costCenterChooser.kill();
		}
		this.costCenterChooser = null;

		if (this.signed != null) {
			this.signed.kill();
		}
		this.signed = null;

		if (this.groupByDrawer != null) {
			this.groupByDrawer.kill();
		}
		this.groupByDrawer = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Stacks the chooser, the options label, signed and group by drawer one border in from
			// the left. The chooser spans the width minus two borders, the label and check boxes
			// take their preferred size, and the gap after each of them is half a border.
			int y = layoutInheritedComponents(parent);
			if (PrintReturnsCountComponent.this.costCenterChooser != null) {
				PrintReturnsCountComponent.this.costCenterChooser.setLocation(
				        PrintReturnsCountComponent.this.border, y);
				PrintReturnsCountComponent.this.costCenterChooser.setSize(
				        parent.getWidth() - 2 * PrintReturnsCountComponent.this.border, (int) PrintReturnsCountComponent.this.costCenterChooser.getPreferredSize()
				                .getHeight());
				y = PrintReturnsCountComponent.this.costCenterChooser.getY()
				        + PrintReturnsCountComponent.this.costCenterChooser.getHeight()
				        + PrintReturnsCountComponent.this.border;
			}
			if (PrintReturnsCountComponent.this.options != null) {
				PrintReturnsCountComponent.this.options.setLocation(PrintReturnsCountComponent.this.border, y);
				PrintReturnsCountComponent.this.options.setSize(PrintReturnsCountComponent.this.options.getPreferredSize());
				y = PrintReturnsCountComponent.this.options.getY() + PrintReturnsCountComponent.this.options.getHeight()
				        + PrintReturnsCountComponent.this.border / 2;
			}
			if (PrintReturnsCountComponent.this.signed != null) {
				PrintReturnsCountComponent.this.signed.setLocation(PrintReturnsCountComponent.this.border, y);
				PrintReturnsCountComponent.this.signed.setSize(PrintReturnsCountComponent.this.signed.getPreferredSize());
				y = PrintReturnsCountComponent.this.signed.getY() + PrintReturnsCountComponent.this.signed.getHeight()
				        + PrintReturnsCountComponent.this.border / 2;

			}
			if (PrintReturnsCountComponent.this.groupByDrawer != null) {
				PrintReturnsCountComponent.this.groupByDrawer.setLocation(PrintReturnsCountComponent.this.border, y);
				PrintReturnsCountComponent.this.groupByDrawer.setSize(PrintReturnsCountComponent.this.groupByDrawer.getPreferredSize());
				y = PrintReturnsCountComponent.this.groupByDrawer.getY()
				        + PrintReturnsCountComponent.this.groupByDrawer.getHeight()
				        + PrintReturnsCountComponent.this.border / 2;

			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Sums the inherited height, one border, the chooser plus one border, the options label
			// plus half a border, signed plus half a border, and group by drawer plus one border.
			// With an inherited height of 100, a border of 10, a chooser of 40 and a label and
			// check boxes of 20 each, that is 100+10+40+10+20+5+20+5+20+10 = 240.
			int h = getInheritedComponentsHeight();
			h += PrintReturnsCountComponent.this.border;
			if (PrintReturnsCountComponent.this.costCenterChooser != null) {
				h += PrintReturnsCountComponent.this.costCenterChooser.getPreferredSize().getHeight();
				h += PrintReturnsCountComponent.this.border;
			}
			if (PrintReturnsCountComponent.this.options != null) {
				h += PrintReturnsCountComponent.this.options.getPreferredSize().getHeight();
				h += PrintReturnsCountComponent.this.border / 2;
			}
			if (PrintReturnsCountComponent.this.signed != null) {
				h += PrintReturnsCountComponent.this.signed.getPreferredSize().getHeight();
				h += PrintReturnsCountComponent.this.border / 2;
			}
			if (PrintReturnsCountComponent.this.groupByDrawer != null) {
				h += PrintReturnsCountComponent.this.groupByDrawer.getPreferredSize().getHeight();
				h += PrintReturnsCountComponent.this.border;
			}

			// Width is the chooser's preferred width plus a border on each side; the compound
			// assignments truncate the double sizes to int.
			int w = 2 * PrintReturnsCountComponent.this.border;
			if (PrintReturnsCountComponent.this.costCenterChooser != null) {
				w += PrintReturnsCountComponent.this.costCenterChooser.getPreferredSize().getWidth();
			}

			return new Dimension(w, h);
		}

	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// The null checks let these hooks run before insertElements or after kill without failing.
		if (this.costCenterChooser != null) {
			this.costCenterChooser.setVisible(true);
		}
		if (this.signed != null) {
			this.signed.setVisible(true);
		}
		if (this.groupByDrawer != null) {
			this.groupByDrawer.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.costCenterChooser != null) {
			this.costCenterChooser.setVisible(false);
		}
		if (this.signed != null) {
			this.signed.setVisible(false);
		}
		if (this.groupByDrawer != null) {
			this.groupByDrawer.setVisible(false);
		}
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// Returns an empty list, so no validation step blocks printing.
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				// Committing first writes pending chooser edits into the configuration value read
				// on the next line.
				PrintReturnsCountComponent.this.configNode.commit();
				ReturnsCountReportConfiguration config = PrintReturnsCountComponent.this.configNode.getValue();
				// The flight goes in as a reference that holds only its id.
				config.setDto(new FlightReference(PrintReturnsCountComponent.this.flight.getValue().getId()));
				config.setStylesheet(file);
				// Read at run time, so the box's state when printing starts is what the report
				// uses.
				config.setGroupByTray(PrintReturnsCountComponent.this.groupByDrawer.getElement().isChecked());
				// The service result is unwrapped with getValue and cast to the generated file.
				PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class).createReturnsCountSheet(config).getValue();
				processFile(t);
				// A node holding true is returned as the job's result after the file is processed.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintReturnsCountComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		return run;
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		// Returns the same node passed to the constructor.
		return this.flight;
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return new FlightPrintBatch<FlightLight>(job, value, getPrintProcessor(), false);
	}

}
