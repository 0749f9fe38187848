/*
 * Builds and fills the first four cells of a weekly-plan table row: an item name, a product
 * number, a recipe number and a start stock quantity. generateColumns declares those four columns.
 * installItems creates one label per column from the row's job or product and adds the labels to
 * the row container in column order, and layoutItems later places them into those columns' widths.
 * updateItems picks the recipe or product whose stock applies, records it in the stock node's
 * "item" child and starts a background load that writes the stock into the "startStock" child.
 * installItems must run before updateItems and layoutItems, because both use the labels, model and
 * stock node it stores.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan;

import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.RecipeProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HeaderView implements TableGenerator {

    /**
     * Labels for the first three columns. Whether each one shows text depends on whether the row
     * holds a product job, a recipe job or a plain product.
     */
    private TextLabel item;
    private TextLabel product;
    private TextLabel recipe;

    @Override
    public List<TableColumnInfo> generateColumns(CustomerLight customer) {
        // The order of these four columns must match the order in which installItems adds the
        // labels and layoutItems walks the column widths. The weekly header's layout also starts
        // its day groups right after them, at column index 4.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Item, null, null, null, "", 0, 450, Integer.MAX_VALUE));
        columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 75));
        columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 75));
        columns.add(new TableColumnInfo(Words.StartBrStock, null, null, null, "", 75));

        // Only the item column gets a non-zero xExpand weight; columns 1 to 3 are set to 0.
        columns.get(0).setxExpand(1.0d);

        columns.get(1).setxExpand(0.0d);
        columns.get(2).setxExpand(0.0d);
        columns.get(3).setxExpand(0.0d);
        return columns;
    }

    /**
     * Kept from installItems: getCellPadding and layoutItems read the model, and the background
     * loaders and updateItems read the stock node.
     */
    private Table2RowModel model;
    TextLabel startStock;
    Node stockNode;

    @Override
    public void installItems(Table2RowModel model, Container container, Node<WeeklyPlanComplete> weeklyPlanCompleteNode,
            Node stockNode) {
        this.model = model;
        this.stockNode = stockNode;
        // The row value decides the labels. A product job or a plain product fills item and
        // product and leaves recipe empty, while a recipe job fills item and recipe; numbers
        // become text by concatenation with an empty string.
        if (model.getNode().getValue() instanceof ProductProductionJobComplete) {
            item = new TextLabel(((ProductProductionJobComplete) model.getNode().getValue()).getProduct()
                    .getCurrentVariant().getName());
            product = new TextLabel("" + ((ProductProductionJobComplete) model.getNode().getValue()).getProduct()
                    .getNumber());
            recipe = new TextLabel();
        } else if (model.getNode().getValue() instanceof RecipeProductionJobComplete) {
            item = new TextLabel(((RecipeProductionJobComplete) model.getNode().getValue()).getRecipe()
                    .getCurrentVariant().getName());
            product = new TextLabel();
            recipe = new TextLabel("" + ((RecipeProductionJobComplete) model.getNode().getValue()).getRecipe()
                    .getNumber());
        }
        else if (model.getNode().getValue() instanceof ProductComplete) {
        		ProductComplete productC = (ProductComplete) model.getNode().getValue();
        		item = new TextLabel(productC.getCurrentVariant().getName());
        		product = new TextLabel("" + productC.getNumber());
        		recipe = new TextLabel();
        }

        // The start stock label is built on the stock node's "startStock" child and formats it
        // with the one-decimal quantity converter. This is the same child the background loaders
        // write the loaded stock into.
        startStock = new TextLabel(stockNode.getChildNamed("startStock"),
                ConverterRegistry.getConverter(QuantityConverter1Decimal.class));
        // Adding the labels in item, product, recipe, start stock order matches the column order
        // from generateColumns.
        container.add(item);
        container.add(product);
        container.add(recipe);
        container.add(startStock);

    }

    /**
     * Fetches the product's stock at dueDate from the weekly plan service as a
     * ThreadSafeExecutable handed to ThreadSafeLoader.
     */
    private void loadStartStockForProduct(final ProductComplete product, final Timestamp dueDate) {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                QuantityComplete productStock = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                        .getProductStock(new ProductReference(product.getId()), new TimestampWrapper(dueDate));
                // The result is written into the shared "startStock" child inside loadData itself,
                // so remoteObjectLoaded below has nothing left to do.
                Node startStockNode = stockNode.getChildNamed("startStock");
                startStockNode.setValue(productStock, 0);
                return INodeCreator.getDefaultImpl().getNode4DTO(productStock, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        // A failed service call shows an error popup anchored at the start stock
                        // label and leaves the stock value unchanged.
                        InnerPopupFactory.showErrorDialog(exception, startStock);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Same flow as loadStartStockForProduct, except that it asks the service for a recipe's stock
     * and writes it into the same "startStock" child.
     */
    private void loadStartStockForRecipe(final RecipeComplete recipe, final Timestamp dueDate) {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                QuantityComplete recipeStock = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                        .getRecipeStock(new RecipeReference(recipe.getId()), new TimestampWrapper(dueDate));
                Node startStockNode = stockNode.getChildNamed("startStock");
                startStockNode.setValue(recipeStock, 0);
                return INodeCreator.getDefaultImpl().getNode4DTO(recipeStock, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, startStock);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void updateItems(Table2RowModel model, Node<WeeklyPlanComplete> node) {
        // Walks the plan's jobs through a fail-safe iterator, looking for a recipe job whose
        // product equals the row's own value.
        Iterator<Node<?>> it = node.getChildNamed(WeeklyPlanComplete_.jobs).getFailSafeChildIterator();
        boolean foundRecipe = false;
        while (it.hasNext()) {
            Node<JobComplete> n = (Node<JobComplete>) it.next();
            if (n.getValue() instanceof RecipeProductionJobComplete) {
                RecipeProductionJobComplete r = (RecipeProductionJobComplete) n.getValue();
                // The first matching recipe job is used, so only one load is started and the
                // label shows the recipe whose stock is loaded.
                if (r.getProduct().equals(model.getNode().getValue())) {
                    recipe.setText("" + r.getRecipe().getNumber());
                    foundRecipe = true;
                    // The chosen recipe is recorded in the stock node's "item" child before the
                    // load starts; the load then fills the sibling "startStock" child.
                    this.stockNode.getChildNamed("item").setValue(r.getRecipe(), 0);
                    // The stock date is the plan period's start date, read as a java.sql.Date and
                    // converted to a Timestamp through its millisecond value.
                    loadStartStockForRecipe(r.getRecipe(),
                            new Timestamp(((Date) node.getChildNamed(
                                    new DtoField[] { WeeklyPlanComplete_.period, PeriodComplete_.startDate }).getValue())
                                    .getTime()));
                    break;
                }
            }
        }
        // This fallback stocks the row's own recipe or product when no matching recipe job was
        // found.
        if (!foundRecipe) {
            Object value = model.getNode().getValue();
            Timestamp startDate = new Timestamp(((Date) node.getChildNamed(
                    new DtoField[] { WeeklyPlanComplete_.period, PeriodComplete_.startDate }).getValue())
                    .getTime());
            // A recipe-job row stocks its own recipe. Any other row is handled as a product, taken
            // from a product job or cast directly from the row value, and that product's stock is
            // loaded.
            if (value instanceof RecipeProductionJobComplete) {
                RecipeComplete jobRecipe = ((RecipeProductionJobComplete) value).getRecipe();
                this.stockNode.getChildNamed("item").setValue(jobRecipe, 0);
                loadStartStockForRecipe(jobRecipe, startDate);
            } else {
                ProductComplete rowProduct = value instanceof ProductProductionJobComplete
                        ? ((ProductProductionJobComplete) value).getProduct()
                        : (ProductComplete) value;
                this.stockNode.getChildNamed("item").setValue(rowProduct, 0);
                loadStartStockForProduct(rowProduct, startDate);
            }

        }

    }

    /**
     * Read from the parent model's table on each call, so layoutItems always uses the table's
     * current padding.
     */
    private int getCellPadding() {
        return model.getParentModel().getTable().getCellPadding();
    }

    /**
     * Lays the four labels side by side from cx, each in the width of the next column starting at
     * index, inset by the cell padding on both sides and centred vertically in ph. It returns the
     * x just past the last column. With cx 0, widths 450, 75, 75, 75 and padding 2, item sits at x
     * 2 with width 446, product at 452, recipe at 527 and start stock at 602 with width 71, and
     * 675 is returned.
     */
    @Override
    public int layoutItems(int cx, int cy, int pw, int ph, int index) {
        int currentX = cx;
        // index++ returns the current index and then advances it, so the four lookups read four
        // consecutive column widths.
        int w = model.getParentModel().getColumnWidth(index++);
        // The y offset centres the label vertically: with ph 30 and a preferred height of 16, (30
        // - 16) / 2.0 gives 7.
        item.setLocation(currentX + getCellPadding(), (int) ((ph - item.getPreferredSize().getHeight()) / 2.0));
        item.setSize(w - 2 * getCellPadding(), (int) item.getPreferredSize().getHeight());
        currentX += w;

        w = model.getParentModel().getColumnWidth(index++);
        product.setLocation(currentX + getCellPadding(), (int) ((ph - product.getPreferredSize().getHeight()) / 2.0));
        product.setSize(w - 2 * getCellPadding(), (int) product.getPreferredSize().getHeight());
        currentX += w;

        w = model.getParentModel().getColumnWidth(index++);
        recipe.setLocation(currentX + getCellPadding(), (int) ((ph - recipe.getPreferredSize().getHeight()) / 2.0));
        recipe.setSize(w - 2 * getCellPadding(), (int) recipe.getPreferredSize().getHeight());
        currentX += w;

        w = model.getParentModel().getColumnWidth(index++);
        this.startStock.setLocation(currentX + getCellPadding(),
                (int) ((ph - this.startStock.getPreferredSize().getHeight()) / 2.0));
        this.startStock.setSize(w - 2 * getCellPadding(), (int) this.startStock.getPreferredSize().getHeight());

        return currentX + w;
    }

}
