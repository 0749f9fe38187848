/*
 * Builds the print dialog for the OPRP daily-ops report, where the user picks a period, an
 * optional delivery address, a bonded filter and an empty-sheet box. insertElements creates these
 * four editors and adds them to the view container, which the inner Layout stacks below the
 * inherited components. The job from getJob reads the same fields when it runs, packs them into a
 * PurchaseOrderOpenPositionReportConfiguration, has OrderReportServiceManager build the sheet and
 * passes the file to processFile. kill disposes the editors and nulls the fields, so the job,
 * layout and focus list must not run after it.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.oprp;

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

public class PrintOrderDailyOpsOPRPComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	private TitledPeriodEditor periodEditor;

	private TitledItem<ComboBox> deliveryAddresses;

	private TitledItem<ComboBox> filterBonded;

	private TitledItem<CheckBox> paperProcess;

	public PrintOrderDailyOpsOPRPComponent() {
		super(false, false, ReportTypeE.PURCHASE_ORDER_DAILY_OPS);
	}

	@Override
	public void insertElements() {
		createComponents();

		// Start and end both take the current time, so the default period is a single day, today.
		PeriodComplete periodComplete = new PeriodComplete(new Date(System.currentTimeMillis()),
				new Date(System.currentTimeMillis()));
		// The editor is bound to the start and end child nodes of this period node, not to
		// separate values.
		Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false);
		periodEditor = new TitledPeriodEditor(periodNode.getChildNamed(PeriodComplete_.startDate),
				periodNode.getChildNamed(PeriodComplete_.endDate), true, null);

		// The box is bound to an empty DTOProxyNode and offers the deliveryAddresses of
		// SystemSettingsComplete, rendered by StandaloneContactConverter; loadData later reads the
		// choice from that node.
		deliveryAddresses = new TitledItem<ComboBox>(
				new ComboBox(new DTOProxyNode(), NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getChildNamed(
								SystemSettingsComplete_.deliveryAddresses), ConverterRegistry
						.getConverter(StandaloneContactConverter.class)), Words.DeliveryAddress,
				TitledItem.TitledItemOrientation.NORTH);
		// The first entry is preselected only when there are at least two entries; with one or
		// none the box is left as built.
		if (deliveryAddresses.getElement().getItemCount() > 1) {
			deliveryAddresses.getElement().setSelectedIndex(0);
		}

		paperProcess = new TitledItem<CheckBox>(new CheckBox(), Words.EmptySheet, TitledItem.TitledItemOrientation.EAST);

		// The three states are fixed in code and start at ALL, which loadData turns into a null
		// bonded flag.
		filterBonded = new TitledItem<ComboBox>(new ComboBox(), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
		filterBonded.getElement().addItem(BondedStateE.ALL);
		filterBonded.getElement().addItem(BondedStateE.NOT_BONDED);
		filterBonded.getElement().addItem(BondedStateE.ONLY_BONDED);
		filterBonded.getElement().selectItem(BondedStateE.ALL);

		periodEditor.setVisible(true);
		deliveryAddresses.setVisible(true);
		filterBonded.setVisible(true);
		paperProcess.setVisible(true);

		// Layout reads all four fields, so they must be assigned before the container is laid out.
		getViewContainer().setLayout(new Layout());

		getViewContainer().add(periodEditor);
		getViewContainer().add(deliveryAddresses);
		getViewContainer().add(filterBonded);
		getViewContainer().add(paperProcess);
	}

	@Override
	public boolean isReportAllowed(ReportFileComplete reportFile) {
		// only OPRP report templates are offered here
		if (!reportFile.getFileName().contains("OPRP")) {
			// The check is case-sensitive: a file named "daily_oprp" is rejected, "DAILY_OPRP"
			// passes on to the base check.
			return false;
		}
		return super.isReportAllowed(reportFile);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// The own editors are shown and hidden together with the base class's inherited
		// components.
		periodEditor.setVisible(true);
		deliveryAddresses.setVisible(true);
		filterBonded.setVisible(true);
		paperProcess.setVisible(true);
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		periodEditor.setVisible(false);
		deliveryAddresses.setVisible(false);
		filterBonded.setVisible(false);
		paperProcess.setVisible(false);
	}

	@Override
	public boolean isInnerComponent(Component c) {
		if (super.isInnerComponent(c)) {
			return true;
		}
		// The null check covers calls after kill. The loop walks up the parents of c, so c counts
		// as inner if it or any ancestor is the address box's open dropdown.
		if (deliveryAddresses != null && deliveryAddresses.getElement().getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(deliveryAddresses.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		return false;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// loadData reads the widgets' state at the time it runs, not when the job is created.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PurchaseOrderOpenPositionReportConfiguration p = new PurchaseOrderOpenPositionReportConfiguration();
				p.setStylesheet(getSelectedReport());
				// With no address chosen, the configuration's address is left unset.
				if (deliveryAddresses.getElement().getNode().getValue() != null) {
					p.setDeliveryAddress((ContactComplete) deliveryAddresses.getElement().getNode().getValue());
				}
				p.setPeriod(periodEditor.getPeriod());
				// One checkbox drives two flags: checked sets both onlyOpenPositions and
				// paperProcess to true, unchecked sets both to false.
				if (paperProcess.getElement().isChecked()) {
					p.setOnlyOpenPositions(true);
				} else {
					p.setOnlyOpenPositions(false);
				}
				p.setPaperProcess(paperProcess.getElement().isChecked());

				// ALL and the default branch give null; ONLY_BONDED gives true, NOT_BONDED gives
				// false.
				switch ((BondedStateE) filterBonded.getElement().getSelectedItem()) {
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
				PegasusFileComplete t = ServiceManagerRegistry
						.getService(OrderReportServiceManager.class).createDailyOpsSheetHACCP(p).getValue();
				processFile(t);
				// The returned node always holds true; it is not derived from the file.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintOrderDailyOpsOPRPComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	/**
	 * Stacks the four editors vertically under the inherited components, indented by border on the
	 * left.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Example with border 10, inherited height 100 and editor heights 40, 50, 50, 20:
			// 100+10+40+5+50+10+50+10+20+10 gives 305. Width 0 leaves the width to the parent.
			int h = getInheritedComponentsHeight();
			h += border;
			h += periodEditor.getPreferredSize().getHeight();
			h += (border / 2);
			h += deliveryAddresses.getPreferredSize().getHeight();
			h += border;
			h += filterBonded.getPreferredSize().getHeight();
			h += border;
			h += paperProcess.getPreferredSize().getHeight();
			h += border;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// y is where the inherited components end, so the own editors always begin below them.
			int y = layoutInheritedComponents(parent);
			y += border;
			periodEditor.setLocation(border, y);
			// Only the period editor keeps its preferred width; the others stretch to the parent
			// width minus a border on each side.
			periodEditor.setSize(periodEditor.getPreferredSize());

			deliveryAddresses.setLocation(border, periodEditor.getY() + periodEditor.getHeight() + (border / 2));
			deliveryAddresses.setSize(parent.getWidth() - 2 * border, (int) deliveryAddresses.getPreferredSize()
					.getHeight());

			filterBonded.setLocation(border, deliveryAddresses.getY() + deliveryAddresses.getHeight() + (border / 2));
			filterBonded.setSize(parent.getWidth() - 2 * border, filterBonded.getPreferredSize().height);

			paperProcess.setLocation(border, filterBonded.getY() + filterBonded.getHeight() + border);
			paperProcess.setSize(parent.getWidth() - 2 * border, paperProcess.getPreferredSize().height);
		}

	}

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
		return Words.OprpLog;
	}

	@Override
	public String getTitleValue() {
		return Words.DailyOps;
	}

	@Override
	public List<Component> getFocusComponents() {
		// The editors are appended after the base class's focus components, in the order period,
		// address, checkbox.
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList(focusList, periodEditor);
		CheckedListAdder.addToList(focusList, deliveryAddresses);
		CheckedListAdder.addToList(focusList, paperProcess);
		return focusList;
	}

	@Override
	public void kill() {
		// A second kill returns early. The base is killed first, then each editor; the null checks
		// cover a kill before insertElements has run.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (periodEditor != null) {
			periodEditor.kill();
		}
		if (deliveryAddresses != null) {
			deliveryAddresses.kill();
		}
		if (filterBonded != null) {
			filterBonded.kill();
		}
		if (paperProcess != null) {
			paperProcess.kill();
		}
		periodEditor = null;
		deliveryAddresses = null;
		filterBonded = null;
		paperProcess = null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}
}
