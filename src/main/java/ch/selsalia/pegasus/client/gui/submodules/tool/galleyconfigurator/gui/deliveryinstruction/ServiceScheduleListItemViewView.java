/*
 * Builds the label for a list item from a loading-group node, which is the item's first user
 * object, and turns it into a service-part string through MealPlanToolkit. The string is built
 * once and cached. On the first paint request, if the string does not fit the painted width in the
 * default look-and-feel font, the full text is also set as the item's tooltip.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.DefaultListViewItemView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;

public class ServiceScheduleListItemViewView extends DefaultListViewItemView {

    /**
     * Cached label. It is null until first built and is never rebuilt afterwards, so later changes
     * to the node do not reach the label.
     */
    private String paintString = null;

    public ServiceScheduleListItemViewView(ListViewItem item, ListView list) {
        super(item, list);
    }

    @Override
    public String createPrintString() {
        @SuppressWarnings("unchecked")
        Node<ALoadingGroupComplete> n = (Node<ALoadingGroupComplete>) theItem.getUserObject(0);
        if (paintString == null) {
            paintString = MealPlanToolkit.createServicePartString(n, true);
        }
        return paintString;
    }

    @Override
    public String getPrintString(int w, int x, int y) {
        // This branch runs only on the first call, because createPrintString fills paintString, so
        // the tooltip check is done once.
        if (paintString == null) {
            createPrintString();
            // Measures with the font built from the default_font, default_font_size and
            // default_font_type attributes of the look and feel. The tooltip is set only when
            // isStringCutted reports that the text overflows width w at x, y.
            if (isStringCutted(theItem.getFontMetrics(AttributesConverter.getFont4String(LafLoader.getLafLoader()
                    .getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("default_font_type"))), paintString, x, y, w)) {
                theItem.setToolTipText(paintString);
            }
        }
        return paintString;
    }

}
