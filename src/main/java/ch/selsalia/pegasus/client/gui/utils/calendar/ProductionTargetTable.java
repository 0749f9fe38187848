/*
 * Shows production targets in a four-column table: a name, a read-only validation checkbox, a sum
 * and a fixed-width last column. setNode turns the given list into row nodes held in allEntries,
 * grouping recipe targets by recipe and product targets by product, while each delivery target
 * gets its own row. updateRows then writes each row's sum, and filterRows copies the rows that
 * pass the current customer and department filters into the model's node, which is what the table
 * displays. The same row node objects sit in both lists, so filtering only decides which ones are
 * shown. setNode has to run before the filter setters or the add button are used, since they all
 * read allEntries.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.QuantityToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.DeliveryLoadToTruckTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.DeliveryPreparationTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.DeliveryProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.RecipeProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductionTargetTable extends Table2 {

    private final RDProvider provider;
    /**
     * Every row node, shown or not; the model's own node holds only the filtered subset of these
     * same objects.
     */
    private Node<List<ProductionTargetComplete>> allEntries;
    /**
     * Null means no filter on department; filterRows shows every row only when both filter fields
     * are null.
     */
    private CostCenterComplete filterDepartment;
    private CustomerLight filterCustomer;

    public ProductionTargetTable(RDProvider provider) {
        super(true, "Add");
        this.provider = provider;
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // New rows go into allEntries as well as the visible model, so filtering keeps them.
                Node rowNode = generateRowNode();
                // Added to both lists directly, without updateRows or filterRows, so the new row
                // has no target, validation or sum until something sets them.
                allEntries.addChild(rowNode, 0L);
                getModel().getNode().addChild(rowNode, 0L);
            }

            @Override
            public void childRemoved() {
                // Revalidates so the layout shrinks after a row panel is gone.
                revalidate();
            }

        });
        // Each column is given a minimum, preferred and maximum width as the last three numbers;
        // equal values pin a column to one width.
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.ProduceItems, null, null, null, "", 0, 120, Integer.MAX_VALUE));
        // The checkbox column is exactly one checkbox wide plus padding on both sides, and cannot
        // grow or shrink.
        int tw = 2 * getCellPadding() + CheckBox.getPreferredWidth();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.Sum, null, null, null, "", 90, 90, 90));
        // Same sizing rule as the checkbox column, here for a medium-sized delete button.
        int dw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
        // Only the name column takes spare horizontal space; the other three keep their fixed
        // widths.
        columns.get(0).setxExpand(1.0d);
        columns.get(1).setxExpand(0.0d);
        columns.get(2).setxExpand(0.0d);
        columns.get(3).setxExpand(0.0d);
        // The factory builds one TableRowImpl for each row model the table creates.
        this.setModel(new Table2Model(columns, (rowModel) -> new TableRowImpl(rowModel)));
    }

    public void setNode(Node<List<ProductionTargetComplete>> node) {
        // Empties the previously shown list before it is replaced, so its rows no longer hang off
        // the old node.
        if (this.getModel().getNode() != null) {
            this.getModel().getNode().removeAllChilds();
        }
        // Both lists start fresh, so a second call replaces all rows instead of adding to them.
        this.allEntries = new ListNode();
        this.getModel().setNode(new ListNode());
        // recipe and product targets are grouped into one row per recipe / product
        Map<Object, Node> index = new HashMap<>();
        for (ProductionTargetComplete productionTarget : node.getValue()) {
            // Targets that match none of the three branches are dropped and get no row.
            if (productionTarget instanceof DeliveryProductionTargetComplete) {
                Node rowNode = generateRowNode();
                rowNode.getChildNamed("target").setValue(productionTarget, 0L);
                rowNode.getChildNamed("validation").setValue(false, 0L);
                rowNode.getChildNamed("items").addChild(INodeCreator.getDefaultImpl().getNode4DTO(productionTarget, false, false), 0L);
                this.allEntries.addChild(rowNode, 0L);
            } else if (productionTarget instanceof RecipeProductionTargetComplete) {
                // The first target seen for a recipe becomes the row's "target"; later ones only
                // add item nodes.
                Node rowNode = index.get(((RecipeProductionTargetComplete) productionTarget).getRecipe());
                if (rowNode == null) {
                    rowNode = generateRowNode();
                    rowNode.getChildNamed("target").setValue(productionTarget, 0L);
                    rowNode.getChildNamed("validation").setValue(false, 0L);
                    this.allEntries.addChild(rowNode, 0L);
                    index.put(((RecipeProductionTargetComplete) productionTarget).getRecipe(), rowNode);
                }
                rowNode.getChildNamed("items").addChild(INodeCreator.getDefaultImpl().getNode4DTO(productionTarget, false, false), 0L);
            } else if (productionTarget instanceof ProductProductionTargetComplete) {
                Node rowNode = index.get(((ProductProductionTargetComplete) productionTarget).getProduct());
                if (rowNode == null) {
                    rowNode = generateRowNode();
                    rowNode.getChildNamed("target").setValue(productionTarget, 0L);
                    rowNode.getChildNamed("validation").setValue(false, 0L);
                    this.allEntries.addChild(rowNode, 0L);
                    index.put(((ProductProductionTargetComplete) productionTarget).getProduct(), rowNode);
                }
                rowNode.getChildNamed("items").addChild(INodeCreator.getDefaultImpl().getNode4DTO(productionTarget, false, false), 0L);
            }
        }
        // Each step is caught on its own, so rows are still filtered and shown if computing sums
        // fails, though rows after the failing one keep no sum.
        try {
            updateRows();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            filterRows();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums each row's item quantities, starting from zero in the row's unit, and stores the result
     * in the row's "sum" node.
     */
    private void updateRows() throws Exception {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        Iterator<Node<?>> iterator = this.allEntries.getFailSafeChildIterator();
        while (iterator.hasNext()) {
            Node<?> item = (Node<?>) iterator.next();
            Object target = item.getChildNamed("target").getValue();
            if (target instanceof RecipeProductionTargetComplete) {
                // Recipe rows count in the unit of the current variant's yield. For example, items
                // of 2 and 3 in that unit give 5, each added through QuantityToolkit.add.
                QuantityComplete sum = new QuantityComplete(0d, ((RecipeProductionTargetComplete) target).getRecipe().getCurrentVariant().getYield().getUnit());
                Iterator<Node<?>> innerIterator = item.getChildNamed("items").getFailSafeChildIterator();
                while (innerIterator.hasNext()) {
                    Node<?> innerItem = (Node<?>) innerIterator.next();
                    RecipeProductionTargetComplete rTarget = (RecipeProductionTargetComplete) innerItem.getValue();
                    sum = QuantityToolkit.add(rTarget.getQuantity(), sum);
                }
                item.getChildNamed("sum").setValue(sum, 0L);
            }
            if (target instanceof ProductProductionTargetComplete) {
                // Product rows count in the system's piece unit, taken from the
                // SystemSettingsComplete found through NodeToolkit.
                QuantityComplete sum = new QuantityComplete(0d, settings.getPieceUnit());
                Iterator<Node<?>> innerIterator = item.getChildNamed("items").getFailSafeChildIterator();
                while (innerIterator.hasNext()) {
                    Node<?> innerItem = (Node<?>) innerIterator.next();
                    ProductProductionTargetComplete rTarget = (ProductProductionTargetComplete) innerItem.getValue();
                    sum = QuantityToolkit.add(rTarget.getQuantity(), sum);
                }
                item.getChildNamed("sum").setValue(sum, 0L);
            }
            if (target instanceof DeliveryProductionTargetComplete) {
                // A delivery row always shows a sum of one piece, whatever its item holds.
                item.getChildNamed("sum").setValue(new QuantityComplete(1d, settings.getPieceUnit()), 0L);
            }
        }
    }

    /**
     * Rebuilds the shown list from allEntries on every call, so changing a filter can bring hidden
     * rows back.
     */
    private void filterRows() {
        this.getModel().setNode(new ListNode());
        Iterator<Node<?>> iterator = allEntries.getFailSafeChildIterator();
        while (iterator.hasNext()) {
            Node<?> item = (Node<?>) iterator.next();
            boolean showItem = false;
            // With no filter set, every row is shown without looking at its items.
            if (this.filterCustomer == null && this.filterDepartment == null) {
                showItem = true;
            } else {
                // A row is shown if any one of its items matches, and customer and department are
                // alternatives. With customer C and department D set, a row whose only item has
                // department D and customer X is shown.
                Iterator<Node<?>> innerIterator = item.getChildNamed("items").getFailSafeChildIterator();
                while (innerIterator.hasNext()) {
                    Node<?> innerItem = (Node<?>) innerIterator.next();
                    Object target = innerItem.getValue();
                    if (target instanceof ProductionTargetComplete) {
                        // Customer matches either the target's own customer or its flight's
                        // customer; the flight is read only when the first comparison fails.
                        if (this.filterCustomer != null && (this.filterCustomer.equals(((ProductionTargetComplete) target).getCustomer())
                                || this.filterCustomer.equals(((ProductionTargetComplete) target).getFlight().getCustomer()))) {
                            showItem = true;
                        }
                        if (this.filterDepartment != null && this.filterDepartment.equals(((ProductionTargetComplete) target).getDepartment())) {
                            showItem = true;
                        }
                    }
                }
            }
            if (showItem) {
                this.getModel().getNode().addChild(item, 0L);
            }
        }
    }

    /**
     * Builds an empty row with four named children, and the rest of the class finds them by these
     * names. setNode fills them in, while a row from the add button keeps them unset.
     */
    private Node generateRowNode() {
        DTONode rowNode = new DTONode();
        DTOProxyNode productionTarget = new DTOProxyNode();
        productionTarget.setName("target");
        Node<Boolean> validation = new Node<Boolean>();
        validation.setName("validation");
        Node<QuantityComplete> sum = new Node<>();
        sum.setName("sum");
        ListNode items = new ListNode();
        items.setName("items");
        rowNode.addChild(productionTarget, 0L);
        rowNode.addChild(validation, 0L);
        rowNode.addChild(sum, 0L);
        rowNode.addChild(items, 0L);
        return rowNode;
    }

    /**
     * Stores the department, where null clears it, and re-filters at once.
     */
    public void filterByDepartment(CostCenterComplete department) {
        this.filterDepartment = department;
        filterRows();
    }

    /**
     * Stores the customer, where null clears it, and re-filters at once.
     */
    public void filterByCustomer(CustomerLight customer) {
        this.filterCustomer = customer;
        filterRows();
    }

    /**
     * One panel per row. The name text is computed once at construction, while the checkbox and
     * sum label are given the row's "validation" and "sum" nodes.
     */
    private class TableRowImpl extends Table2RowPanel {

        private TextLabel targetName;
        private CheckBoxRO validationState;
        private TextLabel amount;
        private DeleteButton deleteButton;

        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);
            this.setSelectable(true);
            // A row with no target, such as one from the add button, matches no branch and keeps
            // an empty name.
            Object target = model.getNode().getChildNamed("target").getValue();
            String itemName = "";
            if (target instanceof RecipeProductionTargetComplete) {
                // The name part is read through
                // getCurrentVariant().getRecipe().getCurrentVariant(), going from the recipe to a
                // variant, back to a recipe and then to that recipe's current variant.
                itemName = "Recipe " + ((RecipeProductionTargetComplete) target).getRecipe().getNumber() + " "
                    + ((RecipeProductionTargetComplete) target).getRecipe().getCurrentVariant().getRecipe().getCurrentVariant().getName();
            }
            if (target instanceof ProductProductionTargetComplete) {
                itemName = "Product " + ((ProductProductionTargetComplete) target).getProduct().getNumber() + " "
                    + ((ProductProductionTargetComplete) target).getProduct().getCurrentVariant().getName();
            }
            if (target instanceof DeliveryPreparationTargetComplete) {
                // Flight rows show the outbound code followed by the std time, formatted by the
                // registered DateTimeConverter.
                DateTimeConverter converter = ConverterRegistry.getConverter(DateTimeConverter.class);
                itemName = "Prepare Flight " + ((DeliveryPreparationTargetComplete) target).getFlight().getOutboundCode() + " " + converter.convert(
                    ((DeliveryPreparationTargetComplete) target).getFlight().getStd(), null);
            }
            if (target instanceof DeliveryLoadToTruckTargetComplete) {
                DateTimeConverter converter = ConverterRegistry.getConverter(DateTimeConverter.class);
                itemName = "Deliver Flight " + ((DeliveryLoadToTruckTargetComplete) target).getFlight().getOutboundCode() + " " + converter.convert(
                    ((DeliveryLoadToTruckTargetComplete) target).getFlight().getStd(), null);
            }
            this.targetName = new TextLabel(itemName);
            this.validationState = new CheckBoxRO(model.getNode().getChildNamed("validation"));
            this.amount = new TextLabel(model.getNode().getChildNamed("sum"), ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
            this.setLayout(new Layout());
            this.add(targetName);
            this.add(validationState);
            this.add(amount);
        }

        // sort key: the prefix orders recipes, products, preparations and deliveries
        @Override
        public Object getObject4Column(int column) {
            // The column argument is ignored, so every column gets the same key. Recipe number 42
            // gives "1R42", which in string order comes before any key starting "2P", and a row
            // without a target gives null.
            Object target = model.getNode().getChildNamed("target").getValue();
            if (target instanceof RecipeProductionTargetComplete) {
                return "1R" + ((RecipeProductionTargetComplete) target).getRecipe().getNumber();
            }
            if (target instanceof ProductProductionTargetComplete) {
                return "2P" + ((ProductProductionTargetComplete) target).getProduct().getNumber();
            }
            if (target instanceof DeliveryPreparationTargetComplete) {
                return "3P" + ((DeliveryPreparationTargetComplete) target).getFlight().getStd();
            }
            if (target instanceof DeliveryLoadToTruckTargetComplete) {
                return "4L" + ((DeliveryLoadToTruckTargetComplete) target).getFlight().getStd();
            }
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here; every row asks for the default row height.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Components are placed left to right, with currentX adding up the widths of the
                // columns passed so far. Each one is centred vertically: a row 30 high with a
                // label 16 high puts the label at y 7.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                targetName.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - targetName.getPreferredSize().getHeight()) / 2d));
                targetName.setSize(w - 2 * getCellPadding(), (int) targetName.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                validationState.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - validationState.getPreferredSize().getHeight()) / 2d));
                // The checkbox keeps its preferred size, which fits the column width chosen in the
                // constructor.
                validationState.setSize(validationState.getPreferredSize());

                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                amount.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - amount.getPreferredSize().getHeight()) / 2d));
                // Only the first three columns get a component here, and the last column is left
                // empty by this layout.
                amount.setSize(w - 2 * getCellPadding(), (int) amount.getPreferredSize().getHeight());

            }

        }

    }

}
