/*
 * Builds the cost calculation part of an article's details. At the top is a weighted cheapest
 * purchase price. Below it are one or two tabbed price tables: standard prices, and tender prices
 * when the system setting allows them. Non-solar companies also get a material cost factor panel,
 * and the total cost sits at the bottom. setNode binds the tables to the article node and installs
 * two calculation runnables on the price views, which the shared GroupedLoader runs. Those
 * runnables commit the node, pick the price and factor variants valid now, and write results into
 * embedded price nodes. Price unit changes return through the NodeListener methods,
 * validateParagraph checks prices and variant date chains, and kill releases children and the
 * listener.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter3Decimals;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.MaterialCostPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.SupplierPriceConverter;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.TotalCostConverter;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.TotalCostSolarConverter;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.WeightedPriceConverter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.HorizontalTextureSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticlePriceTable;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticleTenderPriceTable;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ValueChangeListener;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CostCalculationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements ValueChangeListener, NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Read once in the constructor from the company settings. When true, no material cost title or
     * panel is created, so table and matCostFactorTitle stay null and each use of them is guarded
     * by this flag.
     */
    private final boolean isSolarCompany;

    /**
     * textlabel for title
     */
    private TextLabel priceTitle;

    /**
     * textlabel for title
     */
    private TextLabel matCostFactorTitle;

    /**
     * First separator
     */
    private HorizontalSeparator sep1;

    /**
     * Second separator
     */
    private HorizontalSeparator sep2;

    /**
     * table article price
     */
    private ArticlePriceTable articlePrice;

    /**
     * table article tender price
     */
    private ArticlePriceTable tenderArticlePrice;

    /**
     * Top view for the price weighted by the supplier quota; filled by the runnable from
     * setCheapestPriceCalc. kill sets it to null, which makes that runnable report itself dead.
     */
    private ReloadablePriceView cheapestPrice;

    /**
     * Tab container holding articlePrice and, when tender prices are used, tenderArticlePrice.
     */
    private TabbedItem<ArticlePriceTable> prices;

    /**
     * Bottom view for the total cost, standard price plus material cost factors, filled by the
     * runnable set in setCalc.
     */
    private ReloadablePriceView totalPrice;

    /**
     * Material cost factor panel; created only for non-solar companies.
     */
    private MaterialCostPanel table;

    /**
     * Fade skin drawn below the title and at the bottom in paint. The height of its image with
     * index 11 sets the height of both bands in the layout.
     */
    private HorizontalTextureSkin backFade;

    /**
     * Loader shared with the price views. It is given both views in the constructor and asked to
     * reload them through updateMe.
     */
    private GroupedLoader loader;

    /**
     * Set in setNode. Both runnables take the home base currency from it, so they depend on
     * setNode having run.
     */
    private SupplierPriceConverter converter;

    /**
     * When true, both calculation runnables return at once and leave the price views unchanged.
     */
    private boolean isTemplate;

    /**
     * Passed to the toolkit's cheapest purchase price lookup.
     */
    private CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();

    public CostCalculationDetailsPanel(RowEditor<BasicArticleLight> editor, RDProvider provider, GroupedLoader loader) {
        super(editor, provider);
        // Uses the inherited settings; the local variable of the same name declared further down
        // shadows it only from that point on.
        this.isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
        this.backFade = (HorizontalTextureSkin) SkinRegistry.getSkin(BackgroundFadeSkin.class);
        setTitleText(Words.CostCalculation);
        this.loader = loader;
        // Converter parameters shared by both price views, with the three-decimal formatting
        // converter class as the only entry.
        Object[] paras = new Object[1];
        paras[0] = FormattedDoubleConverter3Decimals.class;
        sep1 = new HorizontalSeparator();
        sep2 = new HorizontalSeparator();
        priceTitle = new TextLabel(Words.StandardPrice);
        if (!isSolarCompany) {
            matCostFactorTitle = new TextLabel(Words.MaterialCostFactors);
        }
        // The loader is handed this view below, so later updateMe calls can reload it.
        cheapestPrice = new ReloadablePriceView(loader, ConverterRegistry.getConverter(WeightedPriceConverter.class));
        cheapestPrice.setToolTipText(Words.PriceWeightedByTheSupplierQuota);
        cheapestPrice.setConverterParametes(paras);
        // Solar and non-solar companies compute the displayed total with different converters.
        if (isSolarCompany) {
            totalPrice = new ReloadablePriceView(loader, ConverterRegistry.getConverter(TotalCostSolarConverter.class));
        } else {
            totalPrice = new ReloadablePriceView(loader, ConverterRegistry.getConverter(TotalCostConverter.class));
        }
        totalPrice.setConverterParametes(paras);
        loader.setWeightedPrice(cheapestPrice);
        loader.setTotalView(totalPrice);
        // Anonymous subclass only to give updateFocusCycle an empty body.
        this.prices = new TabbedItem<ArticlePriceTable>() {

            @Override
            public void updateFocusCycle() {
            }
        };
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        // With tender prices enabled, two tabs are built, productive and tender, and the
        // productive one is selected. Otherwise a single productive tab is shown without tab
        // headers.
        boolean showTenderPrice = Boolean.TRUE.equals(settings.getUseArticlePriceTender());
        if (showTenderPrice) {
            articlePrice = new ArticlePriceTable(false, provider, loader, false, false, Words.Prices);
            // Tender rights are off for the productive table; the second argument tells it whether
            // the editor is adding a new row.
            articlePrice.setUseTenderRights(false, editor.getModel().isAddRow());
            // The tender table gets no loader and uses tender rights.
            tenderArticlePrice = new ArticleTenderPriceTable(false, provider, null, true, Words.TenderPrices);
            tenderArticlePrice.setUseTenderRights(true, false);
            this.prices.addView(articlePrice, new TabButton(Words.Productive), true);
            this.prices.addView(tenderArticlePrice, new TabButton(Words.Tender));
        } else {
            articlePrice = new ArticlePriceTable(false, provider, loader);
            articlePrice.setUseTenderRights(false, editor.getModel().isAddRow());
            this.prices.addView(articlePrice, new TabButton(Words.Productive), true);
            this.prices.removeHeaders();
        }
        if (!isSolarCompany) {
            table = new MaterialCostPanel(provider, this, editor);
        }
        setCustomLayouter(new CostCalculationDetailsPanel.Layout());
        // The total price font comes from the look and feel attributes and is then copied to the
        // weighted price view and the titles, so all of them match.
        totalPrice.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
        cheapestPrice.setFont(totalPrice.getFont());
        priceTitle.setFont(cheapestPrice.getFont());
        if (!isSolarCompany) {
            matCostFactorTitle.setFont(cheapestPrice.getFont());
        }
        if (!isSolarCompany) {
            addToView(table);
            addToView(matCostFactorTitle);
        }
        addToView(cheapestPrice);
        addToView(this.prices);
        addToView(totalPrice);
        addToView(sep1);
        addToView(sep2);
        addToView(priceTitle);
    }

    public boolean isTemplate() {
        return isTemplate;
    }

    public void setTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    /**
     * Binds the panel to an article node. The supplier price converter gets the price unit node as
     * its second node before convert(null, null) is called. The panel listens to that node, so
     * unit changes reach valueChanged(Node). The price children are sorted in place with
     * BasicArticlePriceComplete.compareTo before being handed to the table model, so the table
     * starts in that order. Both runnables are installed before the loader is asked to update the
     * two views. For non-solar companies the material cost panel gets the same node.
     */
    @Override
    public void setNode(Node<?> node) {
        SupplierPriceConverter c = ConverterRegistry.getConverter(SupplierPriceConverter.class);
        c.setSecondNode(node.getChildNamed(BasicArticleLight_.priceUnit));
        this.converter = c;
        this.converter.convert(null, null);
        node.getChildNamed(BasicArticleLight_.priceUnit).addNodeListener(this);
        articlePrice.setSecondUnitNode(node.getChildNamed(BasicArticleLight_.priceUnit));
        node.getChildNamed(BasicArticleComplete_.prices).sortChilds((o1, o2) -> {
            BasicArticlePriceComplete a1 = (BasicArticlePriceComplete) o1.getValue();
            BasicArticlePriceComplete a2 = (BasicArticlePriceComplete) o2.getValue();
            return a1.compareTo(a2);
        });
        articlePrice.getModel().setNode(node.getChildNamed(BasicArticleComplete_.prices));
        // Present only when tender prices are enabled; it shares the price unit node and shows the
        // tenderPrices children.
        if (tenderArticlePrice != null) {
            tenderArticlePrice.setSecondUnitNode(node.getChildNamed(BasicArticleLight_.priceUnit));
            tenderArticlePrice.getModel().setNode(node.getChildNamed(BasicArticleComplete_.tenderPrices));
        }
        setCheapestPriceCalc();
        setCalc();
        loader.updateMe(cheapestPrice);
        loader.updateMe(totalPrice);
        if (!isSolarCompany) {
            table.setNode(node);
        }
    }

    /**
     * Asks the loader to rerun the weighted price view; used when the price unit changes.
     */
    private void updateWeightedPrice() {
        loader.updateMe(cheapestPrice);
    }

    /**
     * Paints in order: optional rounded background, optional skin, optional clip, then a fade band
     * under the title with a dark line on its top edge. A second fade band follows, flush with the
     * bottom edge, and the children are painted last, on top. The bottom band's y comes from the
     * fade image height, the same value the layout reserves for totalPrice.
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (hasBackground) {
            g2.setColor(innerBackground);
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), arcW, arcH);
        }
        if (hasSkin) {
            skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }

        if (useCliping) {
            g2.clip(getClipingArea());
        }
        int backHeight = this.backFade.getImage(11).getHeight();
        this.backFade.paint(g2, 0, getTitleHeight(), getWidth(), 11);
        g2.setColor(new Color(25, 25, 25));
        g2.drawLine(
                0,
                getTitleHeight(),
                getWidth() - 1,
                getTitleHeight());
        this.backFade.paint(g2, 0, getHeight() - backHeight, getWidth(), 11);
        paintChildren(g2);
    }

    /**
     * Installs the runnable for the weighted price view. It commits the editor's node, reads it as
     * a BasicArticleComplete, and asks the toolkit for the cheapest purchase price at the current
     * time in the home base currency. The view's node is created as an embedded node on first use
     * and reused after that, so later runs only set a new value.
     */
    private void setCheapestPriceCalc() {
        CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {
                if (isTemplate) {
                    return;
                }
                editor.getModel().getNode().commit(BasicArticleComplete.class);
                BasicArticleComplete article = (BasicArticleComplete) editor.getModel().getNode()
                        .getValue(BasicArticleComplete.class);
                PriceComplete price = ArticlePriceCalculationToolkit.getCheapestPurchasePrice(article,
                        converter.getHomeBaseCurrency(), accessor, new Timestamp(System.currentTimeMillis()));
                // Nothing is written when no price is found or when kill has already released the
                // view.
                if (price != null && cheapestPrice != null) {
                    Node<PriceComplete> priceNode = cheapestPrice.getNode();
                    if (priceNode == null) {
                        priceNode = (Node<PriceComplete>) new EmbeddedDTONode();
                        if (cheapestPrice != null) {
                            cheapestPrice.setNode(priceNode);
                        }
                    }
                    priceNode.setValue(price, 0);
                }
            }

            @Override
            public boolean isAlive() {
                // The view counts as dead once it is killed or once kill has set the field to
                // null.
                return cheapestPrice != null && !cheapestPrice.isKilled();
            }

        };
        cheapestPrice.setRunnable(run);
    }

    /**
     * Returns the first variant, in child order, whose validity period contains validityDate, both
     * ends inclusive. Example: with a January variant and a February variant and a date in mid
     * February, the first does not match and the second is returned. Start and end dates are read
     * without a null check, so each variant is expected to carry both.
     */
    @SuppressWarnings("unchecked")
    private Node<MaterialCostFactorVariantComplete> getCurrentMaterialCostFactor(
            Node<List<MaterialCostFactorVariantComplete>> variants, Timestamp validityDate) {
        Iterator<Node<?>> it = variants.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<MaterialCostFactorVariantComplete> materialPriceFactorNode = (Node<MaterialCostFactorVariantComplete>) it.next();
            Date startDate = (java.sql.Date) materialPriceFactorNode
                    .getChildNamed(new DtoField[] { MaterialCostFactorVariantComplete_.validityPeriod,
                            PeriodComplete_.startDate }).getValue();
            Date endDate = (java.sql.Date) materialPriceFactorNode
                    .getChildNamed(new DtoField[] { MaterialCostFactorVariantComplete_.validityPeriod, PeriodComplete_.endDate })
                    .getValue();
            if (startDate.getTime() <= validityDate.getTime() && endDate.getTime() >= validityDate.getTime()) {
                return materialPriceFactorNode;
            }
        }
        // With no matching variant the last child is used as a fallback, whatever its period. With
        // no children at all, null is returned.
        if (variants.getChildCount() == 0) {
            return null;
        }
        return variants.getChildAt(variants.getChildCount() - 1);
    }

    /**
     * Installs the runnable for the total cost. It takes the standard price valid now and, for
     * each factor of the material cost variant valid now, adds price times factor divided by 100.
     * The sum is written in the home base currency into the total view's node, which is created on
     * first use. Example: price 200 with factors 10 and 5 adds 20 and 10, a total of 230. Null
     * factors add nothing; with no variant the total equals the price.
     */
    @SuppressWarnings("unchecked")
    private void setCalc() {
        CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {
                if (isTemplate) {
                    return;
                }
                editor.getModel().getNode().commit(BasicArticleComplete.class);
                double priceValue = getCurrentArticlePrice();
                double additional = 0.0;
                Node<MaterialCostFactorVariantComplete> mats = getCurrentMaterialCostFactor(
                        (Node<List<MaterialCostFactorVariantComplete>>) editor.getModel().getNode()
                                .getChildNamed(BasicArticleComplete_.materialCostFactorVariants),
                        new Timestamp(System.currentTimeMillis()));
                if (mats != null) {
                    Iterator<Node<?>> it = mats.getChildNamed(MaterialCostFactorVariantComplete_.materialCostFactors)
                            .getFailSafeChildIterator();
                    while (it.hasNext()) {
                        Node<MaterialCostFactorVariantComplete> factorNode = (Node<MaterialCostFactorVariantComplete>) it.next();
                        Double factor = factorNode.getChildNamed(MaterialCostFactorComplete_.value).getValue();
                        if (factor != null) {
                            additional += (priceValue * (factor / 100.0));
                        }
                    }
                }
                PriceComplete price = new PriceComplete(converter.getHomeBaseCurrency(), priceValue + additional);

                Node<PriceComplete> priceNode = CostCalculationDetailsPanel.this.totalPrice.getNode();
                if (priceNode == null) {
                    priceNode = (Node<PriceComplete>) new EmbeddedDTONode();
                    priceNode.setValue(price, 0);
                    CostCalculationDetailsPanel.this.totalPrice.setNode(priceNode);
                } else {
                    priceNode.setValue(price, 0);
                }
            }

            @Override
            public boolean isAlive() {
                // Unlike the weighted runnable this has no null check, since kill never sets
                // totalPrice to null.
                return !CostCalculationDetailsPanel.this.totalPrice.isKilled();
            }
        };
        totalPrice.setRunnable(run);
    }

    /**
     * Returns the amount of the first standard price whose validity contains the current time,
     * both ends inclusive. It returns 0 when none matches, including when there are no prices at
     * all. The clock is read anew for each comparison.
     */
    @SuppressWarnings("unchecked")
    private double getCurrentArticlePrice() {
        Iterator<Node> it = editor.getModel().getNode().getChildNamed(BasicArticleLight_.prices).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<BasicArticlePriceComplete> priceNode = it.next();
            Date startDate = (java.sql.Date) priceNode
                    .getChildNamed(new DtoField[] { BasicArticlePriceComplete_.validity, PeriodComplete_.startDate }).getValue();
            Date endDate = (java.sql.Date) priceNode
                    .getChildNamed(new DtoField[] { BasicArticlePriceComplete_.validity, PeriodComplete_.endDate }).getValue();
            if (startDate.getTime() <= System.currentTimeMillis() && endDate.getTime() >= System.currentTimeMillis()) {
                return (double) priceNode
                        .getChildNamed(new DtoField[] { BasicArticlePriceComplete_.price, PriceComplete_.price }).getValue();
            }
        }
        return 0;
    }

    /**
     * Any value change makes the panel redo its layout by invalidating and validating it.
     */
    @Override
    public void valueChanged(Object newValue) {
        invalidate();
        validate();
    }

    /**
     * Releases the panel once; a second call returns early through isKilled. Child views are
     * killed and most references cleared. totalPrice is killed but kept, because its runnable's
     * isAlive reads it without a null check.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (!isSolarCompany) {
            table.kill();
        }
        cheapestPrice.kill();
        totalPrice.kill();
        // The listener was added to the price unit node in setNode; it is removed only if the node
        // and that child are still reachable.
        if (editor.getModel().getNode() != null
                && editor.getModel().getNode().getChildNamed(BasicArticleLight_.priceUnit) != null) {
            editor.getModel().getNode().getChildNamed(BasicArticleLight_.priceUnit).removeNodeListener(this);
        }
        sep1.kill();
        sep2.kill();
        priceTitle.kill();
        if (!isSolarCompany) {
            matCostFactorTitle.kill();
        }
        sep1 = null;
        priceTitle = null;
        matCostFactorTitle = null;
        articlePrice.kill();
        articlePrice = null;
        if (tenderArticlePrice != null) {
            tenderArticlePrice.kill();
            tenderArticlePrice = null;
        }
        table = null;
        cheapestPrice = null;
        prices.kill();
        prices = null;
    }

    /**
     * Collects fatal messages for the whole section; an empty list means the section passed. With
     * the restrictive standard price setting on, any amount below 0 adds one message however many
     * prices are negative, and an amount of exactly 0 passes. The variant chain checks run after
     * the price checks.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        SystemSettingsComplete settings = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue();
        if (settings.getArticleStdPriceRestrictiv()) {
            Iterator<Node> it = editor.getModel().getNode().getChildNamed(BasicArticleComplete_.prices).getFailSafeChildIterator();
            boolean foundWrongPrice = false;
            while (it.hasNext()) {
                Node<BasicArticlePriceComplete> b = it.next();
                if (((Double) b.getChildNamed(new DtoField[] { BasicArticlePriceComplete_.price, PriceComplete_.price })
                        .getValue()) < 0.0) {
                    foundWrongPrice = true;
                }
            }
            if (foundWrongPrice) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStandardPriceIsGreaterThan0));
            }
        }

        // Counts the node's price children, whatever the restrictive setting says.
        if (editor.getModel().getNode().getChildNamed(BasicArticleComplete_.prices).getChildCount() == 0) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtleastOnePriceVariantExists));
        }
        validateStdPriceVariants(validationObjects);
        validatePriceFactorVariants(validationObjects);
        return validationObjects;
    }

    /**
     * Checks that the standard price table rows, after the table's updateOrder call, form one
     * unbroken chain: each start must be exactly one millisecond after the previous row's end.
     * Example: if a row ends at 1000 ms, the next must start at 1001 ms; a start at 1000 or at
     * 2000 sets the error. Any number of breaks adds one message.
     */
    @SuppressWarnings("unchecked")
    private void validateStdPriceVariants(List<ScreenValidationObject> validationObjects) {
        this.articlePrice.updateOrder();
        // -1 marks that no row has been seen yet, so the first row is never compared.
        long lastDate = -1;
        boolean errorFound = false;
        for (Table2RowPanel p : this.articlePrice.getRows()) {
            Date startDate = (java.sql.Date) p.getModel().getNode()
                    .getChildNamed(new DtoField[] { BasicArticlePriceComplete_.validity, PeriodComplete_.startDate }).getValue();
            Date endDate = (java.sql.Date) p.getModel().getNode()
                    .getChildNamed(new DtoField[] { BasicArticlePriceComplete_.validity, PeriodComplete_.endDate }).getValue();
            PeriodComplete pc = new PeriodComplete(startDate, endDate);
            if (lastDate != -1) {
                if ((lastDate + 1) != pc.getStartDate().getTime()) {
                    errorFound = true;
                }
            }
            lastDate = pc.getEndDate().getTime();
        }
        if (errorFound) {
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureTheGivenPriceVariantsArenTOverlappingAvoidGabs));
        }
        // Looks at the table rows, while validateParagraph looked at the node's price children.
        if (articlePrice.getRowCount() == 0) {
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtLeastOnePriceVariant));
        }
    }

    /**
     * Applies the same one-millisecond chain check to the productive material cost table, for
     * non-solar companies only.
     */
    @SuppressWarnings("unchecked")
    private void validatePriceFactorVariants(List<ScreenValidationObject> validationObjects) {
        if (!isSolarCompany) {
            this.table.getProductiveMaterialCostTable().updateOrder();
            long lastDate = -1;
            boolean errorFound = false;
            for (Table2RowPanel p : this.table.getProductiveMaterialCostTable().getRows()) {
                Date startDate = (java.sql.Date) p.getModel().getNode().getChildNamed(
                        new DtoField[] { MaterialCostFactorVariantComplete_.validityPeriod, PeriodComplete_.startDate })
                        .getValue();
                Date endDate = (java.sql.Date) p.getModel().getNode().getChildNamed(
                        new DtoField[] { MaterialCostFactorVariantComplete_.validityPeriod, PeriodComplete_.endDate })
                        .getValue();
                PeriodComplete pc = new PeriodComplete(startDate, endDate);
                if (lastDate != -1) {
                    if ((lastDate + 1) != pc.getStartDate().getTime()) {
                        errorFound = true;
                    }
                }
                lastDate = pc.getEndDate().getTime();
            }
            if (errorFound) {
                validationObjects
                        .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureTheGivenMaterialVariantsArenTOverlappingAvoidGabs));
            }
        }
        // This check looks at the material cost variants and fires only when there are none,
        // and never for solar companies.
        if (!isSolarCompany && editor.getModel().getNode()
                .getChildNamed(BasicArticleComplete_.materialCostFactorVariants).getChildCount() == 0) {
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtLeastOneMaterialVariant));
        }
    }

    /**
     * Passes the enabled state to each child view, skipping the material cost parts, which solar
     * companies do not have.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (!isSolarCompany) {
            table.setEnabled(isEnabled);
            matCostFactorTitle.setEnabled(isEnabled);
        }
        cheapestPrice.setEnabled(isEnabled);
        prices.setEnabled(isEnabled);
        totalPrice.setEnabled(isEnabled);
        sep1.setEnabled(isEnabled);
        sep2.setEnabled(isEnabled);
        priceTitle.setEnabled(isEnabled);
    }

    /**
     * Focus order is the price tabs, then the material cost panel; table is null for solar
     * companies.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusComponents = new ArrayList<>();
        CheckedListAdder.addToList(focusComponents, prices);
        CheckedListAdder.addToList(focusComponents, table);
        return focusComponents;
    }

    /**
     * Places children top to bottom. The weighted price is centred in a top band of fade image
     * height, followed by the first separator, the price title, a fixed 200 pixel tab area and the
     * second separator. Non-solar companies then get the material cost title and a panel filling
     * down to the bottom band, where totalPrice is centred.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int backHeight = backFade.getImage(11).getHeight();
            int shapeHeight = backHeight;
            // Centres the view in the top band. Example: band height 40 and preferred height 20
            // give y = 10.
            cheapestPrice.setLocation(horizontalBorder,
                    (int) ((backHeight - cheapestPrice.getPreferredSize().getHeight()) / 2.0));
            cheapestPrice.setSize(parent.getWidth() - (2 * horizontalBorder), (int) cheapestPrice.getPreferredSize().getHeight());
            sep1.setLocation(0, backHeight);
            sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
            priceTitle.setLocation(horizontalBorder, sep1.getY() + sep1.getHeight());
            priceTitle.setSize(parent.getWidth() - (2 * horizontalBorder), (int) priceTitle.getPreferredSize().getHeight());
            prices.setLocation(0, priceTitle.getY() + priceTitle.getHeight());
            prices.setSize(parent.getWidth(), 200);
            sep2.setLocation(0, prices.getY() + prices.getHeight());
            sep2.setSize(parent.getWidth(), (int) sep2.getPreferredSize().getHeight());
            if (!isSolarCompany) {
                matCostFactorTitle.setLocation(horizontalBorder, sep2.getY() + sep2.getHeight());
                matCostFactorTitle.setSize(parent.getWidth() - (2 * horizontalBorder),
                        (int) matCostFactorTitle.getPreferredSize().getHeight());
                table.setLocation(0, matCostFactorTitle.getY() + matCostFactorTitle.getHeight());
                // The panel stops shapeHeight above the bottom edge, leaving the bottom band free
                // for totalPrice.
                table.setSize(parent.getWidth(), parent.getHeight() - (table.getY() + shapeHeight));

            }
            // Example: parent height 600, band height 40 and preferred height 20 give y = 560 + 10
            // = 570.
            totalPrice.setLocation(horizontalBorder, (int) ((parent.getHeight() - backHeight)
                    + ((backHeight - totalPrice.getPreferredSize().getHeight()) / 2.0)));
            totalPrice.setSize(parent.getWidth() - horizontalBorder * 2, (int) totalPrice.getPreferredSize().getHeight());
        }

        /**
         * Gives only a height, with width 0: three band heights, plus 200 for the price tabs, plus
         * 300 for the material cost panel when present. Example: with a band of 40 this is 320 for
         * solar companies and 620 otherwise.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int backHeight = backFade.getImage(11).getHeight();
            int h = 0;
            h += 3 * backHeight;
            h += 200;
            if (!isSolarCompany) {
                h += 300;
            }
            return new Dimension(0, h);
        }
    }

    /**
     * Boxed standard price valid now; 0 when no price is valid.
     */
    public Double getUserPrice() {
        return getCurrentArticlePrice();
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    /**
     * Handles changes of nodes this panel listens to. A price unit change reloads the weighted
     * price and refreshes the total's text and both tables' additional values. Any other node
     * makes the loader reload the total.
     */
    @Override
    public void valueChanged(Node<?> node) {
        if (node.getName().equals(BasicArticleLight_.priceUnit.getFieldName())) {
            updateWeightedPrice();
            totalPrice.updateString();
            articlePrice.updateAdditional();
            if (tenderArticlePrice != null)
                tenderArticlePrice.updateAdditional();
        } else {
            loader.updateMe(totalPrice);
        }
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {

    }

    /**
     * Public hook for reloading the weighted price view through the loader.
     */
    public void updatePrice() {
        loader.updateMe(cheapestPrice);
    }

    @Override
    public void requestFocusInWindowNow() {

    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
    }

    public boolean isSwingOnly() {
        return true;
    }

    public ReloadablePriceView getTotalPrice() {
        return totalPrice;
    }

    public GroupedLoader getLoader() {
        return loader;
    }

    public SupplierPriceConverter getConverter() {
        return converter;
    }

}
