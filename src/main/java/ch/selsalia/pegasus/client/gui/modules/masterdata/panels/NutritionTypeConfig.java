/*
 * Edits the master data rows for nutrition types, each with a name, code, description, category,
 * default sequence and default parent code. Loading is extended so that a background loader
 * requests nutrition categories before it fetches the type rows. The inner details panel binds six
 * titled fields to the children of the row node passed to setNode, and it stays disabled until
 * such a node is set. validateInsert checks codes across every row in the table model, not just
 * the selected one.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.NutritionCategoryConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete_;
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

public class NutritionTypeConfig extends MasterDataInsert<NutritionTypeComplete> {

	private static final long	serialVersionUID	= 1L;

	public NutritionTypeConfig(MasterDataModule md) {
		super(md);
	}

	@Override
	public DetailsPanel getDetails() {
		// A new details panel is built per call; this private inner class shares its name with the
		// one in the category insert but is a separate class with six fields.
		return new NutritionCategoryConfigPanel();
	}

	@Override
	public String getInsertName() {
		return "Meal Types";
	}

	@Override
	public void loadData() {
		// The base load runs first; the extra loader below is queued afterwards and does its
		// fetching in its own loadData.
		super.loadData();
		// Anonymous executable, constructed with this insert, whose loadData supplies the node of
		// type rows.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Nutrition categories are requested through getAllCached before the type rows, in
				// the same call; the return value is not kept, so only the order of the two
				// requests is fixed here.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(NutritionCategoryComplete.class);
				// The type rows are fetched uncached for getMasterDataClass, here
				// NutritionTypeComplete, with the flag true, and form the node this loader
				// returns.
				return ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllUnCached(getMasterDataClass(), true);
			}

			@Override
			public RemoteLoader getInvoker() {
				// The enclosing insert is named as the RemoteLoader invoker of this run.
				return NutritionTypeConfig.this;
			}

			@Override
			public long getID() {
				// The ID is the constant 0 for every run of this loader.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public NutritionTypeComplete getNewObject() {
		NutritionTypeComplete ntc = new NutritionTypeComplete();
		// New type rows get only a client-side id from ADTO.getNextId; category, sequence and the
		// other fields stay unset.
		ntc.setClientOId(ADTO.getNextId());
		return ntc;
	}

	@Override
	public Class<? extends NutritionTypeComplete> getMasterDataClass() {
		// This class token is also what the loader in loadData passes to getAllUnCached.
		return NutritionTypeComplete.class;
	}

	/**
	 * Details form for one nutrition type row; all six fields start empty and receive data only
	 * through setNode.
	 */
	private class NutritionCategoryConfigPanel extends DetailsPanel {
		private static final long		serialVersionUID		= 1L;

		private TitledItem<TextField>	name;
		private TitledItem<TextField>	code;
		private TitledItem<TextField>	description;
		private TitledItem<ComboBox>	category;
		private TitledItem<TextField>	defaultSequence;
		private TitledItem<TextField>	defaultParentCode;

		public NutritionCategoryConfigPanel() {
			// Background colour comes from the look-and-feel attribute
			// inner_panel_background_color.
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			this.name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
			this.code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description, TitledItem.TitledItemOrientation.NORTH);
			// The category box renders its entries with NutritionCategoryConverter; its list of
			// choices is filled in setNode, not here.
			this.category = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry.getConverter(NutritionCategoryConverter.class)),
					Words.Category,
					TitledItem.TitledItemOrientation.NORTH);
			// Default sequence is created with TextFieldType.INT, the only field here given a
			// numeric type; the others are plain text.
			this.defaultSequence = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.DefaultSequence, TitledItem.TitledItemOrientation.NORTH);
			// Default parent code is a plain text field; nothing here ties it to the code of
			// another row.
			this.defaultParentCode = new TitledItem<TextField>(new TextField(null), Words.DefaultParentCode, TitledItem.TitledItemOrientation.NORTH);

			// AALayout is set before the six items are added and positions them itself by
			// coordinates.
			setLayout(new AALayout());
			add(this.name);
			add(this.code);
			add(this.description);
			add(this.category);
			add(this.defaultSequence);
			add(this.defaultParentCode);
		}

		/**
		 * Stacks six items in one column, 200 pixels wide, each as tall as its preferred height,
		 * with cell padding as inset and gap. With padding 5, text items 25 high and the category
		 * box 30 high, the y positions are 5, 35, 65, 95, 130 and 160.
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container arg0) {
				NutritionCategoryConfigPanel.this.name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.name.setSize(200, (int) NutritionCategoryConfigPanel.this.name.getPreferredSize().getHeight());
				// Every y depends on the item above having just been sized, so the statements must
				// keep this order.
				NutritionCategoryConfigPanel.this.code.setLocation(masterDataTable.getCellPadding(), NutritionCategoryConfigPanel.this.name.getY() + NutritionCategoryConfigPanel.this.name.getHeight() + masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.code.setSize(200, (int) NutritionCategoryConfigPanel.this.code.getPreferredSize().getHeight());
				NutritionCategoryConfigPanel.this.description.setLocation(masterDataTable.getCellPadding(), NutritionCategoryConfigPanel.this.code.getY() + NutritionCategoryConfigPanel.this.code.getHeight() + masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.description.setSize(200, (int) NutritionCategoryConfigPanel.this.description.getPreferredSize().getHeight());
				NutritionCategoryConfigPanel.this.category.setLocation(masterDataTable.getCellPadding(), NutritionCategoryConfigPanel.this.description.getY() + NutritionCategoryConfigPanel.this.description.getHeight() + masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.category.setSize(200, (int) NutritionCategoryConfigPanel.this.category.getPreferredSize().getHeight());
				NutritionCategoryConfigPanel.this.defaultSequence.setLocation(masterDataTable.getCellPadding(), NutritionCategoryConfigPanel.this.category.getY() + NutritionCategoryConfigPanel.this.category.getHeight() + masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.defaultSequence.setSize(200, (int) NutritionCategoryConfigPanel.this.defaultSequence.getPreferredSize().getHeight());
				NutritionCategoryConfigPanel.this.defaultParentCode.setLocation(masterDataTable.getCellPadding(), NutritionCategoryConfigPanel.this.defaultSequence.getY() + NutritionCategoryConfigPanel.this.defaultSequence.getHeight()
						+ masterDataTable.getCellPadding());
				NutritionCategoryConfigPanel.this.defaultParentCode.setSize(200, (int) NutritionCategoryConfigPanel.this.defaultParentCode.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container arg0) {
				// Reports a 0 by 0 preferred size regardless of the six items.
				return new Dimension();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order matches the column: name, code, description, category, default sequence,
			// default parent code.
			List<Component> list = new ArrayList<Component>();
			CheckedListAdder.addToList(list, this.name);
			CheckedListAdder.addToList(list, this.code);
			CheckedListAdder.addToList(list, this.description);
			CheckedListAdder.addToList(list, this.category);
			CheckedListAdder.addToList(list, this.defaultSequence);
			CheckedListAdder.addToList(list, this.defaultParentCode);
			return list;
		}

		@Override
		public void requestFocusInWindowNow() {
			// Initial focus lands on code, not on the top name field.
			this.code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			// Only code and description receive the visible container; the other four items do
			// not.
			this.code.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// Repeat kills return early; without this, the nulled fields below would be
			// dereferenced a second time.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.name.kill();
			this.code.kill();
			this.description.kill();
			this.category.kill();
			this.defaultSequence.kill();
			this.defaultParentCode.kill();
			// After nulling, setEnabled and setNode would fail on these fields, so a killed panel
			// must not be reused.
			this.name = null;
			this.code = null;
			this.description = null;
			this.category = null;
			this.defaultParentCode = null;
			this.defaultSequence = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// The result is isEnabled when a node is set and false otherwise, so all six items
			// stay disabled until setNode has bound a row.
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
			this.category.setEnabled(enable);
			this.defaultSequence.setEnabled(enable);
			this.defaultParentCode.setEnabled(enable);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			super.setNode(node);
			// The node must be non-null; each item is bound to the child named by the matching
			// NutritionTypeComplete_ constant.
			this.name.getElement().setNode(node.getChildNamed(NutritionTypeComplete_.name));
			this.code.getElement().setNode(node.getChildNamed(NutritionTypeComplete_.code));
			this.description.getElement().setNode(node.getChildNamed(NutritionTypeComplete_.description));
			this.category.getElement().setNode(node.getChildNamed(NutritionTypeComplete_.category));
			// Category choices are refreshed for the NutritionCategoryComplete affix class on each
			// setNode, right after the category child is bound.
			this.category.getElement().refreshPossibleValues(NodeToolkit.getAffixClass(NutritionCategoryComplete.class));
			this.defaultSequence.getElement().setNode(node.getChildNamed(NutritionTypeComplete_.defaultSequence));
			this.defaultParentCode.getElement().setNode(node.getChildNamed(NutritionTypeComplete_.defaultParentCode));
			// Both the panel and the enclosing insert are enabled once all six children are bound.
			setEnabled(true);
			NutritionTypeConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			// The code attribute reported here is the same field validateInsert checks.
			return NutritionTypeComplete_.code;
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Checks the code of every row in the table model node. For codes X, Y, null, X, X the
		// result lists "Code X is not unique." twice, once per repeat, followed by "Ensure all
		// Codes are set" once.
		List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		while (it.hasNext()) {
			Node entry = it.next();
			// Rows with a null code only clear the flag and are skipped; an empty string is not
			// null and passes as a set code.
			if (entry.getChildNamed(NutritionTypeComplete_.code).getValue() == null) {
				codeSet = false;
				continue;
			}
			// Matching is exact via the HashSet, so case or surrounding spaces make codes
			// distinct; duplicates are reported and not re-added.
			if (codes.contains(entry.getChildNamed(NutritionTypeComplete_.code).getValue())) {
				validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
						+ entry.getChildNamed(NutritionTypeComplete_.code).getValue() + " is not unique."));
				continue;
			}
			// The cast expects code values to be Strings; only first occurrences enter the set.
			codes.add((String) entry.getChildNamed(NutritionTypeComplete_.code).getValue());
		}
		// The missing-code message comes once, after every duplicate message, however many rows
		// lack a code.
		if (!codeSet) {
			validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
		}
		return validations;
	}

}
