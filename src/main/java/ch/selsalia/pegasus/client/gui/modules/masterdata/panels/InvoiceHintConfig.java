/*
 * Provides the master-data screen for invoice hints, which carry only a name. The outer insert
 * creates new objects and supplies the class and the title. The inner panel binds one text field
 * to the selected row's name node in setNode and enables it only after that binding. Before
 * saving, validateInsert checks all rows of the inherited masterDataTable for a missing or
 * repeated name, with messages written as plain English strings.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete_;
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

public class InvoiceHintConfig extends MasterDataInsert<InvoiceHintComplete> {
	
	/** serial Version UID */
	private static final long serialVersionUID = 1L;
	
	public InvoiceHintConfig(MasterDataModule module) {
		super(module);
	}

	@Override
	public DetailsPanel getDetails() {
		return new InvoiceHintConfigPanel();
	}

	@Override
	public String getInsertName() {
		// The title is a fixed English string, not an entry from Words.
		return "Invoice Hints";
	}

	@Override
	public InvoiceHintComplete getNewObject() {
		InvoiceHintComplete newObject = new InvoiceHintComplete();
		// Only the client OId is assigned, from ADTO.getNextId. The name keeps whatever the DTO
		// starts with.
		newObject.setClientOId(ADTO.getNextId());
		return newObject;
	}

	@Override
	public Class<? extends InvoiceHintComplete> getMasterDataClass() {
		return InvoiceHintComplete.class;
	}

	private class InvoiceHintConfigPanel extends DetailsPanel {
		
		/** serial Version UID */
		private static final long serialVersionUID = 1L;
		
		private TitledItem<TextField> name;
		
		public InvoiceHintConfigPanel() {
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color")));
			this.name = new TitledItem<TextField>(new TextField(null), Words.Name,
					TitledItem.TitledItemOrientation.NORTH);
			this.setLayout(new AALayout());
			this.add(this.name);
		}
		
		private class AALayout extends DefaultLayout {
			
			@Override
			public void layoutContainer(Container parent) {
				// The single field sits at the table's cell padding in both directions, with width
				// 200 and its preferred height; with padding 5 that is (5, 5).
				InvoiceHintConfigPanel.this.name.setLocation(
						InvoiceHintConfig.this.masterDataTable.getCellPadding(),
						InvoiceHintConfig.this.masterDataTable.getCellPadding());
				InvoiceHintConfigPanel.this.name.setSize(200,
						(int) InvoiceHintConfigPanel.this.name.getPreferredSize().getHeight());
			}
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension();
			}
		}
		
		@Override
		public List<Component> getFocusComponents() {
			// The focus components are only those of the name item, returned exactly as that item
			// supplies them.
			return this.name.getFocusComponents();
		}
		
		@Override
		public void requestFocusInWindowNow() {
			this.name.requestFocusInWindowNow();
		}
		
		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			this.name.setVisibleContainer(pane);
		}
		
		@Override
		public void kill() {
			// A repeated call returns at once. After the first call the field is null, so the
			// panel must not be used after kill.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.name.kill();
			this.name = null;
		}
		
		@Override
		public void setEnabled(boolean isEnabled) {
			boolean enabled = isEnabled;
			// The field stays disabled until a node is bound, whatever value is passed in.
			if (this.isNodeSet()) {
				enabled = isEnabled;
			} else {
				enabled = false;
			}
			super.setEnabled(enabled);
			this.name.setEnabled(enabled);
		}
		
		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}
		
		@Override
		public void setNode(Node<?> node) {
			// The name field is bound before setEnabled(true), because setEnabled checks
			// isNodeSet. The outer insert is enabled as well.
			super.setNode(node);
			this.name.getElement().setNode(node.getChildNamed(InvoiceHintComplete_.name));
			this.setEnabled(true);
			InvoiceHintConfig.this.setEnabled(true);
		}
		
		@Override
		public DtoField getAttributeName() {
			return InvoiceHintComplete_.name;
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> names = new HashSet<String>();
		boolean nameSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			// A hint without a name only clears the flag and is skipped, so it never counts as a
			// duplicate.
			if (n.getChildNamed(InvoiceHintComplete_.name).getValue() == null) {
				nameSet = false;
				continue;
			}
			// Exact string equality decides duplicates. For names X, Y, X, the third row adds one
			// FATAL message built as "Name X is not unique."
			if (names.contains(n.getChildNamed(InvoiceHintComplete_.name).getValue())) {
				result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Name " + n.getChildNamed(InvoiceHintComplete_.name).getValue()
						+ " is not unique."));
			} else {
				names.add((String) n.getChildNamed(InvoiceHintComplete_.name).getValue());
			}
		}
		// One message covers all unnamed hints. An empty list means every row passed.
		if (!nameSet) {
			result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure that all Hints have a name"));
		}
		return result;
	}
	
}
