/*
 * Provides the master-data tab for tax zones, which carry only a code and a name. New zones get a
 * client id from ADTO. The details panel binds its two text fields to the selected row in setNode
 * and enables them only after a node is bound. validateInsert checks every row for a missing code
 * or name and for codes used more than once, and returns FATAL messages.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete_;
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

public class TaxZoneConfig extends MasterDataInsert<TaxZoneComplete> {

	private static final long serialVersionUID = 1L;
	
	public TaxZoneConfig(MasterDataModule p) {
		super(p);
	}

	@Override
	public TaxZoneComplete getNewObject() {
		TaxZoneComplete z = new TaxZoneComplete();
		// Each new zone gets its own client id before it is returned.
		z.setClientOId(ADTO.getNextId());
		return z;
	}

	@Override
	public Class<? extends TaxZoneComplete> getMasterDataClass() {
		return TaxZoneComplete.class;
	}

	@Override
	public String getInsertName() {
		return "Tax Zones";
	}

	@Override
	public DetailsPanel getDetails() {
		return new TaxZoneConfigPanel();
	}

	class TaxZoneConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;
		private TitledItem<TextField> code;
		private TitledItem<TextField> name;

		public TaxZoneConfigPanel() {
			super();
			setBackground(AttributesConverter.getColor4String(LafLoader
					.getLafLoader().getAttribute(
							"inner_panel_background_color")));
			code = new TitledItem<TextField>(new TextField(), Words.Code,
					TitledItem.TitledItemOrientation.NORTH);
			name = new TitledItem<TextField>(new TextField(), Words.Name,
					TitledItem.TitledItemOrientation.NORTH);
			setLayout(new AALayout());
			add(code);
			add(name);
		}

		@Override
		public DtoField getAttributeName() {
			// This panel uses the code as its attribute, unlike the tax rate panel, which uses the
			// name.
			return TaxZoneComplete_.code;
		}

		@Override
		public void setNode(Node<?> n) {
			// The super call runs first, so isNodeSet holds when setEnabled(true) is reached and
			// both fields are enabled.
			super.setNode(n);
			code.getElement().setNode(n.getChildNamed(TaxZoneComplete_.code));
			name.getElement().setNode(n.getChildNamed(TaxZoneComplete_.name));
			
			setEnabled(true);
			TaxZoneConfig.this.setEnabled(true);
		}

		private class AALayout extends DefaultLayout {

			/**
			 * Places code at the padding in both directions and name directly below it, both 200px
			 * wide. With a padding of 5 and a 40px code field, name starts at y 50.
			 */
			@Override
			public void layoutContainer(Container parent) {
				code.setLocation(masterDataTable.getCellPadding(),
						masterDataTable.getCellPadding());
				code.setSize(200, (int) code.getPreferredSize().getHeight());
				name.setLocation(masterDataTable.getCellPadding(),
						code.getY() + code.getHeight()
								+ masterDataTable.getCellPadding());
				name.setSize(200, (int) name.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Starts from code's own focus list and appends name's components, giving
			// code-then-name focus order.
			List<Component> a = code.getFocusComponents();
			a.addAll(name.getFocusComponents());
			return a;
		}

		@Override
		public void requestFocusInWindowNow() {
			code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			code.setVisibleContainer(pane);
			name.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// Returns on a second call, since the fields are null after the first kill.
			if (isKilled()) {
				return;
			}
			super.kill();
			code.kill();
			name.kill();
			code = null;
			name = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			boolean b = isEnabled;
			// Without a bound node both fields are disabled, whatever state is requested.
			if (isNodeSet()) {
				b = isEnabled;
			} else {
				b = false;
			}
			super.setEnabled(b);
			code.setEnabled(b);
			name.setEnabled(b);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

	}

	/**
	 * Applies the same rules as the tax rate check, but to two fields. There is one flag each for
	 * a missing name or code, and one message per repeated code. Codes Z1, Z1 and an empty code
	 * yield one uniqueness message plus "Ensure all Codes are set".
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = this.masterDataTable.getModel().getNode()
				.getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		boolean nameSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			if (n.getChildNamed(TaxZoneComplete_.name).getValue() == null) {
				nameSet = false;
			}
			if (n.getChildNamed(TaxZoneComplete_.code).getValue() == null) {
				codeSet = false;
			} else {
				if (codes.contains(n.getChildNamed(TaxZoneComplete_.code).getValue())) {
					a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							"Code "
									+ n.getChildNamed(TaxZoneComplete_.code).getValue()
									+ " is not unique."));
				} else {
					codes.add((String) n.getChildNamed(TaxZoneComplete_.code).getValue());
				}
			}
		}
		// Missing-value messages follow the per-row duplicate messages, code first, then name.
		if (!codeSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Codes are set"));
		}
		if (!nameSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Name are set"));
		}
		return a;
	}

}
