/*
 * Supplies the master-data insert screen for galley equipment systems: it creates new empty
 * records, gives the module a details panel that edits each record's code and description, and
 * checks the whole table before saving. The details panel binds its two text fields to child nodes
 * of the selected row in setNode, and stays disabled until that binding has happened. The inner
 * layout stacks the two fields vertically using the table's cell padding. validateInsert walks
 * every row node in the table model and turns missing or repeated codes into fatal validation
 * messages.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete_;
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

public class GalleyEquipmentSystemConfig extends MasterDataInsert<GalleyEquipmentSystemComplete> {
	
	private static final long serialVersionUID = 1L;
	
	public GalleyEquipmentSystemConfig(MasterDataModule module) {
		super(module);
	}
	
	@Override
	public DetailsPanel getDetails() {
		return new GalleyEquipmentSystemConfigPanel();
	}
	
	@Override
	public GalleyEquipmentSystemComplete getNewObject() {
		GalleyEquipmentSystemComplete galleyEquipmentSystem = new GalleyEquipmentSystemComplete();
		// Each new record gets a fresh client-side id from ADTO before it is handed back, so
		// unsaved rows can be told apart.
		galleyEquipmentSystem.setClientOId(ADTO.getNextId());
		return galleyEquipmentSystem;
	}
	
	@Override
	public Class<? extends GalleyEquipmentSystemComplete> getMasterDataClass() {
		return GalleyEquipmentSystemComplete.class;
	}
	
	@Override
	public String getInsertName() {
		return "Galley Equipment System";
	}
	
	/**
	 * Holds the two field wrappers until kill() releases them; after kill both fields are null, so
	 * no other method may run on a killed panel.
	 */
	private class GalleyEquipmentSystemConfigPanel extends DetailsPanel {
		
		private static final long serialVersionUID = 1L;
		
		private TitledItem<TextField> code;
		private TitledItem<TextField> description;
		
		public GalleyEquipmentSystemConfigPanel() {
			super();
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"inner_panel_background_color")));
			// The text fields start with no node; they are bound to the row's code and description
			// children only in setNode.
			this.code =
				new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
				TitledItem.TitledItemOrientation.NORTH);
			
			setLayout(new AALayout());
			
			add(this.code);
			add(this.description);
		}
		
		private class AALayout extends DefaultLayout {
			
			@Override
			public void layoutContainer(Container parent) {
				
				// Places the code field at (padding, padding) and puts the description field one
				// padding below it, both 200 pixels wide at their preferred height. With padding 5
				// and a code height of 40, description lands at y = 5 + 40 + 5 = 50.
				GalleyEquipmentSystemConfigPanel.this.code.setLocation(GalleyEquipmentSystemConfig.this.masterDataTable
					.getCellPadding(), GalleyEquipmentSystemConfig.this.masterDataTable.getCellPadding());
				GalleyEquipmentSystemConfigPanel.this.code.setSize(200,
					(int) GalleyEquipmentSystemConfigPanel.this.code.getPreferredSize().getHeight());
				
				GalleyEquipmentSystemConfigPanel.this.description
					.setLocation(GalleyEquipmentSystemConfig.this.masterDataTable.getCellPadding(),
						GalleyEquipmentSystemConfigPanel.this.code.getY()
							+ GalleyEquipmentSystemConfigPanel.this.code.getHeight()
							+ GalleyEquipmentSystemConfig.this.masterDataTable.getCellPadding());
				GalleyEquipmentSystemConfigPanel.this.description.setSize(200, (int) GalleyEquipmentSystemConfigPanel.this.description
					.getPreferredSize().getHeight());
			}
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Reports a zero preferred size; the positions above are computed without it.
				return new Dimension();
			}
			
		}
		
		@Override
		public List<Component> getFocusComponents() {
			// The list returned for the code field is extended in place, so the tab order is code
			// first, then description.
			List<Component> components = this.code.getFocusComponents();
			components.addAll(this.description.getFocusComponents());
			return components;
		}
		
		@Override
		public void requestFocusInWindowNow() {
			this.code.requestFocusInWindowNow();
		}
		
		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			this.code.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
		}
		
		@Override
		public void kill() {
			// Makes kill idempotent; without the guard a second call would dereference the fields
			// that were nulled below.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.code.kill();
			this.description.kill();
			this.code = null;
			this.description = null;
		}
		
		@Override
		public void setEnabled(final boolean isEnabled) {
			boolean enable = isEnabled;
			// the fields stay disabled until a node is set
			if (isNodeSet()) {
				enable = isEnabled;
			} else {
				enable = false;
			}
			super.setEnabled(enable);
			this.code.setEnabled(enable);
			this.description.setEnabled(enable);
		}
		
		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}
		
		@Override
		public void setNode(final Node<?> node) {
			super.setNode(node);
			// node must not be null, since its children are looked up directly by the metamodel
			// fields for code and description.
			this.code.getElement().setNode(node.getChildNamed(GalleyEquipmentSystemComplete_.code));
			this.description.getElement().setNode(node.getChildNamed(GalleyEquipmentSystemComplete_.description));
			// Enabling happens only after super.setNode, so that isNodeSet() is true and
			// setEnabled does not force the fields back to disabled.
			setEnabled(true);
			GalleyEquipmentSystemConfig.this.setEnabled(true);
		}
		
		@Override
		public DtoField getAttributeName() {
			return GalleyEquipmentSystemComplete_.code;
		}
		
	}
	
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<>();
		boolean codeSet = true;
		while (it.hasNext()) {
			Node node = it.next();
			// A row with a null code is not added to the set, so it never counts as a duplicate.
			// However many rows lack a code, only the single message after the loop is produced.
			if (node.getChildNamed(GalleyEquipmentSystemComplete_.code).getValue() == null) {
				codeSet = false;
				continue;
			}
			// A repeated code is not added again. Three rows coded A therefore produce two "not
			// unique" messages.
			if (codes.contains(node.getChildNamed(GalleyEquipmentSystemComplete_.code).getValue())) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
					+ node.getChildNamed(GalleyEquipmentSystemComplete_.code).getValue() + " is not unique."));
				continue;
			}
			// Code values are cast to String here, so the code child must hold a String.
			codes.add((String) node.getChildNamed(GalleyEquipmentSystemComplete_.code).getValue());
		}
		if (!codeSet) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				"Ensure all Codes are set"));
		}
		return validationObjects;
	}
}
