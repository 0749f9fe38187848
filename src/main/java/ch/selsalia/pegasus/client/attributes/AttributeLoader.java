/*
 * Loads string-valued settings from a properties resource into one lazily created shared instance
 * and hands them out as raw text by key. The first call to getAttributeLoader runs the
 * constructor, which opens attributes.properties through ResourcesLoader and passes the stream to
 * load. load replaces the whole Properties table and then tells each listener in the list that all
 * attributes changed. The public ATT_ constants are the keys callers pass to getAttribute, which
 * returns the stored text or null when the key is absent. Read and close failures are logged and
 * swallowed, so a failed load leaves an empty or partial table rather than throwing.
 */
package ch.selsalia.pegasus.client.attributes;

import ch.selsalia.pegasus.server.core.util.ResourcesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only one instance is meant to exist: the constructor is private and getAttributeLoader is the
 * one place that calls it, while load stays public so the table can be refilled later from any
 * stream.
 */
public class AttributeLoader {

    /**
     * Errors in this class go only to this logger and nothing is rethrown, so callers notice a
     * failed load only as null lookups.
     */
    private static final Logger logger = LoggerFactory.getLogger(AttributeLoader.class);

    /**
     * Event name sent to the listeners when all attributes were (re)loaded
     */
    public static final String ALL_ATTRIBUTES = "All attributes changed";

    /**
     * Animation time for animation of HUD and more
     */
    public static final String ATT_ANIMATIONTIME = "animationTime";

    /**
     * Animation rates of HUD and more
     */
    public static final String ATT_ANIMATIONRATE = "animationRate";

    /**
     * Each constant from here on is just the exact key looked up in the loaded table; a key not
     * present in the file yields null from getAttribute rather than a default.
     */
    public static final String ATT_APPLICATION_HORIZONTAL_BORDER = "application_horizontal_border";

    public static final String ATT_APPLICATION_VERTICAL_BORDER = "application_vertical_border";

    public static final String ATT_INNER_HORIZONTAL_TITLE_BORDER = "inner_horizontal_title_border";

    public static final String ATT_HORIZONTAL_ICON_GAP_IN_TITLE = "horizontal_icon_gap_in_title";

    public static final String ATT_PADDING_INSET = "padding_inset";

    /**
     * default horizontal padding size of table cells
     */
    public static final String ATT_TABLE_CELL_HORIZONTAL_PADDING = "table_cell_horizontal_padding";

    /**
     * The key omits the second screen that the constant name has; Properties lookup is an exact
     * string match, so the file entry must be screen_horizontal_inset.
     */
    public static final String ATT_SCREEN_HORIZONTAL_SCREEN_INSET = "screen_horizontal_inset";

    public static final String ATT_SCREEN_VERTICAL_BORDER_TO_APPTITLE = "screen_vertical_border_to_apptitle";

    public static final String ATT_SCREEN_VERTICAL_BORDER_TO_SCREENTITLE = "screen_vertical_border_to_screentitle";

    public static final String ATT_SCREEN_VERTICAL_BORDER_TO_CHAINTITLE = "screen_vertical_border_to_chaintitle";
    public static final String ATT_SCREEN_FILTER_CHAIN_HEIGHT = "screen_filter_chain_height";

    public static final String ATT_SCREEN_VERTICAL_BORDER_TO_FILTER_CHAIN = "screen_vertical_border_to_filter_chain";

    public static final String ATT_SCREEN_VERTICAL_BORDER_TO_TABLETITLE = "screen_vertical_border_to_tabletitle";

    public static final String ATT_DEFAULT_DATA_RECHECK_INTERVALL = "recheck_data_intervall";

    /**
     * Although the constant is named for table save/cancel buttons, it reads the general key
     * default_font_size, so it returns the same value as any other lookup of that key, and
     * changing that file entry affects all of them.
     */
    public static final String ATT_TABLE_SAVECANCEL_BUTTON_FONT_SIZE = "default_font_size";

    public static final String ATT_TABLE_SAVECANCEL_BUTTON_FONT_TYPE = "table_savecancel_button_font_type";

