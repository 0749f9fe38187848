/*
 * Builds and runs the print popup for one requisition order, letting the user narrow the printed
 * sheet by delivering department and store before asking the server for the report. Before the
 * popup is shown, the full order and each position's article are fetched, and the departments
 * found on those articles fill the department combo box. Choosing a department rebuilds the store
 * combo box from the same cached articles. The combo boxes and check box write into a
 * configuration node. The background job commits that node, adds the chosen stylesheet and the
 * order to it, and sends it to the report service, whose file goes to processFile. Which report
 * files may be used depends on whether the order is closed.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.requisition.order;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrintOrderSheetComponent extends DefaultScrollablePrintPopup2<RequisitionOrderLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Read once in the constructor and used only to decide whether every report file is allowed.
	 */
	private final SystemSettingsComplete settings;

	/**
	 * The order being printed: its id drives loading, its state filters report files, and its
	 * number fills the title.
	 */
	private Node<RequisitionOrderLight> requisitionOrder;

	private RequisitionOrderComplete orderComplete;

	/**
	 * One entry per order position in position order, so an article ordered twice appears twice;
	 * createStoreList reads this cache instead of calling the server again.
	 */
	private List<BasicArticleComplete> articles = new ArrayList<>();

	private Node<RequisitionOrderReportConfiguration> configNode;

	/**
	 * Being a set, a department shared by several articles is kept once; articles without a
	 * department add nothing.
	 */
	Set<CostCenterComplete> usedCostCenters = new HashSet<>();

	/**
	 * Root whose children are the used departments, handed to the department combo box as its
	 * possible values.
	 */
	ViewNode<CostCenterComplete> retNode = new ViewNode<CostCenterComplete>("");

	private TitledItem<ComboBox> department;

	private TitledItem<ComboBox> store;

	private TitledItem<CheckBox> showNotAssigned;

	public PrintOrderSheetComponent(final Node<RequisitionOrderLight> node) {
		super(false, false, ReportTypeE.REQUISITION_ORDER);
		this.requisitionOrder = node;
		this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		final RequisitionOrderReportConfiguration config = new RequisitionOrderReportConfiguration();
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
		// Server loading is deferred to the callback instead of running in the constructor.
		this.loadBeforeShowing(() -> {
			loadRequisitionData();
		});
	}

	/**
	 * FCP companies may use every report file; otherwise the case-sensitive substring "closed" in
	 * the file name decides, e.g. a file named "sheet_closed" is allowed only for CLOSED orders
	 * and "sheet" only for orders in any other state.
	 */
	@Override
	public boolean isReportAllowed(final ReportFileComplete reportFile) {
		if (CompanyUtil.isFCP(this.settings)) {
			return true;
		}
		if (this.requisitionOrder.getValue().getState() == OrderStateE.CLOSED) {
			if (reportFile.getFileName().contains("closed")) {
				return true;
			} else {
				return false;
			}
		} else {
			if (!reportFile.getFileName().contains("closed")) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Makes one server call for the order plus one per position. A ClientServerCallException is
	 * only printed, so articles and departments keep whatever was gathered before the failure and
	 * the combo boxes show that partial list.
	 */
	private void loadRequisitionData() {
		try {
			final RequisitionOrderComplete requisitionComplete = ServiceManagerRegistry
					.getService(OrderServiceManager.class).getRequisitionOrderByReference(
							new RequisitionOrderReference(this.requisitionOrder.getValue().getId())).getValue();
			this.orderComplete = requisitionComplete;
			for (final RequisitionOrderPositionComplete pos : requisitionComplete.getOrderPositions()) {
				final BasicArticleComplete bac = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getBasicArticle(new BasicArticleReference(pos.getArticle().getId())).getValue();
				this.articles.add(bac);
				if (bac.getDefaultRequisitionDeliverDepartment() != null) {
					this.usedCostCenters.add(bac.getDefaultRequisitionDeliverDepartment());
				}
			}

			for (final CostCenterComplete cc : this.usedCostCenters) {
				final Node<CostCenterComplete> nc = INodeCreator.getDefaultImpl().getNode4DTO(cc, false, true);
				// Each department is inserted at index 0, so the child order is the reverse of the
				// set's iteration order, which has no defined meaning.
				this.retNode.addChild((Node) nc, 0);
			}
		} catch (ClientServerCallException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void insertElements() {
		// The layout is installed before the widgets exist; it skips placing them while department
		// is still null.
		getViewContainer().setLayout(new Layout());
		createComponents();
		this.department = new TitledItem<>(new ComboBox(this.configNode.getChildNamed(RequisitionOrderReportConfiguration_.deliverDepartment),
				null, ConverterRegistry.getConverter(CostCenterConverter.class), false, true), Words.DeliveredByDepartment,
				TitledItem.TitledItemOrientation.NORTH);
		this.store = new TitledItem<>(
				new ComboBox(this.configNode.getChildNamed(RequisitionOrderReportConfiguration_.deliverStore), null,
						ConverterRegistry.getConverter(StoreViewConverter.class), false, true),
				Words.DeliverStore,
				TitledItem.TitledItemOrientation.NORTH);
		this.showNotAssigned = new TitledItem<>(
				new CheckBox(this.configNode.getChildNamed(RequisitionOrderReportConfiguration_.showNotAssigned)),
				Words.IncludeNotAssigned,
				TitledItem.TitledItemOrientation.EAST);
		// The listener is added before All is selected below, so a selection event from that call
		// reaches itemStateChanged and fills the store list.
		this.department.getElement().addItemListener(this);
		final Node allDepartments = this.retNode;
		this.department.getElement().refreshPossibleValues(allDepartments);
		// All is appended after the refresh and is a plain string, not a Node, which
		// itemStateChanged reads as no department filter.
		this.department.getElement().addItem(Words.All);
		this.department.getElement().setSelectedItem(Words.All);
		getViewContainer().add(this.department);
		getViewContainer().add(this.store);
		getViewContainer().add(this.showNotAssigned);

	}

	/**
	 * Reacts only to SELECTED events from the department combo box. The null check covers events
	 * that arrive before insertElements has assigned department.
	 */
	@Override
	public void itemStateChanged(final ItemEvent e) {
		super.itemStateChanged(e);
		if (this.department != null && e.getSource() == this.department.getElement()
				&& e.getStateChange() == ItemEvent.SELECTED) {
			Node stores;
			// A Node item filters stores by its cost center; anything else, such as the All
			// string, passes null and lists the stores of every article.
			if (e.getItem() instanceof Node) {
				final Node<CostCenterComplete> dep = (Node<CostCenterComplete>) e.getItem();
				stores = createStoreList(dep.getValue());
			} else {
				stores = createStoreList(null);
			}
			this.store.getElement().refreshPossibleValues(stores);
			this.store.getElement().addItem(Words.All);
			this.store.getElement().setSelectedItem(Words.All);
		}

	}

	/**
	 * Collects the stores of REQUISITION_DELIVER conditions that have a position, from articles
	 * whose default department equals the selection. Example: article 1 in department A delivers
	 * from S1 and S2, and article 2 in department B delivers from S3; selecting A gives S1 and S2,
	 * while null gives all three. An article without a department is included only when null is
	 * passed. The local retNode shadows the department field of the same name.
	 */
	public Node createStoreList(final CostCenterComplete selectedCostCenter) {
		final Set<StoreLight> usedStores = new HashSet<>();
		final ViewNode<StoreLight> retNode = new ViewNode<StoreLight>("");

		for (final BasicArticleComplete bac : this.articles) {
			if (selectedCostCenter == null
					|| selectedCostCenter.equals(bac.getDefaultRequisitionDeliverDepartment())) {
				for (final StoreConditionComplete sc : bac.getStoreConditions()) {
					// Conditions without a position are skipped because the store is read from the
					// position.
					if (sc.getType() == StoreConditionTypeE.REQUISITION_DELIVER && sc.getPosition() != null) {
						usedStores.add(sc.getPosition().getStore());
					}
				}
			}

		}

		for (final StoreLight cc : usedStores) {
			final Node<StoreLight> nc = INodeCreator.getDefaultImpl().getNode4DTO(cc, false, true);
			retNode.addChild((Node) nc, 0);
		}

		return retNode;
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();

	}

	@Override
	public String getTitleString() {
		return Words.OrderNo;
	}

	@Override
	public String getTitleValue() {
		// Concatenating with "" turns the number into text and yields "null" when it is missing.
		return "" + this.requisitionOrder.getChildNamed(RequisitionOrderLight_.number).getValue();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled as soon as the popup is attached.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// Makes repeated kill calls harmless by letting super.kill run only once.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	/**
	 * Stacks department, store and showNotAssigned below the inherited components. Each is as wide
	 * as the parent minus a border on both sides and as high as it prefers, with a border above
	 * it. Example: with inherited components ending at y=100, a border of 5 and a department 40
	 * high, the department sits at y=105 and the store at y=150.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			int y = layoutInheritedComponents(parent);

			if (PrintOrderSheetComponent.this.department != null) {
				PrintOrderSheetComponent.this.department.setLocation(PrintOrderSheetComponent.this.border,
						y + PrintOrderSheetComponent.this.border);
				PrintOrderSheetComponent.this.department.setSize(parent.getWidth() - 2 * PrintOrderSheetComponent.this.border,
						(int) PrintOrderSheetComponent.this.department.getPreferredSize().getHeight());
				y = PrintOrderSheetComponent.this.department.getY() + PrintOrderSheetComponent.this.department.getHeight();
				PrintOrderSheetComponent.this.store.setLocation(PrintOrderSheetComponent.this.border,
						y + PrintOrderSheetComponent.this.border);
				PrintOrderSheetComponent.this.store.setSize(parent.getWidth() - 2 * PrintOrderSheetComponent.this.border,
						(int) PrintOrderSheetComponent.this.store.getPreferredSize().getHeight());
				y = PrintOrderSheetComponent.this.store.getY() + PrintOrderSheetComponent.this.store.getHeight();
				PrintOrderSheetComponent.this.showNotAssigned.setLocation(PrintOrderSheetComponent.this.border,
						y + PrintOrderSheetComponent.this.border);
				PrintOrderSheetComponent.this.showNotAssigned.setSize(parent.getWidth() - 2 * PrintOrderSheetComponent.this.border,
						(int) PrintOrderSheetComponent.this.showNotAssigned.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Width is fixed at 250. Height is the inherited height plus a border, then each
			// widget's preferred height followed by a border, matching the spacing in
			// layoutContainer.
			int h = getInheritedComponentsHeight();
			final int w = 250;
			h += PrintOrderSheetComponent.this.border;

			if (PrintOrderSheetComponent.this.department != null) {
				h += PrintOrderSheetComponent.this.department.getPreferredSize().getHeight();
				h += PrintOrderSheetComponent.this.border;
				h += PrintOrderSheetComponent.this.store.getPreferredSize().getHeight();
				h += PrintOrderSheetComponent.this.border;
				h += PrintOrderSheetComponent.this.showNotAssigned.getPreferredSize().getHeight();
				h += PrintOrderSheetComponent.this.border;
			}

			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				final ReportFileComplete file = getSelectedReport();
				// Commit runs before the value is read so the widget choices reach the
				// configuration object.
				PrintOrderSheetComponent.this.configNode.commit();
				final RequisitionOrderReportConfiguration config = PrintOrderSheetComponent.this.configNode.getValue();
				config.setStylesheet(file);
				config.setDto(PrintOrderSheetComponent.this.requisitionOrder.getValue());
				// The stylesheet, order and unit flag are set on every run, overriding whatever
				// the configuration node held.
				config.setUseUnitFromOrder(true);
				final PegasusFileComplete t = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
						.getRequisitionOrder(config).getValue();

				processFile(t);
				// A Node holding true marks successful completion; the report itself was already
				// handed to processFile.
				final Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;

			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintOrderSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<RequisitionOrderLight> getCurrentNode() {
		return this.requisitionOrder;
	}

	@Override
	public BatchJob<RequisitionOrderLight> createBatchJob(final Node<RequisitionOrderLight> value,
			final ThreadSafeExecutable job) {
		return null;
	}

}
