/*
 * Shows the positions of a three-way match record as a two-column table of text labels, one row
 * per position with its import statement and import value. setNode hands the record's positions
 * child to the table model, which then calls generateView once for the header and once for each
 * row. The two labels added in generateView must stay in the same order as the two columns
 * returned by getColumns.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchPositionComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class FlightDataDetails extends TableDetailsPanel<GuddThreeWayMatchLight> {
    
    private static final long serialVersionUID = 1L;
    
    public FlightDataDetails(RowEditor<GuddThreeWayMatchLight> editor, RDProvider provider) {
        super(editor, provider);
    }
    
    /**
     * Statement comes first and takes all extra width through an xExpand of 1, while Value keeps
     * its 100 width with an xExpand of 0. The add flag does not change the result.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Statement, 100, Integer.MAX_VALUE, 100));
        columns.add(new TableColumnInfo(Words.Value, 100));
        columns.get(0).setxExpand(1d);
        columns.get(1).setxExpand(0d);
        return columns;
    }
    
    @Override
    public void setNode(Node<?> node) {
        // The model is bound to the positions child rather than to the record node itself, so each
        // row model's node is one position.
        table.getModel().setNode(node.getChildNamed(GuddThreeWayMatchComplete_.positions));
    }
    
    @Override
    public void configTable(Table2 table) {
        // Rows come only from the loaded record, so the table gets no add button.
        table.setUseAddButton(false);
        table.setDontUseScrollBar(15);
    }
    
    /**
     * Left empty because configTable turns the add button off.
     */
    @Override
    public void addButtonPressed(int x, int y, Button source) {
        
    }
    
    @Override
    public void childRemoved() {
        
    }
    
    @Override
    public Table2RowPanel generateView(Table2RowModel m, boolean isHeader) {
        // The header row gets a header panel. Every other row gets two FILL labels bound to the
        // position's importStatement and importValue children, matching the Statement and Value
        // columns.
        if (isHeader) {
            return new Table2HeaderPanel(m, 7);
        }
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                GuddThreeWayMatchPositionComplete_.importStatement)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                GuddThreeWayMatchPositionComplete_.importValue)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        return row;
    }
}
