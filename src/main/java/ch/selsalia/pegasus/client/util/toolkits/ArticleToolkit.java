/*
 * Static helpers that read article DTOs and turn them into either lookup results or small HTML
 * fragments for popups and tooltips. The lookup helpers cover several areas: chilled, frozen and
 * allergen flags; customs data inherited up the category chain; supplier conditions filtered by
 * tax zone and validity date; step-price resolution; and cheapest-supplier selection.
 * getArticleInfoPopupString builds a popup from sections chosen by whether magicNr is divisible by
 * the prime constants below. getArticlePrice relies on getSupplierCondition when no condition is
 * passed in. Many helpers sort lists obtained from the passed DTOs in place, so they change the
 * order the caller later sees.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.ArticleCategoryConverter;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter0Decimals;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter1Decimals;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.FormulaConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.QuantityConverter0Decimal;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.StepPriceComparator;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.log.FieldMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderMoveComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalCertificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReturnsRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ArticleToolkit {

    /**
     * The section constants are distinct primes, and getArticleInfoPopupString shows a section
     * when magicNr is divisible by that section's constant. Callers combine sections by
     * multiplying constants: 3 * 7 = 21 shows the supplier and price sections. Because every
     * constant is prime, a product of some of them is divisible by exactly those constants and no
     * others from the set.
     */
    public static final int SUPPLIER_CONDITIONS = 3;//Magic Numbers ;)
    public static final int STORE_CONDITIONS = 5;//Magic Numbers ;)
    public static final int PRICE = 7;//Magic Numbers ;)
    public static final int PACKAGING_TABLE = 11;
    public static final int CATEGORY = 13;
    public static final int ORDER_INTERVAL = 17;
    public static final int DELIVERY_TIME = 19;
    public static final int ARTICLE_YIELD = 23;
    public static final int USAGE_COMMENT = 29;
    public static final int CHARGES = 31;

    /**
     * Gives the same result as isArticleAllergenRelevant, so it inherits that method's walk up the
     * category chain.
     */
    public static boolean isHAACPRelevant(BasicArticleLight article) {
        return ArticleToolkit.isArticleAllergenRelevant(article);
    }

    /**
     * Boolean.TRUE.equals treats a null chilled flag as false, and a null article also yields
     * false.
     */
    public static boolean isChilledArticle(BasicArticleLight article) {
        if (article == null) {
            return false;
        }
        return Boolean.TRUE.equals(article.getChilled());
    }

    public static boolean isFrozenArticle(BasicArticleLight article) {
        if (article == null) {
            return false;
        }
        return Boolean.TRUE.equals(article.getFrozen());
    }

    /**
     * True when the chilled or the frozen flag is TRUE. A null article yields false because both
     * helpers return false for it.
     */
    public static boolean isTemperatureCheck(BasicArticleLight article) {
        if (ArticleToolkit.isChilledArticle(article)) {
            return true;
        }
        if (ArticleToolkit.isFrozenArticle(article)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first certification, in list order, whose validity contains the given timestamp
     * converted to java.sql.Date. Returns null when none matches. The validity argument must be
     * non-null because getTime is called on it.
     */
    public static ArticleHalalCertificationComplete getHalalCertification(BasicArticleComplete article, Timestamp validity) {
        for (ArticleHalalCertificationComplete halalCertification : article.getHalalCertifications()) {
            if (halalCertification.getValidity().within(new Date(validity.getTime()))) {
                return halalCertification;
            }
        }
        return null;
    }

    /**
     * Forces the code to exactly 8 characters: null becomes "" and is padded to eight zeros; "123"
     * becomes "12300000" (zeros are added on the right); "1234567890" is cut to "12345678" one
     * character at a time from the end.
     */
    private static String ensureGMCValidity(String gmcCode) {
        String gmc = gmcCode;
        if (gmc == null) {
            gmc = "";
        }
        while (gmc.length() < 8) {
            gmc += "0";
        }
        while (gmc.length() > 8) {
            gmc = gmc.substring(0, gmc.length() - 1);
        }
        return gmc;
    }

    /**
     * Returns an HTML help fragment describing the not-approved text, including the {a}
     * placeholder that stands for listing all allergens.
     */
    public static String getAllergenNotApprovedTextDescription() {
        return "Text is shown on Allergen Info Sheet if Article/Group/Product is not approved." +
            "<br/>" +
            "<ul>" +
            "<li>" +
            "any Text" +
            "</li>" +
            "<li>" +
            "{a} = show all Allergens" +
            "</li>" +
            "</ul>";
    }

    /**
     * Walks from the article's category up through each parent and stops at the first category
     * flagged as allergen-sheet relevant. An article without a category yields false. The article
     * itself must be non-null.
     */
    public static boolean isArticleAllergenRelevant(BasicArticleLight article) {
        ArticleCategoryLight cat = article.getCategory();
        while (cat != null) {
            if (cat.getAllergenSheetRelevant()) {
                return true;
            }
            cat = cat.getParent();
        }
        return false;
    }

    /**
     * Only the first packaging variant child is read. Each packaging row whose unit node holds a
     * value is passed to UnitToolkit.generateUnitView, which adds to prodList. If the node holds
     * no article or has no variants, the method returns an empty list.
     */
    public static List<Node<UnitComplete>> getSelectableUnitsForArticle(Node<BasicArticleComplete> node) {
        List<Node<UnitComplete>> prodList = new ArrayList<Node<UnitComplete>>();
        Node<BasicArticleComplete> article = node;
        if (article.getValue(BasicArticleComplete.class) != null) {
            Node<List<PackagingQuantityBaseComplete>> variants = article.getChildNamed(BasicArticleComplete_.packingQuantitiesVariants);
            if (variants.getChildCount() > 0) {
                Node<List<PackagingQuantityComplete>> packaging = variants.getChildAt(0)
                    .getChildNamed(PackagingQuantityBaseComplete_.packingQuantities);
                for (int i = 0; i < packaging.getChildCount(); i++) {
                    Node<UnitComplete> unit = packaging.getChildAt(i).getChildNamed(PackagingQuantityComplete_.unit);
                    if (unit.getValue() != null) {
                        UnitToolkit.generateUnitView(unit, null, prodList, true);
                    }
                }
            }
        }
        return prodList;
    }

    /**
     * The article's own customs data wins when its useCustomsData flag is TRUE. Otherwise the walk
     * starts at the category passed in (not the article's own) and returns the first ancestor with
     * the flag set. Example: article false, category false, parent true returns the parent's
     * tariff. Null means no level opted in.
     */
    public static String getCustomsTariff(BasicArticleComplete article, ArticleCategoryLight category) {
        if (Boolean.TRUE.equals(article.getUseCustomsData())) {
            return article.getCustomsTariff();
        }
        //get from category
        while (category != null) {
            if (Boolean.TRUE.equals(category.getUseCustomsData())) {
                return category.getCustomsTariff();
            }
            category = category.getParent();
        }
        return null;
    }

    /**
     * Uses the same resolution order as getCustomsTariff: the article's own data if flagged, else
     * the first flagged category going up, else null.
     */
    public static String getCustomsNumber(BasicArticleComplete article, ArticleCategoryLight category) {
        if (Boolean.TRUE.equals(article.getUseCustomsData())) {
            return article.getCustomsNumber();
        }
        //get from category
        while (category != null) {
            if (Boolean.TRUE.equals(category.getUseCustomsData())) {
                return category.getCustomsNumber();
            }
            category = category.getParent();
        }
        return null;
    }

    /**
     * Uses the same article-then-category-chain resolution as the other customs getters, here for
     * the additional entry text.
     */
    public static String getCustomsAdditionalEntry(BasicArticleComplete article, ArticleCategoryLight category) {
        if (Boolean.TRUE.equals(article.getUseCustomsData())) {
            return article.getCustomsAdditionalEntry();
        }
        //get from category
        while (category != null) {
            if (Boolean.TRUE.equals(category.getUseCustomsData())) {
                return category.getCustomsAdditionalEntry();
            }
            category = category.getParent();
        }
        return null;
    }

    /**
     * Looks for the supplier's packaging quantities among conditions that opt into packing
     * quantities, are valid at validityDate (inclusive on both ends) and match the tax zone. The
     * loops do not break, so the last matching condition wins. If none matches, packagingQuantity
     * stays null and the popup falls back to the article's own packaging variants valid at that
     * date.
     */
    public static String createPackingString(BasicArticleComplete article, SupplierLight s, Boolean useTaxZone, TaxZoneComplete taxZone,
        Timestamp validityDate) {
        List<PackagingQuantityComplete> packagingQuantity = null;
        if (article.getSuppliers() != null && article.getSupplier(s) != null) {
            List<SupplierConditionCategoryComplete> scccList = article.getSupplier(s).getSupplierConditionCategory();
            for (SupplierConditionCategoryComplete sccc : scccList) {
                for (SupplierConditionComplete c : sccc.getConditions()) {
                    if (Boolean.TRUE.equals(c.getUsePackingQuantity()) && c.getValidity().getStartDate().getTime() <= validityDate.getTime()
                        && c.getValidity().getEndDate().getTime() >= validityDate.getTime()
                        && isTaxZone(c.getCategoryTaxZone(), useTaxZone, taxZone)) {
                        packagingQuantity = c.getPackingQuantities();
                    }
                }
            }
        }
        return ArticleToolkit.getArticleInfoPopupString(article, validityDate, ArticleToolkit.PACKAGING_TABLE, true, null, packagingQuantity);
    }

    /**
     * When useTaxZone is not TRUE, the requested zone is treated as null. In that case only
     * conditions without a category tax zone match. Example: useTaxZone false with a condition
     * zone Z gives false, and both zones null gives true. With useTaxZone TRUE, the condition zone
     * must equal tz.
     */
    private static boolean isTaxZone(TaxZoneComplete categoryTaxZone, Boolean useTaxZone, TaxZoneComplete tz) {
        TaxZoneComplete taxZone = null;
        if (useTaxZone != null && useTaxZone) {
            taxZone = tz;
        }
        if ((categoryTaxZone == null && taxZone == null) || (categoryTaxZone != null && categoryTaxZone.equals(taxZone))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks every supplier category that passes the tax-zone filter, and every condition valid at
     * validityDate. The first valid condition becomes the candidate: it is priced with its
     * category's tax zone and converted into the system currency by multiplying by the exchange
     * rate. If that conversion throws, the price becomes 0. Later conditions are priced with the
     * taxZone argument and replace the candidate according to the rules at the comparison below.
     * Returns null when ac is null, and null immediately when unit or amount is null once any
     * valid condition is reached.
     */
    public static SupplierConditionComplete getCheapestSupplier(BasicArticleComplete ac, Node<UnitComplete> unit, Node<Object> amount,
        Boolean useTaxZoneMatch, TaxZoneComplete taxZone, SystemSettingsComplete settings, Component invoker, CurrencyVariantAccessor accessor,
        Timestamp validityDate) {
        SupplierConditionComplete cscc = null;
        PriceComplete cp = null;
        if (ac != null) {
            for (SupplierConditionBaseComplete base : ac.getSuppliers()) {
                for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                    // With matching on, a category passes only when its tax zone equals the
                    // requested zone, or when both are null. With matching off, every category
                    // passes.
                    boolean taxZoneOk = false;
                    if (Boolean.TRUE.equals(useTaxZoneMatch)) {
                        if (taxZone != null && taxZone.equals(category.getTaxZone())) {
                            taxZoneOk = true;
                        }
                        if (taxZone == null && category.getTaxZone() == null) {
                            taxZoneOk = true;
                        }
                    } else {
                        taxZoneOk = true;
                    }
                    if (taxZoneOk) {
                        for (SupplierConditionComplete c : category.getConditions()) {
                            if (c.getValidity().getStartDate().getTime() <= validityDate.getTime()
                                && c.getValidity().getEndDate().getTime() >= validityDate.getTime()) {
                                if (unit != null && amount != null && c != null) {
                                    if (cscc == null) {
                                        cscc = c;
                                        // The exchange rate comes from accessor.loadData for the
                                        // price's currency at validityDate. The converted price
                                        // then replaces the value in the returned PriceComplete.
                                        cp = ArticleToolkit.getArticlePrice(ac, unit, amount, c.getSupplier(), useTaxZoneMatch,
                                            category.getTaxZone(), settings, validityDate);
                                        if (cp != null) {
                                            if (cp.getCurrency() != null) {
                                                try {
                                                    CurrencyVariantComplete cv = accessor.loadData(cp.getCurrency(), validityDate);
                                                    cp.setPrice(cp.getPrice() * cv.getExchangeRate());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    cp.setPrice(0d);
                                                }
                                            }
                                            // This runs whenever a price was found. It relabels
                                            // the price with the system currency, including when
                                            // the price had no currency and its value was left
                                            // unconverted.
                                            cp.setCurrency(settings.getCurrency());
                                        } else {
                                            // Shows an error dialog on the invoker and leaves cp
                                            // null. The condition stays the candidate, so any
                                            // later condition with a nonzero converted price
                                            // replaces it.
                                            InnerPopupFactory.showErrorDialog(
                                                "Supplier Price for Article " + ac.getNumber() + " - " + ac.getName() + " not found", invoker);
                                        }
                                    } else if (c == null) {
                                        continue;
                                    } else if (cscc != null) {
                                        PriceComplete pp = ArticleToolkit.getArticlePrice(ac, unit, amount, c.getSupplier(), useTaxZoneMatch,
                                            taxZone, settings, validityDate);
                                        // d stays 0 when the price, its value or its currency is
                                        // missing, or when loading the exchange rate throws. A
                                        // zero d never replaces the current candidate.
                                        double d = 0;
                                        if (pp != null && pp.getPrice() != null && pp.getCurrency() != null) {
                                            try {
                                                CurrencyVariantComplete cv = accessor.loadData(pp.getCurrency(), validityDate);
                                                d = pp.getPrice() * cv.getExchangeRate();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Replacement rule: if the current price is 0 or missing,
                                        // any nonzero d wins; otherwise d must be nonzero and
                                        // lower. Example: the first candidate converts to 0, the
                                        // second gives 12.5 (second wins), and a third gives 10
                                        // (third wins). A later 0 never wins.
                                        double od = (cp != null) ? cp.getPrice() : 0;
                                        if (od == 0) {
                                            if (d != 0) {
                                                cscc = c;
                                                cp = pp;
                                                cp.setPrice(d);
                                                cp.setCurrency(settings.getCurrency());
                                            }
                                        } else if (d != 0 && d < od) {
                                            cscc = c;
                                            cp = pp;
                                            cp.setPrice(d);
                                            cp.setCurrency(settings.getCurrency());
                                        }
                                    }
                                } else {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return null;
        }
        return cscc;
    }

    /**
     * Passes a null validityDate and withTitle false. Use it only with sections that do not read
     * the date, such as CHARGES, whose batches list it supplies.
     */
    public static String getArticleInfoPopupString(BasicArticleComplete article, List<ArticleChargeBatchComplete> batches, int magicNr) {
        return getArticleInfoPopupString(article, null, magicNr, true, (SupplierReference) null, false, null, batches);
    }

    /**
     * Delegates with showArticleNo true. A non-null packagingQuantity makes the packaging section
     * render that list instead of the article's variants.
     */
    public static String getArticleInfoPopupString(BasicArticleComplete article, Timestamp validityDate, int magicNr,
        List<PackagingQuantityComplete> packagingQuantity) {
        return getArticleInfoPopupString(article, validityDate, magicNr, true, packagingQuantity);
    }

    public static String getArticleInfoPopupString(BasicArticleComplete article, Timestamp validityDate, int magicNr) {
        return getArticleInfoPopupString(article, validityDate, magicNr, null);
    }

    /**
     * Delegates with no supplier filter, no title and no batches.
     */
    public static String getArticleInfoPopupString(BasicArticleComplete article, Timestamp validityDate, int magicNr, boolean showArticleNo,
        List<PackagingQuantityComplete> packagingQuantity) {
        return getArticleInfoPopupString(article, validityDate, magicNr, showArticleNo, (SupplierReference) null, packagingQuantity);
    }

    public static String getArticleInfoPopupString(BasicArticleComplete article, Timestamp validityDate, int magicNr, boolean showArticleNo) {
        return getArticleInfoPopupString(article, validityDate, magicNr, showArticleNo, (List<PackagingQuantityComplete>) null);
    }

    /**
     * The main overload receives withTitle false and batches null here, so the CHARGES section
     * cannot be selected through this path.
     */
    public static String getArticleInfoPopupString(BasicArticleComplete article, Timestamp validityDate, int magicNr, boolean showArticleNo,
        SupplierReference supplier, List<PackagingQuantityComplete> packagingQuantity) {
        return getArticleInfoPopupString(article, validityDate, magicNr, showArticleNo, supplier, false, packagingQuantity, null);
    }

    public static String getArticleInfoPopupString(BasicArticleComplete article, Timestamp validityDate, int magicNr, boolean showArticleNo,
        SupplierReference supplier) {
        return getArticleInfoPopupString(article, validityDate, magicNr, showArticleNo, supplier, (List<PackagingQuantityComplete>) null);
    }

    /**
     * The only convenience overload that can turn the title on; it leaves the packaging override
     * and batches null.
     */
    public static String getArticleInfoPopupString(BasicArticleComplete article, Timestamp validityDate, int magicNr, boolean showArticleNo,
        SupplierReference supplier, boolean withTitle) {
        return getArticleInfoPopupString(article, validityDate, magicNr, showArticleNo, supplier, withTitle, null, null);
    }

    /**
     * Builds the popup by appending HTML sections in a fixed order (suppliers, stores, packaging,
     * usage comment, yield, category, order interval, delivery time, price, charges), whatever
     * order the factors of magicNr are written in. A magicNr divisible by none of the constants
     * yields an empty string, or only the title. A null article yields a plain message.
     */
    public static String getArticleInfoPopupString(BasicArticleComplete article, Timestamp validityDate, int magicNr, boolean showArticleNo,
        SupplierReference supplier, boolean withTitle, List<PackagingQuantityComplete> packagingQuantity,
        List<ArticleChargeBatchComplete> batches) {
        String text = "";
        if (article == null) {
            return "Article not set";
        }
        if (withTitle) {
            // The title is the BasicArticleConverter text in bold, followed by a rule. It is
            // skipped when that text is null or empty.
            Converter conv = ConverterRegistry.getConverter(BasicArticleConverter.class);
            String tlop = (String) conv.convert(article, null);
            if (tlop != null && !tlop.isEmpty()) {
                text += "<b>" + tlop + "</b><br/><hr/><br/>";
            }
        }

        // When supplier is non-null, only the matching supplier base is listed. Each condition
        // valid at validityDate, inclusive on both ends, becomes one list item. This section needs
        // a non-null validityDate.
        if (magicNr % SUPPLIER_CONDITIONS == 0) {//All Primes Mult
            //Supplier
            text += "<b>" + Words.Supplier + "</b> ";
            text += "<ul>";
            String lastOne = null;
            for (SupplierConditionBaseComplete base : article.getSuppliers()) {
                if (supplier == null || supplier.equals(base.getSupplier())) {
                    for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                        // Sorts the article's own condition list in place, so the order the caller
                        // sees in the DTO changes.
                        Collections.sort(category.getConditions());
                        for (SupplierConditionComplete c : category.getConditions()) {
                            if (c.getValidity().getStartDate().getTime() <= validityDate.getTime()
                                && c.getValidity().getEndDate().getTime() >= validityDate.getTime()) {
                                text += "<li>";

                                String supplierText = (c.getArticleNumber() != null) ? c.getArticleNumber() : "";
                                // The boxed result of the null check is TRUE exactly when the
                                // condition has a category tax zone, so the zone code is appended
                                // only then.
                                supplierText += (Boolean.TRUE.equals(c.getCategoryTaxZone() != null))
                                    ? (", " + c.getCategoryTaxZone().getCode())
                                    : "";
                                supplierText += ((c.getCategoryComment() != null && !c.getCategoryComment().isEmpty())
                                    ? (", " + c.getCategoryComment())
                                    : "");
                                if (showArticleNo) {
                                    text += (c.getSupplier().getName() + " (" + supplierText + ")");
                                } else {
                                    text += (c.getSupplier().getName());
                                }

                                // Steps are sorted in place by sequence number and printed one per
                                // line as "to <upper limit> - <price>/<price unit>". The last step
                                // shows ∞ instead of its limit. Example: steps with limits 10 and
                                // 50 followed by a final step give "to 10 …", "to 50 …", "to ∞ …".
                                if (c.getStepPrice() != null) {
                                    text += "<br/>";
                                    Collections.sort(c.getStepPrice().getSteps(),
                                        (o1, o2) -> (o1.getSequenceNumber().compareTo(o2.getSequenceNumber())));
                                    Iterator<StepPriceFunctionComplete> it = c.getStepPrice().getSteps().iterator();
                                    boolean first = true;
                                    while (it.hasNext()) {
                                        StepPriceFunctionComplete s = it.next();
                                        PriceConverter1 cc = ConverterRegistry.getConverter(PriceConverter1.class);
                                        QuantityConverter0Decimal qcd = ConverterRegistry
                                            .getConverter(QuantityConverter0Decimal.class);
                                        String prefix = "to ";
                                        if (!first) {
                                            text += "<br>";
                                        } else {
                                            first = false;
                                        }
                                        String t = qcd.convert(s.getUpperLimit(), null);
                                        if (!it.hasNext()) {
                                            t = "∞ ";
                                        }
                                        text += prefix + t + " - " + cc.convert(s.getPrice(), null) + "/" + article.getPriceUnit().getShortName();
                                    }
                                    if (Boolean.TRUE.equals(article.getMarkedAsContracted())) {
                                        text += "<br/>!<i> Step Prices can differ from Contract Prices </i>!";
                                    }
                                } else {
                                    // Without a step price, the line shows a zero price in the
                                    // supplier's payment currency per the condition's order unit.
                                    PriceConverter1 cc = ConverterRegistry.getConverter(PriceConverter1.class);
                                    text += "<br>" + cc.convert(new PriceComplete(c.getSupplier().getPaymentCurrency(), 0d), null) + "/"
                                        + c.getOrderUnit().getShortName();
                                }
                                text += "</li>";
                            }
                        }
                    }
                }
            }
            text += "</ul>";
        }

        // Lists one store per condition that has a position. The linked store's name is preferred;
        // otherwise the store name held on the position is used.
        if (magicNr % STORE_CONDITIONS == 0) {//All Primes Mult
            //Warehouses
            text += "<b>" + Words.Stores + "</b> ";
            text += "<ul>";
            for (StoreConditionComplete c : article.getStoreConditions()) {
                if (c.getPosition() != null) {
                    if (c.getPosition().getStore() != null) {
                        text += "<li>" + c.getPosition().getStore().getName() + "</li>";
                    } else {
                        text += "<li>" + c.getPosition().getStoreName() + "</li>";
                    }
                }
            }
            text += "</ul>";
        }

        if (magicNr % PACKAGING_TABLE == 0) {//All Primes Mult
            // With no packaging override, the packaging rows of every variant valid at
            // validityDate are merged and sorted into one chain. Each row prints the running
            // product of the amounts so far. Example: amounts 1, 6, 4 with units A, B, C give "1 A
            // = 6 B = 24 C".
            if (packagingQuantity == null) {
                //Conversions
                List<PackagingQuantityBaseComplete> packingQuantitiesVariants = new ArrayList<>(article.getPackingQuantitiesVariants());
                Collections.sort(packingQuantitiesVariants);
                Converter conv0 = ConverterRegistry.getConverter(FormattedDoubleConverter0Decimals.class);
                Converter conv1 = ConverterRegistry.getConverter(FormattedDoubleConverter1Decimals.class);
                Converter conv2 = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
                List<PackagingQuantityComplete> selectedConversion = new ArrayList<>();
                for (PackagingQuantityBaseComplete conversion : packingQuantitiesVariants) {
                    if (conversion.getValidityPeriod().within(new Date(validityDate.getTime()))) {
                        selectedConversion.addAll(conversion.getPackingQuantities());
                    }
                }
                text += "<b>" + Words.Conversion + "</b>";
                text += "<ul><li>";

                Collections.sort(selectedConversion);
                String retString = "";
                double amount = 1;
                int currentNumber = -1;
                for (PackagingQuantityComplete conversion : selectedConversion) {
                    int dd = conversion.getAmount();
                    // The amount is an int, so its string form has no dot. getMaxNumbers therefore
                    // returns currentNumber unchanged (-1), and the zero-decimal converter is
                    // chosen for every row.
                    currentNumber = getMaxNumbers(dd + "", currentNumber);
                    Converter con = null;
                    if (currentNumber == -1 || currentNumber == 0) {
                        con = conv0;
                    } else if (currentNumber == 1) {
                        con = conv1;
                    } else if (currentNumber >= 2) {
                        con = conv2;
                    }
                    amount *= dd;
                    double d = (amount) % 1;
                    String fr = (String) con.convert(amount, null);
                    retString += fr + " " + conversion.getUnit().getShortName() + " = ";
                }
                if (!StringUtil.isBlank(retString)) {
                    // Removes the trailing " = " (three characters) left by the last row. The
                    // blank check avoids cutting an empty string when no variant is valid at the
                    // date.
                    retString = retString.substring(0, retString.length() - 3);
                }
                text += retString;
                text += "</li></ul>";
            } else {
                // Uses the packaging list the caller passed in, sorts it in place, and renders it
                // through FormulaConverter from a node tree built over that list. The converter
                // receives a null value and reads the node.
                List<PackagingQuantityComplete> synchronizedPackagingQuantities = packagingQuantity;
                Collections.sort(synchronizedPackagingQuantities);

                Converter<?, ?> formulaConverter = ConverterRegistry.getConverter(FormulaConverter.class);
                Collections.sort(synchronizedPackagingQuantities);
                Node packN = INodeCreator.getDefaultImpl().createNodes(synchronizedPackagingQuantities, false, false);
                text += "<b>" + Words.Conversion + "</b>";
                text += "<ul><li>";
                text += formulaConverter.convert(null, packN);
                text += "</li></ul>";
            }
        }

        // The usage comment is appended as it is, without escaping, and the section is left out
        // when the comment is null.
        if (magicNr % USAGE_COMMENT == 0) {
            if (article.getUsageComment() != null) {
                text += "<b>Usage Comment</b>";
                text += "<ul><li>";
                text += article.getUsageComment();
                text += "</li></ul>";
            }
        }

        // Adds two waste blocks, the tender one first and then the normal one. It then adds a
        // returns-rate block with one "code = rate%" entry per customer, but only when the
        // article's returns-rate flag is set. That flag is unboxed, so it must not be null.
        if (magicNr % ARTICLE_YIELD == 0) {//All Primes Mult
            Converter dc = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);

            text = insertWastePart(article, true, text, dc);
            text = insertWastePart(article, false, text, dc);

            // The returns rate is written as its own list.
            if (article.getUseArticleReturnsRate()) {
                text += "<b>Waste</b>";
                text += "<ul><li>";
                text += "Return Rate: ";
                text += dc.convert(article.getReturnsRate(), null) + "%";

                for (BasicArticleReturnsRateComplete crr : article.getCustomerReturnsRate()) {
                    text += ", " + crr.getCustomer().getCode() + " = " + dc.convert(crr.getReturnsRate(), null) + "%";
                }
                text += "</li>";
                text += "</ul>";
            }
        }

        // The category text comes from ArticleCategoryConverter, and the section is left out when
        // that text is null or empty.
        if (magicNr % CATEGORY == 0) {//All Primes Mult
            Converter category = ConverterRegistry.getConverter(ArticleCategoryConverter.class);
            String catText = (String) category.convert(article.getCategory(), null);
            if (catText != null && !catText.equals("")) {
                text += "<b>" + Words.Category + "</b>";
                text += "<ul><li>" + catText + "</li></ul>";
            }
        }

        // Validity here is the current time, not validityDate. The conditions are copied before
        // sorting, so unlike the supplier section this does not reorder the article's list. The
        // supplier name is printed only when no supplier filter is given, and the unit is the
        // minimum-order unit if set, otherwise the order unit.
        if (magicNr % ORDER_INTERVAL == 0) {
            Timestamp validity = new Timestamp(System.currentTimeMillis());
            Converter c = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
            String t = "<b>Min Order Intervals</b><ul>";
            for (SupplierConditionBaseComplete base : article.getSuppliers()) {
                if (supplier == null || base.getSupplier().equals(supplier)) {
                    for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                        List<SupplierConditionComplete> conditions = new ArrayList<>(category.getConditions());
                        Collections.sort(conditions);
                        for (SupplierConditionComplete conditionComplete : conditions) {
                            if (conditionComplete.getValidity().getStartDate().getTime() <= validity.getTime()
                                && conditionComplete.getValidity().getEndDate().getTime() >= validity.getTime()) {
                                String supplierText = (conditionComplete.getArticleNumber() != null)
                                    ? conditionComplete.getArticleNumber()
                                    : "";
                                supplierText += (Boolean.TRUE.equals(conditionComplete.getCategoryTaxZone() != null))
                                    ? (", " + conditionComplete.getCategoryTaxZone().getCode())
                                    : "";
                                supplierText += ((conditionComplete.getCategoryComment() != null && !conditionComplete.getCategoryComment().isEmpty())
                                    ? (", " + conditionComplete.getCategoryComment())
                                    : "");

                                if (supplier == null) {
                                    t += "<li>" + conditionComplete.getSupplier().getName() + " ";
                                } else {
                                    t += "<li>";
                                }
                                t += (String) c.convert(conditionComplete.getMinOrderAmount(), null);
                                UnitComplete unit = (conditionComplete.getMinOrderAmountUnit() != null) ? conditionComplete.getMinOrderAmountUnit()
                                    : conditionComplete.getOrderUnit();
                                t += " " + unit.getShortName();
                                t += " (" + supplierText + ")</li>";
                            }
                        }
                    }
                }
            }
            t += "</ul>";
            text += t;
        }

        // Also uses the current time and sorts each category's conditions in place. An exception
        // inside a category is caught and ignored, so that category keeps any lines already
        // appended before the failure. A null delivery time prints as 0 Days.
        if (magicNr % DELIVERY_TIME == 0) {
            Timestamp validity = new Timestamp(System.currentTimeMillis());
            ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
            String t = "<ul>";
            for (SupplierConditionBaseComplete base : article.getSuppliers()) {
                if (supplier == null || base.getSupplier().equals(supplier)) {
                    for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                        try {
                            Collections.sort(category.getConditions());
                            for (SupplierConditionComplete condition : category.getConditions()) {
                                if (condition.getValidity().getStartDate().getTime() <= validity.getTime()
                                    && condition.getValidity().getEndDate().getTime() >= validity.getTime()) {
                                    String supplierText = (condition.getArticleNumber() != null) ? condition.getArticleNumber() : "";
                                    supplierText += (Boolean.TRUE.equals(condition.getCategoryTaxZone() != null))
                                        ? (", " + condition.getCategoryTaxZone().getCode())
                                        : "";
                                    supplierText += ((condition.getCategoryComment() != null && !condition.getCategoryComment().isEmpty())
                                        ? (", " + condition.getCategoryComment())
                                        : "");

                                    if (supplier == null) {
                                        t += "<li>" + condition.getSupplier().getName() + ": ";
                                    } else {
                                        t += "<li>";
                                    }
                                    if (condition.getDeliveryTime() == null) {
                                        t += " 0 Days";

                                    } else {
                                        t += condition.getDeliveryTime().toString() + " Days";
                                    }
                                    t += " (" + supplierText + ")</li>";
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            t += "</ul>";
            text += "<b>Delivery Time</b>" + t;
        }

        // The standard price is the gross price from ArticlePriceCalculationToolkit at the current
        // time, shown per the article's price unit. Customer-owned articles get an extra line
        // saying their price is always 0.
        if (magicNr % PRICE == 0) {//All Primes Mult
            Converter priceConverter = ConverterRegistry.getConverter(PriceConverter1.class);
            PriceComplete p2 = ArticlePriceCalculationToolkit.getBruttoPrice(article, new Timestamp(System.currentTimeMillis()), null, false);
            UnitConverter uc = ConverterRegistry.getConverter(UnitConverter.class);
            text += "<b>" + Words.StandardPrice + " (productive)</b>";
            text += "<ul><li>" + priceConverter.convert(p2, null) + " / " + uc.convert(article.getPriceUnit(), null)
                + "</li>";
            if (Boolean.TRUE.equals(article.getCustomerIsOwner())) {
                text += "<li>Customer owned Articles always has a 0 price</li></ul>";
            } else {
                text += "</ul>";
            }
        }

        // Needs a non-null batches list. Each batch's packaging rows are rendered through
        // FormulaConverter. The LinkedHashSet drops identical conversion strings and keeps
        // first-seen order, so three batches with two identical packings produce two entries. The
        // heading is written even when there are no batches.
        if (magicNr % CHARGES == 0) {//All Primes Mult
            batches.iterator();
            Set<String> batchesConversions = new LinkedHashSet<>();
            for (ArticleChargeBatchComplete batch : batches) {
                List<PackagingQuantityComplete> packingQuantities = batch.getCharge().getPackingQuantities();
                Converter<?, ?> formulaConverter = ConverterRegistry.getConverter(FormulaConverter.class);
                Node packN = INodeCreator.getDefaultImpl().createNodes(packingQuantities, false, false);
                String conversion = formulaConverter.convert(null, packN).toString();
                batchesConversions.add(conversion);
            }
            Iterator<String> it = batchesConversions.iterator();
            text += "<b>" + Words.Conversion + "</b>";
            while (it.hasNext()) {
                String conversion = it.next();
                text += "<ul><li>";
                text += conversion;
                text += "</li></ul>";
            }
        }

        return text;
    }

    /**
     * Appends one Waste block and returns the extended text. The purchase line is labelled Article
     * when the article's own flag is set or the article is nominated, and Group otherwise. Its
     * value always comes from ArticlePriceCalculationToolkit.getArticlePurchaseWaste. The tender
     * flag chooses between the tender and normal variants of each flag and value.
     */
    public static String insertWastePart(BasicArticleComplete article, boolean tender, String text, Converter dc) {
        text += "<b>Waste" + ((tender) ? " (Tender)" : "") + "</b>";
        text += "<ul><li>";
        text += "Purchase ";
        if (tender) {
            // getUseTenderPurchaseWaste is unboxed, so it must not be null when tender is true;
            // the same holds for the non-tender flag below.
            if (article.getUseTenderPurchaseWaste() || Boolean.TRUE.equals(article.getIsNominated())) {
                text += "(Article): ";
            } else {
                text += "(Group): ";
            }
        } else {
            if (article.getUseArticlePurchaseWaste() || Boolean.TRUE.equals(article.getIsNominated())) {
                text += "(Article): ";
            } else {
                text += "(Group): ";
            }
        }

        text += dc.convert(Double.valueOf(ArticlePriceCalculationToolkit.getArticlePurchaseWaste(article, tender)), null) + "%";
        if (Boolean.TRUE.equals(article.getIsNominated())) {
            text += " (nominated)";
        }
        text += "</li>";

        text += "<li>";
        // Nominated articles always show 0% cooking waste, whatever the tender flag or the
        // category settings.
        if (Boolean.TRUE.equals(article.getIsNominated())) {
            text += "Cooking (Article): 0% (nominated)";
        } else if (tender) {
            if (article.getUseTenderCookingWaste()) {
                text += "Cooking (Article): ";
                text += dc.convert(article.getTenderCookingWaste(), null) + "%";
            } else {
                if (article.getCategory().getUseTenderWaste()) {
                    text += "Cooking (Group): ";
                    text += dc.convert(article.getCategory().getDefaultTenderCookingWaste(), null) + "%";
                } else {
                    if (article.getCategory().getParent() != null) {
                        if (article.getCategory().getParent().getUseTenderWaste()) {
                            text += "Cooking (Group): ";
                            text += dc.convert(article.getCategory().getParent().getDefaultTenderCookingWaste(), null) + "%";
                        } else {
                            if (article.getCategory().getParent().getParent() != null) {
                                if (article.getCategory().getParent().getParent().getUseTenderWaste()) {
                                    text += "Cooking (Group): ";
                                    text += dc.convert(article.getCategory().getParent().getParent().getDefaultTenderCookingWaste(),
                                        null) + "%";
                                } else {
                                    if (article.getCategory().getParent().getParent().getParent() != null) {
                                        if (article.getCategory().getParent().getParent().getParent().getUseTenderWaste()) {
                                            text += "Cooking (Group): ";
                                            text += dc.convert(
                                                article.getCategory().getParent().getParent().getParent().getDefaultTenderCookingWaste(),
                                                null) + "%";
                                        } else {
                                            if (article.getCategory().getParent().getParent().getParent().getParent() != null) {
                                                if (article.getCategory().getParent().getParent().getParent().getParent().getUseTenderWaste()) {
                                                    text += "Cooking (Group): ";
                                                    text += dc.convert(
                                                        article.getCategory().getParent().getParent().getParent().getParent()
                                                            .getDefaultTenderCookingWaste(),
                                                        null) + "%";
                                                } else {
                                                    text += "Cooking: 0%";
                                                }
                                            } else {
                                                text += "Cooking: 0%";
                                            }
                                        }
                                    } else {
                                        text += "Cooking: 0%";
                                    }
                                }
                            } else {
                                text += "Cooking: 0%";
                            }
                        }
                    } else {
                        text += "Cooking: 0%";
                    }
                }
            }
        } else {
            // Uses the same five-level fallback as the tender branch, but reads the normal
            // useWaste flags and the default cooking waste values.
            if (article.getUseArticleCookingWaste()) {
                text += "Cooking (Article): ";
                text += dc.convert(article.getCookingWaste(), null) + "%";
            } else {
                if (article.getCategory().getUseWaste()) {
                    text += "Cooking (Group): ";
                    text += dc.convert(article.getCategory().getDefaultCookingWaste(), null) + "%";
                } else {
                    if (article.getCategory().getParent() != null) {
                        if (article.getCategory().getParent().getUseWaste()) {
                            text += "Cooking (Group): ";
                            text += dc.convert(article.getCategory().getParent().getDefaultCookingWaste(), null) + "%";
                        } else {
                            if (article.getCategory().getParent().getParent() != null) {
                                if (article.getCategory().getParent().getParent().getUseWaste()) {
                                    text += "Cooking (Group): ";
                                    text += dc.convert(article.getCategory().getParent().getParent().getDefaultCookingWaste(), null)
                                        + "%";
                                } else {
                                    if (article.getCategory().getParent().getParent().getParent() != null) {
                                        if (article.getCategory().getParent().getParent().getParent().getUseWaste()) {
                                            text += "Cooking (Group): ";
                                            text += dc.convert(
                                                article.getCategory().getParent().getParent().getParent().getDefaultCookingWaste(), null)
                                                + "%";
                                        } else {
                                            if (article.getCategory().getParent().getParent().getParent().getParent() != null) {
                                                if (article.getCategory().getParent().getParent().getParent().getParent().getUseWaste()) {
                                                    text += "Cooking (Group): ";
                                                    text += dc.convert(
                                                        article.getCategory().getParent().getParent().getParent().getParent()
                                                            .getDefaultCookingWaste(),
                                                        null) + "%";
                                                } else {
                                                    text += "Cooking: 0%";
                                                }
                                            } else {
                                                text += "Cooking: 0%";
                                            }
                                        }
                                    } else {
                                        text += "Cooking: 0%";
                                    }
                                }
                            } else {
                                text += "Cooking: 0%";
                            }
                        }
                    } else {
                        text += "Cooking: 0%";
                    }
                }
            }
        }
        text += "</li>";

        text += "</ul>";
        return text;
    }

    /**
     * Considers only the first category that passes the tax-zone check. Within it, the method
     * returns the first condition valid at the date. If none is valid, it sorts that category's
     * conditions in place and returns the last one in their natural order, or null if the list is
     * empty. Later categories are never examined once a matching category has been found.
     */
    public static SupplierConditionComplete getSupplierConditionForContract(BasicArticleComplete art, SupplierReference supplier,
        Boolean useTaxZoneMatch, TaxZoneComplete taxZone, Timestamp validity) {
        SupplierConditionBaseComplete base = art.getSupplier(supplier);
        if (base != null) {
            for (SupplierConditionCategoryComplete cate : base.getSupplierConditionCategory()) {
                boolean taxMatch = false;
                if (Boolean.TRUE.equals(useTaxZoneMatch)) {
                    // With matching on, a category with a zone must equal taxZone, and a category
                    // without a zone matches only when taxZone is also null. With matching off,
                    // every category matches.
                    if (cate.getTaxZone() != null) {
                        if (cate.getTaxZone().equals(taxZone)) {
                            taxMatch = true;
                        }
                    } else if (taxZone == null) {
                        taxMatch = true;
                    }
                } else {
                    taxMatch = true;
                }
                if (taxMatch) {
                    for (SupplierConditionComplete supplierCondition : cate.getConditions()) {
                        if (supplierCondition.getValidity().getStartDate().getTime() <= validity.getTime()
                            && supplierCondition.getValidity().getEndDate().getTime() >= validity.getTime()) {
                            return supplierCondition;
                        }
                    }
                    Collections.sort(cate.getConditions());
                    if (cate.getConditions().isEmpty()) {
                        return null;
                    }
                    return cate.getConditions().get(cate.getConditions().size() - 1);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first condition, in category and list order, that passes the tax-zone rule and
     * whose validity includes the timestamp on both ends. Returns null if the supplier is not
     * linked to the article or no condition qualifies. Unlike getSupplierConditionForContract it
     * has no fallback.
     */
    public static SupplierConditionComplete getSupplierCondition(BasicArticleComplete art, SupplierReference supplier, Boolean useTaxZoneMatch,
        TaxZoneComplete taxZone, Timestamp validity) {
        SupplierConditionBaseComplete base = art.getSupplier(supplier);
        if (base != null) {
            for (SupplierConditionCategoryComplete cate : base.getSupplierConditionCategory()) {
                boolean taxMatch = false;
                if (Boolean.TRUE.equals(useTaxZoneMatch)) {
                    if (cate.getTaxZone() != null) {
                        if (cate.getTaxZone().equals(taxZone)) {
                            taxMatch = true;
                        }
                    } else if (taxZone == null) {
                        taxMatch = true;
                    }
                } else {
                    taxMatch = true;
                }
                if (taxMatch) {
                    for (SupplierConditionComplete supplierCondition : cate.getConditions()) {
                        if (supplierCondition.getValidity().getStartDate().getTime() <= validity.getTime()
                            && supplierCondition.getValidity().getEndDate().getTime() >= validity.getTime()) {
                            return supplierCondition;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Counts the digits after the first dot and returns the larger of that count and
     * currentNumber. A fraction that parses to zero counts as 0 digits. Examples: "2.50" with -1
     * gives 2; "3.00" gives 0; "5" has no dot and returns currentNumber. A fraction too large for
     * int is caught and keeps its full length.
     */
    private static int getMaxNumbers(String value, int currentNumber) {
        int i = value.indexOf(".");
        if (i != -1) {
            int ci = value.length() - i - 1;
            String t = value.substring(i + 1, value.length());
            try {
                int a = Integer.valueOf(t).intValue();
                if (a == 0) {
                    ci -= t.length();
                }
            } catch (NumberFormatException e) {
                //dont be here
            }
            if (currentNumber < ci) {
                return ci;
            }
        }
        return currentNumber;
    }

    /**
     * Delegates with no preset condition, so the condition is looked up through
     * getSupplierCondition.
     */
    public static PriceComplete getArticlePrice(BasicArticleComplete artC, Node un, Node an, SupplierReference injectedSupplier,
        Boolean useTaxZoneMatch, TaxZoneComplete taxZone, SystemSettingsComplete settings, Timestamp validity) {
        return getArticlePrice(artC, un, an, injectedSupplier, useTaxZoneMatch, taxZone, null, settings, validity);
    }

    /**
     * Builds the requested quantity from the unit node and the amount node. Integer and Long
     * amounts are widened, and any other value is cast to Double. The condition passed in is used
     * if present; otherwise it is looked up. A missing condition gives a zero price in the system
     * currency and a message on stderr, and a condition without step prices gives a zero price in
     * the supplier's payment currency.
     */
    public static PriceComplete getArticlePrice(BasicArticleComplete artC, Node un, Node an, SupplierReference injectedSupplier,
        Boolean useTaxZoneMatch, TaxZoneComplete taxZone, SupplierConditionComplete condition, SystemSettingsComplete settings,
        Timestamp validity) {
        QuantityComplete q = new QuantityComplete();
        q.setUnit((UnitComplete) un.getValue());
        if (an.getValue() instanceof Integer) {
            q.setQuantity(((Integer) an.getValue()).doubleValue());
        } else if (an.getValue() instanceof Long) {
            q.setQuantity(((Long) an.getValue()).doubleValue());
        } else {
            q.setQuantity((Double) an.getValue());
        }

        SupplierConditionComplete scc = condition;
        if (scc == null) {
            scc = getSupplierCondition(artC, injectedSupplier, useTaxZoneMatch, taxZone, validity);
        }
        if (scc == null) {
            if (artC != null) {
                System.err.println("Supplier Condition for given Order Position (Article = " + artC.getNumber() + " - " + artC.getName()
                    + " and Supplier " + injectedSupplier.getId() + ") not found");
            }
            return new PriceComplete(settings.getCurrency(), Double.valueOf(0d));
        }
        if (scc.getStepPrice() == null) {
            return new PriceComplete(scc.getSupplier().getPaymentCurrency(), 0d);
        }
        // Sorts the condition's steps in place by sequence number, because the selection below
        // depends on step order.
        Collections.sort(scc.getStepPrice().getSteps(), (o1, o2) -> (o1.getSequenceNumber().compareTo(o2.getSequenceNumber())));
        StepPriceCalculationComplete s = scc.getStepPrice();
        StepPriceFunctionComplete lastStep = null;
        // Starts at the first step. For each later step, the previous step's upper limit is
        // converted into the requested unit, and the later step is chosen when the quantity
        // exceeds that limit or the converted limit is 0. Example: limits 10 kg and 50 kg and an
        // unbounded step; 20 kg passes 10 (second step) but not 50, so the second step's price
        // applies. The loop never breaks.
        for (StepPriceFunctionComplete step : s.getSteps()) {
            if (lastStep == null) {
                lastStep = step;
            } else {
                step.getUpperLimit();
                double d2 = UnitConversionToolkit.convertUnit(lastStep.getUpperLimit().getUnit(), q.getUnit(),
                    lastStep.getUpperLimit().getQuantity(), artC, validity);
                if (q.getQuantity() > d2 || d2 == 0) {
                    lastStep = step;
                }
            }
        }
        if (lastStep != null) {
            PriceComplete p = lastStep.getPrice();
            return new PriceComplete(p);
        }
        // Reached only when the condition has an empty step list. In that case the method returns
        // null.
        System.err.println("No price for given Article (" + artC.getNumber() + " - " + artC.getName() + ") and Supplier (" + injectedSupplier.getId()
            + ") found");
        return null;

    }

    /**
     * Renders the price scale as one line per step, "<from> - <to> = <price>". The first range
     * starts at "0 <unit>" and each later one at "> <previous limit>". Steps missing an upper
     * limit, a unit or an amount are skipped. A zero limit or the last step shows "∞ <unit>".
     * Without a condition or supplier, a bold NoSupplierSelected message is returned.
     */
    public static String getScaleString(SupplierConditionComplete scc) {
        if (scc != null && scc.getSupplier() != null) {
            String t = "<b>" + scc.getSupplier().getName() + "<br/><hr/></b>";
            String lastOne = null;
            if (scc.getStepPrice() != null) {
                // Sorts the condition's step list in place with StepPriceComparator, so later
                // readers of the DTO see the new order.
                Collections.sort(scc.getStepPrice().getSteps(), new StepPriceComparator());
                Iterator<StepPriceFunctionComplete> it = scc.getStepPrice().getSteps().iterator();
                while (it.hasNext()) {
                    StepPriceFunctionComplete f = it.next();
                    if (f.getUpperLimit() != null && f.getUpperLimit().getUnit() != null && f.getUpperLimit().getAmount() != null) {
                        if (lastOne == null) {
                            t += "0 " + f.getUpperLimit().getUnit().getShortName();
                        } else {
                            t += "> " + lastOne;
                        }
                        t += " - ";
                        if (f.getUpperLimit().getQuantity() != 0 && it.hasNext()) {
                            Converter cc = ConverterRegistry.getConverter(QuantityConverter0Decimal.class);
                            lastOne = (String) cc.convert(f.getUpperLimit(), null);
                        } else {
                            lastOne = "∞ " + f.getUpperLimit().getUnit().getShortName();
                        }
                        t += lastOne;
                        Converter ccc = ConverterRegistry.getConverter(PriceConverter1.class);
                        t += " = " + ccc.convert(f.getPrice(), null);
                        t += "<br/>";
                    }
                }
            }
            return t;
        }
        return "<b>" + Words.NoSupplierSelected + "</b>";
    }

    /**
     * Matches by truncating both the contract entry's max scale and each step's upper-limit
     * quantity to int, so 10.7 and 10.2 both match 10. Returns the first match or null. The
     * condition must have a step price.
     */
    public static StepPriceFunctionComplete getScalePrice(SupplierConditionComplete scc, ArticlePriceContractEntryComplete value) {
        for (StepPriceFunctionComplete spfc : scc.getStepPrice().getSteps()) {
            if (value.getMaxScale().intValue() == spfc.getUpperLimit().getQuantity().intValue()) {
                return spfc;
            }
        }
        return null;
    }

    /**
     * Prefers the first condition with preference 0. If there is none, it returns the first
     * condition in list order, or null when the article has no store conditions. Every preference
     * must be non-null because it is unboxed.
     */
    public static StoreConditionComplete getFirstStoreCondition(BasicArticleComplete value) {
        for (StoreConditionComplete scc : value.getStoreConditions()) {
            if (scc.getPreference().intValue() == 0) {
                return scc;
            }
        }
        if (value.getStoreConditions().isEmpty()) {
            return null;
        }
        return value.getStoreConditions().get(0);
    }

    /**
     * Builds the code by recursion, putting each ancestor's code in front of the child's. Example:
     * root "A", child "01", leaf "5" gives "A015". The parent is read as the child node named
     * "parent", and the recursion stops when that node is missing or holds no value. The starting
     * node must hold a value.
     */
    private static String createArticleCode(Node<ArticleCategoryLight> category) {
        String t = "";

        t = category.getValue().getCode() + t;
        Node<ArticleCategoryLight> p = (Node<ArticleCategoryLight>) category.getChildNamed("parent");
        if (p != null && p.getValue() != null) {
            String tt = createArticleCode(p);
            t = tt + t;
        }
        return t;
    }

    /**
     * System settings come from the affix node in NodeToolkit. Every valid condition that passes
     * the tax-zone filter is priced at its own minimum order amount in its order unit, with the
     * condition passed directly to getArticlePrice. Prices are compared as returned, with no
     * exchange-rate conversion.
     */
    public static SupplierConditionComplete getCheapestSupplierConditionByMinAmount(BasicArticleComplete bac, Boolean useTaxZone,
        TaxZoneComplete taxZone, Timestamp validity) {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        PriceComplete bestPrice = null;
        SupplierConditionComplete cheapestSupplier = null;
        for (SupplierConditionBaseComplete base : bac.getSuppliers()) {
            for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                boolean taxGroupMatch = false;
                if (Boolean.TRUE.equals(useTaxZone)) {
                    if (taxZone != null) {
                        if (taxZone.equals(category.getTaxZone())) {
                            taxGroupMatch = true;
                        }
                    }
                    if (taxZone == null && category.getTaxZone() == null) {
                        taxGroupMatch = true;
                    }
                } else {
                    taxGroupMatch = true;
                }
                if (taxGroupMatch) {
                    for (SupplierConditionComplete condition : category.getConditions()) {
                        if (condition.getValidity().getStartDate().getTime() <= validity.getTime()
                            && condition.getValidity().getEndDate().getTime() >= validity.getTime()) {
                            SupplierConditionComplete sc = condition;
                            SupplierReference sr = new SupplierReference(sc.getSupplier().getId());
                            PriceComplete price = getArticlePrice(bac,
                                INodeCreator.getDefaultImpl().getNode4DTO(sc.getOrderUnit(), false, false),
                                INodeCreator.getDefaultImpl().getNode4DTO(sc.getMinOrderAmount(), false, false), sr, useTaxZone, taxZone, sc,
                                settings, validity);
                            // A condition replaces the current best when there is no best yet,
                            // when its price is null, or when its price is lower. A null price
                            // also resets bestPrice to null, so the next condition replaces it
                            // unconditionally. Example: prices 8, null, 12 leave the third
                            // condition selected.
                            if (bestPrice == null || price == null || (price.getPrice() < bestPrice.getPrice())) {
                                cheapestSupplier = sc;
                                bestPrice = price;
                            }
                        }
                    }
                }
            }
        }
        return cheapestSupplier;
    }

    public static String getArticleCode(Node<ArticleCategoryLight> category) {
        return createArticleCode(category);
    }

    public static int getAllArticleContractTypes() {
        return 3003;
    }

    public static Double getPurchaseWaste(BasicArticleComplete article, boolean tender) {
        return ArticlePriceCalculationToolkit.getArticlePurchaseWaste(article, tender);
    }

    public static Double getCookingWaste(BasicArticleComplete article, CustomerReference customer, boolean tender) {
        return ArticlePriceCalculationToolkit.getCookingWaste(article, customer, tender);
    }

    /**
     * Sorts the variants and each variant's packaging list in place, then takes the unit of the
     * last packaging row of the last variant. From there it follows subUnit links while the next
     * sub-unit has its display flag set. The result is null when the article has no packaging
     * rows.
     */
    public static UnitComplete getLowestArticleUnit(BasicArticleComplete article) {
        Collections.sort(article.getPackingQuantitiesVariants());
        UnitComplete unit = null;
        for (PackagingQuantityBaseComplete baseComplete : article.getPackingQuantitiesVariants()) {
            Collections.sort(baseComplete.getPackingQuantities());
            for (PackagingQuantityComplete pak : baseComplete.getPackingQuantities()) {
                unit = pak.getUnit();
            }
        }
        // walk down to the lowest displayed sub unit
        do {
            if (unit == null || unit.getSubUnit() == null || !unit.getSubUnit().getDisplay()) {
                break;
            }
            unit = unit.getSubUnit();
        } while (true);
        return unit;
    }

    /**
     * Each createInfoString overload produces a bold heading with a single ChargeNo item and needs
     * the DTO's charge to be non-null.
     */
    public static String createInfoString(RequisitionOrderMoveComplete acDTO) {
        String t = "<b>Movement</b><br/>";
        t += "<ul>";
        t += "<li>ChargeNo: " + acDTO.getCharge().getNumber() + "</li>";
        //TODO: finish..
        t += "</ul>";
        return t;
    }

    public static String createInfoString(RequisitionOrderPreparationComplete acDTO) {
        String t = "<b>Preparation</b><br/>";
        t += "<ul>";
        t += "<li>ChargeNo: " + acDTO.getCharge().getNumber() + "</li>";
        //TODO: finish
        t += "</ul>";
        return t;
    }

    public static String createInfoString(RequisitionOrderAcceptationComplete acDTO) {
        String t = "<b>Acceptation</b><br/>";
        t += "<ul>";
        t += "<li>ChargeNo: " + acDTO.getCharge().getNumber() + "</li>";
        t += "</ul>";
        return t;
    }

    public static String createInfoString(RequisitionOrderRejectionComplete acDTO) {
        String t = "<b>Rejection</b><br/>";
        t += "<ul>";
        t += "<li>ChargeNo: " + acDTO.getCharge().getNumber() + "</li>";
        t += "</ul>";
        return t;
    }

    /**
     * Sorts a copy, so the article's declaration list keeps its order. Codes are joined with ", ",
     * and a star marks traces. Example: two declarations, the second with traces, give "Allergen
     * Codes: X, Y*". The final two characters remove the trailing separator, and an empty list
     * gives "no allergens".
     */
    public static String createAllergenString(BasicArticleComplete article) {
        String t = "Allergen Codes: ";
        List<AllergenDeclarationComplete> declare = new ArrayList<>(article.getAllergenDeclarations());
        if (declare.isEmpty()) {
            t += "no allergens";
        } else {
            Collections.sort(declare);
            for (AllergenDeclarationComplete allergenDeclaration : declare) {
                t += allergenDeclaration.getCharacteristic().getCode();
                if (Boolean.TRUE.equals(allergenDeclaration.getContainsTraces())) {
                    t += "*";
                }
                t += ", ";
            }
            t = t.substring(0, t.length() - 2);
        }

        return t;
    }

    /**
     * Sorts the variants in place and returns the packaging list of the first variant whose period
     * includes orderDate, with both ends inclusive. If none matches, it returns the last variant's
     * list in sorted order. A new empty list is returned only when the article has no variants.
     */
    public static List<PackagingQuantityComplete> getPackagingTableFromArticle(BasicArticleLight article, Date orderDate) {
        Collections.sort(article.getPackingQuantitiesVariants());
        for (PackagingQuantityBaseComplete pack : article.getPackingQuantitiesVariants()) {
            if (orderDate.getTime() >= pack.getValidityPeriod().getStartDate().getTime()
                && orderDate.getTime() <= pack.getValidityPeriod().getEndDate().getTime()) {
                return pack.getPackingQuantities();
            }

        }
        if (article.getPackingQuantitiesVariants().isEmpty()) {
            return new ArrayList<>();
        } else {
            return article.getPackingQuantitiesVariants().get(article.getPackingQuantitiesVariants().size() - 1).getPackingQuantities();
        }
    }

    /**
     * Sorts the caller's list in place by mutation date. It writes one line per mutation in the
     * form "@ <dd.MM.yyyy HH:mm> changed from old to new". Entries are separated by newline
     * characters, while the heading uses an HTML break.
     */
    public static String createExpiryChangeLog(List<FieldMutationComplete> mutations) {
        Collections.sort(mutations, (o1, o2) -> (o1.getDate().compareTo(o2.getDate())));

        String info = "<b>Expiry Change Log</b><br/>";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        for (FieldMutationComplete mutation : mutations) {
            info += "@ " + simpleDateFormat.format(mutation.getDate());
            info += " changed from " + mutation.getOldValue() + " to " + mutation.getNewValue();
            info += "\n";
        }

        return info;
    }

    /**
     * Returns the first store condition whose type equals the requested type, or null when none
     * does. Each condition's type must be non-null because equals is called on it.
     */
    public static StoreConditionComplete getStoreCondition(BasicArticleComplete article, StoreConditionTypeE type) {
        for (StoreConditionComplete storeCondition : article.getStoreConditions()) {
            if (storeCondition.getType().equals(type)) {
                return storeCondition;
            }
        }
        return null;
    }
}
