/*
 * Builds a print popup that collects a due date and an allergen-code-index flag. A background job
 * then loads the full selected catalog, gathers the product of every entry across all groups, and
 * asks the report service for an allergen info sheet file, which it passes to processFile. The
 * report type is chosen once at construction, depending on whether the system settings enable
 * images. Both inputs are saved and restored as name/value string pairs through
 * createFilterChainConfig and updateConfiguration. insertElements must run before setEnabled,
 * createFilterChainConfig or the job, because they use the two fields without null checks.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.ais;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.allergeninfosheet.PrintAllergenInfoSheetComponent;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.exception.ValidationException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintProductCatalogAISComponent extends DefaultScrollablePrintPopup2<ProductCatalogLight> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;

	private final Node<ProductCatalogLight> currentProduct;

	private TitledItem<DateChooser> dueDate;
	private TitledItem<CheckBox> includeAllergenCodeIndex;

	public PrintProductCatalogAISComponent(final Node<ProductCatalogLight> node) {
		// The image variant of the allergen details sheet is chosen when showImage accepts the
		// SystemSettingsComplete affix value; otherwise the variant without image is used.
		super(
				false,
				false,
				PrintAllergenInfoSheetComponent.showImage(NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue()) ? ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHIMAGE
						: ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE);
		currentProduct = node;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void insertElements() {
		// The custom layout is installed before the fields are added, so it positions them on the
		// first layout pass.
		getViewContainer().setLayout(new Layout());
		createComponents();
		AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

		// The due date starts at the current time and is handled as a timestamp, so the time of
		// day is kept as well as the day.
		final Date d = new Date(System.currentTimeMillis());
		final Node<Date> nd = INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
		dueDate = new TitledItem<DateChooser>(new DateChooser(nd), Words.DueDate,
				TitledItem.TitledItemOrientation.NORTH);
		dueDate.getElement().setIsTimestamp(true);

		includeAllergenCodeIndex = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllergenCodeIndex,
				TitledItem.TitledItemOrientation.EAST);

		getViewContainer().add(dueDate);
		getViewContainer().add(includeAllergenCodeIndex);

		// Enables the two new fields together with the inherited controls through the override
		// below.
		setEnabled(true);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		dueDate.setEnabled(isEnabled);
		includeAllergenCodeIndex.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
		// Each property is a two-element array of name and value. Names other than the two known
		// ones are ignored, and a missing name leaves that field unchanged.
		for (final String[] s : conf.getProperties()) {
			final String n = s[0];
			final String v = s[1];
			Boolean.valueOf(v);
			if (n.equals("dueDate")) {
				dueDate.getElement().loadState(v, "dueDate");
			} else if (n.equals("includeAllergenCodeIndex")) {
				includeAllergenCodeIndex.getElement().loadState(v, "includeAllergenCodeIndex");
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		final FilterChainConfiguration conf = new FilterChainConfiguration();
		// The due date is written as its millisecond value and the flag as "true" or "false".
		// updateConfiguration passes these strings back to loadState under the same keys.
		conf.addProperty("dueDate",
				"" + ((java.util.Date) dueDate.getElement().getNode().getValue()).getTime());
		conf.addProperty("includeAllergenCodeIndex", "" + includeAllergenCodeIndex.getElement().isChecked());
		return conf;
	}

	@Override
	public String getTitleString() {
		return Words.ProductAllergenInfoSheet;
	}

	@Override
	public String getTitleValue() {
		// The title value is the catalog's title, read from the node passed to the constructor.
		return currentProduct.getChildNamed(ProductCatalogLight_.title).getValue();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled only after the superclass has stored the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		Object[] o = new Object[0];

		return o;
	}

	@Override
	public boolean isClosableWithEnter() {
		// Enter never closes this popup, so the user must use the popup's own buttons.
		return false;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// A second call returns at once. Clearing dueDate afterwards makes the layout and the
		// visibility methods skip it.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (dueDate != null) {
			dueDate.kill();
		}
		dueDate = null;
	}

	/**
	 * Stacks the due date and then the checkbox below the inherited components, each half a border
	 * lower than the item above.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// The due date spans the full width minus a border on each side. The checkbox keeps
			// its preferred size.
			int y = layoutInheritedComponents(parent);
			if (dueDate != null) {
				dueDate.setLocation(border, y + border / 2);
				dueDate.setSize(parent.getWidth() - 2 * border, (int) dueDate.getPreferredSize().getHeight());
				y = dueDate.getY() + dueDate.getHeight();
			}
			if (includeAllergenCodeIndex != null) {
				includeAllergenCodeIndex.setLocation(border, y + border / 2);
				includeAllergenCodeIndex.setSize(includeAllergenCodeIndex.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Width is fixed at 250. Height adds the inherited height, a border, the date height
			// plus half a border, and the checkbox height plus a border. For example, with border
			// 10, inherited 100, date 40 and checkbox 20, the height is 100+10+40+5+20+10 = 185.
			int h = getInheritedComponentsHeight();
			final int w = 250;

			h += border;

			if (dueDate != null) {
				h += (int) dueDate.getPreferredSize().getHeight();
				h += border / 2;
			}
			if (includeAllergenCodeIndex != null) {
				h += (int) includeAllergenCodeIndex.getPreferredSize().getHeight();
				h += border;
			}
			return new Dimension(w, h);
		}

	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// Shows the two fields together with the inherited components. The null checks cover calls
		// made before insertElements or after kill.
		if (dueDate != null) {
			dueDate.setVisible(true);
		}
		if (includeAllergenCodeIndex != null) {
			includeAllergenCodeIndex.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		// Hides the two fields together with the inherited components.
		super.removeInheritedComponents();
		if (dueDate != null) {
			dueDate.setVisible(false);
		}
		if (includeAllergenCodeIndex != null) {
			includeAllergenCodeIndex.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// loadData reads the chooser's current date and checkbox state when the job runs, not when
		// the job is created.
		return new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				final ProductCatalogLight productRef = currentProduct.getValue();
				final Date ts = new Date(((java.util.Date) dueDate.getElement().getNode().getValue()).getTime());

				List<ProductReference> pList = new ArrayList<ProductReference>();
				// Only the catalog id is sent; the complete catalog, with its groups and entries,
				// is fetched again from the supply service.
				ProductCatalogComplete cc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getProductCatalog(new ProductCatalogReference(productRef.getId())).getValue();

				// Products are collected in group order and then entry order. A product listed in
				// several entries is added once for each entry.
				for (ProductCatalogProductGroupComplete g : cc.getGroups()) {
					for (CatalogEntryComplete e : g.getEntries()) {
						pList.add(e.getProduct());
					}
				}

				final PegasusFileComplete t = (PegasusFileComplete) ServiceManagerRegistry.getService(ProductReportServiceManager.class)
						.getProductAllergenInfoSheet(new ListWrapper(pList), new DateWrapper(ts),
								includeAllergenCodeIndex.getElement().isChecked(), getSelectedReport()).getValue();
				// A null file means the service produced no sheet, and the job fails with the
				// no-allergens message instead of processing a file.
				if (t == null) {
					throw new ValidationException(Words.NoAllergensFound);
				}
				processFile(t);

				// The returned true node only signals that the file was processed.
				final Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The popup itself is the invoker that receives the job's result.
				return PrintProductCatalogAISComponent.this;
			}

			@Override
			public long getID() {
				// Every job from this component uses the same id, 0.
				return 0L;
			}
		};
	}

	@Override
	public Node<ProductCatalogLight> getCurrentNode() {
		return currentProduct;
	}

	@Override
	public BatchJob<ProductCatalogLight> createBatchJob(Node<ProductCatalogLight> value, ThreadSafeExecutable job) {
		return null;
	}

}
