/*
 * Edits a product component group's settings in a popup: catalog visibility, comment, image, label
 * and allergen flags, department, production name and, when the view settings allow, man-minute
 * catering costs. Each widget is built on a Node passed in by the caller or on a child of the
 * group node, and getValues only tells OK apart from cancel. The constructor builds the widgets,
 * and the private Layout stacks them in one column at fixed positions. setEnabled combines the
 * panel state, the closed flag and per-widget write rights; buttonPressed keeps the image chooser
 * in step with its checkbox, and kill releases every widget.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.InternalExternalCateringCostTable;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.image.ImageChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class GroupConfigPopupInsert extends PopUpInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Present only when the view settings show group comments; otherwise null, so every use checks
	 * it first.
	 */
	private TitledItem<ScrollableTextArea> comment;
	private TitledItem<TextField> productionGroupName;
	private TitledItem<ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox> showInCatalog;
	private HorizontalSeparator sep1;
	private TitledItem<ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox> useImage;
	private ImageChooser image;
	private TitledItem<ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox> labeled;
	private TitledItem<ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox> showAllergens;
	private TitledItem<ComboBox> department;
	private HorizontalSeparator sep2;
	private TextLabel cateringTitle;
	private InternalExternalCateringCostTable cateringTable;
	private final RDProvider provider;
	/**
	 * When true, every widget except the image chooser stays disabled in setEnabled, and the
	 * chooser receives !isClosed as its second constructor argument.
	 */
	private boolean isClosed;
	/**
	 * Right to change the allergen flag, read once at construction and combined with the
	 * group-flag right in setEnabled.
	 */
	private boolean changeShowAllergenInfoSheet;

	public GroupConfigPopupInsert(RDProvider provider, Node groupNode, Node<Boolean> node, Node<String> commentNode,
			Node<Boolean> useImage,
			Node<PegasusFileComplete> image, Node<Boolean> isLabeled, Node<Boolean> showAllergen, boolean isClosed) {
		this.provider = provider;
		this.isClosed = isClosed;
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		SystemViewSettingsComplete viewSettings = NodeToolkit
				.getAffixClass(SystemViewSettingsComplete.class).getValue();
		changeShowAllergenInfoSheet = provider.isWritable(ProductAccess.CHANGE_SHOW_ALLERGEN_INFO_SHEET);
		showInCatalog = new TitledItem<ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox>(
				new ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox(
						node), Words.ShowInProductCatalog, TitledItem.TitledItemOrientation.EAST);
		// Only an explicit TRUE shows the comment area; null or FALSE leaves comment null.
		if (Boolean.TRUE.equals(viewSettings.getShowProductComponentGroupComment())) {
			comment = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(commentNode),
					Words.Comment,
					TitledItem.TitledItemOrientation.NORTH);
			comment.setIgnorePrefHeight(true);
		}
		sep1 = new HorizontalSeparator();

		this.useImage = new TitledItem<ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox>(
				new ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox(
						useImage),
				Words.Image, TitledItem.TitledItemOrientation.EAST);
		this.image = new ImageChooser(image, !isClosed);
		this.image.enablePreviewAnyWay(true);
		// The popup listens to the use-image checkbox so that buttonPressed can enable or disable
		// the chooser whenever the box is toggled.
		this.useImage.getElement().addButtonListener(this);
		this.image.setProgress(1);
		// The chooser starts enabled only when the group already uses an image.
		this.image.setEnabled(this.useImage.getElement().isChecked());
		labeled = new TitledItem<ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox>(
				new ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox(
						isLabeled), Words.Labeled, TitledItem.TitledItemOrientation.EAST);
		showAllergens = new TitledItem<ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox>(
				new ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox(
						showAllergen), Words.ShowInAis, TitledItem.TitledItemOrientation.EAST);
		// The department box is bound to the group's costCenter child and offers internal cost
		// centres filtered for the product-group unit type; the current cost-centre node is also
		// handed to the filter.
		department = new TitledItem<ComboBox>(
				new ComboBox(
						groupNode.getChildNamed(SimpleProductComponentGroupComplete_.costCenter),
						ComboBoxFactory.filterDepartments(NodeToolkit
								.getAffixList(InternalCostCenterComplete.class), groupNode.getChildNamed(
								SimpleProductComponentGroupComplete_.costCenter),
								ComboBoxFactory.DepartmentType.PRODUCT_GROUP_UNIT),
						ConverterRegistry.getConverter(CostCenterConverter.class), true, true),
				Words.Department,
				TitledItem.TitledItemOrientation.NORTH);
		productionGroupName = new TitledItem<TextField>(new TextField(),
				Words.ProductionName, TitledItem.TitledItemOrientation.NORTH);
		productionGroupName.getElement().setMaxChar(Integer.MAX_VALUE);
		productionGroupName.getElement()
				.setNode(groupNode.getChildNamed(SimpleProductComponentGroupComplete_.productionGroupName));
		sep2 = new HorizontalSeparator();
		// The man-minute table is built only on an explicit TRUE; otherwise cateringTable and
		// cateringTitle stay null and later methods skip them.
		if (Boolean.TRUE.equals(viewSettings.getShowProductComponentGroupManMinutes())) {
			// Step-wise catering points are allowed unless the setting is explicitly FALSE, so
			// null allows them, while the linear type is shown only on an explicit TRUE. The three
			// overrides below are empty, so process-cost add and remove requests and load requests
			// made on this table do nothing here.
			cateringTable = new InternalExternalCateringCostTable(this, null, true,
					null,
					ComboBoxFactory.DepartmentType.PRODUCT_GROUP_UNIT,
					!Boolean.FALSE.equals(viewSettings.getAllowProductGroupCateringPointSteps()),
					Boolean.TRUE.equals(viewSettings.getShowLinearTypeForCateringPoints())) {

				private static final long serialVersionUID = 1L;

				@Override
				public void removeProcessCost(ReloadablePriceView costs) {
				}

				@Override
				public void load(boolean showMin) {
				}

				@Override
				public void addProcessCost(ReloadablePriceView costs) {
				}
			};
			// The customer is looked up from the group's grandparent through the
			// product-then-customer path, so the group node must sit two levels below a node that
			// carries that path.
			cateringTable.setCustomerNode(groupNode.getParent().getParent().getChildNamed(
					new DtoField[] { ProductVariantLight_.product, ProductComplete_.customer }));
			cateringTitle = new TextLabel(Words.ManMinutes);
			cateringTable.setNode(groupNode);
		}
		// The custom Layout places children at explicit coordinates, so the order of the add calls
		// below doesn't decide their positions. setEnabled runs only after every widget exists
		// because it dereferences them.
		setLayout(new Layout());
		setEnabled(true);
		add(showInCatalog);
		if (comment != null) {
			add(comment);
		}
		add(sep1);
		add(this.useImage);
		add(this.image);
		add(labeled);
		add(showAllergens);
		add(sep2);
		add(department);
		if (cateringTable != null) {
			add(cateringTable);
			add(cateringTitle);
		}
		add(productionGroupName);

	}

	/**
	 * A widget is enabled only when the panel is enabled, the group isn't closed and the matching
	 * right is writable. Department and man-minutes each have their own right, the allergen box
	 * also needs changeShowAllergenInfoSheet, and the rest need the group-flag right. The image
	 * chooser follows only the use-image checkbox and the group-flag right. For example, with
	 * isEnabled true and isClosed true, every widget is disabled except the chooser, which stays
	 * enabled if the box is checked and flags are writable.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		boolean imageSet = useImage.getElement().isChecked();
		boolean editGroupFlags = provider.isWritable(ProductAccess.SPECIFICATION_GROUP_FLAGS);
		boolean editGroupDepartment = provider.isWritable(ProductAccess.SPECIFICATION_GROUP_DEPARTMENT);
		boolean editGroupManMinutes = provider.isWritable(ProductAccess.SPECIFICATION_GROUP_MAN_MINUTES);

		department.setEnabled((isEnabled && !isClosed && editGroupDepartment));
		showInCatalog.setEnabled((isEnabled && !isClosed && editGroupFlags));
		if (comment != null) {
			comment.setEnabled((isEnabled && !isClosed && editGroupFlags));
		}
		useImage.setEnabled((isEnabled && !isClosed && editGroupFlags));
		image.setEnabled((imageSet && editGroupFlags));
		labeled.setEnabled((isEnabled && !isClosed && editGroupFlags));
		showAllergens.setEnabled(
				(isEnabled && !isClosed && changeShowAllergenInfoSheet && editGroupFlags));
		if (cateringTable != null) {
			cateringTable.setEnabled(isEnabled && !isClosed && editGroupManMinutes);
		}
		productionGroupName.setEnabled((isEnabled && !isClosed & editGroupFlags));

	}

	/**
	 * Focus order is the comment, the catalog, labeled, allergen and use-image boxes, the image
	 * chooser only while use-image is checked, then production name, department and catering
	 * table. comment and cateringTable may be null when they are passed in.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusComponents = new ArrayList<Component>();
		CheckedListAdder.addToList(focusComponents, comment);
		CheckedListAdder.addToList(focusComponents, showInCatalog);
		CheckedListAdder.addToList(focusComponents, labeled);
		CheckedListAdder.addToList(focusComponents, showAllergens);
		CheckedListAdder.addToList(focusComponents, useImage);
		if (useImage.getElement().isChecked()) {
			CheckedListAdder.addToList(focusComponents, image);
		}
		CheckedListAdder.addToList(focusComponents, productionGroupName);
		CheckedListAdder.addToList(focusComponents, department);
		CheckedListAdder.addToList(focusComponents, cateringTable);
		return focusComponents;
	}

	/**
	 * Returns at once if already killed; otherwise it kills the superclass part, then each widget,
	 * and nulls its field, so no method that touches the widgets may run afterwards.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (comment != null) {
			comment.kill();
		}
		comment = null;
		showInCatalog.kill();
		showInCatalog = null;
		labeled.kill();
		labeled = null;
		department.kill();
		department = null;
		showAllergens.kill();
		showAllergens = null;
		sep1.kill();
		sep1 = null;
		useImage.kill();
		useImage = null;
		image.kill();
		image = null;
		productionGroupName.kill();
		productionGroupName = null;
		sep2.kill();
		sep2 = null;
		// cateringTitle exists exactly when cateringTable does, so one check covers both.
		if (cateringTable != null) {
			cateringTable.kill();
			cateringTitle.kill();
		}
		cateringTable = null;
		cateringTitle = null;
	}

	/**
	 * Cancel yields null, and any other action yields a one-element array holding null, so the
	 * array carries no field values.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * Only components that the image chooser reports as its own count as inner components of this
	 * popup.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		if (image.isInnerComponent(c)) {
			return true;
		}
		return false;
	}

	/**
	 * Stacks the widgets in a single column with a 5-pixel border, each one placed just below the
	 * bottom edge of the previous one.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int border = 5;
			int y = 0;

			// With a comment, the 150-pixel area sits at y 5, y becomes 155 and the catalog box
			// lands at 160; without a comment the catalog box is at 5.
			if (comment != null) {
				comment.setLocation(border, border);
				comment.setSize(parent.getWidth() - (2 * border), 150);
				y = comment.getY() + comment.getHeight();
			}

			showInCatalog.setLocation(border, y + border);
			showInCatalog.setSize(showInCatalog.getPreferredSize());

			labeled.setLocation(border, showInCatalog.getY() + showInCatalog.getHeight() + border);
			labeled.setSize(labeled.getPreferredSize());

			showAllergens.setLocation(border, labeled.getY() + labeled.getHeight() + border);
			showAllergens.setSize(showAllergens.getPreferredSize());

			// border / 2 is integer division, so each separator sits 2 pixels below the item above
			// it.
			sep1.setLocation(0, showAllergens.getY() + showAllergens.getHeight() + border / 2);
			sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());

			useImage.setLocation(border, sep1.getY() + sep1.getHeight() + border);
			useImage.setSize(useImage.getPreferredSize());

			image.setLocation(border, useImage.getY() + useImage.getHeight() + border);
			image.setSize(image.getPreferredSize());

			productionGroupName.setLocation(border, image.getY() + image.getHeight() + border);
			productionGroupName.setSize(parent.getWidth() - (2 * border),
					(int) productionGroupName.getPreferredSize().getHeight());
			department.setLocation(border, productionGroupName.getY() + productionGroupName.getHeight() + border);
			department.setSize(parent.getWidth() - (2 * border), (int) department.getPreferredSize().getHeight());

			sep2.setLocation(0, department.getY() + department.getHeight() + border / 2);
			sep2.setSize(parent.getWidth(), (int) sep2.getPreferredSize().getHeight());
			// The title sits just under sep2, and the table fills the remaining height down to the
			// bottom of the parent.
			if (cateringTable != null) {
				cateringTitle.setLocation(border, sep2.getY() + sep2.getHeight() + border / 2);
				cateringTitle.setSize(parent.getWidth() - 2 * border,
						(int) cateringTitle.getPreferredSize().getHeight());
				cateringTable.setLocation(0, cateringTitle.getY() + cateringTitle.getHeight() + 2);
				cateringTable.setSize(parent.getWidth(), parent.getHeight() - cateringTable.getY());
			}

		}

		/**
		 * Width comes only from the catalog checkbox plus two borders. Height sums the rows and
		 * always reserves 150 for the comment and 180 for the catering table, whether or not they
		 * exist; sep1 contributes its current height rather than its preferred one.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int border = 5;
			int w = (int) (border + showInCatalog.getPreferredSize().getWidth() + border);
			// h is an int, so each compound addition of a double below truncates the sum back to
			// an int.
			int h = (int) (border + showInCatalog.getPreferredSize().getHeight());
			h += (border + labeled.getPreferredSize().getHeight());
			h += border + showAllergens.getPreferredSize().getHeight();
			h += border + 150 + border / 2 + border + useImage.getPreferredSize().getHeight();
			h += border + department.getPreferredSize().getHeight();
			h += border / 2 + sep1.getHeight() + image.getPreferredSize().getHeight();
			h += border + productionGroupName.getPreferredSize().getHeight();
			h += border + sep2.getPreferredSize().getHeight() + 180.0 + border;
			return new Dimension(w, h);
		}

	}

	/**
	 * Only the use-image checkbox is handled, and the chooser's enabled state then matches the
	 * box's checked state.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == useImage.getElement()) {
			image.setEnabled(useImage.getElement().isChecked());
		}
	}

	/**
	 * Focus goes to the catalog checkbox, and true is returned whatever requestFocusInWindow
	 * reports.
	 */
	@Override
	public boolean tryToGrabFocus() {
		showInCatalog.getElement().requestFocusInWindow();
		return true;
	}
}
