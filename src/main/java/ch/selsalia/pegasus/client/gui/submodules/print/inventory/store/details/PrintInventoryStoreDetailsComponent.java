/*
 * Builds the popup that prints an inventory's store-details report. The constructor wraps a new
 * report configuration in a node. insertElements adds price, bonded-state and data-range options
 * unless the company is NoPro, and the inner Layout stacks those options below the inherited
 * components. When the report runs, the job from getJob commits that node, fills it with the
 * stylesheet, format, inventory and option choices, fetches the file from the inventory report
 * service and passes it to processFile. The option fields are null before insertElements, after
 * kill and for NoPro, so optionTitle != null is what every other method checks.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.store.details;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintInventoryStoreDetailsComponent extends DefaultScrollablePrintPopup2<InventoryLight> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;

	private Node<InventoryLight> currentInventory;
	private Node<InventoryReportConfiguration> configNode;

	private TextLabel optionTitle;
	private RadioButtonBox box;
	private TitledItem<RadioButton> chargePrice;
	private TitledItem<RadioButton> standardPrice;

	private TitledItem<ComboBox> bondedState;
	private TitledItem<ComboBox> inventoryData;

	/**
	 * The choices in the Data combo box; toString gives the shown label, and the job turns each
	 * value into a pair of removed-charges and check-ins flags.
	 */
	private static enum DataType {

		ALL, FROM_ZERO, TO_ZERO;

		@Override
		public String toString() {
			switch (this) {
				case ALL:
					return Words.All;
				case FROM_ZERO:
					return Words.FromZero;
				case TO_ZERO:
					return Words.ToZero;
			}
			// Reached by none of the three constants; the switch has no default, so the method
			// still needs a final return.
			return "";
		}

	}

	/**
	 * The configuration is created once per popup, with a null first argument and the
	 * store-details report type, and each job run overwrites its fields on the same node.
	 */
	public PrintInventoryStoreDetailsComponent(Node<InventoryLight> node) {
		super(false, true, ReportTypeE.INVENTORY_STORE_DETAILS);
		this.currentInventory = node;
		InventoryReportConfiguration config = new InventoryReportConfiguration(null,
				ReportTypeE.INVENTORY_STORE_DETAILS);
		configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		this.createComponents();
		// Same NoPro check as in the job; both must agree, because the job reads inventoryData,
		// bondedState and standardPrice, which stay null for NoPro.
		boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
		if (!isNoPro) {
			box = new RadioButtonBox();
			box.setOrientation(0);
			optionTitle = new TextLabel(Words.Options);
			chargePrice = new TitledItem<>(new RadioButton(), Words.ChargePrice,
					TitledItem.TitledItemOrientation.EAST);
			standardPrice = new TitledItem<>(new RadioButton(), Words.StandardPrice,
					TitledItem.TitledItemOrientation.EAST);
			// Standard price starts selected; the job passes this radio button's checked state as
			// useStandardPrice, so charge price applies only once the user picks it.
			standardPrice.getElement().setChecked(true);

			bondedState = new TitledItem<>(new ComboBox(), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
			bondedState.getElement().addItem(BondedStateE.ALL);
			bondedState.getElement().addItem(BondedStateE.NOT_BONDED);
			bondedState.getElement().addItem(BondedStateE.ONLY_BONDED);

			inventoryData = new TitledItem<>(new ComboBox(), Words.Data, TitledItem.TitledItemOrientation.NORTH);

			inventoryData.getElement().addItem(DataType.ALL);
			inventoryData.getElement().addItem(DataType.FROM_ZERO);
			inventoryData.getElement().addItem(DataType.TO_ZERO);

			box.addBox(chargePrice, chargePrice.getElement());
			box.addBox(standardPrice, standardPrice.getElement());
			getViewContainer().add(optionTitle);
			getViewContainer().add(box);
			getViewContainer().add(bondedState);
			getViewContainer().add(inventoryData);
		}

	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return Words.Inventory;
	}

	@Override
	public String getTitleValue() {
		// Shows "-" when the inventory has no number, otherwise the number made into text by
		// concatenation, e.g. 42 becomes "42".
		if (currentInventory.getChildNamed(InventoryLight_.number).getValue() == null) {
			return "-";
		}
		return "" + currentInventory.getChildNamed(InventoryLight_.number).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Preview is turned on for this report after the base class has taken the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns no values; the job reads the report options straight from the fields.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// Makes kill safe to call twice: the second call returns before touching the fields that
		// were nulled the first time.
		if (this.isKilled()) {
			return;
		}
		super.kill();

		// One check covers all four components, because they are created together in the same
		// non-NoPro branch.
		if (optionTitle != null) {
			optionTitle.kill();
			box.kill();
			bondedState.kill();
			inventoryData.kill();
		}
		optionTitle = null;
		box = null;
		bondedState = null;
		inventoryData = null;
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// y is the first free vertical position below the inherited components; the options
			// are stacked downward from there.
			int y = layoutInheritedComponents(parent);

			if (optionTitle != null) {
				// The radio box gets half the inner width as its column, e.g. width 400 and border
				// 10 give (400 - 20) / 2 = 190.
				box.setColumn(((parent.getWidth() - 2 * border)) / 2);

				optionTitle.setLocation(border, y);
				optionTitle.setSize(optionTitle.getPreferredSize());

				box.setLocation(border, optionTitle.getY() + optionTitle.getHeight() + border / 2);
				box.setSize(parent.getWidth() - 2 * border, (int) box.getPreferredSize().getHeight());

				bondedState.setLocation(border, box.getY() + box.getHeight() + border);
				// Both combo boxes use a fixed width of 120 and only take their preferred height.
				bondedState.setSize(120, (int) bondedState.getPreferredSize().getHeight());

				inventoryData.setLocation(border, bondedState.getY() + bondedState.getHeight() + border);
				inventoryData.setSize(120, (int) inventoryData.getPreferredSize().getHeight());

			}

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			h += border;
			// While the animation is present, only its size is reported, with width equal to its
			// width plus a border on each side; otherwise the reported width is 0 and only the
			// height counts.
			if (animation != null) {
				h += (int) animation.getPreferredSize().getHeight();
				h += border;
				return new Dimension(2 * border + (int) animation.getPreferredSize().getWidth(), h);
			} else if (optionTitle != null) {
				// Adds the preferred heights of the four option components and the gaps between
				// them on top of the inherited height.
				h += (int) optionTitle.getPreferredSize().getHeight();
				h += border / 2;
				h += (int) box.getPreferredSize().getHeight();
				h += border;
				h += (int) bondedState.getPreferredSize().getHeight();
				h += border / 2;
				h += (int) inventoryData.getPreferredSize().getHeight();
				h += border;
			}
			return new Dimension(0, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// The options are shown and hidden together with the inherited components, and only when
		// they were created.
		if (optionTitle != null) {
			optionTitle.setVisible(true);
			chargePrice.setVisible(true);
			standardPrice.setVisible(true);

			bondedState.setVisible(true);
			inventoryData.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (optionTitle != null) {
			optionTitle.setVisible(false);
			chargePrice.setVisible(false);
			standardPrice.setVisible(false);
			bondedState.setVisible(false);
			inventoryData.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The stylesheet comes from the user's selected report; the configuration node is
				// committed before its value is read and changed.
				ReportFileComplete file = getSelectedReport();
				configNode.commit();
				InventoryReportConfiguration config = configNode.getValue();
				config.setStylesheet(file);
				// PDF only when the asPDF option exists and is checked; in every other case,
				// including when asPDF is null, the format is XLSX.
				if (asPDF != null && asPDF.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.PDF);
				} else {
					config.setFormat(ReportingOutputFormatE.XLSX);
				}
				boolean wasClosing = false;
				config.setInventory(currentInventory.getValue());

				boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
				if (!isNoPro) {
					// ALL sets both filters to null; FROM_ZERO sets removedCharges false and
					// checkins true; TO_ZERO sets the reverse. If nothing is selected, no branch
					// runs and the reused configuration keeps the flags from the last run.
					if (inventoryData.getElement().getSelectedItem() == DataType.ALL) {
						config.setRemovedCharges(null);
						config.setCheckins(null);
					} else if (inventoryData.getElement().getSelectedItem() == DataType.FROM_ZERO) {
						config.setRemovedCharges(false);
						config.setCheckins(true);
					} else if (inventoryData.getElement().getSelectedItem() == DataType.TO_ZERO) {
						config.setRemovedCharges(true);
						config.setCheckins(false);
					}
					// The two settings below come straight from the checked radio button and the
					// selected bonded state.
					config.setUseStandardPrice(standardPrice.getElement().isChecked());
					config.setBonded((BondedStateE) bondedState.getElement().getSelectedItem());
				} else {
					// For NoPro the filters are cleared and useStandardPrice is forced to false,
					// since the option components do not exist.
					config.setRemovedCharges(null);
					config.setCheckins(null);
					config.setUseStandardPrice(false);
				}

				PegasusFileComplete t = null;

				t = ServiceManagerRegistry.getService(InventoryReportServiceManager.class)
						.getInventoryStoreDetailsReport(config).getValue();
				// The report file goes through processFile; the node returned only carries the
				// value true.
				processFile(t);
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintInventoryStoreDetailsComponent.this;
			}

			@Override
			public long getID() {
				// Every job from this popup reports the fixed ID 0.
				return 0;
			}
		};
	}

	@Override
	public Node<InventoryLight> getCurrentNode() {
		return currentInventory;
	}

	@Override
	public BatchJob<InventoryLight> createBatchJob(Node<InventoryLight> value, ThreadSafeExecutable job) {
		// This report creates no batch job, so null is returned for any node.
		return null;
	}

}
