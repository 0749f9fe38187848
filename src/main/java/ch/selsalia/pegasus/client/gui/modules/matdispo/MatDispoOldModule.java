/*
 * Drives a three-pane material disposition screen with flights on the left, products in the middle
 * and articles on the right, and moves computed data from pane to pane. Each calculation builds a
 * ThreadSafeExecutable: its loadData calls DispositionServiceManager, collects warnings and wraps
 * the result in a ViewNode, and its RemoteLoader hands that value to the next panel and stops the
 * busy animation on success or error. Before articles are loaded, the user answers a chain of
 * decision popups. The product-to-article step also fills the shared articleByProduct map, which
 * getArticleByProductRows later turns into Excel rows. The flight-to-article path skips the
 * product pane and asks the server for articles directly.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo;

import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.SubModuleProvider;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.matdispo.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispo.details.FlightDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispo.details.ProductDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispo.utils.MatDispoExportPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView3;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.utils.ExcelRow;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Split screen whose three panes are a FlightDetailsPanel, a ProductDetailsPanel and an
 * ArticleDetailsPanel; the process methods are the hooks the split screen base class calls to move
 * data between panes.
 */
public class MatDispoOldModule<T extends IDTO> extends SplitScreenView3<T> implements Module, SubModuleProvider {

    private static final long serialVersionUID = 1L;

    private List<String> warningsProducts = new ArrayList<String>();

    private List<String> warningsArticles = new ArrayList<String>();

    /**
     * Summed article quantities per product, always held in each article's base unit. It is
     * replaced with a new empty map at the start of each product-to-article calculation and filled
     * inside that calculation's loadData, so it holds only the latest run.
     */
    Map<ProductComplete, Map<BasicArticleComplete, QuantityComplete>> articleByProduct;

    /**
     * Installs the data handler, the three detail panels and their titles, and adds every
     * component with index -1 so each is appended after the ones already added.
     */
    public MatDispoOldModule() {

        this.dataHandler = new MatDispoOldModuleDataHandler();
        this.split1Title = new TextLabel("Flights");
        this.split2Title = new TextLabel("Products");
        this.split3Title = new TextLabel("Articles");
        // Starts unchecked; this same checkbox is later passed to every decision popup this class
        // opens.
        this.check1To3 = new CheckBox();
        this.check1To3.setChecked(false);
        this.description1To3 = new TextLabel("Stowed overview only (without products)");
        this.description2To3 = new TextLabel("(Stowed products and meals only)");
        this.split1 = new FlightDetailsPanel(this);
        this.split2 = new ProductDetailsPanel(this);
        this.split3 = new ArticleDetailsPanel(this);
        add(this.check1To3, -1);
        add(this.description1To3, -1);
        add(this.description2To3, -1);
        add(this.split1, -1);
        add(this.split2, -1);
        add(this.split3, -1);
        add(this.split1Title, -1);
        add(this.split2Title, -1);
        add(this.split3Title, -1);
    }

    @Override
    public String getSplitText1() {
        return "Calculate Products";
    }

    @Override
    public String getSplitText2() {
        return "Calculate Articles";
    }

    @Override
    public String getSplitText3() {
        return "Calculate Articles";
    }

