/*
 * Builds the popup that exports man-hour data for one meal plan. insertElements adds a
 * ProductManHourExportConfigurationPanel below the inherited print controls. The job from getJob
 * reads that panel, sends the meal plan as a one-element list to the product report service and
 * passes the returned file to processFile. The shared config field links these steps, so the job
 * must run after insertElements and before kill clears the field. The inherited-component hooks
 * show or hide the panel together with the base controls, and the inner Layout stacks it under
 * them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.mealplan.manhours;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.ProductManHourExportConfigurationPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductManHourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * A component for creating and exporting man hours config for products
 * 
 * 
 */
public class ExportProductManHoursComponent extends DefaultScrollablePrintPopup2<MealPlanLight> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the meal plan node whose name gives the title and whose value is exported.
	 */
	private final Node<MealPlanLight> currentProduct;
	private ProductManHourExportConfigurationPanel config;

	/**
	 * Constructor
	 * 
	 * @param currentDTO
	 */
	public ExportProductManHoursComponent(Node<MealPlanLight> currentDTO) {
		// The base print popup is configured with the PRODUCT report type.
		super(false, false, false, false, ReportTypeE.PRODUCT);
		this.currentProduct = (currentDTO);
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
		AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_color"));
		this.config = new ProductManHourExportConfigurationPanel();
		getViewContainer().add(this.config);

		setEnabled(true);

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		final List<String[]> properties = conf.getProperties();
		for (final String[] s : properties) {
			final String n = s[0];
			final String v = s[1];
			final boolean state = Boolean.valueOf(v);
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return Words.ManHours;
	}

	@Override
	public String getTitleValue() {
		// The title is the meal plan's name, read from the node's name child; the cast expects
		// that value to be a String.
		return this.currentProduct.getChildNamed(MealPlanLight_.name).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Enables the preview button on the hosting popup as soon as it is attached.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values go back to the popup for any action; the export itself is produced by the job
		// from getJob.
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
		// Makes kill idempotent: a second call returns before touching config, which is already
		// null by then.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.config != null) {
			this.config.kill();
		}
		// Clearing config lets Layout and the visibility hooks skip the panel after disposal,
		// since they null-check it.
		this.config = null;
	}

	/**
	 * The layouter for this component.
	 * 
	 * 
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// Starts below the controls placed by the base class. The panel sits half a border
			// lower and spans the width minus a border on each side; for example, parent width 400
			// and border 10 give a panel 380 wide at x 10.
			int y = layoutInheritedComponents(parent);
			if (ExportProductManHoursComponent.this.config != null) {
				ExportProductManHoursComponent.this.config.setLocation(ExportProductManHoursComponent.this.border, y
						+ ExportProductManHoursComponent.this.border / 2);
				ExportProductManHoursComponent.this.config.setSize(parent.getWidth()
						- 2 * ExportProductManHoursComponent.this.border,
						(int) ExportProductManHoursComponent.this.config.getPreferredSize().getHeight());
				y = ExportProductManHoursComponent.this.config.getY()
						+ ExportProductManHoursComponent.this.config.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250. Height is the inherited height plus half a border, plus the
			// panel's preferred height and one full border when the panel exists. Example: 120 + 5
			// + 60 + 10 = 195 for border 10 and panel height 60.
			int h = getInheritedComponentsHeight();
			final int w = 250;
			h += ExportProductManHoursComponent.this.border / 2;
			if (ExportProductManHoursComponent.this.config != null) {
				h += ExportProductManHoursComponent.this.config.getPreferredSize().getHeight();
				h += ExportProductManHoursComponent.this.border;
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// config is null before insertElements and after kill, so the visibility toggle is
		// guarded.
		if (this.config != null) {
			this.config.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.config != null) {
			this.config.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Reads the user's settings from the panel when the job runs; config is null after
				// kill, so the job needs a live component.
				final ProductManHourReportConfiguration cc = ExportProductManHoursComponent.this.config.createConfig();
				final List<MealPlanReference> catalogs = new ArrayList<MealPlanReference>();
				// The node value is cast to MealPlanReference so it fits the service's reference
				// list; the export always covers just this one meal plan.
				catalogs.add((MealPlanReference) ExportProductManHoursComponent.this.currentProduct.getValue());
				// The product report service gets the wrapped list and the config; its returned
				// wrapper is unwrapped and the file is handed to the base class's processFile.
				final PegasusFileComplete t = ServiceManagerRegistry.getService(ProductReportServiceManager.class)
						.createMealPlanProductManMinutes(new ListWrapper<MealPlanReference>(catalogs), cc).getValue();
				processFile(t);
				// The job result is a node holding true, set with 0L as the second argument.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExportProductManHoursComponent.this;
			}

			@Override
			public long getID() {
				// Every job created here reports id 0.
				return 0L;
			}
		};
	}

	@Override
	public Node<MealPlanLight> getCurrentNode() {
		return this.currentProduct;
	}

	@Override
	public BatchJob<MealPlanLight> createBatchJob(Node<MealPlanLight> value, ThreadSafeExecutable job) {
		return null;
	}
}
