/*
 * Turns a product, article or recipe category into a display name and marks top-level categories
 * with a kind prefix: "(P) " for product, "(A) " for article, "(R) " for recipe. Any other object,
 * including null, gives an empty string.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;

public class CategoryConverter implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        // A product category without a parent gets the prefix, so a root named Drinks shows as
        // "(P) Drinks" and its child Juice as "Juice".
        if (o instanceof ProductCategoryLight) {
            ProductCategoryLight d = null;
            if (o instanceof ProductCategoryLight) {
                d = (ProductCategoryLight) o;
            } else if (o instanceof Node) {
                d = (ProductCategoryLight) ((Node<?>) o).getValue();
            }
            if (d != null) {
                if (d.getParent() != null) {
                    return d.getName();
                } else {
                    return "(P) " + d.getName();
                }
            }
            return "";
        } else if (o instanceof ArticleCategoryLight) {
            ArticleCategoryLight d = null;
            if (o instanceof ArticleCategoryLight) {
                d = (ArticleCategoryLight) o;
            } else if (o instanceof Node) {
                d = (ArticleCategoryLight) ((Node<?>) o).getValue();
            }
            if (d != null) {
                // Article categories are prefixed unless they have both a parent and a
                // grandparent. This marks both the first and second levels: root Food and its
                // child Dry give "(A) Food" and "(A) Dry", while a third-level Rice gives "Rice".
                if (d.getParent() != null && d.getParent().getParent() != null) {
                    return d.getName();
                } else {
                    return "(A) " + d.getName();
                }
            }
            return "";
        } else if (o instanceof RecipeCategoryLight) {
            RecipeCategoryLight d = null;
            if (o instanceof RecipeCategoryLight) {
                d = (RecipeCategoryLight) o;
            } else if (o instanceof Node) {
                d = (RecipeCategoryLight) ((Node<?>) o).getValue();
            }
            if (d != null) {
                // Recipe categories follow the product rule: only a category without a parent gets
                // "(R) ".
                if (d.getParent() != null) {
                    return d.getName();
                } else {
                    return "(R) " + d.getName();
                }
            }
            return "";
        }
        return "";
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
