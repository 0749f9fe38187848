/*
 * Works out how much of each basic article, and at what price, a product or a product component
 * group needs. It walks the product components and expands compound components through their
 * recipe variants. Article quantities come from calculateArticle, which converts linear quantities
 * into the article's price unit and resolves step quantities through RecipeCalculationToolkit.
 * Recipe-backed components go through calculateRecipe, which scales the recipe variant to the
 * required yield and flattens nested calculated recipes with checkIngredients. The merge helpers
 * look up an existing entry per key and add converted quantities to it, so the maps passed in are
 * changed in place. processSubstitutions and processSubstitutionsQuantity then rewrite a finished
 * article map, applying each substitution entry that matchSubstitution accepts for a flight, cabin
 * class, product and recipe.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IRecipe;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.BasicArticleAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.CalculatedBasicArticleIngredient;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.CalculatedIngredient;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.CalculatedRecipe;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.CalculatedRecipeIngredient;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.RecipeCalculationToolkit;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Holds only static methods and no fields; all intermediate state lives in the maps passed from
 * one method to the next.
 */
public class ProductRecipeAmountCalculationToolkit {

    /**
     * Chains quantity resolution down a nesting path of components: the first element popped
     * supplies a starting quantity, each further element resolves its steps against the running
     * result, and comp's steps are applied last.
     */
    public static QuantityComplete resolveSteps(Stack<ProductComponentComplete> toplevel, ProductComponentComplete comp)
            throws DTOUtilException {
        QuantityComplete currentQuant = null;
        ProductComponentComplete current = null;
        // The stack is drained completely, so the caller's stack is empty afterwards; elements are
        // processed from the top down.
        while (!toplevel.isEmpty()) {
            ProductComponentComplete c = toplevel.pop();
            // Only the first popped element takes this branch, and its quantity must be a linear
            // interpolation or the cast throws ClassCastException.
            if (current == null) {
                current = c;
                LinearQuantityInterpolationComplete quant = (LinearQuantityInterpolationComplete) c.getQuantity();
                currentQuant = quant.getResultingQuantity();
                continue;
            }
            // Every element after the first must carry a step interpolation; its steps map the
            // running quantity to the next one.
            StepQuantityInterpolationComplete stepQuant = (StepQuantityInterpolationComplete) c.getQuantity();
            currentQuant = RecipeCalculationToolkit.resolveStep(stepQuant.getSteps(), currentQuant);
            current = c;
        }
        // If the stack was empty, currentQuant is still null when comp's steps are resolved
        // against it.
        StepQuantityInterpolationComplete stepQuant = (StepQuantityInterpolationComplete) comp.getQuantity();
        currentQuant = RecipeCalculationToolkit.resolveStep(stepQuant.getSteps(), currentQuant);
        return currentQuant;
    }

    /**
     * Sums article quantities and prices for one component group, multiplying every quantity by
     * count. Simple components with an article go through calculateArticle and are priced at the
     * brutto price only when state is non-null. Compound components with an underlying recipe are
     * expanded through calculateRecipe. Components of other types, and simple components without
     * an article or compound components without a recipe, contribute nothing.
     */
    public static HashMap<BasicArticleComplete, PriceQuantityCombination> getAmount4SimpleProductComponentGroup(
            SimpleProductComponentGroupComplete group, double count, ModificationStateE state, Timestamp validityDate,
            RecipeVariantAccessor accessor, CurrencyVariantAccessor currencyAccessor, CustomerReference customer,
            boolean useTender) throws Exception {
        HashMap<BasicArticleComplete, PriceQuantityCombination> map = new HashMap<>();
        for (ProductComponentComplete pc : group.getComponents()) {
            if (pc instanceof SimpleComponentComplete) {
                if (((SimpleComponentComplete) pc).getArticle() != null) {
                    // No recipe yield or real amount is passed, so a linear quantity is only
                    // converted into the article's price unit and not rescaled.
                    QuantityComplete q = ProductRecipeAmountCalculationToolkit.calculateArticle(
                            ((SimpleComponentComplete) pc).getArticle(), pc.getQuantity(), null, null,
                            (SimpleComponentComplete) pc, validityDate);
                    // A null result means the component quantity was neither linear nor step, and
                    // the component is skipped.
                    if (q != null) {
                        PriceQuantityCombination qq = new PriceQuantityCombination();
                        // Example: 0.2 kg per unit with count 50 becomes 10 kg. For a linear
                        // quantity q is a new object built by calculateArticle, so the component's
                        // own quantity is left unchanged.
                        q.setQuantity(q.getQuantity() * count);
                        qq.setQuantity(q);
                        // Without a state the combination keeps no price, and only the quantity is
                        // merged.
                        if (state != null) {
                            qq.setPrice(ArticlePriceCalculationToolkit.getBruttoPrice(
                                    ((SimpleComponentComplete) pc).getArticle(), validityDate, customer, useTender));
                        }
                        // If the article is already present, this quantity is converted into the
                        // stored entry's unit and added, and the stored price is kept.
                        mergeArticlePriceQuantityMap(map, ((SimpleComponentComplete) pc).getArticle(), qq, validityDate);
                    }
                }
            } else if (pc instanceof CompoundComponentComplete
                    && ((CompoundComponentComplete) pc).getUnderlyingRecipe() != null) {
                // Null yield and real amount make calculateRecipe take the component's linear
                // quantity times count as the target yield.
                calculateRecipe(map, (CompoundComponentComplete) pc, count, null, null, state, false, validityDate,
                        accessor, currencyAccessor, customer, useTender);
            }
        }
        return map;
    }

