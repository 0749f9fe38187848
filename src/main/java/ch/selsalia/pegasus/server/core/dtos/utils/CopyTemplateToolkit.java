/*
 * Builds detached copies of template DTOs so that a copy can be stored as a new object next to its
 * source. The DTOs covered are supplier conditions, recipes, product parts, quantity
 * interpolations, service product variants, flight schedules, handling costs, trade goods and SoB
 * configurations. Public entry methods walk down each tree through private helpers and give every
 * rebuilt node a fresh client id from ADTO.getNextId(). Value-like children such as periods,
 * quantities, prices, steps and instructions are rebuilt, while referenced master data such as
 * articles, products, recipes, customers, airports and cabin classes is passed to the copy as the
 * same reference. Several entry methods reset the copy's state to DRAFT, and the class itself
 * keeps no state.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.LinearPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.PriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SoBProductConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.PreparationInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodProductComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsOrderNumberComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;

import jakarta.annotation.Nullable;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static methods and declares no fields, so calls share nothing except the id sequence
 * behind ADTO.getNextId().
 */
@Deprecated
public class CopyTemplateToolkit {

    /**
     * Rebuilds a step price with a new id and one new step per source step, in source order. Each
     * step keeps its sequence number and gets its price and upper limit through the copy
     * constructors. The argument must be non-null because its steps are read without a check.
     */
    private static StepPriceCalculationComplete copyStepPrice(StepPriceCalculationComplete stepPrice) {
        StepPriceCalculationComplete ns = new StepPriceCalculationComplete();
        ns.setClientOId(ADTO.getNextId());
        // Each new step is appended to the list returned by ns.getSteps(), so that getter must
        // hand back a mutable list owned by ns.
        for (StepPriceFunctionComplete f : stepPrice.getSteps()) {
            StepPriceFunctionComplete nf = new StepPriceFunctionComplete();
            nf.setClientOId(ADTO.getNextId());
            nf.setPrice(new PriceComplete(f.getPrice()));
            nf.setSequenceNumber(f.getSequenceNumber());
            nf.setUpperLimit(new QuantityComplete(f.getUpperLimit()));
            ns.getSteps().add(nf);
        }
        return ns;
    }

    /**
     * Returns null for a null condition; otherwise builds a new condition with its own id.
     * Supplier, tax zone, units and scalar settings are taken over as is, while shelf life, step
     * price, validity and, when enabled, packing quantities are rebuilt.
     */
    public static SupplierConditionComplete copySupplierCondition(SupplierConditionComplete sc) {
        if (sc == null) {
            return null;
        }
        SupplierConditionComplete destinationCondition = new SupplierConditionComplete();
        destinationCondition.setClientOId(ADTO.getNextId());
        destinationCondition.setArticleNumber(sc.getArticleNumber());
        destinationCondition.setDeliveryTime(sc.getDeliveryTime());
        destinationCondition.setMinOrderAmount(sc.getMinOrderAmount());
        destinationCondition.setMinOrderAmountUnit(sc.getMinOrderAmountUnit());
        destinationCondition.setMinOrderAmountIsMandatory(sc.getMinOrderAmountIsMandatory());
        destinationCondition.setOrderUnit(sc.getOrderUnit());
        destinationCondition.setPercentage(sc.getPercentage());
        destinationCondition.setPreference(sc.getPreference());
        // copyShelfLife tolerates a missing shelf life, but copyStepPrice and copyPeriod read
        // their argument directly, so the source must have both a step price and a validity
        // period.
        destinationCondition.setShelfLife(copyShelfLife(sc.getShelfLife()));
        destinationCondition.setStepPrice(copyStepPrice(sc.getStepPrice()));
        destinationCondition.setValidity(copyPeriod(sc.getValidity()));
        destinationCondition.setUsePackingQuantity(sc.getUsePackingQuantity());
        destinationCondition.setCategoryTaxZone(sc.getCategoryTaxZone());
        destinationCondition.setSupplier(sc.getSupplier());
        // Boolean.TRUE.equals treats a null flag like false, so packing quantities are copied only
        // when the flag is explicitly true; otherwise the new condition keeps whatever list its
        // constructor gave it.
        if (Boolean.TRUE.equals(sc.getUsePackingQuantity())) {
            destinationCondition.setPackingQuantities(copyPackingQuantity(sc.getPackingQuantities()));
        }
        // the copy always points to the very first condition it was derived from
        if (sc.getOriginCondition() != null) {
            // Example: condition C1 has no origin, so its copy C2 gets origin C1; copying C2 again
            // yields origin C1 rather than C2, which keeps every copy one step from the root.
            destinationCondition.setOriginCondition(sc.getOriginCondition());
        } else {
            destinationCondition.setOriginCondition(sc);
        }
        return destinationCondition;
    }

    /**
     * Null-tolerant copy of a duration: null gives null, otherwise a new object with a new id and
     * the same duration and unit.
     */
    private static DateDurationComplete copyShelfLife(DateDurationComplete shelfLife) {
        if (shelfLife == null) {
            return null;
        }
        DateDurationComplete d = new DateDurationComplete();
        d.setClientOId(ADTO.getNextId());
        d.setDuration(shelfLife.getDuration());
        d.setUnit(shelfLife.getUnit());
        return d;
    }

    /**
     * Builds a new period with a new id and the source's start and end dates; a null period fails
     * at the first getter.
     */
    public static PeriodComplete copyPeriod(PeriodComplete period) {
        PeriodComplete copy = new PeriodComplete();
        copy.setClientOId(ADTO.getNextId());
        copy.setEndDate(period.getEndDate());
        copy.setStartDate(period.getStartDate());
        return copy;

    }

