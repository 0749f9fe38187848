/*
 * Builds the popup that prints recipe cards for one product catalog, either as product recipe
 * cards or as a deduplicated set of recipe cards only. The constructor queues a load of the
 * complete catalog, which the print job later walks. insertElements creates the due date,
 * recipes-only and sort options that the job reads. When printing, getJob collects the sub-recipes
 * of every catalog entry per product at the due date, aborts if any product failed, and then asks
 * a report service for the file that processFile handles.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.recipecards;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrintProductCatalogRecipeCardsComponent extends DefaultScrollablePrintPopup2<ProductCatalogLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Light catalog node this popup was opened for; it supplies the catalog id for the full load
     * and the popup title.
     */
    private final Node<ProductCatalogLight> currentProductCatalog;

    /**
     * Filled by the loader queued in the constructor; getJob dereferences it without a null check,
     * so the print job relies on that load having completed without error.
     */
    private Node<ProductCatalogComplete> completeProductCatalog;

    private TitledItem<DateChooser> dueDate;

    /**
     * When checked, the job skips the product report and prints only the union of all sub-recipes.
     */
    private TitledItem<CheckBox> printRecipesOny;

    /**
     * Holds the three sort radio buttons; with none of byName or byNumber checked the server
     * receives a null sort flag.
     */
    private TitledItem<RadioButtonBox> sortBy;

    private TitledItem<RadioButton> byName;

    private TitledItem<RadioButton> byNumber;

    private TitledItem<RadioButton> bySequence;

    public PrintProductCatalogRecipeCardsComponent(Node<ProductCatalogLight> node) {
        super(false, false, ReportTypeE.RECIPECARD);
        this.currentProductCatalog = node;
        // Fetches the complete catalog, with its groups and entries, through the supply service
        // using the id of the light node; a failed call only shows an error dialog and leaves
        // completeProductCatalog unset.
        Runnable r = () -> {
            try {
                ProductCatalogComplete ret = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).getProductCatalog(
                                new ProductCatalogReference(currentProductCatalog
                                        .getValue(ProductCatalogLight.class).getId()))
                        .getValue();
                this.completeProductCatalog = INodeCreator.getDefaultImpl()
                        .getNode4DTO(ret, false, false);
            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        };
        // The loader is handed over rather than run here, so the constructor itself makes no
        // server call.
        loadBeforeShowing(r);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void insertElements() {
        // The layout is set before the option items exist; it null-checks each item, so a layout
        // pass in between simply skips them.
        getViewContainer().setLayout(new Layout());
        createComponents();
        // Due date node starts at the current time, so by default recipes valid today are printed.
        Node<Date> n = new Node<Date>();
        n.setValue(new Date(System.currentTimeMillis()), 0);
        this.dueDate = new TitledItem<DateChooser>(new DateChooser(n),
                Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        this.printRecipesOny = new TitledItem<CheckBox>(new CheckBox(),
                Words.RecipesOnly,
                TitledItem.TitledItemOrientation.EAST);
        this.sortBy = new TitledItem<RadioButtonBox>(new RadioButtonBox(),
                Words.SortBy,
                TitledItem.TitledItemOrientation.NORTH);
        this.byName = new TitledItem<RadioButton>(new RadioButton(),
                Words.ByName,
                TitledItem.TitledItemOrientation.EAST);
        this.byNumber = new TitledItem<RadioButton>(new RadioButton(),
                Words.ByNumber,
                TitledItem.TitledItemOrientation.EAST);
        this.bySequence = new TitledItem<RadioButton>(new RadioButton(),
                Words.BySequence,
                TitledItem.TitledItemOrientation.EAST);
        // Registering the buttons in one box makes them mutually exclusive.
        this.sortBy.getElement().addBox(this.byName, byName.getElement());
        this.sortBy.getElement().addBox(this.byNumber, byNumber.getElement());
        this.sortBy.getElement().addBox(this.bySequence, bySequence.getElement());
        // Sequence is the default sort; it maps to a null sort flag in getJob.
        this.bySequence.getElement().setChecked(true);
        getViewContainer().add(this.dueDate);
        getViewContainer().add(this.printRecipesOny);
        getViewContainer().add(this.sortBy);

        this.sortBy.getElement().setChecked(this.bySequence.getElement());
    }

    @Override
    public String getTitleString() {
        return Words.RecipeCards;
    }

    @Override
    public String getTitleValue() {
        // Reads the catalog title through the node's child named by the generated
        // ProductCatalogLight_ title attribute.
        return this.currentProductCatalog.getChildNamed(ProductCatalogLight_.title).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Preview is enabled in addition to the buttons the base class sets up.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns no values; the print results reach the user through processFile in the job, not
        // through the popup result.
        Object[] o = {};
        return o;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Guard makes repeated kill calls harmless.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Each item is null-checked because kill may run before insertElements created them.
        if (this.printRecipesOny != null) {
            this.printRecipesOny.kill();
        }
        this.printRecipesOny = null;
        if (this.dueDate != null) {
            this.dueDate.kill();
        }
        if (this.sortBy != null) {
            // The radio buttons are killed inside the sortBy check because insertElements creates
            // them together with sortBy.
            this.sortBy.kill();
            this.byName.kill();
            this.byNumber.kill();
            this.bySequence.kill();
        }
        this.sortBy = null;
        this.byName = null;
        this.byNumber = null;
        this.bySequence = null;
        this.dueDate = null;
    }

    /**
     * Stacks due date, recipes-only box and sort box vertically under the inherited components at
     * their preferred sizes, each shifted by border; for example with inherited height 100, border
     * 10 and a due date 40 high, the due date sits at y 110, y becomes 150 and the check box
     * starts at 160.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            if (PrintProductCatalogRecipeCardsComponent.this.dueDate != null) {
                PrintProductCatalogRecipeCardsComponent.this.dueDate.setLocation(
                        PrintProductCatalogRecipeCardsComponent.this.border,
                        y + PrintProductCatalogRecipeCardsComponent.this.border);
                PrintProductCatalogRecipeCardsComponent.this.dueDate
                        .setSize(PrintProductCatalogRecipeCardsComponent.this.dueDate
                                .getPreferredSize());
                y = PrintProductCatalogRecipeCardsComponent.this.dueDate.getY()
                        + PrintProductCatalogRecipeCardsComponent.this.dueDate.getHeight();
            }
            if (PrintProductCatalogRecipeCardsComponent.this.printRecipesOny != null) {
                PrintProductCatalogRecipeCardsComponent.this.printRecipesOny.setLocation(
                        PrintProductCatalogRecipeCardsComponent.this.border,
                        y + PrintProductCatalogRecipeCardsComponent.this.border);
                PrintProductCatalogRecipeCardsComponent.this.printRecipesOny
                        .setSize(PrintProductCatalogRecipeCardsComponent.this.printRecipesOny
                                .getPreferredSize());
                y = PrintProductCatalogRecipeCardsComponent.this.printRecipesOny.getY()
                        + PrintProductCatalogRecipeCardsComponent.this.printRecipesOny.getHeight();
            }
            if (PrintProductCatalogRecipeCardsComponent.this.sortBy != null) {
                PrintProductCatalogRecipeCardsComponent.this.sortBy.setLocation(
                        PrintProductCatalogRecipeCardsComponent.this.border,
                        y + PrintProductCatalogRecipeCardsComponent.this.border);
                PrintProductCatalogRecipeCardsComponent.this.sortBy
                        .setSize(PrintProductCatalogRecipeCardsComponent.this.sortBy
                                .getPreferredSize());
                y = PrintProductCatalogRecipeCardsComponent.this.sortBy.getY()
                        + PrintProductCatalogRecipeCardsComponent.this.sortBy.getHeight();
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            if (PrintProductCatalogRecipeCardsComponent.this.dueDate != null) {
                h += PrintProductCatalogRecipeCardsComponent.this.border
                        + PrintProductCatalogRecipeCardsComponent.this.dueDate.getPreferredSize().height;
            }
            if (PrintProductCatalogRecipeCardsComponent.this.printRecipesOny != null) {
                h += PrintProductCatalogRecipeCardsComponent.this.border
                        + PrintProductCatalogRecipeCardsComponent.this.printRecipesOny.getPreferredSize().height;
            }
            if (PrintProductCatalogRecipeCardsComponent.this.sortBy != null) {
                h += PrintProductCatalogRecipeCardsComponent.this.border
                        + PrintProductCatalogRecipeCardsComponent.this.sortBy.getPreferredSize().height;
            }
            // Width is fixed at 250 pixels whatever the option sizes are.
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        // These calls need insertElements to have run first, since the fields are dereferenced
        // without null checks.
        this.dueDate.setVisible(true);
        this.printRecipesOny.setVisible(true);
        this.sortBy.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.dueDate.setVisible(false);
        this.printRecipesOny.setVisible(false);
        this.sortBy.setVisible(false);
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Collects one fatal entry per product whose sub-recipes could not be loaded, so
                // every failure is reported at once instead of only the first.
                ScreenValidationList errors = new ScreenValidationList();
                // Maps each product to its sub-recipes; it is sent as-is to the product report or
                // flattened for the recipes-only report.
                Map<ProductReference, ListWrapper<RecipeReference>> toPrint = new HashMap<ProductReference, ListWrapper<RecipeReference>>();
                ensureAnimation(Words.LoadProductsAndRecipes);
                Date dd = (Date) dueDate.getElement().getNode().getValue();
                // Both server calls take the due date as a timestamp to choose which recipe
                // versions are valid.
                Timestamp validity = new Timestamp(dd.getTime());
                for (ProductCatalogProductGroupComplete c : completeProductCatalog
                        .getValue(ProductCatalogComplete.class).getGroups()) {
                    for (CatalogEntryComplete p : c.getEntries()) {
                        // A product appearing in several groups or entries is looked up so its
                        // recipes can be added to an existing list; if none is found, a new list
                        // is stored under a fresh reference built from the product id.
                        ListWrapper<RecipeReference> listWrapper = toPrint.get(p.getProduct());
                        List<RecipeReference> rec = null;
                        if (listWrapper != null) {
                            rec = listWrapper.getList();
                        }
                        if (rec == null) {
                            rec = new ArrayList<RecipeReference>();
                            toPrint.put(new ProductReference(p.getProduct().getId()),
                                    new ListWrapper<RecipeReference>(rec));
                        }
                        try {
                            // Only the keys of the returned map are used, each turned into a
                            // recipe reference; the string values are ignored.
                            Map<Long, String> recipes = ServiceManagerRegistry
                                    .getService(ProductReportServiceManager.class)
                                            .getSubRecipes(p.getProduct(), new TimestampWrapper(validity))
                                            .getMap();
                            for (Long key : recipes.keySet()) {
                                rec.add(new RecipeReference(key));
                            }
                        } catch (Exception e) {
                            errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                    Words.Product + " " + p.getProduct().getNumber()));
                        }
                    }
                }
                // A single failed product aborts the whole print before any report is requested.
                if (!errors.isEmpty()) {
                    throw new ClientExceptionCollection("Unable to print all Recipecards",
                            errors);
                }
                ensureAnimation(Words.Print);
                if (printRecipesOny.getElement().isChecked()) {
                    // print only the recipe cards
                    Set<RecipeReference> allRecipes = new HashSet<RecipeReference>();
                    for (Map.Entry<ProductReference,
                            ListWrapper<RecipeReference>> pc : toPrint.entrySet()) {
                        allRecipes.addAll(pc.getValue().getList());
                    }
                    List<RecipeReference> recipes = new ArrayList<RecipeReference>();
                    recipes.addAll(allRecipes);
                    PegasusFileComplete t = ServiceManagerRegistry
                            .getService(RecipeReportServiceManager.class)
                                    .getRecipeCards(new ListWrapper<RecipeReference>(recipes),
                                            new TimestampWrapper(validity))
                                    .getValue();
                    processFile(t);
                    // A Node holding true is returned as the job result after the file was
                    // handled.
                    Node<Boolean> b = new Node<Boolean>();
                    b.setValue(true, 0);
                    return b;
                }
                // Three-way flag: true sorts by name, false by product number, null, when sequence
                // is checked, leaves the server's default order.
                Boolean sortedBy = null;
                if (byName.getElement().isChecked()) {
                    // sort by name
                    sortedBy = true;
                } else if (byNumber.getElement().isChecked()) {
                    // sort by productnumber
                    sortedBy = false;
                }
                // The product report receives the full product-to-recipes map, so products with an
                // empty recipe list are still sent.
                PegasusFileComplete t = (PegasusFileComplete) (ServiceManagerRegistry
                        .getService(ProductReportServiceManager.class))
                                .getProductRecipeCards(new MapWrapper(toPrint),
                                        new TimestampWrapper(validity),
                                        sortedBy)
                                .getValue();
                processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintProductCatalogRecipeCardsComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup uses the same fixed id 0.
                return 0;
            }
        };
    }

    @Override
    public Node<ProductCatalogLight> getCurrentNode() {
        return this.currentProductCatalog;
    }

    @Override
    public BatchJob<ProductCatalogLight> createBatchJob(Node<ProductCatalogLight> value,
            ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // Printing is stopped before the dialog is shown and the popup hidden, and the base
        // handler runs last.
        stopPrinting();
        InnerPopupFactory.showErrorDialog(exception, this);
        this.popup.hidePopUp();
        super.errorOccurred(exception);
    }

}
