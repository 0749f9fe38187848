/*
 * Gathers static helpers for the product screens. They check whether the current user may export
 * cost data, and they write a header row and matching data rows for spreadsheet export. They also
 * build HTML info text for products, sales price factors, catering point costs and range inputs,
 * and they validate a product node tree. Each info-text section has a distinct prime constant, and
 * the section is shown when the caller's selector is divisible by that prime, so callers multiply
 * the constants they want. The header and data row methods must stay in step, because their cells
 * are matched only by position.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.ProductCategoryConverter;
import ch.selsalia.pegasus.client.converter.ProductTypeConverter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.ServiceTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterManMinutesPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.utils.ExcelRow;

import java.sql.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The Class ProductToolkit.
 * 
 */
public class ProductToolkit {

    /** The Constant VALIDITY. */
    public static final int VALIDITY = 3;

    /** The Constant SALES_PRICE. */
    public static final int SALES_PRICE = 5;

    /** The Constant CATEGORY. */
    public static final int CATEGORY = 7;

    /** The Constant TYPE. */
    public static final int TYPE = 11;

    /** The Constant SERVICE_TYPE. */
    public static final int SERVICE_TYPE = 13;

    /** The Constant CYCLE. */
    public static final int CYCLE = 17;

    /** The Constant STATE. */
    public static final int STATE = 19;

    /** The Constant HINT. */
    public static final int HINT = 23;

    /**
     * Can export flight product costs.
     * 
     * @return true, if successful
     */
    public static boolean canExportFlightProductCosts() {
        // Looks up the current user through the service registry, then fetches that user's access
        // right for the flight module. A null right means no access and leaves the result false.
        UserServiceManager service =
            ServiceManagerRegistry.getService(UserServiceManager.class);
        UserComplete user = service.getCurrentUser();
        ModuleAccessRightComplete r =
            HUDToolkit.getCurrentAccessRight(FlightAccess.MODULE_FLIGHT, user);
        boolean showProductionCosts = false;
        if (r != null) {
            for (DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
                // The result becomes true when any field access right is named
                // exportProductionCosts. The loop does not stop early, so duplicate entries make
                // no difference.
                if (a.getField().getName().equals("exportProductionCosts")) {
                    showProductionCosts = true;
                }
            }
        }
        return showProductionCosts;
    }

    /**
     * Can export product costs.
     * 
     * @return true, if successful
     */
    public static boolean canExportProductCosts(final boolean fromCatalog) {
        UserServiceManager service =
            ServiceManagerRegistry.getService(UserServiceManager.class);
        UserComplete user = service.getCurrentUser();
        // The flag chooses whose rights are read: the product catalog module when true, the
        // product module otherwise. The field check below is the same as in the other export
        // methods.
        ModuleAccessRightComplete r =
            HUDToolkit.getCurrentAccessRight(fromCatalog ? ProductCatalogAccess.MODULE_PRODUCT_CATALOG : ProductAccess.MODULE_PRODUCT, user);
        boolean showProductionCosts = false;
        if (r != null) {
            for (DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
                if (a.getField().getName().equals("exportProductionCosts")) {
                    showProductionCosts = true;
                }
            }
        }
        return showProductionCosts;
    }

    /**
     * Can export meal plan product costs.
     * 
     * @return true, if successful
     */
    public static boolean canExportMealPlanProductCosts() {
        UserServiceManager service =
            ServiceManagerRegistry.getService(UserServiceManager.class);
        UserComplete user = service.getCurrentUser();
        // Runs the same field check as the other export methods, against the meal plan module's
        // rights.
        ModuleAccessRightComplete r =
            HUDToolkit.getCurrentAccessRight(MealPlanAccess.MODULE_MEAL_PLAN, user);
        boolean showProductionCosts = false;
        if (r != null) {
            for (DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
                if (a.getField().getName().equals("exportProductionCosts")) {
                    showProductionCosts = true;
                }
            }
        }
        return showProductionCosts;
    }

