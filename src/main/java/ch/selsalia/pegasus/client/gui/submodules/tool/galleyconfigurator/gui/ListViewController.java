/*
 * Chooses, for each row of the galley configurator's list views, the view object that draws it,
 * and supplies three row views that paint category headers. getViewClass checks the list's name or
 * identity and the type of the item's first user object, either directly or through the value of a
 * Node wrapper. It returns a DefaultListViewItemView, sometimes fitted with a converter from
 * ConverterRegistry, or a more specific view. The three inner views share one painting scheme:
 * pick a background by selection state, fill it, then draw the text and an expand arrow placed by
 * the item's type. They hold no fields of their own and read the list, the item and look-and-feel
 * attributes at paint time.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.converter.CateringServiceConverter;
import ch.selsalia.pegasus.client.converter.CateringServiceScheduleConverter;
import ch.selsalia.pegasus.client.converter.SPMLMealTypeDeliverableConverter;
import ch.selsalia.pegasus.client.converter.SPMLStowageConverter;
import ch.selsalia.pegasus.client.converter.ServiceDeliverableConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.ServiceScheduleListItemViewView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.DefaultListViewItemView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItemView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewViewController;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.util.Triple;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Implements ListViewViewController through getViewClass. One instance can serve several lists,
 * because each call receives the list it is for.
 */
public class ListViewController implements ListViewViewController {

	/**
	 * Holds the inventory and on-board lists. getViewClass compares the incoming list against them
	 * by reference.
	 */
	private PegasusSubModule thePegasus;

	/**
	 * Stores the sub-module without checking it. A null sub-module only fails later, when a Node
	 * item reaches the inventory and on-board comparison.
	 */
	public ListViewController(final PegasusSubModule peg) {
		this.thePegasus = peg;
	}

	/**
	 * Builds a new view on every call and caches nothing. The checks run in a fixed order and the
	 * first match wins: the delivery-instruction list, then Node-wrapped values, then bare
	 * category or String objects, then schedule, service and Triple objects, and last a plain
	 * default view. Only user object 0 is inspected, and item must not be null because every path
	 * dereferences it.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ListViewItemView getViewClass(final ListView list, final ListViewItem item) {

		// The name comparison is exact and case-sensitive. A null or unnamed list skips this block
		// and is handled by the general rules below.
		if (list != null && list.getName() != null && list.getName().equals("DeliveryInstructionList")) {
			// In the delivery-instruction list a Node always gets its view here, so Node items in
			// this list never reach the general Node rules below.
			if(item.getUserObject(0) instanceof Node) {
				 Node n = ((Node)item.getUserObject(0));
				 // A Node whose value is null fails every test in this block and ends up as an
				 // inventory row.
				 if(n.getValue() != null && n.getValue() instanceof ServiceDeliverableComplete) {
					 DefaultListViewItemView f = new DefaultListViewItemView(item, list);
					 f.setViewConverter(ConverterRegistry.getConverter(ServiceDeliverableConverter.class));
					 return f;
				 } else if(n.getValue() instanceof ProductCategoryLight || n.getValue() instanceof ArticleCategoryLight) {
					 return new DefaultListViewItemView(item, list);
				 } else {
					 InventoryListViewItemView r = new InventoryListViewItemView(item, list);
					 return r;
				 }
			} else if(item.getUserObject(0) instanceof ServiceDeliverableComplete) {
						 DefaultListViewItemView f = new DefaultListViewItemView(item, list);
						 f.setViewConverter(ConverterRegistry.getConverter(ServiceDeliverableConverter.class));
						 return f;
			}
		}
		// Every branch for a Node returns, so the checks after this if-else only see items whose
		// first user object is not a Node.
		if (item.getUserObject(0) instanceof Node) {
			final Node n = (Node) item.getUserObject(0);
			// Galley equipment types and insert types both map to the stowage-position view.
			if(n.getValue() instanceof GalleyEquipmentTypeComplete) {
				StowagePosSelectionListViewItemView da = new StowagePosSelectionListViewItemView(item, list);
				return da;
			} else if(n.getValue() instanceof ALoadingGroupComplete) {
				ServiceScheduleListItemViewView sslilv = new ServiceScheduleListItemViewView(item, list);
				return sslilv;
			} else if(n.getValue() instanceof SPMLMealTypeDeliverableComplete) {
				DefaultListViewItemView f = new DefaultListViewItemView(item, list);
				f.setViewConverter(ConverterRegistry.getConverter(SPMLMealTypeDeliverableConverter.class));
				return f;
			} else if(n.getValue() instanceof GalleyEquipmentInsertTypeComplete) {
				StowagePosSelectionListViewItemView sspslvi = new StowagePosSelectionListViewItemView(item, list);
				return sspslvi;
			} else {
				// List identity decides here, not the list's name. A Node with any other value
				// becomes an inventory row in the inventory list, an on-board row in the on-board
				// list, and a default row anywhere else.
				if (list == this.thePegasus.getInventory()) {
					InventoryListViewItemView da = new InventoryListViewItemView(item, list);
					return da;
				} else if (list == this.thePegasus.getOnBoard()) {
					OnBoardListViewItemView da = new OnBoardListViewItemView(item, list);
					return da;
				} else {
					return new DefaultListViewItemView(item, list);
				}
			}
		} else {
			// Bare category objects get the category views defined below, which paint the category
			// name themselves.
			if(item.getUserObject(0) instanceof ProductCategoryLight) {
				return new ProductCategoryView(item, list);
			} else if(item.getUserObject(0) instanceof ArticleCategoryLight) {
				return new ArticleCategoryView(item, list);
			} else if(item.getUserObject(0) instanceof String) {
				return new ServiceTypeCategoryView(item, list);
			}
		}

			// Reached only by non-Node objects that matched none of the category or String tests.
			// Each case attaches the converter that ConverterRegistry returns for that object's
			// converter class.
			if(item.getUserObject(0) instanceof CateringServiceScheduleComplete) {
				 DefaultListViewItemView f = new DefaultListViewItemView(item, list);
				 f.setViewConverter(ConverterRegistry.getConverter(CateringServiceScheduleConverter.class));
				 return f;
			} else if(item.getUserObject(0) instanceof CateringServiceComplete) {
				 DefaultListViewItemView f = new DefaultListViewItemView(item, list);
				 f.setViewConverter(ConverterRegistry.getConverter(CateringServiceConverter.class));
					 return f;
			} else if(item.getUserObject(0) instanceof Triple<?, ?, ?>) {
					 DefaultListViewItemView f = new DefaultListViewItemView(item, list);
					 f.setViewConverter(ConverterRegistry.getConverter(SPMLStowageConverter.class));
					 return f;
			}

		// Catches everything left unmatched, including a null user object, because instanceof is
		// false for null.
		return new DefaultListViewItemView(item, list);

	}

	/**
	 * Row view for a bare String user object. It paints the background by selection state, then
	 * the string at an indent chosen by the item's type.
	 */
	private class ServiceTypeCategoryView extends DefaultListViewItemView {