    /**
     * Key and constant share the hadd spelling; the file must use st_default_tablerow_hadd_edit
     * exactly.
     */
    public static final String ATT_STOWING_DEFAULT_TABLEROW_HADD_EDIT =
            "st_default_tablerow_hadd_edit";

    public static final String ATT_STOWING_DEFAULT_TABLEROW_HADD_READ =
            "st_default_tablerow_hadd_read";

    /**
     * General minimal drag item width of a GalleyControll Item
     */
    public static final String ATT_STOWING_MINIMAL_ITEM_DRAG_WIDTH =
            "gc_minimal_drag_item_width";

    /**
     * General minimal drag item height of a GalleyControll Item
     */
    public static final String ATT_STOWING_MINIMAL_ITEM_DRAG_HEIGHT =
            "gc_minimal_drag_item_height";

    /**
     * Id for the DetailsView ArcWidth
     */
    public static final String ATT_DETAILS_PANEL_ARC_WIDTH = "details_panel_arcWidth";

    /**
     * Id for the DetailsView ArcHeight
     */
    public static final String ATT_DETAILS_PANEL_ARC_HEIGHT = "details_panel_arcHeight";

    /**
     * Id for the minimal width for a combobox
     */
    public static final String ATT_MINIMAL_COMBOWIDTH = "minimal_combo_width";

    public static final String ATT_MINIMAL_MULTIPARTCHOOSER_WIDTH = "minimal_multipartchooser_width";

    /**
     * The key says scrollbar while the constant says SCROLLPANE; only the key string
     * scrollbar_block_increment is matched against the file.
     */
    public static final String ATT_SCROLLPANE_DEFAULT_BLOCK_INCREMENT = "scrollbar_block_increment";

    /**
     * hud button minimal with from configuration
     */
    public static final String ATT_HUD_BUTTON_DEFAULT_WIDTH = "hud_button_default_width";
    /**
     * hud button minimal height from configuration
     */
    public static final String ATT_HUD_BUTTON_DEFAULT_HEIGHT = "hud_button_default_height";

    /**
     * minimal horizontal gap between two hud buttons
     */
    public static final String ATT_HUD_HORIZONTAL_GAP = "hud_horizontal_gap";

    /**
     * minimal vertical gap between two hud buttons
     */
    public static final String ATT_HUD_VERTICAL_GAP = "hud_vertical_gap";

    public static final String ATT_INPUTCOMBO_MIN_UNITTEXT = "inputcombo_min_unittext";

    public static final String ATT_INPUTCOMBO_MIN_AMOUNTTEXT = "inputcombo_min_amounttext";

    /**
     * DatxeChooser minimal width
     */
    public static final String ATT_DATECHOOSER_MIN_TEXT = "datechooser_min_text";

    /**
     * DayDateChooser minimal width
     */
    public static final String ATT_DAYTIMECHOOSER_MIN_TEXT = "daytimechooser_min_text";

    /**
     * The filter chain keys below are read as strings like every other entry; each must be present
     * in attributes.properties, or the caller receives null.
     */
    public static final String ATT_FILTER_CHAIN_HORIZONTAL_COMPONENT_GAP =
            "filter_chain_horizontal_component_gap";

    public static final String ATT_FILTER_CHAIN_SEARCHBOX_WIDTH = "filter_chain_searchbox_width";

    public static final String ATT_FILTER_CHAIN_COMBOBOX_WIDTH = "filter_chain_combobox_width";

    public static final String ATT_FILTER_CHAIN_RESETBUTTON_WIDTH =
            "filter_chain_resetbutton_width";

    public static final String ATT_FILTER_CHAIN_RESETBUTTON_HEIGHT =
            "filter_chain_resetbutton_height";

    public static final String ATT_FILTER_CHAIN_SEPARATOR_WIDTH = "filter_chain_separator_width";

    public static final String ATT_FILTER_CHAIN_SEPARATOR_Y = "filter_chain_separator_y";

    public static final String ATT_FILTER_CHAIN_COMPONENT_Y = "filter_chain_component_y";

