/*
 * Builds a contact form panel in which each input is bound to one named child of a contact node.
 * Personal and phone inputs sit on the left, address inputs on the right, and a vertical separator
 * runs between them. Construction runs install, which creates, styles and adds the inputs and,
 * when asked, a standalone block: company name, a solar-company checkbox and an editable table of
 * VAT numbers. setNode later hands each input its child node and enables the panel, while
 * setEnabled, setVisibleContainer, getFocusComponents and kill fan out to the same inputs and
 * guard the optional ones. The inner Layout places everything by hand from the panel width, and
 * TableRowImpl shows one VAT number with a delete button that removes its node from the list.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.SalutationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDPhoneField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalutationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Inputs are created unbound, so nothing is bound until setNode runs; after kill the field
 * references are null and the panel is not usable again.
 */
public class ContactPanel extends JPanelFadable implements Focusable {

	private static final long serialVersionUID = 1L;
	/**
	 * Heading of the left column; its font and colour come from look-and-feel attributes and are
	 * copied to addressTitle.
	 */
	private TextLabel contactDetailsTitle;

	private TitledItem<RDComboBox> salutation;

	/**
	 * Created only by standalone construction and null otherwise, so the methods here guard it
	 * with a null check or hand it to CheckedListAdder.
	 */
	private TitledItem<RDTextField> companyName;

	/**
	 * Standalone only, like companyName; its title is placed east of the checkbox rather than
	 * above it.
	 */
	private TitledItem<RDCheckBox> solarCompany;

	/**
	 * Exists only when both standalone and vatNumber were true at construction; setNode binds the
	 * table's model, not the element, to the contact's vatNumbers child.
	 */
	private TitledItem<Table2> vatNo;

	private TitledItem<RDTextField> firstName;

	private TitledItem<RDTextField> lastName;

	private TitledItem<RDTextField> title;

	private TitledItem<RDTextField> function;

	private TitledItem<RDPhoneField2> phone;

	private TitledItem<RDPhoneField2> mobile;

	private TitledItem<RDPhoneField2> fax;

	private TitledItem<RDTextField> email;

	private TitledItem<RDTextField> station;

	private TitledItem<RDTextField> sita;

	/**
	 * Divider between the contact and address columns; Layout stretches it over the full panel
	 * height.
	 */
	private VerticalSeparator sep1;

	private TextLabel addressTitle;

	private TitledItem<RDTextField> locationIdentifier;

	private TitledItem<RDTextField> buildingIdentifier;

	private TitledItem<RDTextField> street;

	private TitledItem<RDTextField> number;

	private TitledItem<RDTextField> poBox;

	private TitledItem<RDTextField> district;

	private TitledItem<RDTextField> city;

	private TitledItem<RDTextField> zip;

	private TitledItem<RDTextField> country;

	private TitledItem<RDTextField> countryCode;

	private TitledItem<RDTextField> province;

	private TitledItem<RDTextField> webSite;

	/**
	 * Last node given to setNode, kept so getNode can return it; null before the first call or
	 * after a null call.
	 */
	private Node<?> node;

	/**
	 * Handed to every input and to the VAT table when install creates them; null with the
	 * constructors that take no provider.
	 */
	private RDProvider provider;

	/**
	 * Passed to setOverrideName of every input and of the VAT table; a null constructor argument
	 * keeps this default.
	 */
	private String overrideName = "contacts";

	/**
	 * install runs inside the constructor, so when the VAT table is built this still holds its
	 * default false.
	 */
	private boolean useWrite = false;

	/**
	 * Non-standalone panel with no provider and the default override name.
	 */
	public ContactPanel() {
		this(null, false, false, null, null);
	}

	/**
	 * vatNumber is fixed to false here, so even a standalone panel built this way has no VAT
	 * table.
	 */
	public ContactPanel(final boolean standalone) {
		this(null, standalone, false, null, null);
	}

	/**
	 * Delegates with a null override name, which leaves the default in place.
	 */
	public ContactPanel(final RDProvider provider) {
		this(provider, null);
	}

	/**
	 * Always non-standalone, so only the shared contact and address inputs are built.
	 */
	public ContactPanel(final RDProvider provider, final String overrideName) {
		this(null, false, false, provider, overrideName);
	}

	/**
	 * Provider and override name are stored before install because install reads both while
	 * creating each input.
	 */
	@SuppressWarnings("unchecked")
	public ContactPanel(final Node<ContactComplete> node, final boolean standalone, final boolean vatNumber,
			final RDProvider provider, final String overrideName) {
		this.provider = provider;
		if (overrideName != null) {
			this.overrideName = overrideName;
		}
		this.setOpaque(false);
		// Layout is an inner class, so it reads this panel's fields directly each time layout
		// runs.
		this.setLayout(new Layout());
		this.install(standalone, vatNumber);
		// Starts disabled; setNode is what turns the inputs on.
		this.setEnabled(false);
	}