    /**
     * Can export tender product costs.
     * 
     * @return true, if successful
     */
    public static boolean canExportTenderProductCosts() {
        UserServiceManager service =
            ServiceManagerRegistry.getService(UserServiceManager.class);
        UserComplete user = service.getCurrentUser();
        // Reads the flight module's rights, like canExportFlightProductCosts, but looks for the
        // exportTenderVariants field instead.
        ModuleAccessRightComplete r =
            HUDToolkit.getCurrentAccessRight(FlightAccess.MODULE_FLIGHT, user);
        boolean showProductionCosts = false;
        if (r != null) {
            for (DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
                if (a.getField().getName().equals("exportTenderVariants")) {
                    showProductionCosts = true;
                }
            }
        }
        return showProductionCosts;
    }

    /**
     * Fill default header.
     * 
     * @param r
     *            the r
     * @return the excel row
     */
    public static ExcelRow fillDefaultHeader(final ExcelRow r) {
        // Delegates with the plain column titles, such as No and Name, rather than the
        // Product-prefixed ones.
        return fillDefaultHeader(r, false);
    }

    /**
     * Fill default header.
     * 
     * @param r
     *            the r
     * @return the excel row
     */
    public static ExcelRow fillDefaultHeader(ExcelRow r, final boolean withProduct) {
        // A null row is replaced by a fresh ExcelRow created with true, and that new row is the
        // one returned, so callers must use the return value.
        if (r == null) {
            r = new ExcelRow(true);
        }
        // Adds fourteen titles in the exact order fillDefault writes its cells. Inserting or
        // moving a title here needs the same change there, or every later column shifts. The flag
        // only changes the wording of the untranslated titles.
        r.addCell(withProduct ? "Product No" : "No");
        r.addCell(Words.CIN);
        r.addCell(withProduct ? "Product Name" : "Name");
        r.addCell(Words.ProductAisName);
        r.addCell(withProduct ? "Product Category" : "Category");
        r.addCell(withProduct ? "Product Group" : "Group");
        r.addCell(Words.ValidityStart);
        r.addCell(Words.ValidityEnd);
        r.addCell(withProduct ? "Product Customer" : "Customer");
        r.addCell(Words.Recipe);
        r.addCell(Words.RC);
        r.addCell(Words.Sob2);
        r.addCell(withProduct ? "Product Bonded" : "Bonded");
        r.addCell(Words.Autocheckout);
        return r;
    }

    /**
     * Fill default.
     * 
     * @param r
     *            the r
     * @param variant
     *            the variant
     */
    public static void fillDefault(final ExcelRow r,
        final ProductVariantComplete variant) {
        // Writes one data row for the variant, matching the fillDefaultHeader columns one by one.
        // The variant, its product, customer, category and validity period are dereferenced
        // without null checks, so all of them must be set.
        r.addCell(variant.getProduct().getNumber());
        r.addCell(variant.getCustomerProductNumber());
        r.addCell(variant.getName());
        r.addCell(variant.getPaxName());
        // The category column takes the root of the category tree, while the group column takes
        // the variant's own category. For a category Drinks with child Juice, a Juice variant gets
        // Drinks, then Juice.
        r.addCell(getCategory(variant.getCategory()));
        r.addCell(getgroup(variant.getCategory()));
        r.addCell(variant.getValidityPeriod().getStartDate());
        r.addCell(variant.getValidityPeriod().getEndDate());
        r.addCell(variant.getProduct().getCustomer().getCode());
        // Only complex variants count as having a recipe; any other variant type writes the
        // lower-case no.
        if (variant instanceof ComplexProductVariantComplete) {
            r.addCell(WordsToolkit.toLowerCase(Words.Yes));
        } else {
            r.addCell(WordsToolkit.toLowerCase(Words.NoAnswer));
        }
        // A missing returns-count type is written as not counted, the same as NONE, so the column
        // still gets a cell.
        if (variant.getProduct().getReturnsCountType() != null) {
            switch (variant.getProduct().getReturnsCountType()) {
                case NONE:
                    r.addCell(Words.NotCounted);
                    break;
                case RETURN:
                    r.addCell(Words.Returnscount);
                    break;
                case UPLIFT:
                    r.addCell(Words.Upliftcount);
                    break;
                default:
                    break;
            }
        } else {
            r.addCell(Words.NotCounted);
        }
        // Boolean.TRUE.equals treats a null flag as no, so products whose flag was never set
        // export as no instead of failing.
        if (Boolean.TRUE.equals(variant.getProduct().getSalesOnBoard())) {
            r.addCell(WordsToolkit.toLowerCase(Words.Yes));
        } else {
            r.addCell(WordsToolkit.toLowerCase(Words.NoAnswer));
        }
        if (Boolean.TRUE.equals(variant.getProduct().getBonded())) {
            r.addCell(WordsToolkit.toLowerCase(Words.Yes));
        } else {
            r.addCell(WordsToolkit.toLowerCase(Words.NoAnswer));
        }
        if (Boolean.TRUE.equals(variant.getProduct().getAutoCheckout())) {
            r.addCell(WordsToolkit.toLowerCase(Words.Yes));
        } else {
            r.addCell(WordsToolkit.toLowerCase(Words.NoAnswer));
        }
    }

