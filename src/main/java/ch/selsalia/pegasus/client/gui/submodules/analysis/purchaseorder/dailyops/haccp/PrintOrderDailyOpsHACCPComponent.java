/*
 * Shows a print dialog for the daily-ops HACCP purchase-order report, where the user picks a
 * period, a delivery address, a bonded filter and an empty-sheet option. insertElements builds
 * these controls and the inner Layout stacks them below the components the base popup adds. When
 * the report is run, the job from getJob copies the current control values into a
 * PurchaseOrderOpenPositionReportConfiguration, asks OrderReportServiceManager for the HACCP sheet
 * and hands the returned file to processFile. kill tears the controls down and nulls them, so
 * everything here assumes insertElements ran first and kill has not yet run.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.haccp;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderOpenPositionReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.List;

public class PrintOrderDailyOpsHACCPComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to the start and end child nodes of a PeriodComplete node created in insertElements;
	 * getJob reads the period back from it.
	 */
	private TitledPeriodEditor periodEditor;

	/**
	 * Options come from the system settings' delivery addresses; getJob sends the selected
	 * contact, if any, as the report's delivery address.
	 */
	private TitledItem<ComboBox> deliveryAddresses;

	private TitledItem<ComboBox> filterBonded;

	/**
	 * The one checkbox that drives both the paperProcess and onlyOpenPositions flags of the report
	 * configuration.
	 */
	private TitledItem<CheckBox> paperProcess;

	public PrintOrderDailyOpsHACCPComponent() {
		super(false, false, ReportTypeE.PURCHASE_ORDER_DAILY_OPS);
	}

	@Override
	public void insertElements() {
		createComponents();
		// Both ends of the period default to the current date, so the first run covers a single
		// day.
		PeriodComplete periodComplete = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(
				System.currentTimeMillis()));
		// The editor edits the startDate and endDate children of this node, so the period it
		// returns reflects those child values.
		Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false);
		this.periodEditor = new TitledPeriodEditor(periodNode.getChildNamed(PeriodComplete_.startDate),
				periodNode.getChildNamed(PeriodComplete_.endDate), true, null);

		this.deliveryAddresses = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(),
				NodeToolkit.getAffixClass(SystemSettingsComplete.class).getChildNamed(
						SystemSettingsComplete_.deliveryAddresses),
				ConverterRegistry.getConverter(StandaloneContactConverter.class)), Words.DeliveryAddress,
				TitledItem.TitledItemOrientation.NORTH);
		// A first entry is preselected only when there are two or more; with zero or one entry the
		// combo box keeps whatever selection it starts with.
		if (this.deliveryAddresses.getElement().getItemCount() > 1) {
			this.deliveryAddresses.getElement().setSelectedIndex(0);
		}
		this.paperProcess = new TitledItem<CheckBox>(new CheckBox(), Words.EmptySheet,
				TitledItem.TitledItemOrientation.EAST);

		this.filterBonded = new TitledItem<ComboBox>(new ComboBox(), Words.Bonded,
				TitledItem.TitledItemOrientation.NORTH);
		this.filterBonded.getElement().addItem(BondedStateE.ALL);
		this.filterBonded.getElement().addItem(BondedStateE.NOT_BONDED);
		this.filterBonded.getElement().addItem(BondedStateE.ONLY_BONDED);
		// ALL is the default and maps to no bonded restriction in getJob.
		this.filterBonded.getElement().selectItem(BondedStateE.ALL);

		this.periodEditor.setVisible(true);
		this.deliveryAddresses.setVisible(true);
		this.filterBonded.setVisible(true);
		this.paperProcess.setVisible(true);

		// The custom layout positions the four controls by hand, so any control added here also
		// needs a place in both Layout methods.
		this.getViewContainer().setLayout(new Layout());
		this.getViewContainer().add(this.periodEditor);
		this.getViewContainer().add(this.deliveryAddresses);
		this.getViewContainer().add(this.filterBonded);
		this.getViewContainer().add(this.paperProcess);
	}

	@Override
	public boolean isReportAllowed(ReportFileComplete reportFile) {
		// The filename check is case-sensitive: "DailyOps_HACCP.xsl" goes on to the base check,
		// while "dailyops_haccp.xsl" is rejected here.
		if (!reportFile.getFileName().contains("HACCP")) {
			return false;
		}
		return super.isReportAllowed(reportFile);
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {

			// Height is the inherited components' height plus each control's preferred height and
			// its gap. Width is returned as 0, leaving the width to the popup.
			int h = getInheritedComponentsHeight();
			h += PrintOrderDailyOpsHACCPComponent.this.border;
			h += PrintOrderDailyOpsHACCPComponent.this.periodEditor.getPreferredSize().getHeight();
			h += PrintOrderDailyOpsHACCPComponent.this.border / 2;

			// delivery address
			h += PrintOrderDailyOpsHACCPComponent.this.deliveryAddresses.getPreferredSize().getHeight();
			h += PrintOrderDailyOpsHACCPComponent.this.border;

			// bonded filter
			h += PrintOrderDailyOpsHACCPComponent.this.filterBonded.getPreferredSize().getHeight();
			h += PrintOrderDailyOpsHACCPComponent.this.border;

			// paper process
			h += PrintOrderDailyOpsHACCPComponent.this.paperProcess.getPreferredSize().getHeight();
			h += PrintOrderDailyOpsHACCPComponent.this.border;

			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Controls are stacked top to bottom under the inherited components, each placed
			// relative to the one above it. All start at x = border, and every control except the
			// period editor spans the parent width minus a border on each side.
			int y = layoutInheritedComponents(parent);
			y += PrintOrderDailyOpsHACCPComponent.this.border;
			PrintOrderDailyOpsHACCPComponent.this.periodEditor.setLocation(
					PrintOrderDailyOpsHACCPComponent.this.border, y);
			PrintOrderDailyOpsHACCPComponent.this.periodEditor.setSize(PrintOrderDailyOpsHACCPComponent.this.periodEditor
					.getPreferredSize());

			PrintOrderDailyOpsHACCPComponent.this.deliveryAddresses.setLocation(
					PrintOrderDailyOpsHACCPComponent.this.border, PrintOrderDailyOpsHACCPComponent.this.periodEditor
					.getY()
							+ PrintOrderDailyOpsHACCPComponent.this.periodEditor.getHeight()
							+ PrintOrderDailyOpsHACCPComponent.this.border / 2);
			PrintOrderDailyOpsHACCPComponent.this.deliveryAddresses.setSize(parent.getWidth() - 2
					* PrintOrderDailyOpsHACCPComponent.this.border,
					(int) PrintOrderDailyOpsHACCPComponent.this.deliveryAddresses.getPreferredSize().getHeight());

			PrintOrderDailyOpsHACCPComponent.this.filterBonded.setLocation(
					PrintOrderDailyOpsHACCPComponent.this.border, PrintOrderDailyOpsHACCPComponent.this.deliveryAddresses
					.getY()
							+ PrintOrderDailyOpsHACCPComponent.this.deliveryAddresses.getHeight()
							+ PrintOrderDailyOpsHACCPComponent.this.border / 2);
			PrintOrderDailyOpsHACCPComponent.this.filterBonded.setSize(parent.getWidth() - 2
					* PrintOrderDailyOpsHACCPComponent.this.border,
					PrintOrderDailyOpsHACCPComponent.this.filterBonded.getPreferredSize().height);

			// The checkbox is separated from the bonded filter by a full border, while the upper
			// controls are separated by half a border.
			PrintOrderDailyOpsHACCPComponent.this.paperProcess.setLocation(
					PrintOrderDailyOpsHACCPComponent.this.border, PrintOrderDailyOpsHACCPComponent.this.filterBonded.getY()
							+ PrintOrderDailyOpsHACCPComponent.this.filterBonded.getHeight()
							+ PrintOrderDailyOpsHACCPComponent.this.border);
			PrintOrderDailyOpsHACCPComponent.this.paperProcess.setSize(parent.getWidth() - 2
					* PrintOrderDailyOpsHACCPComponent.this.border,
					PrintOrderDailyOpsHACCPComponent.this.paperProcess.getPreferredSize().height);

		}

	}

	/**
	 * This dialog uses no filter chain, so it neither creates a configuration nor reacts to one.
	 */
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void addInheritedComponents() {
		// Keeps these controls shown or hidden together with the inherited components.
		super.addInheritedComponents();
		this.periodEditor.setVisible(true);
		this.deliveryAddresses.setVisible(true);
		this.filterBonded.setVisible(true);
		this.paperProcess.setVisible(true);
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		this.periodEditor.setVisible(false);
		this.deliveryAddresses.setVisible(false);
		this.filterBonded.setVisible(false);
		this.paperProcess.setVisible(false);
	}

	@Override
	public boolean isInnerComponent(Component c) {
		if (super.isInnerComponent(c)) {
			return true;
		}
		// A click inside the delivery-address dropdown belongs to a separate popup component. The
		// loop climbs the parent chain from c, and if it reaches that popup, the click counts as
		// inside this dialog.
		if ((this.deliveryAddresses != null) && (this.deliveryAddresses.getElement().getCurrentPopUp() != null)) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.deliveryAddresses.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		return false;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PurchaseOrderOpenPositionReportConfiguration p = new PurchaseOrderOpenPositionReportConfiguration();
				p.setStylesheet(getSelectedReport());
				// With no address selected, the configuration's delivery address is left unset.
				if (PrintOrderDailyOpsHACCPComponent.this.deliveryAddresses.getElement().getNode().getValue() != null) {
					p.setDeliveryAddress((ContactComplete) PrintOrderDailyOpsHACCPComponent.this.deliveryAddresses
							.getElement().getNode().getValue());
				}
				p.setPeriod(PrintOrderDailyOpsHACCPComponent.this.periodEditor.getPeriod());
				// A checked box sets onlyOpenPositions to true and paperProcess to true; an
				// unchecked box sets both to false.
				if (PrintOrderDailyOpsHACCPComponent.this.paperProcess.getElement().isChecked()) {
					p.setOnlyOpenPositions(true);
				} else {
					p.setOnlyOpenPositions(false);
				}
				p.setPaperProcess(PrintOrderDailyOpsHACCPComponent.this.paperProcess.getElement().isChecked());
				// Maps the filter to a nullable Boolean: ALL becomes null (no filter), ONLY_BONDED
				// becomes true and NOT_BONDED becomes false. Any other state is treated like ALL.
				switch ((BondedStateE) PrintOrderDailyOpsHACCPComponent.this.filterBonded.getElement().getSelectedItem()) {
				case ALL:
					p.setBonded(null);
					break;
				case ONLY_BONDED:
					p.setBonded(true);
					break;
				case NOT_BONDED:
					p.setBonded(false);
					break;
				default:
					p.setBonded(null);
					break;
				}
				// The server call runs inside the job's loadData and blocks until the generated
				// file is returned, and that file is then passed to processFile.
				OptionalWrapper<PegasusFileComplete> t = ServiceManagerRegistry
						.getService(OrderReportServiceManager.class).createDailyOpsSheetHACCP(p);
				processFile(t.getValue());
				@SuppressWarnings("unchecked")
				Node<Boolean> b = new Node();
				b.setValue(true, 0l);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintOrderDailyOpsHACCPComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
	}

	/**
	 * This dialog prints for a period rather than for a single order, so it has no current node
	 * and no batch job.
	 */
	@Override
	public Node<PurchaseOrderLight> getCurrentNode() {
		return null;
	}

	@Override
	public BatchJob<PurchaseOrderLight> createBatchJob(Node<PurchaseOrderLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public String getTitleString() {
		return Words.HaccpLog;
	}

	@Override
	public String getTitleValue() {
		return Words.HaccpSpotCheck;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList(focusList, this.periodEditor);
		CheckedListAdder.addToList(focusList, this.deliveryAddresses);
		CheckedListAdder.addToList(focusList, this.paperProcess);
		return focusList;
	}

	@Override
	public void kill() {
		// Returns early if already killed, so calling kill twice does not kill the controls twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.periodEditor != null) {
			this.periodEditor.kill();
		}
		if (this.deliveryAddresses != null) {
			this.deliveryAddresses.kill();
		}
		if (this.filterBonded != null) {
			this.filterBonded.kill();
		}
		if (this.paperProcess != null) {
			this.paperProcess.kill();
		}
		// The fields are nulled after the controls are killed, so the null checks in
		// isInnerComponent and kill skip components that are gone.
		this.periodEditor = null;
		this.deliveryAddresses = null;
		this.filterBonded = null;
		this.paperProcess = null;
	}

	/**
	 * No values are passed back to the caller, and Enter does not close the dialog.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
}