    /**
     * Works in two modes. With a variant given, the new recipe takes its period from that
     * variant's validity and copies only that variant. Without one, it takes the base recipe's
     * period and copies every variant in the list. The base recipe supplies only its eligible
     * locations and, in the second mode, its period.
     */
    public static RecipeComplete copyRecipe(RecipeComplete recipeBase,
            @Nullable RecipeVariantComplete recipeVariant,
            List<RecipeVariantComplete> variants) {
        RecipeComplete nr = new RecipeComplete();
        nr.setEligibleLocations(recipeBase.getEligibleLocations());
        nr.setClientOId(ADTO.getNextId());
        // Creation date is the moment of copying, not the source's date; copyRecipeVariant stamps
        // each new variant the same way.
        nr.setCreationDate(new Timestamp(System.currentTimeMillis()));
        if (recipeVariant != null) {
            // The variant's validity period must be non-null here, since both dates are read
            // without a check.
            nr.setPeriod(new PeriodComplete(recipeVariant.getValidityPeriod().getStartDate(),
                    recipeVariant.getValidityPeriod().getEndDate()));
            // The period must be set on nr before this call, because copyRecipeVariant derives the
            // variant's validity from nr.getPeriod().
            RecipeVariantComplete nc = copyRecipeVariant(recipeVariant, nr);
            nr.getVariants().add(nc);
            nr.setCurrentVariant(nc);
        } else {
            nr.setPeriod(new PeriodComplete(recipeBase.getPeriod().getStartDate(), recipeBase.getPeriod().getEndDate()));
            // Sorting a separate list leaves nr's own variant list in copy order; only the choice
            // of current variant depends on the sort, which uses RecipeVariantComplete's natural
            // ordering.
            List<RecipeVariantComplete> completes = new ArrayList<RecipeVariantComplete>();
            for (RecipeVariantComplete variant : variants) {
                RecipeVariantComplete nc = copyRecipeVariant(variant, nr);
                completes.add(nc);
                nr.getVariants().add(nc);
            }
            Collections.sort(completes);
            // With an empty variants list nothing is copied and this branch sets no current
            // variant.
            if (!completes.isEmpty()) {
                // The greatest copy under the natural ordering becomes current; for example, with
                // three copies sorted ascending, the element at index 2 is chosen.
                nr.setCurrentVariant(completes.get(completes.size() - 1));
            }
        }
        return nr;
    }

    /**
     * Builds one variant copy attached to nr. Its validity period comes from nr's period, not from
     * the source variant, and the method also registers the copy in nr's variant list and as nr's
     * current variant. It is set to DRAFT, given a new creation date, and its ingredients are
     * deep-copied in source order.
     */
    private static RecipeVariantComplete copyRecipeVariant(RecipeVariantComplete recipeVariant, RecipeComplete nr) {
        RecipeVariantComplete nc = new RecipeVariantComplete();
        nc.setClientOId(ADTO.getNextId());
        // Reads nr.getPeriod(), so callers must assign the recipe period first; both branches of
        // copyRecipe do this.
        nc.setValidityPeriod(new PeriodComplete(nr.getPeriod().getStartDate(), nr.getPeriod().getEndDate()));
        nr.getVariants().add(nc);
        nr.setCurrentVariant(nc);
        nc.setCategory(recipeVariant.getCategory());
        nc.setComment(recipeVariant.getComment());
        nc.setName(recipeVariant.getName());
        nc.setRecipeEanCode(recipeVariant.getRecipeEanCode());
        // Yield is rebuilt through QuantityComplete's copy constructor rather than passed as the
        // same reference.
        nc.setYield(new QuantityComplete(recipeVariant.getYield()));
        nc.setConversionToDefaultUnit(recipeVariant.getConversionToDefaultUnit());
        nc.setState(ModificationStateE.DRAFT);
        // Each ingredient goes through copyIngredient, so simple and compound ingredients both get
        // new ids and rebuilt quantities.
        for (IngredientComplete i : recipeVariant.getIngredients()) {
            nc.getIngredients().add(copyIngredient(i));
        }
        nc.setCreationDate(new Timestamp(System.currentTimeMillis()));
        return nc;
    }

