/*
 * Provides a pop-up panel for an order export: the user picks either a date period or a
 * comma-separated list of numbers, ticks which sheets to include and chooses a sort order. The
 * constructor seeds a configuration node with the current date, insertElements builds widgets
 * bound to that node's children, and the inner Layout stacks them in one column. The radio buttons
 * switch modes through setEnabled. createFilterChainConfig and updateConfiguration save and
 * restore choices as name-value strings, while getJob copies widget state into the configuration,
 * calls the three-way-match service and passes the returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.twm.remote.orders;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMOrdersExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ThreeWayMatchPeriodOrderAnalysisComponent extends DefaultScrollablePrintPopup2<ThreeWayMatchLight> {

	/**
	 * Places the widgets in a single column below the inherited components, keeping a running y
	 * that each placed widget moves to its own bottom edge. Every block is skipped when its widget
	 * is null, which is the case before insertElements and after kill.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {

			// Starts below whatever the superclass laid out, using the y that
			// layoutInheritedComponents returns.
			int y = layoutInheritedComponents(parent);

			if (periodEditor != null) {
				// The period editor sits 3 pixels to the right of its radio button. With a parent
				// 400 wide, border 10 and a radio 20 wide, it starts at x 33 and is 400 - (20 + 20
				// + 3) = 357 wide, so its right edge lands at 390, exactly one border from the
				// edge.
				periodEditor.setLocation((int) (border + choosePeriod.getPreferredSize().getWidth() + 3),
						y + (border / 2));
				periodEditor.setSize((int) (parent.getWidth() - (2 * border
						+ choosePeriod.getPreferredSize().getWidth() + 3)),
						(int) periodEditor.getPreferredSize().getHeight());
				// The radio is placed a fixed 31 pixels below y rather than centred on the editor,
				// so a change in the editor's height does not move it.
				choosePeriod.setLocation(border, y + 31);
				choosePeriod.setSize(choosePeriod.getPreferredSize());
				// The next row starts at the editor's bottom edge; the radio's own height is not
				// taken into account.
				y = periodEditor.getY() + periodEditor.getHeight();
			}

			if (numberChooser != null) {
				numberChooser.setLocation((int) (border + chooseNumbers.getPreferredSize().getWidth() + 3),
						y + (border / 4));
				// The text field shares its row with the radio on the left and the info button on
				// the right, so its width subtracts the radio width, the info button width and two
				// 3-pixel gaps from the space between the borders.
				numberChooser.setSize((int) (parent.getWidth() - (2 * border
						+ chooseNumbers.getPreferredSize().getWidth() + 3 + 3 + numberChooserInfo.getPreferredSize()
								.getWidth())), (int) numberChooser.getPreferredSize().getHeight());
				chooseNumbers.setLocation(border, y + 27);
				chooseNumbers.setSize(chooseNumbers.getPreferredSize());
				// The info button is placed from the text field's final bounds, 3 pixels to its
				// right and 24 pixels down, so the field must be sized before this line runs.
				numberChooserInfo.setLocation(numberChooser.getX() + numberChooser.getWidth() + 3,
						numberChooser.getY() + 24);
				numberChooserInfo.setSize(numberChooserInfo.getPreferredSize());
				y = numberChooser.getY() + numberChooser.getHeight();
			}

			if (sep1 != null) {
				// The separator spans the full parent width and ignores the border on both sides.
				sep1.setLocation(0, y + border);
				sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
				y = sep1.getY() + sep1.getHeight();
			}

			if (includeSummary != null) {
				includeSummary.setLocation(border, y + border);
				includeSummary.setSize(includeSummary.getPreferredSize());
				y = includeSummary.getY() + includeSummary.getHeight();
			}

			if (includeSupplierOverview != null) {
				includeSupplierOverview.setLocation(border, y + border);
				includeSupplierOverview.setSize(includeSupplierOverview.getPreferredSize());
				y = includeSupplierOverview.getY() + includeSupplierOverview.getHeight();
			}

			if (includeAllOrders != null) {
				// The order-sheet check boxes are packed a quarter border apart, tighter than the
				// summary boxes above them.
				includeAllOrders.setLocation(border, y + (border / 4));
				includeAllOrders.setSize(includeAllOrders.getPreferredSize());
				y = includeAllOrders.getY() + includeAllOrders.getHeight();
			}

			if (useOnlyAttachedOrders != null) {
				useOnlyAttachedOrders.setLocation(border, y + (border / 4));
				useOnlyAttachedOrders.setSize(useOnlyAttachedOrders.getPreferredSize());
				y = useOnlyAttachedOrders.getY() + useOnlyAttachedOrders.getHeight();
			}

			if (includeApprovedOrders != null) {
				includeApprovedOrders.setLocation(border, y + (border / 4));
				includeApprovedOrders.setSize(includeApprovedOrders.getPreferredSize());
				y = includeApprovedOrders.getY() + includeApprovedOrders.getHeight();
			}

			if (includeNotApprovedOrders != null) {
				includeNotApprovedOrders.setLocation(border, y + (border / 4));
				includeNotApprovedOrders.setSize(includeNotApprovedOrders.getPreferredSize());
				y = includeNotApprovedOrders.getY() + includeNotApprovedOrders.getHeight();
			}

			if (includeNotCheckedOrders != null) {
				includeNotCheckedOrders.setLocation(border, y + (border / 4));
				includeNotCheckedOrders.setSize(includeNotCheckedOrders.getPreferredSize());
				y = includeNotCheckedOrders.getY() + includeNotCheckedOrders.getHeight();
			}

			if (sortBy != null) {
				sortBy.setLocation(border, y + border);
				// The sort combo box gets a fixed width of 200, while its height follows its
				// preferred size.
				sortBy.setSize(200, (int) sortBy.getPreferredSize().getHeight());
				y = sortBy.getY() + sortBy.getHeight();
			}

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = getInheritedComponentsHeight();
			final int w = 250;
			if (periodEditor != null) {
				h += periodEditor.getPreferredSize().getHeight();
				h += border / 4;
			}
			if (numberChooser != null) {
				h += numberChooser.getPreferredSize().getHeight();
				h += border;
			}
			if (sep1 != null) {
				h += sep1.getPreferredSize().getHeight();
				h += border;
			}
			if (includeSummary != null) {
				h += includeSummary.getPreferredSize().getHeight();
				h += border / 4;
			}
			if (includeSupplierOverview != null) {
				h += includeSupplierOverview.getPreferredSize().getHeight();
				h += border;
			}
			if (includeAllOrders != null) {
				h += includeAllOrders.getPreferredSize().getHeight();
				h += border / 4;
			}
			if (useOnlyAttachedOrders != null) {
				h += useOnlyAttachedOrders.getPreferredSize().getHeight();
				h += border / 4;
			}
			if (includeApprovedOrders != null) {
				h += includeApprovedOrders.getPreferredSize().getHeight();
				h += border / 4;
			}
			if (includeNotApprovedOrders != null) {
				h += includeNotApprovedOrders.getPreferredSize().getHeight();
				h += border / 4;
			}
			if (includeNotCheckedOrders != null) {
				h += includeNotCheckedOrders.getPreferredSize().getHeight();
			}
			if (sortBy != null) {
				h += border;
				h += sortBy.getPreferredSize().getHeight();
			}
			// A final border leaves space below the last widget.
			h += border;

			return new Dimension(w, h);
		}

	}

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the export configuration. The period editor and the check boxes are built on its named
	 * children, and getJob commits it and reads the configuration back before the export.
	 */
	private Node<TWMOrdersExportConfiguration> configNode;

	/**
	 * Edits the start and end dates; it is enabled only in period mode.
	 */
	private TitledPeriodEditor periodEditor;

	/**
	 * Text field for the comma-separated numbers used in number mode.
	 */
	private TitledItem<TextField> numberChooser;

	private RadioButton choosePeriod;

	private RadioButton chooseNumbers;

	private TitledItem<CheckBox> useOnlyAttachedOrders;

	/**
	 * Shows the info text about number entry next to the number field.
	 */
	private InfoButton numberChooserInfo;

	private HorizontalSeparator sep1;

	private TitledItem<CheckBox> includeSummary;

	private TitledItem<CheckBox> includeSupplierOverview;

	private TitledItem<CheckBox> includeAllOrders;

	private TitledItem<CheckBox> includeApprovedOrders;

	private TitledItem<CheckBox> includeNotApprovedOrders;

	private TitledItem<CheckBox> includeNotCheckedOrders;

	private TitledItem<ComboBox> sortBy;

	/**
	 * These names serve both as child names in configNode and as property keys in the saved filter
	 * configuration. USE_ONLY_ATTACHED_ORDERS is used only as a child name; the saved property
	 * uses the literal useOnlyAttachedOrders instead.
	 */
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";

	public static final String INCLUDE_SUMMARY = "includeSummary";
	public static final String INCLUDE_SUPPLIER_OVERIVEW = "includeSupplierOverview";
	public static final String INCLUDE_ALL_ORDERS = "includeAllOrders";
	public static final String INCLUDE_APPROVED_ORDERS = "includeApprovedOrders";
	public static final String INCLUDE_NOT_APPROVED_ORDERS = "includeNotApprovedOrders";
	public static final String INCLUDE_NOT_CHECKED_ORDERS = "includeNotCheckedOrders";
	public static final String USE_ONLY_ATTACHED_ORDERS = "showOnlyAttachedOrders";

	public ThreeWayMatchPeriodOrderAnalysisComponent() {
		super(false, false, false, false, null);
		final TWMOrdersExportConfiguration config = new TWMOrdersExportConfiguration();
		// Start and end are both set to the current time, so the period editor opens with both
		// dates on today.
		config.setStartDate(new Date(System.currentTimeMillis()));
		config.setEndDate(new Date(System.currentTimeMillis()));
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);

	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		super.buttonPressed(source, x, y);
		// After the superclass handles the press, a click on either radio button re-applies the
		// current enabled state, so setEnabled switches the period editor and the number field to
		// match the mode.
		if (source == this.chooseNumbers || source == this.choosePeriod) {
			setEnabled(isEnabled());
		}
	}

	@Override
	public boolean getIsPreviewAnyway() {
		// Answers true unconditionally; setInnerPopUp pairs this by enabling the pop-up's preview
		// button.
		return true;
	};

	@Override
	public List<Component> getFocusComponents() {
		final List<Component> components = super.getFocusComponents();
		// This class adds only the period editor to the superclass's focus list, through
		// CheckedListAdder.
		CheckedListAdder.addToList(components, this.periodEditor);
		return components;
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
		// Restores widget state from saved pairs, where property[0] is the name and property[1]
		// the value. Names that are not handled fall through the switch and are ignored. The
		// widgets are dereferenced without null checks, so this must run after insertElements.
		for (final String[] property : conf.getProperties()) {
			final String name = property[0];
			final String value = property[1];
			if (name.equals(START_DATE)) {
				try {
					// Dates are stored as epoch milliseconds; a value that Long.valueOf cannot
					// parse leaves that date chooser unchanged.
					final long time = Long.valueOf(value);
					this.periodEditor.getStartDateChooser().getNode().setValue(new Date(time), 0);
				} catch (final Exception e) {
					// ignore
				}

			} else if (name.equals(END_DATE)) {
				try {
					final long time = Long.valueOf(value);
					this.periodEditor.getEndDateChooser().getNode().setValue(new Date(time), 0);
				} catch (final Exception e) {
					// ignore
				}
			} else {
				// Boolean.valueOf gives true only for the text true in any letter case, so any
				// other value, including null, unticks the matching box.
				final Boolean checked = Boolean.valueOf(value);
				switch (name) {
					case INCLUDE_SUMMARY:
						this.includeSummary.getElement().setChecked(checked);
					break;

					case INCLUDE_ALL_ORDERS:
						this.includeAllOrders.getElement().setChecked(checked);
					break;

					case INCLUDE_APPROVED_ORDERS:
						this.includeApprovedOrders.getElement().setChecked(checked);
					break;

					case INCLUDE_NOT_APPROVED_ORDERS:
						this.includeNotApprovedOrders.getElement().setChecked(checked);
					break;

					case INCLUDE_NOT_CHECKED_ORDERS:
						this.includeNotCheckedOrders.getElement().setChecked(checked);
					break;

					case INCLUDE_SUPPLIER_OVERIVEW:
						this.includeSupplierOverview.getElement().setChecked(checked);
					break;
					// Matches the literal key written in createFilterChainConfig, not the value of
					// USE_ONLY_ATTACHED_ORDERS.
					case "useOnlyAttachedOrders":
						this.useOnlyAttachedOrders.getElement().setChecked(checked);
					break;
				}
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		final FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty(START_DATE, "" + this.periodEditor.getStartDate().getTime());
		conf.addProperty(END_DATE, "" + this.periodEditor.getEndDate().getTime());
		conf.addProperty(INCLUDE_SUMMARY, "" + this.includeSummary.getElement().isChecked());
		conf.addProperty(INCLUDE_SUPPLIER_OVERIVEW, "" + this.includeSupplierOverview.getElement().isChecked());
		conf.addProperty(INCLUDE_ALL_ORDERS, "" + this.includeAllOrders.getElement().isChecked());
		conf.addProperty(INCLUDE_APPROVED_ORDERS, "" + this.includeApprovedOrders.getElement().isChecked());
		conf.addProperty(INCLUDE_NOT_APPROVED_ORDERS, "" + this.includeNotApprovedOrders.getElement().isChecked());
		conf.addProperty(INCLUDE_NOT_CHECKED_ORDERS, "" + this.includeNotCheckedOrders.getElement().isChecked());
		conf.addProperty("useOnlyAttachedOrders", "" + this.useOnlyAttachedOrders.getElement().isChecked());
		return conf;
	}

	@Override
	public void insertElements() {
		// Sets the Layout on the view container, lets the superclass create its components, and
		// then builds this class's widgets.
		getViewContainer().setLayout(new Layout());
		createComponents();
		// The period editor edits the start and end children of configNode, so the dates set in
		// the constructor become its initial values.
		this.periodEditor = new TitledPeriodEditor(this.configNode.getChildNamed(START_DATE),
				this.configNode.getChildNamed(END_DATE), true, null, (String) null);

		this.numberChooser = new TitledItem<TextField>(new TextField(), Words.Numbers,
				TitledItemOrientation.NORTH);
		this.numberChooserInfo = new InfoButton();
		this.numberChooserInfo.installStringViewer(Words.TwmNumberChooserInfoText);

		this.sep1 = new HorizontalSeparator();

		this.choosePeriod = new RadioButton();
		// Period mode is the default, because only choosePeriod starts checked.
		this.choosePeriod.setChecked(true);
		// Both radios report their clicks to this component, which is how buttonPressed receives
		// them.
		this.choosePeriod.addButtonListener(this);

		this.chooseNumbers = new RadioButton();
		this.chooseNumbers.addButtonListener(this);

		// Each check box is bound to the configNode child that has the same name as its saved
		// property.
		this.includeSummary = new TitledItem<CheckBox>(new CheckBox(
				this.configNode.getChildNamed(INCLUDE_SUMMARY)), Words.IncludeSummarySheet,
				TitledItemOrientation.EAST);

		this.includeSupplierOverview = new TitledItem<CheckBox>(new CheckBox(
				this.configNode.getChildNamed(INCLUDE_SUPPLIER_OVERIVEW)), Words.IncludeSupplierSummarySheet,
				TitledItemOrientation.EAST);
		this.includeAllOrders = new TitledItem<CheckBox>(new CheckBox(
				this.configNode.getChildNamed(INCLUDE_ALL_ORDERS)), Words.IncludeAllOrdersSheet,
				TitledItemOrientation.EAST);

		this.includeApprovedOrders = new TitledItem<CheckBox>(new CheckBox(
				this.configNode.getChildNamed(INCLUDE_APPROVED_ORDERS)), Words.IncludeApprovedOrdersSheet,
				TitledItemOrientation.EAST);

		this.includeNotApprovedOrders = new TitledItem<CheckBox>(new CheckBox(
				this.configNode.getChildNamed(INCLUDE_NOT_APPROVED_ORDERS)), Words.IncludeNotApprovedOrdersSheet,
				TitledItemOrientation.EAST);

		this.includeNotCheckedOrders = new TitledItem<CheckBox>(new CheckBox(
				this.configNode.getChildNamed(INCLUDE_NOT_CHECKED_ORDERS)), Words.IncludeNotCheckedOrdersSheet,
				TitledItemOrientation.EAST);

		this.sortBy = new TitledItem<ComboBox>(new ComboBox(), Words.SortBy,
				TitledItemOrientation.NORTH);

		// The job later matches the selected item against these same three Words entries, so the
		// labels here and in loadData must stay identical.
		this.sortBy.getElement().addItem(Words.Supplier);
		this.sortBy.getElement().addItem(Words.Date);
		this.sortBy.getElement().addItem(Words.None);

		this.useOnlyAttachedOrders = new TitledItem<CheckBox>(new CheckBox(
				this.configNode.getChildNamed(USE_ONLY_ATTACHED_ORDERS)), Words.UseOnlyAttachedOrders,
				TitledItemOrientation.EAST);
		// The order in which widgets are added does not set their position, because Layout places
		// each widget explicitly.
		getViewContainer().add(this.includeSummary);
		getViewContainer().add(this.includeSupplierOverview);
		getViewContainer().add(this.includeAllOrders);
		getViewContainer().add(this.includeApprovedOrders);
		getViewContainer().add(this.includeNotApprovedOrders);
		getViewContainer().add(this.includeNotCheckedOrders);
		getViewContainer().add(this.periodEditor);
		getViewContainer().add(this.sortBy);
		getViewContainer().add(this.numberChooserInfo);
		getViewContainer().add(this.numberChooser);
		getViewContainer().add(this.choosePeriod);
		getViewContainer().add(this.chooseNumbers);
		getViewContainer().add(this.sep1);
		getViewContainer().add(this.useOnlyAttachedOrders);

		// Applies the default period mode: the period editor is enabled and the number field is
		// disabled.
		setEnabled(true);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		final boolean periodChecked = this.choosePeriod.isChecked();
		if (this.periodEditor != null) {
			this.periodEditor.setEnabled(isEnabled && periodChecked);
		}
		if (this.numberChooser != null) {
			this.numberChooser.setEnabled(isEnabled && !periodChecked);
		}
		boolean enabledAndXls = isEnabled;
		if (this.asXLS != null) {
			enabledAndXls = enabledAndXls && this.asXLS.getElement().isChecked();
		}
		if (this.useOnlyAttachedOrders != null) {
			// The attached-orders box follows only the overall flag, in both modes.
			this.useOnlyAttachedOrders.setEnabled(isEnabled);
		}
	}

	@Override
	public String getTitleString() {
		return Words.ThreeWayMatch;
	}

	@Override
	public String getTitleValue() {
		return Words.Analysis;
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 popUp) {
		super.setInnerPopUp(popUp);
		// Each inner pop-up this panel is placed in gets its preview button turned on.
		popUp.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Returns no values, whatever action closed the pop-up.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this pop-up.
		return false;
	}

	@Override
	public void kill() {
		// The isKilled guard makes a second call do nothing. Each widget is then released and its
		// field nulled after the superclass is killed, which lets Layout and the visibility
		// methods skip those widgets through their null checks.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.periodEditor != null) {
			this.periodEditor.kill();
		}
		this.periodEditor = null;

		if (this.includeSummary != null) {
			this.includeSummary.kill();
		}
		this.includeSummary = null;

		if (this.includeSupplierOverview != null) {
			this.includeSupplierOverview.kill();
		}
		this.includeSupplierOverview = null;

		if (this.includeAllOrders != null) {
			this.includeAllOrders.kill();
		}
		this.includeAllOrders = null;

		if (this.includeApprovedOrders != null) {
			this.includeApprovedOrders.kill();
		}
		this.includeApprovedOrders = null;

		if (this.includeNotApprovedOrders != null) {
			this.includeNotApprovedOrders.kill();
		}
		this.includeNotApprovedOrders = null;

		if (this.includeNotCheckedOrders != null) {
			this.includeNotCheckedOrders.kill();
		}
		this.includeNotCheckedOrders = null;

		if (this.sortBy != null) {
			this.sortBy.kill();
		}
		this.sortBy = null;
		if (this.numberChooser != null) {
			this.numberChooser.kill();
		}
		this.numberChooser = null;
		if (this.chooseNumbers != null) {
			this.chooseNumbers.kill();
		}
		this.chooseNumbers = null;
		if (this.choosePeriod != null) {
			this.choosePeriod.kill();
		}
		this.choosePeriod = null;
		if (this.numberChooserInfo != null) {
			this.numberChooserInfo.kill();
		}
		this.numberChooserInfo = null;
		if (this.sep1 != null) {
			this.sep1.kill();
		}
		this.sep1 = null;
		if (this.useOnlyAttachedOrders != null) {
			this.useOnlyAttachedOrders.kill();
		}
		this.useOnlyAttachedOrders = null;
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (this.periodEditor != null) {
			this.periodEditor.setVisible(true);
		}
		if (this.includeSummary != null) {
			this.includeSummary.setVisible(true);
		}
		if (this.includeSupplierOverview != null) {
			this.includeSupplierOverview.setVisible(true);
		}
		if (this.includeAllOrders != null) {
			this.includeAllOrders.setVisible(true);
		}
		if (this.useOnlyAttachedOrders != null) {
			this.useOnlyAttachedOrders.setVisible(true);
		}
		if (this.includeApprovedOrders != null) {
			this.includeApprovedOrders.setVisible(true);
		}
		if (this.includeNotApprovedOrders != null) {
			this.includeNotApprovedOrders.setVisible(true);
		}
		if (this.includeNotCheckedOrders != null) {
			this.includeNotCheckedOrders.setVisible(true);
		}
		if (this.sortBy != null) {
			this.sortBy.setVisible(true);
		}
		if (this.numberChooser != null) {
			this.numberChooser.setVisible(true);
		}
		if (this.chooseNumbers != null) {
			this.chooseNumbers.setVisible(true);
		}
		if (this.choosePeriod != null) {
			this.choosePeriod.setVisible(true);
		}
		if (this.numberChooserInfo != null) {
			this.numberChooserInfo.setVisible(true);
		}
		if (this.sep1 != null) {
			this.sep1.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.periodEditor != null) {
			this.periodEditor.setVisible(false);
		}
		if (this.includeSummary != null) {
			this.includeSummary.setVisible(false);
		}
		if (this.includeSupplierOverview != null) {
			this.includeSupplierOverview.setVisible(false);
		}
		if (this.includeAllOrders != null) {
			this.includeAllOrders.setVisible(false);
		}
		if (this.useOnlyAttachedOrders != null) {
			this.useOnlyAttachedOrders.setVisible(false);
		}
		if (this.includeApprovedOrders != null) {
			this.includeApprovedOrders.setVisible(false);
		}
		if (this.includeNotApprovedOrders != null) {
			this.includeNotApprovedOrders.setVisible(false);
		}
		if (this.includeNotCheckedOrders != null) {
			this.includeNotCheckedOrders.setVisible(false);
		}
		if (this.sortBy != null) {
			this.sortBy.setVisible(false);
		}
		if (this.numberChooser != null) {
			this.numberChooser.setVisible(false);
		}
		if (this.chooseNumbers != null) {
			this.chooseNumbers.setVisible(false);
		}
		if (this.choosePeriod != null) {
			this.choosePeriod.setVisible(false);
		}
		if (this.numberChooserInfo != null) {
			this.numberChooserInfo.setVisible(false);
		}
		if (this.sep1 != null) {
			this.sep1.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Commits pending edits to configNode before reading the configuration, so the
				// bound dates and check boxes are current. The fields below are then set again
				// from the widgets.
				ThreeWayMatchPeriodOrderAnalysisComponent.this.configNode.commit();
				final TWMOrdersExportConfiguration config = ThreeWayMatchPeriodOrderAnalysisComponent.this.configNode
						.getValue();
				// In number mode the dates are cleared to null and the parsed number list is used
				// instead. In period mode the dates come from the editor, and the list is empty
				// because getTWMNumbers returns nothing in that mode.
				if (!ThreeWayMatchPeriodOrderAnalysisComponent.this.chooseNumbers.isChecked()) {
					config.setStartDate(ThreeWayMatchPeriodOrderAnalysisComponent.this.periodEditor.getStartDate());
					config.setEndDate(ThreeWayMatchPeriodOrderAnalysisComponent.this.periodEditor.getEndDate());
				} else {
					config.setStartDate(null);
					config.setEndDate(null);
				}
				config.setIncludeAllOrders(ThreeWayMatchPeriodOrderAnalysisComponent.this.includeAllOrders.getElement()
						.isChecked());
				config.setIncludeApprovedOrders(ThreeWayMatchPeriodOrderAnalysisComponent.this.includeApprovedOrders
						.getElement().isChecked());
				config.setIncludeNotApprovedOrders(ThreeWayMatchPeriodOrderAnalysisComponent.this.includeNotApprovedOrders
						.getElement().isChecked());
				config.setIncludeNotCheckedOrders(ThreeWayMatchPeriodOrderAnalysisComponent.this.includeNotCheckedOrders
						.getElement().isChecked());
				config.setIncludeSummary(ThreeWayMatchPeriodOrderAnalysisComponent.this.includeSummary.getElement()
						.isChecked());
				config.setIncludeSupplierOverview(ThreeWayMatchPeriodOrderAnalysisComponent.this.includeSupplierOverview
						.getElement().isChecked());
				config.setTwmNumbers(getTWMNumbers());
				config.setUseNumbers(ThreeWayMatchPeriodOrderAnalysisComponent.this.chooseNumbers.isChecked());
				config.setShowOnlyAttachedOrders(ThreeWayMatchPeriodOrderAnalysisComponent.this.useOnlyAttachedOrders
						.getElement().isChecked());
				// At most one sort flag is set, chosen by comparing the selected label with the
				// same Words entries added to the combo box. If the label matches none of them,
				// all three flags stay false.
				config.setSortBySupplier(false);
				config.setSortByDate(false);
				config.setSortByNone(false);
				if (ThreeWayMatchPeriodOrderAnalysisComponent.this.sortBy.getElement().getSelectedItem()
						.equals(Words.Supplier)) {
					config.setSortBySupplier(true);
				} else if (ThreeWayMatchPeriodOrderAnalysisComponent.this.sortBy.getElement().getSelectedItem()
						.equals(Words.Date)) {
					config.setSortByDate(true);
				} else if (ThreeWayMatchPeriodOrderAnalysisComponent.this.sortBy.getElement().getSelectedItem()
						.equals(Words.None)) {
					config.setSortByNone(true);
				}
				// The service result is unwrapped with getValue to get the file, which
				// processFile, inherited from the superclass, then handles.
				final PegasusFileComplete file = ServiceManagerRegistry
						.getService(ThreeWayMatchServiceManager.class).createOrderExport(config)
						.getValue();
				ThreeWayMatchPeriodOrderAnalysisComponent.this.processFile(file);
				// The returned node carries only true as a success marker; the export itself is
				// delivered through processFile.
				final Node<Boolean> result = new Node();
				result.setValue(true, 0);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The panel itself is the RemoteLoader behind the job.
				return ThreeWayMatchPeriodOrderAnalysisComponent.this;
			}

			@Override
			public long getID() {
				// Every job from this panel reports id 0.
				return 0;
			}

		};
	}

	/**
	 * Parses the number field into integers, but only in number mode. In period mode it returns an
	 * empty list without reading the field.
	 */
	private List<Integer> getTWMNumbers() {
		final List<Integer> numbers = new ArrayList<Integer>();
		if (this.chooseNumbers.isChecked()) {
			final String text = this.numberChooser.getElement().getText();
			// The text is split on commas only, and each part goes to Integer.valueOf after
			// trimming. "12,x,7" yields [12, 7], "12, 7" yields [12, 7], and empty text yields an
			// empty list.
			final String[] parts = text.split(",");
			for (final String part : parts) {
				try {
					final int number = Integer.valueOf(part.trim());
					numbers.add(number);
				} catch (final Exception e) {
					// ignore
				}
			}
		}
		return numbers;
	}

	@Override
	public Node<ThreeWayMatchLight> getCurrentNode() {
		// This panel holds no current node and returns null.
		return null;
	}

	@Override
	public BatchJob<ThreeWayMatchLight> createBatchJob(final Node<ThreeWayMatchLight> value, final ThreadSafeExecutable job) {
		// No batch job is built here; null is returned for any node and job.
		return null;
	}

}
