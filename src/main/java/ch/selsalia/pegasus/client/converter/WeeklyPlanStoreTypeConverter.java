/*
 * Turns a weekly plan store type into a readable label by splitting its constant name into two
 * words; for example, ArticleFloat becomes "Article Float". A null type yields the shared
 * NULL_RETURN constant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStoreTypeE;

public class WeeklyPlanStoreTypeConverter implements Converter<WeeklyPlanStoreTypeE, String> {

    @Override
    public String convert(WeeklyPlanStoreTypeE o, Node<WeeklyPlanStoreTypeE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        switch (o) {
            case ArticleFloat: return "Article Float";
            case RecipeFloat: return "Recipe Float";
            case ProductFloat: return "Product Float";
            case ReadyRoom: return "Ready Room";
            // Any constant not listed here falls back to NULL_RETURN, so a newly added store type
            // needs its own case before it gets a label.
            default:
                return NULL_RETURN;
        }
        
    }

    @Override
    public Class<? extends WeeklyPlanStoreTypeE> getParameterClass() {
        return WeeklyPlanStoreTypeE.class;
    }

}
