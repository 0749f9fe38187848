/*
 * A print-popup panel that adds a due-date chooser below the inherited print controls and, when
 * run, requests a nutrition report for one product from the supply report service. insertElements
 * must run before the chooser is touched: it creates the chooser on a node holding the current
 * time, creates the inherited components, then adds the chooser. getJob returns a job that turns
 * the chooser value into a Timestamp and sends it with a list containing only this product's
 * reference. It passes the returned file to processFile and returns a node holding true. The inner
 * Layout stacks the chooser under the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.product.nutrition;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The actual report with the date chooser for choosing the due date
 * 
 * 
 */
public class ExportProductNutritionComponent extends DefaultScrollablePrintPopup2<ProductComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the id for the report request and, through its current variant's name, the title
	 * value.
	 */
	private ProductComplete product;

	/**
	 * Null before insertElements and after kill.
	 */
	private TitledItem<DateChooser> dateChooser;

	/**
	 * Creates a new instance {@link ExportProductNutritionComponent}
	 * 
	 * @param dto
	 *            the current product
	 */
	public ExportProductNutritionComponent(ProductComplete dto) {
		super(false, false, false, false, null);
		this.product = dto;
	}

	/**
	 * Updates the filter configuration
	 * 
	 * @param conf
	 *            the filter configuration
	 */
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] entry : conf.getProperties()) {
			String name = entry[0];
			String value = entry[1];
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Returns an empty configuration; the job's inputs are only the product and the due date.
		return new FilterChainConfiguration();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		Node<Date> dNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
		dateChooser = new TitledItem<>(new DateChooser(dNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// The job accepts either a java.sql.Date or a Timestamp from the chooser's node.
		dateChooser.getElement().setIsTimestamp(true);
		// The inherited components are created before the chooser is added to the view container.
		createComponents();
		getViewContainer().add(dateChooser);
	}

	@Override
	protected String getProgressText() {
		return Words.Export;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Requires the chooser to exist, so insertElements must have run before this is called.
		dateChooser.setEnabled(isEnabled);
	}

	@Override
	public String getTitleString() {
		return Words.Nutrition;
	}

	@Override
	public String getTitleValue() {
		return product.getCurrentVariant().getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 popup) {
		super.setInnerPopUp(popup);
		// Turns on the popup's preview button when the popup is attached.
		popup.enablePreviewButton();

	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Nothing is returned on close; the report is produced by the job.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	public void kill() {
		// A second kill returns early, so the chooser is killed only once.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (dateChooser != null) {
			dateChooser.kill();
		}
		// Clearing the reference lets the layout and visibility methods skip the chooser through
		// their null checks.
		dateChooser = null;

	}

	private class Layout extends DefaultLayout {

		public void layoutContainer(Container parent) {
			// The chooser starts one and a half borders below the inherited components; a bottom
			// of 120 with border 10 puts its top at 135.
			int y = layoutInheritedComponents(parent) + border;
			if (dateChooser != null) {
				dateChooser.setLocation(border, y + border / 2);
				// Width is the parent's minus a border on each side, so 300 with border 10 gives
				// 280; height is the preferred height.
				dateChooser.setSize(parent.getWidth() - 2 * border, (int) dateChooser.getPreferredSize().getHeight());
				y = dateChooser.getY() + dateChooser.getHeight();
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height adds a border, the chooser's preferred height and half a border; inherited
			// 120, border 10 and chooser 40 give 175, and += truncates the double to int. Width
			// stays 250.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			if (dateChooser != null) {
				h += dateChooser.getPreferredSize().getHeight();
				h += border / 2;
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		// Keeps the chooser's visibility in line with the inherited components, shown here and
		// hidden in removeInheritedComponents.
		super.addInheritedComponents();
		if (dateChooser != null) {
			dateChooser.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (dateChooser != null) {
			dateChooser.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				List<ProductReference> products = new ArrayList<>();
				products.add(new ProductReference(product.getId()));
				// A java.sql.Date becomes a Timestamp with the same milliseconds and a Timestamp
				// is used unchanged. With any other value, null included, dueDate stays null and
				// is still wrapped and sent.
				Timestamp dueDate = null;
				if (dateChooser.getElement().getNode().getValue() instanceof java.sql.Date) {
					dueDate = new Timestamp(((java.sql.Date) dateChooser.getElement().getNode().getValue()).getTime());
				} else if (dateChooser.getElement().getNode().getValue() instanceof Timestamp) {
					dueDate = (Timestamp) dateChooser.getElement().getNode().getValue();
				}
				PegasusFileComplete file = ServiceManagerRegistry.getService(SupplyReportServiceManager.class).createProductNutritionReport(
						new ListWrapper<>(products), new TimestampWrapper(dueDate)).getValue();
				processFile(file);
				Node<Boolean> result = new Node<>();
				// The node only signals completion; the file has already been handed to
				// processFile.
				result.setValue(true, 0L);
				return result;
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public RemoteLoader getInvoker() {
				// Links the job back to this component as its loader.
				return ExportProductNutritionComponent.this;
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public long getID() {
				// All jobs from this component share id 0.
				return 0;
			}
		};
	}

	@Override
	public Node<ProductComplete> getCurrentNode() {
		// Creates a new node wrapping the product each time it is called.
		return INodeCreator.getDefaultImpl().getNode4DTO(product, false, true);
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(Node<ProductComplete> value, ThreadSafeExecutable job) {
		// Todo create a BatchJob object, if needed
		return null;
	}
}