    /**
     * The key uses the plural components, filter_chain_label_to_components_gap, and the file entry
     * must match that exactly.
     */
    public static final String ATT_FILTER_CHAIN_LABEL_TO_COMPONENT_GAP =
            "filter_chain_label_to_components_gap";

    public static final String ATT_LOGIN_TEXTFIELD_WIDTH = "login_textfield_width";

    public static final String ATT_LOGIN_VERTICAL_GAP = "login_vertical_gap";

    public static final String ATT_LOGIN_VERTICAL_TOP_BORDER = "login_vertical_top_border";

    public static final String ATT_TABLE_VERTICAL_ROW_BORDER = "table_vertical_row_border";

    public static final String ATT_TABLE_HORIZONTAL_ROW_BORDER = "table_horizontal_row_border";

    public static final String ATT_TABLE_DETAILS_EDITOR_TITLEBAR_ROUNDNESS =
            "table_details_editor_titlebar_roundness";

    public static final String ATT_TABLE_DETAILS_EDITOR_TITLEBAR_HEIGHT =
            "table_details_editor_titlebar_height";

    public static final String ATT_TABLE_DETAILS_EDITOR_HORIZONTAL_TITLE_TEXT_BORDER =
            "table_details_editor_horizontal_title_text_border";

    public static final String ATT_TABLE_DETAILS_HORIZONTAL_BORDER = "table_details_horizontal_border";
    public static final String ATT_TABLE_DETAILS_VERTICAL_BORDER = "table_details_vertical_border";

    public static final String ATT_TABLE_DETAILS_INNER_HORIZONTAL_BORDER =
            "table_details_inner_horizontal_border";

    public static final String ATT_TABLE_DETAILS_INNER_VERTICAL_BORDER =
            "table_details_inner_vertical_border";

    public static final String ATT_NUMERICSTEPPER_DEFAULT_WIDTH = "numeric_stepper_default_width";

    public static final String ATT_POPUP_XBORDER = "popup_xborder";

    public static final String ATT_POPUP_YBORDER = "popup_yborder";

    public static final String ATT_POPUP_GAP_BETWEEN_BUTTONS = "popup_gap_between_buttons";

    public static final String ATT_POPUP_GAP_TO_TITLE = "popup_gap_to_title";

    public static final String ATT_GC_TABLE_INSERT_INSET = "gc_table_insert_inset";

    public static final String ATT_GC_TABLE_BATCH_INSET = "gc_table_batch_inset";

    public static final String ATT_GC_GALLEYBOX_SPLITTED_NAME_INSET_DISABLED =
            "gc_galleybox_splitted_name_inset_disabled";

    public static final String ATT_GC_GALLEYBOX_SPLITTED_NAME_INSET_ACTIVE =
            "gc_galleybox_splitted_name_inset_active";

    public static final String ATT_GC_DEFAULT_GRIDSIZE_V = "gc_default_gridsize_v";

    public static final String ATT_GC_DEFAULT_GRIDSIZE_H = "gc_default_gridsize_h";

    public static final String ATT_GC_LABEL_MAINBORDER = "gc_label_mainborder";

    public static final String ATT_GC_LABEL_INNERBORDER = "gc_label_innerborder";

    public static final String ATT_GC_LABEL_TAB_BORDER = "gc_label_tabborder";

    public static final String ATT_GC_DEFAULT_GRID_INSET = "gc_grid_default_inset";

    public static final String ATT_CALENDAR_TEXTFIELD_ICON_GAP = "calendar_textfield_icon_gap";

    public static final String ATT_CALENDAR_WIDGET_HORIZONTAL_BORDER =
            "calendar_widget_horizontal_border";

    /**
     * The key is spelled calendar_widget_vertial_border, not as the constant name reads; lookup is
     * exact, so the file entry has to use this spelling.
     */
    public static final String ATT_CALENDAR_WIDGET_VERTICAL_BORDER =
            "calendar_widget_vertial_border";

    public static final String ATT_CALENDAR_WIDGET_HORIZONTAL_ICON_GAP =
            "calendar_widget_horizontal_icon_gap";

