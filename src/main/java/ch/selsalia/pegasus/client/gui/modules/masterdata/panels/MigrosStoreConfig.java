/*
 * Provides the master-data insert for store records of type MigrosStoreComplete. It supplies a
 * details panel of twelve titled text fields, creates new records carrying a client-side id, and
 * checks the table's rows before insert. When a node is set, the inner panel binds each text field
 * to the same-named child of that node, then enables itself and the outer insert. Until a node is
 * set, enabling is forced off. validateInsert walks every row of the table model and rejects
 * missing or repeated GLN values.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreComplete_;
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

public class MigrosStoreConfig extends MasterDataInsert<MigrosStoreComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param module the module
	 */
	public MigrosStoreConfig(final MasterDataModule module) {
		super(module);
	}

	@Override
	public DetailsPanel getDetails() {
		return new MigrosStoreConfigPanel();
	}

	@Override
	public MigrosStoreComplete getNewObject() {
		// The new record gets its client object id from ADTO.getNextId() here, so it already has
		// an id the moment it is handed back.
		MigrosStoreComplete store = new MigrosStoreComplete();
		store.setClientOId(ADTO.getNextId());
		return store;
	}

	@Override
	public Class<MigrosStoreComplete> getMasterDataClass() {
		return MigrosStoreComplete.class;
	}

	@Override
	public String getInsertName() {
		return "Migros Stores";
	}

	/**
	 * Details editor for one store row; its fields stay empty and disabled until setNode binds
	 * them to a node.
	 */
	private class MigrosStoreConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		/**
		 * Each of the twelve fields wraps a TextField with its title placed above it (NORTH); none
		 * holds data until setNode runs.
		 */
		private TitledItem<TextField> genossenschaft;
		private TitledItem<TextField> partnerNo;
		private TitledItem<TextField> glnNo;
		private TitledItem<TextField> sapNo;
		private TitledItem<TextField> shortAddress;
		private TitledItem<TextField> addressLine1;
		private TitledItem<TextField> addressLine2;
		private TitledItem<TextField> street;
		private TitledItem<TextField> country;
		private TitledItem<TextField> plz;
		private TitledItem<TextField> city;
		private TitledItem<TextField> vatNo;

		public MigrosStoreConfigPanel() {
			// The background colour comes from the look-and-feel attribute
			// "inner_panel_background_color", converted from its string form.
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color")));

			// Every TextField is built with a null argument; its content arrives only through
			// setNode, and its label is the given Words entry.
			this.genossenschaft = new TitledItem<TextField>(new TextField(null), Words.Genossenschaft,
					TitledItemOrientation.NORTH);
			this.partnerNo = new TitledItem<TextField>(new TextField(null), Words.PartnerNo,
					TitledItemOrientation.NORTH);
			this.glnNo = new TitledItem<TextField>(new TextField(null), Words.GlnNo, TitledItemOrientation.NORTH);
			this.sapNo = new TitledItem<TextField>(new TextField(null), Words.SAPNo, TitledItemOrientation.NORTH);
			this.shortAddress = new TitledItem<TextField>(new TextField(null), Words.ShortAddress,
					TitledItemOrientation.NORTH);
			this.addressLine1 = new TitledItem<TextField>(new TextField(null), Words.AddressLine1,
					TitledItemOrientation.NORTH);
			this.addressLine2 = new TitledItem<TextField>(new TextField(null), Words.AddressLine2,
					TitledItemOrientation.NORTH);
			this.street = new TitledItem<TextField>(new TextField(null), Words.Street, TitledItemOrientation.NORTH);
			this.country = new TitledItem<TextField>(new TextField(null), Words.Country, TitledItemOrientation.NORTH);
			this.plz = new TitledItem<TextField>(new TextField(null), Words.Plz, TitledItemOrientation.NORTH);
			this.city = new TitledItem<TextField>(new TextField(null), Words.City, TitledItemOrientation.NORTH);
			this.vatNo = new TitledItem<TextField>(new TextField(null), Words.VatNo, TitledItemOrientation.NORTH);

			// AALayout sets every field's position and size explicitly, so the add order below
			// only fixes the container's child order, not where fields appear.
			this.setLayout(new AALayout());

			this.add(this.genossenschaft);
			this.add(this.partnerNo);
			this.add(this.glnNo);
			this.add(this.sapNo);
			this.add(this.shortAddress);
			this.add(this.addressLine1);
			this.add(this.addressLine2);
			this.add(this.street);
			this.add(this.country);
			this.add(this.plz);
			this.add(this.city);
			this.add(this.vatNo);

		}

		/**
		 * The Layout used for the Main Panel
		 * <p/>
		 */

		private class AALayout extends DefaultLayout {

			/**
			 * Stacks the fields in one column at x = cell padding, each 200 pixels wide and as
			 * tall as its preferred height; each y is the previous field's y plus its height plus
			 * the padding, e.g. padding 5 and heights 40 give y = 5, 50, 95 and so on. The parent
			 * argument is not consulted.
			 */
			@Override
			public void layoutContainer(final Container parent) {

				MigrosStoreConfigPanel.this.genossenschaft.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(),
						MigrosStoreConfig.this.masterDataTable.getCellPadding());
				// This setSize must run before the next field is placed, because that placement
				// reads this field's getHeight(); reordering the pairs would use stale heights.
				MigrosStoreConfigPanel.this.genossenschaft.setSize(200, (int) MigrosStoreConfigPanel.this.genossenschaft.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.partnerNo.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(),
						MigrosStoreConfigPanel.this.genossenschaft.getY() + MigrosStoreConfigPanel.this.genossenschaft.getHeight()
								+ MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.partnerNo.setSize(200, (int) MigrosStoreConfigPanel.this.partnerNo.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.glnNo.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.partnerNo.getY()
						+ MigrosStoreConfigPanel.this.partnerNo.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.glnNo.setSize(200, (int) MigrosStoreConfigPanel.this.glnNo.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.sapNo.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.glnNo.getY()
						+ MigrosStoreConfigPanel.this.glnNo.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.sapNo.setSize(200, (int) MigrosStoreConfigPanel.this.sapNo.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.shortAddress.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.sapNo.getY()
						+ MigrosStoreConfigPanel.this.sapNo.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.shortAddress.setSize(200, (int) MigrosStoreConfigPanel.this.shortAddress.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.addressLine1.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.shortAddress
						.getY() + MigrosStoreConfigPanel.this.shortAddress.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.addressLine1.setSize(200, (int) MigrosStoreConfigPanel.this.addressLine1.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.addressLine2.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.addressLine1
						.getY() + MigrosStoreConfigPanel.this.addressLine1.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.addressLine2.setSize(200, (int) MigrosStoreConfigPanel.this.addressLine2.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.street.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.addressLine2.getY()
						+ MigrosStoreConfigPanel.this.addressLine2.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.street.setSize(200, (int) MigrosStoreConfigPanel.this.street.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.country.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.street.getY()
						+ MigrosStoreConfigPanel.this.street.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.country.setSize(200, (int) MigrosStoreConfigPanel.this.country.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.plz.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.country.getY()
						+ MigrosStoreConfigPanel.this.country.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.plz.setSize(200, (int) MigrosStoreConfigPanel.this.plz.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.city.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.plz.getY()
						+ MigrosStoreConfigPanel.this.plz.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.city.setSize(200, (int) MigrosStoreConfigPanel.this.city.getPreferredSize().getHeight());

				MigrosStoreConfigPanel.this.vatNo.setLocation(MigrosStoreConfig.this.masterDataTable.getCellPadding(), MigrosStoreConfigPanel.this.city.getY()
						+ MigrosStoreConfigPanel.this.city.getHeight() + MigrosStoreConfig.this.masterDataTable.getCellPadding());
				MigrosStoreConfigPanel.this.vatNo.setSize(200, (int) MigrosStoreConfigPanel.this.vatNo.getPreferredSize().getHeight());

			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Reports a 0×0 preferred size whatever the fields need, so a parent layout that
				// honours preferred sizes asks for no room on this panel's behalf.
				return new Dimension();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<Component>();

			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			// Initial focus always goes to the first field in the column.
			this.genossenschaft.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(final VisibleContainer pane) {
			// Hands the same visible container to all twelve fields, matching the set that kill
			// and setEnabled handle.
			this.genossenschaft.setVisibleContainer(pane);
			this.partnerNo.setVisibleContainer(pane);
			this.glnNo.setVisibleContainer(pane);
			this.sapNo.setVisibleContainer(pane);
			this.shortAddress.setVisibleContainer(pane);
			this.addressLine1.setVisibleContainer(pane);
			this.addressLine2.setVisibleContainer(pane);
			this.street.setVisibleContainer(pane);
			this.country.setVisibleContainer(pane);
			this.plz.setVisibleContainer(pane);
			this.city.setVisibleContainer(pane);
			this.vatNo.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// Guard needed because the fields are nulled below; a second kill would otherwise
			// dereference null. The same holds for setEnabled, setNode and the other methods that
			// touch the fields, which will throw if called after kill.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.genossenschaft.kill();
			this.partnerNo.kill();
			this.glnNo.kill();
			this.sapNo.kill();
			this.shortAddress.kill();
			this.addressLine1.kill();
			this.addressLine2.kill();
			this.street.kill();
			this.country.kill();
			this.plz.kill();
			this.city.kill();
			this.vatNo.kill();
			// Drops the references once each field has been killed.
			this.genossenschaft = null;
			this.partnerNo = null;
			this.glnNo = null;
			this.sapNo = null;
			this.shortAddress = null;
			this.addressLine1 = null;
			this.addressLine2 = null;
			this.street = null;
			this.country = null;
			this.plz = null;
			this.city = null;
			this.vatNo = null;

		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// The fields follow the requested state only when a node is set; e.g. setEnabled(true)
			// with no node disables the panel and all twelve fields.
			boolean childEnabled;
			if (this.isNodeSet()) {
				childEnabled = isEnabled;
			} else {
				childEnabled = false;
			}
			// The panel itself receives the same reduced state as its children, not the raw
			// argument.
			super.setEnabled(childEnabled);
			this.genossenschaft.setEnabled(childEnabled);
			this.partnerNo.setEnabled(childEnabled);
			this.glnNo.setEnabled(childEnabled);
			this.sapNo.setEnabled(childEnabled);
			this.shortAddress.setEnabled(childEnabled);
			this.addressLine1.setEnabled(childEnabled);
			this.addressLine2.setEnabled(childEnabled);
			this.street.setEnabled(childEnabled);
			this.country.setEnabled(childEnabled);
			this.plz.setEnabled(childEnabled);
			this.city.setEnabled(childEnabled);
			this.vatNo.setEnabled(childEnabled);

		}

		@Override
		public Converter getConverter() {
			// Every field on this panel is text, so the string converter comes from the registry.
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(final Node<?> node) {
			// node must be non-null, since each line below calls getChildNamed on it.
			super.setNode(node);
			// Each field is bound to the child whose DtoField matches it, so edits in a field act
			// on that child node.
			this.genossenschaft.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.genossenschaft));
			this.partnerNo.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.partnerNo));
			this.glnNo.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.glnNo));
			this.sapNo.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.sapNo));
			this.shortAddress.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.shortAddress));
			this.addressLine1.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.addressLine1));
			this.addressLine2.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.addressLine2));
			this.street.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.street));
			this.country.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.country));
			this.plz.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.plz));
			this.city.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.city));
			this.vatNo.getElement().setNode(node.getChildNamed(MigrosStoreComplete_.vatNo));


			// Enables the panel, which goes through the isNodeSet check above, and then enables
			// the outer insert.
			this.setEnabled(true);

			MigrosStoreConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			// Names the GLN field as this panel's attribute, the same field validateInsert checks
			// for presence and uniqueness.
			return MigrosStoreComplete_.glnNo;
		}

	}

	/*
	 * Every store needs a GLN number and no GLN number may occur twice.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Collects FATAL messages only; an empty list means the rows passed both checks.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// Iterates every row under the table model's root node, not only the one shown in the
		// details panel.
		Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		// Stays true only while every row seen so far has a GLN.
		boolean codeSet = true;
		while (it.hasNext()) {
			Node node = it.next();
			// A row with a null GLN clears the flag and is skipped, so it never takes part in the
			// duplicate check.
			if (node.getChildNamed(MigrosStoreComplete_.glnNo).getValue() == null) {
				codeSet = false;
				continue;
			}
			// The first occurrence of a value is recorded and each later repeat adds its own
			// message; e.g. GLNs A, B, A, A, null give two FATAL entries for A plus the
			// missing-field entry, three in all.
			if (codes.contains(node.getChildNamed(MigrosStoreComplete_.glnNo).getValue())) {
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Phrase.getPhrase(
						Phrase.glnIsNotUnique, node.getChildNamed(MigrosStoreComplete_.glnNo).getValue())));
			} else {
				// The cast assumes GLN values are Strings; a value of any other type would throw
				// ClassCastException here.
				codes.add((String) node.getChildNamed(MigrosStoreComplete_.glnNo).getValue());
			}
		}
		// A single message is added no matter how many rows lack a GLN.
		if (!codeSet) {
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all fields are set"));
		}
		return validationObjects;
	}

}