    /**
     * Branches on the runtime type. Any ingredient that is not a SimpleIngredientComplete is cast
     * to CompoundIngredientComplete, so any other subtype raises ClassCastException. A null
     * ingredient passes the cast and fails at its first getter.
     */
    private static IngredientComplete copyIngredient(IngredientComplete d) {
        if (d instanceof SimpleIngredientComplete) {
            SimpleIngredientComplete od = (SimpleIngredientComplete) d;
            SimpleIngredientComplete nd = new SimpleIngredientComplete();
            // The article is passed to the copy as the same reference; only the ingredient
            // wrapper, its instructions and its quantities are new.
            nd.setArticle(od.getArticle());
            nd.setClientOId(ADTO.getNextId());
            nd.setSequenceNumber(od.getSequenceNumber());
            // Instructions are rebuilt one by one with new ids, keeping text and sequence number;
            // an empty list yields an empty instruction list.
            for (PreparationInstructionComplete p : od.getInstructions()) {
                PreparationInstructionComplete np = new PreparationInstructionComplete();
                np.setClientOId(ADTO.getNextId());
                np.setInstructionText(p.getInstructionText());
                np.setSequenceNumber(p.getSequenceNumber());
                nd.getInstructions().add(np);
            }
            // Gross and net quantity are rebuilt separately; a null or unrecognised interpolation
            // type comes back as null from copyQuantityInterpolation.
            nd.setQuantity(copyQuantityInterpolation(od.getQuantity()));
            nd.setNettoQuantity(copyQuantityInterpolation(od.getNettoQuantity()));
            return nd;
        } else {
            CompoundIngredientComplete oc = (CompoundIngredientComplete) d;

            CompoundIngredientComplete nc = new CompoundIngredientComplete();
            nc.setClientOId(ADTO.getNextId());
            // The referenced sub-recipe is passed to the copy as the same reference, so the copy
            // still points at the same recipe.
            nc.setRecipe(oc.getRecipe());
            nc.setSequenceNumber(oc.getSequenceNumber());
            nc.setQuantity(copyQuantityInterpolation(oc.getQuantity()));
            nc.setNettoQuantity(copyQuantityInterpolation(oc.getNettoQuantity()));
            for (PreparationInstructionComplete p : oc.getPreparationInstructions()) {
                PreparationInstructionComplete np = new PreparationInstructionComplete();
                np.setClientOId(ADTO.getNextId());
                np.setInstructionText(p.getInstructionText());
                np.setSequenceNumber(p.getSequenceNumber());
                nc.getPreparationInstructions().add(np);
            }
            return nc;
        }
    }

    /**
     * Maps each group through copyProductGroup, keeping list order; an empty list gives an empty
     * result.
     */
    private static List<ProductCatalogProductGroupComplete> copyProductGroups(
            List<ProductCatalogProductGroupComplete> groups) {
        List<ProductCatalogProductGroupComplete> ng = new ArrayList<ProductCatalogProductGroupComplete>();
        for (ProductCatalogProductGroupComplete g : groups) {
            ProductCatalogProductGroupComplete ngg = copyProductGroup(g);
            ng.add(ngg);
        }
        return ng;
    }

    /**
     * New group with a new id, same name and sequence number, and entries rebuilt by
     * copyCatalogEntries.
     */
    private static ProductCatalogProductGroupComplete copyProductGroup(ProductCatalogProductGroupComplete g) {
        ProductCatalogProductGroupComplete ng = new ProductCatalogProductGroupComplete();
        ng.setClientOId(ADTO.getNextId());
        ng.setName(g.getName());
        ng.setSequenceNumber(g.getSequenceNumber());
        ng.setEntries(copyCatalogEntries(g.getEntries()));
        return ng;
    }

    /**
     * Each entry gets a new id and keeps its product reference and sequence number, so the copied
     * catalogue lists the same products in the same order.
     */
    private static List<CatalogEntryComplete> copyCatalogEntries(List<CatalogEntryComplete> entries) {
        List<CatalogEntryComplete> nce = new ArrayList<CatalogEntryComplete>();
        for (CatalogEntryComplete e : entries) {
            CatalogEntryComplete ne = new CatalogEntryComplete();
            ne.setClientOId(ADTO.getNextId());
            ne.setProduct(e.getProduct());
            ne.setSequenceNumber(e.getSequenceNumber());
            nce.add(ne);
        }

        return nce;
    }

    /**
     * Returns null for null input; otherwise copies factor, fixed price, print flag and sales
     * price factor into a new object with a new id.
     */
    public static ProductPriceFactorComplete copyProductPriceFactor(ProductPriceFactorComplete sp) {
        if (sp == null) {
            return null;
        }
        ProductPriceFactorComplete np = new ProductPriceFactorComplete();
        np.setClientOId(ADTO.getNextId());
        np.setFactor(sp.getFactor());
        np.setFixPrice(sp.getFixPrice());
        np.setPrint(sp.getPrint());
        np.setSalesPriceFactor(sp.getSalesPriceFactor());
        return np;
    }

    /**
     * Returns null for null input; otherwise a new cost with a new id and every listed field taken
     * from the source. The linear costs value is passed as the same reference.
     */
    public static CateringPointCostComplete copyCateringPointCost(CateringPointCostComplete source) {
        if (source == null) {
            return null;
        }
        CateringPointCostComplete c = new CateringPointCostComplete();
        c.setClientOId(ADTO.getNextId());
        c.setCostCenter(source.getCostCenter());
        c.setPreProcess(source.getPreProcess());
        c.setPoints(source.getPoints());
        c.setLoadFactor(source.getLoadFactor());
        c.setToAmount(source.getToAmount());
        c.setFromAmount(source.getFromAmount());
        c.setLinearCosts(source.getLinearCosts());
        return c;
    }

