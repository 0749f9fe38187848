/*
 * Shows and edits the basic data of one recipe variant inside the recipe editor: names, state,
 * customer, optional EAN code, yield with its conversion to the system's default recipe unit,
 * image, a four-level category chain, default department and, unless CompanyUtil.isNoPro holds,
 * product-related groups and flags. The constructor builds the widgets and creates optional ones
 * only when system, view or quality settings ask for them, and later methods null-check those same
 * optional fields. setNode binds each widget to a child of the variant node, listens to the yield
 * unit and quantity, and rebuilds the category boxes upward from the stored category. valueChanged
 * reacts to yield and state edits by pushing unit changes into ingredient interpolation steps,
 * keeping the conversion value aligned and re-applying the draft-dependent enabling from
 * setEnabled. validateParagraph reports missing mandatory values, and kill detaches the listeners
 * and releases every widget.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.PreparationGroupConverter;
import ch.selsalia.pegasus.client.converter.RecipeProductGroupConverter;
import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox.InputComboBoxType;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox.BoxSearchTypes;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as a node listener for the yield unit, yield quantity and state, and as an item listener on
 * the top three category boxes.
 */
public class VariantBasicDataDetailsPanel extends StateDependantDetailsPanel<RecipeComplete> implements
		NodeListener, ItemListener {

	private static final long serialVersionUID = 1L;

	static Logger logger = LoggerFactory.getLogger(VariantBasicDataDetailsPanel.class);

	/**
	 * Static, so all instances share the value written by the most recently run constructor; the
	 * layout, enabling, binding and kill logic all branch on it.
	 */
	private static boolean isNoPro = false;

	/**
	 * Places the widgets at absolute positions row by row: name, state, customer and EAN; then
	 * English name, yield, conversion, optional batch size and image; then the four category
	 * boxes; then department and groups; then, when not NoPro, a row of check boxes.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// currentY is the top of the row being placed; each row starts below the previous one
			// plus verticalBorder.
			int currentY = verticalBorder;

			name.setLocation(horizontalBorder, currentY);
			name.setSize(300, (int) name.getPreferredSize().getHeight());

			// Widgets in a row chain to the right: each one starts at the previous widget's right
			// edge plus horizontalBorder.
			stateCombo.setLocation(name.getX() + name.getWidth() + horizontalBorder, currentY);
			stateCombo.setSize(100, (int) stateCombo.getPreferredSize().getHeight());

			customer.setLocation(stateCombo.getX() + stateCombo.getWidth() + horizontalBorder, stateCombo.getY());
			customer.setSize(250, (int) customer.getPreferredSize().getHeight());

			// eanCode exists only when the view settings enable the EAN code, so the first row may
			// end at the customer box.
			if (eanCode != null) {
				eanCode.setLocation(customer.getX() + customer.getWidth() + horizontalBorder, customer.getY());
				eanCode.setSize(200, (int) eanCode.getPreferredSize().getHeight());
			}

			englishName.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			englishName.setSize(300, (int) englishName.getPreferredSize().getHeight());

			currentY = englishName.getY();

			yield.setLocation(englishName.getX() + englishName.getWidth() + horizontalBorder, currentY);
			yield.setSize((int) yield.getPreferredSize().getWidth(), (int) yield.getPreferredSize().getHeight());

			// The equals sign is bottom-aligned with the yield item, 5 pixels to its right, so it
			// lines up with the bottom of the input rather than the item's top.
			equalsSign.setLocation(yield.getX() + yield.getWidth() + 5, (int) (yield.getY() + yield.getHeight()
					- equalsSign.getPreferredSize().getHeight()));
			equalsSign.setSize(equalsSign.getPreferredSize());

			conversion.setLocation(equalsSign.getX() + equalsSign.getWidth() + 5, currentY);
			conversion.setSize(conversion.getPreferredSize());

			// The unit label is bottom-aligned with the conversion item in the same way, 3 pixels
			// to its right.
			conversionUnit.setLocation(conversion.getX() + conversion.getWidth() + 3, (int) (currentY
					+ conversion.getHeight() - conversionUnit.getPreferredSize().getHeight()));
			conversionUnit.setSize(conversionUnit.getPreferredSize());

			// currentX tracks where the next widget may start; the batch size item, when present,
			// pushes the image further right.
			int currentX = conversionUnit.getX() + conversionUnit.getWidth() + horizontalBorder * 2;

			if (batchSize != null) {
				batchSize.setLocation(conversionUnit.getX() + conversionUnit.getWidth() + horizontalBorder * 2,
						currentY);
				batchSize.setSize(batchSize.getPreferredSize());
				currentX = batchSize.getX() + batchSize.getWidth() + horizontalBorder * 2;
			}

			imagePreview.setLocation(currentX, currentY);
			imagePreview.setSize(imagePreview.getPreferredSize());

			// The third row starts below the second by the state combo's height, not by the height
			// of the widgets in the second row.
			currentY = currentY + stateCombo.getHeight() + verticalBorder;
			// The four category boxes split evenly the width left after the two outer borders and
			// three inner gaps; for example, a 1000-pixel parent with horizontalBorder 10 and
			// inner_horizontalBorder 5 gives (1000 - 35) / 4 = 241 pixels each, with integer
			// division dropping any remainder.
			int catWidth = ((parent.getWidth() - (2 * horizontalBorder + 3 * inner_horizontalBorder)) / 4);

			cat1.setLocation(horizontalBorder, currentY);
			cat1.setSize(catWidth, (int) cat1.getPreferredSize().getHeight());

			cat2.setLocation(cat1.getX() + cat1.getWidth() + inner_horizontalBorder, currentY);
			cat2.setSize(catWidth, (int) cat2.getPreferredSize().getHeight());

			cat3.setLocation(cat2.getX() + cat2.getWidth() + inner_horizontalBorder, currentY);
			cat3.setSize(catWidth, (int) cat3.getPreferredSize().getHeight());

			cat4.setLocation(cat3.getX() + cat3.getWidth() + inner_horizontalBorder, currentY);
			cat4.setSize(catWidth, (int) cat4.getPreferredSize().getHeight());

			currentY = currentY + cat1.getHeight() + verticalBorder;
			defaultDepartment.setLocation(horizontalBorder, currentY);
			defaultDepartment.setSize(350, (int) defaultDepartment.getPreferredSize().getHeight());

			// The group fields and check boxes exist only when not NoPro, so all of them are
			// placed inside this branch.
			if (!isNoPro) {
				currentX = defaultDepartment.getX() + defaultDepartment.getWidth();

				// The preparation group is optional; when it is absent the product group follows
				// the department box directly.
				if (preparationGroup != null) {
					preparationGroup.setLocation(currentX + horizontalBorder, defaultDepartment.getY());
					preparationGroup.setSize(200, (int) preparationGroup.getPreferredSize().getHeight());

					currentX = preparationGroup.getX() + preparationGroup.getWidth();
				}
				productGroup.setLocation(currentX + horizontalBorder, currentY);
				productGroup.setSize(200, (int) productGroup.getPreferredSize().getHeight());
				// Positions the halal box so its bottom edge sits 4 pixels below the department
				// box's bottom: y = departmentBottom - (halalHeight - 4).
				halal.setLocation(productGroup.getX() + productGroup.getWidth() + horizontalBorder,
						(int) (defaultDepartment.getY() + defaultDepartment.getHeight() - (halal.getPreferredSize()
								.getHeight() - 4)));
				halal.setSize(halal.getPreferredSize());

				// The check-box row starts at the department box's bottom plus
				// inner_verticalBorder rather than verticalBorder.
				currentY = defaultDepartment.getY() + defaultDepartment.getHeight();

				useDefaultCostCenterForCCP2.setLocation(horizontalBorder, currentY + inner_verticalBorder);
				useDefaultCostCenterForCCP2.setSize(useDefaultCostCenterForCCP2.getPreferredSize());

				currentX = useDefaultCostCenterForCCP2.getX() + useDefaultCostCenterForCCP2.getWidth();

				// excludeFromKonterProbe and autoCalculateProcessCosts are optional, so the chain
				// skips them when they are absent.
				if (excludeFromKonterProbe != null) {
					excludeFromKonterProbe.setLocation(currentX + horizontalBorder,
							useDefaultCostCenterForCCP2.getY());
					excludeFromKonterProbe.setSize(200,
							(int) excludeFromKonterProbe.getPreferredSize().getHeight());

					currentX = excludeFromKonterProbe.getX() + excludeFromKonterProbe.getWidth();
				}

				useReserve.setLocation(currentX + horizontalBorder, useDefaultCostCenterForCCP2.getY());
				useReserve.setSize(useReserve.getPreferredSize());

				currentX = useReserve.getX() + useReserve.getWidth();

				alwaysShowOnOPRP05Log
						.setLocation(currentX + horizontalBorder, useDefaultCostCenterForCCP2.getY());
				alwaysShowOnOPRP05Log.setSize(alwaysShowOnOPRP05Log.getPreferredSize());

				currentX = alwaysShowOnOPRP05Log.getX() + alwaysShowOnOPRP05Log.getWidth();

				directlyInProduct.setLocation(currentX + horizontalBorder, useDefaultCostCenterForCCP2.getY());
				directlyInProduct.setSize(directlyInProduct.getPreferredSize());

				currentX = directlyInProduct.getX() + directlyInProduct.getWidth();

				if (autoCalculateProcessCosts != null) {
					autoCalculateProcessCosts.setLocation(currentX + horizontalBorder,
							useDefaultCostCenterForCCP2.getY());
					autoCalculateProcessCosts.setSize(autoCalculateProcessCosts.getPreferredSize());
				}
			}

		}

		/**
		 * Reports only a height, with width 0: one verticalBorder above each of the four rows, the
		 * check-box row with its inner gap when not NoPro, and a closing border. Each row's height
		 * comes from one representative widget.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {

			int h = verticalBorder;
			h += stateCombo.getPreferredSize().getHeight();

			h += verticalBorder;
			h += englishName.getPreferredSize().getHeight();

			h += verticalBorder;
			h += cat1.getPreferredSize().getHeight();

			h += verticalBorder;
			h += defaultDepartment.getPreferredSize().getHeight();

			if (!isNoPro) {
				h += inner_verticalBorder + useDefaultCostCenterForCCP2.getPreferredSize().getHeight();
			}
			h += verticalBorder;

			return new Dimension(0, h);
		}

	}

	/**
	 * The four category boxes form one chain from top level (cat1) to deepest level (cat4); only
	 * cat4 is bound to the variant's category, while the other three hold free-standing proxy
	 * nodes set in revalidateSelectableCategories.
	 */
	private TitledItem<RDComboBox> cat1;

	private TitledItem<RDComboBox> cat2;

	private TitledItem<RDComboBox> cat3;

	private TitledItem<RDComboBox> cat4;

	private TitledItem<RDTextField> name;

	private TitledItem<RDTextField> englishName;

	/**
	 * Yield input; for service items a plain number, otherwise a number with a unit chosen from
	 * the recipe yield units.
	 */
	private TitledItem<RDInputComboBox> yield;

	/**
	 * Bound to conversionToDefaultUnit, the yield expressed in the system's default recipe unit.
	 */
	private TitledItem<RDTextField> conversion;

	/**
	 * Shows either the yield unit or the default recipe unit, as chosen by ensureConversion.
	 */
	private TextLabel conversionUnit;

	private TextLabel equalsSign;

	private TitledItem<RDImageChooser> imagePreview;

	private TitledItem<RDComboBox> stateCombo;

	/**
	 * Chooses the yield input type and the unit of a newly created default yield.
	 */
	private boolean isServiceItem;

	/**
	 * The variant node currently shown; setNode swaps it and moves the yield listeners along with
	 * it.
	 */
	private Node<RecipeVariantComplete> node;

	private TitledItem<RDComboBox> defaultDepartment;

	/**
	 * Set when the state changes while the current node is shown and cleared in setNode; while
	 * set, the state combo stays editable after leaving draft without checking the redraft right.
	 */
	private boolean stateChangedNow;

	private TitledItem<RDCheckBox> halal;

	private TitledItem<RDSearchComboBox> customer;

	/**
	 * Created only when not NoPro and the view settings show the preparation group.
	 */
	private TitledItem<RDComboBox> preparationGroup;

	private TitledItem<RDComboBox> productGroup;

	private TitledItem<RDCheckBox> useDefaultCostCenterForCCP2;

	/**
	 * Created only when not NoPro and the view settings enable it; stays null otherwise.
	 */
	private TitledItem<RDCheckBox> excludeFromKonterProbe;

	private TitledItem<RDCheckBox> useReserve;

	private TitledItem<RDCheckBox> alwaysShowOnOPRP05Log;

	private TitledItem<RDCheckBox> directlyInProduct;

	/**
	 * Created unless the view setting is exactly FALSE, so an unset setting still shows it.
	 */
	private TitledItem<RDCheckBox> autoCalculateProcessCosts;
	
	/**
	 * Created only when quality settings exist and enable recipe batch quantity.
	 */
	private TitledItem<RDInputComboBox> batchSize;

	/**
	 * Created only when the view settings enable the recipe EAN code.
	 */
	private TitledItem<RDTextField> eanCode;

	/**
	 * Builds all widgets but binds none; binding to data happens in setNode. Optional widgets stay
	 * null unless their setting enables them, and that null state decides what the layout,
	 * enabling, binding and kill code touch.
	 */
	public VariantBasicDataDetailsPanel(final RowEditor<RecipeComplete> editor, final RDProvider provider,
			final boolean isServiceItem) {
		super(editor, provider);
		this.isServiceItem = isServiceItem;
		// Sets the shared static flag before any widget is created, because the NoPro branches
		// below depend on it.
		isNoPro = CompanyUtil.isNoPro(settings);

		setTitleText(Words.BasicData);

		stateCombo = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(ModificationStateEConverter.class)), Words.State,
				TitledItemOrientation.NORTH);
		cat1 = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.Category,
				TitledItemOrientation.NORTH);
		cat2 = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.MainCategory,
				TitledItemOrientation.NORTH);
		cat3 = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.SubGroup,
				TitledItemOrientation.NORTH);
		cat4 = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.SubGroup,
				TitledItemOrientation.NORTH);
		// All four boxes get the variant's category field as override name, though only cat4 is
		// bound to that field.
		cat1.getElement().setOverrideName(RecipeVariantLight_.category);
		cat2.getElement().setOverrideName(RecipeVariantLight_.category);
		cat3.getElement().setOverrideName(RecipeVariantLight_.category);
		cat4.getElement().setOverrideName(RecipeVariantLight_.category);
		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItemOrientation.NORTH);
		englishName = new TitledItem<RDTextField>(new RDTextField(provider), Words.EnglishName,
				TitledItemOrientation.NORTH);
		defaultDepartment = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(CostCenterConverter.class), true), Words.DefaultDepartment,
				TitledItemOrientation.NORTH);
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();
		if (isServiceItem) {
			yield = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider,
					InputComboBoxType.PRICE_DOUBLE), Words.Yield, TitledItemOrientation.NORTH);
		} else {
			yield = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider,
					InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.Yield, TitledItemOrientation.NORTH);
			// Only the unit-based yield gets setMaxKommaStellen(3); the service-item variant keeps
			// the element's default.
			yield.getElement().setMaxKommaStellen(3);
		}
		equalsSign = new TextLabel("=");
		conversion = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DOUBLE), Words.Conversion,
				TitledItemOrientation.NORTH);

		conversion.getElement().setMaxKommaStellen(3);
		conversionUnit = new TextLabel();
		imagePreview = new TitledItem<RDImageChooser>(new RDImageChooser(provider), Words.Image,
				TitledItemOrientation.NORTH);
		String postfix = "";

		// With automatic halal on, the halal title gets a suffix, and setEnabled keeps the box
		// read-only.
		if (Boolean.TRUE.equals(settings.getRecipeIsAutoHalal())) {
			postfix = " (calculated from ingredients)";
		}
		customer = new TitledItem<>(new RDSearchComboBox(provider, BoxSearchTypes.CUSTOMER), Words.Customer,
				TitledItemOrientation.NORTH);
		if (Boolean.TRUE.equals(viewSettings.getRecipeShowEanCode())) {
			eanCode = new TitledItem<>(new RDTextField(provider), Words.EANCode, TitledItemOrientation.NORTH);
		}
		if (!isNoPro) {
			halal = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Halal + postfix,
					TitledItemOrientation.EAST);
			if (Boolean.TRUE.equals(viewSettings.getShowRecipePreparationGroup())) {
				preparationGroup = new TitledItem<RDComboBox>(new RDComboBox(provider,
						ConverterRegistry.getConverter(PreparationGroupConverter.class), true), Words.PreparationGroup,
						TitledItemOrientation.NORTH);
			}
			productGroup = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(RecipeProductGroupConverter.class), true), Words.ProductGroup,
					TitledItemOrientation.NORTH);
			useDefaultCostCenterForCCP2 = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.UseDefaultDepartmentForCcp02, TitledItemOrientation.EAST);
			if (Boolean.TRUE.equals(viewSettings.getShowRecipeExcludeKonterProbe())) {
				excludeFromKonterProbe = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
						Words.ExcludeFromKonterProbe, TitledItemOrientation.EAST);
			}
			useReserve = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.UseReserve, TitledItemOrientation.EAST);
			alwaysShowOnOPRP05Log = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.AlwaysShowOnOprp05, TitledItemOrientation.EAST);
			directlyInProduct = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.ShowOnRecipeForecast, TitledItemOrientation.EAST);
			// Tests !FALSE rather than TRUE, so a missing setting still creates the box.
			if (!Boolean.FALSE.equals(viewSettings.getShowAutoCalculateProcessCost())) {
				autoCalculateProcessCosts = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
						Words.AutoCalculateProcessCosts, TitledItemOrientation.EAST);
			}
		}
		// Quality settings may be absent, hence the null check before the batch flag is read.
		QualitySettingsComplete qualitySettings = NodeToolkit.getAffixClass(QualitySettingsComplete.class).getValue();
		if (qualitySettings != null && Boolean.TRUE.equals(qualitySettings.getUseRecipeBatchQuantity())) {
			batchSize = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider, InputComboBoxType.PRICE_DOUBLE),
					Words.BatchSize, TitledItemOrientation.NORTH);
		}
		setCustomLayouter(new Layout());

		addToView(cat1);
		addToView(cat2);
		addToView(cat3);
		addToView(cat4);
		addToView(name);
		addToView(englishName);
		addToView(yield);
		addToView(equalsSign);
		addToView(conversion);
		addToView(conversionUnit);
		addToView(stateCombo);
		addToView(imagePreview);
		addToView(customer);
		if (eanCode != null) {
			addToView(eanCode);
		}
		addToView(defaultDepartment);
		if (!isNoPro) {
			addToView(halal);
			if (preparationGroup != null) {
				addToView(preparationGroup);
			}
			addToView(productGroup);
			addToView(useDefaultCostCenterForCCP2);
			if (excludeFromKonterProbe != null) {
				addToView(excludeFromKonterProbe);
			}
			addToView(useReserve);
			addToView(alwaysShowOnOPRP05Log);
			addToView(directlyInProduct);
			if (autoCalculateProcessCosts != null) {
				addToView(autoCalculateProcessCosts);
			}
		}
		if (batchSize != null) {
			addToView(batchSize);
		}
	}

	/**
	 * Returns the variant's state field descriptor for the state-dependent base panel.
	 */
	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return RecipeVariantLight_.state;
	}

	/**
	 * Most fields are editable only when the caller enables the panel and the variant is in draft.
	 * The state combo has its own rule so a non-draft variant can be sent back to draft: it is
	 * enabled when the panel is enabled and the variant is draft, or the state changed during this
	 * session, or the provider grants write on RecipeAccess.REDRAFT_ACCEPTED.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		boolean isDraft = isStateDraft();
		boolean canRedraftIfInvoiced = true;

		if (!isDraft) {
			if (stateChangedNow) {
				canRedraftIfInvoiced = true;
			} else {
				canRedraftIfInvoiced = provider.isWritable(RecipeAccess.REDRAFT_ACCEPTED);
			}
		}

		// b is the shared enabled-and-draft flag; super.setEnabled receives b, not the caller's
		// value.
		boolean b = isEnabled && isDraft;
		super.setEnabled(b);
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		boolean conversionNeeded = needsConversionUpdate();
		cat1.setEnabled(b);
		cat2.setEnabled(b);
		cat3.setEnabled(b);
		cat4.setEnabled(b);
		name.setEnabled(b);
		yield.setEnabled(b);
		imagePreview.setEnabled(b);
		// The image preview follows the caller's flag alone, so it stays usable outside draft
		// while the chooser itself is locked.
		imagePreview.getElement().enablePreviewAnyWay(isEnabled);
		stateCombo.setEnabled(isEnabled && canRedraftIfInvoiced);
		defaultDepartment.setEnabled(b);
		englishName.setEnabled(b);
		// The conversion field is editable only when needsConversionUpdate says the yield unit
		// needs an explicit conversion; otherwise ensureConversion fills it.
		conversion.setEnabled(b && conversionNeeded);
		conversionUnit.setEnabled(b);
		equalsSign.setEnabled(b);
		customer.setEnabled(b);
		if (eanCode != null) {
			eanCode.setEnabled(b);
		}
		if (!isNoPro) {
			productGroup.setEnabled(b);
			if (preparationGroup != null) {
				preparationGroup.setEnabled(b);
			}
			useDefaultCostCenterForCCP2.setEnabled(b);
			if (excludeFromKonterProbe != null) {
				excludeFromKonterProbe.setEnabled(b);
			}
			// Halal is editable only when automatic halal is exactly FALSE; TRUE or an unset
			// setting keeps it read-only.
			halal.setEnabled(b && Boolean.FALSE.equals(settings.getRecipeIsAutoHalal()));
			useReserve.setEnabled(b);
			alwaysShowOnOPRP05Log.setEnabled(b);
			directlyInProduct.setEnabled(b);
			if (autoCalculateProcessCosts != null) {
				autoCalculateProcessCosts.setEnabled(b);
			}
		}
		if (batchSize != null) {
			batchSize.setEnabled(b);
		}
	}

	/**
	 * Rebinds every widget to the new variant node. Listeners come off the old node first,
	 * otherwise the old variant's yield edits would still reach this panel. New rows are forced to
	 * DRAFT, a missing yield gets a default, and the category chain is rebuilt before enabling is
	 * re-applied at the end.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		// A freshly shown variant starts without the in-session state-change exemption used by
		// setEnabled.
		stateChangedNow = false;
		if (this.node != null) {
			this.node.removeNodeListenerRecursively(this);
			// The yield unit and quantity listeners are removed explicitly in addition to the
			// recursive removal, mirroring the explicit additions below.
			Node<QuantityComplete> aNode = this.node.getChildNamed(RecipeVariantLight_.yield);
			aNode.getChildNamed(QuantityComplete_.unit).removeNodeListener(this);
			aNode.getChildNamed(QuantityComplete_.quantity).removeNodeListener(this);
		}

		super.setNode(node);
		this.node = (Node<RecipeVariantComplete>) node;
		Node<QuantityComplete> aNode = this.node.getChildNamed(RecipeVariantLight_.yield);
		aNode.getChildNamed(QuantityComplete_.unit).addNodeListener(this);
		aNode.getChildNamed(QuantityComplete_.quantity).addNodeListener(this);

		stateCombo.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
		stateCombo.getElement().setNode(node.getChildNamed(RecipeVariantLight_.state));

		// A row being added starts in DRAFT, so all draft-only fields start editable.
		if (editor.getModel().isAddRow()) {
			node.getChildNamed(RecipeVariantLight_.state).setValue(ModificationStateE.DRAFT, 0);
		}

		Node<List<InternalCostCenterComplete>> affixList = NodeToolkit
				.getAffixList(InternalCostCenterComplete.class);
		// Department choices come from the internal cost centres filtered to recipe preparation
		// units; the current default cost centre node is passed to the filter as well.
		defaultDepartment.getElement()
				.refreshPossibleValues(
						ComboBoxFactory.filterDepartmentsAll(affixList,
								node.getChildNamed(RecipeVariantLight_.defaultCostCenter),
								ComboBoxFactory.DepartmentType.RECIPE_PREPARATION_UNIT));
		defaultDepartment.getElement().setNode(node.getChildNamed(RecipeVariantLight_.defaultCostCenter));

		// Runs after the state and department are bound; it reads this.node, which must already
		// point to the new variant.
		revalidateSelectableCategories();

		name.getElement().setNode(node.getChildNamed(RecipeVariantLight_.name));
		englishName.getElement().setNode(node.getChildNamed(RecipeVariantLight_.englishName));

		// A variant without a yield gets 1.0 of the piece unit for service items, or of the
		// default recipe unit otherwise, stamped with the current time.
		if (aNode.getValue() == null) {
			QuantityComplete d = new QuantityComplete();
			d.setQuantity(1.0);
			if (isServiceItem) {
				d.setUnit(settings.getPieceUnit());
			} else {
				d.setUnit(settings.getDefaultRecipeUnit());
			}
			aNode.setValue(d, System.currentTimeMillis());
		}

		conversion.getElement().setNode(node.getChildNamed(RecipeVariantComplete_.conversionToDefaultUnit));
		// Initial label text; ensureConversion may switch it to the yield unit, which happens here
		// only when not NoPro.
		conversionUnit.setText(settings.getDefaultRecipeUnit().getShortName());

		// Yield units are recomputed from the unit systems on every bind.
		yield.getElement().setPossibleUnits(createYieldUnitList());
		yield.getElement().setNode(aNode.getChildNamed(QuantityComplete_.quantity),
				aNode.getChildNamed(QuantityComplete_.unit));
		imagePreview.getElement().setNode(node.getChildNamed(RecipeVariantLight_.imageReference));
		customer.getElement().setNode(node.getChildNamed(RecipeVariantComplete_.customer));
		if (eanCode != null) {
			eanCode.getElement().setNode(node.getChildNamed(RecipeVariantComplete_.recipeEanCode));
		}
		if (!isNoPro) {
			halal.getElement().setNode(node.getChildNamed(RecipeVariantComplete_.halal));
			if (preparationGroup != null) {
				preparationGroup.getElement().refreshPossibleValues(
						NodeToolkit.getAffixList(PreparationGroupComplete.class));
				preparationGroup.getElement().setNode(node.getChildNamed(RecipeVariantComplete_.preparationGroup));
			}
			productGroup.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(RecipeProductGroupComplete.class));
			productGroup.getElement().setNode(node.getChildNamed(RecipeVariantComplete_.productGroup));
			// Aligns the conversion value and unit label with the bound yield; reached only when
			// not NoPro.
			ensureConversion(node.getChildNamed(RecipeVariantComplete_.yield));

			useDefaultCostCenterForCCP2.getElement().setNode(
					node.getChildNamed(RecipeVariantComplete_.useDefaultCostCenterForCCP2));
			if (excludeFromKonterProbe != null) {
				excludeFromKonterProbe.getElement().setNode(
						node.getChildNamed(RecipeVariantComplete_.excludeFromKonterProben));
			}
			useReserve.getElement().setNode(
					node.getChildNamed(RecipeVariantComplete_.useReserve));
			alwaysShowOnOPRP05Log.getElement().setNode(
					node.getChildNamed(RecipeVariantComplete_.alwaysUseOnOPRP05Log));
			directlyInProduct.getElement().setNode(node.getChildNamed(RecipeVariantLight_.directlyInProduct));
			if (autoCalculateProcessCosts != null) {
				autoCalculateProcessCosts.getElement().setNode(
						node.getChildNamed(RecipeVariantComplete_.autoCalculateProcessCosts));
			}
		}
		if (batchSize != null) {
			batchSize.getElement().setNode(node.getChildNamed(RecipeVariantComplete_.batchMaxSizeAmount),
					node.getChildNamed(RecipeVariantComplete_.batchMaxSizeUnit));
		}
		// Re-applies the draft-dependent enabling against the new node's state and yield unit.
		setEnabled(isEnabled());

	}

	/**
	 * Collects the units marked as recipe yield units by walking each unit system from its largest
	 * unit down the sub-unit chain. For example, a system whose chain is t, kg, g with only kg and
	 * g marked contributes kg then g; the result keeps the unit-system order and, within a system,
	 * goes from largest to smallest. Units whose flag is null or FALSE are skipped.
	 */
	@SuppressWarnings("unchecked")
	private Node createYieldUnitList() {
		Node<List<UnitSystemComplete>> aList = NodeToolkit
				.getAffixList(UnitSystemComplete.class);

		List<UnitSystemComplete> value = aList.getValue();
		List<UnitComplete> units = new ArrayList<UnitComplete>();
		Iterator<UnitSystemComplete> it = value.iterator();
		while (it.hasNext()) {
			UnitSystemComplete unit = it.next();
			UnitComplete maxUnit = unit.getMaxUnit();
			while (maxUnit != null) {
				if (Boolean.TRUE.equals(maxUnit.getRecipeYieldUnit())) {
					units.add(maxUnit);
				}
				maxUnit = maxUnit.getSubUnit();
			}
		}
		return INodeCreator.getDefaultImpl().createNodes(units, false);
	}

	/**
	 * After the base reset, the name field is bound again to the current variant's name.
	 */
	@Override
	public void resetParagraph() {
		super.resetParagraph();
		name.getElement().setNode(node.getChildNamed(RecipeVariantLight_.name));
	}

	/**
	 * Builds the focus order: header fields first, then yield, batch size and image, the category
	 * chain from top to bottom, then department, groups and check boxes. Optional fields are
	 * passed to CheckedListAdder as they are, even when null; only autoCalculateProcessCosts is
	 * checked here.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, stateCombo);
		CheckedListAdder.addToList(focusList, customer);
		CheckedListAdder.addToList(focusList, eanCode);
		CheckedListAdder.addToList(focusList, englishName);
		CheckedListAdder.addToList(focusList, yield);
		CheckedListAdder.addToList(focusList, batchSize);
		CheckedListAdder.addToList(focusList, imagePreview);
		CheckedListAdder.addToList(focusList, cat1);
		CheckedListAdder.addToList(focusList, cat2);
		CheckedListAdder.addToList(focusList, cat3);
		CheckedListAdder.addToList(focusList, cat4);
		CheckedListAdder.addToList(focusList, defaultDepartment);
		CheckedListAdder.addToList(focusList, preparationGroup);
		CheckedListAdder.addToList(focusList, productGroup);
		CheckedListAdder.addToList(focusList, halal);
		CheckedListAdder.addToList(focusList, useDefaultCostCenterForCCP2);
		CheckedListAdder.addToList(focusList, excludeFromKonterProbe);
		CheckedListAdder.addToList(focusList, useReserve);
		CheckedListAdder.addToList(focusList, alwaysShowOnOPRP05Log);
		CheckedListAdder.addToList(focusList, directlyInProduct);
		if (autoCalculateProcessCosts != null) {
			CheckedListAdder.addToList(focusList, autoCalculateProcessCosts);
		}
		return focusList;
	}

	/**
	 * Returns early once killed. Listeners on the state and yield children are removed before the
	 * widgets are killed, and every widget field is then cleared.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		// The state listener is removed explicitly, with a guard for a variant without a state
		// child.
		if (node != null && node.getChildNamed(RecipeVariantLight_.state) != null) {
			node.getChildNamed(RecipeVariantLight_.state).removeNodeListener(this);
		}
		if (node != null) {
			Node<QuantityComplete> aNode = node.getChildNamed(RecipeVariantLight_.yield);
			aNode.getChildNamed(QuantityComplete_.unit).removeNodeListener(this);
			aNode.getChildNamed(QuantityComplete_.quantity).removeNodeListener(this);
		}

		cat1.kill();
		cat2.kill();
		cat3.kill();
		cat4.kill();
		name.kill();
		yield.kill();
		imagePreview.kill();
		stateCombo.kill();
		defaultDepartment.kill();
		englishName.kill();
		customer.kill();
		if (eanCode != null) {
			eanCode.kill();
		}
		// eanCode and excludeFromKonterProbe are cleared next to their kill calls; the other
		// fields are cleared together below.
		eanCode = null;
		conversion.kill();
		conversionUnit.kill();
		equalsSign.kill();
		// The NoPro-only widgets are never created in NoPro mode, so they are killed only in this
		// branch; the null assignments below cover them either way.
		if (!isNoPro) {
			halal.kill();
			productGroup.kill();
			useReserve.kill();
			alwaysShowOnOPRP05Log.kill();
			if (autoCalculateProcessCosts != null) {
				autoCalculateProcessCosts.kill();
			}
			if (preparationGroup != null) {
				preparationGroup.kill();
			}
			useDefaultCostCenterForCCP2.kill();
			if (excludeFromKonterProbe != null) {
				excludeFromKonterProbe.kill();
				excludeFromKonterProbe = null;
			}
			directlyInProduct.kill();
		}
		if (batchSize != null) {
			batchSize.kill();
		}
		cat1 = null;
		cat2 = null;
		cat3 = null;
		cat4 = null;
		name = null;
		yield = null;
		imagePreview = null;
		stateCombo = null;
		defaultDepartment = null;
		englishName = null;
		customer = null;
		halal = null;
		preparationGroup = null;
		conversion = null;
		conversionUnit = null;
		equalsSign = null;
		productGroup = null;
		useDefaultCostCenterForCCP2 = null;
		useReserve = null;
		alwaysShowOnOPRP05Log = null;
		directlyInProduct = null;
		autoCalculateProcessCosts = null;
		batchSize = null;
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	/**
	 * Button state changes have no effect on this panel.
	 */
	@Override
	public void switchState(Button.ButtonState newState) {
	}

	/**
	 * Only SELECTED events are handled, and the source is matched against each box's editor, so
	 * events from cat4 fall through every branch. After cat1 or cat2 fires, the value lands in the
	 * next box's proxy node; only the write made after cat3 fires reaches cat4's node, which is
	 * the variant's category.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == cat1.getElement().getEditor()) {
				// The selected item is a node wrapping a full category, and its value must be
				// non-null for the subcategory lookup.
				Node<RecipeCategoryComplete> newParent = (Node<RecipeCategoryComplete>) cat1.getElement().getEditor()
						.getSelectedItem();
				RecipeCategoryComplete cat = newParent.getValue();
				// Picking a parent category resets the next level to its first subcategory and
				// reloads that level's options. The level below it is not reset here, but the
				// cascade continues when that selection fires its own event. A chosen category
				// without subcategories clears the next level.
				cat2.getElement().getNode().setValue(
						cat.getSubCategories().isEmpty() ? null : cat.getSubCategories().get(0), 0);
				cat2.getElement().refreshPossibleValues(getSubCategoriesFiltered(cat));
			}

			if (e.getSource() == cat2.getElement().getEditor()) {
				Node<RecipeCategoryComplete> newParent = (Node<RecipeCategoryComplete>) cat2.getElement().getEditor()
						.getSelectedItem();
				RecipeCategoryComplete cat = newParent.getValue();
				// Writing into cat3's node changes only its proxy; the variant's category changes
				// when the cascade reaches cat4.
				cat3.getElement().getNode().setValue(
						cat.getSubCategories().isEmpty() ? null : cat.getSubCategories().get(0), 0);
				cat3.getElement().refreshPossibleValues(getSubCategoriesFiltered(cat));
			}

			if (e.getSource() == cat3.getElement().getEditor()) {
				Node<RecipeCategoryComplete> newParent = (Node<RecipeCategoryComplete>) cat3.getElement().getEditor()
						.getSelectedItem();
				RecipeCategoryComplete cat = newParent.getValue();
				// This is the branch that writes the variant's category, since cat4 is bound to
				// the variant's category child.
				cat4.getElement().getNode().setValue(
						cat.getSubCategories().isEmpty() ? null : cat.getSubCategories().get(0), 0);
				cat4.getElement().refreshPossibleValues(getSubCategoriesFiltered(cat));
			}
			// intentional omitted cat 4
		}
	}

	/**
	 * Copies the given categories into a new list and wraps it in a node for a combo box; every
	 * entry is kept.
	 */
	private Node<List<RecipeCategoryComplete>> getFilteredCategories(List<RecipeCategoryComplete> cats) {
		List<RecipeCategoryComplete> categories = new ArrayList<RecipeCategoryComplete>();
		categories.addAll(cats);
		return INodeCreator.getDefaultImpl().createNodes(categories, false,
				false);
	}

	/**
	 * A null parent gives an empty option list, which is how a missing ancestor empties a box.
	 */
	private Node<List<RecipeCategoryComplete>> getSubCategoriesFiltered(RecipeCategoryComplete parent) {
		if (parent == null) {
			return getFilteredCategories(new ArrayList<RecipeCategoryComplete>());
		}
		return getFilteredCategories(parent.getSubCategories());
	}

	/**
	 * Rebuilds the four category boxes from the variant's stored category, which sits at the
	 * deepest level, by walking its parent chain upward. For a stored category D with ancestors A
	 * > B > C > D, cat4 shows D among C's subcategories, cat3 shows C among B's, cat2 shows B
	 * among A's, and cat1 shows A among the top-level categories. Item listeners are detached for
	 * the whole rebuild, so the selections made here do not trigger the reset cascade in
	 * itemStateChanged and overwrite the variant's category.
	 */
	private void revalidateSelectableCategories() {
		// Stops here once kill has cleared the widgets.
		if (cat1 == null) {
			return;
		}
		cat1.getElement().removeItemListener(this);
		cat2.getElement().removeItemListener(this);
		cat3.getElement().removeItemListener(this);
		// cat1 to cat3 get fresh, unbound proxy nodes each time, so their selections never write
		// to the variant; when the chain is shallower than four levels, the upper boxes keep these
		// empty proxies.
		cat1.getElement().setNode(new DTOProxyNode());
		cat2.getElement().setNode(new DTOProxyNode());
		cat3.getElement().setNode(new DTOProxyNode());
		if (node != null) {
			Node<RecipeCategoryLight> cat4Node = node.getChildNamed(RecipeVariantLight_.category);
			if (cat4Node != null) {
				RecipeCategoryLight cat = cat4Node.getValue(RecipeCategoryLight.class);
				if (cat != null) {
					RecipeCategoryComplete parent = cat.getParent();
					Node<RecipeCategoryComplete> parentNode = INodeCreator.getDefaultImpl().getNode4DTO(parent, false,
							false);
					parentNode.updateNode();
					cat4.getElement().setNode(node.getChildNamed(RecipeVariantLight_.category));
					Node<List<RecipeCategoryComplete>> subCategoriesFiltered = getSubCategoriesFiltered(parent);
					cat4.getElement().refreshPossibleValues(subCategoriesFiltered);
					cat4.getElement().setSelectedItem(cat4Node);
					// Each further level is filled only while an ancestor exists; a null
					// grandparent leaves cat3 with an empty option list.
					if (parent != null) {
						parent = parent.getParent();
						cat3.getElement().refreshPossibleValues(getSubCategoriesFiltered(parent));
						cat3.getElement().setSelectedItem(parentNode);
						parentNode = INodeCreator.getDefaultImpl().getNode4DTO(parent, false, false);
						parentNode.updateNode();
						if (parent != null) {
							parent = parent.getParent();
							cat2.getElement().refreshPossibleValues(getSubCategoriesFiltered(parent));
							cat2.getElement().setSelectedItem(parentNode);
							parentNode = INodeCreator.getDefaultImpl().getNode4DTO(parent, false, false);
							parentNode.updateNode();
							// cat1 always lists the top-level categories, whatever ancestor is
							// selected.
							cat1.getElement().refreshPossibleValues(getTopLevelCategoriesFiltered());
							cat1.getElement().setSelectedItem(parentNode);
						}
					}
				}
			}
		}
		// cat4 never gets this listener, since no box lies below it.
		cat1.getElement().addItemListener(this);
		cat2.getElement().addItemListener(this);
		cat3.getElement().addItemListener(this);
	}

	/**
	 * Top-level options come from the shared RecipeCategoryComplete affix list.
	 */
	@SuppressWarnings("unchecked")
	private Node<List<RecipeCategoryComplete>> getTopLevelCategoriesFiltered() {
		Node<List<RecipeCategoryComplete>> categories = NodeToolkit.getAffixList(RecipeCategoryComplete.class);
		return getFilteredCategories(categories.getValue());
	}

	/**
	 * Only the image chooser contributes committers from this panel.
	 */
	@Override
	public List<RemoteCommitter> commitParagraph() {
		return imagePreview.getElement().commitImage();
	}

	/**
	 * Changes to the child structure need no reaction here; only value changes are handled.
	 */
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	/**
	 * Returns true only when the variant, its yield and the yield's unit node all exist and
	 * UnitConversionToolkit.isUnitContaining, comparing the yield unit with the default recipe
	 * unit at the current time, returns anything other than 3. Without a variant or a yield unit
	 * node it returns false, which makes ensureConversion copy the yield quantity.
	 */
	private boolean needsConversionUpdate() {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		boolean conversionNeeded = false;
		if (node != null && node.getChildNamed(RecipeVariantComplete_.yield) != null
				&& node.getChildNamed(RecipeVariantComplete_.yield, QuantityComplete_.unit) != null) {
			Node<UnitComplete> n = node.getChildNamed(RecipeVariantComplete_.yield, QuantityComplete_.unit);
			int unitContaining = UnitConversionToolkit.isUnitContaining(n.getValue(),
					settings.getDefaultRecipeUnit(), null, new Timestamp(System.currentTimeMillis()));
			if (unitContaining != 3) {
				conversionNeeded = true;
			}
		}
		return conversionNeeded;
	}

	/**
	 * Dispatches on the changed node's field name, because the same listener handles the yield
	 * unit, the yield quantity and the state. The parameter shadows the field: node is the changed
	 * child, this.node is the variant.
	 */
	@Override
	public void valueChanged(Node<?> node) {
		if (node.getName().equals(QuantityComplete_.unit.getFieldName())) {
			setEnabled(isEnabled()); // this might have an influence on the conversion field

			// Every ingredient whose quantity is a step interpolation has each step's upper-bound
			// unit set to the new yield unit, so the steps stay in the yield's unit; ingredients
			// with other quantity kinds are left alone.
			Node ingredients = this.node.getChildNamed(RecipeVariantComplete_.ingredients);
			Iterator<Node> it = ingredients.getChilds();
			if (it != null) {
				while (it.hasNext()) {
					Node n = it.next();
					Node quant = n.getChildNamed(IngredientComplete_.quantity);

					if (quant.getValue() instanceof StepQuantityInterpolationComplete) {
						Node steps = quant.getChildNamed(StepQuantityInterpolationComplete_.steps);
						Iterator<Node> it2 = steps.getChilds();
						while (it2.hasNext()) {
							Node nn = it2.next();
							Node<UnitComplete> q = nn.getChildNamed(InterpolationStepComplete_.upperBound,
									QuantityComplete_.unit);
							q.setValue((UnitComplete) node.getValue(), 0);
						}
					}

				}
			}

            // The notice about the unit change appears only when editing an existing row, not
            // while one is being added.
            if (!editor.getModel().isAddRow()) {
				InnerPopupFactory.showMessageDialog(Words.RecipeYieldUnitChangeMessage, this);
			}
			// Runs after the ingredient steps are updated, realigning the conversion with the new
			// unit.
			ensureConversion(this.node.getChildNamed(RecipeVariantComplete_.yield));
		} else if (node.getName().equals(QuantityComplete_.quantity.getFieldName())) {
			// A new quantity may have to be copied into the conversion value.
			ensureConversion(this.node.getChildNamed(RecipeVariantComplete_.yield));
		} else if (node.getName().equals(RecipeVariantLight_.state.getFieldName())) {
			// if the state is changed, editor should lock gui element now
			stateChangedNow = true;
			// Re-applies enabling through the editor; with stateChangedNow set, setEnabled keeps
			// the state combo editable even without the redraft right.
			editor.setEnabled(editor.isEnabled());
		}
	}

	/**
	 * When no explicit conversion is needed, the yield quantity is copied into
	 * conversionToDefaultUnit and the label shows the yield unit; for example, a yield of 2.5
	 * becomes a conversion of 2.5 labelled with the yield unit's short name. Otherwise the stored
	 * conversion is left for the user to enter and the label shows the default recipe unit.
	 */
	private void ensureConversion(Node<QuantityComplete> node) {
		if (!needsConversionUpdate()) {
			this.node.getChildNamed(RecipeVariantComplete_.conversionToDefaultUnit).setValue(
					node.getChildNamed(QuantityComplete_.quantity).getValue(), 0);
			conversionUnit.setText(((UnitComplete) this.node.getChildNamed(RecipeVariantComplete_.yield,
					QuantityComplete_.unit).getValue()).getShortName());
		} else {
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			conversionUnit.setText(settings.getDefaultRecipeUnit().getShortName());
		}
	}

	/**
	 * Collects FATAL validation entries and marks the offending widgets invalid. Every check runs,
	 * so several errors can be reported at once, and the name, English name, conversion and
	 * department checks skip fields that are not writable.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();

		// An empty string counts as missing, the same as null.
		if (name.getElement().isWritable()
				&& (name.getElement().getNode().getValue() == null || name.getElement().getNode().getValue()
						.equals(""))) {
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
					Words.EnsureNameIsSet));
			name.getElement().setInvalid();
		}

		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

		if (Boolean.TRUE.equals(settings.getRecipeEnglishNameMandatory()) && englishName.getElement().isWritable()
				&& (englishName.getElement().getNode().getValue() == null || englishName.getElement().getNode().getValue()
						.equals(""))) {
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
					Words.EnsureEnglishNameIsSet));
			englishName.getElement().setInvalid();
		}

		// A missing conversion fails only while the conversion field is writable, which setEnabled
		// allows only when an explicit conversion is needed.
		Double conversionAmount = node.<Double> getChildNamed(RecipeVariantLight_.conversionToDefaultUnit).getValue();

		if (conversion != null && conversion.getElement().isWritable() && (conversionAmount == null)) {
			conversion.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureYieldConversionIsSet));
		}
		// The yield must be strictly positive: 0 or a negative value fails, 0.001 passes. Any
		// exception while reading it is logged, and the remaining checks still run.
		try {
			Double d = (Double) node.<Double> getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.quantity).getValue();
			if (d == null || d <= 0) {
				yield.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
						Words.EnsureYieldIsBiggerThanZero));
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		// The default department is mandatory only when the setting is TRUE and the variant is
		// still in draft.
		if (Boolean.TRUE.equals(settings.getRecipeDefaultDepartmentMandatory())) {
			boolean isDraft = isStateDraft();
			if (isDraft && defaultDepartment != null &&
					defaultDepartment.getElement().isWritable() && defaultDepartment.getElement().getNode().getValue() == null) {
				validationObjects.add(
						new ScreenValidationObject(ValidationStateE.FATAL, Words.DefaultDepartmentMustBeSet));
				defaultDepartment.getElement().setInvalid();
			}
		}

		return validationObjects;
	}

	/**
	 * Initial focus goes to the name field.
	 */
	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
	}

	/**
	 * The image chooser keeps its own focus cycle, so the listener is added to it as well.
	 */
	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		imagePreview.getElement().addFocusCycleChangeListener(listener);
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

}
