/*
 * Turns the generated-text panel into one for the variant's nutrition text, titled Nutrition and
 * labelled NutritionText, with text produced by the report service's nutrition-text call.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class NutritionTextDetailsPanel extends GeneratedProductTextDetailsPanel {

    private static final long serialVersionUID = 1L;

    public NutritionTextDetailsPanel(RowEditor<ProductComplete> rowEditor, RDProvider provider) {
        super(rowEditor, provider, Words.Nutrition, Words.NutritionText, ProductVariantComplete_.nutritionText);
    }

    /**
     * Called by the base panel to generate the text. The second argument is always null, and
     * errors propagate as ClientServerCallException.
     */
    @Override
    protected String generateText(ProductReportServiceManager service, ProductVariantReference productVariant)
            throws ClientServerCallException {
        return service.createProductNutritionText(productVariant, null);
    }

}