    /**
     * Gets the category.
     * 
     * @param cat
     *            the cat
     * @return the category
     */
    private static String getCategory(final ProductCategoryLight cat) {
        ProductCategoryLight c = cat;
        // Walks parent links up to the topmost category. The argument must not be null, and a
        // cycle in the parent links would never end.
        while (c.getParent() != null) {
            c = c.getParent();
        }
        return c.getName();
    }

    /**
     * Gets the group.
     * 
     * @param cat
     *            the cat
     * @return the group
     */
    private static String getgroup(final ProductCategoryLight cat) {
        return cat.getName();
    }

    /**
     * Creates the process cost info text.
     * 
     * @param value
     *            the value
     * @param node
     *            the node
     * @return the info text
     */
    public static String createProcessCostInfoButton(
        final CateringPointCostComplete value,
        final Node<CateringPointCostComplete> node) {
        // Builds an HTML snippet with two parts. The first is a bold title naming the cost center,
        // as rendered by the cost center converter. The second is the hourly cost valid today,
        // shown as a bullet.
        Converter<CostCenterComplete, String> cc =
            ConverterRegistry.getConverter(CostCenterConverter.class);
        String t = "<b>Catering Point Costs for "
            + cc.convert(value.getCostCenter(),
                node.getChildNamed("costCenter"))
            + "<br/><hr/></b><br/>";
        t = t + "<b>Cost per Man Hour</b>";
        Date today = new Date(System.currentTimeMillis());
        PriceComplete price = null;
        // Only internal cost centers carry hourly prices. For any other cost center type, or none,
        // the price stays null.
        if (node.getChildNamed("costCenter").getValue() instanceof InternalCostCenterComplete) {
            InternalCostCenterComplete costCenter = (InternalCostCenterComplete) node.getChildNamed("costCenter").getValue();
            // Every entry whose validity contains today overwrites price, so when periods overlap,
            // the last matching entry in the list wins.
            for (InternalCostCenterManMinutesPriceComplete pricePerHour : costCenter.getPricePerHour()) {
                if (pricePerHour.getValidity().within(today)) {
                    price = pricePerHour.getPricePerHour();
                }
            }
        }
        // An empty PriceComplete is used when nothing matched, so the converter always gets an
        // object. If the converter then yields null or blank text, the bullet reads no Price set.
        if (price == null) {
            price = new PriceComplete();
        }
        Converter<PriceComplete, String> c = ConverterRegistry.getConverter(PriceConverter2.class);
        String tt = c.convert(price, null);
        if (tt == null || tt.trim().isEmpty()) {
            tt = "no Price set";
        }
        tt = "<ul><li>" + tt + "</li></ul>";
        t = t + tt;
        return t;
    }