    /**
     * Handles the two component subtypes; null or any other subtype falls through to return null.
     * Both branches pass the article or recipe as the same reference and rebuild gross and net
     * quantities.
     */
    private static ProductComponentComplete copyProductComponent(ProductComponentComplete pcc) {
        if (pcc instanceof SimpleComponentComplete) {
            SimpleComponentComplete oPcc = (SimpleComponentComplete) pcc;
            SimpleComponentComplete nPcc = new SimpleComponentComplete();
            nPcc.setClientOId(ADTO.getNextId());
            // The article is not copied; the new component refers to the same article object as
            // the source.
            BasicArticleComplete nArt = oPcc.getArticle();
            nPcc.setArticle(nArt);
            nPcc.setCostCenter(oPcc.getCostCenter());
            nPcc.setNumber(oPcc.getNumber());
            nPcc.setComment(oPcc.getComment());
            nPcc.setShowInCatalog(oPcc.getShowInCatalog());
            nPcc.setQuantity(copyQuantityInterpolation(oPcc.getQuantity()));
            nPcc.setNettoQuantity(copyQuantityInterpolation(oPcc.getNettoQuantity()));
            return nPcc;
        } else if (pcc instanceof CompoundComponentComplete) {
            CompoundComponentComplete oCc = (CompoundComponentComplete) pcc;
            CompoundComponentComplete nCc = new CompoundComponentComplete();
            nCc.setClientOId(ADTO.getNextId());
            nCc.setCostCenter(oCc.getCostCenter());
            nCc.setNumber(oCc.getNumber());
            // The compound copy takes its recipe from getUnderlyingRecipe() on the source.
            nCc.setRecipe(oCc.getUnderlyingRecipe());
            nCc.setComment(oCc.getComment());
            nCc.setShowInCatalog(oCc.getShowInCatalog());
            nCc.setQuantity(copyQuantityInterpolation(oCc.getQuantity()));
            nCc.setNettoQuantity(copyQuantityInterpolation(oCc.getNettoQuantity()));
            return nCc;
        }
        return null;

    }

    /**
     * Returns a new list with one new instruction per source instruction, in order, keeping
     * sequence number and text. A null list fails at the loop.
     */
    public static List<PreparationInstructionComplete> copyPreparationInstructions(
            List<PreparationInstructionComplete> ing) {
        List<PreparationInstructionComplete> assis = new ArrayList<PreparationInstructionComplete>();
        for (PreparationInstructionComplete pi : ing) {
            PreparationInstructionComplete npi = new PreparationInstructionComplete();
            npi.setClientOId(ADTO.getNextId());
            npi.setSequenceNumber(pi.getSequenceNumber());
            npi.setInstructionText(pi.getInstructionText());
            assis.add(npi);
        }
        return assis;
    }

    /**
     * Rebuilds an interpolation by subtype, and returns null for null input or any other subtype.
     * A linear copy keeps only the resulting quantity, while a step copy rebuilds every step with
     * its upper bound and resulting quantity.
     */
    public static QuantityInterpolationComplete copyQuantityInterpolation(QuantityInterpolationComplete q) {
        if (q instanceof LinearQuantityInterpolationComplete) {
            LinearQuantityInterpolationComplete qq = (LinearQuantityInterpolationComplete) q;
            LinearQuantityInterpolationComplete lq = new LinearQuantityInterpolationComplete();
            lq.setClientOId(ADTO.getNextId());
            QuantityComplete qc = new QuantityComplete();
            // The id is drawn through the instance just created rather than through ADTO directly.
            qc.setClientOId(qc.getNextId());
            // The source's resulting quantity must be non-null, since its quantity and unit are
            // read without a check.
            qc.setQuantity(qq.getResultingQuantity().getQuantity());
            qc.setUnit(qq.getResultingQuantity().getUnit());
            lq.setResultingQuantity(qc);
            return lq;
        } else if (q instanceof StepQuantityInterpolationComplete) {
            StepQuantityInterpolationComplete qq = (StepQuantityInterpolationComplete) q;
            StepQuantityInterpolationComplete sq = new StepQuantityInterpolationComplete();
            sq.setClientOId(ADTO.getNextId());
            List<InterpolationStepComplete> nSteps = new ArrayList<>();
            // Steps keep their sequence numbers and list order, and each bound and result becomes
            // its own new QuantityComplete so that no quantity object is shared with the source.
            for (InterpolationStepComplete step : qq.getSteps()) {
                InterpolationStepComplete nStep = new InterpolationStepComplete();
                nStep.setClientOId(ADTO.getNextId());
                nStep.setSequenceNumber(step.getSequenceNumber());
                QuantityComplete upQ = new QuantityComplete();
                upQ.setClientOId(upQ.getNextId());
                upQ.setQuantity(step.getUpperBound().getQuantity());
                upQ.setUnit(step.getUpperBound().getUnit());
                nStep.setUpperBound(upQ);
                QuantityComplete res = new QuantityComplete();
                res.setClientOId(res.getNextId());
                res.setQuantity(step.getResultingQuantity().getQuantity());
                res.setUnit(step.getResultingQuantity().getUnit());
                nStep.setResultingQuantity(res);
                nSteps.add(nStep);
            }
            sq.setSteps(nSteps);
            return sq;
        }
        return null;
    }

    /**
     * Null-tolerant quantity copy: null gives null, otherwise a new quantity with a new id and the
     * same amount and unit.
     */
    private static QuantityComplete copyQuantity(QuantityComplete q) {
        if (q == null) {
            return null;
        }
        QuantityComplete nq = new QuantityComplete();
        nq.setClientOId(nq.getNextId());
        nq.setQuantity(q.getQuantity());
        nq.setUnit(q.getUnit());
        return nq;
    }

    /**
     * Null-tolerant price copy with a new id and the same amount and currency.
     */
    public static PriceComplete copyPrice(PriceComplete p) {
        if (p == null) {
            return null;
        }
        PriceComplete np = new PriceComplete();
        np.setClientOId(ADTO.getNextId());
        np.setPrice(p.getPrice());
        np.setCurrency(p.getCurrency());
        return np;
    }

