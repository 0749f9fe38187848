/*
 * Turns the generated-text panel into one for a product variant's ingredient text, with
 * IngredientDescription as both title and label, and generates that text with the report service's
 * ingredient-text call.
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

public class IngredientTextDetailsPanel extends GeneratedProductTextDetailsPanel {

    private static final long serialVersionUID = 1L;

    public IngredientTextDetailsPanel(RowEditor<ProductComplete> rowEditor, RDProvider provider) {
        super(rowEditor, provider, Words.IngredientDescription, Words.IngredientDescription,
                ProductVariantComplete_.ingredientText);
    }

    /**
     * Called by the base panel to produce the text for the given variant. The second argument is
     * always passed as null, and service errors propagate to the caller as
     * ClientServerCallException.
     */
    @Override
    protected String generateText(ProductReportServiceManager service, ProductVariantReference productVariant)
            throws ClientServerCallException {
        return service.createProductIngredientText(productVariant, null);
    }

}
