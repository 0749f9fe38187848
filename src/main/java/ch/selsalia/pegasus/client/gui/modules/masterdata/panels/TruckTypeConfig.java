/*
 * Provides the master-data tab for truck types, pairing a table of TruckTypeComplete rows with a
 * details panel that edits the selected row's code and description. The module calls getNewObject
 * to create rows and getDetails for the editor. When a row is chosen, setNode binds both text
 * fields to that row's child nodes and enables editing. Before saving, validateInsert checks every
 * row in the table for a missing or repeated code.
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
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete_;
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

public class TruckTypeConfig extends MasterDataInsert<TruckTypeComplete> {

	private static final long serialVersionUID = 1L;

	public TruckTypeConfig(MasterDataModule module) {
		super(module);
		
	}

	@Override
	public DetailsPanel getDetails() {
		return new TruckConfigPanel();
	}

	@Override
	public TruckTypeComplete getNewObject() {
		TruckTypeComplete truckType = new TruckTypeComplete();
		// Each new truck type gets the next id from ADTO before it is returned, so it carries an
		// id before any save.
		truckType.setClientOId(ADTO.getNextId());
		return truckType;
	}

	@Override
	public Class<? extends TruckTypeComplete> getMasterDataClass() {
		return TruckTypeComplete.class;
	}

	@Override
	public String getInsertName() {
		return "Trucks";
	}

	/**
	 * Editor for one truck type; its two fields stay unbound and disabled until setNode supplies a
	 * row.
	 */
	private class TruckConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> code;
		private TitledItem<TextField> description;

		public TruckConfigPanel() {
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
			description = new TitledItem<TextField>(new TextField(null), Words.Description, TitledItem.TitledItemOrientation.NORTH);
			this.setLayout(new AALayout());
			this.add(code);
			this.add(description);
		}

		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Both fields are 200 pixels wide and stacked with the table's cell padding around
				// them; with padding 5 and a code height of 30, description is placed at y = 5 +
				// 30 + 5 = 40.
				code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				code.setSize(200, (int) code.getPreferredSize().getHeight());
				description.setLocation(masterDataTable.getCellPadding(), code.getY() + code.getHeight() + masterDataTable.getCellPadding());
				description.setSize(200, (int) description.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is code first, then description; description's components are appended
			// to the list that code returns.
			List<Component> components = code.getFocusComponents();
			components.addAll(description.getFocusComponents());
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			code.setVisibleContainer(pane);
			description.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// The early return makes repeated kill calls harmless; without it a second call would
			// dereference the fields nulled below.
			if (super.isKilled()) {
				return;
			}
			super.kill();
			code.kill();
			description.kill();
			code = null;
			description = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			boolean enable = isEnabled;
			// With no node bound the panel stays disabled whatever the caller asks, so fields
			// can't be edited without a row behind them.
			if (isNodeSet()) {
				enable = isEnabled;
			} else {
				enable = false;
			}
			super.setEnabled(enable);
			code.setEnabled(enable);
			description.setEnabled(enable);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			super.setNode(node);
			// The node must be non-null, since its children are looked up directly; each field is
			// bound to the matching child.
			code.getElement().setNode(node.getChildNamed(TruckTypeComplete_.code));
			description.getElement().setNode(node.getChildNamed(TruckTypeComplete_.description));
			// Binding a row enables both this panel and the enclosing insert.
			setEnabled(true);
			TruckTypeConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return TruckTypeComplete_.code;
		}

	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> result = new ArrayList<>();
		Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<>();
		boolean codeSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			if (n.getChildNamed(TruckTypeComplete_.code).getValue() == null) {
				codeSet = false;
			} else if (codes.contains(n.getChildNamed(TruckTypeComplete_.code).getValue())) {
				result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code " + n.getChildNamed(TruckTypeComplete_.code).getValue() + " is not unique."));
			} else {
				// Codes are compared by their values and stored as strings after the first
				// sighting; later matches count as duplicates.
				codes.add((String) n.getChildNamed(TruckTypeComplete_.code).getValue());
			}
		}
		if (!codeSet) {
			result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
		}
		return result;
	}

}
