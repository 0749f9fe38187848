/*
 * Supplies the equipment-template specifics to the generic variant template details panel: the
 * search field and its title, the master and variant classes, the variant display converter, and
 * the setup of new variants. Reloading a template or its variants goes to SupplyServiceManager,
 * and copying goes to CopyTemplateToolkit. Each of these calls may throw
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.EquipmentTemplateVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class TemplateDetailsPanel extends
        AVariantTemplateDetailsPanel<EquipmentTemplateComplete, EquipmentTemplateVariantLight> {

    private static final long serialVersionUID = 1L;

    public TemplateDetailsPanel(final RowEditor<EquipmentTemplateComplete> editor, final RDProvider provider) {
        super(editor, provider);

    }

    @Override
    public String getSearchFieldTitle() {
        return Words.EquipmentTemplate;
    }

    @Override
    public Class<EquipmentTemplateComplete> getVariantMasterClass() {
        return EquipmentTemplateComplete.class;
    }

    @Override
    public List<EquipmentTemplateVariantLight> reloadVariants(final List<EquipmentTemplateVariantLight> variants)
            throws ClientServerCallException {
        // The light variants are collected as references and wrapped in a ListWrapper for the
        // service call. The service's list is returned as given and is not matched against the
        // input.
        List<EquipmentTemplateVariantReference> refs = new ArrayList<EquipmentTemplateVariantReference>();
        refs.addAll(variants);
        return ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .getEquipmentTemplateVariants(new ListWrapper<EquipmentTemplateVariantReference>(refs)).getList();
    }

    @Override
    public EquipmentTemplateComplete copyItem(final EquipmentTemplateComplete master,
            final EquipmentTemplateVariantLight variant, final boolean upload, final boolean copyAllVariants)
                    throws ClientServerCallException {
        // When copyAllVariants is set, the toolkit receives null in place of the chosen variant.
        return CopyTemplateToolkit.copyEquipmentTemplate(master, copyAllVariants ? null : variant);
    }

    @Override
    public Class<EquipmentTemplateVariantLight> getVariantClass() {
        return EquipmentTemplateVariantLight.class;
    }

    @Override
    public void initNewVariant(final EquipmentTemplateComplete newVariant) {
        // A new variant starts with an empty name and the DRAFT state.
        newVariant.getCurrentVariant().setName("");
        newVariant.getCurrentVariant().setState(ModificationStateE.DRAFT);
    }

    @Override
    public Converter<?, String> getVariantViewConverter() {
        return ConverterRegistry.getConverter(EquipmentTemplateVariantConverter.class);
    }

    @Override
    public SearchTextField2<EquipmentTemplateComplete> createSearchField() {
        // Each call builds a new search field over a new DTOProxyNode.
        return SearchTextField2Factory.getEquipmentTemplateSearchField(true, new DTOProxyNode());
    }

    @Override
    public EquipmentTemplateComplete reloadItem(final EquipmentTemplateComplete item) throws ClientServerCallException {
        // Only the item's id is sent; the template the server returns replaces the given item.
        return ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .getEquipmentTemplate(new EquipmentTemplateReference(item.getId())).getValue();

    }
}
