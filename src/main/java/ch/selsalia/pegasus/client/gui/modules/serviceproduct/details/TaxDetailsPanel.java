/*
 * Shows the tax rates of a service product variant as table rows and edits them, with each row
 * holding a tax combo box, a rate label, a computed cost and an optional delete button. setNode
 * binds the table to the variant's taxRates child and registers the panel as a listener on the
 * sales price node and on its price and currency children, so that any change there calls
 * updateAll on the shared Loader. Each row registers its cost view with that Loader, and the row's
 * CalculationRunnable multiplies the current sales price by the row's rate divided by 100 and
 * writes the result into the cost node. Adding a row picks the first tax rate from the affix list
 * that no row uses yet, and the add button stays enabled only while such a rate remains.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct.details;

import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.TaxRateConverter;
import ch.selsalia.pegasus.client.converter.TaxRateRateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.utils.Loader;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.PriceToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaxDetailsPanel
	extends StateDependantTableDetailsPanel<ServiceProductComplete>
	implements NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by the panel and all of its rows: every row passes it to its ReloadablePriceView and
     * registers its cost view through addTaxCosts, and price changes reach all of those views
     * through updateAll.
     */
    private Loader loader;

    public TaxDetailsPanel(final RowEditor<ServiceProductComplete> editor, final RDProvider provider) {
	super(editor, provider, true, true, true, true);
	setTitleText(Words.Taxes);
	// The loader is created in the constructor, before any row is built, because each TableRowImpl
	// reaches it through TaxDetailsPanel.this.loader.
	this.loader = new Loader(this);
    }

    /**
     * Each row reads this once, at construction, to decide whether it gets a delete button, so a
     * later change in rights affects only rows built after it.
     */
    public boolean isDeletable() {
	return this.provider.isDeletable(ServiceProductVariantComplete_.taxRates);
    }

    @Override
    public List<TableColumnInfo> getColumns() {
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	// Tax name column, and the only one with xExpand 1 below, so it takes all spare width while
	// the other three stay fixed.
	columns.add(new TableColumnInfo(Words.Tax, null, null, null, "", 40, Integer.MAX_VALUE, 40));

	// The factor and cost columns share a width of the combo's preferred width for 11 plus padding
	// on both sides, e.g. padding 4 and preferred width 100 give 108.
	int comboWidth = 2 * this.table.getCellPadding() + InputComboBox2.getPreferredWidth(this, 11);
	columns.add(new TableColumnInfo(Words.Factor, null, null, null, "", comboWidth, comboWidth, comboWidth));
	columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", comboWidth, comboWidth, comboWidth));
	int deleteWidth = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
	// Column for the delete button, with an empty header and a fixed width of the small-skin
	// button plus padding on both sides.
	columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", deleteWidth, deleteWidth, deleteWidth));

	columns.get(0).setxExpand(1);
	columns.get(1).setxExpand(0);
	columns.get(2).setxExpand(0);
	columns.get(3).setxExpand(0);
	return columns;
    }

    @Override
    public void configTable(Table2 table) {
	table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
	// This is null when every tax rate is already in use, and then no row is added, but
	// ensureAddState still runs and disables the add button.
	TaxRateComplete d = getFreeTax();
	if (d != null) {
	    // The new node is inserted at index 0 of the taxRates node, so the new row appears at the
	    // top.
	    this.table.getModel().getNode()
		    .addChild(INodeCreator.getDefaultImpl().getNode4DTO(d, true, true), 0);
	}
	ensureAddState();
    }

    @Override
    public void childRemoved() {
	// A removed row frees its tax rate again, so the add button may need to be re-enabled.
	ensureAddState();
	this.editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
	Table2RowPanel p = new TableRowImpl(model);
	p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
	return p;
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
	return ServiceProductVariantComplete_.state;
    }

    private void ensureAddState() {
	this.table.enableAddButton(getFreeTax() != null);
    }

    /**
     * Walks the affix list of all tax rates in order and returns the first one whose value equals
     * no row's node value, or null if the list is empty or every rate is taken. For example, with
     * rates A, B and C and rows for A and C, it returns B.
     */
    private TaxRateComplete getFreeTax() {
	Iterator<Node<?>> it = NodeToolkit.getAffixList(TaxRateComplete.class).getChilds();

	while (it.hasNext()) {
	    Node<?> n = it.next();
	    boolean found = false;
	    for (Table2RowPanel p : this.table.getRows()) {
		if (p.getModel().getNode().getValue().equals(n.getValue())) {
		    found = true;
		}
	    }
	    if (!found) {
		return (TaxRateComplete) n.getValue();
	    }
	}
	return null;
    }

    @Override
    public void kill() {
	// Returns early on a second call, so the listeners are removed only once.
	if (isKilled()) {
	    return;
	}
	super.kill();
	// Removes the three listeners that setNode registered on the sales price, its price and its
	// currency.
	if (this.node != null) {
	    this.node.getChildNamed(ServiceProductVariantComplete_.salesPrice).removeNodeListener(this);
	    this.node.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.price)
	    .removeNodeListener(this);
	    this.node.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.currency)
	    .removeNodeListener(this);
	}
    }

    @Override
    public void setNode(Node<?> node) {
	super.setNode(node);
	if (this.node != null) {
	    // this.node already refers to the new node at this point, so removing first keeps the
	    // panel from being registered twice when setNode is called again with the same node.
	    this.node.getChildNamed(ServiceProductVariantComplete_.salesPrice).removeNodeListener(this);
	    this.node.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.price)
	    .removeNodeListener(this);
	    this.node.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.currency)
	    .removeNodeListener(this);
	}
	if (this.node != null) {
	    this.node.getChildNamed(ServiceProductVariantComplete_.salesPrice).addNodeListener(this);
	    this.node.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.price)
	    .addNodeListener(this);
	    this.node.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.currency)
	    .addNodeListener(this);
	    // Rows come from the taxRates child, and the table builds each one through generateView.
	    this.table.getModel().setNode(node.getChildNamed(ServiceProductVariantComplete_.taxRates));
	}
    }

    /**
     * Row panel for one tax rate node, whose value is a TaxRateComplete.
     */
    private class TableRowImpl
	    extends Table2RowPanel
	    implements ButtonListener, NodeListener {

	private static final long serialVersionUID = 1L;

	private ComboBox tax;

	private ReloadablePriceView costs;

	private DeleteButton delete;

	private TextLabel taxRate;

	public TableRowImpl(Table2RowModel m) {
	    super(m);
	    // The combo box edits the row node's value, offering the TaxRateComplete affix list
	    // rendered by TaxRateConverter.
	    this.tax = new ComboBox(m.getNode(),
		    NodeToolkit.getAffixList(TaxRateComplete.class),
		    ConverterRegistry.getConverter(TaxRateConverter.class),
		    false, true);

	    // The row listens to its own node, so choosing another tax in the combo box reaches
	    // valueChanged, which recomputes the cost with the new rate.
	    m.getNode().addNodeListener(this);
	    this.taxRate = new TextLabel(m.getNode(),
		    ConverterRegistry.getConverter(TaxRateRateConverter.class));

	    this.costs = new ReloadablePriceView(TaxDetailsPanel.this.loader,
		    ConverterRegistry.getConverter(PriceConverter2.class));
	    // The runnable is installed before the cost view is registered with the loader and before
	    // the first load, so any load already has a calculation to run.
	    installCalculation();
	    TaxDetailsPanel.this.loader.addTaxCosts(this.costs);

	    // When rights deny deletion, delete stays null, and every later use checks for that.
	    if (TaxDetailsPanel.this.isDeletable()) {
		this.delete = new DeleteButton();
		this.delete.addButtonListener(this);
	    }

	    setLayout(new Layout());
	    add(this.tax);
	    add(this.taxRate);
	    add(this.costs);
	    if (this.delete != null) {
		add(this.delete);
	    }
	    // Computes the initial cost for the row.
	    this.costs.load(true);

	}

	@Override
	public List<Component> getFocusComponents() {
	    List<Component> focusList = new ArrayList<Component>();
	    CheckedListAdder.addToList(focusList, this.tax);
	    CheckedListAdder.addToList(focusList, this.delete);
	    return focusList;
	}

	public void installCalculation() {
	    if (this.costs != null) {
		CalculationRunnable run = new CalculationRunnable() {
		    @Override
		    public void run() {
			// The price and currency are read from the panel's node each time the runnable runs,
			// so every run uses the current sales price and not the one present when the row was
			// built.
			double d = (Double) TaxDetailsPanel.this.node
				.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.price).getValue();
			CurrencyComplete c = (CurrencyComplete) TaxDetailsPanel.this.node
				.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.currency).getValue();
			PriceComplete input = new PriceComplete();
			input.setPrice(d);
			input.setCurrency(c);

			PriceComplete result = new PriceComplete();
			// The result gets its own new client id and starts as a copy of the input price and
			// currency.
			result.setClientOId(result.getNextId());
			result.setCurrency(input.getCurrency());
			result.setPrice(input.getPrice());

			TaxRateComplete r = (TaxRateComplete) TableRowImpl.this.model.getNode().getValue();
			// The rate is a percentage, e.g. sales price 200 and rate 8 give 200 * 0.08 = 16.
			d = r.getRate();
			d = d / 100.0;
			result.setPrice(result.getPrice() * d);
			result.setPrice(PriceToolkit.ensureDoubleFinite(result.getPrice()));
			Node<PriceComplete> costNode = TableRowImpl.this.costs.getNode();

			// On the first run the cost view has no node, so an embedded node is created and
			// handed to the view.
			if (costNode == null) {
			    costNode = new EmbeddedDTONode<PriceComplete>();
			    TableRowImpl.this.costs.setNode(costNode);
			}

			// The price child is created only once, so later runs just update its value.
			if (costNode.getChildNamed(PriceComplete_.price) == null) {
			    Node<Double> priceNode = new Node<Double>();
			    priceNode.setName(PriceComplete_.price);
			    costNode.addChild(priceNode, 0);
			}
			// The price child is set before the whole PriceComplete value.
			costNode.getChildNamed(PriceComplete_.price).setValue(result.getPrice(), 0);
			costNode.setValue(result, 0);
		    }

		    @Override
		    public boolean isAlive() {
			if (TableRowImpl.this.costs != null) {
			    return !TableRowImpl.this.costs.isKilled();
			} else {
			    return false;
			}
		    }
		};
		this.costs.setRunnable(run);
	    }
	}

	@Override
	public Object getObject4Column(int column) {
	    // Supplies the cell values: the tax name, the rate label's node value and the cost node's
	    // value for columns 0 to 2, and null for any other column.
	    switch (column) {
	    case 0:
		return ((TaxRateComplete) this.tax.getNode().getValue()).getName();
	    case 1:
		return this.taxRate.getNode().getValue();
	    case 2:
		return this.costs.getNode().getValue();
	    default:
		return null;
	    }
	}

	@Override
	public void setEnabled(boolean isEnabled) {
	    super.setEnabled(isEnabled);
	    this.tax.setEnabled(isEnabled);
	    this.costs.setEnabled(isEnabled);
	    this.taxRate.setEnabled(isEnabled);
	    if (this.delete != null) {
		this.delete.setEnabled(isEnabled);
	    }
	}

	@Override
	public void kill() {
	    // Returns early on a second call; otherwise it detaches the row from its node, kills each
	    // child component and nulls the fields, after which isAlive reports false.
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    this.model.getNode().removeNodeListener(this);
	    this.tax.kill();
	    this.costs.kill();
	    this.taxRate.kill();
	    if (this.delete != null) {
		this.delete.kill();
	    }
	    this.tax = null;
	    this.costs = null;
	    this.taxRate = null;
	    this.delete = null;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
	    if (source == this.delete) {
		// The row's node is removed from its parent, the taxRates node.
		this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
	    }
	}

	private class Layout
		extends DefaultLayout {

	    @Override
	    public Dimension preferredLayoutSize(Container parent) {
		// Only the height matters here; the widths come from the table's column widths in
		// layoutContainer.
		return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
	    }

	    @Override
	    public void layoutContainer(Container parent) {
		// Each cell is placed left to right at the running x plus the padding, sized to its column
		// width minus padding on both sides and centred vertically, e.g. width 150 and padding 4
		// give x 4 and width 142.
		int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
		int currentX = 0;
		TableRowImpl.this.tax.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.tax.getPreferredSize().getHeight()) / 2d));
		TableRowImpl.this.tax.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
			(int) TableRowImpl.this.tax.getPreferredSize().getHeight());
		currentX = currentX + w;

		w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
		TableRowImpl.this.taxRate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.taxRate.getPreferredSize().getHeight()) / 2d));
		TableRowImpl.this.taxRate.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
			(int) TableRowImpl.this.taxRate.getPreferredSize().getHeight());
		currentX = currentX + w;

		w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
		TableRowImpl.this.costs.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.costs.getPreferredSize().getHeight()) / 2d));
		TableRowImpl.this.costs.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
			(int) TableRowImpl.this.costs.getPreferredSize().getHeight());
		currentX = currentX + w;

		w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);

		// Marks where the control column starts, at the left edge of column 3.
		TableRowImpl.this.setControlsX(currentX);

		if (TableRowImpl.this.delete != null) {
		    TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			    (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2d));
		    // The delete button keeps its preferred size instead of filling column 3.
		    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
		}
	    }
	}

	@Override
	public void valueChanged(Node<?> node) {
	    // Fires when the row's tax rate node changes.
	    this.costs.load(true);
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... child) {
	}

	@Override
	public boolean isSwingOnly() {
	    return false;
	}

    }

    @Override
    public void valueChanged(Node<?> node) {
	// Fires for any change to the sales price, its price or its currency, and refreshes every cost
	// registered with the loader.
	this.loader.updateAll();
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... child) {
    }

    @Override
    public boolean isSwingOnly() {
	return true;
    }

}
