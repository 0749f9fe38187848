/*
 * Provides an abstract details panel that edits a BASE dto while declaring a VARIANT node type.
 * Beyond passing the editor and provider on to DefaultDetailsPanel, it adds only a private node
 * field that its own code never assigns.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;

/**
 * Details panel editing a base dto that is bound to a variant.
 *
 * @param <VARIANT> the variant type
 * @param <BASE> the base type
 */
public abstract class VariantBasedDetailsPanel<VARIANT extends ADTO, BASE extends ADTO> extends DefaultDetailsPanel<BASE> {

    private Node<VARIANT> node;

    /**
     * Instantiates a new variant based details panel.
     *
     * @param editor the editor
     * @param provider the provider
     */
    public VariantBasedDetailsPanel(RowEditor<BASE> editor, RDProvider provider) {
        // Uses the parent's default title, skin and expand settings.
        super(editor, provider);
    }
}