    public static final String ATT_CALENDAR_WIDGET_VERTICAL_BUTTON_LINE_GAP =
            "calendar_widget_vertical_button_line_gap";

    public static final String ATT_CALENDAR_WIDGET_VERTICAL_LINE_DAYS_GAP =
            "calendar_widget_vertical_line_days_gap";

    public static final String ATT_CALENDAR_WIDGET_VERTICAL_DAYS_DATES_GAP =
            "calendar_widget_vertical_days_dates_gap";
    public static final String ATT_CALENDAR_WIDGET_VERTICAL_DATES_DATES_GAP =
            "calendar_widget_vertical_dates_dates_gap";

    public static final String ATT_CALENDAR_WIDGET_HORIZONTAL_DAYS_INSET =
            "calendar_widget_horizontal_days_inset";
    public static final String ATT_CALENDAR_WIDGET_HORIZONTAL_DAYS_KW_GAP =
            "calendar_widget_horizontal_days_kw_gap";

    public static final String ATT_CALENDAR_WIDGET_FILLED_ROUNDNESS =
            "calendar_widget_filled_roundness";

    public static final String ATT_CALENDAR_CLOSE_SCHEDULE_TIME = "calendar_close_scheduled_time";

    public static final String ATT_CALENDAR_FADEOUT_TIME = "calendar_fadeout_widget_time";

    public static final String ATT_TABLE_ADD_ROW_HORIZONTAL_ICON_INSET =
            "table_add_row_horizontal_icon_inset";

    public static final String ATT_TABLE_ADD_ROW_HORIZONTAL_ICON_TEXT_GAP =
            "table_add_row_horizontal_icon_text_gap";

    public static final String ATT_TABLE_CELL_VIEW_INNER_SEPARATOR_Y =
            "table_cell_view_inner_separator_y";

    public static final String ATT_TABLE_CELL_VIEW_INNER_HORIZONTAL_SPLIT_GAP =
            "table_cell_view_inner_horizontal_split_gap";

    public static final String ATT_TABLE_EDITOR_DETAILS_HORIZONTAL_GAP =
            "table_editor_details_inner_horizontal_gap";

    public static final String ATT_TABLE_EDITOR_DETAILS_VERTICAL_GAP =
            "table_editor_details_inner_vertical_gap";

    public static final String ATT_TABLE_EDITOR_BUTTON_HORIZONTAL_GAP =
            "table_editor_button_horizontal_gap";

    public static final String ATT_TABLE_EDITOR_BUTTON_VERTICAL_GAP =
            "table_editor_button_vertical_gap";

    public static final String ATT_TABLE_EDITOR_PARAGRAPH_HORIZONTAL_GAP =
            "table_editor_paragraph_horizontal_gap";

    public static final String ATT_TABLE_EDITOR_PARAGRAPH_VERTICAL_GAP =
            "table_editor_paragraph_vertical_gap";

    public static final String ATT_LEG_TABLE_DEFAULT_ROWNR_WIDTH = "leg_table_default_rownr_width";

    public static final String ATT_DEFAULT_TABLE_ROW_HEIGHT = "default_table_row_height";

    public static final String ATT_LEG_TABLE_DEFAULT_DELETE_ROW_WIDTH =
            "leg_table_default_deleterow_width";

    /**
     * Default Cell padding for Table Cells
     */
    public static final String ATT_TABLE_DEFAULT_CELLPADDING = "table_default_cellpadding";

    /**
     * Default inner Cell padding for Table Cells
     */
    public static final String ATT_TABLE_DEFAULT_INNER_CELLPADDING = "table_default_innercellpadding";

    /**
     * Default Cell Height for Table Cells
     */
    public static final String ATT_TABLE2_DEFAULT_ROW_HEIGHT = "table2_default_row_height";

    public static final String ATT_BUTTON_DEFAULT_INNER_HORIZONTAL_BORDER =
            "button_default_inner_horizontal_border";

    public static final String ATT_DETAILS_VIEW_TABLE_TITLE_HEIGHT =
            "details_view_table_title_height";