    /**
     * Gets the cycle description string.
     * 
     * @return the cycle description string
     */
    public static String getCycleDescriptionString() {
        // Returns fixed HTML help text for the cycle input field. It explains ranges, lists and
        // their combinations, and gives the meaning of cycle 0 and of an empty entry.
        String t = "<b>Cycle Descriptor<br/><hr/></b><ul>";
        t = t + "<li>to add a range of Cycles use 1-3</li>";
        t = t + "<li>to add single Cycle use 1,2,3</li>";
        t = t + "<li>use any combination like 1-3,8,10-12</li>";
        t = t + "<li>Cycle 0 means all Cycles with 0</li>";
        t = t + "<li>empty Cycle description selects all Cycles</li>";
        t = t + "</ul>";
        return t;
    }

    /**
     * Returns the same help text as the cycle description, minus the cycle-specific rules, for
     * general number-range inputs.
     */
    public static String getStringRangeDescription() {
        String t = "<b>Descriptor<br/><hr/></b><ul>";
        t = t + "<li>to add a range of Numbers use 1-3</li>";
        t = t + "<li>to add single Number use 1,2,3</li>";
        t = t + "<li>use any combination like 1-3,8,10-12</li>";
        t = t + "</ul>";
        return t;
    }

    /**
     * Gets the product info string.
     *
     * @param p            the p
     * @param magicNumber            the magic number
     * @return the product info string
     */
    public static String getProductInfoString(final ProductComplete p, final int magicNumber) {
        // Uses the product's current variant. When p is null, a null variant is passed and the
        // three-argument method returns Product not set before touching it.
        return getProductInfoString(p, p != null ? p.getCurrentVariant() : null, magicNumber);
    }

    /**
     * Builds HTML info text for a sales price factor, with its name as the title. It then shows
     * either a single note that variant prices from master data are used, or the default value as
     * a percentage followed by the code. A null useVariantsPricing counts as false.
     */
    public static String getAdditionalInfoString(final SalesPriceFactorComplete factor) {
        String t = "";
        t = t + "<b>" + factor.getName() + "</b><hr/><br/>";
        if (Boolean.TRUE.equals(factor.getUseVariantsPricing())) {
            t = t + "<b>Use Variant Price from Master Data</b><br/>";
        } else {
            t = t + "<b>Default Value</b><br/>";
            t = t + "<ul><li>" + factor.getDefaultValue() + " %</li></ul>";
            t = t + "<b>Code</b><br/>";
            t = t + "<ul><li>" + factor.getCode() + "</li></ul>";
        }
        return t;
    }

