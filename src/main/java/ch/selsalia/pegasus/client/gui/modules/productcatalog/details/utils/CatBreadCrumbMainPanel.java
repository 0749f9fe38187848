/*
 * Sets up the product-catalog breadcrumb view: a group table for the catalog's groups and product
 * tables for the group entries. setNode clears the view, and when the node's value is a
 * ProductCatalogComplete it adds a group table for the "groups" child and selects its first entry.
 * getGroupTable and getComponentTable build the concrete tables, each bound to the node it is
 * given. The navigator, add-group popup, group loader and total converter are switched off here by
 * returning null.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class CatBreadCrumbMainPanel extends BreadCrumbPanel {

	private static final long serialVersionUID = 1L;

	public CatBreadCrumbMainPanel(IDataHandler dataHandler, RDProvider provider) {
		super(dataHandler, 2, provider);
		disableNavigator();
		setHasSkin(false);
		setUseClipping(false);
		setFirstTableWidth(320);
	}

	@Override
	public InnerPopUp2 getAddGroupPopup(Button source, int x, int y, BreadCrumbTable t) {
		return null;
	}

	@Override
	public BreadCrumbTable getComponentTable(Node node, int depth) {
		// Each call builds a new product table bound to the given node; the depth argument is not
		// used.
		CatBreadCrumbProductTable t = new CatBreadCrumbProductTable(dataHandler, this, null, Words.AddProduct,
				provider);
		t.setNode(node);
		return t;
	}

	@Override
	public GroupLoader getGroupLoader() {
		return null;
	}

	@Override
	public BreadCrumbTable getGroupTable(Node node) {
		CatBreadCrumbGroupTable t = new CatBreadCrumbGroupTable(dataHandler, this, Words.AddGroup, provider);
		t.setNode(node);
		return t;
	}

	@Override
	public BreadCrumbNavigator getNavigatorComponent() {
		return null;
	}

	@Override
	public DtoField<?> getSelectionChildName() {
		// Selections are resolved through the entries field of a catalog product group.
		return ProductCatalogProductGroupComplete_.entries;
	}

	@Override
	public Converter getTotalConverter() {
		return null;
	}

	@Override
	public void processPopUpClose(Object... args) {

	}

	@Override
	public void setNode(@SuppressWarnings("rawtypes") Node node) {
		// The old tables are cleared before the new node is stored. A node whose value is not a
		// ProductCatalogComplete, a null value included since instanceof rejects null, therefore
		// leaves the panel empty.
		clearTable();
		this.node = node;

		if (node.getValue(ProductCatalogComplete.class) instanceof ProductCatalogComplete) {
			BreadCrumbTable t = addGroupTable(node.getChildNamed("groups"));
			// The first group is selected as soon as the group table is added.
			t.selectFirstEntry();
		}
	}

	@Override
	public void setTotalCostAlgorithm() {
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Node<?> getNode() {
		return node;
	}

}
