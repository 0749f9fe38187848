/*
 * Builds a reporting options grid from a tree of view nodes. The tree's top level holds one row
 * per report line: first the passenger and crew counts, then cost and total figures. The second
 * level holds named boolean options such as show, matCost, processCost, paxRelated, paxMax and
 * paxLoadFactor. The tree is handed to the inherited model with setNode, and each row panel
 * created through getRowImpl builds one check box for every option its node has and places it
 * under one of five columns. Click listeners keep each row's show box consistent with its detail
 * boxes, the toggleAll methods set one column across all rows, and the show accessors read the
 * options back by row and option name, so those names must match the constructor's.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert.util;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.GUIMatrix;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Supplies GUIMatrix with its column set, its row panel type and its option tree; the inherited
 * getModel() holds the tree that every accessor at the end of the class reads.
 */
public class ReportConfigurationMatrix extends GUIMatrix {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Builds the complete option tree before installing it; titleName is only passed on to the
	 * superclass. Row nodes are named by Words constants and the accessors look rows up by those
	 * same constants, so renaming a row here means changing its accessors too.
	 */
	public ReportConfigurationMatrix(final String titleName) {
		super(titleName);

		// The root only groups the row nodes; nothing in this class reads its name.
		ViewNode root = new ViewNode("");

		// Each row node's name becomes the row title, since the row panel builds its label from
		// getNode().getName().
		Node meal = new ViewNode(Words.Meal);
		Node spml = new ViewNode(Words.SpmlShort);
		Node alaCarte = new ViewNode(Words.AlaCarte);
		Node std = new ViewNode(Words.Standard);
		Node add = new ViewNode(Words.Additional);
		Node handling = new ViewNode(Words.Handling);
		Node tax = new ViewNode(Words.Tax);
		Node totalPax = new ViewNode(Words.TotalPax);
		Node totalCrew = new ViewNode(Words.TotalCrew);
		Node regularPax = new ViewNode(Words.RegularPax);
		Node regularCrew = new ViewNode(Words.RegularCrew);
		Node spmlPax = new ViewNode(Words.SpmlPax);
		Node additionalSpmlPax = new ViewNode(Words.AdditionalSpmlPax);
		Node alaCartePax = new ViewNode(Words.AlacartePax);
		Node profit = new ViewNode(Words.Profit);
		Node netto = new ViewNode(Words.Net);
		Node total = new ViewNode(Words.Total);
		Node discount = new ViewNode(Words.Discount);

		/*
		 * Pax
		 */

		root.addChild(totalPax, 0);
		// Passenger and crew count rows go in first, the cost and total rows after them; every
		// addChild call in the constructor passes 0 as its second argument.
		root.addChild(totalCrew, 0);
		root.addChild(regularPax, 0);
		root.addChild(regularCrew, 0);
		root.addChild(spmlPax, 0);
		root.addChild(additionalSpmlPax, 0);
		root.addChild(alaCartePax, 0);

		/*
		 * Calculation
		 */

		root.addChild(meal, 0);
		root.addChild(spml, 0);
		root.addChild(alaCarte, 0);
		root.addChild(std, 0);
		root.addChild(add, 0);
		root.addChild(handling, 0);
		root.addChild(netto, 0);
		root.addChild(discount, 0);
		root.addChild(tax, 0);
		root.addChild(total, 0);
		root.addChild(profit, 0);

		// create content
		meal.addChild(new ViewNode("show", true), 0);
		// Each cost row gets the options its panel turns into check boxes: show, created true for
		// every cost and total row except profit, plus matCost, processCost and paxRelated, all
		// created false. A row omits any option it does not offer; handling, for example, has only
		// show and processCost, so its panel builds no matCost or paxRelated box.
		meal.addChild(new ViewNode("matCost", false), 0);
		meal.addChild(new ViewNode("processCost", false), 0);
		meal.addChild(new ViewNode("paxRelated", false), 0);

		spml.addChild(new ViewNode("show", true), 0);
		spml.addChild(new ViewNode("matCost", false), 0);
		spml.addChild(new ViewNode("processCost", false), 0);
		spml.addChild(new ViewNode("paxRelated", false), 0);

		alaCarte.addChild(new ViewNode("show", true), 0);
		alaCarte.addChild(new ViewNode("matCost", false), 0);
		alaCarte.addChild(new ViewNode("processCost", false), 0);
		alaCarte.addChild(new ViewNode("paxRelated", false), 0);

		// Standard has no paxRelated child, so its row has no box in the by-class column and no
		// accessor reads that option.
		std.addChild(new ViewNode("show", true), 0);
		std.addChild(new ViewNode("matCost", false), 0);
		std.addChild(new ViewNode("processCost", false), 0);

		add.addChild(new ViewNode("show", true), 0);
		add.addChild(new ViewNode("matCost", false), 0);
		add.addChild(new ViewNode("processCost", false), 0);
		add.addChild(new ViewNode("paxRelated", false), 0);

		handling.addChild(new ViewNode("show", true), 0);
		handling.addChild(new ViewNode("processCost", false), 0);

		tax.addChild(new ViewNode("show", true), 0);
		tax.addChild(new ViewNode("paxRelated", false), 0);

		// Count rows start with show false and use paxMax and paxLoadFactor instead of matCost and
		// processCost. The panel draws them in the same two columns, so a row must not carry both
		// matCost and paxMax, or both processCost and paxLoadFactor, or the boxes would overlap.
		totalPax.addChild(new ViewNode("show", false), 0);
		totalPax.addChild(new ViewNode("paxMax", false), 0);
		totalPax.addChild(new ViewNode("paxLoadFactor", false), 0);
		totalPax.addChild(new ViewNode("paxRelated", false), 0);

		totalCrew.addChild(new ViewNode("show", false), 0);
		totalCrew.addChild(new ViewNode("paxMax", false), 0);
		totalCrew.addChild(new ViewNode("paxLoadFactor", false), 0);
		totalCrew.addChild(new ViewNode("paxRelated", false), 0);

		regularPax.addChild(new ViewNode("show", false), 0);
		regularPax.addChild(new ViewNode("paxMax", false), 0);
		regularPax.addChild(new ViewNode("paxLoadFactor", false), 0);
		regularPax.addChild(new ViewNode("paxRelated", false), 0);

		regularCrew.addChild(new ViewNode("show", false), 0);
		regularCrew.addChild(new ViewNode("paxMax", false), 0);
		regularCrew.addChild(new ViewNode("paxLoadFactor", false), 0);
		regularCrew.addChild(new ViewNode("paxRelated", false), 0);

		// These three count rows offer only show and the by-class option.
		spmlPax.addChild(new ViewNode("show", false), 0);
		spmlPax.addChild(new ViewNode("paxRelated", false), 0);

		additionalSpmlPax.addChild(new ViewNode("show", false), 0);
		additionalSpmlPax.addChild(new ViewNode("paxRelated", false), 0);

		alaCartePax.addChild(new ViewNode("show", false), 0);
		alaCartePax.addChild(new ViewNode("paxRelated", false), 0);

		netto.addChild(new ViewNode("show", true), 0);
		netto.addChild(new ViewNode("paxRelated", false), 0);

		total.addChild(new ViewNode("show", true), 0);
		total.addChild(new ViewNode("paxRelated", false), 0);

		// Profit is the only cost or total row whose show option starts false.
		profit.addChild(new ViewNode("show", false), 0);
		profit.addChild(new ViewNode("paxRelated", false), 0);

		// Discount has only a show option, matching the single showDiscount accessor.
		discount.addChild(new ViewNode("show", true), 0);

		// Row panels look up their option children when they are constructed, so the tree is
		// finished before the model receives it.
		getModel().setNode(root);

	}

