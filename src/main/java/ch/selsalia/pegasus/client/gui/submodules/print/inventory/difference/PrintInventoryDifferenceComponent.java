/*
 * Prints an inventory difference report for one inventory node, as the body of a print popup. The
 * constructor keeps the inventory and wraps an empty report configuration in a node.
 * insertElements adds a bonded combo box bound to that node and two radio buttons unless the
 * company is no-pro, and the inner Layout stacks these below the inherited print controls. When
 * the job runs, loadData commits the configuration, fills in stylesheet, format, charge-based flag
 * and inventory, fetches the file from the inventory report service and passes it to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.difference;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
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
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDifferenceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDifferenceReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.Collections;

public class PrintInventoryDifferenceComponent extends
		DefaultScrollablePrintPopup2<InventoryLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The inventory being reported on; its number child gives the title value and its value
	 * becomes the report's only inventory.
	 */
	private Node<InventoryLight> currentInventory;

	/**
	 * Holds the report settings; the bonded combo box edits its bonded child, and loadData commits
	 * it before reading the DTO.
	 */
	private Node<InventoryDifferenceReportConfiguration> configNode;

	/**
	 * This field and the three option fields below are created only in insertElements when the
	 * company is not no-pro; otherwise they stay null, which is why every later method checks
	 * them.
	 */
	private TextLabel printOptionTitle;

	private TitledItem<ComboBox> bonded;

	private TitledItem<RadioButton> chargeBased;

	private TitledItem<RadioButton> positionBased;

	public PrintInventoryDifferenceComponent(final Node<InventoryLight> node) {
		super(false, true, ReportTypeE.INVENTORY_DIFFERENCE_SHEET);
		currentInventory = node;

		// The configuration starts empty; format, stylesheet, charge-based flag and inventory are
		// set only when the job runs.
		InventoryDifferenceReportConfiguration config = new InventoryDifferenceReportConfiguration(null);
		configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {

		this.getViewContainer().setLayout(new Layout());

		createComponents();

		// When isNoPro is true no option controls are created, so loadData falls back to a
		// charge-based report with the default bonded value.
		boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue());

		if (!isNoPro) {

			printOptionTitle = new TextLabel(Words.Options);
			
			printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
					.getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
					LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
			printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
					.getAttribute("default_titled_item_foreground")));

			bonded = new TitledItem<>(new ComboBox(configNode
					.getChildNamed(InventoryDifferenceReportConfiguration_.bonded), NodeToolkit.getAffixList(BondedStateE.class), ConverterRegistry.getConverter(BondedStateEConverter.class)),
					Words.Bonded, TitledItem.TitledItemOrientation.NORTH);

			chargeBased = new TitledItem<>(new RadioButton(), Words.ChargeBased, TitledItem.TitledItemOrientation.EAST);

			positionBased = new TitledItem<>(new RadioButton(), Words.PositionBased, TitledItem.TitledItemOrientation.EAST);

			// loadData reads only chargeBased, so checking it here makes a charge-based report the
			// default.
			chargeBased.getElement().setChecked(true);
			
			this.getViewContainer().add(printOptionTitle);
			this.getViewContainer().add(bonded);
			this.getViewContainer().add(chargeBased);
			this.getViewContainer().add(positionBased);
		}

	}

	/**
	 * Ignores the configuration; the report settings come only from configNode and the option
	 * controls.
	 */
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
		// An inventory without a number shows "-"; otherwise the number is concatenated onto "" to
		// form the text, so 42 becomes "42".
		if (currentInventory.getChildNamed(InventoryLight_.number).getValue() == null) {
			return "-";
		} else {
			return ""
					+ currentInventory.getChildNamed(InventoryLight_.number).getValue();
		}
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Runs after the base class has taken the popup, so the preview button is enabled on the
		// popup now in use.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are returned; the report result goes through the job and processFile instead.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// Makes kill safe to call twice: a second call returns before super.kill and the child
		// kills run again.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Each option is null-checked because in no-pro mode none were created.
		if (printOptionTitle != null) {
			printOptionTitle.kill();
		}
		if (bonded != null) {
			bonded.kill();
		}
		if (chargeBased != null) {
			chargeBased.kill();
		}
		if (positionBased != null) {
			positionBased.kill();
		}
		this.printOptionTitle = null;
		this.bonded = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// layoutInheritedComponents returns the y below the inherited controls, and each block
			// below moves y to its own bottom edge.
			int y = layoutInheritedComponents(parent);
			if (printOptionTitle != null ) {
				printOptionTitle.setLocation(border, y + border);
				printOptionTitle.setSize(parent.getWidth() - 2 * border, (int) printOptionTitle
						.getPreferredSize().getHeight());
				y = printOptionTitle.getY() + printOptionTitle.getHeight();
			}
			if (chargeBased != null) {
				// With border 8 and y 100, the title sits at 108, chargeBased 4 below the title,
				// positionBased 2 below chargeBased, and the combo box 8 below positionBased.
				chargeBased.setLocation(border, y + border / 2);
				chargeBased.setSize(chargeBased.getPreferredSize());
				// positionBased is used without its own check because insertElements always
				// creates it together with chargeBased.
				positionBased.setLocation(border, chargeBased.getY() + chargeBased.getHeight() + border / 4);
				positionBased.setSize(positionBased.getPreferredSize());
				y = positionBased.getY() + positionBased.getHeight();
			}
			if (bonded != null ) {
				bonded.setLocation(border, y + border);
				bonded.setSize(parent.getWidth() - 2 * border, (int) bonded.getPreferredSize()
						.getHeight());
				y = bonded.getY() + bonded.getHeight();
			} 
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// These sums mirror the gaps in layoutContainer (border, border/2, border/4, border)
			// plus a closing border, so spacing changes must be made in both methods; the width is
			// fixed at 250.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h = h + border;
			if (printOptionTitle != null) {
				h = (int) (h + printOptionTitle.getPreferredSize().getHeight());
			}
			if (chargeBased != null) { 
				h = h + border / 2;
				h = (int) (h + chargeBased.getPreferredSize().getHeight());
				h = h + border / 4;
				h = (int) (h + positionBased.getPreferredSize().getHeight());
			}
			if (bonded != null) {
				h = h + border;
				h = (int) (h + bonded.getPreferredSize().getHeight());
			}
			h = h + border;

			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		// The option controls are shown together with the inherited controls, and hidden with them
		// in removeInheritedComponents.
		super.addInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(true);
		}
		if (bonded != null) {
			bonded.setVisible(true);
		}
		if (chargeBased != null) {
			chargeBased.setVisible(true);
		}
		if (positionBased != null) {
			positionBased.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(false);
		}
		if (bonded != null) {
			bonded.setVisible(false);
		}
		if (chargeBased != null) {
			chargeBased.setVisible(false);
		}
		if (positionBased != null) {
			positionBased.setVisible(false);
		}
	}
	@Override
	public ThreadSafeExecutable getJob() {
		// The returned node only reports success; the actual output is the file handed to
		// processFile.
		return new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {

				ReportFileComplete file = getSelectedReport();
				// Committing pushes the combo box selection into the DTO that getValue returns
				// next.
				configNode.commit();

				InventoryDifferenceReportConfiguration config = configNode.getValue();

				config.setStylesheet(file);

				// asPDF comes from the base class and may be null; when it is absent or unchecked
				// the report is produced as XLSX.
				if (asPDF != null && asPDF.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.PDF);
				} else {
					config.setFormat(ReportingOutputFormatE.XLSX);
				}

				// Without the radio buttons (no-pro mode) the report is always charge-based.
				if (chargeBased != null) {
					config.setChargeBased(chargeBased.getElement().isChecked());
				} else {
					config.setChargeBased(true);
				}

				// The report covers exactly one inventory, the current one, cast from its light
				// DTO to InventoryReference.
				config.setInventory(Collections.singletonList((InventoryReference) currentInventory.getValue()));

				// The service call runs inside the job, and the file it returns is passed straight
				// to processFile.
				PegasusFileComplete reportFile = ServiceManagerRegistry.getService(InventoryReportServiceManager.class)
						.getInventoryDifferenceReport(config).getValue();

				processFile(reportFile);

				Node<Boolean> result = new Node<Boolean>();
				result.setValue(true, 0l);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintInventoryDifferenceComponent.this;
			}

			@Override
			public long getID() {
				// Every job from this component uses the same fixed id of 0.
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
		return null;
	}

}
