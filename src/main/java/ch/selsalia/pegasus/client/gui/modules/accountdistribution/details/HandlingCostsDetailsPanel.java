/*
 * Shows and edits the handling costs of an account distribution as a table with one row per child
 * node under the handlingcosts child of the bound node. setNode points the table model at that
 * child, the add button appends an empty proxy node, and each row's delete button removes its own
 * node from its parent. Row panels come from generateView and are sorted by handling cost number
 * with empty rows last. validateParagraph reports empty and repeated rows as fatal. Rights read
 * once in the constructor decide whether rows get a delete button and whether their search field
 * may be enabled.
 */
package ch.selsalia.pegasus.client.gui.modules.accountdistribution.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete_;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HandlingCostsDetailsPanel extends TableDetailsPanel<AccountDistributionLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Read once in the constructor and not re-read, so only rows built while this is true get a
	 * delete button.
	 */
	private boolean isHandlingDeletable;

	/**
	 * Combined with the enabled flag in the row's setEnabled, so the search field stays disabled
	 * without write rights even when the table is enabled.
	 */
	private boolean isHandlingWritable;

	public HandlingCostsDetailsPanel(final RowEditor<AccountDistributionLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.HandlingCosts);
		isHandlingDeletable = provider
				.isDeletable(AccountDistributionComplete_.handlingcosts);
		isHandlingWritable = provider
				.isWritable(AccountDistributionComplete_.handlingcosts);
	}

	@Override
	public List<TableColumnInfo> getColumns(final boolean add) {
		final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The name column gets 30 for each of its three width arguments, but its expand factor of
		// 1 lets it take the width left over.
		columns.add(new TableColumnInfo(Words.HandlingCost, null, null,
				null, "", 30, 30, 30));
		// The delete column is exactly as wide as a medium delete button plus padding on both
		// sides, e.g. padding 4 and button width 20 give 28.
		final int dw2 = table.getCellPadding()
				* 2
				+ DeleteButton
				.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null,
				null, "", dw2, dw2, dw2));
		// Only column 0 grows or shrinks with the table; column 1 stays at dw2.
		columns.get(0).setxExpand(1d);
		columns.get(1).setxExpand(0d);
		return columns;
	}

	@Override
	public void configTable(final Table2 table) {
		// The casts rely on generateView building every row as a HandlingCostTableRowImpl;
		// non-empty rows are ordered by the natural order of their handling cost numbers.
		table.setComparator((d1, d2) -> {
			final HandlingCostTableRowImpl o1 = (HandlingCostTableRowImpl) d1;
			final HandlingCostTableRowImpl o2 = (HandlingCostTableRowImpl) d2;
			// A null row or a row with no handling cost chosen yet compares as greater, so empty
			// rows sort after filled ones.
			if (o1 == null || o1.getHandlingCost() == null) {
				return 1;
			}
			if (o2 == null || o2.getHandlingCost() == null) {
				return -1;
			}
			return o1.getHandlingCost().getNumber()
					.compareTo(o2.getHandlingCost().getNumber());
		});
		table.setOverrideName(AccountDistributionComplete_.handlingcosts);
		table.setProvider(provider);
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(final int x, final int y, final Button source) {
		// The new child has no value until a handling cost is picked, so until then
		// validateParagraph reports it as an empty row.
		table.getModel().getNode().addChild(new DTOProxyNode(), System.currentTimeMillis());
		// Keeps the add button enabled after the add, so further rows can be added at once.
		table.enableAddButton(true);
		editor.revalidate();
	}

	@Override
	public void childRemoved() {
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
		final Table2RowPanel p = new HandlingCostTableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// Duplicates are found through HashSet, so the equality of HandlingCostComplete decides
		// what counts as the same cost; rows A, empty, A give one empty-row error and one
		// duplicate error for the second A.
		final Set<HandlingCostComplete> products = new HashSet<HandlingCostComplete>();
		for (final Table2RowPanel tr : table.getRows()) {
			final HandlingCostComplete p = (HandlingCostComplete) tr.getModel().getNode()
			.getValue();
			// As in the products panel, each empty row gives one error.
			if (p == null) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.ReviewHandlingCostSetAndUnique));
			} else if (products.contains(p)) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Phrase.getPhrase(Phrase.handlingIsInsertedTwice, new Object[] { p.getNumber() })));
			} else {
				products.add(p);
			}
		}
		return validationObjects;
	}

	@Override
	public void setNode(final Node<?> node) {
		// The superclass binding runs first, then the table model is pointed at the handlingcosts
		// child, whose children become the rows.
		super.setNode(node);
		table.getModel().setNode(node.getChildNamed(AccountDistributionComplete_.handlingcosts));
	}

	/**
	 * One table row: a handling cost search field in column 0 and, with delete rights, a delete
	 * button in column 1.
	 */
	private class HandlingCostTableRowImpl extends Table2RowPanel
	implements ButtonListener, NodeListener {

		private static final long serialVersionUID = 1L;
		private SearchTextField2<HandlingCostComplete> handling;
		private DeleteButton deleteButton;

		HandlingCostTableRowImpl(final Table2RowModel m) {
			super(m);
			setLayout(new InnerLayout());
			// The field gets the row's node; getHandlingCost reads the chosen value back through
			// the field's node.
			handling = SearchTextField2Factory.getHandlingCostSearchField(true,
					m.getNode());

			// Without delete rights deleteButton stays null, which is why setEnabled,
			// getFocusComponents, kill and the layout all allow for null.
			if (isHandlingDeletable) {
				deleteButton = new DeleteButton();
				deleteButton.addButtonListener(this);
				deleteButton.setProgress(1f);
				this.add(deleteButton);
			}

			this.add(handling);
			handling.setProgress(1f);
		}

		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
			case 0:
				return handling.getName();
			default:
				return null;
			}
		}

		public boolean isSwingOnly() {
			return true;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// The delete button follows the enabled flag alone, while the field also needs write
			// rights.
			this.handling.setEnabled(isEnabled && isHandlingWritable);
			if (this.deleteButton != null) {
				this.deleteButton.setEnabled(isEnabled);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			final List<Component> a = new ArrayList<Component>();
			a.addAll(this.handling.getFocusComponents());
			CheckedListAdder.addToList(a, this.deleteButton);
			return a;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.handling.requestFocusInWindowNow();
		}

		@Override
		public void kill() {
			// Makes kill safe to call more than once; the second call returns before touching the
			// fields nulled below.
			if (isKilled()) {
				return;
			}
			super.kill();
			model.getNode().removeNodeListener(this);
			this.handling.kill();
			this.handling = null;
			if (this.deleteButton != null) {
				this.deleteButton.kill();
			}
			this.deleteButton = null;
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == deleteButton) {
				// Removes this row's node from its parent with the current time, the same argument
				// the add uses.
				model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
			}
		}

		/**
		 * The NodeListener callbacks are empty, so node changes cause no work in the row itself.
		 */
		@Override
		public void childAdded(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childRemoved(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		}

		@Override
		public void valueChanged(final Node<?> node) {
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// The field fills column 0 less padding on both sides and is centred vertically,
				// e.g. row height 30 and field height 20 give y = 5.
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				handling.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - handling
								.getPreferredSize().getHeight()) / 2d));
				handling.setSize(w - 2 * getCellPadding(),
						(int) handling.getPreferredSize().getHeight());
				// Moves to the start of column 1, where the delete button sits after one padding.
				currentX += w;
				if (deleteButton != null) {
					deleteButton.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - deleteButton
									.getPreferredSize().getHeight()) / 2d));
					deleteButton.setSize(deleteButton.getPreferredSize());
				}
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Only the height matters here; width 0 leaves the width to the table columns.
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		/**
		 * Null for a row with no handling cost chosen yet; the comparator handles that case.
		 */
		public HandlingCostComplete getHandlingCost() {
			return this.handling
					.getNode().getValue();
		}
	}
}
