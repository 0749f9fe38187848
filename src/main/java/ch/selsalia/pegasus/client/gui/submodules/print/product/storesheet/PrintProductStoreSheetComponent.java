/*
 * Popup that prints a product store sheet. It edits a product fact-sheet report configuration held
 * in a node: always a due date, and a delivery number when CompanyUtil.isFPB holds. It lays these
 * fields out below the inherited print controls. When the print job runs, the edited configuration
 * is committed and given the chosen stylesheet and fixed content flags. It is then sent with the
 * product's id to the product report service, and the returned file is handed to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.storesheet;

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
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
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
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;

public class PrintProductStoreSheetComponent extends
		DefaultScrollablePrintPopup2<ProductComplete> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Product whose store sheet is printed; its id goes to the report service and its current
	 * variant name serves as title value.
	 */
	private final Node<ProductComplete> currentProduct;

	/**
	 * Node wrapping the report configuration DTO; the date chooser and delivery-number field edit
	 * its children, and the job commits it before reading the value.
	 */
	private final Node configNode;

	/**
	 * Created in insertElements, so null before that and again after kill.
	 */
	private TitledItem<DateChooser> dueDate;

	/**
	 * Only created when CompanyUtil.isFPB holds for the system settings, so every use checks it
	 * for null.
	 */
	private TitledItem<TextField> deliveryNumber;

	public PrintProductStoreSheetComponent(final Node<ProductComplete> node) {
		super(false, false, ReportTypeE.PRODUCT_STORE_SHEET);
		this.currentProduct = node;
		// Configuration starts with a null constructor argument and a due date of the current
		// moment, so the date chooser opens on now.
		ProductFactSheetReportConfiguration<ProductVariantReference> config = new ProductFactSheetReportConfiguration<>(null);
		config.setDueDate(new Timestamp(System.currentTimeMillis()));
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {
		// The custom layout is set before any child is added; it positions the fields below
		// whatever layoutInheritedComponents places.
		getViewContainer().setLayout(new Layout());
		createComponents();

		AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
																		   LafLoader.getLafLoader().getAttribute("default_font_size"),
																		   LafLoader.getLafLoader().getAttribute("default_font_type"));
		AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

		// The chooser is bound to the configuration's dueDate child, so picking a date edits the
		// config node; setIsTimestamp matches the Timestamp stored by the constructor.
		dueDate = new TitledItem<DateChooser>(new DateChooser(configNode.getChildNamed(ProductFactSheetReportConfiguration_.dueDate)), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		dueDate.getElement().setIsTimestamp(true);

		// Settings come from the node toolkit's affix for SystemSettingsComplete and decide
		// whether the delivery-number field exists at all.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		if (CompanyUtil.isFPB(settings)) {
			deliveryNumber = new TitledItem<TextField>(new TextField(), Words.DeliveryNo, TitledItem.TitledItemOrientation.NORTH);
			deliveryNumber.getElement().setNode(configNode.getChildNamed(ProductFactSheetReportConfiguration_.deliveryNumber));
			getViewContainer().add(deliveryNumber);
		}
		// Adding order does not set position: Layout places dueDate above deliveryNumber by
		// explicit coordinates.
		getViewContainer().add(dueDate);

		setEnabled(true);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		dueDate.setEnabled(isEnabled);
		if (deliveryNumber != null) {
			deliveryNumber.setEnabled(isEnabled);
		}
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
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
		// Follows the path currentVariant then name from the product node; the cast expects the
		// name child to hold a String.
		return (String) currentProduct.getChildNamed(ProductComplete_.currentVariant, ProductVariantLight_.name).getValue();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Lets the popup offer a preview in addition to printing.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this popup.
		return false;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// Guard makes repeated kill calls return at once, so children are killed only once.
		if (isKilled()) {
			return;
		}
		super.kill();

		if (dueDate != null) {
			dueDate.kill();
		}
		// Fields are cleared so Layout and the visibility methods, which check for null, skip them
		// after disposal.
		dueDate = null;
		if (deliveryNumber != null) {
			deliveryNumber.kill();
		}
		deliveryNumber = null;
	}

	/**
	 * Stacks the due date and then the delivery number under the inherited components, each full
	 * width minus a border on both sides and at its preferred height, with half a border of gap
	 * above each.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			int y = layoutInheritedComponents(parent);

			if (dueDate != null) {
				dueDate.setLocation(border, y + (border / 2));
				dueDate.setSize(parent.getWidth() - (2 * border), (int) dueDate.getPreferredSize().getHeight());
				// y moves to the bottom edge of the placed item so the next one starts below it.
				y = dueDate.getY() + dueDate.getHeight();
			}

			if (deliveryNumber != null) {
				deliveryNumber.setLocation(border, y + (border / 2));
				deliveryNumber.setSize(parent.getWidth() - (2 * border), (int) deliveryNumber.getPreferredSize().getHeight());
				y = deliveryNumber.getY() + deliveryNumber.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Example with border 10, inherited height 100, due date 40 high and delivery number
			// 30 high: 100 + 10 + 40 + 5 + 30 + 5 gives 190, at a fixed width of 250.
			int h = getInheritedComponentsHeight();
			int w = 250;

			h += border;
			if (dueDate != null) {
				h += dueDate.getPreferredSize().getHeight();
				h += (border / 2);
			}

			if (deliveryNumber != null) {
				h += deliveryNumber.getPreferredSize().getHeight();
				h += (border / 2);
			}
			return new Dimension(w, h);
		}

	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// Shows the fields together with the inherited components; the null checks cover the time
		// before insertElements and after kill.
		if (dueDate != null) {
			dueDate.setVisible(true);
		}
		if (deliveryNumber != null) {
			deliveryNumber.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		// Hides the fields along with the inherited components, with the same null checks.
		super.removeInheritedComponents();
		if (dueDate != null) {
			dueDate.setVisible(false);
		}
		if (deliveryNumber != null) {
			deliveryNumber.setVisible(false);
		}
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		super.buttonPressed(source, x, y);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// Print job: loadData builds the request from the configuration node and hands the
		// resulting file to processFile.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				// Committing before getValue makes the fields' pending edits part of the
				// configuration that is sent.
				configNode.commit();

				ProductFactSheetReportConfiguration<ProductVariantReference> config = (ProductFactSheetReportConfiguration<ProductVariantReference>) configNode.getValue();
				config.setStylesheet(file);

				// Content flags are set here on every run regardless of earlier state: image and
				// allergens on, additives, others and traces off.
				config.setIncludeImage(true);
				config.setAllergens(true);
				config.setAdditives(false);
				config.setOthers(false);
				config.setTraces(false);

				// Only the product's id is sent, wrapped in a new ProductReference.
				ProductReference productRef = new ProductReference(currentProduct.getValue().getId());
				PegasusFileComplete t = ServiceManagerRegistry.getService(ProductReportServiceManager.class).getProductFactSheet(productRef,
																																						 config).getValue();

				// processFile, inherited from the print popup, takes over the returned file.
				processFile(t);

				// A node holding true is returned as the job's result.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0l);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The popup itself acts as invoker of the job.
				return PrintProductStoreSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
	}

	@Override
	public Node<ProductComplete> getCurrentNode() {
		return currentProduct;
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(final Node<ProductComplete> value, final ThreadSafeExecutable job) {
		return null;
	}

}
