/*
 * Builds the print dialog for the purchase order daily operations sheet. It lays out the parameter
 * editors, limits which report stylesheets may be picked, and on print collects the chosen values
 * into a PurchaseOrderOpenPositionReportConfiguration that is sent to the order report service.
 * When CompanyUtil.isNoPro holds for the system settings, only the period editor is created, so
 * deliveryAddresses, filterBonded and both check boxes stay null. Later methods test
 * deliveryAddresses, or each field, for null before touching them. insertElements must run before
 * the layout, the visibility toggles or the job, because they read periodEditor without a null
 * check.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops;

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
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.List;

public class PrintOrderDailyOpsComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Both branches of insertElements seed this editor with a period whose start and end are both
	 * the current date.
	 */
	private TitledPeriodEditor periodEditor;

	/**
	 * Combo over the system settings' delivery addresses, with an extra Words.All entry at the
	 * end. It is null in NoPro mode, and the other methods test it to tell the two forms apart.
	 */
	private TitledItem<ComboBox> deliveryAddresses;

	private TitledItem<ComboBox> filterBonded;

	private TitledItem<CheckBox> includeClosedPositions;

	private TitledItem<CheckBox> includeOverDuePositions;

	public PrintOrderDailyOpsComponent() {
		super(false, true, ReportTypeE.PURCHASE_ORDER_DAILY_OPS);
	}

	@Override
	public void insertElements() {
		createComponents();
		// This flag decides the whole form: either the period alone, or the period plus delivery
		// address, bonded filter and two check boxes.
		boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
		if (isNoPro) {
			// only the period can be chosen
			PeriodComplete periodComplete = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
			Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false);
			this.periodEditor = new TitledPeriodEditor(periodNode.getChildNamed(PeriodComplete_.startDate), periodNode.getChildNamed(PeriodComplete_.endDate), true, null);
			this.periodEditor.setVisible(true);
			getViewContainer().setLayout(new PrintOrderDailyOpsComponent.Layout());
			getViewContainer().add(this.periodEditor);
		} else {
			PeriodComplete periodComplete = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
			Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false);
			this.periodEditor = new TitledPeriodEditor(periodNode.getChildNamed(PeriodComplete_.startDate), periodNode.getChildNamed(PeriodComplete_.endDate), true, null);
			this.deliveryAddresses = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(),
				NodeToolkit.getAffixClass(SystemSettingsComplete.class).getChildNamed(SystemSettingsComplete_.deliveryAddresses),
				ConverterRegistry.getConverter(StandaloneContactConverter.class)), Words.DeliveryAddress, TitledItem.TitledItemOrientation.NORTH);

			// The first address is preselected only when the combo holds at least two entries.
			// With zero or one entry, the selection is left as the combo set it.
			if (this.deliveryAddresses.getElement().getItemCount() > 1) {
				this.deliveryAddresses.getElement().setSelectedIndex(0);
			}
			// This is added after the count check, so the All entry is always last and is never
			// part of that count.
			this.deliveryAddresses.getElement().addItem(Words.All);

			this.filterBonded = new TitledItem<ComboBox>(new ComboBox(), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
			this.filterBonded.getElement().addItem(BondedStateE.ALL);
			this.filterBonded.getElement().addItem(BondedStateE.NOT_BONDED);
			this.filterBonded.getElement().addItem(BondedStateE.ONLY_BONDED);
			// ALL is the default, and getJob maps it to a null bonded value.
			this.filterBonded.getElement().selectItem(BondedStateE.ALL);

			this.includeClosedPositions = new TitledItem<>(new CheckBox(), Words.IncludeClosedPositions, TitledItem.TitledItemOrientation.EAST);

			this.includeOverDuePositions = new TitledItem<CheckBox>(new CheckBox(),
				Words.IncludeOverduePositions, TitledItem.TitledItemOrientation.EAST);

			this.periodEditor.setVisible(true);
			this.deliveryAddresses.setVisible(true);
			this.filterBonded.setVisible(true);
			this.includeOverDuePositions.setVisible(true);

			// Both branches use the same Layout, which tests deliveryAddresses to decide which
			// rows to place.
			getViewContainer().setLayout(new PrintOrderDailyOpsComponent.Layout());
			getViewContainer().add(this.periodEditor);
			getViewContainer().add(this.deliveryAddresses);
			getViewContainer().add(filterBonded);
			getViewContainer().add(this.includeClosedPositions);
			getViewContainer().add(this.includeOverDuePositions);
		}
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	/**
	 * In NoPro mode, only the stylesheet whose trimmed file name equals PurchaseOrderDailyOpsSheet
	 * is allowed. Otherwise, any file name containing CACP or HACCP is refused before the base
	 * class decides.
	 */
	@Override
	public boolean isReportAllowed(ReportFileComplete reportFile) {
		boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
		if (isNoPro) {
			if (reportFile.getFileName().trim().equals("PurchaseOrderDailyOpsSheet")) {
				return true;
			} else {
				return false;
			}
		} else {
			if (reportFile.getFileName().contains("CACP")) {
				return false;
			}
			if (reportFile.getFileName().contains("HACCP")) {
				return false;
			}
			return super.isReportAllowed(reportFile);
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// No filter chain is used here, which matches the empty updateConfiguration above.
		return null;
	}

	/**
	 * Shows this form's own editors again after the base class restores its own. The optional
	 * editors exist only outside NoPro mode.
	 */
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		this.periodEditor.setVisible(true);
		if (deliveryAddresses != null) {
			this.deliveryAddresses.setVisible(true);
			this.filterBonded.setVisible(true);
			this.includeClosedPositions.setVisible(true);
			this.includeOverDuePositions.setVisible(true);
		}
	}

	/**
	 * Mirrors addInheritedComponents: the base class hides its components first, then this form
	 * hides its own.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		this.periodEditor.setVisible(false);
		if (deliveryAddresses != null) {
			this.deliveryAddresses.setVisible(false);
			this.filterBonded.setVisible(false);
			this.includeClosedPositions.setVisible(false);
			this.includeOverDuePositions.setVisible(false);
		}
	}

	/**
	 * A component counts as inner if the base class says so, or if walking its parent chain up to
	 * the root reaches the delivery address combo's open popup. This way, parts of that drop-down
	 * list are reported as inner.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		if (super.isInnerComponent(c)) {
			return true;
		}
		if (deliveryAddresses != null) {
			if (deliveryAddresses.getElement().getCurrentPopUp() != null) {
				Component currentC = c;
				while (currentC != null) {
					if (currentC.equals(this.deliveryAddresses.getElement().getCurrentPopUp())) {
						return true;
					}
					currentC = currentC.getParent();
				}
			}
		}

		return false;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// The background job builds the configuration, asks the server for the sheet, hands the
		// returned file to processFile and returns a Node holding true.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PurchaseOrderOpenPositionReportConfiguration p = new PurchaseOrderOpenPositionReportConfiguration();
				// asPDF comes from the base class. Any state other than checked produces XLSX
				// output.
				if (asPDF.getElement().isChecked()) {
					p.setFormat(ReportingOutputFormatE.PDF);
				} else {
					p.setFormat(ReportingOutputFormatE.XLSX);
				}
				p.setStylesheet(getSelectedReport());
				if (deliveryAddresses != null) {
					// A delivery address is set only when the combo's node holds a non-null value,
					// which is then cast to ContactComplete.
					if (deliveryAddresses.getElement().getNode().getValue() != null) {
						p.setDeliveryAddress((ContactComplete) deliveryAddresses.getElement().getNode().getValue());
					}
				}
				p.setPeriod(periodEditor.getPeriod());
				if (includeClosedPositions != null) {
					// The check box asks to include closed positions, so its state is inverted:
					// checked gives onlyOpenPositions = false.
					p.setOnlyOpenPositions(!includeClosedPositions.getElement().isChecked());
				}
				if(includeOverDuePositions != null) {
					p.setIncludeOverDuePositions(includeOverDuePositions.getElement().isChecked());
				}
				if (filterBonded != null) {
					// ALL and any unexpected value send null, ONLY_BONDED sends true and
					// NOT_BONDED sends false.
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
				}
				// The service call runs inside this job, and the value of the returned file node
				// goes to the base class's processFile.
				PegasusFileComplete t = ServiceManagerRegistry
					.getService(OrderReportServiceManager.class).createDailyOpsSheet(p).getValue();
				processFile(t);
				// The result is only a marker node holding true, because the file has already been
				// handled above.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintOrderDailyOpsComponent.this;
			}

			@Override
			public long getID() {
				// Every job created by this dialog uses the fixed id 0.
				return 0L;
			}
		};
	}

	@Override
	public BatchJob<PurchaseOrderLight> createBatchJob(Node<PurchaseOrderLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public Node<PurchaseOrderLight> getCurrentNode() {
		return null;
	}

	/**
	 * Stacks the form below the inherited components, starting with the period and followed by the
	 * optional address, bonded filter and two check boxes, each at x = border.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The compound += narrows each double height to int. Width 0 leaves the width to the
			// parent. Example for NoPro mode with border 10, inherited 100 and period 40: h = 100
			// + 10 + 40 + 10 = 160.
			int h = getInheritedComponentsHeight();
			h += border;
			h += periodEditor.getPreferredSize().getHeight();
			if (deliveryAddresses != null) {
				h += border / 2;
				h += deliveryAddresses.getPreferredSize().getHeight();
				h += border;
				h += filterBonded.getPreferredSize().getHeight();
				h += border;
				h += includeClosedPositions.getPreferredSize().getHeight();
				h += border;
				h += includeOverDuePositions.getPreferredSize().getHeight();
			}
			h += border;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			int y = 0;
			// layoutInheritedComponents places the base class's components and returns the y at
			// which this form continues, replacing the initial 0.
			y = layoutInheritedComponents(parent);
			y += border;
			periodEditor.setLocation(border, y);
			// The period editor keeps its preferred size and is not stretched to the parent width.
			periodEditor.setSize(periodEditor.getPreferredSize());
			if (deliveryAddresses != null) {
				// Each optional row is placed from the previous row's actual y and height. The
				// address and bonded rows get border / 2 gaps, the check boxes get full border
				// gaps, and each row is widened to the parent width minus both margins.
				deliveryAddresses.setLocation(border, periodEditor.getY() + periodEditor.getHeight() + border / 2);
				deliveryAddresses.setSize(parent.getWidth() - 2 * border,
					(int) deliveryAddresses.getPreferredSize().getHeight());
				filterBonded.setLocation(border, deliveryAddresses.getY() + deliveryAddresses.getHeight() + border / 2);
				filterBonded.setSize(parent.getWidth() - 2 * border,
					filterBonded.getPreferredSize().height);
				includeClosedPositions.setLocation(border, filterBonded.getY() + filterBonded.getHeight() + border);
				includeClosedPositions.setSize(parent.getWidth() - 2 * border,
					includeClosedPositions.getPreferredSize().height);
				includeOverDuePositions.setLocation(border, includeClosedPositions.getY() + includeClosedPositions.getHeight() + border);
				includeOverDuePositions.setSize(parent.getWidth() - 2 * border,
					includeOverDuePositions.getPreferredSize().height);
			}
		}
	}

	@Override
	public String getTitleString() {
		// Together with getTitleValue, this supplies the title pair shown for the popup.
		return Words.OrderPositions;
	}

	@Override
	public String getTitleValue() {
		return Words.OpenPositions;
	}

	/**
	 * The form's editors are appended after the base class's focus components. In NoPro mode, the
	 * optional fields passed to CheckedListAdder are null.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList(focusList, periodEditor);
		CheckedListAdder.addToList(focusList, deliveryAddresses);
		CheckedListAdder.addToList(focusList, includeClosedPositions);
		CheckedListAdder.addToList(focusList, includeOverDuePositions);
		return focusList;
	}

	/**
	 * A second call returns at once. Otherwise, the base class is killed first, then each editor
	 * that exists, and then every field is nulled.
	 */
	@Override
	public void kill() {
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
		if(includeClosedPositions != null) {
			includeClosedPositions.kill();
		}
		if(includeOverDuePositions != null) {
			includeOverDuePositions.kill();
		}
		periodEditor = null;
		deliveryAddresses = null;
		filterBonded = null;
		includeClosedPositions = null;
		includeOverDuePositions = null;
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
