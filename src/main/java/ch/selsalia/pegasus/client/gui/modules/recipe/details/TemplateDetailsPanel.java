/*
 * Adapts the generic variant template details panel to recipes by supplying the recipe search
 * field, the converter used to display variants, the class tokens, and the server calls made
 * through the recipe service manager. Copying a template fetches either the one chosen variant or
 * every variant of the master in full, then hands the result to CopyTemplateToolkit. New variants
 * are reset to an empty name in draft state before they are edited.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.RecipeVariantConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class TemplateDetailsPanel extends AVariantTemplateDetailsPanel<RecipeComplete, RecipeVariantLight> {

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    private boolean isServiceItem = false;

    /**
     * @param editor Parent Editor
     * @param provider Right dependant Provider.
     * @param isServiceItem whether the item is a service item
     */
    public TemplateDetailsPanel(RowEditor<RecipeComplete> editor, RDProvider provider, boolean isServiceItem) {
        super(editor, provider);
        this.isServiceItem = isServiceItem;
    }

    /** {@inheritDoc} */
    @Override
    public Converter<?, String> getVariantViewConverter() {
        return ConverterRegistry.getConverter(RecipeVariantConverter2.class);
    }

    /** {@inheritDoc} */
    @Override
    public SearchTextField2<RecipeComplete> createSearchField() {
        // Each call builds a fresh search field with its own new DTOProxyNode, so panels never
        // share one field instance.
        return SearchTextField2Factory.<RecipeComplete> getRecipeSearchField(true, new DTOProxyNode());
    }

    /** {@inheritDoc} */
    @Override
    public RecipeComplete reloadItem(RecipeComplete item) throws ClientServerCallException {
        // Fetches the recipe again from the server using the given item and unwraps the returned
        // value, so the caller gets the server's current copy rather than the edited local one.
        return ServiceManagerRegistry.getService(RecipeServiceManager.class).getRecipe(item).getValue();
    }

    /** {@inheritDoc} */
    @Override
    public Class<RecipeComplete> getVariantMasterClass() {
        return RecipeComplete.class;
    }

    /** {@inheritDoc} */
    @Override
    public List<RecipeVariantLight> reloadVariants(List<RecipeVariantLight> variants) throws ClientServerCallException {
        // The light variants are copied into a list typed by their reference supertype because
        // ListWrapper is built from references; all variants then go to the server in a single
        // request.
        List<RecipeVariantReference> refs = new ArrayList<RecipeVariantReference>();
        refs.addAll(variants);
        return ServiceManagerRegistry.getService(RecipeServiceManager.class).getRecipeVariants(new ListWrapper(refs))
                .getList();
    }

    /** {@inheritDoc} */
    @Override
    public RecipeComplete copyItem(RecipeComplete master, RecipeVariantLight variant, boolean upload,
            boolean copyAllVariants) throws ClientServerCallException {
        // Stays null when all variants are copied, so exactly one of variantComplete and variants
        // carries data into copyRecipe.
        RecipeVariantComplete variantComplete = null;
        if (!copyAllVariants) {
            variantComplete = ServiceManagerRegistry.getService(RecipeServiceManager.class)
                    .getRecipeVariant(variant).getValue();
        }

        List<RecipeVariantComplete> variants = new ArrayList<RecipeVariantComplete>();
        if (copyAllVariants) {
            // Makes one server round trip per variant reference of the master; if any call fails,
            // its ClientServerCallException aborts the whole copy before anything is built.
            for (RecipeVariantReference reference : master.getVariants()) {
                variants.add(ServiceManagerRegistry.getService(RecipeServiceManager.class).getRecipeVariant(reference)
                        .getValue());
            }
        }
        // When only one variant is copied, the variants list reaches copyRecipe empty, not null.
        return CopyTemplateToolkit.copyRecipe(master, variantComplete, variants);
    }

    /** {@inheritDoc} */
    @Override
    public Class<RecipeVariantLight> getVariantClass() {
        return RecipeVariantLight.class;
    }

    /** {@inheritDoc} */
    @Override
    public void initNewVariant(RecipeComplete newVariant) {
        // The copied variant keeps its content but loses its name and is put back to DRAFT, so a
        // copy always starts as an unnamed draft.
        newVariant.getCurrentVariant().setName("");
        newVariant.getCurrentVariant().setState(ModificationStateE.DRAFT);
    }

    /** {@inheritDoc} */
    @Override
    public String getSearchFieldTitle() {
        return Words.Recipe;
    }
}
