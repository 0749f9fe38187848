/*
 * Abstract tab container that shows one CateringCostTable under an "Internal" tab and rebuilds it
 * whenever a node is set. setNode works out whether the product variant is a tender variant,
 * installs a fresh table with that flag and hands the table the variant's catering point costs.
 * The table's load, add and remove callbacks are forwarded to the abstract methods that subclasses
 * implement. The customer node is kept so that each rebuilt table receives it again.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Component;

public abstract class InternalExternalCateringCostTable extends TabbedItem<CateringCostTable> implements Nodable {

    private static final long serialVersionUID = 1L;

    protected CateringCostTable internalCost;

    protected Node<?> currentNode;

    protected Component parentComponent;

    private RDProvider provider;

    protected boolean isDeletable;

    protected LoadingGroup loader;

	protected boolean withBackground;

	private Node<CustomerLight> customerNode;

	private ComboBoxFactory.DepartmentType departmentType;

	private boolean allowSteps;

    public InternalExternalCateringCostTable(Component parent, RDProvider provider, boolean isDeletable, LoadingGroup loader, ComboBoxFactory.DepartmentType departmentType, boolean allowSteps, boolean withLinear) {
        // Delegating constructor that passes false for withBackground.
        this(parent, provider, isDeletable, loader, departmentType,allowSteps, false, withLinear);
    }

    public InternalExternalCateringCostTable(Component parent, RDProvider provider, boolean isDeletable, LoadingGroup loader, ComboBoxFactory.DepartmentType departmentType, boolean allowSteps, boolean withBackground, boolean withLinear) {
        this.parentComponent = parent;
        this.provider = provider;
        this.isDeletable = isDeletable;
        this.loader = loader;
        this.allowSteps = allowSteps;
        this.withBackground = withBackground;
        this.departmentType = departmentType;
    }

    /**
     * Stored as well as forwarded, so a table created later by installTable is given the same
     * customer.
     */
    public void setCustomerNode(Node<CustomerLight> customer) {
    	this.customerNode = customer;
    	if(this.internalCost != null) {
    		this.internalCost.setCustomerNode(customer);
    	}
    }

    protected void installTable(Component parent, RDProvider provider, boolean isDeletable, LoadingGroup loader, boolean withBackground, boolean tender) {
        // An existing table is cleared from the tabs and killed before the replacement is built,
        // so only one table is ever shown.
        if (internalCost != null) {
            clear(false);
            internalCost.kill();
        }
        // The anonymous subclass routes the table's callbacks back to this container, letting
        // subclasses of the container decide what loading and adding or removing process costs
        // does.
        internalCost = new CateringCostTable(parent, provider, isDeletable, loader, tender, departmentType, allowSteps, withBackground) {

            @Override
            public void removeProcessCost(ReloadablePriceView costs) {
                InternalExternalCateringCostTable.this.removeProcessCost(costs);
            }

            @Override
            public void load(boolean b) {
                InternalExternalCateringCostTable.this.load(b);
            }

            @Override
            public void addProcessCost(ReloadablePriceView costs) {
                InternalExternalCateringCostTable.this.addProcessCost(costs);
            }

			@Override
			protected Node getAddNode() {
				return InternalExternalCateringCostTable.this.getAddNode();
			}
        };
        internalCost.setCustomerNode(customerNode);
        addView(internalCost, new TabButton("Internal"), true);
        removeHeaders();
    }

    /**
     * By default the add node is the table's own model node; it reads internalCost, so
     * installTable must have run first.
     */
    protected Node getAddNode() {
		return internalCost.getModel().getNode();
	}

	public abstract void removeProcessCost(ReloadablePriceView costs);

    public abstract void load(boolean b);

    public abstract void addProcessCost(ReloadablePriceView costs);

    @Override
    public void updateFocusCycle() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        // node must not be null, because its value is read straight away.
        this.currentNode = node;
        // tender stays false for any other node type. The tenderVariant child is read from the
        // node itself for a variant, from two parents up for a component group and from four
        // parents up for a component; anything but Boolean.TRUE counts as false.
        boolean tender = false;
        if(currentNode.getValue() instanceof ProductVariantComplete) {
        	tender = Boolean.TRUE.equals(currentNode.getChildNamed(ProductVariantComplete_.tenderVariant).getValue());
        } else if (currentNode.getValue() instanceof SimpleProductComponentGroupComplete) {
            tender = Boolean.TRUE.equals(currentNode.getParent().getParent().getChildNamed(ProductVariantComplete_.tenderVariant).getValue());
        } else if (currentNode.getValue() instanceof ProductComponentComplete) {
            tender =  Boolean.TRUE.equals(currentNode.getParent().getParent().getParent().getParent().getChildNamed(ProductVariantComplete_.tenderVariant).getValue());
        }
        installTable(parentComponent, provider, isDeletable, loader,withBackground, tender);
        // A new table is installed on every call, so the previous table and its state are
        // discarded before the catering point costs child is loaded.
        internalCost.setNode(node.getChildNamed(ProductVariantComplete_.cateringPointCosts));
    }

    @Override
    public Node<?> getNode() {
        return currentNode;
    }

}
