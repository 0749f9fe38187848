/*
 * Shows production jobs as checkable rows (type, item number, name, quantity) and reports which
 * jobs the user ticked. Each row is a TableRowImpl bound to one job node; its labels read child
 * values of that node, and its Layout places them using the column widths defined in getColumns.
 * The constructor installs a sort order by job type, then item number, before the model is set.
 * getJobs walks the rows and collects the value of every row whose checkbox is on.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.recipe;

import ch.selsalia.pegasus.client.converter.QuantityConverter0Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ProductionItemSelectionTable extends Table2 {

	/**
	 * One row bound to a single JobComplete node; the labels follow the node's children, so the
	 * displayed values come from that node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private CheckBox print;

		private TextLabel type;

		private TextLabel number;

		private TextLabel name;

		private TextLabel quantity;

		public TableRowImpl(Table2RowModel m) {
			super(m);

			this.print = new CheckBox();
			this.number = new TextLabel();
			this.name = new TextLabel();
			this.type = new TextLabel();
			// Quantity is rendered through the zero-decimal quantity converter.
			this.quantity = new TextLabel(m.getNode().getChildNamed(ProductionJobComplete_.quantity),
					ConverterRegistry.getConverter(QuantityConverter0Decimal.class));

			JobComplete job = (JobComplete) m.getNode().getValue();

			this.number.setNode(m.getNode().getChildNamed(ProductionJobComplete_.jobItemNumber));
			this.name.setNode(m.getNode().getChildNamed(ProductionJobComplete_.jobName));
			this.type.setNode(m.getNode().getChildNamed(ProductionJobComplete_.jobTypeString));

			setLayout(new Layout());
			// The order in which components are added differs from the visual column order (type
			// comes before number on screen); positions come only from Layout, not from add order.
			add(this.print);
			add(this.number);
			add(this.name);
			add(this.type);
			add(this.quantity);
		}

		/**
		 * Whatever the column index, this returns the job item number.
		 */
		@Override
		public Object getObject4Column(int column) {
			return this.model.getNode().getChildNamed(ProductionJobComplete_.jobItemNumber).getValue();
		}

		private class Layout extends DefaultLayout {

			/**
			 * Width 0 leaves the row width to the table; only the height is fixed to the default
			 * row height.
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			/**
			 * Each cell starts at the sum of the preceding column widths, and every component is
			 * centred vertically at its preferred size. E.g. with widths 30, 120 and 120, type is
			 * placed at 30 + padding and number at 150 + padding.
			 */
			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);

				// The checkbox is centred horizontally inside column 0 rather than offset by the
				// cell padding.
				TableRowImpl.this.print.setLocation((int) ((w - TableRowImpl.this.print.getPreferredSize().getWidth())
						/ 2.),
						(int) ((parent.getHeight() - TableRowImpl.this.print.getPreferredSize().getHeight()) / 2.));
				TableRowImpl.this.print.setSize(TableRowImpl.this.print.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);

				TableRowImpl.this.type.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.type.getPreferredSize().getHeight()) / 2.));
				TableRowImpl.this.type.setSize(TableRowImpl.this.type.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(2);

				TableRowImpl.this.number.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.number.getPreferredSize().getHeight()) / 2.));
				TableRowImpl.this.number.setSize(TableRowImpl.this.number.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(3);

				TableRowImpl.this.name.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2.));
				TableRowImpl.this.name.setSize(TableRowImpl.this.name.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(4);

				TableRowImpl.this.quantity
						.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight()
										- TableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2.));
				TableRowImpl.this.quantity.setSize(TableRowImpl.this.quantity.getPreferredSize());
			}
		}
	}

	public ProductionItemSelectionTable() {
		super(false, "");

		// Rows sort by job type string, and item number breaks ties. E.g. two "Hot" jobs numbered
		// "12" and "7" sort as "12" before "7", because the comparison is on text, not numbers.
		setComparator((Comparator<Table2RowPanel>) (o1, o2) -> {
			String type1 = (String) o1.getModel().getNode().getChildNamed(ProductionJobComplete_.jobTypeString)
					.getValue();
			String type2 = (String) o2.getModel().getNode().getChildNamed(ProductionJobComplete_.jobTypeString)
					.getValue();
			int i = type1.compareTo(type2);
			if (i == 0) {
				String number1 = (String) o1.getModel().getNode().getChildNamed(ProductionJobComplete_.jobItemNumber)
						.getValue();
				String number2 = (String) o2.getModel().getNode().getChildNamed(ProductionJobComplete_.jobItemNumber)
						.getValue();

				return number1.compareTo(number2);
			}
			return i;
		});

		setModel(new Table2Model(getColumns(), (model) -> new TableRowImpl(model)));
	}

	private List<TableColumnInfo> getColumns() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", TableColumnInfo.checkColumnWith));
		columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 120));
		columns.add(new TableColumnInfo(Words.Number, null, null, null, "", 120));
		// Only the name column takes extra horizontal space (xExpand 1); the others keep their set
		// widths.
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 120, Integer.MAX_VALUE, Integer.MAX_VALUE));
		columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", 120));

		columns.get(0).setxExpand(0.);
		columns.get(1).setxExpand(0.);
		columns.get(2).setxExpand(0.);
		columns.get(3).setxExpand(1.);
		columns.get(4).setxExpand(0.);

		return columns;
	}

	public List<JobComplete> getJobs() {
		List<JobComplete> jobs = new ArrayList<>();

		// Returns the checked jobs in current row order; an empty table or no ticks yields an
		// empty list.
		for (Table2RowPanel row : getRowsFailSafe()) {
			TableRowImpl r = (TableRowImpl) row;
			if (r.print.isChecked()) {
				jobs.add((JobComplete) r.getModel().getNode().getValue());
			}
		}

		return jobs;
	}

}
