/*
 * Builds the popup that collects the inputs for copying products between customers and runs the
 * copy as a background job. The inputs are a source and a target customer search field, a text
 * field of product numbers and ranges, an all-variants check box and a due date. insertElements
 * creates these widgets and adds them to the view container, and the inner Layout stacks them
 * below the components the base popup lays out. kill disposes of the widgets and clears the
 * fields. getJob reads the widget values when the job runs, parses the number list into a set and
 * hands everything to CopyTemplateToolkit.copyAllProducts.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.productcopy;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.HashSet;
import java.util.Set;

public class CopyProductComponent extends DefaultScrollablePrintPopup2<ProductComplete> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Product node given by the opener; it supplies the title through its "currentVariant-name"
	 * child and is returned by getCurrentNode.
	 */
	private final Node<ProductComplete> currentProduct;
	private final Node configNode;

	private TitledItem<DateChooser> dueDate;
	private TitledItem<CheckBox> allVariants;
	private TitledItem<SearchTextField2> sourceCustomer;
	private TitledItem<SearchTextField2> targetCustomer;
	private TitledItem<TextField> copyItems;
	private InfoButton infoButton;

	public CopyProductComponent(final Node<ProductComplete> product) {
		super(false, false, false, false, null);
		this.currentProduct = product;

		// The configuration is created with a null argument and wrapped in a node by the default
		// node creator.
		ProductFactSheetReportConfiguration<ProductVariantReference> config =
				new ProductFactSheetReportConfiguration<ProductVariantReference>(null);
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {

	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void insertElements() {
		// The inner Layout is installed before the widgets are added, so it alone decides their
		// positions, not the order of the add calls.
		getViewContainer().setLayout(new Layout());
		this.createComponents();
		// Each customer field gets its own DTOProxyNode, and loadData later reads the chosen
		// customer from that node.
		this.sourceCustomer =
				new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(true, new DTOProxyNode()), Words.SourceCustomer,
						TitledItem.TitledItemOrientation.NORTH);
		this.targetCustomer =
				new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(true, new DTOProxyNode()), Words.TargetCustomer,
						TitledItem.TitledItemOrientation.NORTH);
		this.copyItems = new TitledItem<>(new TextField(), Words.Copy, TitledItem.TitledItemOrientation.NORTH);
		// The character limit is lifted so that long lists of numbers and ranges fit.
		this.copyItems.getElement().setMaxChar(Integer.MAX_VALUE);
		this.allVariants = new TitledItem<>(new CheckBox(), Words.CopyAllVariants, TitledItem.TitledItemOrientation.EAST);

		this.infoButton = new InfoButton();
		this.infoButton.installStringViewer(getProductCopyInfoText());

		// The chooser starts on today's date, wrapped as a java.sql.Date node, so the job has a
		// date even if the user never picks one.
		this.dueDate = new TitledItem<>(new DateChooser(), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		Node<Date> n = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
		this.dueDate.getElement().setNode(n);

		// Layout places these top to bottom as dueDate, allVariants, sourceCustomer,
		// targetCustomer and copyItems, with the info button to the right of copyItems.
		getViewContainer().add(this.allVariants);
		getViewContainer().add(this.sourceCustomer);
		getViewContainer().add(this.targetCustomer);
		getViewContainer().add(this.copyItems);
		getViewContainer().add(this.infoButton);
		getViewContainer().add(this.dueDate);
	}

	/**
	 * Help text for the info button, with a "<br/>" tag between the instruction and the range
	 * example.
	 */
	private String getProductCopyInfoText() {
		String t = "Enter all Product Numbers you want to copy.<br/>";
		t += "Exp: 1-5,6,90 -> ";
		t += "copies Product 1,2,3,4,5,6,90";

		return t;
	}

	@Override
	protected String getProgressText() {
		return "Copy Products";
	}

	@Override
	public String getTitleString() {
		return "COPY PRODUCTS";
	}

	@Override
	public String getTitleValue() {
		// The cast needs the product node to have a child named "currentVariant-name" whose value
		// is a String.
		return (String) this.currentProduct.getChildNamed("currentVariant-name").getValue();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The base popup is set first, then its preview button is switched on.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// The killed check makes repeat calls do nothing.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Each widget is null-checked because kill can run before insertElements has created them.
		if (this.sourceCustomer != null) {
			this.sourceCustomer.kill();
		}
		if (this.targetCustomer != null) {
			this.targetCustomer.kill();
		}
		if (this.copyItems != null) {
			this.copyItems.kill();
		}
		if (this.infoButton != null) {
			this.infoButton.kill();
		}
		if (this.dueDate != null) {
			this.dueDate.kill();
		}
		if (this.allVariants != null) {
			this.allVariants.kill();
		}
		// Clearing the fields makes the Layout's null check skip positioning after the component
		// is killed.
		this.allVariants = null;
		this.dueDate = null;
		this.sourceCustomer = null;
		this.targetCustomer = null;
		this.copyItems = null;
		this.infoButton = null;
	}

	/**
	 * Stacks the widgets below the inherited components, each one separated by the outer class's
	 * border.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			// y is the bottom of the inherited components, where the first widget starts.
			int y = layoutInheritedComponents(parent);

			// All widgets are created together in insertElements and cleared together in kill, so
			// this one null check covers every widget dereferenced below.
			if (CopyProductComponent.this.sourceCustomer != null) {
				CopyProductComponent.this.dueDate.setLocation(CopyProductComponent.this.border, y + CopyProductComponent.this.border);
				CopyProductComponent.this.dueDate.setSize(CopyProductComponent.this.dueDate.getPreferredSize());

				CopyProductComponent.this.allVariants.setLocation(CopyProductComponent.this.border, CopyProductComponent.this.dueDate.getY()
						+ CopyProductComponent.this.dueDate.getHeight() + CopyProductComponent.this.border);
				// Full rows take the parent width minus a border on each side, so a parent width
				// of 400 with a border of 10 gives 380.
				CopyProductComponent.this.allVariants.setSize(parent.getWidth() - 2 * CopyProductComponent.this.border,
						(int) CopyProductComponent.this.allVariants.getPreferredSize().getHeight());

				CopyProductComponent.this.sourceCustomer.setLocation(CopyProductComponent.this.border,
						CopyProductComponent.this.allVariants.getY() + CopyProductComponent.this.allVariants.getHeight()
								+ CopyProductComponent.this.border);
				CopyProductComponent.this.sourceCustomer.setSize(parent.getWidth() - 2 * CopyProductComponent.this.border,
						(int) CopyProductComponent.this.sourceCustomer.getPreferredSize().getHeight());

				CopyProductComponent.this.targetCustomer.setLocation(CopyProductComponent.this.border,
						CopyProductComponent.this.sourceCustomer.getY() + CopyProductComponent.this.sourceCustomer.getHeight()
								+ CopyProductComponent.this.border);
				CopyProductComponent.this.targetCustomer.setSize(parent.getWidth() - 2 * CopyProductComponent.this.border,
						(int) CopyProductComponent.this.targetCustomer.getPreferredSize().getHeight());

				CopyProductComponent.this.copyItems.setLocation(CopyProductComponent.this.border, CopyProductComponent.this.targetCustomer.getY()
						+ CopyProductComponent.this.targetCustomer.getHeight() + CopyProductComponent.this.border);
				// The width leaves room for the info button, so a parent width of 400, a border of
				// 10 and a button width of 20 give 400 - (30 + 20) = 350.
				CopyProductComponent.this.copyItems.setSize(
						(int) (parent.getWidth() - (3 * CopyProductComponent.this.border + CopyProductComponent.this.infoButton.getPreferredSize()
								.getWidth())),
						(int) CopyProductComponent.this.copyItems.getPreferredSize().getHeight());

				// The x position is the right edge of the text field plus half a border, using
				// integer division, so a border of 9 adds 4. The y position puts the button's
				// bottom 2 pixels above the bottom of the field.
				CopyProductComponent.this.infoButton.setLocation(
						CopyProductComponent.this.copyItems.getX() + CopyProductComponent.this.copyItems.getWidth() + CopyProductComponent.this.border
								/ 2,
						(int) (CopyProductComponent.this.copyItems.getY() + CopyProductComponent.this.copyItems.getHeight() - CopyProductComponent.this.infoButton
								.getPreferredSize().getHeight()) - 2);
				CopyProductComponent.this.infoButton.setSize(CopyProductComponent.this.infoButton.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Width is fixed at 250. Each compound += of a double height narrows the sum back to
			// int, so fractional parts are truncated at every step.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += CopyProductComponent.this.border;

			if (CopyProductComponent.this.sourceCustomer != null) {
				h += CopyProductComponent.this.sourceCustomer.getPreferredSize().getHeight();
				h += CopyProductComponent.this.border;
				h += CopyProductComponent.this.allVariants.getPreferredSize().getHeight();
				h += CopyProductComponent.this.border;
				h += CopyProductComponent.this.targetCustomer.getPreferredSize().getHeight();
				h += CopyProductComponent.this.border;
				h += CopyProductComponent.this.copyItems.getPreferredSize().getHeight();
				h += CopyProductComponent.this.border;
				h += CopyProductComponent.this.dueDate.getPreferredSize().getHeight();
				h += CopyProductComponent.this.border;
			}

			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// This runs after the base adds its components, and re-shows the widgets hidden by
		// removeInheritedComponents.
		this.sourceCustomer.setVisible(true);
		this.targetCustomer.setVisible(true);
		this.copyItems.setVisible(true);
		this.infoButton.setVisible(true);
		this.dueDate.setVisible(true);
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		this.sourceCustomer.setVisible(false);
		this.targetCustomer.setVisible(false);
		this.copyItems.setVisible(false);
		this.infoButton.setVisible(false);
		this.dueDate.setVisible(false);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// The job is built with this component as its owner, and each widget is read only when
		// loadData runs, not when getJob is called.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The casts assume the customer nodes hold CustomerLight values, and an empty
				// selection is passed on as null.
				CustomerLight sc = (CustomerLight) CopyProductComponent.this.sourceCustomer.getElement().getNode().getValue();
				CustomerLight tc = (CustomerLight) CopyProductComponent.this.targetCustomer.getElement().getNode().getValue();
				String text = CopyProductComponent.this.copyItems.getElement().getText();
				// A set drops duplicates, so "1-3,2" gives {1,2,3}, and the order of the array
				// handed to the toolkit is not defined.
				Set<Integer> copyNumbers = new HashSet<Integer>();
				// comma separated numbers or ranges like 1-5; unparsable parts stop the job
				if (text != null && !text.isEmpty()) {
					// Example: "1-5, 6,90" gives {1,2,3,4,5,6,90}. A part such as "x" fails to
					// parse and stops the job before anything is copied.
					String[] s = text.split(",");
					for (String ss : s) {
						try {
							// Negative numbers split on their minus sign, so "-3" falls into the
							// range branch and its empty start part fails to parse. Parts after the
							// second "-" are ignored.
							String[] sss = ss.split("-");
							if (sss != null && sss.length > 1 && ss.contains("-")) {
								int start = Integer.valueOf(sss[0].trim());
								int end = Integer.valueOf(sss[1].trim());
								// A reversed range adds nothing, so "5-1" copies no products.
								for (int i = start; i <= end; i++) {
									copyNumbers.add(i);
								}
							} else {
								int i = Integer.valueOf(ss.trim());
								copyNumbers.add(i);
							}
						} catch (NumberFormatException e) {
							// Blank parts are skipped, so "1,,2" gives {1,2}, while any other
							// unparsable part aborts the job.
							if (!ss.trim().isEmpty()) {
								throw new IllegalArgumentException("Invalid product number: " + ss.trim(), e);
							}
						}
					}
				}
				// An empty or null text passes an empty array. The due date comes from the
				// chooser's current selection, not from the node set in insertElements.
				CopyTemplateToolkit.copyAllProducts(sc, tc, CopyProductComponent.this, CopyProductComponent.this.dueDate.getElement().getSelectedDate(),
						CopyProductComponent.this.allVariants.getElement().isChecked(), copyNumbers.toArray(new Integer[0]));

				// The job's result is a node holding true, created only after copyAllProducts has
				// returned without throwing.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return CopyProductComponent.this;
			}

			@Override
			public long getID() {
				// The ID is a constant 0, so it is the same for every job this component creates.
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