    /**
     * Copies a service product variant as a DRAFT with a new id. The service product and delivery
     * airport are passed as the same reference, and sales price and validity are rebuilt. The
     * validity period must be non-null because copyPeriod does not check it.
     */
    public static ServiceProductVariantComplete copyServiceProductVariant(ServiceProductVariantComplete o) {
        ServiceProductVariantComplete destination = new ServiceProductVariantComplete();
        destination.setCustomerProductNumber(o.getCustomerProductNumber());
        destination.setClientOId(ADTO.getNextId());
        destination.setSalesPrice(copyPrice(o.getSalesPrice()));
        destination.setServiceProduct(o.getServiceProduct());
        destination.setName(o.getName());
        destination.setState(ModificationStateE.DRAFT);
        destination.setValidityPeriod(copyPeriod(o.getValidityPeriod()));
        destination.setDeliveryAirport(o.getDeliveryAirport());
        return destination;
    }

    /**
     * One new configuration per source entry, each with a new id, the same cabin class reference
     * and the same number.
     */
    private static List<SeatConfigurationComplete> copySeatConfiguration(List<SeatConfigurationComplete> source) {
        List<SeatConfigurationComplete> seatConfig = new ArrayList<>();
        for (SeatConfigurationComplete c : source) {
            SeatConfigurationComplete nc = new SeatConfigurationComplete();
            nc.setClientOId(ADTO.getNextId());
            nc.setCabinClass(c.getCabinClass());
            nc.setNumber(c.getNumber());
            seatConfig.add(nc);
        }
        return seatConfig;
    }

    /**
     * Each galley gets a new id and keeps its code and doorway. Its cabin class list is a new list
     * holding the same elements, and its stowage position specifications are deep-copied.
     */
    private static List<GalleyComplete> copyGalley(List<GalleyComplete> source) {
        List<GalleyComplete> galleys = new ArrayList<>();
        for (GalleyComplete g : source) {
            GalleyComplete ng = new GalleyComplete();
            ng.setClientOId(ADTO.getNextId());
            ng.setCode(g.getCode());
            ng.setDoorway(g.getDoorway());
            ng.setCabinClasses(copyCabinClasses(g.getCabinClasses()));
            // Receives the whole source galley, from which it reads the specification list itself.
            ng.setStowagePositionSpecifications(copyStowingPositionSpecification(g));
            galleys.add(ng);
        }
        return galleys;
    }

    /**
     * For every specification of the galley, builds a new one whose alternative and default
     * position lists are both rebuilt by copyStowagePosition.
     */
    private static List<StowagePositionSpecificationComplete> copyStowingPositionSpecification(GalleyComplete source) {
        List<StowagePositionSpecificationComplete> poses = new ArrayList<>();
        for (StowagePositionSpecificationComplete p : source
                .getStowagePositionSpecifications()) {
            StowagePositionSpecificationComplete np = new StowagePositionSpecificationComplete();
            np.setClientOId(ADTO.getNextId());
            np.setAlternativePositions(copyStowagePosition(p.getAlternativePositions()));
            np.setDefaultPositions(copyStowagePosition(p.getDefaultPositions()));
            poses.add(np);

        }
        return poses;
    }

    /**
     * Each position is rebuilt with a new id. Code, type, equipment system and default equipment
     * type are taken over as is, and location and dimension are copied into new objects.
     */
    private static List<StowagePositionComplete> copyStowagePosition(List<StowagePositionComplete> source) {
        List<StowagePositionComplete> list = new ArrayList<>();
        for (StowagePositionComplete p : source) {
            StowagePositionComplete np = new StowagePositionComplete();
            np.setEquipmentSystem(p.getEquipmentSystem());
            np.setClientOId(ADTO.getNextId());
            np.setCode(p.getCode());
            np.setDefaultGalleyEquipmentType(p.getDefaultGalleyEquipmentType());
            // copyCoordinate does not accept null, so every stowage position must carry a
            // location; a missing dimension, by contrast, simply becomes null.
            np.setLocation(copyCoordinate(p.getLocation()));

            np.setType(p.getType());
            np.setDimension(copyDimension(p.getDimension()));
            np.setEquipmentSystem(p.getEquipmentSystem());
            list.add(np);

        }
        return list;
    }

    /**
     * Null-tolerant copy of width, height and depth into a new dimension with a new id.
     */
    private static Dimension3dComplete copyDimension(Dimension3dComplete source) {
        if (source == null) {
            return null;
        }
        Dimension3dComplete d = new Dimension3dComplete();
        d.setClientOId(d.getNextId());
        d.setDepth(source.getDepth());
        d.setHeight(source.getHeight());
        d.setWidth(source.getWidth());
        return d;
    }

    /**
     * Copies x, y and z into a new coordinate; the source must be non-null.
     */
    private static Coordinate3dComplete copyCoordinate(Coordinate3dComplete source) {
        Coordinate3dComplete nc = new Coordinate3dComplete();
        nc.setX(source.getX());
        nc.setY(source.getY());
        nc.setZ(source.getZ());
        return nc;
    }

    /**
     * Builds one new store condition per entry of the given list. Capacity, preference, position
     * and department are taken over, and each copy gets a new id.
     */
    private static List<StoreConditionComplete> copyStoreCondition(List<StoreConditionComplete> destination) {
        List<StoreConditionComplete> list = new ArrayList<>();
        for (StoreConditionComplete cdc : destination) {
            StoreConditionComplete newStoreCondition = new StoreConditionComplete();
            newStoreCondition.setCapacity(cdc.getCapacity());
            newStoreCondition.setPreference(cdc.getPreference());
            newStoreCondition.setPosition(cdc.getPosition());
            newStoreCondition.setClientOId(ADTO.getNextId());
            newStoreCondition.setDepartment(cdc.getDepartment());
            list.add(newStoreCondition);
        }
        return list;
    }

