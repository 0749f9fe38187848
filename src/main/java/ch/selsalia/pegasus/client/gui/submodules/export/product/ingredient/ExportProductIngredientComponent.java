/*
 * Builds the popup view that exports an ingredient report for one product as of a chosen due date.
 * insertElements installs Layout, adds the inherited print components and then a titled
 * DateChooser defaulting to now, which Layout places below them across the full width. When the
 * export runs, the job from getJob turns the chooser's value into a Timestamp, sends it with the
 * product id to SupplyReportServiceManager.createProductIngredientReport and passes the returned
 * file to processFile. Enabling, visibility and kill all forward to the chooser.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.product.ingredient;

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

public class ExportProductIngredientComponent extends DefaultScrollablePrintPopup2<ProductComplete> {

	private static final long serialVersionUID = 1L;
	/**
	 * Product whose id is exported and whose current variant name serves as the title value.
	 */
	private ProductComplete product;
	/**
	 * Created in insertElements; null before that and after kill, which is why layout and
	 * visibility code check it.
	 */
	private TitledItem<DateChooser> dateChooser;


	public ExportProductIngredientComponent(ProductComplete dto) {
		super(false, false, false, false, null);
		product = dto;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String s1 = s[1];
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		// The default due date is the current moment, held as a java.sql.Date in the node the
		// chooser edits.
		Node<Date> dNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
		dateChooser = new TitledItem<DateChooser>(new DateChooser(dNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// loadData accepts both a java.sql.Date and a Timestamp in this node.
		dateChooser.getElement().setIsTimestamp(true);
		// Inherited components are created first and the chooser is added after them, matching the
		// order in which Layout stacks them.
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
		// The chooser is not null-checked here, so this may only be called after insertElements
		// has run.
		dateChooser.setEnabled(isEnabled);
	}

	@Override
	public String getTitleString() {
		return Words.Ingredient;
	}

	@Override
	public String getTitleValue() {
		return product.getCurrentVariant().getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (dateChooser != null) {
			dateChooser.kill();
		}
		dateChooser = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// E.g. with border 10 and inherited components ending at 100, y is 110 and the chooser
			// is placed at (10, 115) with the parent width minus 20 and its preferred height.
			int y = layoutInheritedComponents(parent) + border;
			if (dateChooser != null) {
				dateChooser.setLocation(border, y + border / 2);
				dateChooser.setSize(parent.getWidth() - 2 * border, (int) dateChooser.getPreferredSize().getHeight());
				y = dateChooser.getY() + dateChooser.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Mirrors layoutContainer: e.g. 100 inherited + 10 border + 30 chooser + 5 half border
			// gives 145. The compound += truncates the double preferred height back to int.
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
		super.addInheritedComponents();
		if (dateChooser != null) {
			// The chooser shows and hides together with the inherited components.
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
				// A one-element list, because the report service takes a list of product
				// references.
				List<ProductReference> products = new ArrayList<>();
				products.add(new ProductReference(product.getId()));
				// dueDate stays null when the node holds neither type; Timestamp is not a
				// java.sql.Date, so it only matches the second branch.
				Timestamp dueDate = null;
				if (dateChooser.getElement().getNode().getValue() instanceof Date) {
					dueDate = new Timestamp(((Date) dateChooser.getElement().getNode().getValue()).getTime());
				} else if (dateChooser.getElement().getNode().getValue() instanceof Timestamp) {
					dueDate = (Timestamp) dateChooser.getElement().getNode().getValue();
				}
				// The result is wrapped; its value is cast to PegasusFileComplete and handed to
				// processFile.
				PegasusFileComplete t = (PegasusFileComplete) (ServiceManagerRegistry
						.getService(SupplyReportServiceManager.class))
						.createProductIngredientReport(new ListWrapper(products), new TimestampWrapper(dueDate))
						.getValue();
				processFile(t);
				// The returned node holds only true; the file was already processed.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The enclosing component is the loader that owns this job.
				return ExportProductIngredientComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<ProductComplete> getCurrentNode() {
		// Wraps the stored product with the default node creator, the same DTO the job exports.
		return INodeCreator.getDefaultImpl().getNode4DTO(product, false, true);
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(Node<ProductComplete> value, ThreadSafeExecutable job) {
		return null;
	}



}
