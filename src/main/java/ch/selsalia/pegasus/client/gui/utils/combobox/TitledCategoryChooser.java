/*
 * Shows a row of two to six cascading combo boxes for picking one category from a tree whose
 * levels are linked by parent and subCategories fields. The first box lists the top categories
 * handed to setPossibles. Each middle box lists the subCategories of the choice to its left, and
 * the last box, sixthCat, is bound to the category node being edited. When that node's value
 * changes, initStuff walks up its parent chain and preselects every level, with the isInit flag
 * muting the item and node events those selections fire. When the user picks an item,
 * itemStateChanged refills only the next box to the right, and the number of boxes comes from
 * CategoryChooserType, which getTypeForSettings derives from the configured depth.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.converter.ArticleCategoryConverter2;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
import ch.selsalia.pegasus.client.converter.SingleRecipeCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class TitledCategoryChooser extends JPanelFadable implements
		Focusable, NodeListener, ItemListener, Nodable {

	private static final long serialVersionUID = 1L;
	/**
	 * Top-level categories shown in firstCat; the value type of its first child decides which view
	 * converter every box uses.
	 */
	private Node allMainCategories;
	/**
	 * Node holding the category being edited; this chooser listens to it for value changes and
	 * sixthCat is bound to it.
	 */
	private Node categoryNode;
	/**
	 * Leftmost box listing allMainCategories; setPossibles creates it, so it exists for every type
	 * from construction until kill.
	 */
	private TitledItem<ComboBox> firstCat;
	/**
	 * Middle boxes: secondCat exists from Category3 on, thirdCat from Category4, fourthCat from
	 * Category5 and fifthCat only in Category6. Below its type each stays null, so every use is
	 * guarded by a count check or a null check.
	 */
	private TitledItem<ComboBox> secondCat;
	private TitledItem<ComboBox> thirdCat;
	private TitledItem<ComboBox> fourthCat;
	private TitledItem<ComboBox> fifthCat;
	/**
	 * Rightmost box for every type and the only one bound to categoryNode, so its selection is the
	 * edited category; in Category2 it directly follows firstCat.
	 */
	private TitledItem<ComboBox> sixthCat;
	/**
	 * Fixed in the constructor; its count equals the number of boxes created, added and laid out.
	 */
	private CategoryChooserType currentType;
	/**
	 * Chosen by setPossibles from the first top category's value type and handed to each box
	 * created afterwards.
	 */
	private Converter currentViewConverter;

	/**
	 * Depth of the chooser: each constant's count is the number of boxes in the row, e.g.
	 * Category4 shows firstCat, secondCat, thirdCat and sixthCat.
	 */
	public enum CategoryChooserType {
		Category2(2), Category3(3), Category4(4), Category5(5), Category6(6);

		private int count;

		/**
		 * @return the count of this category choosertype
		 */
		public int getCount() {
			return this.count;
		}

		/**
		 * @param count the count of this category choosertype
		 */
		private CategoryChooserType(int count) {
			this.count = count;
		}

	}

	/**
	 * Selects which depth setting getTypeForSettings reads from the system settings.
	 */
	public enum CATEGORY_TYPE {
		ARTICLE, PRODUCT, RECIPE;

		@Override
		public String toString() {
			// Returns the bare constant name, e.g. RECIPE, which matches what Enum gives by
			// default.
			return name();
		}
	}

	// while set to true, item and node change events are ignored
	private boolean isInit = false;

	/**
	 * When true, an extra Words.All entry is appended to a box after every refill; it is not a
	 * Node, so picking it refills the next box from null and makes the getters return null for
	 * that box.
	 */
	private boolean withAll;

	/**
	 * @param categoryNode
	 *            the node holding the current category normally a NodeProxy
	 * @param allMains
	 *            all top categories normally a NodeCollection
	 * @param selectionType
	 *            the Type of selection (2,3,4 or 5 categories...)
	 */
	public TitledCategoryChooser(Node categoryNode, Node allMains,
			CategoryChooserType selectionType) {
		// Delegates with no null entry in the boxes.
		this(categoryNode, allMains, selectionType, false);
	}

	/**
	 * @param categoryNode
	 *            the node holding the current category normally a NodeProxy
	 * @param allMains
	 *            all top categories normally a NodeCollection
	 * @param selectionType
	 *            the Type of selection (2,3,4 or 5 categories...)
	 * @param withNullValue
	 *            pass true if a "please Select" value should be the current value
	 */
	public TitledCategoryChooser(Node categoryNode, Node allMains,
			CategoryChooserType selectionType, boolean withNullValue) {
		// Same as the full constructor with the All entry turned off.
		this(categoryNode, allMains, selectionType, withNullValue, false);
	}

	/**
	 * Builds the boxes for selectionType, binds the last one to categoryNode and preselects the
	 * path to its current value. withNullValue is passed to every box created here, and with turns
	 * on the All entry for all of them.
	 */
	public TitledCategoryChooser(Node categoryNode, Node allMains,
			CategoryChooserType selectionType, boolean withNullValue, boolean with) {
		// Set first so that the valueChanged call inside setNode, and any item events raised while
		// the boxes are still incomplete, neither run initStuff nor cascade.
		this.isInit = true;
		this.withAll = with;
		this.currentType = selectionType;

		// Must run before the other boxes are built: it creates firstCat and picks
		// currentViewConverter, which each box below receives.
		this.setPossibles(allMains, withNullValue);
		String title = "";
		// The nested count checks create exactly count minus two middle boxes, e.g. Category5
		// creates secondCat, thirdCat and fourthCat. Each registers this chooser as item listener
		// so its choice can refill the box to its right.
		if (selectionType.getCount() >= CategoryChooserType.Category3.getCount()) {
			this.secondCat = new TitledItem<ComboBox>(new ComboBox(null, null,
					this.currentViewConverter, withNullValue), Words.SubGroup,
					TitledItem.TitledItemOrientation.NORTH);
			this.secondCat.getElement().addItemListener(this);
			if (selectionType.getCount() >= CategoryChooserType.Category4.getCount()) {
				this.thirdCat = new TitledItem<ComboBox>(new ComboBox(null, null,
						this.currentViewConverter, withNullValue), Words.SubGroup,
						TitledItem.TitledItemOrientation.NORTH);
				this.thirdCat.getElement().addItemListener(this);
				if (selectionType.getCount() >= CategoryChooserType.Category5.getCount()) {
					this.fourthCat = new TitledItem<ComboBox>(new ComboBox(
							null, null, this.currentViewConverter, withNullValue),
							Words.SubGroup, TitledItem.TitledItemOrientation.NORTH);
					this.fourthCat.getElement().addItemListener(this);
					if (selectionType.getCount() >= CategoryChooserType.Category6.getCount()) {
						this.fifthCat = new TitledItem<ComboBox>(new ComboBox(
								null, null, this.currentViewConverter,
								withNullValue), Words.SubGroup,
								TitledItem.TitledItemOrientation.NORTH);
						this.fifthCat.getElement().addItemListener(this);
					}
				}
			}
			// With three or more levels the last box is titled as a sub group, otherwise as a sub
			// category.
			title = Words.SubGroup;
		} else {
			title = Words.SubCategory;
		}
		// The last box is the only one given categoryNode, and it gets no item listener because no
		// box lies to its right.
		this.sixthCat = new TitledItem<ComboBox>(new ComboBox(categoryNode,
				null, this.currentViewConverter, withNullValue), title,
				TitledItem.TitledItemOrientation.NORTH);
		// Registers as node listener and rebinds sixthCat; valueChanged is still muted by isInit
		// here, so nothing is preselected yet.
		this.setNode(categoryNode);
		// Cleared before initStuff, which sets and clears the flag itself while it fills and
		// selects the boxes.
		this.isInit = false;
		this.initStuff();
		this.setOpaque(false);
		this.setLayout(new Layout());
		// Every created box and its combo element are set to progress 1, while the panel itself is
		// set to 0 at the end; the checks mirror those used at creation so no null box is touched.
		this.firstCat.setProgress(1f);
		this.firstCat.getElement().setProgress(1f);
		if (this.currentType.getCount() >= CategoryChooserType.Category3.getCount()) {
			this.secondCat.setProgress(1f);
			this.secondCat.getElement().setProgress(1f);
			if (this.currentType.getCount() >= CategoryChooserType.Category4
					.getCount()) {
				this.thirdCat.setProgress(1f);
				this.thirdCat.getElement().setProgress(1f);
				if (this.currentType.getCount() >= CategoryChooserType.Category5
						.getCount()) {
					this.fourthCat.setProgress(1f);
					this.fourthCat.getElement().setProgress(1f);
					if (this.currentType.getCount() >= CategoryChooserType.Category6
							.getCount()) {
						this.fifthCat.setProgress(1f);
						this.fifthCat.getElement().setProgress(1f);
					}
				}
			}
		}
		this.sixthCat.setProgress(1f);
		this.sixthCat.getElement().setProgress(1f);
		this.setProgress(0f);
		// Boxes are added left to right; Layout positions them through the fields, not through the
		// add order.
		this.add(this.firstCat);
		if (this.currentType.getCount() >= CategoryChooserType.Category3.getCount()) {
			this.add(this.secondCat);
			if (this.currentType.getCount() >= CategoryChooserType.Category4
					.getCount()) {
				this.add(this.thirdCat);
				if (this.currentType.getCount() >= CategoryChooserType.Category5
						.getCount()) {
					this.add(this.fourthCat);
					if (this.currentType.getCount() >= CategoryChooserType.Category6
							.getCount()) {
						this.add(this.fifthCat);
					}
				}
			}
		}
		this.add(this.sixthCat);
	}

	/**
	 * @return the mainCategory
	 */
	public ArticleCategoryLight getMainCategory() {
		// Returns the value of the selected top category, or null when nothing or the All entry is
		// selected, since only Node items pass the instanceof check; after kill firstCat is null
		// and so is the result.
		if (this.firstCat != null
				&& this.firstCat.getElement().getSelectedItem() instanceof Node) {
			return (ArticleCategoryLight) ((Node) this.firstCat.getElement()
					.getSelectedItem()).getValue();
		}
		return null;
	}

	/**
	 * @return the groupCategory
	 */
	public ArticleCategoryLight getGroupCategory() {
		// secondCat is null in Category2, so this returns null there; in deeper types it is the
		// second level, not the level just above the last box.
		if (this.secondCat != null
				&& this.secondCat.getElement().getSelectedItem() instanceof Node) {
			return (ArticleCategoryLight) ((Node) this.secondCat.getElement()
					.getSelectedItem()).getValue();
		}
		return null;
	}

	/**
	 * @return the subGroupCategory
	 */
	public ArticleCategoryLight getSubGroupCategory() {
		// sixthCat is always the last box, so this gives the deepest chosen category whatever the
		// depth.
		if (this.sixthCat != null
				&& this.sixthCat.getElement().getSelectedItem() instanceof Node) {
			return (ArticleCategoryLight) ((Node) this.sixthCat.getElement()
					.getSelectedItem()).getValue();
		}
		return null;
	}

	/**
	 * helper to get the current configured type of the category chooser of the
	 * given type
	 * 
	 * @param type
	 *            the article _ product or recipe category type to check
	 * @return the category type to use
	 */
	public static CategoryChooserType getTypeForSettings(CATEGORY_TYPE type) {
		// Stays 0 when no case matches, which then falls through to Category3 below.
		int depth = 0;
		// Each case reads a different depth field of the SystemSettingsComplete value that
		// NodeToolkit.getAffixClass returns.
		switch (type) {
			case ARTICLE:
				depth = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getArticleCategoryDepth();
				break;
			case PRODUCT:
				depth = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getProductCategoryDepth();
				break;
			case RECIPE:
				depth = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getRecipeCategoryDepth();
				break;
			default:
				break;
		}
		// Depths 2 to 6 map to the type with the same count; any other value, such as 0, 1 or 7,
		// yields Category3.
		if (depth == 2) {
			return CategoryChooserType.Category2;
		} else if (depth == 3) {
			return CategoryChooserType.Category3;
		} else if (depth == 4) {
			return CategoryChooserType.Category4;
		} else if (depth == 5) {
			return CategoryChooserType.Category5;
		} else if (depth == 6) {
			return CategoryChooserType.Category6;
		} else {
			return CategoryChooserType.Category3;
		}
	}

	/**
	 * checks if a given component is a part of this compoent
	 * 
	 * @param c
	 *            the component to be checked
	 * @return true if the component belongs to this browser
	 */
	public boolean isInnerComponent(Component c) {
		// For each box whose popup is open, walks from c up through its parents and returns true
		// once it reaches that popup, so a component nested anywhere inside an open list counts. A
		// part of the chooser outside any popup, any c while no popup is open, and every call
		// after kill give false.
		Component currentC = null;
		if (this.firstCat != null && this.firstCat.getElement().getCurrentPopUp() != null) {
			currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.firstCat.getElement().getCurrentPopUp())) {
					return true;
				}
				// The walk ends when getParent returns null at the top of the hierarchy.
				currentC = currentC.getParent();
			}
		}
		// The same ancestor walk repeats for each later box; boxes absent for this type are
		// skipped by the null checks.
		if (this.secondCat != null && this.secondCat.getElement().getCurrentPopUp() != null) {
			currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.secondCat.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		if (this.thirdCat != null && this.thirdCat.getElement().getCurrentPopUp() != null) {
			currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.thirdCat.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		if (this.fourthCat != null && this.fourthCat.getElement().getCurrentPopUp() != null) {
			currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.fourthCat.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		if (this.fifthCat != null && this.fifthCat.getElement().getCurrentPopUp() != null) {
			currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.fifthCat.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		if (this.sixthCat != null && this.sixthCat.getElement().getCurrentPopUp() != null) {
			currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.sixthCat.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		return false;
	}

	private void initStuff() {
		// Without a category value there is no path to preselect, so the boxes keep whatever they
		// hold.
		if (this.categoryNode == null || this.categoryNode.getValue() == null) {
			return;
		}

		// Finds the top category by following parent count minus one times, e.g. Category4 follows
		// it three times. From Category3 on, the path one step shorter is checked first, and node
		// stays null when the category sits too high in the tree.
		Node node = null;
		switch (this.currentType) {
			case Category2:
				node = this.categoryNode.getChildNamed(ArticleCategoryLight_.parent);
				break;
			case Category3:
				if (this.categoryNode.getChildNamed(ArticleCategoryLight_.parent) != null) {
					node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
				}
				break;
			case Category4:
				if (this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent}) != null) {
					node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
				}
				break;
			case Category5:
				if (this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent}) != null) {
					node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
				}
				break;
			case Category6:
				if (this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent}) != null) {
					node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
				}
				break;
			default:
				break;
		}
		// Mutes itemStateChanged and valueChanged while the boxes are cleared, refilled and
		// selected below, so those changes neither cascade nor re-enter this method.
		this.isInit = true;
		// The flag must be reset on this early exit, otherwise every later item and node event
		// would be ignored.
		if (node == null) {
			this.isInit = false;
			return;
		}
		// Proxies are unwrapped to their referenced node before selecting; the same unwrap follows
		// each ancestor lookup below.
		if (node instanceof ProxyNode) {
			node = ((ProxyNode) node).getRefNode();
		}

		// The top category is selected first; each following box is then filled from the
		// subCategories of the node just selected and set to the next ancestor down.
		this.firstCat.getElement().setSelectedItem(node);

		// Example for Category4 with category C, parent B, grandparent A and top T: firstCat
		// selects T, secondCat lists T's subCategories and selects A, thirdCat lists A's
		// subCategories and selects B, and sixthCat lists B's subCategories and selects C.
		if (this.currentType == CategoryChooserType.Category3) {
			this.secondCat.getElement().removeAllItems();
			this.secondCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			// All is added after the refill because removeAllItems dropped the earlier one.
			if (this.withAll) {
				this.secondCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(ArticleCategoryLight_.parent);
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.secondCat.getElement().setSelectedItem(node);
		} else if (this.currentType == CategoryChooserType.Category4) {
			this.secondCat.getElement().removeAllItems();
			this.secondCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.secondCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.secondCat.getElement().setSelectedItem(node);
			this.thirdCat.getElement().removeAllItems();
			this.thirdCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.thirdCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(ArticleCategoryLight_.parent);
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.thirdCat.getElement().setSelectedItem(node);

		} else if (this.currentType == CategoryChooserType.Category5) {

			// Category5 adds fourthCat to the chain; the ancestors are read three, two and one
			// parent steps up from the category.
			this.secondCat.getElement().removeAllItems();
			this.secondCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.secondCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.secondCat.getElement().setSelectedItem(node);

			this.thirdCat.getElement().removeAllItems();
			this.thirdCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.thirdCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.thirdCat.getElement().setSelectedItem(node);

			this.fourthCat.getElement().removeAllItems();
			this.fourthCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.fourthCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(ArticleCategoryLight_.parent);
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.fourthCat.getElement().setSelectedItem(node);

		} else if (this.currentType == CategoryChooserType.Category6) {

			// Category6 adds fifthCat as well, reading ancestors four down to one parent step up.
			this.secondCat.getElement().removeAllItems();
			this.secondCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.secondCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.secondCat.getElement().setSelectedItem(node);

			this.thirdCat.getElement().removeAllItems();
			this.thirdCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.thirdCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.thirdCat.getElement().setSelectedItem(node);

			this.fourthCat.getElement().removeAllItems();
			this.fourthCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.fourthCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(new DtoField[]{ArticleCategoryLight_.parent, ArticleCategoryLight_.parent});
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.fourthCat.getElement().setSelectedItem(node);

			this.fifthCat.getElement().removeAllItems();
			this.fifthCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.fifthCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode.getChildNamed(ArticleCategoryLight_.parent);
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.fifthCat.getElement().setSelectedItem(node);
		}
		// Runs for every type, including Category2 where node is still the parent found above, so
		// the last box lists the category together with its siblings and selects the edited
		// category.
		if (this.sixthCat != null && node != null) {
			this.sixthCat.getElement().removeAllItems();
			this.sixthCat.getElement().refreshPossibleValues(
					node.getChildNamed(ArticleCategoryComplete_.subCategories));
			if (this.withAll) {
				this.sixthCat.getElement().addItem(Words.All);
			}
			node = this.categoryNode;
			if (node instanceof ProxyNode) {
				node = ((ProxyNode) node).getRefNode();
			}
			this.sixthCat.getElement().setSelectedItem(node);
		}
		// Events are handled again only once every box holds its final selection.
		this.isInit = false;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Enables or disables the panel and each created box, using the same count checks as the
		// constructor.
		super.setEnabled(isEnabled);
		this.firstCat.setEnabled(isEnabled);
		if (this.currentType.getCount() >= CategoryChooserType.Category3.getCount()) {
			this.secondCat.setEnabled(isEnabled);
			if (this.currentType.getCount() >= CategoryChooserType.Category4.getCount()) {
				this.thirdCat.setEnabled(isEnabled);
				if (this.currentType.getCount() >= CategoryChooserType.Category5.getCount()) {
					this.fourthCat.setEnabled(isEnabled);
					if (this.currentType.getCount() >= CategoryChooserType.Category6.getCount()) {
						this.fifthCat.setEnabled(isEnabled);
					}
				}
			}
		}
		this.sixthCat.setEnabled(isEnabled);
	}

	@Override
	public Node getNode() {
		return this.categoryNode;
	}

	@Override
	public void setNode(Node n) {
		// Moves the node listener from the old node to the new one and rebinds the last box. A
		// node holding a value is applied through valueChanged before the listener is added; a
		// null node only drops the old listener and leaves the boxes and sixthCat's binding as
		// they were.
		if (this.categoryNode != null) {
			this.categoryNode.removeNodeListener(this);
		}
		this.categoryNode = n;
		if (this.categoryNode != null) {
			if (this.categoryNode.getValue() != null) {
				valueChanged(this.categoryNode);
			}
			this.categoryNode.addNodeListener(this);
			this.sixthCat.getElement().setNode(this.categoryNode);
		}
	}

	public void setPossibles(Node p) {
		// withNullValue matters only while firstCat is still null, which is during construction,
		// so later calls through here behave like the two-argument form.
		this.setPossibles(p, false);
	}

	public void setPossibles(Node possibles, boolean withNullValue) {
		// Replaces the top categories and re-derives the converter, then creates or refills
		// firstCat.
		this.allMainCategories = possibles;
		// A null or empty list keeps the previous converter, and so does a first child whose value
		// is none of the three category types.
		if (this.allMainCategories != null && this.allMainCategories.getChildCount() > 0) {
			final Node child = this.allMainCategories.getChildAt(0);
			if (child.getValue() instanceof ProductCategoryLight) {
				this.currentViewConverter = ConverterRegistry.getConverter(SingleCategoryConverter.class);
			} else if (child.getValue() instanceof ArticleCategoryLight) {
				this.currentViewConverter = ConverterRegistry.getConverter(ArticleCategoryConverter2.class);
			} else if (child.getValue() instanceof RecipeCategoryLight) {
				this.currentViewConverter = ConverterRegistry.getConverter(SingleRecipeCategoryConverter.class);
			}
			// During construction no box exists yet when this runs, so these updates only take
			// effect on later calls.
			if (this.sixthCat != null) {
				this.sixthCat.getElement().setViewConverter(currentViewConverter);
			}
			if (this.fifthCat != null) {
				this.fifthCat.getElement().setViewConverter(currentViewConverter);
			}
			if (this.fourthCat != null) {
				this.fourthCat.getElement().setViewConverter(currentViewConverter);
			}
			if (this.secondCat != null) {
				this.secondCat.getElement().setViewConverter(currentViewConverter);
			}
			if (this.thirdCat != null) {
				this.thirdCat.getElement().setViewConverter(currentViewConverter);
			}
			if (this.firstCat != null) {
				this.firstCat.getElement().setViewConverter(currentViewConverter);
			}
		}

		// The first call creates firstCat from the list; in Category2 it is titled SubCategory
		// like the last box, otherwise MainCategory.
		if (this.firstCat == null) {
			String title = "";
			if (this.currentType == CategoryChooserType.Category2) {
				title = Words.SubCategory;
			} else {
				title = Words.MainCategory;
			}
			this.firstCat = new TitledItem<ComboBox>(new ComboBox(null,
					this.allMainCategories, this.currentViewConverter, withNullValue),
					title, TitledItem.TitledItemOrientation.NORTH);
			if (this.withAll) {
				this.firstCat.getElement().addItem(Words.All);
			}
			this.firstCat.getElement().addItemListener(this);
		} else {
			// Later calls refill the existing box and re-add All, while the item listener
			// registered at creation stays registered once.
			this.firstCat.getElement().removeAllItems();
			this.firstCat.getElement().refreshPossibleValues(this.allMainCategories);
			if (this.withAll) {
				this.firstCat.getElement().addItem(Words.All);
			}
		}
	}

	@Override
	public void kill() {
		// A second call returns at once, so the boxes are not killed twice.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		// Detaches from firstCat and from the category node, then kills each created box using the
		// same count checks as the constructor.
		if (this.firstCat.getElement() != null) {
			this.firstCat.getElement().removeItemListener(this);
		}
		if (this.categoryNode != null) {
			this.categoryNode.removeNodeListener(this);
		}
		this.firstCat.kill();
		if (this.currentType.getCount() >= CategoryChooserType.Category3.getCount()) {
			this.secondCat.kill();
			if (this.currentType.getCount() >= CategoryChooserType.Category4.getCount()) {
				this.thirdCat.kill();
				if (this.currentType.getCount() >= CategoryChooserType.Category5.getCount()) {
					this.fourthCat.kill();
					if (this.currentType.getCount() >= CategoryChooserType.Category6.getCount()) {
						this.fifthCat.kill();
					}
				}
			}
		}
		this.sixthCat.kill();
		// Nulled only after every kill, since the kills above go through these fields; afterwards
		// the getters, isInnerComponent, setVisibleContainer and requestFocusInWindowNow find only
		// null boxes.
		this.firstCat = null;
		this.secondCat = null;
		this.thirdCat = null;
		this.fourthCat = null;
		this.fifthCat = null;
		this.sixthCat = null;
	}

	@Override
	public void paint(Graphics g) {
		// Draws only the children, antialiased and with the panel's fader as alpha, so the whole
		// row fades together; no background is painted, in line with setOpaque(false).
		final Graphics2D graphics2D = (Graphics2D) g;
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(graphics2D, getFader());
		paintChildren(graphics2D);
	}

	@Override
	public List<Component> getFocusComponents() {
		// Lists the boxes left to right, the same order Layout places them in.
		final List<Component> focusComponents = new ArrayList<Component>();
		CheckedListAdder.addToList(focusComponents, this.firstCat);
		if (this.currentType.getCount() >= CategoryChooserType.Category3.getCount()) {
			CheckedListAdder.addToList(focusComponents, this.secondCat);
			if (this.currentType.getCount() >= CategoryChooserType.Category4.getCount()) {
				CheckedListAdder.addToList(focusComponents, this.thirdCat);
				if (this.currentType.getCount() >= CategoryChooserType.Category5.getCount()) {
					CheckedListAdder.addToList(focusComponents, this.fourthCat);
					if (this.currentType.getCount() >= CategoryChooserType.Category6.getCount()) {
						CheckedListAdder.addToList(focusComponents, this.fifthCat);
					}
				}
			}
		}
		CheckedListAdder.addToList(focusComponents, this.sixthCat);
		return focusComponents;
	}

	/**
	 * Child additions and removals on the category node do not affect the boxes; only value
	 * changes do.
	 */
	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	public void valueChanged(Node<?> node) {
		// Re-derives every box selection when categoryNode's value changes, unless the constructor
		// or initStuff is already running.
		if (!this.isInit) {
			this.initStuff();
		}
	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		// Passes the container to every box that exists; null checks skip boxes absent for this
		// type or after kill.
		if (this.firstCat != null) {
			this.firstCat.setVisibleContainer(pane);
		}
		if (this.secondCat != null) {
			this.secondCat.setVisibleContainer(pane);
		}
		if (this.thirdCat != null) {
			this.thirdCat.setVisibleContainer(pane);
		}
		if (this.fourthCat != null) {
			this.fourthCat.setVisibleContainer(pane);
		}
		if (this.fifthCat != null) {
			this.fifthCat.setVisibleContainer(pane);
		}
		if (this.sixthCat != null) {
			this.sixthCat.setVisibleContainer(pane);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Reacts only to SELECTED events fired outside initialisation; the DESELECTED event of the
		// previous item is ignored, so each pick triggers one refill.
		if (!this.isInit && e.getStateChange() == ItemEvent.SELECTED) {
			// A pick in firstCat refills the next box, which is sixthCat in Category2 and
			// secondCat otherwise.
			if (e.getSource() == this.firstCat.getElement()) {
				// A null selection leaves the next box as it is.
				if (this.firstCat.getElement().getSelectedItem() == null) {
					return;
				}
				if (this.firstCat.getElement().getSelectedItem() instanceof Node) {
					final Node node = (Node) this.firstCat.getElement()
							.getSelectedItem();
					if (this.currentType == CategoryChooserType.Category2) {
						this.sixthCat.getElement().removeAllItems();
						this.sixthCat.getElement().refreshPossibleValues(
								node.getChildNamed(ArticleCategoryComplete_.subCategories));
						if (this.withAll) {
							this.sixthCat.getElement().addItem(Words.All);
						}
					} else if (this.currentType.getCount() >= CategoryChooserType.Category3.getCount()) {
						// Only the box directly to the right is refilled; boxes further right keep
						// their items until that box in turn fires a SELECTED event.
						this.secondCat.getElement().removeAllItems();
						this.secondCat.getElement().refreshPossibleValues(
								node.getChildNamed(ArticleCategoryComplete_.subCategories));
						if (this.withAll) {
							this.secondCat.getElement().addItem(Words.All);
						}
					}
				} else {
					// that's our all option
					if (this.currentType == CategoryChooserType.Category2) {
						// The All pick refills the next box from null instead of from a node's
						// subCategories, then re-adds All when enabled.
						this.sixthCat.getElement().removeAllItems();
						this.sixthCat.getElement().refreshPossibleValues(null);
						if (this.withAll) {
							this.sixthCat.getElement().addItem(Words.All);
						}
					} else if (this.currentType.getCount() >= CategoryChooserType.Category3.getCount()) {
						this.secondCat.getElement().removeAllItems();
						this.secondCat.getElement().refreshPossibleValues(null);
						if (this.withAll) {
							this.secondCat.getElement().addItem(Words.All);
						}
					}
				}

			} else if (this.currentType.getCount() >= CategoryChooserType.Category3.getCount()
					&& e.getSource() == this.secondCat.getElement()) {
				// The count check in the condition above is evaluated first and short-circuits, so
				// secondCat is never dereferenced in Category2 where it is null; the same pattern
				// guards thirdCat, fourthCat and fifthCat below.
				if (this.secondCat.getElement().getSelectedItem() == null) {
					return;
				}
				if (this.secondCat.getElement().getSelectedItem() instanceof Node) {
					final Node node = (Node) this.secondCat.getElement()
							.getSelectedItem();
					// In Category3 the box after secondCat is sixthCat; in deeper types it is
					// thirdCat.
					if (this.currentType == CategoryChooserType.Category3) {
						this.sixthCat.getElement().removeAllItems();
						this.sixthCat.getElement().refreshPossibleValues(
								node.getChildNamed(ArticleCategoryComplete_.subCategories));
						if (this.withAll) {
							this.sixthCat.getElement().addItem(Words.All);
						}
					} else if (this.currentType.getCount() >= CategoryChooserType.Category4.getCount()) {
						this.thirdCat.getElement().removeAllItems();
						this.thirdCat.getElement().refreshPossibleValues(
								node.getChildNamed(ArticleCategoryComplete_.subCategories));
						if (this.withAll) {
							this.thirdCat.getElement().addItem(Words.All);
						}
					}
				} else {
					if (this.currentType == CategoryChooserType.Category3) {
						this.sixthCat.getElement().removeAllItems();
						this.sixthCat.getElement().refreshPossibleValues(null);
						if (this.withAll) {
							this.sixthCat.getElement().addItem(Words.All);
						}
					} else if (this.currentType.getCount() >= CategoryChooserType.Category4.getCount()) {
						this.thirdCat.getElement().removeAllItems();
						this.thirdCat.getElement().refreshPossibleValues(null);
						if (this.withAll) {
							this.thirdCat.getElement().addItem(Words.All);
						}
					}
				}

			} else if (this.currentType.getCount() >= CategoryChooserType.Category4.getCount()
					&& e.getSource() == this.thirdCat.getElement()) {
				if (this.thirdCat.getElement().getSelectedItem() == null) {
					return;
				}
				if (this.thirdCat.getElement().getSelectedItem() instanceof Node) {
					final Node node = (Node) this.thirdCat.getElement()
							.getSelectedItem();
					// In Category4 the box after thirdCat is sixthCat; in Category5 and Category6
					// it is fourthCat.
					if (this.currentType == CategoryChooserType.Category4) {
						this.sixthCat.getElement().removeAllItems();
						this.sixthCat.getElement().refreshPossibleValues(
								node.getChildNamed(ArticleCategoryComplete_.subCategories));
						if (this.withAll) {
							this.sixthCat.getElement().addItem(Words.All);
						}
					} else if (this.currentType.getCount() >= CategoryChooserType.Category5.getCount()) {
						this.fourthCat.getElement().removeAllItems();
						this.fourthCat.getElement().refreshPossibleValues(
								node.getChildNamed(ArticleCategoryComplete_.subCategories));
						if (this.withAll) {
							this.fourthCat.getElement().addItem(Words.All);
						}
					}
				} else {
					if (this.currentType == CategoryChooserType.Category4) {
						this.sixthCat.getElement().removeAllItems();
						this.sixthCat.getElement().refreshPossibleValues(null);
						if (this.withAll) {
							this.sixthCat.getElement().addItem(Words.All);
						}
					} else if (this.currentType.getCount() >= CategoryChooserType.Category5.getCount()) {
						this.fourthCat.getElement().removeAllItems();
						this.fourthCat.getElement().refreshPossibleValues(null);
						if (this.withAll) {
							this.fourthCat.getElement().addItem(Words.All);
						}
					}
				}

			} else if (this.currentType.getCount() >= CategoryChooserType.Category5.getCount()
					&& e.getSource() == this.fourthCat.getElement()) {
				if (this.fourthCat.getElement().getSelectedItem() == null) {
					return;
				}
				if (this.fourthCat.getElement().getSelectedItem() instanceof Node) {
					final Node node = (Node) this.fourthCat.getElement()
							.getSelectedItem();
					// In Category5 the box after fourthCat is sixthCat; in Category6 it is
					// fifthCat.
					if (this.currentType == CategoryChooserType.Category5) {
						this.sixthCat.getElement().removeAllItems();
						this.sixthCat.getElement().refreshPossibleValues(
								node.getChildNamed(ArticleCategoryComplete_.subCategories));
						if (this.withAll) {
							this.sixthCat.getElement().addItem(Words.All);
						}
					} else if (this.currentType.getCount() >= CategoryChooserType.Category6.getCount()) {
						this.fifthCat.getElement().removeAllItems();
						this.fifthCat.getElement().refreshPossibleValues(
								node.getChildNamed(ArticleCategoryComplete_.subCategories));
						if (this.withAll) {
							this.fifthCat.getElement().addItem(Words.All);
						}
					}
				} else {
					if (this.currentType == CategoryChooserType.Category5) {
						this.sixthCat.getElement().removeAllItems();
						this.sixthCat.getElement().refreshPossibleValues(null);
						if (this.withAll) {
							this.sixthCat.getElement().addItem(Words.All);
						}
					} else if (this.currentType.getCount() >= CategoryChooserType.Category6.getCount()) {
						this.fifthCat.getElement().removeAllItems();
						this.fifthCat.getElement().refreshPossibleValues(null);
						if (this.withAll) {
							this.fifthCat.getElement().addItem(Words.All);
						}
					}
				}

			} else if (this.currentType.getCount() >= CategoryChooserType.Category6.getCount()
					&& e.getSource() == this.fifthCat.getElement()) {
				if (this.fifthCat.getElement().getSelectedItem() == null) {
					return;
				}
				// fifthCat exists only in Category6, where the next box is always sixthCat, so no
				// type check is needed.
				if (this.fifthCat.getElement().getSelectedItem() instanceof Node) {
					final Node node = (Node) this.fifthCat.getElement()
							.getSelectedItem();
					this.sixthCat.getElement().removeAllItems();
					this.sixthCat.getElement().refreshPossibleValues(
							node.getChildNamed(ArticleCategoryComplete_.subCategories));
					if (this.withAll) {
						this.sixthCat.getElement().addItem(Words.All);
					}
				} else {
					this.sixthCat.getElement().removeAllItems();
					this.sixthCat.getElement().refreshPossibleValues(null);
					if (this.withAll) {
						this.sixthCat.getElement().addItem(Words.All);
					}
				}
			}
		}
	}

	/**
	 * lays out the category combo boxes side by side
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// Splits the width into count equal columns separated by 20-pixel gaps: w = (width -
			// (count - 1) * 20) / count with integer division. For Category3 at width 500, w = 460
			// / 3 = 153, so the boxes start at 0, 173 and 346 and the last ends at 499.
			int w = parent.getWidth();
			final int gap = 20;
			if (TitledCategoryChooser.this.currentType == CategoryChooserType.Category2) {
				w -= gap;
				w /= 2;
			} else if (TitledCategoryChooser.this.currentType == CategoryChooserType.Category3) {
				w -= 2 * gap;
				w /= 3;
			} else if (TitledCategoryChooser.this.currentType == CategoryChooserType.Category4) {
				w -= 3 * gap;
				w /= 4;
			} else if (TitledCategoryChooser.this.currentType == CategoryChooserType.Category5) {
				w -= 4 * gap;
				w /= 5;
			} else if (TitledCategoryChooser.this.currentType == CategoryChooserType.Category6) {
				w -= 5 * gap;
				w /= 6;
			}

			TitledCategoryChooser.this.firstCat.setLocation(0, 0);
			// Each box takes its own preferred height, so boxes can differ in height; x then
			// advances by gap plus width after every middle box.
			TitledCategoryChooser.this.firstCat.setSize(w, (int) TitledCategoryChooser.this.firstCat.getPreferredSize().getHeight());
			int currentX = TitledCategoryChooser.this.firstCat.getX() + TitledCategoryChooser.this.firstCat.getWidth();
			if (TitledCategoryChooser.this.currentType == CategoryChooserType.Category3) {
				TitledCategoryChooser.this.secondCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.secondCat.setSize(w, (int) TitledCategoryChooser.this.secondCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.secondCat.getWidth();
			} else if (TitledCategoryChooser.this.currentType == CategoryChooserType.Category4) {
				TitledCategoryChooser.this.secondCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.secondCat.setSize(w, (int) TitledCategoryChooser.this.secondCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.secondCat.getWidth();

				TitledCategoryChooser.this.thirdCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.thirdCat.setSize(w, (int) TitledCategoryChooser.this.thirdCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.thirdCat.getWidth();
			} else if (TitledCategoryChooser.this.currentType == CategoryChooserType.Category5) {
				TitledCategoryChooser.this.secondCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.secondCat.setSize(w, (int) TitledCategoryChooser.this.secondCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.secondCat.getWidth();

				TitledCategoryChooser.this.thirdCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.thirdCat.setSize(w, (int) TitledCategoryChooser.this.thirdCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.thirdCat.getWidth();

				TitledCategoryChooser.this.fourthCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.fourthCat.setSize(w, (int) TitledCategoryChooser.this.fourthCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.fourthCat.getWidth();
			} else if (TitledCategoryChooser.this.currentType == CategoryChooserType.Category6) {
				TitledCategoryChooser.this.secondCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.secondCat.setSize(w, (int) TitledCategoryChooser.this.secondCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.secondCat.getWidth();

				TitledCategoryChooser.this.thirdCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.thirdCat.setSize(w, (int) TitledCategoryChooser.this.thirdCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.thirdCat.getWidth();

				TitledCategoryChooser.this.fourthCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.fourthCat.setSize(w, (int) TitledCategoryChooser.this.fourthCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.fourthCat.getWidth();

				TitledCategoryChooser.this.fifthCat.setLocation(currentX + gap, 0);
				TitledCategoryChooser.this.fifthCat.setSize(w, (int) TitledCategoryChooser.this.fifthCat
						.getPreferredSize().getHeight());
				currentX += gap + TitledCategoryChooser.this.fifthCat.getWidth();
			}
			// The last box always follows the running x, which in Category2 is just firstCat's
			// width.
			TitledCategoryChooser.this.sixthCat.setLocation(currentX + gap, 0);
			TitledCategoryChooser.this.sixthCat.setSize(w, (int) TitledCategoryChooser.this.sixthCat.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height is firstCat's preferred height plus 2 pixels above and below, e.g. 40.0 gives
			// 44, while the width is a fixed 210 whatever the depth; the compound += truncates
			// each double into the int.
			int h = 2;
			h += TitledCategoryChooser.this.firstCat.getPreferredSize().getHeight();
			h += 2;
			return new Dimension(210, h);
		}
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		// Returns null, so no component takes over selection for this chooser.
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Focuses the leftmost existing box; firstCat exists from construction until kill, so the
		// later branches run only if it is null, and after kill nothing is focused.
		if (this.firstCat != null) {
			this.firstCat.requestFocusInWindowNow();
		} else if (this.secondCat != null) {
			this.secondCat.requestFocusInWindowNow();
		} else if (this.thirdCat != null) {
			this.thirdCat.requestFocusInWindowNow();
		} else if (this.fourthCat != null) {
			this.fourthCat.requestFocusInWindowNow();
		} else if (this.fifthCat != null) {
			this.fifthCat.requestFocusInWindowNow();
		} else if (this.sixthCat != null) {
			this.sixthCat.requestFocusInWindowNow();
		}
	}

	public boolean isSwingOnly() {
		// Reports true unconditionally.
		return true;
	}

}
