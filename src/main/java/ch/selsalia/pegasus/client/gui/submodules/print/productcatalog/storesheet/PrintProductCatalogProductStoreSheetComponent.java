/*
 * Builds a print popup where the user picks a due date and then asks the report service for a
 * product store sheet for one product catalog. The constructor wraps a new fact-sheet report
 * configuration in a node and sets its due date to the current time. The date chooser edits that
 * node's dueDate child. When the job runs, it commits the node, adds the selected stylesheet and
 * fixed content flags to the configuration, and passes the returned file to processFile. dueDate
 * exists only after insertElements, and setEnabled uses it without a null check.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.storesheet;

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
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;

public class PrintProductCatalogProductStoreSheetComponent extends
		DefaultScrollablePrintPopup2<ProductCatalogLight> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Catalog this popup prints. Its title child supplies the popup title, and its id selects the
	 * catalog sent to the report service.
	 */
	private final Node<ProductCatalogLight> currentProduct;

	/**
	 * Node wrapping the report configuration DTO. The date chooser writes into it, and the job
	 * commits it before reading the configuration back with getValue.
	 */
	@SuppressWarnings("rawtypes")
	private final Node configNode;

	/**
	 * Stays null until insertElements runs, which is why the layout, kill and visibility hooks
	 * check it.
	 */
	private TitledItem<DateChooser> dueDate;

	public PrintProductCatalogProductStoreSheetComponent(Node<ProductCatalogLight> node) {
		super(false, false, ReportTypeE.PRODUCT_STORE_SHEET);
		currentProduct = node;
		// The configuration starts with a null constructor argument and a due date of now, so the
		// chooser opens on the current moment.
		ProductFactSheetReportConfiguration<ProductVariantReference> config = new ProductFactSheetReportConfiguration<ProductVariantReference>(null);
		config.setDueDate(new Timestamp(System.currentTimeMillis()));
		configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false,
				false);
		
	}

	@Override
	public void insertElements() {
		// The inner Layout places dueDate below whatever the base popup lays out.
		this.getViewContainer().setLayout(
				new PrintProductCatalogProductStoreSheetComponent.Layout());
		createComponents();
		AttributesConverter.getFont4String(LafLoader
				.getLafLoader().getAttribute("default_font"), LafLoader
				.getLafLoader().getAttribute("default_font_size"), LafLoader
				.getLafLoader().getAttribute("default_font_type"));
		AttributesConverter.getColor4String(LafLoader
				.getLafLoader().getAttribute("default_foreground_color"));

		// The chooser is bound to the configuration node's dueDate child, so a picked date lands
		// in configNode rather than in a separate field.
		dueDate = new TitledItem<DateChooser>(
				new DateChooser((Node<Timestamp>) configNode
						.getChildNamed(ProductFactSheetReportConfiguration_.dueDate)),
				Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// Marks the chooser as handling a Timestamp, matching the Timestamp stored in the
		// constructor.
		dueDate.getElement().setIsTimestamp(true);
		
		getViewContainer().add(dueDate);

		setEnabled(true);
	}
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		dueDate.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			Boolean.valueOf(v);
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();

		return conf;
	}

	@Override
	public String getTitleString() {
		return Words.ProductStoreSheet;
	}

	@Override
	public String getTitleValue() {
		// Reads the catalog's title child; the cast assumes that value is a String.
		return currentProduct.getChildNamed(
				ProductCatalogLight_.title).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// The popup returns no values; the store sheet is produced by the job from getJob instead.
		Object[] o = new Object[0];

		return o;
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
		// The isKilled guard makes repeated kill calls do nothing, so dueDate is killed at most
		// once.
		if (!isKilled()) {
			super.kill();
			if (dueDate != null) {
				dueDate.kill();
			}
		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// y is the bottom of the inherited components. dueDate goes half a border below that
			// and is inset by border on both sides. For example, with border 10, y 40 and parent
			// width 300, it sits at (10, 45) with width 280.
			int y = layoutInheritedComponents(parent);

			if (dueDate != null) {
				dueDate.setLocation(border, y + border / 2);
				dueDate.setSize(parent.getWidth() - 2 * border,
						(int) dueDate.getPreferredSize().getHeight());
				y = dueDate.getY() + dueDate.getHeight();
			}
			
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is the inherited height plus one border, the dueDate preferred height and
			// half a border. Width is fixed at 250 whatever the content.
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
		// dueDate is shown and hidden together with the base popup's inherited components.
		super.addInheritedComponents();
		if (dueDate != null) {
			dueDate.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (dueDate != null) {
			dueDate.setVisible(false);
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return   new ThreadSafeExecutable(PrintProductCatalogProductStoreSheetComponent.this) {
		
			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				// Committing first makes sure the date chosen in the UI is in the configuration
				// sent to the server.
				configNode.commit();
				
				ProductFactSheetReportConfiguration<ProductVariantReference> config = (ProductFactSheetReportConfiguration<ProductVariantReference>) configNode
						.getValue();
				config.setStylesheet(file);
				// The content flags are fixed here: image and allergens are included, while
				// additives, others and traces are left out. The user has no control over them in
				// this popup.
				config.setIncludeImage(true);
				config.setAllergens(true);
				config.setAdditives(false);
				config.setOthers(false);
				config.setTraces(false);
				ProductCatalogLight cat = currentProduct.getValue();
				// The server receives only a reference built from the catalog id, together with
				// the filled configuration, and returns the generated file.
				PegasusFileComplete t = ServiceManagerRegistry
						.getService(ProductReportServiceManager.class)
						.getProductCatalogProductFactSheets(
								new ProductCatalogReference(cat.getId()), config).getValue();
				processFile(t);
				// After processFile has handled the file, the job reports success as a node
				// holding true.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
				 
			}


			@Override
			public RemoteLoader getInvoker() {
				return PrintProductCatalogProductStoreSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
			
		
		};
			
	}
	@Override
	public Node<ProductCatalogLight> getCurrentNode() {
		return currentProduct;
	}
	@Override
	public BatchJob<ProductCatalogLight> createBatchJob(
			Node<ProductCatalogLight> value, ThreadSafeExecutable job) {
		return null;
	}

}
