/*
 * Edits the customs deadline entries of an article charge as a table whose rows each hold a start
 * date, an end date and a delete button. The table is bound to the charge's deadlineEntries node,
 * and adding a row appends an entry that carries only a client id. The section is enabled only
 * when the charge is flagged as a deadline article, and the table and the date choosers check
 * access under the deadlineArticle name. This section reports no validation entries and does
 * nothing when a row is removed.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineEntryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CustomsDeadlineDetailsPanel extends TableDetailsPanel<ArticleChargeLight> {

	public CustomsDeadlineDetailsPanel(RowEditor<ArticleChargeLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.CustomsDeadlines);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Both date columns are fixed at the period column width plus cell padding on each side,
		// and no column takes extra width.
		int pw = 2 * table.getCellPadding() + TableColumnInfo.periodColumnWidth;
		columns.add(new TableColumnInfo(Words.StartDate, null, null, null, "", pw, pw, pw)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.EndDate, null, null, null, "", pw, pw, pw)); //$NON-NLS-1$
		int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); //$NON-NLS-1$

		columns.get(0).setxExpand(0f);
		columns.get(1).setxExpand(0f);
		columns.get(2).setxExpand(0f);

		return columns;
	}

	@Override
	public void setNode(Node<?> node) {
		table.getModel().setNode(node.getChildNamed(ArticleChargeComplete_.deadlineEntries));
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// No checks apply to this section, so the list is always empty.
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public void configTable(Table2 table) {
		// Read and write access for the table are both checked under the deadlineArticle name, the
		// same name the row controls use.
		table.setUseAccessRight(true);
		table.setUseWriteAccessRight(true);
		table.setOverrideName(ArticleChargeLight_.deadlineArticle);
		table.setTitleText(Words.CustomsDeadlines);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Follows the requested state, and the section is enabled only when the charge is flagged as a
		// deadline article, and a null flag counts as false.
		ArticleChargeLight charge = (ArticleChargeLight) this.editor.getModel().getNode()
				.getValue(ArticleChargeLight.class);
		Boolean use = Boolean.TRUE.equals(charge.getDeadlineArticle());
		super.setEnabled(isEnabled && use);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// The new entry has no start or end date; both are left for the user to pick in the row.
		CustomsDeadlineEntryComplete o = new CustomsDeadlineEntryComplete();
		o.setClientOId(ADTO.getNextId());
		Node n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, false);
		// The current time is passed as the second argument of addChild.
		table.getModel().getNode().addChild(n, System.currentTimeMillis());
	}

	@Override
	public void childRemoved() {
		// nothing happens here

	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		if (isHeader) {
			return new Table2HeaderPanel(model, 7);
		}
		return new TableRowImpl(model);
	}

	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;
		private RDDateChooser startDate;
		private RDDateChooser endDate;
		private DeleteButton delete;

		public TableRowImpl(Table2RowModel model) {
			super(model);
			this.startDate = new RDDateChooser(CustomsDeadlineDetailsPanel.this.getProvider());
			this.endDate = new RDDateChooser(CustomsDeadlineDetailsPanel.this.getProvider());

			// The choosers report under deadlineArticle rather than under the entry's own date
			// field names.
			this.startDate.setOverrideName(ArticleChargeComplete_.deadlineArticle);
			this.endDate.setOverrideName(ArticleChargeComplete_.deadlineArticle);

			this.startDate.setNode(model.getNode().getChildNamed(CustomsDeadlineEntryComplete_.startDate));
			this.endDate.setNode(model.getNode().getChildNamed(CustomsDeadlineEntryComplete_.endDate));

			this.delete = new DeleteButton();
			this.delete.addButtonListener((source, x, y) -> {
				// Only this row's own delete button removes its node from the parent.
				if (source == TableRowImpl.this.delete) {
					model.getNode().getParent().removeChild(model.getNode(), 0L);
				}
			});

			setLayout(new Layout3());

			add(this.startDate);
			add(this.endDate);
			add(this.delete);

		}

		@Override
		public boolean isInnerComponent(Component c) {
			return super.isInnerComponent(c);
		}

		@Override
		public void kill() {
			// A second kill returns at once; otherwise the three controls are killed and then
			// nulled.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.startDate.kill();
			this.endDate.kill();

			this.delete.kill();

			this.startDate = null;
			this.endDate = null;
			this.delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			CheckedListAdder.addToList(a, this.startDate);
			CheckedListAdder.addToList(a, this.endDate);
			CheckedListAdder.addToList(a, this.delete);
			return a;
		}

		@Override
		public Object getObject4Column(int column) {
			// Rows give no value for any column.
			return null;
		}

		private class Layout3 extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Each control keeps its preferred size, and the column widths only advance x:
				// with a first column of 120 and padding of 4, the start date sits at x 4 and the
				// end date at x 124, both centred vertically.
				int currentX = 0;

				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.startDate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.startDate.getPreferredSize().getHeight()) / 2f));
				TableRowImpl.this.startDate.setSize(TableRowImpl.this.startDate.getPreferredSize());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.endDate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.endDate.getPreferredSize().getHeight()) / 2f));
				TableRowImpl.this.endDate.setSize(TableRowImpl.this.endDate.getPreferredSize());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2f));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());

			}
		}

	}
}