		public ServiceTypeCategoryView(ListViewItem item, ListView list) {
			super(item, list);
		}

		/**
		 * Paints in two passes: the first switch fills the background and sets the font, and the
		 * second draws the text and arrow on top. Reversing the order would cover the text. The
		 * text in the second pass uses the font set in the first pass.
		 */
		@Override
		public void paintView(Graphics g, boolean isCloning, Skin9Field theShadowSkin, int w, int h) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// sw selects the background. It is 7 for an unselected row, 2 when this item is both
			// the list's selection and the global main selection, and 3 when it is selected only
			// in this list.
			int sw = 7;
			// For a cloned row, the shadow skin is drawn first at full size, so the smaller fill
			// below leaves its right and bottom edges showing.
			if (isCloning) {
				theShadowSkin.paint(g2, 0, 0, w, h, ButtonState.UP);
			}
			// Both tests compare by reference, so an equal but distinct item object does not count
			// as selected.
			if (this.theList.getSelectedItem() == this.theItem) {
				if (this.theList.getGlobalSelectionController().getMainSelection() == this.theItem) {
					sw = 2;
				} else {
					sw = 3;
				}
			}
			switch (sw) {
			case 1:
				break;
			case 2:
				// The main selection uses the selected font type. Case 3 uses the normal font type
				// with the same selection colour, so the two selected states differ only in font.
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_main_selection_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_selected_font_type")));
				if (isCloning) {
					// The fill is shrunk by the shadow image sizes so the shadow stays visible.
					// For example, with w 200 and an image32 width of 6, the fill covers x 0 to
					// 193. The outline drawn next gets width 193, which puts its right edge on x
					// 193, the last filled column.
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth(),
							h - theShadowSkin.getImage23(ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth() - 1, h
							- theShadowSkin.getImage23(ButtonState.UP).getHeight() - 1);
				} else {
					// Without cloning, the whole cell is filled and no outline is drawn.
					g2.fillRect(0, 0, w, h);
				}
				break;
			case 3:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_main_selection_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth(),
							h - theShadowSkin.getImage23(ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth() - 1, h
							- theShadowSkin.getImage23(ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			// Unselected rows use the panel background colour rather than the selection colour.
			case 7:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"inner_table_panel_background_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth(),
							h - theShadowSkin.getImage23(ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth() - 1, h
							- theShadowSkin.getImage23(ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			default:
				break;
			}
			// The item's type sets the text indent and whether an arrow is drawn. Types with an
			// empty case leave only the background.
			switch (this.theItem.getType()) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				// Type 3 draws the text with drawString at x 23 on baseline 12. Types 5 and 11 go
				// through printString, which also receives the cell width w.
				g2.drawString(createPrintString(), 23, 12);
				// The arrow is drawn only for items that have children.
				if (this.theItem.getChildCount() > 0) {
					int[] xCoo = new int[3];
					int[] yCoo = new int[3];
					// An expanded item gets a downward triangle (10,4), (14,11), (18,4). A
					// collapsed item gets a right-pointing triangle (10,4), (17,8), (10,11). Both
					// stay between x 10 and 18, left of the text at 23.
					if (this.theItem.isExpanded()) {
						xCoo[0] = 10;
						xCoo[1] = 14;
						xCoo[2] = 18;
						yCoo[0] = 4;
						yCoo[1] = 11;
						yCoo[2] = 4;
					} else {
						xCoo[0] = 10;
						xCoo[1] = 17;
						xCoo[2] = 10;
						yCoo[0] = 4;
						yCoo[1] = 8;
						yCoo[2] = 11;
					}
					// The arrow colour comes from its own look-and-feel attribute, separate from
					// the text colour set above.
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_listview_arrow_color")));
					g2.fillPolygon(xCoo, yCoo, 3);
				}
				break;
			case 4:
				break;
			case 5:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				// Type 5 shifts everything ten pixels right of type 3: the arrow starts at x 20
				// and the text at 30.
				printString(g2, createPrintString(), 30, 12, w);
				if (this.theItem.getChildCount() > 0) {
					int[] xCoo = new int[3];
					int[] yCoo = new int[3];
					if (this.theItem.isExpanded()) {
						xCoo[0] = 20;
						xCoo[1] = 24;
						xCoo[2] = 28;
						yCoo[0] = 4;
						yCoo[1] = 11;
						yCoo[2] = 4;
					} else {
						xCoo[0] = 20;
						xCoo[1] = 27;
						xCoo[2] = 20;
						yCoo[0] = 4;
						yCoo[1] = 8;
						yCoo[2] = 11;
					}
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_listview_arrow_color")));
					g2.fillPolygon(xCoo, yCoo, 3);
				}
				break;
			case 6:
				break;
			case 7:
				break;
			case 8:
				break;
			case 9:
				break;
			case 10:
				break;
			case 11:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				// Type 11 prints its text at x 35 with no arrow, even when the item has children.
				printString(g2, createPrintString(), 35, 12, w);
				break;
			default:
				break;
			}
		}

		/**
		 * Casts the user object to String. getViewClass creates this view only for String objects,
		 * so the cast holds for views built there.
		 */
		@Override
		public String createPrintString() {
			return (String) theItem.getUserObject(0);
		}
	}

	/**
	 * Row view for a bare ProductCategoryLight. It paints like ServiceTypeCategoryView but reads
	 * the category name and adds a deeper type 7 level.
	 */
	private class ProductCategoryView extends DefaultListViewItemView {

		public ProductCategoryView(ListViewItem item, ListView list) {
			super(item, list);
		}

		@Override
		public void paintView(Graphics g, boolean isCloning, Skin9Field theShadowSkin, int w, int h) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// The background choice is the same as in the String view: 7 when unselected, 2 for
			// the main selection, 3 when selected in this list only.
			int sw = 7;
			if (isCloning) {
				theShadowSkin.paint(g2, 0, 0, w, h, ButtonState.UP);
			}
			if (this.theList.getSelectedItem() == this.theItem) {
				if (this.theList.getGlobalSelectionController().getMainSelection() == this.theItem) {
					sw = 2;
				} else {
					sw = 3;
				}
			}
			switch (sw) {
			case 1:
				break;
			case 2:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_main_selection_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_selected_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth(),
							h - theShadowSkin.getImage23(ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth() - 1, h
							- theShadowSkin.getImage23(ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			case 3:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_main_selection_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth(),
							h - theShadowSkin.getImage23(ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth() - 1, h
							- theShadowSkin.getImage23(ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			case 7:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"inner_table_panel_background_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth(),
							h - theShadowSkin.getImage23(ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth() - 1, h
							- theShadowSkin.getImage23(ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			default:
				break;
			}
			// The text indent steps by level: 23 for type 3, 30 for type 5, 40 for type 7, and 60
			// for type 11, which draws no arrow.
			switch (this.theItem.getType()) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				// The name is read from the category the view was chosen for, so the user object
				// is always a ProductCategoryLight here.
				printString(g2, ((ProductCategoryLight) this.theItem.getUserObject(0)).getName(), 23, 12, w);
				if (this.theItem.getChildCount() > 0) {
					int[] xCoo = new int[3];
					int[] yCoo = new int[3];
					if (this.theItem.isExpanded()) {
						xCoo[0] = 10;
						xCoo[1] = 14;
						xCoo[2] = 18;
						yCoo[0] = 4;
						yCoo[1] = 11;
						yCoo[2] = 4;
					} else {
						xCoo[0] = 10;
						xCoo[1] = 17;
						xCoo[2] = 10;
						yCoo[0] = 4;
						yCoo[1] = 8;
						yCoo[2] = 11;
					}
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_listview_arrow_color")));
					g2.fillPolygon(xCoo, yCoo, 3);
				}
				break;
			case 4:
				break;
			case 5:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				printString(g2, ((ProductCategoryLight) this.theItem.getUserObject(0)).getName(), 30, 12, w);
				if (this.theItem.getChildCount() > 0) {
					int[] xCoo = new int[3];
					int[] yCoo = new int[3];
					if (this.theItem.isExpanded()) {
						xCoo[0] = 20;
						xCoo[1] = 24;
						xCoo[2] = 28;
						yCoo[0] = 4;
						yCoo[1] = 11;
						yCoo[2] = 4;
					} else {
						xCoo[0] = 20;
						xCoo[1] = 27;
						xCoo[2] = 20;
						yCoo[0] = 4;
						yCoo[1] = 8;
						yCoo[2] = 11;
					}
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_listview_arrow_color")));
					g2.fillPolygon(xCoo, yCoo, 3);
				}
				break;
			case 6:
				break;
			// Type 7 adds a third level, with the arrow between x 30 and 38 and the text at 40. A
			// collapsed item's arrow points right from (30,4) to (37,8).
			case 7:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				printString(g2, ((ProductCategoryLight) this.theItem.getUserObject(0)).getName(), 40, 12, w);
				if (this.theItem.getChildCount() > 0) {
					int[] xCoo = new int[3];
					int[] yCoo = new int[3];
					if (this.theItem.isExpanded()) {
						xCoo[0] = 30;
						xCoo[1] = 34;
						xCoo[2] = 38;
						yCoo[0] = 4;
						yCoo[1] = 11;
						yCoo[2] = 4;
					} else {
						xCoo[0] = 30;
						xCoo[1] = 37;
						xCoo[2] = 30;
						yCoo[0] = 4;
						yCoo[1] = 8;
						yCoo[2] = 11;
					}
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_listview_arrow_color")));
					g2.fillPolygon(xCoo, yCoo, 3);
				}
				break;
			case 8:
				break;
			case 9:
				break;
			case 10:
				break;
			case 11:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				// Type 11 uses createPrintString, which returns the same category name the other
				// cases read directly.
				printString(g2, createPrintString(), 60, 12, w);
				break;
			default:
				break;
			}
		}

		/**
		 * Throws ClassCastException if user object 0 is not a ProductCategoryLight. getViewClass
		 * builds this view only for such objects.
		 */
		@Override
		public String createPrintString() {
			return ((ProductCategoryLight) this.theItem.getUserObject(0)).getName();
		}
	}

	/**
	 * Row view for a bare ArticleCategoryLight. Its painting matches ProductCategoryView step for
	 * step, except that the name comes from ArticleCategoryLight.
	 */
	private class ArticleCategoryView extends DefaultListViewItemView {

		public ArticleCategoryView(ListViewItem item, ListView list) {
			super(item, list);
		}

		/**
		 * The two sibling views repeat the same painting code. A change to an indent, colour or
		 * arrow shape here stays consistent only if it is mirrored in them.
		 */
		@Override
		public void paintView(Graphics g, boolean isCloning, Skin9Field theShadowSkin, int w, int h) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int sw = 7;
			if (isCloning) {
				theShadowSkin.paint(g2, 0, 0, w, h, ButtonState.UP);
			}
			if (this.theList.getSelectedItem() == this.theItem) {
				if (this.theList.getGlobalSelectionController().getMainSelection() == this.theItem) {
					sw = 2;
				} else {
					sw = 3;
				}
			}
			switch (sw) {
			case 1:
				break;
			case 2:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_main_selection_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_selected_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth(),
							h - theShadowSkin.getImage23(ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth() - 1, h
							- theShadowSkin.getImage23(ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			case 3:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_main_selection_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth(),
							h - theShadowSkin.getImage23(ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth() - 1, h
							- theShadowSkin.getImage23(ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			case 7:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"inner_table_panel_background_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth(),
							h - theShadowSkin.getImage23(ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(ButtonState.UP).getWidth() - 1, h
							- theShadowSkin.getImage23(ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			default:
				break;
			}
			// Types 3, 5 and 7 draw the name and, for items with children, an arrow. Type 11 draws
			// the name at x 60 only.
			switch (this.theItem.getType()) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				printString(g2, ((ArticleCategoryLight) this.theItem.getUserObject(0)).getName(), 23, 12, w);
				if (this.theItem.getChildCount() > 0) {
					int[] xCoo = new int[3];
					int[] yCoo = new int[3];
					if (this.theItem.isExpanded()) {
						xCoo[0] = 10;
						xCoo[1] = 14;
						xCoo[2] = 18;
						yCoo[0] = 4;
						yCoo[1] = 11;
						yCoo[2] = 4;
					} else {
						xCoo[0] = 10;
						xCoo[1] = 17;
						xCoo[2] = 10;
						yCoo[0] = 4;
						yCoo[1] = 8;
						yCoo[2] = 11;
					}
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_listview_arrow_color")));
					g2.fillPolygon(xCoo, yCoo, 3);
				}
				break;
			case 4:
				break;
			case 5:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				printString(g2, ((ArticleCategoryLight) this.theItem.getUserObject(0)).getName(), 30, 12, w);
				if (this.theItem.getChildCount() > 0) {
					int[] xCoo = new int[3];
					int[] yCoo = new int[3];
					if (this.theItem.isExpanded()) {
						xCoo[0] = 20;
						xCoo[1] = 24;
						xCoo[2] = 28;
						yCoo[0] = 4;
						yCoo[1] = 11;
						yCoo[2] = 4;
					} else {
						xCoo[0] = 20;
						xCoo[1] = 27;
						xCoo[2] = 20;
						yCoo[0] = 4;
						yCoo[1] = 8;
						yCoo[2] = 11;
					}
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_listview_arrow_color")));
					g2.fillPolygon(xCoo, yCoo, 3);
				}
				break;
			case 6:
				break;
			// At this level the expanded arrow is (30,4), (34,11), (38,4), pointing down, and the
			// text starts at x 40.
			case 7:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				printString(g2, ((ArticleCategoryLight) this.theItem.getUserObject(0)).getName(), 40, 12, w);
				if (this.theItem.getChildCount() > 0) {
					int[] xCoo = new int[3];
					int[] yCoo = new int[3];
					if (this.theItem.isExpanded()) {
						xCoo[0] = 30;
						xCoo[1] = 34;
						xCoo[2] = 38;
						yCoo[0] = 4;
						yCoo[1] = 11;
						yCoo[2] = 4;
					} else {
						xCoo[0] = 30;
						xCoo[1] = 37;
						xCoo[2] = 30;
						yCoo[0] = 4;
						yCoo[1] = 8;
						yCoo[2] = 11;
					}
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_listview_arrow_color")));
					g2.fillPolygon(xCoo, yCoo, 3);
				}
				break;
			case 8:
				break;
			case 9:
				break;
			case 10:
				break;
			case 11:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_foreground_color")));
				printString(g2, createPrintString(), 60, 12, w);
				break;
			default:
				break;
			}
		}

		/**
		 * Reads the name from the ArticleCategoryLight in user object 0. This is the same value
		 * the paint cases print for types 3, 5 and 7.
		 */
		@Override
		public String createPrintString() {
			return ((ArticleCategoryLight) this.theItem.getUserObject(0)).getName();
		}

	}

}
