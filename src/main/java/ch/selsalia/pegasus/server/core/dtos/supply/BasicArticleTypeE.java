/*
 * Lists the kinds of basic article, marked by @DTO with an entity type name as its target, and
 * gives each kind a display label through toString.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticleType")
public enum BasicArticleTypeE {
    Ingredient,
    FoodBox,
    Label,
    Seal,
    Lid,
    Bag;

    @Override
    public String toString() {
        // Labels differ from constant names for FoodBox ("Food Box") and Bag ("Food Bag"), so code
        // turning text back into a constant must use name and valueOf, not toString.
        switch (this) {
            case Ingredient:
                return "Ingredient";
            case FoodBox:
                return "Food Box";
            case Label:
                return "Label";
            case Seal:
                return "Seal";
            case Lid:
                return "Lid";
            case Bag:
                return "Food Bag";
            // Java needs a return on every path; this branch is reached only by a constant added
            // without its own case.
            default:
                return "unknown";
        }
    }
}