    /**
     * Loads the products needed by the flights in the first pane. Flights and default load are
     * read before the executable is built, so loadData works on these captured values rather than
     * on the live panel.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void processSplit1ToSlip2() {
        this.showAnimation(true);
        final FlightDetailsPanel sp1 = (FlightDetailsPanel) this.split1;
        final List<FlightLight> flights = sp1.getFlightList();
        // Passed to the server together with the flight references as the default load for the
        // product calculation.
        final Double load = sp1.getDefaultLoad();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @SuppressWarnings("unused")
            @Override
            // Load Products per Flight
            public Node<?> loadData() throws Exception {
                // Only the flight ids are sent; each FlightLight is reduced to a FlightReference
                // carrying its id.
                List<FlightReference> flightrefs = new ArrayList<FlightReference>();
                for (FlightLight flightLight : flights) {
                    flightrefs.add(new FlightReference(flightLight.getId()));
                }

                // The tuple's first part maps each flight to its warning texts, and the second
                // maps each product variant to an integer amount.
                Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<ProductVariantComplete, Integer>> p = ServiceManagerRegistry
                        .getService(DispositionServiceManager.class).getProductsFromFlight(
                        new ListWrapper<FlightReference>(flightrefs), load);

                Map<FlightLight, ListWrapper<String>> warnings = p.getS().getMap();

                // Every warning from every flight becomes its own WARNING entry in a single
                // message dialog; an empty warning map opens no dialog.
                if (!warnings.isEmpty()) {
                    List<ScreenValidationObject> values = new ArrayList<ScreenValidationObject>();

                    for (Map.Entry<FlightLight, ListWrapper<String>> e : warnings.entrySet()) {
                        for (String t : e.getValue().getList()) {
                            values.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, t));
                        }
                    }

                    if (!values.isEmpty()) {
                        InnerPopupFactory.showMessageDialog(values, "Found invalid Products", MatDispoOldModule.this);
                    }
                }

                ProductDetailsPanel ps = (ProductDetailsPanel) split2;

                // Unwraps the ListWrapper values into plain lists keyed by flight, because the
                // product panel takes its warnings in that form.
                Map<FlightLight, List<String>> newWarnings = new HashMap<FlightLight, List<String>>();
                for (Map.Entry<FlightLight, ListWrapper<String>> entry : warnings.entrySet()) {
                    newWarnings.put(entry.getKey(), entry.getValue().getList());
                }

                ps.addWarnings(newWarnings);

                // The variant-to-amount map travels to remoteObjectLoaded as the node value; the
                // empty name and the 0 passed to setValue carry no meaning here.
                ViewNode n = new ViewNode("");
                n.setValue(p.getT().getMap(), 0l);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // Receives the map that loadData stored in the node and adds the products
                        // to the middle pane, then ends the animation started in
                        // processSplit1ToSlip2.
                        Map<ProductVariantLight, Integer> p = (Map<ProductVariantLight, Integer>) node.getValue();

                        ProductDetailsPanel ps = (ProductDetailsPanel) split2;
                        ps.addProducts(p);
                        showAnimation(false);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        // Errors go to the module's own handler, and the animation is stopped so
                        // the screen does not stay busy.
                        MatDispoOldModule.this.errorOccurred(exception);
                        showAnimation(false);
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
    public void processSplit2ToSplit3() {
        this.showAnimation(true);
        ArticleDetailsPanel ps = (ArticleDetailsPanel) split3;

        if (!ps.isTableEmpty()) {
            String t = "<b>The Article's List is not empty</b><br/>"
                    + "The overview list has already overview inserted. " + "Do you want to clear current list?";

            InnerPopupFactory.showDesicionPopup("Merge overview", t, this.check1To3, new InnerPopUpListener2() {

                @Override
                public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                    doCloseing2(xargs);
                }

            }, 220, 120);
        } else {
            // A call with no arguments passes an empty array, not null, so doCloseing2 sets merge
            // to false on this path.
            doCloseing2();
        }

    }

    /**
     * Turns the popup answer into the merge flag and then asks whether to group article quantities
     * by customer. The flag is copied into the final b so the second popup's listener can hand it
     * on to doClosing3.
     */
    private void doCloseing2(Object... xargs) {
        final boolean merge;
        // A null argument array sets merge to true. Any array, including an empty one, sets it to
        // false.
        if (xargs == null) {
            merge = true;
        } else {
            merge = false;
        }

        final boolean b = merge;

        String t = "<b>Group Articles by Customer?</b><br/>"
                + "Press Yes if you want to group Article Quantities by Customer.";

        // Only the answer to this second popup decides grouping; doClosing3 reads it from its own
        // xargs.
        InnerPopupFactory.showDesicionPopup("Merge overview", t, this.check1To3, new InnerPopUpListener2() {

            @Override
            public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                doClosing3(b, xargs);
            }

        }, 220, 120);

    }

    /**
     * Computes articles from the products in the middle pane, one server call per customer group.
     * It collects per-customer article maps for the right pane, gathers warnings per customer, and
     * accumulates articleByProduct across all calls.
     */
    private void doClosing3(final boolean mergeArticles, Object[] xargs) {
        final boolean groupByCustomer;
        // Grouping follows the same null test as the merge flag, but inverted: a null array means
        // no grouping, and any array means grouping by customer.
        if (xargs == null) {
            groupByCustomer = false;
        } else {
            groupByCustomer = true;
        }
        // Reset before the loader runs, so quantities from an earlier calculation never add into
        // this one.
        this.articleByProduct = new HashMap<ProductComplete, Map<BasicArticleComplete, QuantityComplete>>();
        final ProductDetailsPanel ps = (ProductDetailsPanel) this.split2;

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                Map<CustomerLight, List<String>> allWarnings = new HashMap<CustomerLight, List<String>>();

                // With grouping off, the panel decides how products are keyed; the loop below runs
                // once per key regardless.
                Map<CustomerLight, Map<ProductVariantReference, Integer>> m = ps.getProductMap(groupByCustomer);

                Map<CustomerLight, Map<BasicArticleComplete, ?>> returnMap = new HashMap<CustomerLight, Map<BasicArticleComplete, ?>>();
                // Each customer key gets its own getArticlesFromProduct call, using the due date
                // taken from the product panel as a Timestamp.
                for (Map.Entry<CustomerLight, Map<ProductVariantReference, Integer>> e : m.entrySet()) {
                    Triple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>, MapWrapper<ProductComplete, MapWrapper<BasicArticleComplete, QuantityComplete>>> a = ServiceManagerRegistry
                            .getService(DispositionServiceManager.class).getArticlesFromProduct(new MapWrapper<ProductVariantReference, Integer>(e.getValue()),
                            new TimestampWrapper(ps.getDueDate().getValue()));

                    // Stores the server's article map as-is under the customer key; these values
                    // are not unit-converted, unlike the ones added to articleByProduct.
                    returnMap.put(e.getKey(), a.getT().getMap());

                    // WARNINGS:
                    List<String> ws = allWarnings.get(e.getKey());
                    // Creates the warning list on first use, so every processed customer ends up
                    // with an entry, even an empty one.
                    if (ws == null) {
                        ws = new ArrayList<String>();
                        allWarnings.put(e.getKey(), ws);
                    }

                    // Warning texts from all flights are merged into the one list for this
                    // customer; the flight keys themselves are dropped.
                    for (Map.Entry<FlightLight, ListWrapper<String>> ex : a.getS().getMap().entrySet()) {
                        ws.addAll(ex.getValue().getList());
                    }

                    // The third part of the result maps each product to its article quantities.
                    // Entries from several customer calls are merged into articleByProduct, keyed
                    // by product.
                    for (Map.Entry<ProductComplete, MapWrapper<BasicArticleComplete, QuantityComplete>> et : a.getU().getMap().entrySet()) {
                        Map<BasicArticleComplete, QuantityComplete> byProduct = articleByProduct.get(et.getKey());

                        if (byProduct == null) {
                            byProduct = new HashMap<BasicArticleComplete, QuantityComplete>();
                            articleByProduct.put(et.getKey(), byProduct);

                        }

                        for (Map.Entry<BasicArticleComplete, QuantityComplete> arts : et.getValue().getMap().entrySet()) {
                            QuantityComplete oq = byProduct.get(arts.getKey());
                            // A missing entry starts at zero in the article's base unit, which
                            // fixes the unit that every later quantity for this product and
                            // article is converted into.
                            if (oq == null) {
                                oq = new QuantityComplete(Double.valueOf(0.0), arts.getKey().getBaseUnit());
                            }

                            // Converts the returned quantity from its own unit into the
                            // accumulator's unit, using the current time. For example, if the base
                            // unit is kg and the toolkit turns 500 g into 0.5, the running total
                            // grows by 0.5.
                            double ca = UnitConversionToolkit.convertUnit(arts.getValue().getUnit(), oq.getUnit(),
                                    arts.getValue().getQuantity().doubleValue(), (BasicArticleLight) arts.getKey(),
                                    new Timestamp(System.currentTimeMillis()));

                            // Summing is cumulative: if 0.5 kg comes from one customer call and
                            // 1.0 kg from another for the same product and article, the total
                            // becomes 1.5 kg. An existing quantity object is changed in place.
                            oq.setQuantity(oq.getQuantity() + ca);

                            byProduct.put(arts.getKey(), oq);
                        }
                    }
                }

                ArticleDetailsPanel as = (ArticleDetailsPanel) split3;

                as.addWarnings2(allWarnings);

                ViewNode n = new ViewNode("");
                n.setValue(returnMap, 0l);

                // The check is on map size, so customers whose warning lists are empty still pass
                // it. The dialog opens only if at least one warning text exists, and the
                // calculation result is returned either way.
                if (!allWarnings.isEmpty()) {
                    List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();

                    for (Map.Entry<CustomerLight, List<String>> e : allWarnings.entrySet()) {
                        for (String w : e.getValue()) {
                            // Each line is prefixed with the customer code. A null customer key
                            // gives an empty prefix, so the line starts with a space.
                            String ws = (e.getKey() != null ? e.getKey().getCode() : "") + " " + w;
                            o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, ws));
                        }
                    }

                    if (!o.isEmpty()) {
                        InnerPopupFactory.showErrorDialog(o, "Following Warnings occured. Calculation is done anyway.",
                                MatDispoOldModule.this);
                    }
                }

                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    @SuppressWarnings({ "unchecked" })
                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        Map<CustomerLight, Map<BasicArticleComplete, Object>> a = (Map<CustomerLight, Map<BasicArticleComplete, Object>>) node
                                .getValue();

                        // A null result adds nothing to the article panel and skips the rest of
                        // this callback.
                        if (a == null) {
                            return;
                        }

                        ArticleDetailsPanel as = (ArticleDetailsPanel) split3;
                        // The merge flag chosen in the first popup decides how the new articles
                        // join the existing rows of the right pane.
                        as.addArticlesNew(a, mergeArticles);

                        showAnimation(false);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        MatDispoOldModule.this.errorOccurred(exception);
                        showAnimation(false);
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
     * Flight-to-article path: builds the merge flag with the same null test as doCloseing2, then
     * loads article quantities straight from the flights, skipping the product pane.
     */
    private void doClosing(Object... xargs) {
        final boolean merge;
        if (xargs == null) {
            merge = true;
        } else {
            merge = false;
        }
        this.showAnimation(true);
        final FlightDetailsPanel sp1 = (FlightDetailsPanel) this.split1;
        final List<FlightLight> flights = sp1.getFlightList();
        final Double defaultLoad = sp1.getDefaultLoad();
        final boolean b = merge;

        ThreadSafeExecutable run = new FlightArticleLoadTask(this, this, flights, defaultLoad, b);
        ThreadSafeLoader.run(run);
    }

    /**
     * If the article table already has rows, asks whether to clear it before loading from flights.
     * Otherwise calls doClosing with a one-element array, which is not null, so merge is false.
     */
    @Override
    public void processSplit1ToSplit3() {
        final ArticleDetailsPanel ps = (ArticleDetailsPanel) split3;
        if (!ps.isTableEmpty()) {
            String t = "<b>The Article's List is not empty</b><br/>"
                    + "The overview list has already overview inserted. " + "Do you want to clear current list?";

            InnerPopupFactory.showDesicionPopup("Merge overview", t, this.check1To3, new InnerPopUpListener2() {

                @Override
                public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                    doClosing(xargs);
                }

            }, 220, 120);
        } else {
            doClosing(new Object[1]);
        }

    }

    /**
     * Opens the export popup at the given position and wires all three detail panels into it.
     */
    @Override
    public void exportData(int x, int y) {
        InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
        popUp.setAttributes(this.export, true, true, "Export Mat Dispo");

        // Builds the current user's access right for the material disposition module, read-only
        // wrapped by passing false.
        RDProvider p = new RDProvider(HUDToolkit.getCurrentAccessRight(MatDispoAccess.MODULE_MATERIAL_DISPOSITION,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()), false);

        // enable costs export based on right
        boolean showMaterialCosts = p.isWritable("printMaterialCosts");

        // The material-cost export is offered only when the right marks printMaterialCosts as
        // writable.
        popUp.setView(new MatDispoExportPopup(this, (ArticleDetailsPanel) this.split3, (ProductDetailsPanel) this.split2,
                (FlightDetailsPanel) this.split1, showMaterialCosts));

        popUp.showPopUp(x, y, -1, -1, null, this.export);
    }

    @Override
    public String getInvokingName() {
        return MatDispoAccess.MODULE_MATERIAL_DISPOSITION.getIdentifier();
    }

    @Override
    public List<ExcelRow> getRows() throws ClientRemoteException {

        return null;
    }

    @Override
    public String getOverriddenModuleRights() {

        return null;
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel model) {

        // Every smart screen is allowed for any row model.
        return true;
    }

    @Override
    public boolean isDeletable(RowModel model) {

        // Rows can never be deleted or restored from this module.
        return false;
    }

    @Override
    public boolean isRestorable(RowModel model) {

        return false;
    }

    /**
     * Returns the shared map itself, not a copy, and null until the first product-to-article
     * calculation runs.
     */
    public Map<ProductComplete, Map<BasicArticleComplete, QuantityComplete>> getArticleByProduct() {
        return this.articleByProduct;
    }

    public void setArticleByProduct(Map<ProductComplete, Map<BasicArticleComplete, QuantityComplete>> articleByProduct) {
        this.articleByProduct = articleByProduct;
    }

    /**
     * Produces one header row, then one row per product and article pair from articleByProduct.
     * Customer code, product number and variant name come from the product; the amount comes from
     * the product panel; number, name, unit short name and summed quantity come from the article
     * entry.
     */
    public List<ExcelRow> getArticleByProductRows() {
        List<ExcelRow> rows = new ArrayList<ExcelRow>();
        ExcelRow header = new ExcelRow();
        header.setHeader(true);

        header.addCell(Words.Customer, new String[0]);
        header.addCell(Words.ProductNo, new String[0]);
        header.addCell(Words.ProductName, new String[0]);
        header.addCell(Words.ProductQty, new String[0]);
        header.addCell(Words.ArticleNo, new String[0]);
        header.addCell(Words.ArtileName, new String[0]);
        header.addCell(Words.Uom, new String[0]);
        header.addCell(Words.Qty, new String[0]);
        rows.add(header);
        // With no calculation run yet, the result holds only the header row.
        if (this.articleByProduct != null) {
            for (Map.Entry<ProductComplete, Map<BasicArticleComplete, QuantityComplete>> prod : this.articleByProduct.entrySet()) {
                for (Map.Entry<BasicArticleComplete, QuantityComplete> art : prod.getValue().entrySet()) {
                    ExcelRow r = new ExcelRow();
                    r.addCell(prod.getKey().getCustomer().getCode(), new String[0]);
                    r.addCell(prod.getKey().getNumber(), new String[0]);
                    r.addCell(prod.getKey().getCurrentVariant().getName(), new String[0]);

                    // The product amount is looked up in the middle pane at export time, so it
                    // reflects the panel's current contents rather than the values present when
                    // articleByProduct was filled.
                    Integer amount = ((ProductDetailsPanel) this.split2).getProductAmount(prod.getKey());

                    r.addCell(amount, new String[0]);
                    r.addCell(art.getKey().getNumber(), new String[0]);
                    r.addCell(art.getKey().getName(), new String[0]);
                    r.addCell(art.getValue().getUnit().getShortName(), new String[0]);
                    // Quantity is in the unit shown in the previous cell, which is the article's
                    // base unit set during accumulation.
                    r.addCell(art.getValue().getQuantity(), new String[0]);
                    rows.add(r);
                }
            }
        }
        return rows;
    }

    @Override
    public String getScreenTitle() {
        return MatDispoAccess.MODULE_MATERIAL_DISPOSITION.getDisplayName();
    }
}