    /**
     * Gets the product info string.
     * 
     * @param p
     *            the p
     * @param variant
     *            the variant
     * @param magicNumber
     *            the magic number
     * @return the product info string
     */
    public static String getProductInfoString(final ProductComplete p, final ProductVariantLight variant, final int magicNumber) {
        // Returns Product not set for a null product. Otherwise variant must be non-null, since
        // its validity period is read unconditionally.
        String t = "";
        if (p == null) {
            return "Product not set";
        }
        Converter<ProductComplete, String> conv =
            ConverterRegistry.getConverter(ProductViewConverter.class);
        // The title line is added only when the product view converter gives non-empty text.
        String tlop = conv.convert(p, null);
        if (tlop != null && !tlop.isEmpty()) {
            t = t + "<b>" + tlop + "</b><br/><hr/><br/>";
        }
        Converter<Object, String> c =
            ConverterRegistry.getConverter(PeriodConverter.class);
        // Each section constant is a distinct prime, so divisibility tests whether it was
        // multiplied into magicNumber. For example, 3 * 7 = 21 shows product validity and
        // category, while 5 shows only the sales price. Zero is divisible by all of them and shows
        // every section. A number sharing none of the factors, such as 1, shows only the title and
        // the variant validity.
        if (magicNumber % ProductToolkit.VALIDITY == 0) {
            t = t + "<b>Product Validity</b><ul>";
            t = t + "<li>" + c.convert(p.getPeriod(), null);
            t = t + "</li></ul>";
        }
        // Variant validity has no selector and is always included, rendered by the period
        // converter still held in c.
        t = t + "<b>Current Variant validity</b><ul>";
        t = t + "<li>" + c.convert(variant.getValidityPeriod(), null);
        t = t + "</li></ul>";
        if (magicNumber % ProductToolkit.SALES_PRICE == 0) {
            Converter<PriceComplete, String> costConverter =
                ConverterRegistry.getConverter(PriceConverter1.class);
            t = t + "<b>Sales Price</b><ul>";
            t = t + "<li>" + costConverter.convert(variant.getSalesPrice(), null);
            t = t + "</li></ul>";
        }
        if (magicNumber % ProductToolkit.CATEGORY == 0) {
            Converter<ProductCategoryLight, String> catConverter =
                ConverterRegistry.getConverter(ProductCategoryConverter.class);
            t = t + "<b>Category</b><ul>";
            t = t + "<li>" + catConverter.convert(variant.getCategory(), null);
            t = t + "</li></ul>";
        }
        if (magicNumber % ProductToolkit.TYPE == 0) {
            Converter<ProductType, String> typeConverter =
                ConverterRegistry.getConverter(ProductTypeConverter.class);
            t = t + "<b>Production Type</b><ul>";
            t = t + "<li>" + typeConverter.convert(variant.getType(), null);
            t = t + "</li></ul>";
        }
        if (magicNumber % ProductToolkit.SERVICE_TYPE == 0) {
            Converter<CateringServiceTypeComplete, String> typeConverter =
                ConverterRegistry.getConverter(ServiceTypeConverter.class);
            t = t + "<b>Service Types</b><ul>";
            // Lists one bullet per service type. An empty list gives an empty bullet list under
            // the heading.
            for (CateringServiceTypeComplete type : variant.getServiceTypes()) {
                t = t + "<li>" + typeConverter.convert(type, null) + "</li>";
            }
            t = t + "</ul>";
        }
        if (magicNumber % ProductToolkit.CYCLE == 0) {
            t = t + "<b>Cycle</b><ul>";
            // The cycle value is concatenated directly, so a null cycle prints as the word null.
            t = t + "<li>" + variant.getProductCycle();
            t = t + "</li></ul>";
        }
        if (magicNumber % ProductToolkit.STATE == 0) {
            // c is reassigned to the state converter here. This is the last section that uses c,
            // so the period sections above must stay before this line.
            c = ConverterRegistry.getConverter(ModificationStateEConverter.class);
            t = t + "<b>State</b><ul>";
            t = t + "<li>" + c.convert(variant.getState(), null);
            t = t + "</li></ul>";
        }
        if (magicNumber % ProductToolkit.HINT == 0) {
            t = t + "<b>Hint</b><ul>";
            // A null comment and an empty comment both render as not set.
            if (variant.getAdditionalComment() != null) {
                if (!variant.getAdditionalComment().isEmpty()) {
                    t = t + "<li>" + variant.getAdditionalComment();
                } else {
                    t = t + "<li>not set";
                }
            } else {
                t = t + "<li>not set";
            }
            t = t + "</li></ul>";
        }
        return t;
    }

    /**
     * Returns the product of all eight section primes, 111546435, which fits in an int. Passing it
     * to getProductInfoString selects every section.
     */
    public static int getAllTypes() {
        return VALIDITY * SALES_PRICE * CATEGORY * TYPE * SERVICE_TYPE * CYCLE * STATE
            * HINT;
    }

