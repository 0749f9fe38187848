/*
 * Reuses the recipe-usage print popup for service items and changes only the texts it shows: the
 * load-failure prefix, the remains-loading text, the title column and the progress text.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.serviceitem.usage;

import ch.selsalia.pegasus.client.gui.submodules.print.recipe.usage.PrintRecipeUseageComponent;
import ch.selsalia.pegasus.client.node.impls.Node;

public class PrintServiceItemUsageComponent extends PrintRecipeUseageComponent {

    private static final long serialVersionUID = 1L;

    public PrintServiceItemUsageComponent(final Node currentNode) {
        super(currentNode);
    }

    @Override
    public String getUnableToLoadString() {
        return "Unable to load Service Item usage:";
    }

    @Override
    public String getLoadingRemains() {
        return "Load Service Item Data";
    }

    @Override
    public String getTitleString() {
        return "SERVICE ITEM NAME";
    }

    @Override
    protected String getFinishedText() {
        return super.getFinishedText();
    }

    @Override
    protected String getProgressText() {
        // isLoadingRemains is inherited state. While it is set, the progress text is the same text
        // that getLoadingRemains returns; otherwise it is the print text.
        if (isLoadingRemains) {
            return "Load Service Item Data";
        }
        return "Print Service Item Usage";
    }
}