	/**
	 * useWrite is read while install builds the VAT table, and install runs inside the
	 * constructor. Calling this afterwards passes the value on to a table that already exists.
	 */
	public void setUseWrite(final boolean write) {
		this.useWrite = write;
		if (this.vatNo != null) {
			this.vatNo.getElement().setUseWriteAccessRight(write);
		}
	}

	/**
	 * Creates and styles every component in a fixed sequence. The optional standalone block comes
	 * first, then the contact inputs, separator, address heading and address inputs. Their faders
	 * are then marked permanent, their progress is set to 1.0 and they are added. The VAT table
	 * takes provider, useWrite and overrideName at creation, so those must be set before this
	 * runs.
	 */
	@SuppressWarnings("unchecked")
	private void install(final boolean standalone, final boolean vatNumber) {
		this.contactDetailsTitle = new TextLabel(Words.ContactDetails);
		this.contactDetailsTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
				.getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("supplier_overview_subtitle_type")));
		this.contactDetailsTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
				.getAttribute("supplier_overview_subtitle_foreground")));

		// vatNumber only has effect inside this branch, so a non-standalone panel never gets a VAT
		// table.
		if (standalone) {
			this.companyName = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.CompanyName,
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
			this.companyName.getFader().setPermanent(true);
			this.companyName.getElement().setOverrideName(this.overrideName);
			this.companyName.setProgress(1.0f);

			this.solarCompany = new TitledItem<RDCheckBox>(new RDCheckBox(this.provider), Words.SolarCompany,
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
			this.solarCompany.getFader().setPermanent(true);
			this.solarCompany.getElement().setOverrideName(this.overrideName);

			if (vatNumber) {
				Table2 table = new Table2(true, Words.AddVat, true, false);
				table.setProvider(this.provider);
				table.setUseWriteAccessRight(this.useWrite);
				table.setOverrideName(this.overrideName);
				// Keeps the panel's layout in step with the table: removal triggers validate, and
				// adding appends a node and forces a full relayout.
				table.setButtonHandler(new Table2ButtonHandler() {

					@Override
					public void childRemoved() {
						ContactPanel.this.validate();
					}

					@Override
					public void addButtonPressed(final int x, final int y, final Button source) {
						// The new node is built from an empty string and appended to whichever
						// node setNode last gave the table model, stamped with the current time.
						Node node = INodeCreator.getDefaultImpl().getNode4DTO("", true, false);
						ContactPanel.this.vatNo.getElement().getModel().getNode().addChild(node, System.currentTimeMillis());
						// Invalidating and revalidating before validate makes the layout run again
						// at once, so the extra row is sized and placed.
						ContactPanel.this.invalidate();
						ContactPanel.this.revalidate();
						ContactPanel.this.validate();
					}

				});
				// Two columns. The VAT number column is 40 px by default and takes all extra width
				// through xExpand 1.0. The fixed column is just wide enough for a medium delete
				// button plus cell padding on both sides: a padding of 4 and a button width of 20
				// give 28 px.
				List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
				columns.add(new TableColumnInfo(Words.Number, null, null, null, "", 40, 40, 40));
				int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
				columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
				columns.get(0).setxExpand(1.0);
				columns.get(1).setxExpand(0.0);

				// Each row the model creates is shown by a TableRowImpl built from that row's
				// model.
				table.setModel(new Table2Model(columns, (model) -> {
					return new TableRowImpl(model);
				}));

				this.vatNo = new TitledItem<Table2>(table, Words.VatNumber,
						ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
				// The table's own preferred height is ignored; Layout gives it a fixed 150 px
				// instead.
				this.vatNo.setIgnorePrefHeight(true);
				this.add(this.vatNo);
			}

			this.add(this.companyName);
			this.add(this.solarCompany);
		}
		// Uses the SalutationConverter from ConverterRegistry; its list of choices is filled in
		// setNode.
		this.salutation = new TitledItem<RDComboBox>(new RDComboBox(this.provider, ConverterRegistry.getConverter(SalutationConverter.class),
				true), Words.Salutation, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.salutation.getElement().setOverrideName(this.overrideName);

		this.firstName = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.FirstName,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.firstName.getElement().setOverrideName(this.overrideName);

		this.lastName = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.LastName,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.lastName.getElement().setOverrideName(this.overrideName);

		this.title = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Title,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.title.getElement().setOverrideName(this.overrideName);

		this.function = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Function,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.function.getElement().setOverrideName(this.overrideName);

		this.phone = new TitledItem<RDPhoneField2>(new RDPhoneField2(this.provider), Words.Telephone,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.phone.getElement().setOverrideName(this.overrideName);

		this.mobile = new TitledItem<RDPhoneField2>(new RDPhoneField2(this.provider), Words.Mobile,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.mobile.getElement().setOverrideName(this.overrideName);

		this.email = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Email,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.email.getElement().setOverrideName(this.overrideName);

		this.fax = new TitledItem<RDPhoneField2>(new RDPhoneField2(this.provider), Words.Fax,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.fax.getElement().setOverrideName(this.overrideName);

		this.station = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Station,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.station.getElement().setOverrideName(this.overrideName);

		this.sita = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Sita,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.sita.getElement().setOverrideName(this.overrideName);

		this.sep1 = new VerticalSeparator();

		// The address heading copies font and colour from the contact heading, so both headings
		// follow the same look-and-feel attributes.
		this.addressTitle = new TextLabel(Words.Address);
		this.addressTitle.setFont(this.contactDetailsTitle.getFont());
		this.addressTitle.setForeground(this.contactDetailsTitle.getComponentForeground());

		this.locationIdentifier = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Location,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.locationIdentifier.getElement().setOverrideName(this.overrideName);

		this.buildingIdentifier = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Building,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.buildingIdentifier.getElement().setOverrideName(this.overrideName);

		this.street = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Street,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.street.getElement().setOverrideName(this.overrideName);

		this.number = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Number,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.number.getElement().setOverrideName(this.overrideName);

		this.poBox = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.PoBox,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.poBox.getElement().setOverrideName(this.overrideName);

		this.district = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.District,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.district.getElement().setOverrideName(this.overrideName);

		this.city = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.City,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.city.getElement().setOverrideName(this.overrideName);

		this.zip = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.ZipCode,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.zip.getElement().setOverrideName(this.overrideName);

		this.country = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Country,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.country.getElement().setOverrideName(this.overrideName);

		this.countryCode = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.CountryCode,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.countryCode.getElement().setOverrideName(this.overrideName);

		this.province = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.Province,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.province.getElement().setOverrideName(this.overrideName);

		this.webSite = new TitledItem<RDTextField>(new RDTextField(this.provider), Words.WebSite,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.webSite.getElement().setOverrideName(this.overrideName);

		// Every contact and address input and both headings get permanent faders and a progress of
		// 1.0 below. The standalone companyName was handled the same way above, while solarCompany
		// only got a permanent fader.
		this.salutation.getFader().setPermanent(true);
		this.poBox.getFader().setPermanent(true);
		this.webSite.getFader().setPermanent(true);
		this.contactDetailsTitle.getFader().setPermanent(true);
		this.firstName.getFader().setPermanent(true);
		this.lastName.getFader().setPermanent(true);
		this.title.getFader().setPermanent(true);
		this.function.getFader().setPermanent(true);
		this.phone.getFader().setPermanent(true);
		this.mobile.getFader().setPermanent(true);
		this.fax.getFader().setPermanent(true);
		this.email.getFader().setPermanent(true);
		this.station.getFader().setPermanent(true);
		this.sita.getFader().setPermanent(true);
		this.addressTitle.getFader().setPermanent(true);
		this.locationIdentifier.getFader().setPermanent(true);
		this.buildingIdentifier.getFader().setPermanent(true);
		this.street.getFader().setPermanent(true);
		this.number.getFader().setPermanent(true);
		this.district.getFader().setPermanent(true);
		this.city.getFader().setPermanent(true);
		this.zip.getFader().setPermanent(true);
		this.country.getFader().setPermanent(true);
		this.countryCode.getFader().setPermanent(true);
		this.province.getFader().setPermanent(true);

		this.contactDetailsTitle.setProgress(1.0f);
		this.firstName.setProgress(1.0f);
		this.lastName.setProgress(1.0f);
		this.title.setProgress(1.0f);
		this.function.setProgress(1.0f);
		this.phone.setProgress(1.0f);
		this.mobile.setProgress(1.0f);
		this.fax.setProgress(1.0f);
		this.email.setProgress(1.0f);
		this.station.setProgress(1.0f);
		this.sita.setProgress(1.0f);
		this.addressTitle.setProgress(1.0f);
		this.locationIdentifier.setProgress(1.0f);
		this.buildingIdentifier.setProgress(1.0f);
		this.street.setProgress(1.0f);
		this.number.setProgress(1.0f);
		this.district.setProgress(1.0f);
		this.city.setProgress(1.0f);
		this.zip.setProgress(1.0f);
		this.country.setProgress(1.0f);
		this.countryCode.setProgress(1.0f);
		this.province.setProgress(1.0f);
		this.sep1.setVisible(true);
		this.salutation.setProgress(1.0f);
		this.poBox.setProgress(1.0f);
		this.webSite.setProgress(1.0f);

		// Add order puts the contact column first, then the separator and the address column; each
		// component's position is still set explicitly by Layout.
		this.add(this.contactDetailsTitle);
		this.add(this.salutation);
		this.add(this.firstName);
		this.add(this.lastName);
		this.add(this.title);
		this.add(this.function);
		this.add(this.phone);
		this.add(this.mobile);
		this.add(this.fax);
		this.add(this.email);
		this.add(this.station);
		this.add(this.sita);

		this.add(this.sep1);
		this.add(this.addressTitle);
		this.add(this.locationIdentifier);
		this.add(this.buildingIdentifier);
		this.add(this.street);
		this.add(this.number);
		this.add(this.poBox);
		this.add(this.district);
		this.add(this.city);
		this.add(this.zip);
		this.add(this.country);
		this.add(this.countryCode);
		this.add(this.province);
		this.add(this.webSite);
	}

	/**
	 * Foreground of the address heading, which install copied from the contact heading, so it
	 * reflects the subtitle colour attribute.
	 */
	public Color getComponentForeground() {
		return this.addressTitle.getComponentForeground();
	}

	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();

		this.contactDetailsTitle.kill();
		this.firstName.kill();
		this.lastName.kill();
		this.title.kill();
		this.function.kill();
		this.phone.kill();
		this.mobile.kill();
		this.fax.kill();
		this.email.kill();
		this.station.kill();
		this.sita.kill();
		this.addressTitle.kill();
		this.locationIdentifier.kill();
		this.buildingIdentifier.kill();
		this.street.kill();
		this.number.kill();
		this.district.kill();
		this.city.kill();
		this.zip.kill();
		this.country.kill();
		this.countryCode.kill();
		this.province.kill();
		this.salutation.kill();
		this.poBox.kill();
		this.webSite.kill();
		if (this.companyName != null) {
			this.companyName.kill();
			this.companyName = null;
		}
		if (this.solarCompany != null) {
			this.solarCompany.kill();
			this.solarCompany = null;
		}
		if (this.vatNo != null) {
			this.vatNo.kill();
			this.vatNo = null;
		}

		this.contactDetailsTitle = null;
		this.firstName = null;
		this.lastName = null;
		this.title = null;
		this.function = null;
		this.phone = null;
		this.mobile = null;
		this.fax = null;
		this.email = null;
		this.station = null;
		this.sita = null;
		this.addressTitle = null;
		this.locationIdentifier = null;
		this.buildingIdentifier = null;
		this.street = null;
		this.number = null;
		this.district = null;
		this.city = null;
		this.zip = null;
		this.country = null;
		this.countryCode = null;
		this.province = null;
		this.salutation = null;
		this.poBox = null;
		this.webSite = null;
	}

	/**
	 * Binds every input to the matching child of node through the ContactComplete_ names, some of
	 * which differ from the field names: phone to tel, number to streetNumber, webSite to
	 * homePage, zip to zipCode and sita to sitaCode. With a null node the inputs keep their
	 * earlier bindings, yet the panel is still enabled and getNode returns null.
	 */
	public void setNode(final Node<?> node) {
		this.node = node;
		if (node != null) {
			if (this.companyName != null) {
				this.companyName.getElement().setNode(node.getChildNamed(ContactComplete_.companyName));
			}

			if (this.solarCompany != null) {
				this.solarCompany.getElement().setNode(node.getChildNamed(ContactComplete_.solarCompanyType));
			}

			// The table binds through its model, so the vatNumbers child becomes the parent node
			// that the add button appends to and that rows are removed from.
			if (this.vatNo != null) {
				this.vatNo.getElement().getModel().setNode(node.getChildNamed(ContactComplete_.vatNumbers));
			}
			// Choices are reloaded from the salutation list on each call, before the value node is
			// bound.
			this.salutation.getElement().refreshPossibleValues(NodeToolkit.getAffixList(SalutationComplete.class));
			this.salutation.getElement().setNode(node.getChildNamed(ContactComplete_.salutation));

			this.firstName.getElement().setNode(node.getChildNamed(ContactComplete_.firstName));
			this.lastName.getElement().setNode(node.getChildNamed(ContactComplete_.lastName));
			this.title.getElement().setNode(node.getChildNamed(ContactComplete_.title));
			this.function.getElement().setNode(node.getChildNamed(ContactComplete_.function));
			this.phone.getElement().setNode(node.getChildNamed(ContactComplete_.tel));
			this.mobile.getElement().setNode(node.getChildNamed(ContactComplete_.mobile));
			this.email.getElement().setNode(node.getChildNamed(ContactComplete_.email));
			this.fax.getElement().setNode(node.getChildNamed(ContactComplete_.fax));
			this.station.getElement().setNode(node.getChildNamed(ContactComplete_.station));
			this.sita.getElement().setNode(node.getChildNamed(ContactComplete_.sitaCode));

			this.locationIdentifier.getElement().setNode(node.getChildNamed(ContactComplete_.locationIdentifier));
			this.buildingIdentifier.getElement().setNode(node.getChildNamed(ContactComplete_.buildingIdentifier));
			this.street.getElement().setNode(node.getChildNamed(ContactComplete_.street));
			this.number.getElement().setNode(node.getChildNamed(ContactComplete_.streetNumber));
			this.poBox.getElement().setNode(node.getChildNamed(ContactComplete_.poBox));
			this.webSite.getElement().setNode(node.getChildNamed(ContactComplete_.homePage));
			this.district.getElement().setNode(node.getChildNamed(ContactComplete_.district));
			this.city.getElement().setNode(node.getChildNamed(ContactComplete_.city));
			this.zip.getElement().setNode(node.getChildNamed(ContactComplete_.zipCode));
			this.country.getElement().setNode(node.getChildNamed(ContactComplete_.country));
			this.countryCode.getElement().setNode(node.getChildNamed(ContactComplete_.countryCode));
			this.province.getElement().setNode(node.getChildNamed(ContactComplete_.province));
		}
		this.setEnabled(true);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);

		if (this.companyName != null) {
			this.companyName.setEnabled(enabled);
		}
		if (this.solarCompany != null) {
			this.solarCompany.setEnabled(enabled);
		}
		if (this.vatNo != null) {
			this.vatNo.setEnabled(enabled);
		}
		this.contactDetailsTitle.setEnabled(enabled);
		this.firstName.setEnabled(enabled);
		this.lastName.setEnabled(enabled);
		this.title.setEnabled(enabled);
		this.function.setEnabled(enabled);
		this.phone.setEnabled(enabled);
		this.mobile.setEnabled(enabled);
		this.fax.setEnabled(enabled);
		this.email.setEnabled(enabled);
		this.station.setEnabled(enabled);
		this.sita.setEnabled(enabled);
		this.addressTitle.setEnabled(enabled);
		this.locationIdentifier.setEnabled(enabled);
		this.buildingIdentifier.setEnabled(enabled);
		this.street.setEnabled(enabled);
		this.number.setEnabled(enabled);
		this.district.setEnabled(enabled);
		this.city.setEnabled(enabled);
		this.zip.setEnabled(enabled);
		this.country.setEnabled(enabled);
		this.countryCode.setEnabled(enabled);
		this.province.setEnabled(enabled);
		this.poBox.setEnabled(enabled);
		this.webSite.setEnabled(enabled);
		this.salutation.setEnabled(enabled);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> cl = new ArrayList<Component>();
		CheckedListAdder.addToList(cl, this.companyName);
		CheckedListAdder.addToList(cl, this.solarCompany);
		CheckedListAdder.addToList(cl, this.vatNo);
		CheckedListAdder.addToList(cl, this.salutation);
		CheckedListAdder.addToList(cl, this.firstName);
		CheckedListAdder.addToList(cl, this.lastName);
		CheckedListAdder.addToList(cl, this.title);
		CheckedListAdder.addToList(cl, this.function);
		CheckedListAdder.addToList(cl, this.phone);
		CheckedListAdder.addToList(cl, this.mobile);
		CheckedListAdder.addToList(cl, this.email);
		CheckedListAdder.addToList(cl, this.fax);
		CheckedListAdder.addToList(cl, this.station);
		CheckedListAdder.addToList(cl, this.sita);
		CheckedListAdder.addToList(cl, this.locationIdentifier);
		CheckedListAdder.addToList(cl, this.buildingIdentifier);
		CheckedListAdder.addToList(cl, this.street);
		CheckedListAdder.addToList(cl, this.number);
		CheckedListAdder.addToList(cl, this.poBox);
		CheckedListAdder.addToList(cl, this.district);
		CheckedListAdder.addToList(cl, this.city);
		CheckedListAdder.addToList(cl, this.zip);
		CheckedListAdder.addToList(cl, this.country);
		CheckedListAdder.addToList(cl, this.countryCode);
		CheckedListAdder.addToList(cl, this.province);
		CheckedListAdder.addToList(cl, this.webSite);
		return cl;
	}

	/**
	 * Places every component by absolute coordinates. Four equal input columns share the width:
	 * two for contact data left of the separator and two for the address to its right. The first
	 * address rows line up with the contact rows beside them.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			int horizontalBorder = 10;
			int verticalBorder = 10;

			// Column width: subtract four 10 px borders, halve for each side, subtract the gap
			// between a side's two columns, then halve again. With a 1000 px panel that is
			// 1000-40=960, /2=480, -10=470, /2=235, so the left columns start at 0 and 245.
			int aMinWidth = parent.getWidth() - 4 * horizontalBorder;
			aMinWidth /= 2;
			aMinWidth -= horizontalBorder;
			aMinWidth /= 2;

			ContactPanel.this.contactDetailsTitle.setLocation(0, 0);
			ContactPanel.this.contactDetailsTitle.setSize(ContactPanel.this.contactDetailsTitle.getPreferredSize());
			// cy tracks the next free y on the left side while the full-width standalone items are
			// stacked.
			int cy = ContactPanel.this.contactDetailsTitle.getY() + ContactPanel.this.contactDetailsTitle.getHeight() + verticalBorder;

			if (ContactPanel.this.companyName != null) {
				ContactPanel.this.companyName.setLocation(0, cy);
				// Full-width standalone items span both left columns plus their gap: 2*235+10 =
				// 480 for a 1000 px panel.
				ContactPanel.this.companyName.setSize(aMinWidth * 2 + horizontalBorder, (int) ContactPanel.this.companyName
						.getPreferredSize().getHeight());
				cy += ContactPanel.this.companyName.getHeight() + verticalBorder;
			}

			if (ContactPanel.this.solarCompany != null) {
				ContactPanel.this.solarCompany.setLocation(0, cy);
				ContactPanel.this.solarCompany.setSize(aMinWidth * 2 + horizontalBorder, (int) ContactPanel.this.solarCompany
						.getPreferredSize().getHeight());
				cy += ContactPanel.this.solarCompany.getHeight() + verticalBorder;
			}

			if (ContactPanel.this.vatNo != null) {
				ContactPanel.this.vatNo.setLocation(0, cy);
				// The table is sized 150 px tall, and cy moves by the same 150, matching
				// preferredLayoutSize.
				ContactPanel.this.vatNo.setSize(aMinWidth * 2 + horizontalBorder, 150);
				cy += 150 + verticalBorder;
			}

			// From salutation down, each position chains from the previous item's location and
			// height instead of from cy.
			ContactPanel.this.salutation.setLocation(0, cy);
			ContactPanel.this.salutation.setSize(aMinWidth, (int) ContactPanel.this.salutation.getPreferredSize().getHeight());

			ContactPanel.this.firstName.setLocation(0, ContactPanel.this.salutation.getY() + ContactPanel.this.salutation.getHeight()
					+ verticalBorder);
			ContactPanel.this.firstName.setSize(aMinWidth, (int) ContactPanel.this.firstName.getPreferredSize().getHeight());

			// lastName starts one border right of firstName, at 245 in the 1000 px example;
			// function, mobile, fax and sita reuse this x.
			ContactPanel.this.lastName.setLocation(ContactPanel.this.firstName.getX() + ContactPanel.this.firstName.getWidth()
					+ horizontalBorder, ContactPanel.this.firstName.getY());
			ContactPanel.this.lastName.setSize(aMinWidth, (int) ContactPanel.this.lastName.getPreferredSize().getHeight());

			ContactPanel.this.title
					.setLocation(0, ContactPanel.this.firstName.getY() + ContactPanel.this.firstName.getHeight() + verticalBorder);
			ContactPanel.this.title.setSize(aMinWidth, (int) ContactPanel.this.title.getPreferredSize().getHeight());

			ContactPanel.this.function.setLocation(ContactPanel.this.lastName.getX(), ContactPanel.this.title.getY());
			ContactPanel.this.function.setSize(aMinWidth, (int) ContactPanel.this.function.getPreferredSize().getHeight());

			ContactPanel.this.phone.setLocation(0, ContactPanel.this.title.getY() + ContactPanel.this.title.getHeight() + verticalBorder);
			ContactPanel.this.phone.setSize(aMinWidth, (int) ContactPanel.this.phone.getPreferredSize().getHeight());

			ContactPanel.this.mobile.setLocation(ContactPanel.this.function.getX(), ContactPanel.this.phone.getY());
			ContactPanel.this.mobile.setSize(aMinWidth, (int) ContactPanel.this.mobile.getPreferredSize().getHeight());

			ContactPanel.this.email
					.setLocation(0, ContactPanel.this.phone.getY() + ContactPanel.this.phone.getHeight() + verticalBorder);
			ContactPanel.this.email.setSize(aMinWidth, (int) ContactPanel.this.email.getPreferredSize().getHeight());

			ContactPanel.this.fax.setLocation(ContactPanel.this.mobile.getX(), ContactPanel.this.email.getY());
			ContactPanel.this.fax.setSize(aMinWidth, (int) ContactPanel.this.fax.getPreferredSize().getHeight());

			ContactPanel.this.station
					.setLocation(0, ContactPanel.this.email.getY() + ContactPanel.this.email.getHeight() + verticalBorder);
			ContactPanel.this.station.setSize(aMinWidth, (int) ContactPanel.this.station.getPreferredSize().getHeight());

			ContactPanel.this.sita.setLocation(ContactPanel.this.fax.getX(), ContactPanel.this.station.getY());
			ContactPanel.this.sita.setSize(aMinWidth, (int) ContactPanel.this.sita.getPreferredSize().getHeight());

			// The separator sits one border right of the second left column, at 490 in the
			// example, and spans the panel height from y 0.
			ContactPanel.this.sep1.setLocation(ContactPanel.this.lastName.getX() + ContactPanel.this.lastName.getWidth()
					+ horizontalBorder, 0);
			ContactPanel.this.sep1.setSize((int) ContactPanel.this.sep1.getPreferredSize().getWidth(), parent.getHeight());

			// The address heading sits at y 0 beside the contact heading, one border right of the
			// separator's x; address columns then start at 500 and 745 in the example.
			ContactPanel.this.addressTitle.setLocation(ContactPanel.this.sep1.getX() + horizontalBorder, 0);
			ContactPanel.this.addressTitle.setSize(ContactPanel.this.addressTitle.getPreferredSize());

			// The first two address rows take their y from salutation and firstName; later address
			// rows chain from street using their own heights.
			ContactPanel.this.locationIdentifier.setLocation(ContactPanel.this.addressTitle.getX(), ContactPanel.this.salutation.getY());
			ContactPanel.this.locationIdentifier.setSize(aMinWidth,
					(int) ContactPanel.this.locationIdentifier.getPreferredSize().getHeight());

			ContactPanel.this.buildingIdentifier.setLocation(ContactPanel.this.locationIdentifier.getX()
					+ ContactPanel.this.locationIdentifier.getWidth() + horizontalBorder, ContactPanel.this.salutation.getY());
			ContactPanel.this.buildingIdentifier.setSize(aMinWidth,
					(int) ContactPanel.this.buildingIdentifier.getPreferredSize().getHeight());

			ContactPanel.this.street.setLocation(ContactPanel.this.addressTitle.getX(), ContactPanel.this.firstName.getY());
			ContactPanel.this.street.setSize(aMinWidth, (int) ContactPanel.this.street.getPreferredSize().getHeight());

			ContactPanel.this.number.setLocation(ContactPanel.this.street.getX() + ContactPanel.this.street.getWidth()
					+ horizontalBorder, ContactPanel.this.street.getY());
			ContactPanel.this.number.setSize(aMinWidth, (int) ContactPanel.this.number.getPreferredSize().getHeight());

			ContactPanel.this.poBox.setLocation(ContactPanel.this.street.getX(), ContactPanel.this.street.getY()
					+ ContactPanel.this.street.getHeight() + verticalBorder);
			ContactPanel.this.poBox.setSize(aMinWidth, (int) ContactPanel.this.poBox.getPreferredSize().getHeight());

			ContactPanel.this.district.setLocation(ContactPanel.this.number.getX(), ContactPanel.this.poBox.getY());
			ContactPanel.this.district.setSize(aMinWidth, (int) ContactPanel.this.district.getPreferredSize().getHeight());

			ContactPanel.this.city.setLocation(ContactPanel.this.street.getX(), ContactPanel.this.poBox.getY()
					+ ContactPanel.this.poBox.getHeight() + verticalBorder);
			ContactPanel.this.city.setSize(aMinWidth, (int) ContactPanel.this.city.getPreferredSize().getHeight());

			ContactPanel.this.zip.setLocation(ContactPanel.this.number.getX(), ContactPanel.this.city.getY());
			ContactPanel.this.zip.setSize(aMinWidth, (int) ContactPanel.this.zip.getPreferredSize().getHeight());

			ContactPanel.this.country.setLocation(ContactPanel.this.city.getX(), ContactPanel.this.zip.getY()
					+ ContactPanel.this.zip.getHeight() + verticalBorder);
			ContactPanel.this.country.setSize(aMinWidth, (int) ContactPanel.this.country.getPreferredSize().getHeight());

			// countryCode and province share the second address column with a 5 px gap: (235-5)/2
			// = 115 each, placed at 745 and 865, so province ends at 980 like the other right-hand
			// columns.
			int awh = (aMinWidth - 5) / 2;
			ContactPanel.this.countryCode.setLocation(ContactPanel.this.country.getX() + ContactPanel.this.country.getWidth()
					+ horizontalBorder, ContactPanel.this.country.getY());
			ContactPanel.this.countryCode.setSize(awh, (int) ContactPanel.this.countryCode.getPreferredSize().getHeight());

			ContactPanel.this.province.setLocation(ContactPanel.this.countryCode.getX() + ContactPanel.this.countryCode.getWidth()
					+ 5, ContactPanel.this.country.getY());
			ContactPanel.this.province.setSize(awh, (int) ContactPanel.this.province.getPreferredSize().getHeight());

			ContactPanel.this.webSite.setLocation(ContactPanel.this.country.getX(), ContactPanel.this.province.getY()
					+ ContactPanel.this.province.getHeight() + verticalBorder);
			ContactPanel.this.webSite.setSize(aMinWidth, (int) ContactPanel.this.province.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int verticalBorder = 10;

			int h = 0;
			h += ContactPanel.this.contactDetailsTitle.getPreferredSize().getHeight();
			h += verticalBorder;
			if (ContactPanel.this.companyName != null) {
				h += ContactPanel.this.companyName.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			if (ContactPanel.this.solarCompany != null) {
				h += ContactPanel.this.solarCompany.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			if (ContactPanel.this.vatNo != null) {
				h += 150;
				h += verticalBorder;
			}

			h += ContactPanel.this.salutation.getPreferredSize().getHeight();
			h += verticalBorder;
			h += ContactPanel.this.firstName.getPreferredSize().getHeight();
			h += verticalBorder;

			h += ContactPanel.this.title.getPreferredSize().getHeight();
			h += verticalBorder;

			h += ContactPanel.this.phone.getPreferredSize().getHeight();
			h += verticalBorder;

			h += ContactPanel.this.email.getPreferredSize().getHeight();
			h += verticalBorder;

			h += ContactPanel.this.station.getPreferredSize().getHeight();
			return new Dimension(0, h);
		}
	}

	/**
	 * Puts focus straight on the first-name input element, whereas requestFocusInWindowNow targets
	 * salutation.
	 */
	public void grabDefaultFocus() {
		this.firstName.getElement().requestFocusInWindowNow();
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		if (this.companyName != null) {
			this.companyName.setVisibleContainer(pane);
		}
		if (this.solarCompany != null) {
			this.solarCompany.setVisibleContainer(pane);
		}
		if (this.vatNo != null) {
			this.vatNo.setVisibleContainer(pane);
		}
		this.salutation.setVisibleContainer(pane);
		this.firstName.setVisibleContainer(pane);
		this.lastName.setVisibleContainer(pane);
		this.title.setVisibleContainer(pane);
		this.function.setVisibleContainer(pane);
		this.phone.setVisibleContainer(pane);
		this.mobile.setVisibleContainer(pane);
		this.fax.setVisibleContainer(pane);
		this.email.setVisibleContainer(pane);
		this.station.setVisibleContainer(pane);
		this.sita.setVisibleContainer(pane);
		this.locationIdentifier.setVisibleContainer(pane);
		this.buildingIdentifier.setVisibleContainer(pane);
		this.street.setVisibleContainer(pane);
		this.number.setVisibleContainer(pane);
		this.poBox.setVisibleContainer(pane);
		this.district.setVisibleContainer(pane);
		this.city.setVisibleContainer(pane);
		this.zip.setVisibleContainer(pane);
		this.country.setVisibleContainer(pane);
		this.countryCode.setVisibleContainer(pane);
		this.province.setVisibleContainer(pane);
		this.webSite.setVisibleContainer(pane);
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.salutation.requestFocusInWindowNow();

	}

	/**
	 * Returns the node from the last setNode call, or null before any.
	 */
	public Node<?> getNode() {
		return this.node;
	}

	@Override
	public void validate() {
		super.validate();
	}

	/**
	 * Row panel for one VAT number: a text field bound to the row's node and a delete button that
	 * removes that node from its parent list. The row listens to its own button.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private TextField vat;
		private DeleteButton delete;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			this.setUseControlSkin(TableControlsType.FOUR);
			// The text field is bound to the same row node that getObject4Column reads and the
			// delete button removes.
			this.vat = new TextField(m.getNode());
			this.delete = new DeleteButton(SizedSkin1Field.SkinSize.SMALL);
			this.delete.addButtonListener(this);
			this.setLayout(new InnerLayout());
			this.add(this.vat);
			this.add(this.delete);
		}

		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.vat.kill();
			this.delete.kill();
			this.vat = null;
			this.delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, this.vat);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
				case 0:
					return this.model.getNode().getValue();
			}
			return null;
		}

		@Override
		public void setEnabled(final boolean enabled) {
			this.vat.setEnabled(enabled);
			this.delete.setEnabled(enabled);
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Each row is the table's default row height; the width is left to the table.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// The text field fills column 0 minus padding on both sides; the button starts at
				// column 1 plus padding, at its preferred size. Both are centred vertically.
				// Column 0 of 200 px, padding 4, a 30 px row and a 20 px field give the field x 4,
				// width 192, y 5, and the button x 204.
				int currentX = 0;
				int w = 0;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.vat.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.vat
						.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.vat.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.vat
						.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.delete
						.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == TableRowImpl.this.delete) {
				this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
			}

		}

	}

}
