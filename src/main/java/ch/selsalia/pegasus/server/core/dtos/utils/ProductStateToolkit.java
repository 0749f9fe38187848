/*
 * Reacts to a change of a product variant's modification state. On the move from DRAFT to
 * ACCEPTED, each component of each group of a complex variant is processed: an article brutto
 * price is looked up, or a recipe variant is loaded, for the validity date. Its brutto quantity is
 * then rebuilt from netto quantity and cooking waste, and the variant is switched to a fixed price
 * if it has none. The complex variant's tender flag selects tender or productive cooking-waste
 * figures for every component.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;

import java.sql.Date;
import java.sql.Timestamp;

public class ProductStateToolkit {

    /**
     * The branch is chosen by the pair of states: ACCEPTED back to DRAFT, DRAFT to ACCEPTED, or
     * DRAFT to any other state (DRAFT to DRAFT included). Every other pair skips all branches.
     */
    public static void updateProductState(ProductVariantComplete productVariant, ModificationStateE newState,
            ModificationStateE oldState, Timestamp validityDate, RecipeVariantAccessor accessor) throws Exception {
        if (newState == ModificationStateE.DRAFT && oldState == ModificationStateE.ACCEPTED) {
            if (productVariant instanceof SimpleProductVariantComplete sp) {

                SimpleComponentComplete scc = sp.getComponent();

            } else if (productVariant instanceof ComplexProductVariantComplete cpc) {

                for (SimpleProductComponentGroupComplete s : cpc.getProductComponentGroups()) {

                    for (ProductComponentComplete pcc : s.getComponents()) {

                        if (pcc instanceof SimpleComponentComplete scc) {

                        } else if (pcc instanceof CompoundComponentComplete ccc) {

                        }

                    }
                }

            }
        } else if (newState == ModificationStateE.ACCEPTED && oldState == ModificationStateE.DRAFT) {
            // calculate price
            if (productVariant instanceof SimpleProductVariantComplete sp) {
                SimpleComponentComplete scc = sp.getComponent();

            } else {

                // Any variant that is not simple is cast here, so a variant of another subtype
                // throws ClassCastException.
                ComplexProductVariantComplete cp = (ComplexProductVariantComplete) productVariant;

                for (SimpleProductComponentGroupComplete sc : cp.getProductComponentGroups()) {
                    for (ProductComponentComplete innerComps : sc.getComponents()) {
                        // The customer comes from the variant's product and the tender flag from
                        // the complex variant, so every component is handled for the same customer
                        // and mode.
                        updateInnerComponets(innerComps, productVariant.getProduct().getCustomer(), validityDate,
                                accessor, cp.getTenderVariant());
                    }
                }

            }

            // Runs for simple and complex variants alike; a variant that already has a fixed price
            // is left as it is.
            if (newState == ModificationStateE.ACCEPTED && !productVariant.getFixedPrice()) {
                productVariant.setFixedPrice(true);
                productVariant.setSalesPrice(productVariant.getSalesPrice());
            }
        } else if (oldState == ModificationStateE.DRAFT) {

            if (productVariant instanceof SimpleProductVariantComplete sp) {

                SimpleComponentComplete scc = sp.getComponent();

            } else if (productVariant instanceof ComplexProductVariantComplete cpc) {

                for (SimpleProductComponentGroupComplete s : cpc.getProductComponentGroups()) {

                    for (ProductComponentComplete pcc : s.getComponents()) {
                    }

                }

            }

        }

    }

    /**
     * Processes one component: a simple one gets its article's brutto price looked up for the
     * customer and tender mode, a compound one gets its recipe variant loaded for the date. Both
     * then have their brutto quantity recalculated.
     */
    private static void updateInnerComponets(ProductComponentComplete innerComps, CustomerReference customer,
            Timestamp validity, RecipeVariantAccessor accessor, boolean useTender) throws Exception {

        if (innerComps instanceof SimpleComponentComplete scc) {
            BasicArticleComplete art = scc.getArticle();
            ArticlePriceCalculationToolkit.getBruttoPrice(art, validity, customer,
                    useTender);
        } else if (innerComps instanceof CompoundComponentComplete) {
            RecipeVariantComplete complete = accessor.loadData(((CompoundComponentComplete) innerComps).getRecipe(),
                    validity);
        }

        // The timestamp becomes a java.sql.Date with the same millisecond value, the type
        // calculateBruttoQuantity takes and hands to the recipe cooking-waste lookups.
        calculateBruttoQuantity(innerComps, customer, useTender, new Date(validity.getTime()));

    }

    /**
     * Brutto is derived as netto divided by the share remaining after cooking waste, in percent.
     * For example, 900 g netto at 10 % waste gives 900 / 0.9 = 1000 g. At 100 % waste the divisor
     * is zero and the result is Infinity. The built interpolation becomes the component's quantity,
     * which holds the brutto.
     */
    private static void calculateBruttoQuantity(ProductComponentComplete component, CustomerReference customer,
            boolean tender,
            Date validity) {
        if (component instanceof SimpleComponentComplete c) {
            // A simple component is recalculated only when auto-calculation is on and its netto
            // quantity is a linear interpolation; otherwise its quantity stays unchanged.
            if (c.getAutoCalculateBrutto()) {
                if (c.getNettoQuantity() instanceof LinearQuantityInterpolationComplete) {
                    double cookingWaste = ArticlePriceCalculationToolkit.getCookingWaste(c.getArticle(), customer,
                            tender);
                    LinearQuantityInterpolationComplete bl = new LinearQuantityInterpolationComplete();
                    // Each new interpolation gets a fresh client id from ADTO.getNextId, so it
                    // stays distinct from the netto object it derives from. Only its resulting
                    // quantity is set, keeping the netto unit.
                    bl.setClientOId(ADTO.getNextId());
                    double nb = ((LinearQuantityInterpolationComplete) c.getNettoQuantity()).getResultingQuantity()
                            .getQuantity()
                            / ((100 - cookingWaste) / 100);
                    bl.setResultingQuantity(new QuantityComplete(nb,
                            ((LinearQuantityInterpolationComplete) c.getNettoQuantity()).getResultingQuantity()
                                    .getUnit()));
                    c.setQuantity(bl);
                }
            }
        } else {
            // Anything not simple is treated as compound. There is no auto-calculate switch here,
            // so a linear netto quantity is always recalculated.
            CompoundComponentComplete c = (CompoundComponentComplete) component;

            if (c.getNettoQuantity() instanceof LinearQuantityInterpolationComplete) {
                double cookingWaste = 0;

                // Tender mode reads the tender cooking waste of the recipe's current variant at
                // the validity date; otherwise the productive figure is used.
                if (tender) {
                    cookingWaste = ArticlePriceCalculationToolkit
                            .getRecipeGroupTenderCookingWaste(c.getRecipe().getCurrentVariant(), validity);
                } else {
                    cookingWaste = ArticlePriceCalculationToolkit
                            .getRecipeGroupProductiveCookingWaste(c.getRecipe().getCurrentVariant(), validity);
                }

                LinearQuantityInterpolationComplete bl = new LinearQuantityInterpolationComplete();
                bl.setClientOId(ADTO.getNextId());
                // Same formula as for simple components, e.g. 2 kg netto at 20 % waste gives 2 /
                // 0.8 = 2.5 kg brutto.
                double nb = ((LinearQuantityInterpolationComplete) c.getNettoQuantity()).getResultingQuantity()
                        .getQuantity()
                        / ((100 - cookingWaste) / 100);
                bl.setResultingQuantity(new QuantityComplete(nb,
                        ((LinearQuantityInterpolationComplete) c.getNettoQuantity()).getResultingQuantity().getUnit()));
                c.setQuantity(bl);

            }
        }

    }

}