    /**
     * Totals, per recipe variant valid at validityDate, how much of each recipe the product's
     * compound components need, in the unit of the variant's yield. Products that are not complex
     * variants, and complex variants without groups, yield an empty map.
     */
    public static Map<RecipeVariantLight, QuantityComplete> getRecipeAmount4Product(ProductVariantComplete product,
            int count, ModificationStateE state, Timestamp validityDate, RecipeVariantAccessor accessor)
            throws Exception {
        HashMap<RecipeVariantLight, QuantityComplete> map = new HashMap<>();
        if (product instanceof ComplexProductVariantComplete p) {
            if (p.getProductComponentGroups() == null) {
                return map;
            }
            for (SimpleProductComponentGroupComplete spc : p.getProductComponentGroups()) {
                for (ProductComponentComplete pc : spc.getComponents()) {
                    if (pc instanceof CompoundComponentComplete
                            && ((CompoundComponentComplete) pc).getUnderlyingRecipe() != null) {
                        // The map is keyed by the loaded variant, so components that use the same
                        // recipe variant add into one entry whenever the keys are equal.
                        RecipeVariantComplete rl = accessor.loadData(
                                ((CompoundComponentComplete) pc).getUnderlyingRecipe(), validityDate);
                        QuantityComplete q = map.get(rl);
                        if (q == null) {
                            // The entry is created at zero in the yield unit before the quantity
                            // type is checked, so a step-quantity component still leaves a zero
                            // entry.
                            q = new QuantityComplete(Double.valueOf(0.0d), rl.getYield().getUnit());
                            map.put(rl, q);
                        }
                        if (pc.getQuantity() instanceof LinearQuantityInterpolationComplete) {
                            LinearQuantityInterpolationComplete lq = (LinearQuantityInterpolationComplete) pc.getQuantity();
                            // Example: yield unit kg, component quantity 500 g and count 4 add 0.5
                            // × 4 = 2 kg. No article is passed to the conversion.
                            double d = UnitConversionToolkit.convertUnit(lq.getResultingQuantity().getUnit(),
                                    q.getUnit(), lq.getResultingQuantity().getQuantity().doubleValue(), null,
                                    validityDate);
                            q.setQuantity(q.getQuantity() + d * count);
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Gives, per recipe variant, the basic articles needed by the product's compound components,
     * each summed in the article's price unit. Only components with a linear quantity are
     * calculated. Any failure while loading or calculating becomes an IllegalStateException that
     * names the recipe number and date, and the original exception is not attached.
     */
    public static Map<RecipeVariantLight, Map<BasicArticleComplete, QuantityComplete>> getArticleAmount4ProductPerRecipe(
            ProductVariantComplete product, int count, ModificationStateE state, Timestamp validityDate,
            RecipeVariantAccessor accessor, CurrencyVariantAccessor currencyAccessor) throws Exception {
        HashMap<RecipeVariantLight, Map<BasicArticleComplete, QuantityComplete>> map = new HashMap<>();
        if (product instanceof ComplexProductVariantComplete p) {
            if (p.getProductComponentGroups() == null) {
                return map;
            }
            for (SimpleProductComponentGroupComplete spc : p.getProductComponentGroups()) {
                for (ProductComponentComplete pc : spc.getComponents()) {
                    if (pc instanceof CompoundComponentComplete
                            && ((CompoundComponentComplete) pc).getUnderlyingRecipe() != null) {
                        RecipeComplete rl = ((CompoundComponentComplete) pc).getUnderlyingRecipe();
                        RecipeVariantComplete variant = null;
                        try {
                            variant = accessor.loadData(rl, validityDate);
                        } catch (Exception e) {
                            throw new IllegalStateException(
                                    "No valid variant found for Recipe " + rl.getNumber() + " @ " + validityDate);
                        }
                        // Each variant gets its own article map, created on first use, so articles
                        // from different recipes stay apart.
                        Map<BasicArticleComplete, QuantityComplete> artMap = map.get(variant);
                        if (artMap == null) {
                            artMap = new HashMap<>();
                            map.put(variant, artMap);
                        }

                        if (pc.getQuantity() instanceof LinearQuantityInterpolationComplete) {
                            LinearQuantityInterpolationComplete lq = (LinearQuantityInterpolationComplete) pc.getQuantity();
                            // A fresh map per component holds just this component's articles,
                            // which are then converted and added into the variant's map.
                            Map<BasicArticleComplete, PriceQuantityCombination> nmap = new HashMap<>();
                            try {
                                // The variant yield and the component's resulting quantity are
                                // passed as the reference amounts, and count scales the result.
                                // The product's customer and tender flag select the prices used
                                // along the way.
                                ProductRecipeAmountCalculationToolkit.calculateRecipe(nmap,
                                        (CompoundComponentComplete) pc, count, variant.getYield(),
                                        lq.getResultingQuantity(), state, false, validityDate, accessor,
                                        currencyAccessor, product.getProduct().getCustomer(),
                                        product.getTenderVariant());
                                for (Map.Entry<BasicArticleComplete, PriceQuantityCombination> e : nmap.entrySet()) {
                                    QuantityComplete q = artMap.get(e.getKey());
                                    // New article entries start at zero in the article's price
                                    // unit, so every sum for an article is kept in that one unit.
                                    if (q == null) {
                                        q = new QuantityComplete(Double.valueOf(0.0d),
                                                e.getKey().getPriceUnit());
                                        artMap.put(e.getKey(), q);
                                    }
                                    // Example: a recipe that returns 250 g for an article priced
                                    // per kg adds 0.25 to that article's entry.
                                    double d = UnitConversionToolkit.convertUnit(e.getValue().getQuantity().getUnit(),
                                            e.getKey().getPriceUnit(),
                                            e.getValue().getQuantity().getQuantity().doubleValue(),
                                            (BasicArticleLight) e.getKey(), validityDate);
                                    q.setQuantity(q.getQuantity() + d);
                                }
                            } catch (Exception e) {
                                // Failures from the calculation or the unit conversion are
                                // reported with the same message as a failed variant load.
                                throw new IllegalStateException(
                                        "No valid variant found for Recipe " + rl.getNumber() + " @ " + validityDate);
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Same as the full overload with ignoreRecipe false, so compound components are expanded
     * through their recipes.
     */
    public static Map<BasicArticleComplete, PriceQuantityCombination> getAmount4Product(
            ProductVariantComplete product, double count, ModificationStateE state, Timestamp validityDate,
            RecipeVariantAccessor accessor, CurrencyVariantAccessor currencyAccessor) throws Exception {
        return ProductRecipeAmountCalculationToolkit.getAmount4Product(product, count, state, validityDate, accessor,
                false, currencyAccessor);
    }

    /**
     * Builds the article-to-price-and-quantity map for one product variant multiplied by count.
     * For a complex variant, simple components contribute their gross article quantity and
     * compound components are expanded through calculateRecipe unless ignoreRecipe is set. A
     * simple variant contributes its single component's article. Any other type throws.
     */
    public static Map<BasicArticleComplete, PriceQuantityCombination> getAmount4Product(
            ProductVariantComplete product, double count, ModificationStateE state, Timestamp validityDate,
            RecipeVariantAccessor accessor, boolean ignoreRecipe, CurrencyVariantAccessor currencyAccessor)
            throws Exception {
        HashMap<BasicArticleComplete, PriceQuantityCombination> map = new HashMap<>();
        if (product instanceof ComplexProductVariantComplete p) {
            if (p.getProductComponentGroups() == null) {
                return map;
            }
            for (SimpleProductComponentGroupComplete spc : p.getProductComponentGroups()) {
                for (ProductComponentComplete pc : spc.getComponents()) {
                    if (pc instanceof SimpleComponentComplete) {
                        if (((SimpleComponentComplete) pc).getArticle() != null) {
                            SimpleComponentComplete c = (SimpleComponentComplete) pc;
                            // The net quantity is the default. It is replaced by a computed gross
                            // only when auto-calculation is on and the net is linear; with
                            // auto-calculation on and a non-linear net, the net is used unchanged.
                            QuantityInterpolationComplete bruttoQuantity = pc.getNettoQuantity();
                            if (c.getAutoCalculateBrutto()) {
                                if (c.getNettoQuantity() instanceof LinearQuantityInterpolationComplete) {
                                    double cookingWaste = ArticlePriceCalculationToolkit.getCookingWaste(c.getArticle(),
                                            product.getProduct().getCustomer(), product.getTenderVariant());
                                    // Example: net 90 g with a cooking waste of 10 gives 90 / 0.9
                                    // = 100 g. A waste value of 100 makes the divisor zero.
                                    LinearQuantityInterpolationComplete bl = new LinearQuantityInterpolationComplete();
                                    bl.setClientOId(ADTO.getNextId());
                                    // gross quantity = net quantity / (1 - cooking waste percentage)
                                    double nb = ((LinearQuantityInterpolationComplete) c.getNettoQuantity())
                                            .getResultingQuantity().getQuantity()
                                            / ((100 - cookingWaste) / 100.0d);
                                    bl.setResultingQuantity(new QuantityComplete(Double.valueOf(nb),
                                            ((LinearQuantityInterpolationComplete) c.getNettoQuantity())
                                                    .getResultingQuantity().getUnit()));
                                    bruttoQuantity = bl;
                                    // The computed gross is written back into the component, so
                                    // the caller's product variant is changed and later reads of
                                    // its quantity see the gross value.
                                    c.setQuantity(bruttoQuantity);
                                }
                            } else {
                                // Without auto-calculation the stored component quantity is taken
                                // as the gross quantity.
                                bruttoQuantity = c.getQuantity();
                            }
                            QuantityComplete q = ProductRecipeAmountCalculationToolkit.calculateArticle(
                                    ((SimpleComponentComplete) pc).getArticle(), bruttoQuantity, null, null,
                                    (SimpleComponentComplete) pc, validityDate);
                            if (q != null) {
                                PriceQuantityCombination qq = new PriceQuantityCombination();
                                q.setQuantity(q.getQuantity() * count);
                                qq.setQuantity(q);
                                // Boolean.TRUE.equals treats a null flag as false. Customer-owned
                                // or excluded articles are costed at zero, but they keep the net
                                // price's currency so that prices in the map stay comparable.
                                if (Boolean.TRUE.equals(
                                        ((SimpleComponentComplete) pc).getArticle().getCustomerIsOwner()) ||
                                        Boolean.TRUE
                                                .equals(((SimpleComponentComplete) pc).getArticle()
                                                        .getExcludeFromMaterialCostCalculations())) {
                                    PriceComplete net = ArticlePriceCalculationToolkit.getNettoPrice(
                                            ((SimpleComponentComplete) pc).getArticle(), validityDate,
                                            product.getProduct().getCustomer(), product.getTenderVariant());
                                    qq.setPrice(new PriceComplete(net.getCurrency(), Double.valueOf(0.0d)));
                                } else {
                                    qq.setPrice(ArticlePriceCalculationToolkit.getBruttoPrice(
                                            ((SimpleComponentComplete) pc).getArticle(), validityDate,
                                            product.getProduct().getCustomer(), product.getTenderVariant()));
                                }
                                // Repeated articles are added into the first entry's unit, and the
                                // first entry's price is kept.
                                mergeArticlePriceQuantityMap(map, ((SimpleComponentComplete) pc).getArticle(), qq,
                                        validityDate);
                            }
                        }
                    } else if (pc instanceof CompoundComponentComplete && !ignoreRecipe) {
                        CompoundComponentComplete cc = (CompoundComponentComplete) pc;
                        if (((CompoundComponentComplete) pc).getUnderlyingRecipe() != null) {
                            ProductRecipeAmountCalculationToolkit.calculateRecipe(map,
                                    (CompoundComponentComplete) pc, count, null, null, state, false, validityDate,
                                    accessor, currencyAccessor, product.getProduct().getCustomer(),
                                    product.getTenderVariant());
                        }
                    }
                }
            }
        } else if (product instanceof SimpleProductVariantComplete p) {
            // A simple variant maps exactly one article. Without a component or an article the map
            // stays empty.
            PriceQuantityCombination pqc = new PriceQuantityCombination();
            if (p != null && p.getComponent() != null && p.getComponent().getArticle() != null) {
                // Unlike the complex branch, these flags are unboxed directly and must be
                // non-null.
                if (p.getComponent().getArticle().getCustomerIsOwner() ||
                        p.getComponent().getArticle().getExcludeFromMaterialCostCalculations()) {
                    PriceComplete netto = ArticlePriceCalculationToolkit.getNettoPrice(p.getComponent().getArticle(),
                            validityDate, product.getProduct().getCustomer(), product.getTenderVariant());
                    pqc.setPrice(new PriceComplete(netto.getCurrency(), Double.valueOf(0.0d)));
                } else {
                    pqc.setPrice(ArticlePriceCalculationToolkit.getBruttoPrice(p.getComponent().getArticle(),
                            validityDate, product.getProduct().getCustomer(), product.getTenderVariant()));
                }
                // The component quantity must be a linear interpolation, or this cast throws.
                LinearQuantityInterpolationComplete qq = (LinearQuantityInterpolationComplete) p.getComponent()
                        .getQuantity();
                QuantityComplete q = ProductRecipeAmountCalculationToolkit.calculateArticle(
                        p.getComponent().getArticle(), qq, null, null,
                        p.getComponent(), validityDate);
                // Because the quantity is linear, calculateArticle returns a new object in the
                // article's price unit, which is scaled here by count.
                q.setQuantity(q.getQuantity() * count);
                pqc.setQuantity(q);
                // put is enough here because this branch adds only one entry.
                map.put(p.getComponent().getArticle(), pqc);
            }
        } else {
            // A null product also reaches this branch, and calling getClass on it throws
            // NullPointerException before the message is built.
            throw new RuntimeException(
                    "Invalid Product type: " + ((Object) product).getClass().getSimpleName() + "!");
        }
        return map;
    }

    /**
     * Adds one article's price and quantity into the map. The first combination for an article is
     * stored by reference; later ones are converted into the stored unit and added, and their
     * prices are dropped. Example: stored 2 kg, adding 500 g gives 2.5 kg.
     */
    public static void mergeArticlePriceQuantityMap(Map<BasicArticleComplete, PriceQuantityCombination> map,
            BasicArticleComplete article, PriceQuantityCombination q, Timestamp validity) {
        PriceQuantityCombination savedOne = map.get(article);
        if (savedOne == null) {
            map.put(article, q);
        } else {
            double d = UnitConversionToolkit.convertUnit(q.getQuantity().getUnit(), savedOne.getQuantity().getUnit(),
                    q.getQuantity().getQuantity().doubleValue(), article, validity);
            savedOne.getQuantity().setQuantity(savedOne.getQuantity().getQuantity() + d);
        }
    }

    /**
     * Merges map1 into map2 per recipe variant by appending article lists, and returns map2. map2
     * is changed in place and map1 is only read.
     */
    public static Map<RecipeVariantLight, Map<BasicArticleComplete, List<PriceQuantityCombination>>> mergeRecipeArticleQuantityMaps(
            Map<RecipeVariantLight, Map<BasicArticleComplete, List<PriceQuantityCombination>>> map1,
            Map<RecipeVariantLight, Map<BasicArticleComplete, List<PriceQuantityCombination>>> map2) {
        for (Map.Entry<RecipeVariantLight, Map<BasicArticleComplete, List<PriceQuantityCombination>>> r : map1
                .entrySet()) {
            // A variant missing in map2 gets an empty article map first, so the list merge always
            // has a target.
            Map<BasicArticleComplete, List<PriceQuantityCombination>> rl = map2.get(r.getKey());
            if (rl == null) {
                rl = new HashMap<>();
                map2.put(r.getKey(), rl);
            }
            ProductRecipeAmountCalculationToolkit.mergeArticlePriceQuantityMaps(r.getValue(), rl);
        }
        return map2;
    }

    /**
     * Appends each article's combinations from map onto map2's list for that article, creating the
     * list when absent. Nothing is summed or converted, so the same quantity can appear several
     * times in a list.
     */
    public static Map<BasicArticleComplete, List<PriceQuantityCombination>> mergeArticlePriceQuantityMaps(
            Map<BasicArticleComplete, List<PriceQuantityCombination>> map,
            Map<BasicArticleComplete, List<PriceQuantityCombination>> map2) {
        for (Map.Entry<BasicArticleComplete, List<PriceQuantityCombination>> a : map.entrySet()) {
            List<PriceQuantityCombination> savedOne = map2.get(a.getKey());
            if (savedOne == null) {
                savedOne = new ArrayList<>();
                map2.put(a.getKey(), savedOne);
            }
            savedOne.addAll(a.getValue());
        }
        return map2;
    }

    /**
     * Like mergeArticlePriceQuantityMap but for plain quantities: the first QuantityComplete for
     * an article is stored by reference and is then changed by later additions, which are
     * converted into its unit.
     */
    public static void mergeArticleQuantityMap(Map<BasicArticleComplete, QuantityComplete> map,
            BasicArticleComplete article, QuantityComplete q, Timestamp validity) {
        QuantityComplete savedOne = map.get(article);
        if (savedOne == null) {
            map.put(article, q);
        } else {
            double d = UnitConversionToolkit.convertUnit(q.getUnit(), savedOne.getUnit(),
                    q.getQuantity().doubleValue(), article, validity);
            savedOne.setQuantity(savedOne.getQuantity() + d);
        }
    }

    /**
     * Adds every quantity of map into map2, converting each one into the stored unit. Unlike
     * mergeArticleQuantityMap, a missing article gets a new zero entry in its price unit, so map2
     * never shares QuantityComplete objects with map. Example: map holds 300 g for an article
     * priced per kg and map2 holds none, so map2 gets 0.3.
     */
    public static Map<BasicArticleComplete, QuantityComplete> mergeArticleQuantityMaps(
            Map<BasicArticleComplete, QuantityComplete> map, Map<BasicArticleComplete, QuantityComplete> map2,
            Timestamp validity) {
        for (Map.Entry<BasicArticleComplete, QuantityComplete> a : map.entrySet()) {
            QuantityComplete savedOne = map2.get(a.getKey());
            if (savedOne == null) {
                savedOne = new QuantityComplete(Double.valueOf(0.0d), a.getKey().getPriceUnit());
                map2.put(a.getKey(), savedOne);
            }
            double d = UnitConversionToolkit.convertUnit(a.getValue().getUnit(), savedOne.getUnit(),
                    a.getValue().getQuantity().doubleValue(), (BasicArticleLight) a.getKey(), validity);
            savedOne.setQuantity(savedOne.getQuantity() + d);
        }
        return map2;
    }

    /**
     * Adds recipe quantities from map into map2 without any unit conversion, so both maps must
     * hold the same unit for the same variant.
     */
    public static Map<RecipeVariantLight, QuantityComplete> mergeRecipeQuantityMaps(
            Map<RecipeVariantLight, QuantityComplete> map,
            Map<RecipeVariantLight, QuantityComplete> map2) {
        for (Map.Entry<RecipeVariantLight, QuantityComplete> a : map.entrySet()) {
            QuantityComplete savedOne = map2.get(a.getKey());
            if (savedOne == null) {
                // New entries are copied through the QuantityComplete constructor, so later
                // additions to map2 leave map's objects unchanged.
                map2.put(a.getKey(), new QuantityComplete(a.getValue()));
            } else {
                double d = a.getValue().getQuantity();
                savedOne.setQuantity(savedOne.getQuantity() + d);
            }
        }
        return map2;
    }

    /**
     * Expands one compound component into basic article quantities and merges them into map, or
     * into a new map when map is null. The recipe variant valid at validityDate is loaded, and the
     * target yield is taken from the component quantity: a linear quantity is multiplied by count,
     * and a step quantity is resolved against realRecipeAmount. The target is converted into the
     * variant's yield unit and passed to RecipeCalculationToolkit.calculateRecipeIngredients. The
     * resulting ingredients are flattened into the map through checkIngredients.
     */
    public static Map<BasicArticleComplete, PriceQuantityCombination> calculateRecipe(
            Map<BasicArticleComplete, PriceQuantityCombination> map, CompoundComponentComplete recipe, double count,
            QuantityComplete recipeYield, QuantityComplete realRecipeAmount, ModificationStateE state,
            boolean fromWithin, Timestamp validityDate, RecipeVariantAccessor recipeAccessor,
            CurrencyVariantAccessor currencyAccessor, CustomerReference customer, boolean useTender)
            throws Exception {

        Map<BasicArticleComplete, PriceQuantityCombination> ret = map;
        if (ret == null) {
            ret = new HashMap<>();
        }
        RecipeComplete rRecipe = recipe.getUnderlyingRecipe();
        RecipeVariantComplete rRecipeVariant = recipeAccessor.loadData(rRecipe, validityDate);
        QuantityInterpolationComplete ic = recipe.getQuantity();
        QuantityComplete nq = new QuantityComplete();
        QuantityComplete yield = recipeYield;
        QuantityComplete realYield = realRecipeAmount;
        // In both branches nq ends as the component's resulting quantity times count, in the
        // component's unit. Example: 2 kg with count 3 gives 6 kg.
        if (ic instanceof LinearQuantityInterpolationComplete) {
            LinearQuantityInterpolationComplete lq = (LinearQuantityInterpolationComplete) recipe.getQuantity();
            if (recipeYield != null && realRecipeAmount != null) {
                double convertedValue = UnitConversionToolkit.convertUnit(lq.getResultingQuantity().getUnit(),
                        lq.getResultingQuantity().getUnit(), lq.getResultingQuantity().getQuantity().doubleValue(), null,
                        validityDate);
                double nYield = UnitConversionToolkit.convertUnit(yield.getUnit(), realYield.getUnit(),
                        yield.getQuantity().doubleValue(), null, validityDate);
                if (fromWithin && nYield != realRecipeAmount.getQuantity().doubleValue()) {
                    nYield = realRecipeAmount.getQuantity();
                }
                nq.setQuantity(convertedValue * count);
                nq.setUnit(lq.getResultingQuantity().getUnit());
            } else {
                nq.setQuantity(lq.getResultingQuantity().getQuantity() * count);
                nq.setUnit(lq.getResultingQuantity().getUnit());
            }
            // The variant's own yield replaces any yield passed in, and the count-scaled component
            // quantity becomes the target.
            yield = rRecipeVariant.getYield();
            realYield = nq;
        } else if (ic instanceof StepQuantityInterpolationComplete sq) {
            yield = rRecipeVariant.getYield();
            if (recipeYield != null && yield != null) {
                realYield = RecipeCalculationToolkit.resolveStep(sq.getSteps(), realRecipeAmount);
            }
        }
        // Converts the target into the yield's unit and writes it back into realYield. Example: a
        // 6 kg target against a yield in g becomes 6000 g.
        double nRealYield = UnitConversionToolkit.convertUnit(realYield.getUnit(), yield.getUnit(),
                realYield.getQuantity().doubleValue(), null, validityDate);
        realYield.setQuantity(nRealYield);
        realYield.setUnit(yield.getUnit());
        IRecipe r = rRecipeVariant;
        // The ingredient quantities come back already scaled to realYield, with the customer and
        // tender flag used for pricing.
        CalculatedRecipe b = RecipeCalculationToolkit.calculateRecipeIngredients(r, realYield, null, currencyAccessor,
                recipeAccessor, validityDate, customer, useTender);
        for (CalculatedIngredient ing : b.getIngredients()) {
            ProductRecipeAmountCalculationToolkit.checkIngredients(ret, ing, validityDate, customer, useTender);
        }

        return ret;
    }

    /**
     * Adds one calculated ingredient to the map, recursing into nested calculated recipes so that
     * only basic articles end up as keys. Ingredients of any other type are ignored.
     */
    private static void checkIngredients(Map<BasicArticleComplete, PriceQuantityCombination> map,
            CalculatedIngredient ing, Timestamp validityDate, CustomerReference customer, boolean useTender) {
        if (ing instanceof CalculatedBasicArticleIngredient) {
            // A basic article ingredient is expected to wrap a SimpleIngredientComplete; the cast
            // throws otherwise.
            BasicArticleComplete artC = ((SimpleIngredientComplete) ing.getIngredient()).getArticle();
            PriceQuantityCombination qq = new PriceQuantityCombination();
            // Customer-owned or excluded articles keep a copy of the price the recipe calculation
            // assigned, and all other articles are priced at their current brutto price.
            if (Boolean.TRUE.equals(artC.getCustomerIsOwner()) ||
                    Boolean.TRUE.equals(artC.getExcludeFromMaterialCostCalculations())) {
                qq.setPrice(new PriceComplete(ing.getPrice()));
            } else {
                qq.setPrice(ArticlePriceCalculationToolkit.getBruttoPrice(artC, validityDate, customer, useTender));
            }
            qq.setQuantity(ing.getQuantity());
            ProductRecipeAmountCalculationToolkit.mergeArticlePriceQuantityMap(map, artC, qq, validityDate);
        } else if (ing instanceof CalculatedRecipeIngredient) {
            // Nested recipe quantities were already scaled by RecipeCalculationToolkit, so they
            // are merged without further scaling.
            CalculatedRecipe r = ((CalculatedRecipeIngredient) ing).getRecipe();
            for (CalculatedIngredient i : r.getIngredients()) {
                ProductRecipeAmountCalculationToolkit.checkIngredients(map, i, validityDate, customer, useTender);
            }

        }
    }

    /**
     * Turns a component quantity into an article quantity. A linear quantity is converted into the
     * article's price unit and, when both recipeYield and realRecipeAmount are given, scaled by
     * their ratio. A step quantity is resolved against realRecipeAmount without conversion. Any
     * other type returns null, and a null article returns an empty QuantityComplete.
     */
    private static QuantityComplete calculateArticle(BasicArticleComplete article, QuantityInterpolationComplete ic,
            QuantityComplete recipeYield, QuantityComplete realRecipeAmount, SimpleComponentComplete comp,
            Timestamp validity) throws DTOUtilException {
        if (article == null) {
            return new QuantityComplete();
        }

        QuantityInterpolationComplete ing = ic;
        QuantityComplete nq = new QuantityComplete();
        if (ing instanceof LinearQuantityInterpolationComplete) {
            UnitComplete sourceUnit = ((LinearQuantityInterpolationComplete) ing).getResultingQuantity().getUnit();
            // The destination ends as the article's price unit, so results for one article can be
            // summed without further conversion.
            UnitComplete destinationUnit = null;
            if (destinationUnit == null) {
                destinationUnit = article.getPriceUnit();
            }
            double sourceAmount = ((LinearQuantityInterpolationComplete) ing).getResultingQuantity().getQuantity();
            double convertedValue = UnitConversionToolkit.convertUnit(sourceUnit, destinationUnit, sourceAmount,
                    article, validity);
            // Example: 0.05 kg per 1 kg yield with a real amount of 3000 g (converted to 3 kg)
            // gives 0.05 × 3 / 1 = 0.15 kg.
            if (recipeYield != null && realRecipeAmount != null) {
                double nYield = UnitConversionToolkit.convertUnit(realRecipeAmount.getUnit(), recipeYield.getUnit(),
                        realRecipeAmount.getQuantity().doubleValue(), article, validity);
                convertedValue = (convertedValue * nYield) / (recipeYield.getQuantity());
            }
            nq.setQuantity(convertedValue);
            nq.setUnit(destinationUnit);
            return nq;
        } else if (ing instanceof StepQuantityInterpolationComplete sq) {
            QuantityComplete q = RecipeCalculationToolkit.resolveStep(sq.getSteps(), realRecipeAmount);
            return q;
        }
        return null;
    }

    /**
     * Applies every substitution entry accepted by matchSubstitution to the article map, in list
     * order, so each entry sees the changes of earlier ones. The origin article, when given, is
     * reduced by the origin quantity, or removed entirely when the whole origin quantity is used,
     * and is repriced. The new article is then increased either by the replaced quantity or, when
     * the whole replaced quantity is used, by a quantity derived from what was taken from the
     * origin. The articles map is changed in place and returned.
     */
    public static Map<BasicArticleComplete, PriceQuantityCombination> processSubstitutions(FlightLight flight,
            CabinClassComplete cabinClass, ProductComplete product, RecipeComplete recipe,
            List<ItemSubstitutionEntryComplete> nsubs, Map<BasicArticleComplete, PriceQuantityCombination> articles,
            BasicArticleAccessor accessor, ProductVariantComplete variant, Timestamp validity) throws Exception {
        for (ItemSubstitutionEntryComplete s : nsubs) {
            boolean take = ProductRecipeAmountCalculationToolkit.matchSubstitution(flight, cabinClass, product, recipe,
                    s);
            if (take) {
                // Articles are loaded with a null validity date, and map lookups rely on the
                // loaded objects being equal to the map's keys.
                BasicArticleComplete newArticleComplete = accessor.loadData(s.getNewArticle(), null);
                QuantityComplete usedOriginQuantity = null;
                if (s.getOriginArticle() != null) {
                    BasicArticleComplete originArticleComplete = accessor.loadData(s.getOriginArticle(), null);
                    double substitutionOriginInStoreUnit = UnitConversionToolkit.convertUnit(
                            s.getOriginQuantity().getUnit(), originArticleComplete.getPriceUnit(),
                            s.getOriginQuantity().getQuantity().doubleValue(), originArticleComplete, validity);
                    PriceQuantityCombination articleOriginQuantity = articles.get(originArticleComplete);
                    // usedOriginQuantity stays zero in the origin's price unit when the origin
                    // article is not in the map.
                    usedOriginQuantity = new QuantityComplete(Double.valueOf(0.0d),
                            originArticleComplete.getPriceUnit());
                    if (articleOriginQuantity != null) {
                        double articleOriginInStoreUnit = UnitConversionToolkit.convertUnit(
                                articleOriginQuantity.getQuantity().getUnit(), originArticleComplete.getPriceUnit(),
                                articleOriginQuantity.getQuantity().getQuantity().doubleValue(), originArticleComplete,
                                validity);
                        double nd = Math.max(0.0d, articleOriginInStoreUnit - substitutionOriginInStoreUnit);
                        // Example: 10 kg present and 4 kg to substitute leaves 6 kg and uses 4 kg.
                        // When the whole origin is used, 0 kg remain and 10 kg count as used. A
                        // substitution larger than the stock is clamped at 0.
                        if (s.getUseCompleteOriginQuantity()) {
                            nd = 0.0d;
                            usedOriginQuantity.setQuantity(articleOriginInStoreUnit);
                        } else {
                            nd = Math.max(0.0d, articleOriginInStoreUnit - substitutionOriginInStoreUnit);
                            usedOriginQuantity.setQuantity(substitutionOriginInStoreUnit);
                        }
                        // The remaining origin quantity is repriced at its brutto price for
                        // flight.getStd() and the product's customer.
                        double np = ArticlePriceCalculationToolkit.getBruttoPrice(originArticleComplete, flight.getStd(),
                                product.getCustomer(), variant.getTenderVariant()).getPrice();
                        // An origin article reduced to zero is removed from the map instead of
                        // being kept with zero quantity.
                        if (nd <= 0.0d) {
                            articles.remove(originArticleComplete);
                        } else {
                            articleOriginQuantity.getPrice().setPrice(np);
                            articleOriginQuantity.getQuantity().setQuantity(nd);
                        }
                    }
                }
                double substitutionReplacedInStoreUnit = UnitConversionToolkit.convertUnit(
                        s.getReplacedQuantity().getUnit(), newArticleComplete.getPriceUnit(),
                        s.getReplacedQuantity().getQuantity().doubleValue(), newArticleComplete, validity);
                // A new article not yet in the map gets a zero entry in its price unit with price
                // 0 and a null currency. Only the price value is set later, so the currency stays
                // null.
                PriceQuantityCombination nq = articles.get(newArticleComplete);
                if (nq == null) {
                    nq = new PriceQuantityCombination();
                    nq.setPrice(new PriceComplete());
                    nq.getPrice().setPrice(0.0d);
                    nq.getPrice().setCurrency(null);
                    nq.setQuantity(new QuantityComplete());
                    nq.getQuantity().setQuantity(0.0d);
                    nq.getQuantity().setUnit(newArticleComplete.getPriceUnit());
                    articles.put(newArticleComplete, nq);
                }

                double articleReplacedInStoreUnit = UnitConversionToolkit.convertUnit(nq.getQuantity().getUnit(),
                        newArticleComplete.getPriceUnit(), nq.getQuantity().getQuantity().doubleValue(),
                        newArticleComplete, validity);
                // By default the replaced quantity is added to whatever the new article already
                // had.
                double nd = articleReplacedInStoreUnit + substitutionReplacedInStoreUnit;
                // With the whole replaced quantity in use, the increase is derived from
                // usedOriginQuantity instead of the entry's replaced quantity.
                if (s.getUseCompleteReplacedQuantity()) {
                    boolean foundUnit = false;

                    if (s.getOriginArticle() != null) {
                        BasicArticleComplete originArticleComplete = accessor.loadData(s.getOriginArticle(), null);
                        UnitConversionToolkit.convertUnit(s.getOriginQuantity().getUnit(),
                                originArticleComplete.getPriceUnit(),
                                s.getOriginQuantity().getQuantity().doubleValue(), originArticleComplete, validity);
                        PriceQuantityCombination articleOriginQuantity = articles.get(originArticleComplete);
                        // Any result of isUnitContaining other than 11 takes the packaging route
                        // through the origin article's packaging quantities.
                        if (UnitConversionToolkit.isUnitContaining(usedOriginQuantity.getUnit(),
                                newArticleComplete.getPriceUnit(), newArticleComplete, validity) != 11) {
                            PackagingQuantityBaseComplete base = UnitConversionToolkit
                                    .getPackingQuantity(originArticleComplete, validity);
                            // Sorting changes the packaging list of the returned base in place.
                            // The first packaging unit that passes the isUnitContaining check is
                            // used for both conversions, and later units are ignored.
                            Collections.sort(base.getPackingQuantities());
                            for (PackagingQuantityComplete pa : base.getPackingQuantities()) {
                                if (!foundUnit && UnitConversionToolkit.isUnitContaining(pa.getUnit(),
                                        newArticleComplete.getPriceUnit(), newArticleComplete, validity) != 11) {
                                    foundUnit = true;
                                    // The used origin quantity is converted into the packaging
                                    // unit with the origin article, then into the new article's
                                    // price unit with the new article.
                                    double d = UnitConversionToolkit.convertUnit(usedOriginQuantity.getUnit(),
                                            pa.getUnit(),
                                            usedOriginQuantity.getQuantity().doubleValue(), originArticleComplete,
                                            validity);
                                    d = UnitConversionToolkit.convertUnit(
                                            pa.getUnit(), newArticleComplete.getPriceUnit(), d, newArticleComplete,
                                            validity);
                                    nd = articleReplacedInStoreUnit + d;
                                }
                            }
                        } else {
                            double d = UnitConversionToolkit.convertUnit(usedOriginQuantity.getUnit(),
                                    newArticleComplete.getPriceUnit(),
                                    usedOriginQuantity.getQuantity().doubleValue(), newArticleComplete, validity);
                            nd = articleReplacedInStoreUnit + d;
                        }
                        // foundUnit is set only by the packaging loop above.
                        if (!foundUnit) {
                            throw new IllegalStateException(
                                    "Unable to auto calculate substituted quantity " +
                                            "from Article " + originArticleComplete.getNumber() + " - " +
                                            originArticleComplete.getName() + " to " + newArticleComplete.getNumber() +
                                            " - "
                                            + newArticleComplete.getName());
                        }
                    } else {
                        // Without an origin article the new article keeps its existing quantity,
                        // and a zero quantity becomes 1 of its price unit.
                        nd = articleReplacedInStoreUnit;
                        if (nd == 0.0d) {
                            nd = 1.0d;
                        }
                    }

                } else {
                    nd = articleReplacedInStoreUnit + substitutionReplacedInStoreUnit;
                }

                // The new article's price is its brutto price for flight.getStd(), the product's
                // customer and the variant's tender flag.
                double np = ArticlePriceCalculationToolkit
                        .getBruttoPrice(newArticleComplete, flight.getStd(), product.getCustomer(),
                                variant.getTenderVariant())
                        .getPrice();

                // The entry is already in the map, so setting its price and quantity is enough to
                // update the result.
                nq.getPrice().setPrice(np);
                nq.getQuantity().setQuantity(nd);
            }

        }
        return articles;
    }

    /**
     * Quantity-only form of processSubstitutions that applies matching entries in list order and
     * changes the map in place. Here every matching entry must name an origin article and an
     * origin quantity, since both are loaded and read without a null check.
     */
    public static Map<BasicArticleComplete, QuantityComplete> processSubstitutionsQuantity(FlightLight flight,
            CabinClassComplete cabinClass, ProductComplete product, RecipeComplete recipe,
            List<ItemSubstitutionEntryComplete> nsubs, Map<BasicArticleComplete, QuantityComplete> articles,
            BasicArticleAccessor accessor, Timestamp validity) throws Exception {
        for (ItemSubstitutionEntryComplete s : nsubs) {
            boolean take = ProductRecipeAmountCalculationToolkit.matchSubstitution(flight, cabinClass, product, recipe,
                    s);
            if (take) {
                BasicArticleComplete originArticleComplete = accessor.loadData(s.getOriginArticle(), null);
                BasicArticleComplete newArticleComplete = accessor.loadData(s.getNewArticle(), null);
                double substitutitionArticleInStoreUnit = UnitConversionToolkit.convertUnit(
                        s.getOriginQuantity().getUnit(), originArticleComplete.getPriceUnit(),
                        s.getOriginQuantity().getQuantity().doubleValue(), originArticleComplete, validity);
                QuantityComplete articlesOriginQuantity = articles.get(originArticleComplete);
                QuantityComplete usedOriginQuantity = new QuantityComplete(Double.valueOf(0.0d),
                        originArticleComplete.getPriceUnit());
                if (articlesOriginQuantity != null) {
                    double articleOriginQuantityInStoreUnit = UnitConversionToolkit.convertUnit(
                            articlesOriginQuantity.getUnit(), originArticleComplete.getPriceUnit(),
                            articlesOriginQuantity.getQuantity().doubleValue(), originArticleComplete, validity);
                    // Example: 8 pieces present and 3 to substitute leave 5 and use 3. When the
                    // whole origin is used, nothing remains and all 8 count as used.
                    double nd = Math.max(0.0d, articleOriginQuantityInStoreUnit - substitutitionArticleInStoreUnit);
                    if (s.getUseCompleteOriginQuantity()) {
                        nd = 0.0d;
                        usedOriginQuantity.setQuantity(articleOriginQuantityInStoreUnit);
                    } else {
                        nd = Math.max(0.0d, articleOriginQuantityInStoreUnit - substitutitionArticleInStoreUnit);
                        usedOriginQuantity.setQuantity(substitutitionArticleInStoreUnit);
                    }
                    // An origin article reduced to zero or less is removed from the map.
                    if (nd <= 0.0d) {
                        articles.remove(originArticleComplete);
                    } else {
                        articlesOriginQuantity.setQuantity(nd);
                    }
                }
                double substitutitionNewArticleInStoreUnit = UnitConversionToolkit.convertUnit(
                        s.getReplacedQuantity().getUnit(), newArticleComplete.getPriceUnit(),
                        s.getReplacedQuantity().getQuantity().doubleValue(), newArticleComplete, validity);
                QuantityComplete articleReplacedQuantity = articles.get(newArticleComplete);
                // A new article not yet in the map starts at zero in its price unit and is put
                // into the map before its quantity is computed.
                if (articleReplacedQuantity == null) {
                    articleReplacedQuantity = new QuantityComplete();
                    articleReplacedQuantity.setQuantity(0.0d);
                    articleReplacedQuantity.setUnit(newArticleComplete.getPriceUnit());
                    articles.put(newArticleComplete, articleReplacedQuantity);
                }
                double articleReplacedInStoreUnit = UnitConversionToolkit.convertUnit(
                        articleReplacedQuantity.getUnit(), newArticleComplete.getPriceUnit(),
                        articleReplacedQuantity.getQuantity().doubleValue(), newArticleComplete, validity);
                double nd = articleReplacedInStoreUnit + substitutitionNewArticleInStoreUnit;
                // When the whole replaced quantity is used, the increase comes from
                // usedOriginQuantity through the same packaging route as in processSubstitutions.
                if (s.getUseCompleteReplacedQuantity()) {
                    boolean foundUnit = false;

                    if (UnitConversionToolkit.isUnitContaining(usedOriginQuantity.getUnit(),
                            newArticleComplete.getPriceUnit(), newArticleComplete, validity) != 11) {
                        PackagingQuantityBaseComplete base = UnitConversionToolkit
                                .getPackingQuantity(originArticleComplete, validity);
                        Collections.sort(base.getPackingQuantities());
                        for (PackagingQuantityComplete pa : base.getPackingQuantities()) {
                            if (!foundUnit && UnitConversionToolkit.isUnitContaining(pa.getUnit(),
                                    newArticleComplete.getPriceUnit(), newArticleComplete, validity) != 11) {
                                foundUnit = true;
                                double d = UnitConversionToolkit.convertUnit(usedOriginQuantity.getUnit(),
                                        pa.getUnit(),
                                        usedOriginQuantity.getQuantity().doubleValue(), originArticleComplete,
                                        validity);
                                d = UnitConversionToolkit.convertUnit(pa.getUnit(),
                                        newArticleComplete.getPriceUnit(), d,
                                        newArticleComplete, validity);
                                nd = articleReplacedInStoreUnit + d;
                            }
                        }
                    } else {
                        double d = UnitConversionToolkit.convertUnit(usedOriginQuantity.getUnit(),
                                newArticleComplete.getPriceUnit(),
                                usedOriginQuantity.getQuantity().doubleValue(), newArticleComplete, validity);
                        nd = articleReplacedInStoreUnit + d;
                    }
                    // foundUnit is set only by the packaging loop above.
                    if (!foundUnit) {
                        throw new IllegalStateException("Unable to auto calculate substituted quantity " +
                                "from Article " +
                                originArticleComplete.getNumber() + " - " + originArticleComplete.getName() + " to " +
                                newArticleComplete.getNumber() + " - "
                                + newArticleComplete.getName());
                    }
                } else {
                    nd = articleReplacedInStoreUnit + substitutitionNewArticleInStoreUnit;
                }

                // The computed total replaces the new article's quantity in its price unit.
                articleReplacedQuantity.setQuantity(nd);
            }

        }
        return articles;
    }

    /**
     * Accepts a substitution entry only if all four criteria hold. The flight must equal the
     * entry's flight, and the entry's flight must be non-null because equals is called on it. A
     * null cabin class accepts only entries without a class, while a given class also accepts
     * entries without a class. Product and recipe must match exactly: both null, or both non-null
     * and equal. Example: flight matches, class given, entry class null, product equal, both
     * recipes null, so the entry is accepted.
     */
    private static boolean matchSubstitution(FlightLight flight, CabinClassComplete clazz, ProductComplete product,
            RecipeComplete recipe, ItemSubstitutionEntryComplete e) {
        boolean takeEntry;
        if (e.getFlight().equals(flight)) {
            takeEntry = true;
        } else {
            takeEntry = false;
        }
        if (takeEntry) {
            // Without a cabin class only class-independent entries apply, and an entry bound to a
            // class is rejected.
            if (clazz == null) {
                if (e.getCabinClass() == null) {
                    takeEntry = true;
                } else {
                    takeEntry = false;
                }
            } else {
                if (e.getCabinClass() == null) {
                    takeEntry = true;
                } else if (e.getCabinClass().equals(clazz)) {
                    takeEntry = true;
                } else {
                    takeEntry = false;
                }
            }
        }
        if (takeEntry) {
            // Unlike the cabin class, a null product on the entry is not a wildcard: it matches
            // only a null product argument.
            if (product == null && e.getProd() == null) {
                takeEntry = true;
            } else if (e.getProd() != null && product != null && product.equals(e.getProd())) {
                takeEntry = true;
            } else {
                takeEntry = false;
            }
        }
        if (takeEntry) {
            // The recipe follows the same exact rule as the product: one side null and the other
            // not rejects the entry.
            if (recipe != null && e.getRp() != null) {
                if (recipe.equals(e.getRp())) {
                    takeEntry = true;
                } else {
                    takeEntry = false;
                }
            } else if (recipe == null && e.getRp() == null) {
                takeEntry = true;
            } else {
                takeEntry = false;
            }
        }
        return takeEntry;
    }

}