    /**
     * Appends a FATAL validation message to o for each problem found. It neither clears o nor
     * stops at the first error. Checks guarded by provider.isWritable apply only to fields the
     * current user may edit.
     */
    public static void validateProduct(final Node<ProductComplete> node, final RDProvider provider, final List<ScreenValidationObject> o) {
        if (provider.isWritable("customer") && node.getChildNamed("customer").getValue() == null) {
            o.add(new ScreenValidationObject(ValidationStateE.FATAL, "Customer must be set"));
        }
        // Walks the variant child nodes. Only nodes whose value resolves to a
        // ProductVariantComplete are checked; other entries are passed over.
        Iterator<Node<?>> it = node.getChildNamed("variants").getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<ProductVariantReference> n = (Node<ProductVariantReference>) it.next();
            if (n.getValue(ProductVariantComplete.class) instanceof ProductVariantComplete) {
                String variantName = "";
                DateConverter cd = ConverterRegistry.getConverter(DateConverter.class);
                // Prefixes each message with the variant's validity dates, as in Variant (start -
                // end): State must be set, so the user can tell variants apart.
                variantName = "Variant (" + cd.convert(n.getChildNamed("validityPeriod-startDate").getValue(), null);
                variantName = variantName + " - " + cd.convert(n.getChildNamed("validityPeriod-endDate").getValue(), null);
                variantName = variantName + "): ";
                if (provider.isWritable("state") && n.getChildNamed("state").getValue() == null) {
                    o.add(new ScreenValidationObject(ValidationStateE.FATAL, variantName + "State must be set"));
                }
                // The name must be non-null and non-empty. The value is cast to String, so the
                // name node is expected to hold text.
                if (provider.isWritable("name") && (n.getChildNamed("name").getValue() == null || ((String) n.getChildNamed("name").getValue()).isEmpty())) {
                    o.add(new ScreenValidationObject(ValidationStateE.FATAL, variantName + "Product Name must be set"));
                }
                // The label name is required only while the variant is not ACCEPTED. This check is
                // gated on the shortName right rather than a labelName one.
                if (provider.isWritable("shortName")
                    && n.getChildNamed("state").getValue() != ModificationStateE.ACCEPTED) {
                    if (n.getChildNamed("labelName").getValue() == null) {
                        o.add(new ScreenValidationObject(ValidationStateE.FATAL, variantName + "Product Label Name must be set"));
                    } else if (((String) n.getChildNamed("labelName").getValue()).isEmpty()) {
                        o.add(new ScreenValidationObject(ValidationStateE.FATAL, variantName + "Product Label Name must be set"));
                    }
                }
                // valid turns false on any repeated handling cost, and notSet turns true on any
                // empty entry. Each produces at most one message per variant, however many entries
                // are affected.
                boolean valid = true;
                boolean notSet = false;
                Set<HandlingCostComplete> handlingCost = new HashSet<>();
                Iterator<Node<?>> it2 = n.getChildNamed("handlingCosts").getFailSafeChildIterator();
                while (it2.hasNext()) {
                    Node<HandlingCostComplete> nn = (Node<HandlingCostComplete>) it2.next();
                    HandlingCostComplete hc = nn.getValue();
                    // An entry with no selected cost is recorded and skipped, so it never reaches
                    // the set and is not counted as a duplicate of another empty entry.
                    if (hc == null) {
                        notSet = true;
                        continue;
                    }
                    // Duplicates are judged by HandlingCostComplete's equals and hashCode through
                    // the HashSet, whose add returns false for an equal element already seen.
                    if (!handlingCost.add(hc)) {
                        valid = false;
                    }
                }
                if (notSet) {
                    o.add(new ScreenValidationObject(ValidationStateE.FATAL, variantName + "Review Handling Costs. Select a Cost for each entry in list."));
                }
                if (!valid) {
                    o.add(new ScreenValidationObject(ValidationStateE.FATAL, variantName + "Review Handling Costs. Each handling cost is only allowed once per variant."));
                }
                // The article check applies only to simple variants, that is, those whose value
                // resolves as a SimpleProductVariantComplete.
                if (n.getValue(SimpleProductVariantComplete.class) != null) {
                    if (provider.isWritable("article")
                        && n.getChildNamed("component-article").getValue() == null) {
                        o.add(new ScreenValidationObject(ValidationStateE.FATAL, variantName + "Article must be set"));
                    }
                }
                if (Boolean.TRUE.equals(node.getChildNamed(ProductComplete_.salesOnBoard).getValue())) {

                }
            }
        }
    }

}
