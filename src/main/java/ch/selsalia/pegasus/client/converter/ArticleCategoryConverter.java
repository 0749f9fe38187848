/*
 * Builds the display path of an article category from the root down, joined with " - ". The path
 * stops at the first category whose display flag is off.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;

import java.util.Stack;

public class ArticleCategoryConverter implements Converter<ArticleCategoryLight, String> {

    @Override
    public String convert(ArticleCategoryLight o, Node<ArticleCategoryLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        String ret = "";
        // collect the parent chain so the root category is popped first
        Stack<ArticleCategoryLight> cats = new Stack<ArticleCategoryLight>();
        cats.push(o);
        // Climbs parent links until it reaches a category that has no parent.
        while (o.getParent() != null) {
            o = o.getParent();
            cats.push(o);
        }

        while (!cats.isEmpty()) {
            ArticleCategoryLight cat = cats.pop();
            // A hidden category cuts off itself and everything below it. For example, root "Food"
            // shown, child "Dairy" hidden and leaf "Cheese" give "Food". A hidden root gives "".
            if (!cat.getDisplay()) {
                return ret;
            }
            // The first shown name starts the string, so there is no leading separator.
            if (ret.isEmpty()) {
                ret = cat.getName();
            } else {
                ret = ret + " - " + cat.getName();
            }

        }
        return ret;
    }

    @Override
    public Class<? extends ArticleCategoryLight> getParameterClass() {
        return ArticleCategoryLight.class;
    }

}
