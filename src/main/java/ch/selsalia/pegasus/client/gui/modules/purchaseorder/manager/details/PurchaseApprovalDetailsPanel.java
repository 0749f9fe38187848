/*
 * Shows the approval history of a purchase order as a table of text labels, one row per approval
 * request. setNode points the table model at the node's approvalRequests child, and generateView
 * builds a TableRowImpl with four labels for each row: date, user, comment and approval state.
 * getColumns, getObject4Column and the row layout all use the same column order (0 date, 1 user, 2
 * comment, 3 state), so a change to one must be matched in the others. setEnabled disables the
 * table once the order's review is APPROVED, and remoteObjectLoaded re-enables the editor after a
 * load. The add and remove callbacks do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalRequestComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PurchaseApprovalDetailsPanel extends TableDetailsPanel<PurchaseOrderLight> {

	/**
	 * One table row built from a single approval-request node. Each label reads its value from a
	 * child of that node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;
		private TextLabel user;
		private TextLabel date;
		private TextLabel comment;
		private TextLabel state;

		public TableRowImpl(Table2RowModel rowModel) {
			super(rowModel);

			// If a user is present, the child's existing values are cleared and the user is stored
			// again as its only value, before the label below is bound to that child.
			UserLight user = (UserLight) rowModel.getNode().getChildNamed(PurchaseApprovalRequestComplete_.approvalUser).getValue(UserLight.class);
			if (user != null) {
				rowModel.getNode().getChildNamed(PurchaseApprovalRequestComplete_.approvalUser).removeExistingValues();
				rowModel.getNode().getChildNamed(PurchaseApprovalRequestComplete_.approvalUser).setValue(user, 0L);
			}

			this.user = new TextLabel(rowModel.getNode().getChildNamed(PurchaseApprovalRequestComplete_.approvalUser),
					ConverterRegistry.getConverter(UserConverter.class));
			this.date = new TextLabel(rowModel.getNode().getChildNamed(PurchaseApprovalRequestComplete_.approvalDate),
					ConverterRegistry.getConverter(DateTimeConverter.class));
			this.comment = new TextLabel(rowModel.getNode().getChildNamed(PurchaseApprovalRequestComplete_.comment));
			this.state = new TextLabel();

			// The approval state must be non-null, because a switch on a null enum throws
			// NullPointerException. The label text is set only here, from the value present when
			// the row is built.
			PurchaseApprovalStateE stateValue = (PurchaseApprovalStateE) rowModel.getNode().getChildNamed(PurchaseApprovalRequestComplete_.approved)
					.getValue();

			switch (stateValue) {
			case APPROVED:
				state.setText(Words.Approved);
				break;
			case PENDING:
				state.setText(Words.Pending);
				break;
			case REJECTED:
				state.setText(Words.Rejected);
				break;
			}

			setLayout(new InnerLayout());
			add(this.user);
			add(date);
			add(comment);
			add(state);
		}

		/** {@inheritDoc} */
		@Override
		public Object getObject4Column(int column) {
			// Returns the raw node values in the column order used by getColumns. Any other index
			// yields null.
			switch (column) {
			case 0:
				return this.model.getNode().getChildNamed(PurchaseApprovalRequestComplete_.approvalDate).getValue();
			case 1:
				return this.model.getNode().getChildNamed(PurchaseApprovalRequestComplete_.approvalUser).getValue();
			case 2:
				return this.model.getNode().getChildNamed(PurchaseApprovalRequestComplete_.comment).getValue();
			case 3:
				return this.model.getNode().getChildNamed(PurchaseApprovalRequestComplete_.approved).getValue();
			}
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			this.user.setEnabled(isEnabled);
			this.date.setEnabled(isEnabled);
			this.comment.setEnabled(isEnabled);
			this.state.setEnabled(isEnabled);
		}

		/** {@inheritDoc} */
		@Override
		public void kill() {
			// A second kill returns here, so the already nulled labels are not dereferenced.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.user.kill();
			this.date.kill();
			this.comment.kill();
			this.state.kill();

			this.user = null;
			this.date = null;
			this.comment = null;
			this.state = null;

		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Labels are placed left to right. currentX holds the sum of the earlier column
				// widths, and each label is inset by the cell padding on both sides and centred
				// vertically in the row.
				int w = model.getParentModel().getColumnWidth(0);

				date.setLocation(getCellPadding(), (int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2));
				date.setSize(w - 2 * getCellPadding(), (int) date.getPreferredSize().getHeight());

				// For example, column widths 130, 100, 30 and 90 with a padding of 2 put date at x
				// 2 with width 126, user at 132 with width 96, comment at 232 with width 26, and
				// state at 262 with width 86.
				int currentX = w;

				w = model.getParentModel().getColumnWidth(1);
				user.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - user.getPreferredSize().getHeight()) / 2));
				user.setSize(w - 2 * getCellPadding(), (int) user.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				comment.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - comment.getPreferredSize().getHeight()) / 2));
				comment.setSize(w - 2 * getCellPadding(), (int) comment.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(3);
				state.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - state.getPreferredSize().getHeight()) / 2));
				state.setSize(w - 2 * getCellPadding(), (int) state.getPreferredSize().getHeight());

			}

		}
	}

	private static final long serialVersionUID = 1L;

	public PurchaseApprovalDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider provider) {
		super(editor, provider, false);
		setTitleText(Words.ApprovalHistory);
	}

	/** {@inheritDoc} */
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The padding is added twice so that, after the row layout subtracts it on both sides, the
		// date label gets exactly dateTimeColumnWidth. All three width arguments are equal for
		// every column.
		columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth + 2 * table.getCellPadding(),
				TableColumnInfo.dateTimeColumnWidth + 2 * table.getCellPadding(), TableColumnInfo.dateTimeColumnWidth + 2 * table.getCellPadding()));
		columns.add(new TableColumnInfo(Words.User, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", 90, 90, 90));
		// Only the comment column gets a non-zero expand factor; the other three stay at 0.
		columns.get(0).setxExpand(0.0f);
		columns.get(1).setxExpand(0.0f);
		columns.get(2).setxExpand(1.0f);
		columns.get(3).setxExpand(0.0f);
		return columns;
	}

	/** {@inheritDoc} */
	@Override
	public void configTable(Table2 table) {
		// Makes the table request focus when a row is added.
		table.setRequestFocusOnAdd(true);
	}

	/** {@inheritDoc} */
	@Override
	public void addButtonPressed(int x, int y, Button source) {
	}

	/** {@inheritDoc} */
	@Override
	public void childRemoved() {
	}

	/** {@inheritDoc} */
	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		return new TableRowImpl(model);
	}

	/** {@inheritDoc} */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
	}

	/** {@inheritDoc} */
	@Override
	public void setEnabled(boolean isEnabled) {
		OrderReviewStateE reviewState = (OrderReviewStateE) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.reviewState)
				.getValue();
		// A missing review state is written back to the model as UNCHECKED, so this call changes
		// the node as well as the view.
		if (reviewState == null) {
			reviewState = OrderReviewStateE.UNCHECKED;
			editor.getModel().getNode().getChildNamed("reviewState").setValue(reviewState, 0L);
		}
		boolean isApproved = false;
		if (reviewState.equals(OrderReviewStateE.APPROVED)) {
			isApproved = true;
		}

		// The table is disabled once the review is APPROVED, whatever isEnabled is. For example,
		// isEnabled true with UNCHECKED passes true, and with APPROVED passes false.
		super.setEnabled(isEnabled && !isApproved);
	}

	/** {@inheritDoc} */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();

	}

	/** {@inheritDoc} */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, table);
		return focusList;
	}

	/** {@inheritDoc} */
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The node must have an approvalRequests child, whose children become the table rows.
		table.getModel().setNode(node.getChildNamed(PurchaseOrderComplete_.approvalRequests));
	}

	/** {@inheritDoc} */
	@Override
	public void layoutContainer(Container parent) {
		table.setLocation(0, 0);
		// The table fills the whole panel with no border.
		table.setSize(parent.getWidth(), parent.getHeight());
	}

	/** {@inheritDoc} */
	@Override
	public Dimension calculateContainerPreferredSize() {
		// Asks for a height of 200 and leaves the width to the container.
		return new Dimension(0, 200);
	}

	/** {@inheritDoc} */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Runs for any loaded node, ignoring its content: the committing animation is hidden and
		// the whole editor is enabled again.
		this.editor.hideCommittingAnimation();
		this.editor.setEnabled(true);
	}
}
