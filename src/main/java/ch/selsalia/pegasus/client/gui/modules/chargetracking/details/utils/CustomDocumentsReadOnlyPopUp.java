/*
 * Shows a node of customs documents as a three-column table (document type, document id, customs
 * office) inside a popup insert. The constructor builds a Table2 with fixed column sizes and
 * expand weights and binds the given node to its model. The model's row factory then creates one
 * TableRowImpl per row. Each row panel holds three labels bound to children of its row node and
 * places them by the column widths the parent model reports. The popup never grabs focus, returns
 * no values and does not close on Enter.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking.details.utils;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CustomDocumentsReadOnlyPopUp extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private Table2 table;
    /**
     * Overwritten by the constructor argument, which is also passed to Table2 as its first
     * argument.
     */
    private boolean isEditable = true;

    public CustomDocumentsReadOnlyPopUp(final Node docs, final RDProvider provider, final boolean isEditable) {
	this.isEditable = isEditable;
	table = new Table2(isEditable, Words.Add, false, false);
	table.setOverrideName("documents");
	table.setProvider(provider);
	table.setUseWriteAccessRight(true);
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	columns.add(new TableColumnInfo(Words.DocType, null, null, null, "", 40, 40, 40));
	columns.add(new TableColumnInfo(Words.DocId, null, null, null, "", 30, 30, 30));
	columns.add(new TableColumnInfo(Words.CustomOffice, null, null, null, "", 30, 30, 30));
	// The weights add up to 1.0, so extra width is split 40/40/20 among type, id and office.
	columns.get(0).setxExpand(0.4);
	columns.get(1).setxExpand(0.4);
	columns.get(2).setxExpand(0.2);
	// Row factory: every row the model creates for the bound node becomes a TableRowImpl, which
	// isInnerComponent relies on when it casts.
	table.setModel(new Table2Model(columns, (model) -> {
	    return new TableRowImpl(model);
	}));
	// Set after setModel so the rows built from docs already use the factory above.
	table.getModel().setNode(docs);
	setLayout(new Layout());
	add(table);
    }

    @Override
    public boolean tryToGrabFocus() {
	return false;
    }

    @Override
    public List<Component> getFocusComponents() {
	return table.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
	return false;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
	return null;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
	// Each TableRowImpl answers true for any component, so this returns true whenever at least one
	// row exists and false only for an empty table.
	for (Table2RowPanel row : table.getRows()) {
	    TableRowImpl rowPanel = (TableRowImpl) row;
	    if (rowPanel.isInnerComponent(c)) {
		return true;
	    }
	}
	return false;
    }

    private class Layout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    // Fixed size of 350 by 450 whatever the number of rows; layoutContainer then stretches the
	    // table over the whole parent.
	    return new Dimension(350, 450);
	}

	@Override
	public void layoutContainer(final Container parent) {
	    table.setLocation(0, 0);
	    table.setSize(parent.getSize());
	}
    }

    private class TableRowImpl extends Table2RowPanel {

	private static final long serialVersionUID = 1L;

	private TextLabel type;
	private TextLabel id;
	private TextLabel customOffice;

	public TableRowImpl(Table2RowModel rowModel) {
	    super(rowModel);
	    setLayout(new InnerLayout());
	    // Only the type column goes through a converter; id and customs office show the child
	    // values as they are.
	    type = new TextLabel(rowModel.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentType),
		    ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
	    id = new TextLabel(rowModel.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId));
	    customOffice = new TextLabel(rowModel.getNode().getChildNamed(CustomsDocumentComplete_.customOffice));

	    type.setProgress((float) 1.0);
	    add(type);
	    add(id);
	    add(customOffice);
	}

	@Override
	public boolean isInnerComponent(final Component c) {
	    // Claims every component, whatever it is.
	    return true;
	}

	@Override
	public List<Component> getFocusComponents() {
	    return new ArrayList<>();
	}

	@Override
	public Object getObject4Column(final int column) {
	    // No cell value is offered for any column.
	    return null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
	    super.setEnabled(isEnabled);
	    type.setEnabled(isEnabled);
	    id.setEnabled(isEnabled);
	    customOffice.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
	    // Guard for repeated calls: after the first kill the labels are nulled, so a second pass
	    // must stop here.
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    type.kill();
	    id.kill();
	    customOffice.kill();
	    type = null;
	    id = null;
	    customOffice = null;
	}
	
	private class InnerLayout extends DefaultLayout {

	    @Override
	    public Dimension preferredLayoutSize(final Container parent) {
		// Width 0 leaves the width to the table; the height is one default row.
		return new Dimension(0, getDefaultRowHeight());
	    }

	    @Override
	    public void layoutContainer(final Container parent) {
		// x walks across the columns. Each label starts one padding inside its column, is two
		// paddings narrower than it, and is centred vertically. With widths 120 and 90 and padding
		// 4, type sits at x=4 with width 112, and id at x=124 with width 82.
		int x = 0;
		int width = model.getParentModel().getColumnWidth(0);
		type.setLocation(x + getCellPadding(),
			(int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2));
		type.setSize(width - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
		x += width;
		width = model.getParentModel().getColumnWidth(1);
		id.setLocation(x + getCellPadding(),
			(int) ((parent.getHeight() - id.getPreferredSize().getHeight()) / 2));
		id.setSize(width - 2 * getCellPadding(), (int) id.getPreferredSize().getHeight());
		x += width;
		width = model.getParentModel().getColumnWidth(2);
		customOffice.setLocation(x + getCellPadding(),
			(int) ((parent.getHeight() - customOffice.getPreferredSize().getHeight()) / 2));
		customOffice.setSize(width - 2 * getCellPadding(), (int) customOffice.getPreferredSize().getHeight());
		// At this point x is the left edge of the customs office column, not the right edge of the
		// row.
		setControlsX(x);
	    }
	}

    }

}
