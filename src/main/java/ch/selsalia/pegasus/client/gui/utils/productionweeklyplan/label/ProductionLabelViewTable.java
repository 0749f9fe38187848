/*
 * Shows a weekly plan's food containers as a scrollable nine-column table, with one row of labels
 * and input fields per container. The constructor declares the columns and a view factory that
 * builds rows through createRow and the header through ProductionLabelTableHeader. setNode then
 * passes the plan's food containers to the table model and the whole plan to a BoxLabelCalculator.
 * createRow must add its cells in the same order as the declared columns.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan.label;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2ViewFactory;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout.LayoutType;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.PlainTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.FoodContainerComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.FoodContainerComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

public class ProductionLabelViewTable extends ScrollableBackground {
	
	private Node<WeeklyPlanComplete> node;
	
	private Table2 dataTable;
	
	private BoxLabelCalculator boxLabelCalculator;
	
	public ProductionLabelViewTable(final RDProvider provider) {
		super(false);
		getScrollPane().setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		boxLabelCalculator = new BoxLabelCalculator();
		dataTable = new Table2(false, "");
		dataTable.getFatLines().add(2);
		dataTable.getFatLines().add(6);
		// The order of the columns here is the cell order that createRow follows: Item, Product,
		// Recipe, Box, Lid, the two label columns, Quantity and Produce.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(1, "Item", 0, 300, Integer.MAX_VALUE));
		columns.add(new TableColumnInfo(0, "Product", 75));
		columns.add(new TableColumnInfo(0, "Recipe", 75));
		columns.add(new TableColumnInfo(0, "Box", 150));
		columns.add(new TableColumnInfo(0, "Lid", 150));
		columns.add(new TableColumnInfo(0, "Default<br/>Label", 150));
		columns.add(new TableColumnInfo(0, "Additional<br/>Label", 150));
		columns.add(new TableColumnInfo(0, "Quantity", 75));
		columns.add(new TableColumnInfo(0, "Produce", 75));
		dataTable.setModel(new Table2Model(columns, new Table2ViewFactory() {
			
			@Override
			public Table2RowPanel getRowPanel(Table2RowModel model) {
				return createRow(model);
			}
			
			@Override
			public Table2RowPanel getHeaderPane(Table2RowModel model) {
				return new ProductionLabelTableHeader(model);
			}
		}));
		
		// The viewport uses the inner Layout, which stretches the table over the viewport's whole
		// area.
		getViewPort().setLayout(new Layout());
		getViewPort().add(dataTable);
	}
	
	/**
	 * Rows are built from the plan's foodContainers child, so each row model's node holds one
	 * FoodContainerComplete. The calculator receives the plan, and updateSum is called at once so
	 * that totals are current without waiting for a quantity change.
	 */
	public void setNode(Node<WeeklyPlanComplete> node) {
		this.node = node;
		
		this.dataTable.getModel().setNode(node.getChildNamed(WeeklyPlanComplete_.foodContainers));
		
		this.boxLabelCalculator.setNode(this.node);
		this.boxLabelCalculator.updateSum();
		
		revalidate();
	}
	
	/**
	 * Gives a fixed preferred height of 150 with zero width; during layout the table takes the
	 * viewport's full width and height.
	 */
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int height = 150;
			return new Dimension(0, height);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			int viewPortHeight = parent.getHeight();
			dataTable.setLocation(0, 0);
			dataTable.setSize(parent.getWidth(), viewPortHeight);
		}
	}
	
	/**
	 * Builds the nine cells of one row from the food container in the row model's node, in column
	 * order; any change to a column in the constructor needs the matching change here.
	 */
	private Table2RowPanel createRow(Table2RowModel model) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		
		FoodContainerComplete container = (FoodContainerComplete) model.getNode().getValue();
		TextLabel itemName;
		TextLabel recipeNo;
		
		// With a recipe, the item name and the recipe number come from the recipe; without one,
		// the product's current variant name is shown and the recipe cell is left empty. The
		// product number cell reads the product in both cases.
		if (container.getRecipe() != null) {
			itemName = new TextLabel(container.getRecipe().getCurrentVariant().getName());
			recipeNo = new TextLabel(container.getRecipe().getNumber() + "");
		} else {
			itemName = new TextLabel(container.getProduct().getCurrentVariant().getName());
			recipeNo = new TextLabel("");
		}
		row.addLayoutComponent(itemName, LayoutType.FILL);
		row.addLayoutComponent(new TextLabel(container.getProduct().getNumber() + ""), LayoutType.FILL);
		row.addLayoutComponent(recipeNo, LayoutType.FILL);
		
		// Box, lid and default label are read-only labels bound to their child nodes and rendered
		// through the basic article converter.
		row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
				FoodContainerComplete_.foodBox), ConverterRegistry.getConverter(BasicArticleConverter.class)),
				LayoutType.FILL);
		row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(FoodContainerComplete_.lid),
				ConverterRegistry.getConverter(BasicArticleConverter.class)), LayoutType.FILL);
		
		row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
				FoodContainerComplete_.boxLabel), ConverterRegistry.getConverter(BasicArticleConverter.class)),
				LayoutType.FILL);
		
		// The additional label is the only article that can be chosen here, through a basic
		// article search field bound to its child node.
		row.addLayoutComponent(SearchTextField2Factory.getBasicArticleSearchField(true, model.getNode()
				.getChildNamed(FoodContainerComplete_.additionalLabel)), LayoutType.FILL);
		// Quantity is shown read-only through the integer converter, while the Produce column is
		// an integer text field bound to manualQuantity.
		row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(FoodContainerComplete_.quantity),
				ConverterRegistry.getConverter(IntegerConverter.class)), LayoutType.FILL);
		
		row.addLayoutComponent(
				new PlainTextField(model.getNode().getChildNamed(FoodContainerComplete_.manualQuantity), TextFieldType.INT),
						LayoutType.FILL);
		
		return row;
	}
}
