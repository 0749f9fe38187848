/*
 * Builds a print popup that generates an EAN sheet report for one product, with a due date the
 * user can change first. The constructor creates a report configuration whose due date is the
 * current time and wraps it in a node. insertElements binds a date chooser to that node's dueDate
 * child and adds it below the components the superclass lays out. When the job built by getJob
 * runs, loadData commits the node, sets the selected report file as the stylesheet, and sends the
 * configuration with a single product reference to the product report service. It then hands the
 * returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.ean;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.Collections;

public class PrintProductEanSheetComponent extends DefaultScrollablePrintPopup2<ProductComplete> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Product shown by the popup; its id is sent to the report service and its current variant's
	 * name is used as the title value.
	 */
	private final Node<ProductComplete> currentProduct;

	/**
	 * Node wrapping the report configuration; the date chooser writes into its dueDate child, and
	 * loadData commits it before reading the value back.
	 */
	private final Node configNode;

	/**
	 * Stays null until insertElements runs and is set back to null by kill, so the layout and
	 * visibility methods check it before use.
	 */
	private TitledItem<DateChooser> dueDate;

	public PrintProductEanSheetComponent(Node<ProductComplete> node) {
		super(false, false, ReportTypeE.PRODUCT_EAN);
		this.currentProduct = node;
		ProductFactSheetReportConfiguration<ProductVariantReference> config =
				new ProductFactSheetReportConfiguration<ProductVariantReference>(null);
		// The default due date is the moment the popup is built, stored as a Timestamp to match
		// the timestamp mode set on the chooser in insertElements.
		config.setDueDate(new Timestamp(System.currentTimeMillis()));

		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {
		// The custom layout is installed before any component is added, so it positions both the
		// inherited components and the date field.
		getViewContainer().setLayout(new Layout());
		createComponents();
		AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

		// The chooser edits the dueDate child of the configuration node directly, so the date the
		// user picks ends up in the configuration sent by the job.
		this.dueDate =
				new TitledItem<DateChooser>(new DateChooser(this.configNode
						.getChildNamed(ProductFactSheetReportConfiguration_.dueDate)), Words.DueDate,
						TitledItem.TitledItemOrientation.NORTH);
		this.dueDate.getElement().setIsTimestamp(true);
		getViewContainer().add(this.dueDate);
		// This call must come after dueDate is assigned, because the setEnabled override uses the
		// field without a null check.
		setEnabled(true);

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.dueDate.setEnabled(isEnabled);

	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			Boolean isVisible = Boolean.valueOf(v);
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return "Product EAN Sheet";
	}

	@Override
	public String getTitleValue() {
		// Follows the path currentVariant then name on the product node and casts the value to
		// String.
		return (String) currentProduct.getChildNamed(new DtoField[] { ProductComplete_.currentVariant,
				ProductVariantLight_.name }).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Besides the superclass setup, the popup gets a preview button.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns an empty array for every popup action.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// A second kill returns here, so the date field is not killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.dueDate != null) {
			this.dueDate.kill();
		}
		// Clearing the field makes the layout and the show/hide methods skip it after the popup is
		// gone.
		this.dueDate = null;

	}

	/**
	 * Stacks the date field below the components placed by the superclass, spanning the full width
	 * minus a border on each side.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);
			if (dueDate != null) {
				// Example: with border 10 and inherited components ending at y 120, the field sits
				// at (10, 125) and is 20 pixels narrower than the parent.
				dueDate.setLocation(border, y + border / 2);
				dueDate.setSize(parent.getWidth() - (2 * border), (int) dueDate.getPreferredSize().getHeight());
				y = dueDate.getY() + dueDate.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250; height is the inherited height plus border, plus the field
			// height and half a border. Example: 120 + 10 + 40 + 5 = 175.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			if (dueDate != null) {
				h += dueDate.getPreferredSize().getHeight();
				h += border / 2;
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (dueDate != null) {
			// The date field is shown and hidden together with the inherited components.
			this.dueDate.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (dueDate != null) {
			this.dueDate.setVisible(false);
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The report file chosen in the popup becomes the stylesheet of the configuration.
				ReportFileComplete file = getSelectedReport();
				// Committing pushes pending edits from the node into the configuration object, so
				// getValue returns the chosen due date.
				configNode.commit();
				@SuppressWarnings("unchecked")
				ProductFactSheetReportConfiguration<ProductVariantReference> config =
						(ProductFactSheetReportConfiguration<ProductVariantReference>) configNode.getValue();
				config.setStylesheet(file);

				// Only the product's id is copied into the reference sent to the server.
				ProductReference productRef = new ProductReference(currentProduct.getValue().getId());
				PegasusFileComplete t =
						ServiceManagerRegistry
								.getService(ProductReportServiceManager.class)
								.getProductEANSheet(new ListWrapper<ProductReference>(Collections.singletonList(productRef)),
										config).getValue();
				processFile(t);
				// Returns a node holding true as the job result once the file has been processed.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The popup itself is reported as the invoker of the job.
				return PrintProductEanSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<ProductComplete> getCurrentNode() {
		return currentProduct;
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(Node<ProductComplete> value, ThreadSafeExecutable job) {
		return null;
	}
}