    /**
     * One new packing quantity per source entry, keeping amount, unit and sequence number; a null
     * list fails at the loop.
     */
    private static List<PackagingQuantityComplete> copyPackingQuantity(List<PackagingQuantityComplete> original) {
        List<PackagingQuantityComplete> rets = new ArrayList<>();
        for (PackagingQuantityComplete pack : original) {
            PackagingQuantityComplete newPack = new PackagingQuantityComplete();
            newPack.setAmount(pack.getAmount());
            newPack.setSequenceNumber(pack.getSequenceNumber());
            newPack.setClientOId(ADTO.getNextId());
            newPack.setUnit(pack.getUnit());
            rets.add(newPack);
        }
        return rets;
    }

    /**
     * Reads the article's packing quantity variants and, for each, builds a new base. The period
     * is rebuilt through the PeriodComplete copy constructor, and the inner packing quantities are
     * copied by copyPackingQuantity.
     */
    private static List<PackagingQuantityBaseComplete> copyPackagingQuantity(BasicArticleComplete destination) {
        List<PackagingQuantityBaseComplete> rets = new ArrayList<>();
        for (PackagingQuantityBaseComplete baseComplete : destination.getPackingQuantitiesVariants()) {
            PackagingQuantityBaseComplete newBase = new PackagingQuantityBaseComplete();
            newBase.setPeriod(new PeriodComplete(baseComplete.getPeriod()));
            newBase.setClientOId(ADTO.getNextId());
            newBase.setPackingQuantities(copyPackingQuantity(baseComplete.getPackingQuantities()));
            rets.add(newBase);
        }
        return rets;
    }

    /**
     * Returns a new schedule built from nfs as a DRAFT. Scalar settings, customer, airports and
     * handling costs are taken over as is, while legs, period and additional orders are rebuilt.
     * The STA and STD legs are remapped onto the new legs.
     */
    public static FlightScheduleComplete copyFlightSchedule(FlightScheduleComplete nfs) {
        FlightScheduleComplete ofs = new FlightScheduleComplete();
        ofs.setAutoCheckout(nfs.getAutoCheckout());
        ofs.setCategory(nfs.getCategory());
        ofs.setCrewRemark(nfs.getCrewRemark());
        ofs.setCustomer(nfs.getCustomer());
        ofs.setDaysOfWeek(nfs.getDaysOfWeek());
        ofs.setDefaultGate(nfs.getDefaultGate());
        ofs.setDeliveryAirport(nfs.getDeliveryAirport());
        ofs.setDeliverySlipSheet(nfs.getDeliverySlipSheet());
        ofs.setEligibleLocations(nfs.getEligibleLocations());
        ofs.setFillUpTrays(nfs.getFillUpTrays());
        ofs.setHandlingCosts(nfs.getHandlingCosts());
        ofs.setHaulType(nfs.getHaulType());
        ofs.setInboundCode(nfs.getInboundCode());
        // Legs must be copied before the STA/STD lookup and the additional order loop below, since
        // both resolve against ofs.getLegs().
        ofs.setLegs(copyLegs(nfs.getLegs()));
        ofs.setLabelLayout(nfs.getLabelLayout());
        ofs.setLoadFlightToHandheld(nfs.getLoadFlightToHandheld());
        ofs.setOutboundCode(nfs.getOutboundCode());
        // The source period must be non-null; its dates are read into a new PeriodComplete.
        ofs.setPeriod(new PeriodComplete(nfs.getPeriod().getStartDate(), nfs.getPeriod().getEndDate()));
        ofs.setReturnDay(nfs.getReturnDay());
        ofs.setSpecialMealLayout(nfs.getSpecialMealLayout());
        ofs.setSta(nfs.getSta());
        ofs.setStd(nfs.getStd());
        ofs.setKitchenReadyTime(nfs.getKitchenReadyTime());
        ofs.setSealLabelLayout(nfs.getSealLabelLayout());
        // The new STA leg is the copied leg with the same number; if none matches, findLeg returns
        // null and the copy gets no STA leg.
        if (nfs.getStaLeg() != null) {
            ofs.setStaLeg(findLeg(nfs.getStaLeg(), ofs.getLegs()));
        }
        if (nfs.getStdLeg() != null) {
            ofs.setStdLeg(findLeg(nfs.getStdLeg(), ofs.getLegs()));
        }
        ofs.setState(ModificationStateE.DRAFT);
        ofs.setUpliftCount(nfs.getUpliftCount());
        // Each additional order is rebuilt with a new id and keeps its cabin class, product and
        // quantity, but is attached to a leg of the copied schedule.
        for (AdditionalOrderTemplateComplete o : nfs.getAdditionalOrders()) {
            AdditionalOrderTemplateComplete nt = new AdditionalOrderTemplateComplete();
            nt.setClientOId(ADTO.getNextId());
            nt.setCabinClass(o.getCabinClass());
            // fall back to the first leg if the copied schedule has fewer legs
            int index = o.getLeg().getNumber();
            // The leg number is used directly as a list index. Example: with 2 copied legs, an
            // order on leg number 1 uses index 1, while one on leg number 2 gives 2 <= 2, so index
            // becomes 0. Nothing guards a negative number here, and with no copied legs at all
            // get(0) throws.
            if (ofs.getLegs().size() <= index) {
                index = 0;
            }
            nt.setLeg(ofs.getLegs().get(index));
            nt.setProduct(o.getProduct());
            nt.setQuantity(o.getQuantity());
            ofs.getAdditionalOrders().add(nt);
        }

        return ofs;
    }

