/*
 * Shows a list of material cost variants, one row per child node of the table model's node. Each
 * row edits the variant's validity period and, when the customer flag is set, its customer, and
 * has a delete button. The add button calls createNewMaterialCost, which appends a new variant
 * node whose period follows the last row's period; the delete button removes the row's node from
 * its parent. Period editing and deleting depend on flags that setTender derives from the rights
 * provider, and these stay false until setTender is called.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorTenderVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class MaterialCostPeriodTable extends Table2 {
	private static final long serialVersionUID = 1L;

	protected JComponent parentComponent;

	/**
	 * When true, a customer column comes first and each row shows a customer search field, which
	 * shifts every later column index up by one.
	 */
	private boolean showCustomer;

	/**
	 * Rights set by setTender. Both start false, so until it runs, setEnabled keeps every row's
	 * delete button and period editor disabled.
	 */
	private boolean canRemoveVariant;

	private boolean canEditPeriodDate;

	private RDProvider provider;

	public MaterialCostPeriodTable(JComponent parentComponent, RDProvider provider) {
		this(parentComponent, provider, false);
	}

	public MaterialCostPeriodTable(JComponent parentComponent, RDProvider provider, boolean showCustomer) {
		super(true, Words.Add, false, false);
		this.provider = provider;
		this.parentComponent = parentComponent;
		this.showCustomer = showCustomer;
		this.setUseWriteAccessRight(true);
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				MaterialCostPeriodTable.this.parentComponent.validate();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				MaterialCostPeriodTable.this.createNewMaterialCost();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Column widths are 180 for the customer and 30 for the period. The action column is just
		// wide enough for a small delete button plus cell padding on both sides.
		if (showCustomer) {
			columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 180, 180, 180));
		}
		columns.add(new TableColumnInfo(Words.Period, null, null, null, "", 30, 30, 30));
		int tw = this.getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);

		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Only the period column takes extra horizontal space; its index is 1 with a customer
		// column and 0 without one.
		if (showCustomer) {
			columns.get(0).setxExpand(0);
			columns.get(1).setxExpand(1);
			columns.get(2).setxExpand(0);
		} else {
			columns.get(0).setxExpand(1);
			columns.get(1).setxExpand(0);
		}
		// Each row model gets its own VariantTableRowImpl, bound to that row's node.
		this.setModel(new Table2Model(columns, (rowModel) -> {
			return new VariantTableRowImpl(rowModel, provider);
		}));
	}

	/**
	 * Checks the standard or tender variant list's field name with the suffix "-removevariant" or
	 * "-period". For a new article both flags are true whatever the provider says.
	 */
	public void setTender(boolean tender, boolean isNewArticle) {
		if (!tender) {
			this.canRemoveVariant = provider.isWritable(
					BasicArticleLight_.materialCostFactorVariants.getFieldName() + "-removevariant") || isNewArticle;
			this.canEditPeriodDate = provider
					.isWritable(BasicArticleLight_.materialCostFactorVariants.getFieldName() + "-period")
					|| isNewArticle;
		} else {
			this.canRemoveVariant = provider.isWritable(
					BasicArticleLight_.materialCostFactorTenderVariants.getFieldName() + "-removevariant")
					|| isNewArticle;
			this.canEditPeriodDate = provider
					.isWritable(BasicArticleLight_.materialCostFactorTenderVariants.getFieldName() + "-period")
					|| isNewArticle;
		}
	}

	/**
	 * Treats the last child node as the latest variant and appends a new one after it. Example: if
	 * the last variant started in the past and ends at infinity, its end is set to a date derived
	 * from the current time, and the new variant starts 2 ms later and takes over the infinite
	 * end. If the last one has a finite end E, the new variant starts and ends at PeriodComplete's
	 * end date for E plus 2 ms.
	 */
	protected void createNewMaterialCost() {
		Node<MaterialCostFactorVariantComplete> latestData = this.getModel().getNode().getChildCount() > 0
				? this.getModel().getNode().getChildAt(this.getModel().getNode().getChildCount() - 1)
				: null;
		MaterialCostFactorVariantComplete m = new MaterialCostFactorVariantComplete();
		m.setClientOId(ADTO.getNextId());
		if (latestData != null) {
			Node<Date> latestDateStart = latestData.getChildNamed(MaterialCostFactorVariantComplete_.validityPeriod,
					PeriodComplete_.startDate);
			Node<Date> latestDateEnd = latestData.getChildNamed(MaterialCostFactorVariantComplete_.validityPeriod,
					PeriodComplete_.endDate);
			Date lastEnd = latestDateEnd.getValue();
			Date lastStart = latestDateStart.getValue();
			// A previous variant that has not started yet is closed at an end derived from its own
			// start rather than from today, so its end does not fall before its start.
			boolean isFuture = false;
			if (lastStart.getTime() > System.currentTimeMillis()) {
				isFuture = true;
			}

			boolean wasInfinity = false;
			Date d;
			if (CalendarUtil.isInfinityDate(lastEnd)) {
				wasInfinity = true;
				if (isFuture) {
					d = new Date(lastStart.getTime());
					d = new PeriodComplete(null, d).getEndDate();
					latestDateEnd.setValue(d, 0L);
				} else {
					d = new Date(System.currentTimeMillis());
					d = new PeriodComplete(d, null).getStartDate();
					d = new PeriodComplete(null, d).getEndDate();
					latestDateEnd.setValue(d, 0L);
				}
				// Both branches leave d converted once more through PeriodComplete's end date
				// before the 2 ms offset is added.
				d = new PeriodComplete(null, d).getEndDate();
			} else {
				d = lastEnd;
				d = new PeriodComplete(null, d).getEndDate();
			}
			// the new variant starts just after the end of the previous one
			d.setTime(d.getTime() + 2);
			PeriodComplete period = new PeriodComplete(d, d);
			// The open end moves from the previous variant to the new one.
			if (wasInfinity) {
				period.setEndDate(CalendarUtil.getInfinityDate());
			}
			m.setValidityPeriod(period);
		} else {
			// With no rows yet, the first variant starts and ends at the current time.
			m.setValidityPeriod(
					new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		}

		// The DTO is wrapped in a node before it is added, and the parent component is revalidated
		// so the new row is laid out.
		Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(m, true, false);
		this.getModel().getNode().addChild(n, System.currentTimeMillis());
		parentComponent.validate();
	}

	class VariantTableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TitledPeriodEditor period;

		private SearchComboBox customer;

		private DeleteButton delete;

		public VariantTableRowImpl(final Table2RowModel m, RDProvider provider) {
			super(m);
			this.setUseControlSkin(TableControlsType.ONE);
			this.setSelectable(true);
			// The editor is bound to the row node's validityPeriod start and end date children a
			// few lines below, so edits go straight into the node.
			this.period = new TitledPeriodEditor(null, null, false, null,
					BasicArticleComplete_.materialCostFactorVariants.getFieldName());
			this.period.enableInfinity(false, true);
			// The customer field exists only with the customer column; otherwise it stays null,
			// which setEnabled and kill check for.
			if (showCustomer) {
				this.customer = SearchComboBoxFactory.getCustomerSearchField(true,
						m.getNode().getChildNamed(MaterialCostFactorTenderVariantComplete_.customer));
			}
			this.period.setStartDateNode(m.getNode().getChildNamed(
					MaterialCostFactorVariantComplete_.validityPeriod, PeriodComplete_.startDate));
			this.period.setEndDateNode(m.getNode().getChildNamed(MaterialCostFactorVariantComplete_.validityPeriod,
					PeriodComplete_.endDate));

			this.setLayout(new Layout());
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			if (showCustomer) {
				this.add(customer);
			}
			this.add(period);
			this.add(delete);
		}

		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
				case 0:
					if (showCustomer) {
						return model.getNode().getChildNamed(MaterialCostFactorTenderVariantComplete_.customer)
								.getValue();
					}
					return period.getStartDate();
				case 1:
					if (showCustomer) {
						return period.getStartDate();
					}
				default:
					break;
			}
			return null;
		}

		private class Layout extends DefaultLayout {
			@Override
			public void layoutContainer(final Container parent) {
				// Places each control inside its column, minus the cell padding on both sides, and
				// centers it vertically. Example: with padding 2 and a period column 100 wide, the
				// editor sits at x 2 and is 96 wide.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				if (showCustomer) {
					customer.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - customer.getPreferredSize().getHeight()) / 2.0));
					customer.setSize(w - (getCellPadding() + getCellPadding()),
							(int) customer.getPreferredSize().getHeight());
					currentX += w;
					w = model.getParentModel().getColumnWidth(1);
				}
				period.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - period.getPreferredSize().getHeight()) / 2.0));
				period.setSize(w - (getCellPadding() + getCellPadding()),
						(int) period.getPreferredSize().getHeight());
				currentX += w;
				if (showCustomer) {
					w = model.getParentModel().getColumnWidth(2);
				} else {
					w = model.getParentModel().getColumnWidth(1);
				}
				// The action column starts at currentX. That offset goes to setControlsX, and the
				// delete button is placed there at its preferred size.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
				delete.setSize(delete.getPreferredSize());
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Only the default row height is requested; horizontal placement comes from the
				// column widths used above.
				return new Dimension(0, getDefaultRowHeight());
			}
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// Period and delete are enabled only when the row is enabled and setTender granted the
			// matching right; the customer field follows the row alone.
			period.setEnabled(isEnabled && canEditPeriodDate);
			delete.setEnabled(isEnabled && canRemoveVariant);
			if (customer != null) {
				customer.setEnabled(isEnabled);
			}
		}

		@Override
		public void kill() {
			// A second call returns at once, so the children, whose fields are nulled below, are
			// not killed again.
			if (isKilled()) {
				return;
			}
			super.kill();
			period.kill();
			delete.kill();
			period = null;
			delete = null;
			if (customer != null) {
				customer.kill();
			}
			customer = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is customer, period, delete; customer is null when no customer column is
			// shown.
			List<Component> a = new ArrayList<Component>();
			CheckedListAdder.addToList(a, customer);
			CheckedListAdder.addToList(a, period);
			CheckedListAdder.addToList(a, delete);
			return a;
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == delete) {
				// Removes the row's node from its parent node, with the current time as the second
				// argument, just as addChild gets it.
				model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
			}
		}

		@Override
		public void requestFocusInWindowNow() {
			period.requestFocusInWindowNow();
		}

	}
}