    public static final String ATT_DETAILS_VIEW_TABLE_ROW_HEIGHT = "details_view_table_row_height";

    public static final String ATT_GC_DEFAULT_DIALOG_WIDTH = "gc_default_dialog_width";

    public static final String ATT_GC_DEFAULT_DIALOG_BUTTON_WIDTH =
            "gc_default_dialog_button_width";

    public static final String ATT_GC_MINIMAL_DRAG_DISTANCE = "gc_minimal_drag_distance";

    public static final String ATT_GC_TITLEBAR_TEXT_X = "gc_titlebar_text_x";

    public static final String ATT_GC_LABEL_DEFAULT_WIDTH = "gc_label_default_width";

    public static final String ATT_GC_LABEL_DEFAULT_HEIGHT = "gc_label_default_height";

    public static final String ATT_GC_LABEL_BARCODE_DEFAULT_HEIGHT = "gc_label_barcode_height";

    public static final String ATT_GC_LABEL_BARCODE_DEFAULT_WIDTH = "gc_label_barcode_width";

    public static final String ATT_GC_LISTVIEW_SCROLLPANE_DEFAULT_HEIGHT =
            "gc_listview_scrollpane_default_height";

    /**
     * The key, gc_list_titlebar_view_gap, does not follow the constant's wording; the file must
     * use the key string as written here.
     */
    public static final String ATT_GC_LISTVIEW_TITLEBAR_SCROLLPANE_GAP =
            "gc_list_titlebar_view_gap";

    public static final String ATT_GC_AIRCRAFT_ADDPOSITION_BUTTON_INSET =
            "gc_aircraft_addpositionbutton_inset";

    public static final String ATT_GC_AIRCRAFT_DETAILS2_HEADER_HEIGHT =
            "gc_aircraft_details2_tableheader_height";

    public static final String ATT_GC_AIRCRAFT_DETAILS2_RIGHT_ALIGNMENT_INSET =
            "gc_aircraft_details2_right_alignment_inset";

    public static final String ATT_GC_SUBGALLEY_WIDTH = "gc_subgalley_width";

    public static final String ATT_TABLE_FIRST_COLUMN_INSET = "table_first_column_inset";

    public static final String ATT_COMBOBOX_DEFAULT_INSET = "combobox_default_inset";

    public static final String ATT_BUTTON_MINIMAL_WIDTH = "button_minimal_width";

    /**
     * The key carries an extra tabbedbutton part not in the constant name; the file must use
     * gc_fill_flight_iconbar_tabbedbutton_width.
     */
    public static final String ATT_GC_FILL_FLIGHT_ICONBAR_WIDTH =
            "gc_fill_flight_iconbar_tabbedbutton_width";

    public static final String ATT_LOADING_ANIMATION_TIME = "loading_animation_time";

    public static final String ATT_SMARTSCREEN_ANIMATION_TIME = "smartscreen_animation_time";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS1_BORDER2RECIPE =
            "product_overview_details1_border2recipe";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS1_ARCRADIUS =
            "product_overview_details1_arcradius";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS1_BASEGAP =
            "product_overview_details1_base_gap";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS1_VERTICAL_GAP =
            "product_overview_details1_vertical_gap";

    /**
     * The key ends in the singular dash while the constant says DASHES; only the key string
     * matters for lookup.
     */
    public static final String ATT_TABLE_DETAILSPARAGRAPH_SHAPE_DASHES =
            "table_detailsparagraph_shape_dash";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS2_VERTICAL_GAP =
            "product_overview_details2_vertical_gap";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS4_FACTOR_FIELD_WIDTH =
            "product_overview_details4_default_factor_field_width";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS4_SMALL_VERTICAL_GAP =
            "product_overview_details4_small_vertical_gap";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS4_DEFAULT_TABLE_HEIGHT =
            "product_overview_details4_default_table_height";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS4_SEPARATOR_GAP =
            "product_overview_details4_separator_gap";

    public static final String ATT_PRODUCTOVERVIEW_DETAILS4_DEFAULT_PANEL_WIDTH =
            "product_overview_details4_default_panel_width";

