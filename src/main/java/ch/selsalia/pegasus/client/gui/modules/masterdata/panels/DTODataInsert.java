package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;

/**
 * Abstract class for Panels to insert DTO Data.
 *
 * @param <T> the DTO type handled by this panel
 */
public abstract class DTODataInsert<T extends ADTO> extends DataInsert<T> {

    private static final long serialVersionUID = 1L;

    /**
     * @param module Parent Module of this Panel
     */
    public DTODataInsert(MasterDataModule module) {
        super(module);
    }

    @Override
    protected void updateNode(Node node, ADTO dto) {
        node.removeExistingValues();
        node.setValue(dto, 0);
        node.updateNode();
    }

    @Override
    public void addButtonPressed() {
        // Nothing is added until the table has a node bound.
        if (this.masterDataTable.getModel().getNode() != null) {
            ADTO dto = getNewObject();
            dto.setClientOId(ADTO.getNextId());
            Node node = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
            // The current time is passed to addChild as its second argument.
            this.masterDataTable.getModel().getNode().addChild(node, System.currentTimeMillis());
        }
    }

    /**
     * @return A new Instance of the DTO
     */
    @Override
    public abstract T getNewObject();

    @Override
    public abstract Class<? extends T> getMasterDataClass();

}
