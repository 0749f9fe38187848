/*
 * Shows an editable list of galley load configurations, one row per child of the node passed to
 * setNode, each row holding a multi-galley selection box and a delete button. The add button wraps
 * a new configuration in a node and inserts it at the top of the model node, and a row's delete
 * button removes that row's node from the same model node. The table model builds every row
 * through createRow. Write access for the table, its rows and their delete buttons is checked
 * against accessField through the provider.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultGalleySelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class GalleyLoadingTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Field checked for writability and used as the override name, both for the table itself and
     * for every row's galley selection box.
     */
    private final DtoField<?> accessField;

    public GalleyLoadingTable(RDProvider provider, DtoField<?> accessField) {
        super(true, Words.Add, false, false);
        this.accessField = accessField;
        setProvider(provider);
        setOverrideName(accessField);
        setUseWriteAccessRight(true);

        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                getParent().revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                GalleyLoadConfigurationComplete config = new GalleyLoadConfigurationComplete();
                // The new DTO gets a client-side id from ADTO.getNextId before it is wrapped in a
                // node.
                config.setClientOId(ADTO.getNextId());
                // Index 0 puts the new configuration first in the list.
                getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(config, true, false), 0);
                getParent().revalidate();
            }
        });

        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.TruckLoadingGroup, null, null, null, "", 10, Integer.MAX_VALUE, 10));
        // Width of the delete column is the medium delete button plus cell padding on both sides;
        // it is used for all three width values, so the column keeps this one width.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the group column takes extra width; the delete column gets none.
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);

        setModel(new Table2Model(columns, (model) -> createRow(model)));
    }

    public void setNode(Node<?> node) {
        getModel().setNode(node);
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        RDMultGalleySelectionComboBox galleys = new RDMultGalleySelectionComboBox(getProvider());
        galleys.setOverrideName(accessField);
        // The selection box edits the galleys child of this row's configuration node, not the
        // configuration node itself.
        galleys.setNode(m.getNode().getChildNamed(GalleyLoadConfigurationComplete_.galleys));
        DeleteButton deleteButton = new DeleteButton((source, x, y) -> {
            getModel().getNode().removeChild(m.getNode(), 0);
        });
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {
            @Override
            public void setEnabled(boolean isEnabled) {
                super.setEnabled(isEnabled);
                // Even when the row is enabled, the delete button is disabled if the provider
                // reports accessField as not writable.
                if (!GalleyLoadingTable.this.getProvider().isWritable(accessField)) {
                    deleteButton.setEnabled(false);
                }
            }
        };
        row.setControlIndex(0);
        row.addLayoutComponent(galleys, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(deleteButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
