/*
 * Configures master data for aircraft types: it creates new AircraftTypeComplete objects, supplies
 * a details panel with code and description text fields, and validates all rows before insert. The
 * details panel binds its two fields to children of the row node passed to setNode, and keeps them
 * disabled until such a node is set. validateInsert walks every child node of the table model's
 * node and collects FATAL validation entries for duplicate and missing codes.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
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

public class AircraftTypeConfig extends MasterDataInsert<AircraftTypeComplete> {

	private static final long serialVersionUID = 1L;

	public AircraftTypeConfig(final MasterDataModule module) {
		super(module);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DetailsPanel getDetails() {
		return new AirportConfigPanel();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AircraftTypeComplete getNewObject() {
		final AircraftTypeComplete aircraftType = new AircraftTypeComplete();
		// Each new object takes the next id from ADTO.getNextId as its client object id.
		aircraftType.setClientOId(ADTO.getNextId());
		return aircraftType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<AircraftTypeComplete> getMasterDataClass() {
		return AircraftTypeComplete.class;
	}

	private class AirportConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> code;
		private TitledItem<TextField> description;

		public AirportConfigPanel() {
			// The panel background colour comes from the look-and-feel attribute named here,
			// converted from its string form.
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color")));
			code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
			description = new TitledItem<TextField>(new TextField(null), Words.Description,
					TitledItem.TitledItemOrientation.NORTH);
			setLayout(new AALayout());
			add(code);
			add(description);
		}

		private class AALayout extends DefaultLayout {
			@Override
			public void layoutContainer(final Container parent) {
				// Both items are 200 pixels wide at their preferred height, stacked with one cell
				// padding around them; with padding 5 and a code height of 40, description lands
				// at y = 5 + 40 + 5 = 50.
				code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				code.setSize(200, (int) code.getPreferredSize().getHeight());
				description.setLocation(masterDataTable.getCellPadding(), code.getY() + code.getHeight()
						+ masterDataTable.getCellPadding());
				description.setSize(200, (int) description.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// A 0x0 preferred size is reported whatever the fields need.
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// The description components are appended to the list obtained from the code item, so
			// code comes first in focus order.
			final List<Component> components = code.getFocusComponents();
			components.addAll(description.getFocusComponents());
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(final VisibleContainer pane) {
			code.setVisibleContainer(pane);
			description.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// Both fields are nulled after being killed, so this guard keeps a second kill from
			// calling kill on null fields.
			if (isKilled()) {
				return;
			}
			super.kill();
			code.kill();
			description.kill();
			code = null;
			description = null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// fields stay disabled as long as no node is attached
			boolean enable;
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
		public void setNode(final Node<?> node) {
			super.setNode(node);
			// The node is dereferenced here, so it must be non-null and should have code and
			// description children for the fields to bind.
			code.getElement().setNode(node.getChildNamed(AircraftTypeComplete_.code));
			description.getElement().setNode(node.getChildNamed(AircraftTypeComplete_.description));
			// Calling setEnabled(true) after the node is set goes through the override above,
			// which now passes true on to both fields; the enclosing insert is enabled as well.
			setEnabled(true);
			AircraftTypeConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			// The code field is reported as the panel's attribute.
			return AircraftTypeComplete_.code;
		}

	}

	@Override
	public String getInsertName() {
		return Words.AircraftTypes;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// Each child of the table model's node is one aircraft type row.
		final Iterator<Node<?>> it = masterDataTable.getModel().getNode().getChilds();
		final Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		while (it.hasNext()) {
			final Node n = it.next();
			// A missing code only clears a flag, so any number of rows without a code yields a
			// single message after the loop.
			if (n.getChildNamed(AircraftTypeComplete_.code).getValue() == null) {
				codeSet = false;
			} else {
				// The first row with a given code records it; every later row with the same code
				// adds one FATAL entry, so codes A, A, A give two entries.
				if (codes.contains(n.getChildNamed(AircraftTypeComplete_.code).getValue())) {
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Phrase.getPhrase(Phrase.codeIsNotUnique,
									new Object[] { n.getChildNamed(AircraftTypeComplete_.code).getValue() })));
				} else {
					// Codes are stored as strings, so a non-string value here would fail the cast.
					codes.add((String) n.getChildNamed(AircraftTypeComplete_.code).getValue());
				}
			}
		}
		// The missing-code entry is added after all duplicate entries.
		if (!codeSet) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureCodeIsSet));
		}
		return validationObjects;
	}

}