    /**
     * Returns the first leg whose number equals that of the given leg, or null if none does;
     * despite the parameter name, it is used for both the STA and the STD leg.
     */
    private static FlightScheduleLegComplete findLeg(FlightScheduleLegComplete staLeg,
            List<FlightScheduleLegComplete> legs) {
        for (FlightScheduleLegComplete leg : legs) {
            if (leg.getNumber() == staLeg.getNumber()) {
                return leg;
            }
        }
        return null;
    }

    /**
     * One new leg per source leg, with a new id. Airports and catering leg are passed as the same
     * reference, and the number is kept so that findLeg and the additional order mapping can match
     * it.
     */
    private static List<FlightScheduleLegComplete> copyLegs(List<FlightScheduleLegComplete> legs) {
        List<FlightScheduleLegComplete> nls = new ArrayList<>();
        for (FlightScheduleLegComplete l : legs) {
            FlightScheduleLegComplete nl = new FlightScheduleLegComplete();
            nl.setClientOId(ADTO.getNextId());
            nl.setArrivalAirport(l.getArrivalAirport());
            nl.setCateringLeg(l.getCateringLeg());
            nl.setDepartureAirport(l.getDepartureAirport());
            nl.setNumber(l.getNumber());
            nl.setLegType(l.getLegType());
            nl.setFlightTime(l.getFlightTime());
            nl.setFlightNo(l.getFlightNo());
            nl.setShowLegOnDailyOps(l.getShowLegOnDailyOps());
            nls.add(nl);
        }
        return nls;
    }

    /**
     * Returns a new list with the same tax rate elements; the rates themselves are not duplicated,
     * and a null list fails at addAll.
     */
    public static List<TaxRateComplete> copyTaxes(List<TaxRateComplete> orgTaxes) {
        List<TaxRateComplete> nrates = new ArrayList<>();
        nrates.addAll(orgTaxes);
        return nrates;
    }

    /**
     * Builds a DRAFT copy of a handling cost variant. Catering point costs, deliverable, quantity
     * and validity are rebuilt, while discounts are passed as the same reference. Cabin classes
     * and tax rates go into new lists that hold the same elements.
     */
    public static HandlingCostVariantComplete copyHandlingCostVariant(HandlingCostVariantComplete variant) {
        HandlingCostVariantComplete v = new HandlingCostVariantComplete();
        for (CateringPointCostComplete cpc : variant.getCateringPointCosts()) {

            // copyCateringPointCost maps a null entry to null, so null entries in the source list
            // stay null in the copy.
            v.getCateringPointCosts().add(copyCateringPointCost(cpc));
        }
        v.setComment(variant.getComment());
        v.setCustomerInvoiceNumber(variant.getCustomerInvoiceNumber());
        v.setDeliverable(copyHandlingCostDeliverable(variant.getDeliverable()));
        v.setName(variant.getName());
        v.setPaxClasses(copyCabinClasses(variant.getPaxClasses()));
        // copyPriceCalculation returns null for a null or unrecognised calculation type, leaving
        // the copy without a quantity.
        v.setQuantity(copyPriceCalculation(variant.getQuantity()));
        v.setDiscounts(variant.getDiscounts());
        v.setRemark(variant.getRemark());
        v.setReportName(variant.getReportName());
        v.setSpmlPax(variant.getSpmlPax());
        v.setState(ModificationStateE.DRAFT);
        v.setTaxRates(copyTaxes(variant.getTaxRates()));
        v.setType(variant.getType());
        // The source variant must have a validity period, since both dates are read without a
        // check.
        v.setValidityPeriod(new PeriodComplete(variant.getValidityPeriod().getStartDate(),
                variant.getValidityPeriod().getEndDate()));
        return v;
    }

    /**
     * Copies a handling cost with a new id and only its current variant, so the result always has
     * exactly one variant even when the source has several. The period is passed as the same
     * object rather than rebuilt.
     */
    public static HandlingCostComplete copyHandlingCost(HandlingCostComplete org) {
        HandlingCostComplete nh = new HandlingCostComplete();
        nh.setClientOId(ADTO.getNextId());
        // Eligible locations are added into the new cost's own list rather than replacing that
        // list.
        nh.getEligibleLocations().addAll(org.getEligibleLocations());
        nh.setCustomer(org.getCustomer());
        nh.setPeriod(org.getPeriod());
        nh.setCurrentVariant(copyHandlingCostVariant(org.getCurrentVariant()));
        // Runs after the current variant is set, so the list receives the same copied instance
        // that getCurrentVariant() returns.
        nh.getVariants().add(nh.getCurrentVariant());
        return nh;
    }

    /**
     * Rebuilds a price calculation by subtype with a new id. Absolute keeps price and currency,
     * linear keeps price and copies its quantity, and step copies every step; null or any other
     * subtype returns null.
     */
    private static PriceCalculationComplete copyPriceCalculation(PriceCalculationComplete quantity) {
        if (quantity instanceof AbsolutePriceCalculationComplete) {
            AbsolutePriceCalculationComplete a = new AbsolutePriceCalculationComplete();
            a.setClientOId(ADTO.getNextId());
            a.setCurrency(((AbsolutePriceCalculationComplete) quantity).getCurrency());
            a.setPrice(((AbsolutePriceCalculationComplete) quantity).getPrice());
            return a;
        } else if (quantity instanceof LinearPriceCalculationComplete) {
            LinearPriceCalculationComplete l = new LinearPriceCalculationComplete();
            l.setClientOId(ADTO.getNextId());
            l.setPrice(((LinearPriceCalculationComplete) quantity).getPrice());
            l.setQuantity(new QuantityComplete(((LinearPriceCalculationComplete) quantity).getQuantity()));
            return l;
        } else if (quantity instanceof StepPriceCalculationComplete) {
            StepPriceCalculationComplete s = new StepPriceCalculationComplete();
            s.setClientOId(ADTO.getNextId());
            s.setSteps(copySteps(((StepPriceCalculationComplete) quantity).getSteps()));
            return s;
        }
        return null;
    }