    public static final String ATT_TABLE_ROWHEIGHT_RO = "table_rowheight_ro";

    public static final String ATT_TABLE_ROWHEIGHT_RW = "table_rowheight_rw";

    public static final String ATT_TABLE_HEADER_ROWHEIGHT = "table_header_rowheight";

    /**
     * The key is table_insertx, unlike the constant name's INSETX; the file entry must carry the
     * key as written here.
     */
    public static final String ATT_TABLE_INSETX = "table_insertx";

    public static final String ATT_DETAILS_HEADER_HEIGHT = "details_header_height";
    /**
     * Height of the Searchbar in the ListView Element of GalleyControl
     */
    public static final String ATT_GC_LISTVIEW_SEARCHBAR_HEIGHT = "gc_listview_searchbar_height";

    /**
     * Size of the arrow in the mealplan table (expand button for collapsing or expanding a flight)
     */
    public static final String ATT_MEALPLAN_EXPAND_ARROW_SIZE = "mealplan_expand_arrow_size";

    /**
     * the singeltn AttributeLoader variable
     */
    private static AttributeLoader singltonLoader;
    /**
     * Properties of the AttributeLoader
     */
    private Properties properties;

    /**
     * AttributeListeners
     */
    private ArrayList<AttributeListener> listeners = new ArrayList<AttributeListener>();

    /**
     * constructor of the AttributeLoader
     */
    private AttributeLoader() {

        // Try-with-resources closes the stream as soon as load returns, so load has to consume
        // everything it needs within the call, which Properties.load does by reading to the end of
        // the stream.
        try (InputStream in = ResourcesLoader.getResourceAsStream("attributes.properties")) {
            // load also fires the all-attributes event here; the listener list is already an empty
            // ArrayList because field initializers run before the constructor body, and nothing
            // can be in it yet since the instance has not been returned to anyone.
            load(in);
        } catch (IOException e) {
            // load catches its own read errors, so this catch sees IOExceptions raised outside
            // load, such as from closing the stream; the instance is still created and returned.
            logger.error("Unable to close Attribute Properties: " + e.getMessage());
        }

    }

    /**
     * loads the Propertie's Values
     *
     * @param in InputStream
     */
    public void load(InputStream in) {

        // A fresh table on every call makes a reload replace the old values instead of merging: if
        // the first stream set popup_xborder=10 and a second stream lacks that line,
        // getAttribute(ATT_POPUP_XBORDER) returns null after the second load.
        properties = new Properties();
        try {
            properties.load(in);
        } catch (IOException e) {
            // The error is only logged: the table keeps whatever entries were read before the
            // failure, possibly none, and the method goes on to the event below.
            logger.error("Unable to load Attribute Properties: " + e.getMessage());
        }
        // The event fires after the table is replaced, so listeners that call getAttribute from
        // attributeChanged already see the new values; it fires even when reading failed.
        fireEvent(ALL_ATTRIBUTES);
    }

    /**
     * @return the Singelten Attribute Loader
     */
    public static AttributeLoader getAttributeLoader() {
        // Created on first request only; every later call returns the same instance, whose table
        // changes only through further calls to load.
        if (singltonLoader == null) {
            singltonLoader = new AttributeLoader();
        }

        return singltonLoader;
    }

    /**
     * @param name of the value
     * @return value as String
     */
    public String getAttribute(String name) {
        // Properties.get returns the raw stored Object, or null for an unknown key; the cast holds
        // for entries read by load, which are Strings. Properties.load strips leading whitespace
        // from a value but keeps trailing whitespace, so a line popup_xborder = 10 followed by a
        // space yields "10 ", which Integer.parseInt rejects unless the caller trims it first.
        return (String) properties.get(name);
    }

    /**
     * notifies the Attribute listeners
     *
     * @param attribute name of the changed attribute
     */
    private void fireEvent(String attribute) {
        // Listeners run synchronously on the calling thread in list order; an exception thrown by
        // one leaves fireEvent and load at once, so later listeners are not told.
        for (AttributeListener listener : listeners) {
            listener.attributeChanged(attribute);
        }
    }

}
