/*
 * Edits the master data rows for nutrition categories, each with a name, code, description and
 * unit. The outer insert supplies new rows, the details panel and a code check over the whole
 * table. The inner panel binds four titled fields to the child nodes of whichever row node is
 * passed to setNode. The panel stays disabled until a node is set, and validateInsert runs over
 * every row of the table model, not only the one in view.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NutritionCategoryConfig extends MasterDataInsert<NutritionCategoryComplete> {

	private static final long	serialVersionUID	= 1L;

	public NutritionCategoryConfig(MasterDataModule md) {
		super(md);
	}

	@Override
	public DetailsPanel getDetails() {
		return new NutritionCategoryConfigPanel();
	}

	@Override
	public String getInsertName() {
		return "Nutrition Categories";
	}

	/**
	 * New rows get a client-side id from ADTO.getNextId before they are saved; no other attribute
	 * is set here.
	 */
	@Override
	public NutritionCategoryComplete getNewObject() {
		NutritionCategoryComplete ncc = new NutritionCategoryComplete();
		ncc.setClientOId(ADTO.getNextId());
		return ncc;
	}

	@Override
	public Class<? extends NutritionCategoryComplete> getMasterDataClass() {
		return NutritionCategoryComplete.class;
	}

	/**
	 * Details form for one row; every field is created empty and receives data only through
	 * setNode.
	 */
	private class NutritionCategoryConfigPanel extends DetailsPanel {
		private static final long		serialVersionUID	= 1L;

		private TitledItem<TextField>	name;
		private TitledItem<TextField>	code;
		private TitledItem<TextField>	description;
		private TitledItem<ComboBox>	unit;

		public NutritionCategoryConfigPanel() {
			// The background colour comes from the look-and-feel attribute
			// inner_panel_background_color, turned into a colour by AttributesConverter.
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			this.name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
			this.code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description, TitledItem.TitledItemOrientation.NORTH);
			// The unit box renders its entries with the registered UnitConverter; its list of
			// choices is filled later in setNode, not here.
			this.unit = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry.getConverter(UnitConverter.class)), Words.Unit,
					TitledItem.TitledItemOrientation.NORTH);
			// The layout is installed before the children are added; AALayout places them by
			// absolute coordinates rather than by any constraints passed to add.
			setLayout(new AALayout());
			add(this.name);
			add(this.code);
			add(this.description);
			add(this.unit);
		}

		/**
		 * Stacks the four items in one column, each 200 pixels wide and as tall as its preferred
		 * height, with the table's cell padding as both inset and gap. With padding 4 and every
		 * item 30 high, name sits at y=4, code at 38, description at 72 and unit at 106, all at
		 * x=4.
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container arg0) {
				NutritionCategoryConfigPanel.this.name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.name.setSize(200, (int) NutritionCategoryConfigPanel.this.name.getPreferredSize().getHeight());
				// Each item's y is read from the item above after that item's size has just been
				// set, so these lines must stay in this order or positions would use stale
				// heights.
				NutritionCategoryConfigPanel.this.code.setLocation(masterDataTable.getCellPadding(), NutritionCategoryConfigPanel.this.name.getY() + NutritionCategoryConfigPanel.this.name.getHeight() + masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.code.setSize(200, (int) NutritionCategoryConfigPanel.this.code.getPreferredSize().getHeight());
				NutritionCategoryConfigPanel.this.description.setLocation(masterDataTable.getCellPadding(), NutritionCategoryConfigPanel.this.code.getY() + NutritionCategoryConfigPanel.this.code.getHeight() + masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.description.setSize(200, (int) NutritionCategoryConfigPanel.this.description.getPreferredSize().getHeight());
				NutritionCategoryConfigPanel.this.unit.setLocation(masterDataTable.getCellPadding(), NutritionCategoryConfigPanel.this.description.getY() + NutritionCategoryConfigPanel.this.description.getHeight() + masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.unit.setSize(200, (int) NutritionCategoryConfigPanel.this.unit.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container arg0) {
				// The preferred size is reported as 0 by 0; the column's real extent is not passed
				// up to the parent container.
				return new Dimension();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> list = new ArrayList<Component>();
			CheckedListAdder.addToList(list, this.name);
			CheckedListAdder.addToList(list, this.code);
			CheckedListAdder.addToList(list, this.description);
			CheckedListAdder.addToList(list, this.unit);
			return list;
		}

		@Override
		public void requestFocusInWindowNow() {
			// Initial focus goes to the code field, the second item, not to name at the top.
			this.code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			// Only code and description are handed the visible container; name and unit are left
			// without it.
			this.code.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// The early return makes a second kill a no-op, which matters because the fields are
			// nulled below and would otherwise be dereferenced again.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.name.kill();
			this.code.kill();
			this.description.kill();
			this.unit.kill();
			// Once nulled, the panel cannot be used again: setEnabled, setNode and
			// requestFocusInWindowNow all dereference these fields.
			this.name = null;
			this.code = null;
			this.description = null;
			this.unit = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// The effective flag is isEnabled only when a node is set, otherwise false; so
			// setEnabled(true) before the first setNode still leaves the panel and all four items
			// disabled.
			boolean enable = isEnabled;
			if (isNodeSet()) {
				enable = isEnabled;
			} else {
				enable = false;
			}
			super.setEnabled(enable);
			this.name.setEnabled(enable);
			this.code.setEnabled(enable);
			this.description.setEnabled(enable);
			this.unit.setEnabled(enable);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			super.setNode(node);
			// The node must not be null, since getChildNamed is called on it for each field; each
			// item is bound to the child named by the matching NutritionCategoryComplete_
			// constant.
			this.name.getElement().setNode(node.getChildNamed(NutritionCategoryComplete_.name));
			this.code.getElement().setNode(node.getChildNamed(NutritionCategoryComplete_.code));
			this.description.getElement().setNode(node.getChildNamed(NutritionCategoryComplete_.description));
			this.unit.getElement().setNode(node.getChildNamed(NutritionCategoryComplete_.unit));
			// The unit choices are reloaded for the UnitComplete affix class after the unit child
			// is bound, on every setNode call.
			this.unit.getElement().refreshPossibleValues(NodeToolkit.getAffixClass(UnitComplete.class));
			// Both this panel and the enclosing insert are enabled once the fields are bound.
			setEnabled(true);
			NutritionCategoryConfig.this.setEnabled(true);

		}

		@Override
		public DtoField getAttributeName() {
			return NutritionCategoryComplete_.code;
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Walks every child row of the table model's node, collecting codes in a set. For rows
		// with codes A, null, A, B, null the result is two FATAL entries: "Code A is not unique."
		// for the second A, then one "Ensure all Codes are set" for both nulls. An empty table
		// returns an empty list.
		List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		while (it.hasNext()) {
			Node entry = it.next();
			// A null code clears the flag and skips the row, so it never reaches the set and
			// cannot clash with other rows; an empty string is not null and counts as set.
			if (entry.getChildNamed(NutritionCategoryComplete_.code).getValue() == null) {
				codeSet = false;
				continue;
			}
			// Uniqueness is exact String equality via the HashSet, so codes differing only in case
			// are distinct; a code used three times yields two messages, one per repeat.
			if (codes.contains(entry.getChildNamed(NutritionCategoryComplete_.code).getValue())) {
				validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code " + entry.getChildNamed(NutritionCategoryComplete_.code).getValue() + " is not unique."));
				continue;
			}
			// Only the first occurrence of each code is stored; the cast expects code values to be
			// Strings.
			codes.add((String) entry.getChildNamed(NutritionCategoryComplete_.code).getValue());
		}
		// The missing-code message is added once, after all rows, however many codes are null, and
		// so always follows any duplicate messages.
		if (!codeSet) {
			validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
		}
		return validations;
	}

}
