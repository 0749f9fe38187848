/*
 * Shows a popup where the user picks a due date and whether to include an allergen code index,
 * then fetches an allergen info sheet for one product from the report service and passes the file
 * to the inherited print handling. insertElements builds both inputs and installs the inner
 * Layout, which stacks them below the inherited components. updateConfiguration and
 * createFilterChainConfig restore and save both inputs as text properties. getJob returns the
 * background task that reads the inputs and calls the service. kill releases both inputs and sets
 * them to null, so the layout and visibility methods check for null first.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.ais;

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
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.exception.ValidationException;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintProductAISComponent extends DefaultScrollablePrintPopup2<ProductComplete> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private final Node<ProductComplete> currentProduct;

	private TitledItem<DateChooser> dueDate;

	private TitledItem<CheckBox> includeAllergenCodeIndex;

	public PrintProductAISComponent(final Node<ProductComplete> currentProduct) {
		// The report type is fixed here from the system settings: the with-image sheet when
		// showImage returns true, otherwise the without-image sheet. It is passed to super before
		// currentProduct is assigned.
		super(false, false,
				PrintAllergenInfoSheetComponent.showImage(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()) ? ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHIMAGE
						: ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE);
		this.currentProduct = currentProduct;
	}

	@Override
	public void insertElements() {
		// The layout is installed before the inputs exist, which works because Layout skips null
		// fields.
		this.getViewContainer().setLayout(this.new Layout());
		this.createComponents();
		AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
				.getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color")); //$NON-NLS-1$

		// The due date defaults to the current time, wrapped in a java.sql.Date node.
		Date d = new Date(System.currentTimeMillis());
		Node<java.sql.Date> nd = INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
		this.dueDate = new TitledItem<DateChooser>(new DateChooser(nd), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// The chooser is switched to timestamp mode. loadData accepts either a Timestamp or a
		// java.sql.Date from this chooser's node.
		this.dueDate.getElement().setIsTimestamp(true);
		this.includeAllergenCodeIndex = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllergenCodeIndex, TitledItem.TitledItemOrientation.EAST);

		this.getViewContainer().add(this.dueDate);
		this.getViewContainer().add(this.includeAllergenCodeIndex);

		// This runs after both fields are assigned, because the overridden setEnabled dereferences
		// them.
		this.setEnabled(true);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.dueDate.setEnabled(isEnabled);
		this.includeAllergenCodeIndex.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
		// Each property is a name/value pair at indexes 0 and 1. Names other than the two below
		// are ignored, so a config with neither leaves the inputs unchanged.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			if (n.equals("dueDate")) { //$NON-NLS-1$
				this.dueDate.getElement().loadState(v, "dueDate"); //$NON-NLS-1$
			} else if (n.equals("includeAllergenCodeIndex")) { //$NON-NLS-1$
				this.includeAllergenCodeIndex.getElement().loadState(v, "includeAllergenCodeIndex"); //$NON-NLS-1$
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();
		// The date is saved as epoch milliseconds in text form. For example, a value of 0 is
		// written as "0". The cast to java.util.Date accepts both a java.sql.Date and a Timestamp,
		// because both are subclasses of it.
		conf.addProperty("dueDate", "" + ((java.util.Date) this.dueDate.getElement().getNode().getValue()).getTime());
		// The checkbox state is stored as the text "true" or "false".
		conf.addProperty("includeAllergenCodeIndex", "" + this.includeAllergenCodeIndex.getElement().isChecked());
		return conf;
	}

	@Override
	public String getTitleString() {
		return Words.ProductAllergenInfoSheet;
	}

	@Override
	public String getTitleValue() {
		// The title value is the name of the product's current variant, reached through the child
		// path currentVariant then name. The cast assumes that node holds a String.
		return (String) this.currentProduct
				.getChildNamed(new DtoField[] { ProductComplete_.currentVariant, ProductVariantLight_.name })
				.getValue();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled on every inner popup this view is attached to.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// No values are returned for any action, because the report is produced by the job from
		// getJob.
		return new Object[] {};
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// A second kill returns at once. Otherwise super.kill runs first, then each input is
		// killed and cleared.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.dueDate != null) {
			this.dueDate.kill();
		}
		if (this.includeAllergenCodeIndex != null) {
			this.includeAllergenCodeIndex.kill();
		}
		this.dueDate = null;
		this.includeAllergenCodeIndex = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// y starts at the bottom of the inherited components. The date chooser sits half a
			// border below that, indented one border and as wide as the parent minus a border on
			// each side. For example, with border 10 and width 300 it is placed at x 10 with width
			// 280.
			int y = PrintProductAISComponent.this.layoutInheritedComponents(parent);
			if (PrintProductAISComponent.this.dueDate != null) {
				PrintProductAISComponent.this.dueDate.setLocation(PrintProductAISComponent.this.border, y + PrintProductAISComponent.this.border / 2);
				PrintProductAISComponent.this.dueDate.setSize(
						parent.getWidth() - 2 * PrintProductAISComponent.this.border,
						(int) PrintProductAISComponent.this.dueDate.getPreferredSize().getHeight());
				// y moves to the date chooser's bottom edge, so the checkbox follows directly
				// below it.
				y = (PrintProductAISComponent.this.dueDate.getY() + PrintProductAISComponent.this.dueDate.getHeight());
			}
			if (PrintProductAISComponent.this.includeAllergenCodeIndex != null) {
				PrintProductAISComponent.this.includeAllergenCodeIndex.setLocation(PrintProductAISComponent.this.border, y
						+ PrintProductAISComponent.this.border / 2);
				// Unlike the date chooser, the checkbox keeps its preferred size and is not
				// stretched.
				PrintProductAISComponent.this.includeAllergenCodeIndex.setSize(PrintProductAISComponent.this.includeAllergenCodeIndex
						.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Width is fixed at 250. Height adds a border, the date chooser plus half a border,
			// and the checkbox plus a border. For example, inherited 100, border 10, date 40 and
			// checkbox 20 give 100+10+40+5+20+10 = 185. The double heights are truncated by the
			// compound int assignment.
			int h = PrintProductAISComponent.this.getInheritedComponentsHeight();
			int w = 250;
			h += PrintProductAISComponent.this.border;
			if (PrintProductAISComponent.this.dueDate != null) {
				h += PrintProductAISComponent.this.dueDate.getPreferredSize().getHeight();
				h += PrintProductAISComponent.this.border / 2;
			}
			if (PrintProductAISComponent.this.includeAllergenCodeIndex != null) {
				h += PrintProductAISComponent.this.includeAllergenCodeIndex.getPreferredSize().getHeight();
				h += PrintProductAISComponent.this.border;
			}
			return new Dimension(w, h);
		}

	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (this.dueDate != null) {
			// Both inputs are shown or hidden together with the inherited components, skipping any
			// already cleared by kill.
			this.dueDate.setVisible(true);
		}
		if (this.includeAllergenCodeIndex != null) {
			this.includeAllergenCodeIndex.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.dueDate != null) {
			this.dueDate.setVisible(false);
		}
		if (this.includeAllergenCodeIndex != null) {
			this.includeAllergenCodeIndex.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The service receives the product as a reference built from its id, inside a
				// one-element list.
				ProductReference productRef = new ProductReference(PrintProductAISComponent.this.currentProduct.getValue().getId());
				java.sql.Date ts = null;
				// A Timestamp is converted to a java.sql.Date with the same milliseconds. Any
				// other value is cast directly, so a type other than java.sql.Date would throw
				// ClassCastException.
				if (PrintProductAISComponent.this.dueDate.getElement().getNode().getValue() instanceof java.sql.Timestamp) {
					java.sql.Timestamp value = (java.sql.Timestamp) PrintProductAISComponent.this.dueDate.getElement().getNode().getValue();
					ts = new java.sql.Date(value.getTime());
				} else {
					ts = (java.sql.Date) PrintProductAISComponent.this.dueDate.getElement().getNode().getValue();
				}
				List<ProductReference> pList = new ArrayList<ProductReference>();
				pList.add(productRef);
				// The call passes the product list, the date, the checkbox state and the report
				// selected in the popup, then unwraps the returned file.
				PegasusFileComplete t = ServiceManagerRegistry.getService(ProductReportServiceManager.class).getProductAllergenInfoSheet(
						new ListWrapper<>(pList), new DateWrapper(ts), PrintProductAISComponent.this.includeAllergenCodeIndex.getElement().isChecked(),
						PrintProductAISComponent.this.getSelectedReport()).getValue();
				// A null file aborts the job with a NoAllergensFound validation error instead of
				// printing.
				if (t == null) {
					throw new ValidationException(Words.NoAllergensFound);
				}
				// processFile consumes the file. The returned node holding true only marks
				// success.
				PrintProductAISComponent.this.processFile(t);
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0l);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductAISComponent.this;
			}

			@Override
			public long getID() {
				// The job id is always 0.
				return 0;
			}
		};
	}

	@Override
	public Node<ProductComplete> getCurrentNode() {
		return this.currentProduct;
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(final Node<ProductComplete> value, final ThreadSafeExecutable job) {
		return null;
	}
}