	/**
	 * Five columns in the order the row layout fills them: title, show, material cost (which also
	 * hosts the max box), process cost (which also hosts the load box) and by class. The title
	 * column is given 125 for all three sizes and an expand share of 0.0. The four check box
	 * columns get 25 and 0.25 each, so the shares add up to 1.0.
	 */
	@Override
	public List<TableColumnInfo> getColumns() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.TYPE, 125, 125, 125));
		columns.add(new TableColumnInfo(Words.Show2, 25, 25, 25));
		columns.add(new TableColumnInfo(Words.MatCost, 25, 25, 25));
		columns.add(new TableColumnInfo(Words.ProcessCost2, 25, 25, 25));
		columns.add(new TableColumnInfo(Words.ByClass, 25, 25, 25));
		columns.get(0).setxExpand(0.0);
		columns.get(1).setxExpand(0.25);
		columns.get(2).setxExpand(0.25);
		columns.get(3).setxExpand(0.25);
		columns.get(4).setxExpand(0.25);
		return columns;
	}

	/**
	 * Every row of this matrix is a TableRowImpl, which is what lets the toggleAll methods cast
	 * each row without a check.
	 */
	@Override
	public Table2RowPanel getRowImpl(final Table2RowModel node) {
		return new TableRowImpl(node);
	}

	/**
	 * Sets the show box of every current row. The cascades between boxes are attached as
	 * mouse-click listeners, whereas this sets the boxes directly through setChecked.
	 */
	public void toggleAllSelectShow(boolean selected) {
		for (Table2RowPanel table2RowPanel : getRows()) {
			TableRowImpl r = (TableRowImpl) table2RowPanel;
			r.toggleFirst(selected);
		}
	}

	/**
	 * Sets the by-class (paxRelated) box of every row; toggleFourth leaves rows without that
	 * option untouched.
	 */
	public void toggleAllSelectByClass(boolean selected) {
		for (Table2RowPanel table2RowPanel : getRows()) {
			TableRowImpl r = (TableRowImpl) table2RowPanel;
			r.toggleFourth(selected);
		}
	}

	/**
	 * Sets column 3 in every row: the process-cost box, or the load-factor box on count rows,
	 * since toggleThird covers both.
	 */
	public void toggleAllSelectProcessCosts(boolean selected) {
		for (Table2RowPanel table2RowPanel : getRows()) {
			TableRowImpl r = (TableRowImpl) table2RowPanel;
			r.toggleThird(selected);
		}
	}

	/**
	 * Sets column 2 in every row: the material-cost box, or the max box on count rows, since
	 * toggleSecond covers both.
	 */
	public void toggleAllSelectMatCosts(boolean selected) {
		for (Table2RowPanel table2RowPanel : getRows()) {
			TableRowImpl r = (TableRowImpl) table2RowPanel;
			r.toggleSecond(selected);
		}
	}

	/**
	 * Row panel for one top-level node. show always exists because every row node has a show
	 * child, while the other box fields stay null when the node lacks that option; the layout,
	 * toggle, enable and kill code checks for null before touching them.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long		serialVersionUID	= 1L;

		private TextLabel				title;
		private CheckBox				show;
		private CheckBox				matCost;
		private CheckBox				processCost;
		private CheckBox				paxRelated;
		/**
		 * maxPax and paxLoad wrap their check boxes in a TitledItem with the label to the east, so
		 * code reaches the box itself through getElement().
		 */
		private TitledItem<CheckBox>	maxPax;
		private TitledItem<CheckBox>	paxLoad;

		/**
		 * Creates widgets from the node's children, wires click listeners that keep show
		 * consistent with the details, then adds the present widgets. Together the listeners hold
		 * the rule that, under mouse use, no detail box stays checked while show is unchecked.
		 */
		@SuppressWarnings("serial")
		public TableRowImpl(final Table2RowModel m) {
			super(m);
			setLayout(new RowLayout());
			title = new TextLabel(m.getNode().getName());
			// No null check is needed here, because every row node in the tree is built with a
			// show child.
			show = new CheckBox(m.getNode().getChildNamed("show"));
			show.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(final MouseEvent me) {
					// Unchecking show clears every detail box the row has, and checking show again
					// does not restore them. On the meal row, for example, clicking show off with
					// matCost on leaves matCost off after show is ticked again.
					if (!show.isChecked()) {
						if (matCost != null) {
							matCost.setChecked(false);
						}
						if (processCost != null) {
							processCost.setChecked(false);
						}
						if (paxRelated != null) {
							paxRelated.setChecked(false);
						}
						if (maxPax != null) {
							maxPax.getElement().setChecked(false);
						}
						if (paxLoad != null) {
							paxLoad.getElement().setChecked(false);
						}
					}
				}
			});
			// Checking a detail forces show on, while unchecking a detail never touches show; the
			// same pattern repeats for each optional box below.
			if (m.getNode().getChildNamed("matCost") != null) {
				matCost = new CheckBox(m.getNode().getChildNamed("matCost"));
				matCost.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(final MouseEvent me) {
						// show is tested for null because kill sets the field to null.
						if (matCost.isChecked() && show != null) {
							show.setChecked(true);
						}
					}
				});
			}
			if (m.getNode().getChildNamed("processCost") != null) {
				processCost = new CheckBox(m.getNode().getChildNamed("processCost"));
				processCost.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(final MouseEvent me) {
						if (processCost.isChecked() && show != null) {
							show.setChecked(true);
						}
					}
				});
			}
			if (m.getNode().getChildNamed("paxRelated") != null) {
				paxRelated = new CheckBox(m.getNode().getChildNamed("paxRelated"));
				paxRelated.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(final MouseEvent me) {
						if (paxRelated.isChecked() && show != null) {
							show.setChecked(true);
						}
					}
				});
			}
			if (m.getNode().getChildNamed("paxMax") != null) {
				// The listener sits on the inner check box, and its handler reads the state back
				// through maxPax.getElement().
				CheckBox maxPaxCheckBox = new CheckBox(m.getNode().getChildNamed("paxMax"));
				maxPax = new TitledItem<CheckBox>(maxPaxCheckBox, Words.Max, TitledItem.TitledItemOrientation.EAST);
				maxPaxCheckBox.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(final MouseEvent me) {
						if (maxPax.getElement().isChecked() && show != null) {
							show.setChecked(true);
						}
					}
				});
			}
			if (m.getNode().getChildNamed("paxLoadFactor") != null) {
				CheckBox paxLoadCheckBox = new CheckBox(m.getNode().getChildNamed("paxLoadFactor"));
				paxLoad = new TitledItem<CheckBox>(paxLoadCheckBox, Words.Load, TitledItem.TitledItemOrientation.EAST);
				paxLoadCheckBox.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(final MouseEvent me) {
						if (paxLoad.getElement().isChecked() && show != null) {
							show.setChecked(true);
						}
					}
				});
			}
			// Widgets are added in creation order and absent options add nothing, so the child
			// count varies by row; RowLayout positions them by field, not by index.
			this.add(title);
			this.add(show);
			if (matCost != null) {
				this.add(matCost);
			}
			if (processCost != null) {
				this.add(processCost);
			}
			if (paxRelated != null) {
				this.add(paxRelated);
			}
			if (maxPax != null) {
				this.add(maxPax);
			}
			if (paxLoad != null) {
				this.add(paxLoad);
			}
		}

		/**
		 * Positions each widget by hand into the parent model's column slots, reading the current
		 * column widths on every layout pass.
		 */
		private class RowLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Only the height, the shared default row height, carries meaning; the width is
				// reported as 0.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// currentX accumulates the widths of the columns already passed, so each widget's
				// x is the sum of the widths to its left plus its offset inside its own column.
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				// left padding add textsize
				title.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - title.getPreferredSize()
						.getHeight()) / 2.0));

				// The title fills its column less padding on both sides: with a 125 wide column
				// and padding p it is 125 - 2p wide. It is vertically centred by (rowHeight -
				// prefHeight) / 2, e.g. (24 - 16) / 2 = 4.
				title.setSize(w - 2 * getCellPadding(), (int) title.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				// Check boxes are centred in their column at preferred size: with the title column
				// at 125, a show column of 25 and a box 13 wide, x = 125 + (25 - 13) / 2 = 131.
				show.setLocation((int) (currentX + (w - show.getPreferredSize().getWidth()) / 2.0),
						(int) (parent.getHeight() - show.getPreferredSize().getHeight()) / 2);
				show.setSize(show.getPreferredSize());
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				if (matCost != null) {
					matCost.setLocation((int) (currentX + (w - matCost.getPreferredSize().getWidth()) / 2.0),
							(int) (parent.getHeight() - matCost.getPreferredSize().getHeight()) / 2);
					matCost.setSize(matCost.getPreferredSize());
				}

				// maxPax shares column 2 with matCost but is left-aligned at currentX plus cell
				// padding instead of being centred.
				if (maxPax != null) {
					maxPax.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - maxPax.getPreferredSize().getHeight()) / 2.0));
					maxPax.setSize(maxPax.getPreferredSize());
				}

				// currentX advances only after both column-2 candidates are placed; moving this
				// step earlier would shift them into column 3.
				currentX += w;
				w = model.getParentModel().getColumnWidth(3);
				// Column 3 holds paxLoad on count rows and processCost on cost rows; unlike
				// maxPax, paxLoad is centred.
				if (paxLoad != null) {
					paxLoad.setLocation((int) (currentX + (w - paxLoad.getPreferredSize().getWidth()) / 2.0),
							(int) ((parent.getHeight() - paxLoad.getPreferredSize().getHeight()) / 2.0));
					paxLoad.setSize(paxLoad.getPreferredSize());
				}

				if (processCost != null) {
					processCost.setLocation((int) (currentX + (w - processCost.getPreferredSize().getWidth()) / 2.0),
							(int) (parent.getHeight() - processCost.getPreferredSize().getHeight()) / 2);
					processCost.setSize(processCost.getPreferredSize());
				}
				currentX += w;

				// Column 4 is the last slot, so currentX is not advanced afterwards.
				w = getModel().getParentModel().getColumnWidth(4);
				if (paxRelated != null) {
					paxRelated.setLocation((int) (currentX + (w - paxRelated.getPreferredSize().getWidth()) / 2.0),
							(int) (parent.getHeight() - paxRelated.getPreferredSize().getHeight()) / 2);
					paxRelated.setSize(paxRelated.getPreferredSize());
				}
			}
		}

		/**
		 * A row has either matCost and processCost or maxPax and paxLoad, so this order matches
		 * left-to-right column order on every row; the title label is not part of the focus list.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusComponents = new ArrayList<Component>();
			CheckedListAdder.addToList(focusComponents, show);
			CheckedListAdder.addToList(focusComponents, matCost);
			CheckedListAdder.addToList(focusComponents, processCost);
			CheckedListAdder.addToList(focusComponents, maxPax);
			CheckedListAdder.addToList(focusComponents, paxLoad);
			CheckedListAdder.addToList(focusComponents, paxRelated);
			return focusComponents;
		}

		/**
		 * No per-column value is exposed; the option state lives in the node tree, which the outer
		 * accessors read.
		 */
		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		/**
		 * toggleFirst to toggleFourth each set one column, counted from the show column; the
		 * second and third also cover the count-row boxes that share their column.
		 */
		public void toggleFirst(boolean selected) {
			if (show != null) show.setChecked(selected);
		}

		public void toggleSecond(boolean selected) {
			if (matCost != null) matCost.setChecked(selected);
			if (maxPax != null) maxPax.getElement().setChecked(selected);
		}

		public void toggleThird(boolean selected) {
			if (processCost != null) processCost.setChecked(selected);
			if (paxLoad != null) paxLoad.getElement().setChecked(selected);
		}

		public void toggleFourth(boolean selected) {
			if (paxRelated != null) paxRelated.setChecked(selected);
		}

		/**
		 * Enables or disables the title and every present box together with the panel itself.
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			title.setEnabled(isEnabled);
			show.setEnabled(isEnabled);
			if (matCost != null) matCost.setEnabled(isEnabled);
			if (processCost != null) processCost.setEnabled(isEnabled);
			if (paxRelated != null) paxRelated.setEnabled(isEnabled);
			if (maxPax != null) maxPax.setEnabled(isEnabled);
			if (paxLoad != null) paxLoad.setEnabled(isEnabled);
		}

		/**
		 * Runs only once, since a second call returns at the isKilled check. Children are killed
		 * before their fields are set to null, and the listeners test that null show field.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			title.kill();
			show.kill();
			if (matCost != null) matCost.kill();
			if (processCost != null) processCost.kill();
			if (paxRelated != null) paxRelated.kill();
			if (maxPax != null) maxPax.kill();
			if (paxLoad != null) paxLoad.kill();
			title = null;
			show = null;
			matCost = null;
			processCost = null;
			paxRelated = null;
			maxPax = null;
			paxLoad = null;
		}
	}

	/*
	 * convinience Access to Model
	 */

	public boolean showMeal() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Meal).getChildNamed("show").getValue();
	}

	/**
	 * Each accessor walks from the root to the row named by the Words constant used in the
	 * constructor, then to the option child, and unboxes whatever value that node holds at call
	 * time; that node is the one the row's check box was built from.
	 */
	public boolean showMealMatCost() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Meal).getChildNamed("matCost").getValue();
	}

	public boolean showMealProcessCosts() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Meal).getChildNamed("processCost").getValue();
	}

	/**
	 * Accessors named CabinClassRelated read the paxRelated option, which is the box in the
	 * by-class column.
	 */
	public boolean showMealCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Meal).getChildNamed("paxRelated").getValue();
	}

	public boolean showAdditional() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Additional).getChildNamed("show").getValue();
	}

	public boolean showAdditionalMatCost() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Additional).getChildNamed("matCost").getValue();
	}

	public boolean showAdditionalProcessCosts() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Additional).getChildNamed("processCost").getValue();
	}

	public boolean showAdditionalCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Additional).getChildNamed("paxRelated").getValue();
	}

	public boolean showSPML() {
		return (Boolean) getModel().getNode().getChildNamed(Words.SpmlShort).getChildNamed("show").getValue();
	}

	public boolean showSPMLMatCost() {
		return (Boolean) getModel().getNode().getChildNamed(Words.SpmlShort).getChildNamed("matCost").getValue();
	}

	public boolean showSPMLProcessCosts() {
		return (Boolean) getModel().getNode().getChildNamed(Words.SpmlShort).getChildNamed("processCost").getValue();
	}

	public boolean showSPMLCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.SpmlShort).getChildNamed("paxRelated").getValue();
	}

	public boolean showAlaCarte() {
		return (Boolean) getModel().getNode().getChildNamed(Words.AlaCarte).getChildNamed("show").getValue();
	}

	public boolean showAlaCarteMatCost() {
		return (Boolean) getModel().getNode().getChildNamed(Words.AlaCarte).getChildNamed("matCost").getValue();
	}

	public boolean showAlaCarteProcessCosts() {
		return (Boolean) getModel().getNode().getChildNamed(Words.AlaCarte).getChildNamed("processCost").getValue();
	}

	public boolean showAlaCarteCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.AlaCarte).getChildNamed("paxRelated").getValue();
	}

	/**
	 * Standard has no paxRelated accessor because its row has no such option.
	 */
	public boolean showStandard() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Standard).getChildNamed("show").getValue();
	}

	public boolean showStandardMatCost() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Standard).getChildNamed("matCost").getValue();
	}

	public boolean showStandardProcessCosts() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Standard).getChildNamed("processCost").getValue();
	}

	/**
	 * Handling exposes only show and processCost, the two options its row has.
	 */
	public boolean showHandling() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Handling).getChildNamed("show").getValue();
	}

	public boolean showHandlingProcessCosts() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Handling).getChildNamed("processCost").getValue();
	}

	/**
	 * Tax has only show and paxRelated.
	 */
	public boolean showTaxCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Tax).getChildNamed("paxRelated").getValue();
	}

	public boolean showTax() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Tax).getChildNamed("show").getValue();
	}

	/**
	 * Count-row accessors read paxMax for the Max variants and paxLoadFactor for the LoadFactor
	 * variants; the crew rows use the same option names as the passenger rows.
	 */
	public boolean showRegularPaxPaxRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.RegularPax).getChildNamed("paxRelated").getValue();
	}

	public boolean showRegularPax() {
		return (Boolean) getModel().getNode().getChildNamed(Words.RegularPax).getChildNamed("show").getValue();
	}

	public boolean showRegularMaxPax() {
		return (Boolean) getModel().getNode().getChildNamed(Words.RegularPax).getChildNamed("paxMax").getValue();
	}

	public boolean showRegularPaxLoadFactor() {
		return (Boolean) getModel().getNode().getChildNamed(Words.RegularPax).getChildNamed("paxLoadFactor")
				.getValue();
	}

	public boolean showRegularCrew() {
		return (Boolean) getModel().getNode().getChildNamed(Words.RegularCrew).getChildNamed("show").getValue();
	}

	public boolean showRegularCrewCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.RegularCrew).getChildNamed("paxRelated").getValue();
	}

	public boolean showRegularMaxCrew() {
		return (Boolean) getModel().getNode().getChildNamed(Words.RegularCrew).getChildNamed("paxMax").getValue();
	}

	public boolean showRegularCrewLoadFactor() {
		return (Boolean) getModel().getNode().getChildNamed(Words.RegularCrew).getChildNamed("paxLoadFactor")
				.getValue();
	}

	public boolean showTotalPaxPaxRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.TotalPax).getChildNamed("paxRelated").getValue();
	}

	public boolean showTotalPax() {
		return (Boolean) getModel().getNode().getChildNamed(Words.TotalPax).getChildNamed("show").getValue();
	}

	public boolean showTotalMaxPax() {
		return (Boolean) getModel().getNode().getChildNamed(Words.TotalPax).getChildNamed("paxMax").getValue();
	}

	public boolean showTotalPaxLoadFactor() {
		return (Boolean) getModel().getNode().getChildNamed(Words.TotalPax).getChildNamed("paxLoadFactor").getValue();
	}

	public boolean showTotalCrew() {
		return (Boolean) getModel().getNode().getChildNamed(Words.TotalCrew).getChildNamed("show").getValue();
	}

	public boolean showTotalCrewCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.TotalCrew).getChildNamed("paxRelated").getValue();
	}

	public boolean showTotalMaxCrew() {
		return (Boolean) getModel().getNode().getChildNamed(Words.TotalCrew).getChildNamed("paxMax").getValue();
	}

	public boolean showTotalCrewLoadFactor() {
		return (Boolean) getModel().getNode().getChildNamed(Words.TotalCrew).getChildNamed("paxLoadFactor").getValue();
	}

	/**
	 * These read the three count rows that offer only show and paxRelated.
	 */
	public boolean showSPMLPax() {
		return (Boolean) getModel().getNode().getChildNamed(Words.SpmlPax).getChildNamed("show").getValue();
	}

	public boolean showSPMLPaxCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.SpmlPax).getChildNamed("paxRelated").getValue();
	}

	public boolean showAdditionalSPMLPax() {
		return (Boolean) getModel().getNode().getChildNamed(Words.AdditionalSpmlPax).getChildNamed("show").getValue();
	}

	public boolean showAdditionalSPMLPaxCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.AdditionalSpmlPax).getChildNamed("paxRelated")
				.getValue();
	}

	public boolean showAlaCartePax() {
		return (Boolean) getModel().getNode().getChildNamed(Words.AlacartePax).getChildNamed("show").getValue();
	}

	public boolean showAlaCartePaxCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.AlacartePax).getChildNamed("paxRelated").getValue();
	}

	public boolean showProfitCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Profit).getChildNamed("paxRelated").getValue();
	}

	/**
	 * Profit's show option starts false, unlike the other total rows, so this returns false unless
	 * the box has been checked.
	 */
	public boolean showProfit() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Profit).getChildNamed("show").getValue();
	}

	public boolean showTotalCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Total).getChildNamed("paxRelated").getValue();
	}

	public boolean showTotal() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Total).getChildNamed("show").getValue();
	}

	/**
	 * Reads the row named by Words.Net.
	 */
	public boolean showNetto() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Net).getChildNamed("show").getValue();
	}

	public boolean showNettoCabinClassRelated() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Net).getChildNamed("paxRelated").getValue();
	}

	/**
	 * Discount has only the show option, so this is its only accessor.
	 */
	public boolean showDiscount() {
		return (Boolean) getModel().getNode().getChildNamed(Words.Discount).getChildNamed("show").getValue();
	}

}
