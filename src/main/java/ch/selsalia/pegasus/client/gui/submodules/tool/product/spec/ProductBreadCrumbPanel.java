/*
 * Breadcrumb panel for editing a product variant's specification. setNode resolves the owning
 * product from the variant node's ancestors. For a complex variant it also opens the component
 * group table and binds the total cost display to the variant's material price. The group table,
 * component table, navigator and group loader are product-specific types returned by the
 * overridden factory methods. The total cost runnable commits the edited node and recomputes its
 * material price at the screen's due date, using this panel's recipe and currency accessors. A
 * popup adds a group by copying a chosen template group, including its image file, into the
 * remembered group table.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.modules.product.ProductModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.MaterialCostConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.AddGroupPopupInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.ProductBreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.ProductBreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.ProductBreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.SimpleEditPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.PriceToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductPriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.io.File;
import java.sql.Date;
import java.sql.Timestamp;

import javax.swing.SwingUtilities;

public class ProductBreadCrumbPanel extends BreadCrumbPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Filled in setNode and read by the total cost calculation; it is null until setNode gets past
	 * the product lookup.
	 */
	private SystemSettingsComplete settings;
	private ProductSpecificationSubModule screen;
	private SimpleEditPanel edit;
	private ProductComplete currentProduct;
	private RecipeVariantAccessor variantAccessor = new RecipeVariantAccessorImpl();
	private CurrencyVariantAccessor currencyAccessor = new CurrencyVariantAccessorImpl();
	/**
	 * Assigned only when setNode receives a complex variant; for other nodes it keeps its previous
	 * value.
	 */
	private Node<ComplexProductVariantComplete> selectedVariant;

	public ProductBreadCrumbPanel(IDataHandler dataHandler,
			ProductSpecificationSubModule screen, RDProvider p) {
		super(dataHandler, Integer.MAX_VALUE, p);
		this.screen = screen;
	}

	/**
	 * Requires a selected variant, so it may be called only after setNode has received a complex
	 * variant. An accepted variant is never editable; otherwise the result follows the write right
	 * for the specification.
	 */
	public boolean canEditSpecification() {
		ModificationStateE stateE = getSelectedVariant()
				.getChildNamed(ProductVariantComplete_.state).getValue();
		if (stateE == ModificationStateE.ACCEPTED) {
			return false;
		}
		return getProvider().isWritable(ProductAccess.SPECIFICATION);
	}

	public Node<Date> getDueDate() {
		return this.screen.getDueDate();
	}

	public CurrencyVariantAccessor getCurrencyAccessor() {
		return this.currencyAccessor;
	}

	public RecipeVariantAccessor getVariantAccessor() {
		return this.variantAccessor;
	}

	public Node<ComplexProductVariantComplete> getSelectedVariant() {
		return this.selectedVariant;
	}

	/**
	 * Produces a timestamp with the same millisecond value as the due date, so the due date node
	 * must hold a value.
	 */
	public Timestamp getTimestamp() {
		return new Timestamp(getDueDate().getValue().getTime());
	}

	public ProductSpecificationSubModule getScreen() {
		return screen;
	}

	@Override
	public BreadCrumbTable getGroupTable(Node node) {
		BreadCrumbTable table = new ProductBreadCrumbGroupTable(dataHandler,
				this, "Add Group", node, provider);
		table.setNode(node);
		return table;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// An open simple edit panel is enabled or disabled together with the panel.
		if (this.edit != null) {
			this.edit.setEnabled(isEnabled);
		}
	}

	@Override
	public void layoutRest(Container parent) {
		super.layoutRest(parent);
		// The edit panel sits 50 px from the top and left and is 100 px narrower than the parent,
		// giving equal margins. For example, a parent 800 wide yields a 700-wide panel at its
		// preferred height.
		if (this.edit != null) {
			this.edit.setLocation(50, 50);
			this.edit.setSize(parent.getWidth() - 100, (int) this.edit
					.getPreferredSize().getHeight());
		}
	}

	@Override
	public BreadCrumbTable getComponentTable(Node n, int depth) {
		BreadCrumbTable table = new ProductBreadCrumbComponentTable(
				dataHandler, this, loader, "Add Component", n, provider);
		table.setNode(n);
		return table;
	}

	@Override
	public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
		super.tableRowSelected(sourceTable, panel);
	}

	@Override
	public Converter getTotalConverter() {
		return ConverterRegistry.getConverter(MaterialCostConverter.class);
	}

	@Override
	public void setNode(Node node) {
		// Tables of the previous node are cleared and any edit panel is killed before the new node
		// is taken over.
		if (this.node != null) {
			clearTable();
		}
		if (this.edit != null) {
			this.edit.kill();
			this.edit = null;
		}

		this.node = node;
		// A proxy is swapped for its referenced node, so the parent lookup below works on the real
		// node.
		if (this.node instanceof ProxyNode) {
			this.node = ((ProxyNode) this.node).getRefNode();
		}
		// With a grandparent present, its value is cast to the product without a type check. With
		// a parent but no grandparent, the parent must hold a product. Otherwise an error dialog
		// is shown and the method returns with the node set but no tables built.
		if ((this.node.getParent() != null)
				&& (this.node.getParent().getParent() != null)) {
			this.currentProduct = (ProductComplete) this.node.getParent()
					.getParent().getValue();
		} else if ((this.node.getParent() == null)
				|| (!(this.node.getParent().getValue() instanceof ProductComplete))) {
			InnerPopupFactory
					.showMessageDialog(
							"Error occurred, please restart Product Specification Module",
							this);
			return;
		} else {
			this.currentProduct = (ProductComplete) this.node.getParent()
					.getValue();
		}
		this.settings = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();

		// Only complex variants get a group table and a total cost binding. The focus cycle is
		// rebuilt for every node that passes the product lookup.
		if (node.getValue(ProductVariantComplete.class) instanceof ComplexProductVariantComplete) {
			this.selectedVariant = node;
			BreadCrumbTable t = null;
			t = addGroupTable(node
					.getChildNamed(new String[] { "productComponentGroups" }));

			t.selectFirstEntry();

			this.totalCost.setNode(this.node
					.getChildNamed(new String[] { "materialPrice" }));
			this.totalCost.load(true);

		}
		this.screen.createFocusCycle();
	}

	@Override
	public void setTotalCostAlgorithm() {
		CalculationRunnable run = new CalculationRunnable() {

			@Override
			public void run() {
				// Nothing is recalculated unless the screen's loading state is NONE.
				if (!(ProductBreadCrumbPanel.this.screen.getCurrentState() == ProductSpecificationSubModule.LoadingState.NONE)) {
					return;
				}
				// The node is committed under the variant class it holds, with the simple variant
				// checked first.
				Node n = getCommitingNode();
				if (n.getValue(SimpleProductVariantComplete.class) != null) {
					commitNode(SimpleProductVariantComplete.class);
				} else if (n.getValue(ComplexProductVariantComplete.class) != null) {
					commitNode(ComplexProductVariantComplete.class);
				}
				// A node without a product variant value produces no price.
				if (n.getValue(ProductVariantComplete.class) == null) {
					return;
				}
				ModificationStateE state = ((ProductVariantComplete) n
						.getValue(ProductVariantComplete.class)).getState();
				try {
					// The price is computed for a quantity of 1, in the variant's own modification
					// state, at the screen's due date.
					PriceComplete p = ProductPriceCalculationToolkit
							.getProductMaterialPrice(
									(ProductVariantComplete) n
											.getValue(ProductVariantComplete.class),
									1,
									state,
									settings,
									new Timestamp(getDueDate()
											.getValue().getTime()),
									variantAccessor, currencyAccessor);

					// A null price leaves the display unchanged. A non-finite price is passed
					// through ensureDoubleFinite. If the display has no node yet, an embedded node
					// is created to hold the price.
					if (p != null) {
						p.setPrice(PriceToolkit.ensureDoubleFinite(p
								.getPrice()));
						Node<PriceComplete> pn = totalCost.getNode();
						if (pn == null) {
							pn = (Node) new EmbeddedDTONode();
							totalCost.setNode(pn);
						}
						pn.setValue(p, 0L);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The calculation runs on the loader thread, so the dialog goes to the event thread.
					SwingUtilities.invokeLater(() -> InnerPopupFactory.showMessageDialog(
							"Total cost could not be calculated",
							ProductBreadCrumbPanel.this));
				}

			}

			// The runnable counts as alive until the total cost component is killed.
			@Override
			public boolean isAlive() {
				return !totalCost.isKilled();
			}
		};

		this.totalCost.setRunnable(run);
	}

	@Override
	public InnerPopUp2 getAddGroupPopup(Button source, int x, int y,
			BreadCrumbTable t) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setAttributes(source, true, true, Words.AddNewGroup);
		popUp.setView(new AddGroupPopupInsert(
				(ProductModuleDataHandler) this.dataHandler, this));
		popUp.showPopUp(x, y, 200, 300, this, source, PopupType.NORMAL);
		// The target table is remembered so processPopUpClose knows which group table receives the
		// new group.
		this.tempGroup = t;
		popUp.setOkButtonText(Words.AddNew);
		return popUp;
	}

	@Override
	public void processPopUpClose(Object... xargs) {
		// Only closes with exactly three arguments are handled, and only the first two are read: a
		// product node and a template group node. If either of them is null, the remembered group
		// table's add handler is invoked instead and nothing is copied.
		if (xargs.length == 3) {
			if ((xargs[0] == null) || (xargs[1] == null)) {
				BreadCrumbTable t = this.tempGroup;
				if (((t instanceof BreadCrumbGroupTable))
						&& (t.getTable() != null)
						&& (t.getTable().getButtonHandler() != null)) {
					t.getTable().getButtonHandler()
							.addButtonPressed(0, 0, null);
				}
				return;
			}
			Node n = (Node) xargs[1];
			this.newSelectedGroup = n;
			Node<ProductComplete> pN = (Node<ProductComplete>) xargs[0];
			Node<ProductComplete> pO = this.node;

			BreadCrumbTable t = this.tempGroup;
			if (((t instanceof BreadCrumbGroupTable))
					&& (t.getTable() != null)) {
				// The copy is numbered after the existing rows; for example, 4 rows give the new
				// group number 5.
				int i = t.getTable().getRowCount() + 1;
				SimpleProductComponentGroupComplete oGroup = (SimpleProductComponentGroupComplete) this.newSelectedGroup
						.getValue();
				SimpleProductComponentGroupComplete nGroup = CopyTemplateToolkit
						.copyProductGroup(oGroup, false);
				nGroup.setNumber(i);
				// An image with an id is downloaded to a local file, and an image without one
				// supplies its local file directly. If no file is obtained, for instance because
				// the download failed, the copy keeps whatever image copyProductGroup gave it.
				if ((oGroup.getUseImage()) && (oGroup.getImage() != null)) {
					File f = null;
					if (oGroup.getImage().getId() != null) {
						try {
							f = FileTransferUtil.download(oGroup.getImage(),
									new FileTransferListener[0]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						f = oGroup.getImage().getLocalFile();
					}
					if (f != null) {
						// The copy gets a new file object with a fresh client id, pointing at the
						// obtained local file.
						nGroup.setImage(new PegasusFileComplete());
						nGroup.getImage().setClientOId(ADTO.getNextId());
						nGroup.getImage().setLocalFile(f);
					}
				}
				Node nn = INodeCreator.getDefaultImpl().getNode4DTO(nGroup,
						true, false);
				// Focus on add is switched on only around this single addChild call and switched
				// off right after it.
				t.getTable().setRequestFocusOnAdd(true);
				t.getTable().getModel().getNode()
						.addChild(nn, System.currentTimeMillis());
				t.getTable().setRequestFocusOnAdd(false);
			}
		}
	}

	@Override
	public DtoField<?> getSelectionChildName() {
		return SimpleProductComponentGroupComplete_.components;
	}

	@Override
	public GroupLoader getGroupLoader() {
		return new GroupLoader(this);
	}

	@Override
	public BreadCrumbNavigator getNavigatorComponent() {
		return new ProductBreadCrumbNavigator(tableStack, this);
	}

	@Override
	public Node getNode() {
		return this.node;
	}

	/**
	 * The first call creates the edit panel and replaces the viewport contents with it; later
	 * calls only hand it a new node.
	 */
	public void showSimple(Node n) {
		if (this.edit == null) {
			this.edit = new SimpleEditPanel();
			if (getViewPort() != null) {
				getViewPort().removeAll();
				getViewPort().add(this.edit);
			}
			revalidate();
			repaint(32L);
		}
		this.edit.setNode(n);
	}

	public void hideSimple() {
		// The panel fades out and the reference is dropped, so the next showSimple builds a fresh
		// one.
		if (this.edit != null) {
			this.edit.fadeOut(true);
			this.edit = null;
		}
	}
}
