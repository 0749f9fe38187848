/*
 * A print-popup panel that adds a due-date chooser under the inherited print controls and, when
 * run, asks the supply report service for a label report of one product. insertElements must run
 * first: it builds the chooser on a node holding the current time, lets the superclass create its
 * components, then adds the chooser. getJob returns a job that reads the chosen date through
 * getDueDate and sends it with the product id to the server. The job then passes the returned file
 * to processFile and returns a node holding true. The inner Layout places the chooser below the
 * inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.product.label;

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
import java.util.Collections;

/**
 * The actual report with the date chooser for choosing the due date
 * 
 * 
 */
public class ExportProductLabelComponent extends DefaultScrollablePrintPopup2<ProductComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Its id is sent with the report request, and its current variant's name is the title value.
	 */
	private ProductComplete product;

	/**
	 * Null until insertElements runs and again after kill.
	 */
	private TitledItem<DateChooser> dateChooser;

	/**
	 * Creates a new instance {@link ExportProductLabelComponent}
	 * 
	 * @param product
	 *            the current product
	 */
	public ExportProductLabelComponent(ProductComplete product) {
		super(false, false, false, false, null);
		this.product = product;
	}

	/**
	 * No filter setting affects this export.
	 */
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Returns an empty configuration; the job's only inputs are the product and the chosen
		// date.
		return new FilterChainConfiguration();
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		Node<Date> dNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
		dateChooser = new TitledItem<DateChooser>(new DateChooser(dNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// getDueDate accepts either a Date or a Timestamp from the chooser's node.
		dateChooser.getElement().setIsTimestamp(true);
		createComponents();
		getViewContainer().add(dateChooser);
	}

	@Override
	protected String getProgressText() {
		return Words.Export;
	}

	@Override
	public String getTitleString() {
		return Words.Label;
	}

	@Override
	public String getTitleValue() {
		return product.getCurrentVariant().getName();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are returned on close; the export happens in the job from getJob.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Keeps the chooser in step with the panel; it must already exist, so insertElements has
		// to have run.
		dateChooser.setEnabled(enabled);
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 popup) {
		super.setInnerPopUp(popup);
		// Enables the preview button once the popup is attached.
		popup.enablePreviewButton();
	}

	@Override
	public void kill() {
		// A repeated kill returns here, so the chooser is not killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (dateChooser != null) {
			dateChooser.kill();
		}
		// With the reference cleared, the null checks in the layout and visibility methods skip
		// the chooser.
		dateChooser = null;

	}

	@Override
	public void addInheritedComponents() {
		// The chooser is shown and hidden together with the inherited components.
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

			/**
			 * {@inheritDoc}
			 */
			@Override
			public Node<?> loadData() throws Exception {
				Timestamp dueDate = getDueDate();
				// Sends a one-element list with only this product's reference, so product id 42
				// yields a single ProductReference for 42, plus the due date, which may be null.
				PegasusFileComplete file = ServiceManagerRegistry.getService(SupplyReportServiceManager.class).createProductLabelReport(
						new ListWrapper<>(Collections.singletonList(new ProductReference(product.getId()))), new TimestampWrapper(dueDate)).getValue();
				processFile(file);
				Node<Boolean> result = new Node<Boolean>();
				// The node only signals success; the report itself has already gone to
				// processFile.
				result.setValue(true, 0L);
				return result;
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public RemoteLoader getInvoker() {
				return ExportProductLabelComponent.this;
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public long getID() {
				// Every job from this component reports id 0.
				return 0;
			}
		};
	}

	/**
	 * Returns the current {@link Timestamp} value
	 * 
	 * @return the {@link Timestamp} value
	 */
	private Timestamp getDueDate() {
		// A Date becomes a Timestamp with the same milliseconds, so a Date at 1000 ms gives a
		// Timestamp at 1000 ms. A Timestamp is returned unchanged, and any other value, null
		// included, gives null.
		Object value = dateChooser.getElement().getNode().getValue();
		if (value instanceof Date) {
			return new Timestamp(((Date) value).getTime());
		} else if (value instanceof Timestamp) {
			return (Timestamp) value;
		}
		return null;
	}

	private class Layout extends DefaultLayout {

		public void layoutContainer(Container parent) {
			// layoutInheritedComponents gives the bottom of the inherited components; a return of
			// 120 with border 10 puts the chooser's top at 120 + 10 + 5 = 135.
			int y = layoutInheritedComponents(parent) + border;
			if (dateChooser != null) {
				dateChooser.setLocation(border, y + border / 2);
				// Spans the parent minus a border on each side, so a parent 300 wide with border
				// 10 gives width 280.
				dateChooser.setSize(parent.getWidth() - 2 * border, (int) dateChooser.getPreferredSize().getHeight());
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250; with inherited height 120, border 10 and chooser height 40
			// the result is 120 + 10 + 40 + 5 = 175, as += truncates the double back to int.
			int height = getInheritedComponentsHeight() + border;
			if (dateChooser != null) {
				height += dateChooser.getPreferredSize().getHeight() + border / 2;
			}
			return new Dimension(250, height);
		}
	}

	@Override
	public Node<ProductComplete> getCurrentNode() {
		// Builds a new node around the product on each call.
		return INodeCreator.getDefaultImpl().getNode4DTO(product, false, true);
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(Node<ProductComplete> value, ThreadSafeExecutable job) {
		// Todo create a BatchJob object, if needed
		return null;
	}
}