    /**
     * Each step's price is rebuilt from its currency and amount, and its upper limit through the
     * copy constructor; order and sequence numbers are kept.
     */
    private static List<StepPriceFunctionComplete> copySteps(List<StepPriceFunctionComplete> steps) {
        List<StepPriceFunctionComplete> funcs = new ArrayList<>();
        for (StepPriceFunctionComplete f : steps) {
            StepPriceFunctionComplete nf = new StepPriceFunctionComplete();
            nf.setClientOId(ADTO.getNextId());
            nf.setPrice(new PriceComplete(f.getPrice().getCurrency(), f.getPrice().getPrice()));
            nf.setSequenceNumber(f.getSequenceNumber());
            nf.setUpperLimit(new QuantityComplete(f.getUpperLimit()));
            funcs.add(nf);
        }
        return funcs;
    }

    /**
     * Returns a new list holding the same cabin class objects, so adding or removing entries does
     * not affect the source list.
     */
    private static List<CabinClassComplete> copyCabinClasses(List<CabinClassComplete> paxClasses) {
        List<CabinClassComplete> list = new ArrayList<>();
        for (CabinClassComplete c : paxClasses) {
            list.add(c);
        }
        return list;
    }

    /**
     * Product deliverables keep their product reference and article deliverables keep their
     * articles value as is, both under a new id. Null or any other subtype returns null.
     */
    private static HandlingCostDeliverableComplete copyHandlingCostDeliverable(
            HandlingCostDeliverableComplete deliverable) {
        if (deliverable instanceof HandlingCostProductDeliverableComplete) {
            HandlingCostProductDeliverableComplete p = new HandlingCostProductDeliverableComplete();
            p.setClientOId(ADTO.getNextId());
            p.setProduct(((HandlingCostProductDeliverableComplete) deliverable).getProduct());
            return p;
        } else if (deliverable instanceof HandlingCostArticleDeliverableComplete) {
            HandlingCostArticleDeliverableComplete a = new HandlingCostArticleDeliverableComplete();
            a.setClientOId(ADTO.getNextId());
            a.setArticles(((HandlingCostArticleDeliverableComplete) deliverable).getArticles());
            return a;
        }

        return null;
    }

    /**
     * Copies trade goods as a DRAFT with a new id. Customer, airport, eligible locations and
     * products are passed as the same reference, while estimated cost, order numbers and product
     * lines are rebuilt.
     */
    public static TradeGoodsComplete copyTradeGoods(TradeGoodsComplete gc) {
        TradeGoodsComplete ntg = new TradeGoodsComplete();
        ntg.setClientOId(ADTO.getNextId());
        ntg.setCustomer(gc.getCustomer());
        ntg.setDeliveryAirport(gc.getDeliveryAirport());
        ntg.setEligibleLocations(gc.getEligibleLocations());
        // Estimated cost is rebuilt through PriceComplete's copy constructor rather than passed as
        // the same reference.
        ntg.setEstimatedCost(new PriceComplete(gc.getEstimatedCost()));
        ntg.setOrderRemark(gc.getOrderRemark());
        ntg.setSellName(gc.getSellName());
        ntg.setState(ModificationStateE.DRAFT);
        for (TradeGoodsOrderNumberComplete on : gc.getAssociatedOrderNumbers()) {
            TradeGoodsOrderNumberComplete o = new TradeGoodsOrderNumberComplete();
            o.setClientOId(ADTO.getNextId());
            o.setNumber(on.getNumber());
            ntg.getAssociatedOrderNumbers().add(o);
        }
        // Each product line gets a new id, keeps product, quantity and sequence number, and gets
        // its own copy of the cost.
        for (TradeGoodProductComplete p : gc.getTradeGoodProducts()) {
            TradeGoodProductComplete np = new TradeGoodProductComplete();
            np.setClientOId(ADTO.getNextId());
            np.setProduct(p.getProduct());
            np.setQuantity(p.getQuantity());
            np.setSequenceNumber(p.getSequenceNumber());
            np.setCost(new PriceComplete(p.getCost()));
            ntg.getTradeGoodProducts().add(np);
        }
        return ntg;
    }

    /**
     * Returns null for null input; otherwise copies every listed flag, factor and unit. The SoB
     * price goes through copyPrice, which also accepts null, and the new object gets a new id.
     */
    public static SoBProductConfigurationComplete copySobConfiguration(SoBProductConfigurationComplete source) {
        if (source == null) {
            return null;
        }
        SoBProductConfigurationComplete destination = new SoBProductConfigurationComplete();
        destination.setComplimentary(source.getComplimentary());
        destination.setConversionFactor(source.getConversionFactor());
        destination.setCrew(source.getCrew());
        destination.setNormal(source.getNormal());
        destination.setReceiptRequired(source.getReceiptRequired());
        destination.setSobPrice(copyPrice(source.getSobPrice()));
        destination.setSobUnit(source.getSobUnit());
        destination.setStockCheck(source.getStockCheck());
        destination.setUpliftable(source.getUpliftable());
        destination.setClientOId(ADTO.getNextId());
        return destination;
    }

}
