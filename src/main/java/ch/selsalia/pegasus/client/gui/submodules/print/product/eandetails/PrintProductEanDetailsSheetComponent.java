/*
 * Builds a print popup that generates an EAN details sheet report for one product, with a
 * preparation date and an expiry date the user can edit first. The constructor creates a report
 * configuration whose preparation date is today and whose expiry date is three months later, and
 * wraps it in a node. insertElements binds one date chooser to each of these two fields of the
 * node and stacks them below the components the superclass lays out. When the job built by getJob
 * runs, loadData commits the node and sets the selected report file as the stylesheet. It then
 * sends the configuration with a single product reference to the product report service and passes
 * the returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.eandetails;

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
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.Collections;

import org.joda.time.DateTime;

public class PrintProductEanDetailsSheetComponent extends DefaultScrollablePrintPopup2<ProductComplete> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Product shown by the popup; its id is sent to the report service and its current variant's
	 * name is the title value.
	 */
	private final Node<ProductComplete> currentProduct;
	/**
	 * Node wrapping the report configuration; both date choosers write into its children, and
	 * loadData commits it before reading the value.
	 */
	private final Node configNode;
	/**
	 * Both date fields stay null until insertElements runs and are set back to null by kill, so
	 * the layout and visibility methods check them first.
	 */
	private TitledItem<DateChooser> preparationDate;
	private TitledItem<DateChooser> expiryDate;

	public PrintProductEanDetailsSheetComponent(Node<ProductComplete> node) {
		super(false, false, ReportTypeE.PRODUCT_EAN_DETAILS);
		this.currentProduct = node;
		ProductFactSheetReportConfiguration<ProductVariantReference> config =
				new ProductFactSheetReportConfiguration<ProductVariantReference>(null);
		// The preparation date defaults to the current day as a java.sql.Date.
		config.setPreparationDate(new Date(System.currentTimeMillis()));
		// The expiry date is the current time plus a duration of three months, computed with
		// DateUtil.addPeriod on a Joda DateTime and then turned into millis for a java.sql.Date.
		config.setExpiryDate(new Date(
				DateUtil.addPeriod(new DateTime(System.currentTimeMillis()), new DateDurationComplete(DateUnitE.MONTH,
						Double.valueOf(3)))
						.getMillis()));
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {
		// The custom layout is installed before any component is added, so it positions the
		// inherited components and both date fields.
		getViewContainer().setLayout(new Layout());
		createComponents();
		AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
		// Each chooser edits a child of the configuration node directly, so the picked dates end
		// up in the configuration sent by the job.
		this.preparationDate =
				new TitledItem<DateChooser>(new DateChooser(
						this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.preparationDate)),
						Words.PreparationDate, TitledItem.TitledItemOrientation.NORTH);
		// The preparation date is edited as a plain date, like the expiry date below, since both
		// defaults are java.sql.Date.
		this.preparationDate.getElement().setIsTimestamp(false);
		this.expiryDate =
				new TitledItem<DateChooser>(new DateChooser(
						this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.expiryDate)),
						Words.ExpiryDate, TitledItem.TitledItemOrientation.NORTH);
		this.expiryDate.getElement().setIsTimestamp(false);
		// Preparation date is added before expiry date; the layout places them in that same order.
		getViewContainer().add(this.preparationDate);
		getViewContainer().add(this.expiryDate);
		// This call must come after both fields are assigned, because the setEnabled override uses
		// them without null checks.
		setEnabled(true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.preparationDate.setEnabled(isEnabled);
		this.expiryDate.setEnabled(isEnabled);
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
		return "Product EAN Details Sheet";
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
		// A second kill returns here, so the date fields are not killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.preparationDate != null) {
			this.preparationDate.kill();
		}
		if (this.expiryDate != null) {
			this.expiryDate.kill();
		}

		// Clearing the fields makes the layout and the show/hide methods skip them after the popup
		// is gone.
		this.expiryDate = null;
		this.preparationDate = null;
	}

	/**
	 * Stacks the preparation date and then the expiry date below the superclass components, each
	 * spanning the full width minus a border on each side.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);
			if (preparationDate != null) {
				// Example: with border 10 and inherited components ending at y 120, a 40 pixel
				// field sits at y 125. The next one then starts at 125 + 40 + 5 = 170.
				preparationDate.setLocation(border, y + border / 2);
				preparationDate.setSize(parent.getWidth() - (2 * border),
						(int) preparationDate.getPreferredSize().getHeight());
				y = preparationDate.getY() + preparationDate.getHeight();
			}
			if (expiryDate != null) {
				expiryDate.setLocation(border, y + border / 2);
				expiryDate.setSize(parent.getWidth() - (2 * border),
						(int) expiryDate.getPreferredSize().getHeight());
				y = expiryDate.getY() + expiryDate.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250; height is the inherited height plus border, plus each present
			// field's height and half a border. Example: 120 + 10 + 40 + 5 + 40 + 5 = 220.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			if (preparationDate != null) {
				h += preparationDate.getPreferredSize().getHeight();
				h += border / 2;
			}
			if (expiryDate != null) {
				h += expiryDate.getPreferredSize().getHeight();
				h += border / 2;
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// Both date fields are shown and hidden together with the inherited components.
		if (preparationDate != null) {
			this.preparationDate.setVisible(true);
		}
		if (expiryDate != null) {
			this.expiryDate.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (preparationDate != null) {
			this.preparationDate.setVisible(false);
		}
		if (expiryDate != null) {
			this.expiryDate.setVisible(false);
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
				// getValue returns the chosen dates.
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
								.getProductEANDetailsSheet(new ListWrapper<ProductReference>(Collections.singletonList(productRef)),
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
				return PrintProductEanDetailsSheetComponent.this;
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
