/*
 * Holds the client's look-and-feel settings as one string-to-string Properties table and hands
 * them out by key. The public ATT_ constants are key names. A caller passes one to getAttribute on
 * the instance returned by getLafLoader and gets the raw string stored under it, or null when no
 * loaded resource defines that key. Building an instance reads two resources in a fixed order
 * through ResourcesLoader, parses each with load, and copies the second over the first with
 * mergePropertiesIntoMap, so on a shared key the second resource wins. loadSkin throws away the
 * current instance with kill and builds a fresh one, which reloads the whole table.
 */
package ch.selsalia.pegasus.client.laf;

import ch.selsalia.pegasus.server.core.util.ResourcesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * At most one live instance is reachable through getLafLoader. The constructor is private, and the
 * static field singletonLoader holds the current instance. The many constants below are only key
 * strings, never values. The class does not interpret what it returns: colors, sizes, font types
 * and image paths all come back as the plain text written in the resources.
 */
public class LafLoader {

    /**
     * Gets the message when load cannot read a stream. Nothing else in this class logs, and the
     * caller of load is not told about the failure beyond what reaches this logger.
     */
    private static final Logger logger = LoggerFactory.getLogger(LafLoader.class);

    /**
     * Every constant from here down is a lookup key for getAttribute, not a setting value.
     * Renaming a Java constant is harmless, but editing its string changes which entry is read.
     * Properties lookup is an exact, case-sensitive string match, so the text must equal the key
     * in the resources character for character, or getAttribute returns null.
     */
    public static final String ATT_SUPPLIER_OVERVIEW_SUBTITLE_FONT_TYPE = "supplier_overview_subtitle_type";
    public static final String ATT_SUPPLIER_OVERVIEW_SUBTITLE_FOREGROUND = "supplier_overview_subtitle_foreground";
    /**
     * Single-image keys such as these map to one entry each. A caller that loads the image gets
     * null from getAttribute when neither resource defines the key, and has to handle that itself.
     */
    public static final String ATT_DEFAULT_IMG = "default_img";
    public static final String ATT_DEFAULTITEM_DRAG_COLOR = "defaultitem_drag_color";
    public static final String ATT_RADAR_NO_IMG = "radar_noimg";
    /**
     * The four plain arrow keys are separate entries. Defining only some of them in the resources
     * leaves the others returning null, with no fallback between directions.
     */
    public static final String ATT_ARROW_UP = "arrow_up";
    public static final String ATT_ARROW_DOWN = "arrow_down";
    public static final String ATT_ARROW_RIGHT = "arrow_right";
    public static final String ATT_ARROW_LEFT = "arrow_left";
    /**
     * Two key styles live side by side in this class: underscore names and dotted names ending in
     * a state word. The loader treats both alike, because Properties keys are opaque strings and
     * the dots carry no hierarchy here.
     */
    public static final String ATT_CAPSLOCK_ACTIVE = "capslock.activ.icon.button.image.up";
    public static final String ATT_POPUP_ICONS_ERROR = "popup.erro.icon.button.image.up";
    /**
     * The nine outbound normal keys end in the suffixes 11 to 33 and are looked up independently.
     * A caller that assembles all nine gets null only for the pieces the resources lack, and the
     * others still resolve. The suffix digits are part of the key and must match the resource text
     * exactly.
     */
    public static final String ATT_RADARWIDGET_OUTBOUND_NORMAL_11 = "radarwidget_outbound_normal_11";
    public static final String ATT_RADARWIDGET_OUTBOUND_NORMAL_12 = "radarwidget_outbound_normal_12";
    public static final String ATT_RADARWIDGET_OUTBOUND_NORMAL_13 = "radarwidget_outbound_normal_13";
    public static final String ATT_RADARWIDGET_OUTBOUND_NORMAL_21 = "radarwidget_outbound_normal_21";
    public static final String ATT_RADARWIDGET_OUTBOUND_NORMAL_22 = "radarwidget_outbound_normal_22";
    public static final String ATT_RADARWIDGET_OUTBOUND_NORMAL_23 = "radarwidget_outbound_normal_23";
    public static final String ATT_RADARWIDGET_OUTBOUND_NORMAL_31 = "radarwidget_outbound_normal_31";
    public static final String ATT_RADARWIDGET_OUTBOUND_NORMAL_32 = "radarwidget_outbound_normal_32";
    public static final String ATT_RADARWIDGET_OUTBOUND_NORMAL_33 = "radarwidget_outbound_normal_33";
    /**
     * The inbound normal set repeats the outbound pattern with "inbound" in place of "outbound".
     * Both sets need their own nine entries, since no key falls back to its counterpart in the
     * other direction.
     */
    public static final String ATT_RADARWIDGET_INBOUND_NORMAL_11 = "radarwidget_inbound_normal_11";
    public static final String ATT_RADARWIDGET_INBOUND_NORMAL_12 = "radarwidget_inbound_normal_12";
    public static final String ATT_RADARWIDGET_INBOUND_NORMAL_13 = "radarwidget_inbound_normal_13";
    public static final String ATT_RADARWIDGET_INBOUND_NORMAL_21 = "radarwidget_inbound_normal_21";
    public static final String ATT_RADARWIDGET_INBOUND_NORMAL_22 = "radarwidget_inbound_normal_22";
    public static final String ATT_RADARWIDGET_INBOUND_NORMAL_23 = "radarwidget_inbound_normal_23";
    public static final String ATT_RADARWIDGET_INBOUND_NORMAL_31 = "radarwidget_inbound_normal_31";
    public static final String ATT_RADARWIDGET_INBOUND_NORMAL_32 = "radarwidget_inbound_normal_32";
    public static final String ATT_RADARWIDGET_INBOUND_NORMAL_33 = "radarwidget_inbound_normal_33";
    /**
     * The selected sets mirror the normal sets key for key. Each state word in the key picks a
     * separate entry, so a missing selected piece returns null even when the matching normal piece
     * exists.
     */
    public static final String ATT_RADARWIDGET_OUTBOUND_SELECTED_11 = "radarwidget_outbound_selected_11";
    public static final String ATT_RADARWIDGET_OUTBOUND_SELECTED_12 = "radarwidget_outbound_selected_12";
    public static final String ATT_RADARWIDGET_OUTBOUND_SELECTED_13 = "radarwidget_outbound_selected_13";
    public static final String ATT_RADARWIDGET_OUTBOUND_SELECTED_21 = "radarwidget_outbound_selected_21";
    public static final String ATT_RADARWIDGET_OUTBOUND_SELECTED_22 = "radarwidget_outbound_selected_22";
    public static final String ATT_RADARWIDGET_OUTBOUND_SELECTED_23 = "radarwidget_outbound_selected_23";
    public static final String ATT_RADARWIDGET_OUTBOUND_SELECTED_31 = "radarwidget_outbound_selected_31";
    public static final String ATT_RADARWIDGET_OUTBOUND_SELECTED_32 = "radarwidget_outbound_selected_32";
    public static final String ATT_RADARWIDGET_OUTBOUND_SELECTED_33 = "radarwidget_outbound_selected_33";
    public static final String ATT_RADARWIDGET_INBOUND_SELECTED_11 = "radarwidget_inbound_selected_11";
    public static final String ATT_RADARWIDGET_INBOUND_SELECTED_12 = "radarwidget_inbound_selected_12";
    public static final String ATT_RADARWIDGET_INBOUND_SELECTED_13 = "radarwidget_inbound_selected_13";
    public static final String ATT_RADARWIDGET_INBOUND_SELECTED_21 = "radarwidget_inbound_selected_21";
    public static final String ATT_RADARWIDGET_INBOUND_SELECTED_22 = "radarwidget_inbound_selected_22";
    public static final String ATT_RADARWIDGET_INBOUND_SELECTED_23 = "radarwidget_inbound_selected_23";
    public static final String ATT_RADARWIDGET_INBOUND_SELECTED_31 = "radarwidget_inbound_selected_31";
    public static final String ATT_RADARWIDGET_INBOUND_SELECTED_32 = "radarwidget_inbound_selected_32";
    public static final String ATT_RADARWIDGET_INBOUND_SELECTED_33 = "radarwidget_inbound_selected_33";
    /**
     * Module icon keys follow the form "module.<name>.icon.button.image.<state>", here with up,
     * over and down. Each state is its own entry, so a button showing three states needs three
     * defined keys.
     */
    public static final String ATT_SCANNING_MANAGER_OPS_46PX_UP = "module.scanning.icon.button.image.up";
    public static final String ATT_SCANNING_MANAGER_OPS_46PX_OVER = "module.scanning.icon.button.image.over";
    public static final String ATT_SCANNING_MANAGER_OPS_46PX_DOWN = "module.scanning.icon.button.image.down";
    /**
     * The gradient start and end are two independent keys. getAttribute hands back each string
     * separately and never pairs them, so a resource that sets only one leaves the other null.
     */
    public static final String ATT_TABLE_HEADER_BACKGROUND_GRADIENT_COLOR_START = "table_header_background_gradient_color_start";
    public static final String ATT_TABLE_HEADER_BACKGROUND_GRADIENT_COLOR_END = "table_header_background_gradient_color_end";
    public static final String ATT_STOWING_TRAY_NAME_FONT_SIZE = "stw_tray_name_size";
    /**
     * The constant name and its key text differ: the name speaks of an inner background, while the
     * key reads "tab_view_expanded_background". Lookups use only the key text, so the resources
     * must use that spelling.
     */
    public static final String ATT_TAB_VIEW_INNERBACKGROUND = "tab_view_expanded_background";
    /**
     * Returns and uplift icons use a disabled state where most module icons use down. A caller
     * asking for a down image by building the key by hand would miss, because only up, disabled
     * and over are declared here.
     */
    public static final String ATT_RETURNS_MANAGER_46PX_UP = "module.returns.icon.button.image.up";
    public static final String ATT_RETURNS_MANAGER_46PX_DISABLED = "module.returns.icon.button.image.disabled";
    public static final String ATT_RETURNS_MANAGER_46PX_OVER = "module.returns.icon.button.image.over";
    public static final String ATT_UPLIFT_MANAGER_46PX_UP = "module.uplift.icon.button.image.up";
    public static final String ATT_UPLIFT_MANAGER_46PX_DISABLED = "module.uplift.icon.button.image.disabled";
    public static final String ATT_UPLIFT_MANAGER_46PX_OVER = "module.uplift.icon.button.image.over";
    public static final String ATT_MASTERDATAMANAGER_46PX_UP = "module.masterdata.icon.button.image.up";
    public static final String ATT_MASTERDATAMANAGER_46PX_DOWN = "module.masterdata.icon.button.image.down";
    public static final String ATT_MASTERDATAMANAGER_46PX_OVER = "module.masterdata.icon.button.image.over";
    public static final String ATT_SMARTACCESSPOPUP_BACKGROUND_GRADIENT_COLOR_START = "smartaccesspopup_background_gradient_color_start";
    public static final String ATT_SMARTACCESSPOPUP_BACKGROUND_GRADIENT_COLOR_END = "smartaccesspopup_background_gradient_color_end";
    /**
     * The refresh animation is described by four separate keys: a folder, an end value, a prefix
     * and a postfix. This class returns each piece raw and never joins them, so combining them
     * into file names is left to the caller.
     */
    public static final String ATT_TITLEBAR_ICON_REFRESH_FOLDER = "titlebar_icon_refresh_folder";
    public static final String ATT_TITLEBAR_ICON_REFRESH_END = "titlebar_icon_refresh_image_end";
    public static final String ATT_TITLEBAR_ICON_REFRESH_POSTFIX = "titlebar_icon_refresh_postfix";
    public static final String ATT_TITLEBAR_ICON_REFRESH_PREFIX = "titlebar_icon_refresh_prefix";
    public static final String ATT_BREADCRUMB_TABLE_OUTLINE = "breadcrumb_outlinecolor";
    /**
     * Enabled and disabled foregrounds each come as a pair of keys, color1 and color2. All four
     * are independent entries with no defaults between them.
     */
    public static final String ATT_SAVE_CANCEL_BUTTON_FOREGROUND_ENABLED_COLOR1 = "save_cancel_button_foreground_enabled_color1";
    public static final String ATT_SAVE_CANCEL_BUTTON_FOREGROUND_ENABLED_COLOR2 = "save_cancel_button_foreground_enabled_color2";
    public static final String ATT_SAVE_CANCEL_BUTTON_FOREGROUND_DISABLED_COLOR1 = "save_cancel_button_foreground_disabled_color1";
    public static final String ATT_SAVE_CANCEL_BUTTON_FOREGROUND_DISABLED_COLOR2 = "save_cancel_button_foreground_disabled_color2";
    public static final String ATT_INNER_TABLE_PANEL_BACKGROUND = "inner_table_panel_background_color";
    /**
     * The marker keys end in "_tl" and "_br", and their key text differs from the constant names.
     * Lookups go by the key text, so the resource entries must carry that exact text.
     */
    public static final String ATT_STOWING_CONFIGURATOR_EQUIPMENT_MARKER_TL = "stowing_list_equipement_marker_tl";
    public static final String ATT_STOWING_CONFIGURATOR_EQUIPMENT_MARKER_BR = "stowing_list_equipement_marker_br";
    public static final String ATT_SCREENICON_PRODUCTCATALOG_46PX_UP = "module.catalog.icon.button.image.up";
    public static final String ATT_SCREENICON_PRODUCTCATALOG_46PX_DOWN = "module.catalog.icon.button.image.down";
    public static final String ATT_SCREENICON_PRODUCTCATALOG_46PX_OVER = "module.catalog.icon.button.image.over";
    /**
     * Font size and font type for screen messages are separate keys, unlike the constants further
     * down that reuse the default font size key. Setting the default font size does not affect
     * this size.
     */
    public static final String ATT_SCREEN_MESSAGE_FONT_SIZE = "screen_message_font_size";
    public static final String ATT_SCREEN_MESSAGE_FONT_TYPE = "screen_message_font_type";
    /**
     * Each fade width has its own key with the same "_11" suffix. They are distinct entries, and
     * the width in the key is part of the match.
     */
    public static final String ATT_TABLE_CONTROLS_FADE_20PX_11 = "table_controls_fade_20px_11";
    public static final String ATT_TABLE_CONTROLS_FADE_30PX_11 = "table_controls_fade_30px_11";
    public static final String ATT_TABLE_CONTROLS_FADE_40PX_11 = "table_controls_fade_40px_11";
    public static final String ATT_PRODUCT_COMPONENTVIEW_TITLE_BACKGROUND = "product_componentview_title_background";
    /**
     * The constant names say FOREGROUND for all three, but only the first key is a color. The
     * other two keys read "innerPanelFrame_font_size" and "innerPanelFrame_font_type", and the
     * mixed case in them is significant for lookup.
     */
    public static final String ATT_INNER_PANEL_FRAME_FOREGROUND_COLOR = "innerPanelFrame_foreground_color";
    public static final String ATT_INNER_PANEL_FRAME_FOREGROUND_SIZE = "innerPanelFrame_font_size";
    public static final String ATT_INNER_PANEL_FRAME_FOREGROUND_TYPE = "innerPanelFrame_font_type";
    /**
     * The triples from here on follow the module pattern up, down, over. Adding a new module icon
     * means adding three constants and three matching resource entries. A resource missing any one
     * of them yields null for that state only.
     */
    public static final String ATT_INVENTORYMANAGER_46PX_UP = "module.inventory.icon.button.image.up";
    public static final String ATT_INVENTORYMANAGER_46PX_DOWN = "module.inventory.icon.button.image.down";
    public static final String ATT_INVENTORYMANAGER_46PX_OVER = "module.inventory.icon.button.image.over";
    public static final String ATT_INVENTORY_TRANSITION_46PX_UP = "module.transition.icon.button.image.up";
    public static final String ATT_INVENTORY_TRANSITION_46PX_DOWN = "module.transition.icon.button.image.down";
    public static final String ATT_INVENTORY_TRANSITION_46PX_OVER = "module.transition.icon.button.image.over";
    public static final String ATT_DATA_EXCHANGE_46PX_UP = "module.dataexchange.icon.button.image.up";
    public static final String ATT_DATA_EXCHANGE_46PX_DOWN = "module.dataexchange.icon.button.image.down";
    public static final String ATT_DATA_EXCHANGE_46PX_OVER = "module.dataexchange.icon.button.image.over";
    public static final String ATT_RESTORE_46PX_UP = "module.restore.icon.button.image.up";
    public static final String ATT_RESTORE_46PX_DOWN = "module.restore.icon.button.image.down";
    public static final String ATT_RESTORE_46PX_OVER = "module.restore.icon.button.image.over";
    public static final String ATT_FINANCE_46PX_UP = "module.finance.icon.button.image.up";
    public static final String ATT_FINANCE_46PX_DOWN = "module.finance.icon.button.image.down";
    public static final String ATT_FINANCE_46PX_OVER = "module.finance.icon.button.image.over";
    public static final String ATT_SALESONBOARD_46PX_UP = "module.sob.icon.button.image.up";
    public static final String ATT_SALESONBOARD_46PX_DOWN = "module.sob.icon.button.image.down";
    public static final String ATT_SALESONBOARD_46PX_OVER = "module.sob.icon.button.image.over";
    public static final String ATT_THREEWAYMATCH_46PX_UP = "module.twm.icon.button.image.up";
    public static final String ATT_THREEWAYMATCH_46PX_DOWN = "module.twm.icon.button.image.down";
    public static final String ATT_THREEWAYMATCH_46PX_OVER = "module.twm.icon.button.image.over";
    public static final String ATT_CHARGE_TRACKING_46PX_UP = "module.chargetracking.icon.button.image.up";
    public static final String ATT_CHARGE_TRACKING_46PX_DOWN = "module.chargetracking.icon.button.image.down";
    public static final String ATT_CHARGE_TRACKING_46PX_OVER = "module.chargetracking.icon.button.image.over";
    public static final String ATT_AIR_SERVE_MATCH_46PX_UP = "module.airservematch.icon.button.image.up";
    public static final String ATT_AIR_SERVE_MATCH_46PX_DOWN = "module.airservematch.icon.button.image.down";
    public static final String ATT_AIR_SERVE_MATCH_46PX_OVER = "module.airservematch.icon.button.image.over";
    public static final String ATT_EDELWEISS_46PX_UP = "module.edelweiss.icon.button.image.up";
    public static final String ATT_EDELWEISS_46PX_DOWN = "module.edelweiss.icon.button.image.down";
    public static final String ATT_EDELWEISS_46PX_OVER = "module.edelweiss.icon.button.image.over";
    public static final String ATT_PICK_N_PAY_46PX_UP = "module.picknpay.icon.button.image.up";
    public static final String ATT_PICK_N_PAY_46PX_DOWN = "module.picknpay.icon.button.image.down";
    public static final String ATT_PICK_N_PAY_46PX_OVER = "module.picknpay.icon.button.image.over";
    public static final String ATT_SALES_MAN_46PX_UP = "module.salesperson.icon.button.image.up";
    public static final String ATT_SALES_MAN_46PX_DOWN = "module.salesperson.icon.button.image.down";
    public static final String ATT_SALES_MAN_46PX_OVER = "module.salesperson.icon.button.image.over";
    /**
     * "changenotification" and "changenotificationmanager" are unrelated keys to Properties. A
     * lookup never matches by prefix, so defining the shorter key does not satisfy the longer one.
     */
    public static final String ATT_CHANGE_NOTIFICATION_46PX_UP = "module.changenotification.icon.button.image.up";
    public static final String ATT_CHANGE_NOTIFICATION_46PX_DOWN = "module.changenotification.icon.button.image.down";
    public static final String ATT_CHANGE_NOTIFICATION_46PX_OVER = "module.changenotification.icon.button.image.over";
    public static final String ATT_CHANGE_NOTIFICATION_MANAGER_46PX_UP = "module.changenotificationmanager.icon.button.image.up";
    public static final String ATT_CHANGE_NOTIFICATION_MANAGER_46PX_DOWN = "module.changenotificationmanager.icon.button.image.down";
    public static final String ATT_CHANGE_NOTIFICATION_MANAGER_46PX_OVER = "module.changenotificationmanager.icon.button.image.over";
    public static final String ATT_PRODUCT_GROUPS_46PX_UP = "module.productgroups.icon.button.image.up";
    public static final String ATT_PRODUCT_GROUPS_46PX_DOWN = "module.productgroups.icon.button.image.down";
    public static final String ATT_PRODUCT_GROUPS_46PX_OVER = "module.productgroups.icon.button.image.over";
    /**
     * These three keys carry the same text as the ATT_LABEL_LAYOUT_46PX_ constants further down,
     * so both constant groups read the same three entries. Changing the value in the resources
     * changes what both groups return.
     */
    public static final String ATT_LABELAYOUT_46PX_UP = "module.labellayout.icon.button.image.up";
    public static final String ATT_LABELAYOUT_46PX_DOWN = "module.labellayout.icon.button.image.down";
    public static final String ATT_LABELAYOUT_46PX_OVER = "module.labellayout.icon.button.image.over";
    public static final String ATT_PURCHASE_REVIEW_46PX_UP = "module.purchasereview.icon.button.image.up";
    public static final String ATT_PURCHASE_REVIEW_46PX_DOWN = "module.purchasereview.icon.button.image.down";
    public static final String ATT_PURCHASE_REVIEW_46PX_OVER = "module.purchasereview.icon.button.image.over";
    public static final String ATT_TRADEGOODS_46PX_UP = "module.tradegoods.icon.button.image.up";
    public static final String ATT_TRADEGOODS_46PX_DOWN = "module.tradegoods.icon.button.image.down";
    public static final String ATT_TRADEGOODS_46PX_OVER = "module.tradegoods.icon.button.image.over";
    public static final String ATT_PURCHASE_TEMPLATE_46PX_UP = "module.purchasetemplate.icon.button.image.up";
    public static final String ATT_PURCHASE_TEMPLATE_46PX_DOWN = "module.purchasetemplate.icon.button.image.down";
    public static final String ATT_PURCHASE_TEMPLATE_46PX_OVER = "module.purchasetemplate.icon.button.image.over";
    public static final String ATT_REQUISITION_TEMPLATE_46PX_UP = "module.requisitiontemplate.icon.button.image.up";
    public static final String ATT_REQUISITION_TEMPLATE_46PX_DOWN = "module.requisitiontemplate.icon.button.image.down";
    public static final String ATT_REQUISITION_TEMPLATE_46PX_OVER = "module.requisitiontemplate.icon.button.image.over";
    public static final String ATT_GROUP_CHECKINOUT_TEMPLATE_46PX_UP = "module.groupcheckinouttemplate.icon.button.image.up";
    public static final String ATT_GROUP_CHECKINOUT_TEMPLATE_46PX_DOWN = "module.groupcheckinouttemplate.icon.button.image.down";
    public static final String ATT_GROUP_CHECKINOUT_TEMPLATE_46PX_OVER = "module.groupcheckinouttemplate.icon.button.image.over";
    public static final String ATT_INTERNAL_CONSUMPTION_46PX_UP = "module.internalconsumption.icon.button.image.up";
    public static final String ATT_INTERNAL_CONSUMPTION_46PX_DOWN = "module.internalconsumption.icon.button.image.down";
    public static final String ATT_INTERNAL_CONSUMPTION_46PX_OVER = "module.internalconsumption.icon.button.image.over";
    /**
     * Each supplier info button has five state keys: up, over, focus, down and disabled. There are
     * three buttons, told apart by "1st", "2nd" and "3th" in the key, so the resources need
     * fifteen entries to cover them all.
     */
    public static final String ATT_SUPPLIER_INFOBUTTON_1ST_15PX_UP = "supplier_infobutton_1st_15px_up";
    public static final String ATT_SUPPLIER_INFOBUTTON_1ST_15PX_OVER = "supplier_infobutton_1st_15px_over";
    public static final String ATT_SUPPLIER_INFOBUTTON_1ST_15PX_FOCUS = "supplier_infobutton_1st_15px_focus";
    public static final String ATT_SUPPLIER_INFOBUTTON_1ST_15PX_DOWN = "supplier_infobutton_1st_15px_down";
    public static final String ATT_SUPPLIER_INFOBUTTON_1ST_15PX_DISABLED = "supplier_infobutton_1st_15px_disabled";
    public static final String ATT_SUPPLIER_INFOBUTTON_2ND_15PX_UP = "supplier_infobutton_2nd_15px_up";
    public static final String ATT_SUPPLIER_INFOBUTTON_2ND_15PX_OVER = "supplier_infobutton_2nd_15px_over";
    public static final String ATT_SUPPLIER_INFOBUTTON_2ND_15PX_FOCUS = "supplier_infobutton_2nd_15px_focus";
    public static final String ATT_SUPPLIER_INFOBUTTON_2ND_15PX_DOWN = "supplier_infobutton_2nd_15px_down";
    public static final String ATT_SUPPLIER_INFOBUTTON_2ND_15PX_DISABLED = "supplier_infobutton_2nd_15px_disabled";
    public static final String ATT_SUPPLIER_INFOBUTTON_3TH_15PX_UP = "supplier_infobutton_3th_15px_up";
    public static final String ATT_SUPPLIER_INFOBUTTON_3TH_15PX_OVER = "supplier_infobutton_3th_15px_over";
    public static final String ATT_SUPPLIER_INFOBUTTON_3TH_15PX_FOCUS = "supplier_infobutton_3th_15px_focus";
    public static final String ATT_SUPPLIER_INFOBUTTON_3TH_15PX_DOWN = "supplier_infobutton_3th_15px_down";
    public static final String ATT_SUPPLIER_INFOBUTTON_3TH_15PX_DISABLED = "supplier_infobutton_3th_15px_disabled";
    /**
     * The fade keys cover correct, error, selected, a secondary selected and up. Each is a
     * standalone entry, and a caller switching between states gets null for any the resources
     * leave out.
     */
    public static final String ATT_BACKGROUND_FADE_CORRECT = "background_fade_correct";
    public static final String ATT_BACKGROUND_FADE_ERROR = "background_fade_error";
    public static final String ATT_BACKGROUND_FADE_SELECTED = "background_fade_selected";
    public static final String ATT_BACKGROUND_FADE_SELECTED_SECONDARY = "background_fade_selected_secondary";
    public static final String ATT_BACKGROUND_FADE_UP = "background_fade_up";
    /**
     * Like the refresh keys, the asynchronous loader image is split into path, end, prefix and
     * postfix entries. getAttribute returns each as written, so any numeric parts arrive as text
     * and must be parsed by the caller.
     */
    public static final String ATT_ASYNCHRONLOADER_IMAGE_PATH = "asynchronloader_image_path";
    public static final String ATT_ASYNCHRONLOADER_IMAGE_END = "asynchronloader_image_end";
    public static final String ATT_ASYNCHRONLOADER_IMAGE_PREFIX = "asynchronloader_image_prefix";
    public static final String ATT_ASYNCHRONLOADER_IMAGE_POSTFIX = "asynchronloader_image_postfix";
    /**
     * The three production planner colors are read separately. A missing stock color key returns
     * null rather than one of the other two.
     */
    public static final String ATT_PRODUCTIONPLANNER_STOCK_SETTED_COLOR = "productionplanner_stocksetted_color";
    public static final String ATT_PRODUCTIONPLANNER_STOCK_OVERFLOW_COLOR = "productionplanner_stockoverflow_color";
    public static final String ATT_PRODUCTIONPLANNER_STOCK_UNDERFLOW_COLOR = "productionplanner_stockunderflow_color";
    /**
     * Overlay keys are declared top, bottom, then middle. Declaration order has no effect on
     * lookup. The middle set has nine suffixes, while top and bottom have three each, and every
     * key must be present in the resources on its own.
     */
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_TOP_11 = "productionplanner_overlay_top_11";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_TOP_21 = "productionplanner_overlay_top_21";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_TOP_31 = "productionplanner_overlay_top_31";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_BOTTOM_11 = "productionplanner_overlay_bottom_11";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_BOTTOM_21 = "productionplanner_overlay_bottom_21";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_BOTTOM_31 = "productionplanner_overlay_bottom_31";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_MIDDLE_11 = "productionplanner_overlay_middle_11";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_MIDDLE_21 = "productionplanner_overlay_middle_21";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_MIDDLE_31 = "productionplanner_overlay_middle_31";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_MIDDLE_12 = "productionplanner_overlay_middle_12";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_MIDDLE_22 = "productionplanner_overlay_middle_22";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_MIDDLE_32 = "productionplanner_overlay_middle_32";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_MIDDLE_13 = "productionplanner_overlay_middle_13";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_MIDDLE_23 = "productionplanner_overlay_middle_23";
    public static final String ATT_PRODUCTIONPLANNER_OVERLAY_MIDDLE_33 = "productionplanner_overlay_middle_33";
    /**
     * Application icons come in five sizes, each under its own key. A caller wanting several sizes
     * makes five lookups, and any size not in the resources comes back null.
     */
    public static final String ATT_APPLICATION_ICON_16 = "application_icon_16";
    public static final String ATT_APPLICATION_ICON_24 = "application_icon_24";
    public static final String ATT_APPLICATION_ICON_32 = "application_icon_32";
    public static final String ATT_APPLICATION_ICON_48 = "application_icon_48";
    public static final String ATT_APPLICATION_ICON_256 = "application_icon_256";
    /**
     * Add-save table panel buttons have five states (disabled, down, focus, over, up), each with
     * three suffixed pieces, giving fifteen keys. The cancel button below repeats the same fifteen
     * with "cancel" in place of "addsave".
     */
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_DISABLED_11 = "tablepanelbutton_addsave_disabled_11";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_DISABLED_21 = "tablepanelbutton_addsave_disabled_21";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_DISABLED_31 = "tablepanelbutton_addsave_disabled_31";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_DOWN_11 = "tablepanelbutton_addsave_down_11";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_DOWN_21 = "tablepanelbutton_addsave_down_21";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_DOWN_31 = "tablepanelbutton_addsave_down_31";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_FOCUS_11 = "tablepanelbutton_addsave_focus_11";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_FOCUS_21 = "tablepanelbutton_addsave_focus_21";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_FOCUS_31 = "tablepanelbutton_addsave_focus_31";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_OVER_11 = "tablepanelbutton_addsave_over_11";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_OVER_21 = "tablepanelbutton_addsave_over_21";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_OVER_31 = "tablepanelbutton_addsave_over_31";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_UP_11 = "tablepanelbutton_addsave_up_11";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_UP_21 = "tablepanelbutton_addsave_up_21";
    public static final String ATT_TABLEPANELBUTTON_ADDSAVE_UP_31 = "tablepanelbutton_addsave_up_31";
    /**
     * The cancel set mirrors the add-save set exactly. Keeping the two sets in step matters if
     * callers build both buttons the same way, since a missing cancel piece returns null even when
     * its add-save counterpart exists.
     */
    public static final String ATT_TABLEPANELBUTTON_CANCEL_DISABLED_11 = "tablepanelbutton_cancel_disabled_11";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_DISABLED_21 = "tablepanelbutton_cancel_disabled_21";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_DISABLED_31 = "tablepanelbutton_cancel_disabled_31";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_DOWN_11 = "tablepanelbutton_cancel_down_11";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_DOWN_21 = "tablepanelbutton_cancel_down_21";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_DOWN_31 = "tablepanelbutton_cancel_down_31";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_FOCUS_11 = "tablepanelbutton_cancel_focus_11";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_FOCUS_21 = "tablepanelbutton_cancel_focus_21";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_FOCUS_31 = "tablepanelbutton_cancel_focus_31";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_OVER_11 = "tablepanelbutton_cancel_over_11";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_OVER_21 = "tablepanelbutton_cancel_over_21";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_OVER_31 = "tablepanelbutton_cancel_over_31";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_UP_11 = "tablepanelbutton_cancel_up_11";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_UP_21 = "tablepanelbutton_cancel_up_21";
    public static final String ATT_TABLEPANELBUTTON_CANCEL_UP_31 = "tablepanelbutton_cancel_up_31";
    /**
     * The close, return, save and back keys are single entries, while the back-button background
     * is split into four numbered pieces per state.
     */
    public static final String ATT_SMARTSCREEN_CLOSE_BACKBUTTON_UP = "smartscreen_close_backbutton_up";
    /**
     * The key text puts the piece number before the state, as in
     * "smartscreen_backbutton_background_01_over", while the constant name ends with OVER_1. The
     * zero-padded "01" in the key is what must match.
     */
    public static final String ATT_SMARTSCREEN_BACKGROUND_BACKBUTTON_OVER_1 = "smartscreen_backbutton_background_01_over";
    public static final String ATT_SMARTSCREEN_BACKGROUND_BACKBUTTON_OVER_2 = "smartscreen_backbutton_background_02_over";
    public static final String ATT_SMARTSCREEN_BACKGROUND_BACKBUTTON_OVER_3 = "smartscreen_backbutton_background_03_over";
    public static final String ATT_SMARTSCREEN_BACKGROUND_BACKBUTTON_OVER_4 = "smartscreen_backbutton_background_04_over";
    public static final String ATT_SMARTSCREEN_BACKGROUND_BACKBUTTON_UP_1 = "smartscreen_backbutton_background_01_up";
    public static final String ATT_SMARTSCREEN_BACKGROUND_BACKBUTTON_UP_2 = "smartscreen_backbutton_background_02_up";
    public static final String ATT_SMARTSCREEN_BACKGROUND_BACKBUTTON_UP_3 = "smartscreen_backbutton_background_03_up";
    public static final String ATT_SMARTSCREEN_BACKGROUND_BACKBUTTON_UP_4 = "smartscreen_backbutton_background_04_up";
    public static final String ATT_SMARTSCREEN_RETURN_BACKBUTTON_UP = "smartscreen_return_backbutton_up";
    public static final String ATT_SMARTSCREEN_SAVE_BACKBUTTON_UP = "smartscreen_save_backbutton_up";
    public static final String ATT_SMARTSCREEN_BACK_BACKBUTTON_UP = "smartscreen_back_backbutton_up";
    /**
     * Input combo box textures have five suffixed pieces per state. Disabled, down, error, over
     * and up each need five entries.
     */
    public static final String ATT_INPUT_COMBOBOX_DISABLED_11 = "input_combobox_disabled_11";
    public static final String ATT_INPUT_COMBOBOX_DISABLED_21 = "input_combobox_disabled_21";
    public static final String ATT_INPUT_COMBOBOX_DISABLED_31 = "input_combobox_disabled_31";
    public static final String ATT_INPUT_COMBOBOX_DISABLED_41 = "input_combobox_disabled_41";
    public static final String ATT_INPUT_COMBOBOX_DISABLED_51 = "input_combobox_disabled_51";
    public static final String ATT_INPUT_COMBOBOX_DOWN_11 = "input_combobox_down_11";
    public static final String ATT_INPUT_COMBOBOX_DOWN_21 = "input_combobox_down_21";
    public static final String ATT_INPUT_COMBOBOX_DOWN_31 = "input_combobox_down_31";
    public static final String ATT_INPUT_COMBOBOX_DOWN_41 = "input_combobox_down_41";
    public static final String ATT_INPUT_COMBOBOX_DOWN_51 = "input_combobox_down_51";
    public static final String ATT_INPUT_COMBOBOX_ERROR_11 = "input_combobox_error_11";
    public static final String ATT_INPUT_COMBOBOX_ERROR_21 = "input_combobox_error_21";
    public static final String ATT_INPUT_COMBOBOX_ERROR_31 = "input_combobox_error_31";
    public static final String ATT_INPUT_COMBOBOX_ERROR_41 = "input_combobox_error_41";
    public static final String ATT_INPUT_COMBOBOX_ERROR_51 = "input_combobox_error_51";
    /**
     * Focus is the only combo box state split into left and right variants, so it needs ten keys
     * where the other states need five.
     */
    public static final String ATT_INPUT_COMBOBOX_FOCUS_11_LEFT = "input_combobox_focus_11_left";
    public static final String ATT_INPUT_COMBOBOX_FOCUS_21_LEFT = "input_combobox_focus_21_left";
    public static final String ATT_INPUT_COMBOBOX_FOCUS_31_LEFT = "input_combobox_focus_31_left";
    public static final String ATT_INPUT_COMBOBOX_FOCUS_41_LEFT = "input_combobox_focus_41_left";
    public static final String ATT_INPUT_COMBOBOX_FOCUS_51_LEFT = "input_combobox_focus_51_left";
    public static final String ATT_INPUT_COMBOBOX_FOCUS_11_RIGHT = "input_combobox_focus_11_right";
    public static final String ATT_INPUT_COMBOBOX_FOCUS_21_RIGHT = "input_combobox_focus_21_right";
    public static final String ATT_INPUT_COMBOBOX_FOCUS_31_RIGHT = "input_combobox_focus_31_right";
    public static final String ATT_INPUT_COMBOBOX_FOCUS_41_RIGHT = "input_combobox_focus_41_right";
    public static final String ATT_INPUT_COMBOBOX_FOCUS_51_RIGHT = "input_combobox_focus_51_right";
    public static final String ATT_INPUT_COMBOBOX_OVER_11 = "input_combobox_over_11";
    public static final String ATT_INPUT_COMBOBOX_OVER_21 = "input_combobox_over_21";
    public static final String ATT_INPUT_COMBOBOX_OVER_31 = "input_combobox_over_31";
    public static final String ATT_INPUT_COMBOBOX_OVER_41 = "input_combobox_over_41";
    public static final String ATT_INPUT_COMBOBOX_OVER_51 = "input_combobox_over_51";
    public static final String ATT_INPUT_COMBOBOX_UP_11 = "input_combobox_up_11";
    public static final String ATT_INPUT_COMBOBOX_UP_21 = "input_combobox_up_21";
    public static final String ATT_INPUT_COMBOBOX_UP_31 = "input_combobox_up_31";
    public static final String ATT_INPUT_COMBOBOX_UP_41 = "input_combobox_up_41";
    public static final String ATT_INPUT_COMBOBOX_UP_51 = "input_combobox_up_51";
    /**
     * The popup frame has separate south and north sets of nine pieces. They share no entries, so
     * a resource must define all eighteen for both sets to resolve.
     */
    public static final String ATT_COMBOBOX_POPUP_SOUTH_11 = "combobox_popup_south_11";
    public static final String ATT_COMBOBOX_POPUP_SOUTH_12 = "combobox_popup_south_12";
    public static final String ATT_COMBOBOX_POPUP_SOUTH_13 = "combobox_popup_south_13";
    public static final String ATT_COMBOBOX_POPUP_SOUTH_21 = "combobox_popup_south_21";
    public static final String ATT_COMBOBOX_POPUP_SOUTH_22 = "combobox_popup_south_22";
    public static final String ATT_COMBOBOX_POPUP_SOUTH_23 = "combobox_popup_south_23";
    public static final String ATT_COMBOBOX_POPUP_SOUTH_31 = "combobox_popup_south_31";
    public static final String ATT_COMBOBOX_POPUP_SOUTH_32 = "combobox_popup_south_32";
    public static final String ATT_COMBOBOX_POPUP_SOUTH_33 = "combobox_popup_south_33";
    public static final String ATT_COMBOBOX_POPUP_NORTH_11 = "combobox_popup_north_11";
    public static final String ATT_COMBOBOX_POPUP_NORTH_12 = "combobox_popup_north_12";
    public static final String ATT_COMBOBOX_POPUP_NORTH_13 = "combobox_popup_north_13";
    public static final String ATT_COMBOBOX_POPUP_NORTH_21 = "combobox_popup_north_21";
    public static final String ATT_COMBOBOX_POPUP_NORTH_22 = "combobox_popup_north_22";
    public static final String ATT_COMBOBOX_POPUP_NORTH_23 = "combobox_popup_north_23";
    public static final String ATT_COMBOBOX_POPUP_NORTH_31 = "combobox_popup_north_31";
    public static final String ATT_COMBOBOX_POPUP_NORTH_32 = "combobox_popup_north_32";
    public static final String ATT_COMBOBOX_POPUP_NORTH_33 = "combobox_popup_north_33";
    public static final String ATT_FILL_FLIGHT_SERVICE_SPACE_BACKGROUND = "fill_flight_service_space_background";
    public static final String ATT_TABLE_ROW_SELECTION_COLOR = "table_row_selection_color";

    /**
     * Both resize handler keys carry "9px" in their text. That size is part of the key, and any
     * change to it must happen in the resources as well.
     */
    public static final String ATT_RESIZE_HANDLER_EW = "resize_handler_9px_ew";
    public static final String ATT_RESIZE_HANDLER_NS = "resize_handler_9px_ns";

    public static final String ATT_LOGIN_CAT_LOGO = "login_cat_logo";
    public static final String ATT_LOGIN_ICIT_LOGO = "login_icit_logo";

    public static final String ALL_ATTRIBUTES = "All attribues changed";

    /**
     * Returns only the prefix string stored in the resources. This class never applies it to other
     * image keys, so joining the prefix to a relative image value is the caller's job.
     */
    public static final String ATT_DEFAULT_IMAGE_PATH_PREFIX = "default_file_path_prefix";
    /**
     * The default font, line color and selected font type are independent entries. The key for
     * ATT_DEFAULT_SELECITON_FONT_TYPE reads "default_selected_font_type", which is what lookups
     * use.
     */
    public static final String ATT_DEFAULT_FONT = "default_font";
    public static final String ATT_DEFAULT_LINE_COLOR = "default_line_color";
    public static final String ATT_DEFAULT_SELECITON_FONT_TYPE = "default_selected_font_type";

    /**
     * "default_font_size" is shared. Several constants below are assigned this same String rather
     * than a key of their own, so one resource entry controls all of their sizes.
     */
    public static final String ATT_DEFAULT_FONT_SIZE = "default_font_size";
    public static final String ATT_DEFAULT_FONT_TYPE = "default_font_type";

    public static final String ATT_POPUPTITLE_FONT_TYPE = "popuptitle_font_type";

    /**
     * Aliased to ATT_DEFAULT_FONT_SIZE, so getAttribute with this constant returns the value of
     * "default_font_size". For example, if the resource holds default_font_size=12, the
     * save/cancel button size is also 12. It cannot differ without changing this assignment.
     */
    public static final String ATT_TABLE_SAVECANCEL_BUTTON_FONT_SIZE = ATT_DEFAULT_FONT_SIZE;
    public static final String ATT_TABLE_SAVECANCEL_BUTTON_FONT_TYPE = "table_savecancel_button_font_type";

    public static final String ATT_TITLEBAR_LOGO = "titlebar_logo";

    /**
     * Also aliased to the default font size key, so the stowing tab title size always equals
     * whatever "default_font_size" holds. Only its font type has a separate key.
     */
    public static final String ATT_STOWING_TAB_TITLE_FONT_SIZE = ATT_DEFAULT_FONT_SIZE;
    public static final String ATT_STOWING_TAB_TITLE_FONT_TYPE_ACTIV = "stowing_tab_title_font_type_activ";

    /**
     * Default foreground, disabled foreground, background and the message colors each map to a
     * separate key. There is no inheritance among them: an absent disabled color does not fall
     * back to the normal one.
     */
    public static final String ATT_DEFAULT_FOREGROUND_COLOR = "default_foreground_color";
    public static final String ATT_DEFAULT_FOREGROUND_DISABLED_COLOR = "default_foreground_disabled_color";
    public static final String ATT_DEFAULT_BACKGROUND_COLOR = "default_background_color";
    public static final String ATT_DEFAULT_ERROR_STRING_COLOR = "default_error_string_color";
    public static final String ATT_DEFAULT_WARNING_STRING_COLOR = "default_warning_string_color";
    /**
     * The state and halal warning keys are separate from the default warning key, even though they
     * start with the same prefix. Their key text must match the resources exactly, spelling
     * included.
     */
    public static final String ATT_STATE_WARNING_STRING_COLOR = "default_state_waring_string_color";
    public static final String ATT_HALAL_WARNING_STRING_COLOR = "default_halal_waring_string_color";
    public static final String ATT_DEFAULT_OK_STRING_COLOR = "default_ok_string_color";
    public static final String ATT_DEFAULT_MAIN_SELECTION_COLOR = "default_main_selection_color";
    public static final String ATT_INNER_PANEL_BACKGROUND_COLOR = "inner_panel_background_color";
    public static final String ATT_EXPAND_ICON_DISABLED_COLOR = "expand_arrow_disabled_color";
    public static final String ATT_GC_GALLEY_GRID_EMPTY_SPACE = "gc_grid_emptyspace_color";
    public static final String ATT_INNERPOPUP_EXTENSION_BACKGROUND = "innerpopup_extension_background";
    public static final String ATT_INNERPOPUP_EXTENSION_OUTLINE = "innerpopup_extension_outline";

    public static final String ATT_GC_STOWING_TITLE_FONT_TYPE = "gc_stowing_title_font_type";

    public static final String ATT_MEALPLAN_ADDBUTTON_BACKGROUND = "mealplan_addbutton_background";
    public static final String ATT_MEALPLAN_LINE_COLOR = "mealplan_line_color";
    public static final String ATT_INDENT_ARROW_LINE_COLOR = "indent_arrow_color";

    /**
     * The constant names say fill flight, but the keys begin with "gc_galley_box". The resources
     * must use the key text, not the constant names.
     */
    public static final String ATT_FILL_FLIGHT_SUBGALLEYBOX_FOREGROUND = "gc_galley_box_sub_foreground";
    public static final String ATT_FILL_FLIGHT_SUBGALLEYBOX_OUTLINECOLOR = "gc_galley_box_sub_outlinecolor";
    public static final String ATT_FILL_FLIGHT_SUBGALLEYBOX_SERVICE_HATCH_COLOR = "gc_galley_box_service_hatch_color";

    public static final String ATT_FILL_FLIGHT_NOTUSED_BOXES_BACKGROUND = "gc_galley_box_notused_background";

    public static final String ATT_TABLE_HEADER_FONT_SIZE = "table_header_font_size";
    /**
     * Same String as ATT_DEFAULT_FONT_SIZE, so the table body size follows the global default size
     * entry.
     */
    public static final String ATT_TABLE_DEFAULT_FONT_SIZE = ATT_DEFAULT_FONT_SIZE;
    public static final String ATT_TABLE_DEFAULT_FONT_STYLE = "table_default_font_style";

    /**
     * Row backgrounds use nine suffixed pieces for each of six states: up, down, over, selected,
     * smart and focus. That makes fifty-four keys. Each state set must be complete in the
     * resources, or the missing pieces return null.
     */
    public static final String ATT_TABLE_ROW_BACKGROUND_11_UP = "table_row_background_11_up";
    public static final String ATT_TABLE_ROW_BACKGROUND_12_UP = "table_row_background_12_up";
    public static final String ATT_TABLE_ROW_BACKGROUND_13_UP = "table_row_background_13_up";
    public static final String ATT_TABLE_ROW_BACKGROUND_21_UP = "table_row_background_21_up";
    public static final String ATT_TABLE_ROW_BACKGROUND_22_UP = "table_row_background_22_up";
    public static final String ATT_TABLE_ROW_BACKGROUND_23_UP = "table_row_background_23_up";
    public static final String ATT_TABLE_ROW_BACKGROUND_31_UP = "table_row_background_31_up";
    public static final String ATT_TABLE_ROW_BACKGROUND_32_UP = "table_row_background_32_up";
    public static final String ATT_TABLE_ROW_BACKGROUND_33_UP = "table_row_background_33_up";
    public static final String ATT_TABLE_ROW_BACKGROUND_11_DOWN = "table_row_background_11_down";
    public static final String ATT_TABLE_ROW_BACKGROUND_12_DOWN = "table_row_background_12_down";
    public static final String ATT_TABLE_ROW_BACKGROUND_13_DOWN = "table_row_background_13_down";
    public static final String ATT_TABLE_ROW_BACKGROUND_21_DOWN = "table_row_background_21_down";
    public static final String ATT_TABLE_ROW_BACKGROUND_22_DOWN = "table_row_background_22_down";
    public static final String ATT_TABLE_ROW_BACKGROUND_23_DOWN = "table_row_background_23_down";
    public static final String ATT_TABLE_ROW_BACKGROUND_31_DOWN = "table_row_background_31_down";
    public static final String ATT_TABLE_ROW_BACKGROUND_32_DOWN = "table_row_background_32_down";
    public static final String ATT_TABLE_ROW_BACKGROUND_33_DOWN = "table_row_background_33_down";
    public static final String ATT_TABLE_ROW_BACKGROUND_11_OVER = "table_row_background_11_over";
    public static final String ATT_TABLE_ROW_BACKGROUND_12_OVER = "table_row_background_12_over";
    public static final String ATT_TABLE_ROW_BACKGROUND_13_OVER = "table_row_background_13_over";
    public static final String ATT_TABLE_ROW_BACKGROUND_21_OVER = "table_row_background_21_over";
    public static final String ATT_TABLE_ROW_BACKGROUND_22_OVER = "table_row_background_22_over";
    public static final String ATT_TABLE_ROW_BACKGROUND_23_OVER = "table_row_background_23_over";
    public static final String ATT_TABLE_ROW_BACKGROUND_31_OVER = "table_row_background_31_over";
    public static final String ATT_TABLE_ROW_BACKGROUND_32_OVER = "table_row_background_32_over";
    public static final String ATT_TABLE_ROW_BACKGROUND_33_OVER = "table_row_background_33_over";
    public static final String ATT_TABLE_ROW_BACKGROUND_11_SELECTED = "table_row_background_11_selected";
    public static final String ATT_TABLE_ROW_BACKGROUND_12_SELECTED = "table_row_background_12_selected";
    public static final String ATT_TABLE_ROW_BACKGROUND_13_SELECTED = "table_row_background_13_selected";
    public static final String ATT_TABLE_ROW_BACKGROUND_21_SELECTED = "table_row_background_21_selected";
    public static final String ATT_TABLE_ROW_BACKGROUND_22_SELECTED = "table_row_background_22_selected";
    public static final String ATT_TABLE_ROW_BACKGROUND_23_SELECTED = "table_row_background_23_selected";
    public static final String ATT_TABLE_ROW_BACKGROUND_31_SELECTED = "table_row_background_31_selected";
    public static final String ATT_TABLE_ROW_BACKGROUND_32_SELECTED = "table_row_background_32_selected";
    public static final String ATT_TABLE_ROW_BACKGROUND_33_SELECTED = "table_row_background_33_selected";
    public static final String ATT_TABLE_ROW_BACKGROUND_11_SMART = "table_row_background_11_smart";
    public static final String ATT_TABLE_ROW_BACKGROUND_12_SMART = "table_row_background_12_smart";
    public static final String ATT_TABLE_ROW_BACKGROUND_13_SMART = "table_row_background_13_smart";
    public static final String ATT_TABLE_ROW_BACKGROUND_21_SMART = "table_row_background_21_smart";
    public static final String ATT_TABLE_ROW_BACKGROUND_22_SMART = "table_row_background_22_smart";
    public static final String ATT_TABLE_ROW_BACKGROUND_23_SMART = "table_row_background_23_smart";
    public static final String ATT_TABLE_ROW_BACKGROUND_31_SMART = "table_row_background_31_smart";
    public static final String ATT_TABLE_ROW_BACKGROUND_32_SMART = "table_row_background_32_smart";
    public static final String ATT_TABLE_ROW_BACKGROUND_33_SMART = "table_row_background_33_smart";
    public static final String ATT_TABLE_ROW_BACKGROUND_11_FOCUS = "table_row_background_11_focus";
    public static final String ATT_TABLE_ROW_BACKGROUND_12_FOCUS = "table_row_background_12_focus";
    public static final String ATT_TABLE_ROW_BACKGROUND_13_FOCUS = "table_row_background_13_focus";
    public static final String ATT_TABLE_ROW_BACKGROUND_21_FOCUS = "table_row_background_21_focus";
    public static final String ATT_TABLE_ROW_BACKGROUND_22_FOCUS = "table_row_background_22_focus";
    public static final String ATT_TABLE_ROW_BACKGROUND_23_FOCUS = "table_row_background_23_focus";
    public static final String ATT_TABLE_ROW_BACKGROUND_31_FOCUS = "table_row_background_31_focus";
    public static final String ATT_TABLE_ROW_BACKGROUND_32_FOCUS = "table_row_background_32_focus";
    public static final String ATT_TABLE_ROW_BACKGROUND_33_FOCUS = "table_row_background_33_focus";

    /**
     * The column line colors have one key per state, matching four of the row states. Smart and
     * focus have no line color key here.
     */
    public static final String ATT_TABLE_COLUMN_LINE_COLOR_UP = "table_column_line_color_up";
    public static final String ATT_TABLE_COLUMN_LINE_COLOR_OVER = "table_column_line_color_over";
    public static final String ATT_TABLE_COLUMN_LINE_COLOR_DOWN = "table_column_line_color_down";
    public static final String ATT_TABLE_COLUMN_LINE_COLOR_SELECTED = "table_column_line_color_selected";

    /**
     * The add-row font size is a separate key, not aliased to the default size, so it can differ
     * from the rest of the table.
     */
    public static final String ATT_TABLE_ADDROW_FONT_SIZE = "table_add_row_font_size";
    public static final String ATT_TABLE_ADDROW_FONT_TYPE = "table_add_row_font_type";

    public static final String ATT_TABLE_ROW_DISABLED_OVERLAY_COLOR = "table_row_disabled_overlay_color";

    /**
     * Vertical thumbs have four suffixed pieces per state (up, down, over), and the track has
     * three unsuffixed by state. The thumb set needs twelve entries and the track three.
     */
    public static final String ATT_SCROLLPANE_VERT_THUMB_UP_11 = "scrollpane_vert_thumb_up_11";
    public static final String ATT_SCROLLPANE_VERT_THUMB_UP_12 = "scrollpane_vert_thumb_up_12";
    public static final String ATT_SCROLLPANE_VERT_THUMB_UP_13 = "scrollpane_vert_thumb_up_13";
    public static final String ATT_SCROLLPANE_VERT_THUMB_UP_14 = "scrollpane_vert_thumb_up_14";
    public static final String ATT_SCROLLPANE_VERT_THUMB_DOWN_11 = "scrollpane_vert_thumb_down_11";
    public static final String ATT_SCROLLPANE_VERT_THUMB_DOWN_12 = "scrollpane_vert_thumb_down_12";
    public static final String ATT_SCROLLPANE_VERT_THUMB_DOWN_13 = "scrollpane_vert_thumb_down_13";
    public static final String ATT_SCROLLPANE_VERT_THUMB_DOWN_14 = "scrollpane_vert_thumb_down_14";
    public static final String ATT_SCROLLPANE_VERT_THUMB_OVER_11 = "scrollpane_vert_thumb_over_11";
    public static final String ATT_SCROLLPANE_VERT_THUMB_OVER_12 = "scrollpane_vert_thumb_over_12";
    public static final String ATT_SCROLLPANE_VERT_THUMB_OVER_13 = "scrollpane_vert_thumb_over_13";
    public static final String ATT_SCROLLPANE_VERT_THUMB_OVER_14 = "scrollpane_vert_thumb_over_14";
    public static final String ATT_SCROLLPANE_VERT_TRACK_11 = "scrollpane_vert_track_11";
    public static final String ATT_SCROLLPANE_VERT_TRACK_12 = "scrollpane_vert_track_12";
    public static final String ATT_SCROLLPANE_VERT_TRACK_13 = "scrollpane_vert_track_13";

    /**
     * These keys end in upper-case state words such as "_UP", unlike most keys, which use lower
     * case. Properties lookup is case-sensitive, so "scrollpane_vert_icon1_up" in a resource would
     * not match.
     */
    public static final String ATT_SCROLLPANE_VERT_ICON1_UP = "scrollpane_vert_icon1_UP";
    public static final String ATT_SCROLLPANE_VERT_ICON1_DOWN = "scrollpane_vert_icon1_DOWN";
    public static final String ATT_SCROLLPANE_VERT_ICON1_OVER = "scrollpane_vert_icon1_OVER";
    public static final String ATT_SCROLLPANE_VERT_ICON1_DISABLED = "scrollpane_vert_icon1_DISABLED";
    public static final String ATT_SCROLLPANE_VERT_ICON2_UP = "scrollpane_vert_icon2_UP";
    public static final String ATT_SCROLLPANE_VERT_ICON2_DOWN = "scrollpane_vert_icon2_DOWN";
    public static final String ATT_SCROLLPANE_VERT_ICON2_OVER = "scrollpane_vert_icon2_OVER";
    public static final String ATT_SCROLLPANE_VERT_ICON2_DISABLED = "scrollpane_vert_icon2_DISABLED";

    /**
     * The horizontal scroll pane keys mirror the vertical ones with "horiz" in place of "vert".
     * The two sets are separate entries and do not share values.
     */
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_UP_11 = "scrollpane_horiz_thumb_up_11";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_UP_12 = "scrollpane_horiz_thumb_up_12";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_UP_13 = "scrollpane_horiz_thumb_up_13";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_UP_14 = "scrollpane_horiz_thumb_up_14";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_DOWN_11 = "scrollpane_horiz_thumb_down_11";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_DOWN_12 = "scrollpane_horiz_thumb_down_12";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_DOWN_13 = "scrollpane_horiz_thumb_down_13";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_DOWN_14 = "scrollpane_horiz_thumb_down_14";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_OVER_11 = "scrollpane_horiz_thumb_over_11";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_OVER_12 = "scrollpane_horiz_thumb_over_12";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_OVER_13 = "scrollpane_horiz_thumb_over_13";
    public static final String ATT_SCROLLPANE_HORIZ_THUMB_OVER_14 = "scrollpane_horiz_thumb_over_14";
    public static final String ATT_SCROLLPANE_HORIZ_TRACK_11 = "scrollpane_horiz_track_11";
    public static final String ATT_SCROLLPANE_HORIZ_TRACK_12 = "scrollpane_horiz_track_12";
    public static final String ATT_SCROLLPANE_HORIZ_TRACK_13 = "scrollpane_horiz_track_13";

    /**
     * The horizontal icon keys also use upper-case state words, so the same case rule applies as
     * for the vertical icons.
     */
    public static final String ATT_SCROLLPANE_HORIZ_ICON1_UP = "scrollpane_horiz_icon1_UP";
    public static final String ATT_SCROLLPANE_HORIZ_ICON1_DOWN = "scrollpane_horiz_icon1_DOWN";
    public static final String ATT_SCROLLPANE_HORIZ_ICON1_OVER = "scrollpane_horiz_icon1_OVER";
    public static final String ATT_SCROLLPANE_HORIZ_ICON1_DISABLED = "scrollpane_horiz_icon1_DISABLED";
    public static final String ATT_SCROLLPANE_HORIZ_ICON2_UP = "scrollpane_horiz_icon2_UP";
    public static final String ATT_SCROLLPANE_HORIZ_ICON2_DOWN = "scrollpane_horiz_icon2_DOWN";
    public static final String ATT_SCROLLPANE_HORIZ_ICON2_OVER = "scrollpane_horiz_icon2_OVER";
    public static final String ATT_SCROLLPANE_HORIZ_ICON2_DISABLED = "scrollpane_horiz_icon2_DISABLED";

    /**
     * The subtitle color constant is named FONT_COLOR, but its key reads
     * "screen_subtitle_foreground_color". Size and type have their own keys and are not tied to
     * the default font size.
     */
    public static final String ATT_SCREEN_SUBTITLE_FONT_COLOR = "screen_subtitle_foreground_color";
    public static final String ATT_SCREEN_SUBTITLE_FONT_SIZE = "screen_subtitle_font_size";
    public static final String ATT_SCREEN_SUBTITLE_FONT_TYPE = "screen_subtitle_font_type";

    /**
     * Button defaults are three independent keys. Nothing here derives the button font from the
     * global default font.
     */
    public static final String ATT_BUTTON_DEFAULT_FONT_SIZE = "button_default_font_size";
    public static final String ATT_BUTTON_DEFAULT_FONT_TYPE = "button_default_font_type";
    public static final String ATT_BUTTON_DEFAULT_FOREGROUND_COLOR = "button_default_foreground_color";

    /**
     * Title color and emboss color come in normal and disabled pairs. The disabled emboss key text
     * differs from the constant name and must be copied exactly into the resources.
     */
    public static final String ATT_SCREEN_TITLE_FONT_COLOR = "screen_title_foreground_color";
    public static final String ATT_SCREEN_TITLE_EMBOSS_COLOR = "screen_title_foreground_emboss_color";
    public static final String ATT_SCREEN_TITLE_DISABLE_FOREGROUND_COLOR = "screen_title_disable_foreground_color";
    public static final String ATT_SCREEN_TITLE_DISABLE_EMBOSS_COLOR = "screen_title_disbale_foreground_emboss_color";
    public static final String ATT_SCREEN_TITLE_FONT_SIZE = "screen_title_font_size";
    public static final String ATT_SCREEN_TITLE_FONT_TYPE = "screen_title_font_type";

    /**
     * The search text field keys start with "default_searchTextField_" in mixed case. The capital
     * letters are part of the match.
     */
    public static final String ATT_SEARCHTEXTFIELD_FONT_SIZE = "default_searchTextField_font_size";
    public static final String ATT_SEARCHTEXTFIELD_FONT_TYPE = "default_searchTextField_font_type";
    public static final String ATT_SEARCHTEXTFIELD_FOREGROUND = "default_searchTextField_foreground";
    public static final String ATT_SEARCHTEXTFIELD_CARET_COLOR = "default_searchTextField_caret_color";
    public static final String ATT_SEARCHTEXTFIELD_SELECTION_COLOR = "default_searchTextField_selection_color";
    public static final String ATT_SEARCHTEXTFIELD_SELECTED_TEXT_COLOR = "default_searchTextField_selected_text_color";

    /**
     * Filter chain title size, type, foreground and separator color are four separate lookups with
     * no shared defaults.
     */
    public static final String ATT_FILTER_CHAIN_INNER_TITLE_FONT_SIZE = "filter_chain_inner_title_font_size";
    public static final String ATT_FILTER_CHAIN_INNER_TITLE_FONT_TYPE = "filter_chain_inner_title_font_type";
    public static final String ATT_FILTER_CHAIN_INNER_TITLE_FOREGROUND = "filter_chain_inner_title_foreground";
    public static final String ATT_FILTER_CHAIN_SEPARATOR_COLOR = "filter_chain_separator_color";

    /**
     * The HUD background constant maps to the key "hud_backgound". Lookups use that exact text, so
     * a resource entry spelled differently is never found.
     */
    public static final String ATT_HUD_BACKGROUND = "hud_backgound";
    public static final String ATT_HUD_FONT_SIZE = "hud_font_size";
    public static final String ATT_HUD_FONT_TYPE = "hud_font_type";
    public static final String ATT_HUD_FOREGROUND = "hud_foreground_color";
    public static final String ATT_HUD_ATTRIBUTES_FONT_SIZE = "hud_attributes_font_size";
    public static final String ATT_HUD_ATTRIBUTES_FONT_TYPE = "hud_attributes_font_type";

    /**
     * The constant suffixes 1, 2 and 3 correspond to "11", "12" and "13" in the key text. For
     * example, ATT_COMBOBOX_UP_2 looks up "texture.combobox.image.12.up". Each of the six states
     * has its own three entries.
     */
    public static final String ATT_COMBOBOX_UP_1 = "texture.combobox.image.11.up";
    public static final String ATT_COMBOBOX_UP_2 = "texture.combobox.image.12.up";
    public static final String ATT_COMBOBOX_UP_3 = "texture.combobox.image.13.up";
    public static final String ATT_COMBOBOX_DOWN_1 = "texture.combobox.image.11.down";
    public static final String ATT_COMBOBOX_DOWN_2 = "texture.combobox.image.12.down";
    public static final String ATT_COMBOBOX_DOWN_3 = "texture.combobox.image.13.down";
    public static final String ATT_COMBOBOX_OVER_1 = "texture.combobox.image.11.over";
    public static final String ATT_COMBOBOX_OVER_2 = "texture.combobox.image.12.over";
    public static final String ATT_COMBOBOX_OVER_3 = "texture.combobox.image.13.over";
    public static final String ATT_COMBOBOX_FOCUS_1 = "texture.combobox.image.11.focus";
    public static final String ATT_COMBOBOX_FOCUS_2 = "texture.combobox.image.12.focus";
    public static final String ATT_COMBOBOX_FOCUS_3 = "texture.combobox.image.13.focus";
    public static final String ATT_COMBOBOX_DISABLED_1 = "texture.combobox.image.11.disabled";
    public static final String ATT_COMBOBOX_DISABLED_2 = "texture.combobox.image.12.disabled";
    public static final String ATT_COMBOBOX_DISABLED_3 = "texture.combobox.image.13.disabled";
    public static final String ATT_COMBOBOX_ERROR_1 = "texture.combobox.image.11.error";
    public static final String ATT_COMBOBOX_ERROR_2 = "texture.combobox.image.12.error";
    public static final String ATT_COMBOBOX_ERROR_3 = "texture.combobox.image.13.error";

    /**
     * The combo box font size and type keys use the mixed-case "comboBox_" prefix, while the
     * texture keys above use lower-case "texture.combobox". They are different entries.
     */
    public static final String ATT_COMBOBOX_FONT_SIZE = "comboBox_font_size";

    public static final String ATT_COMBOBOX_FONT_TYPE = "comboBox_font_type";
    public static final String ATT_COMBOBOX_FOREGROUND_COLOR = "comboBox_foreground_color";

    /**
     * Popup list size and type are separate from the combo box's own font keys, so the closed box
     * and its open list can use different fonts.
     */
    public static final String ATT_COMBOBOX_POPUPLIST_FONT_SIZE = "comboBox_popUpList_font_size";
    public static final String ATT_COMBOBOX_POPUPLIST_FONT_TYPE = "comboBox_popUpList_font_type";

    /**
     * Popup list colors use dotted keys. There are unselected foregrounds for ok, warning and
     * fatal, a selected ok foreground, and selected backgrounds for ok and not-ok. No key exists
     * for a selected warning or fatal foreground.
     */
    public static final String ATT_COMBOBOX_POPUPLIST_FOREGROUND_OK_COLOR = "combobox.popup.foreground.ok.color";
    public static final String ATT_COMBOBOX_POPUPLIST_FOREGROUND_WARNING_COLOR = "combobox.popup.foreground.warning.color";
    public static final String ATT_COMBOBOX_POPUPLIST_FOREGROUND_FATAL_COLOR = "combobox.popup.foreground.fatal.color";
    public static final String ATT_COMBOBOX_POPUPLIST_SELECTED_FOREGROUND_OK_COLOR = "combobox.popup.foreground.selected.ok.color";
    public static final String ATT_COMBOBOX_POPUPLIST_SELECTED_BACKGROUND_NOT_OK_COLOR = "combobox.popup.background.selected.notok.color";
    public static final String ATT_COMBOBOX_POPUPLIST_BACKGROUND_COLOR = "combobox.popup.background.color";
    public static final String ATT_COMBOBOX_POPUPLIST_SELECTED_BACKGROUND_OK_COLOR = "combobox.popup.background.selected.ok.color";

    /**
     * The default text field keys follow the same six-part shape as the search text field keys but
     * are separate entries. Changing one set in the resources leaves the other as it was.
     */
    public static final String ATT_TEXTFIELD_DEFAULT_FONT_SIZE = "default_textfield_font_size";
    public static final String ATT_TEXTFIELD_DEFAULT_FONT_TYPE = "default_textfield_font_type";
    public static final String ATT_TEXTFIELD_DEFAULT_FOREGROUND = "default_textfield_foreground";
    public static final String ATT_TEXTFIELD_DEFAULT_CARET_COLOR = "default_textfield_caret_color";
    public static final String ATT_TEXTFIELD_DEFAULT_SELECTION_COLOR = "default_textfield_selection_color";
    public static final String ATT_TEXTFIELD_DEFAULT_SELECTED_TEXT_COLOR = "default_textfield_selected_text_color";

    public static final String ATT_LOGIN_FONT_SIZE = "login_font_size";
    public static final String ATT_LOGIN_FONT_TYPE = "login_font_type";

    public static final String ATT_TABLE_DETAILS_EDITOR_TITLE_BACKGROUND = "table_details_editor_title_color";

    /**
     * Aliased to ATT_DEFAULT_FONT_SIZE, so the details editor title size always follows
     * "default_font_size".
     */
    public static final String ATT_TABLE_DETAILS_EDITOR_TITLE_FONT_SIZE = ATT_DEFAULT_FONT_SIZE;
    public static final String ATT_TABLE_DETAILS_EDITOR_TITLE_FONT_TYPE = "table_details_editor_title_font_type";

    /**
     * Checked and unchecked checkbox images are dotted keys with six states each: up, down, over,
     * disabled, focus and error. That makes twelve entries for a checkbox that can be toggled.
     */
    public static final String ATT_CHECKBOX_CHECKED_UP = "checkbox.icon.button.image.checked.up";
    public static final String ATT_CHECKBOX_CHECKED_DOWN = "checkbox.icon.button.image.checked.down";
    public static final String ATT_CHECKBOX_CHECKED_OVER = "checkbox.icon.button.image.checked.over";
    public static final String ATT_CHECKBOX_CHECKED_DISABLED = "checkbox.icon.button.image.checked.disabled";
    public static final String ATT_CHECKBOX_CHECKED_FOCUS = "checkbox.icon.button.image.checked.focus";
    public static final String ATT_CHECKBOX_CHECKED_ERROR = "checkbox.icon.button.image.checked.error";

    public static final String ATT_CHECKBOX_UNCHECKED_UP = "checkbox.icon.button.image.unchecked.up";
    public static final String ATT_CHECKBOX_UNCHECKED_DOWN = "checkbox.icon.button.image.unchecked.down";
    public static final String ATT_CHECKBOX_UNCHECKED_OVER = "checkbox.icon.button.image.unchecked.over";
    public static final String ATT_CHECKBOX_UNCHECKED_DISABLED = "checkbox.icon.button.image.unchecked.disabled";
    public static final String ATT_CHECKBOX_UNCHECKED_FOCUS = "checkbox.icon.button.image.unchecked.focus";
    public static final String ATT_CHECKBOX_UNCHECKED_ERROR = "checkbox.icon.button.image.unchecked.error";

    /**
     * The partial checkbox state uses underscore keys, not the dotted form above. Its six entries
     * must be written in that style in the resources.
     */
    public static final String ATT_CHECKBOX_PARTIAL_UP = "checkbox_image_partial_up";
    public static final String ATT_CHECKBOX_PARTIAL_DOWN = "checkbox_image_partial_down";
    public static final String ATT_CHECKBOX_PARTIAL_OVER = "checkbox_image_partial_over";
    public static final String ATT_CHECKBOX_PARTIAL_ERROR = "checkbox_image_partial_error";
    public static final String ATT_CHECKBOX_PARTIAL_FOCUS = "checkbox_image_partial_focus";
    public static final String ATT_CHECKBOX_PARTIAL_DISABLED = "checkbox_image_partial_disabled";

    /**
     * The numeric stepper text field has five states with two suffixed pieces each, giving ten
     * keys.
     */
    public static final String ATT_NUMERIC_STEPPER_TF_DISABLED_11 = "numeric_stepper_tf_disabled_11";
    public static final String ATT_NUMERIC_STEPPER_TF_DISABLED_21 = "numeric_stepper_tf_disabled_21";
    public static final String ATT_NUMERIC_STEPPER_TF_DOWN_11 = "numeric_stepper_tf_down_11";
    public static final String ATT_NUMERIC_STEPPER_TF_DOWN_21 = "numeric_stepper_tf_down_21";
    public static final String ATT_NUMERIC_STEPPER_TF_FOCUS_11 = "numeric_stepper_tf_focus_11";
    public static final String ATT_NUMERIC_STEPPER_TF_FOCUS_21 = "numeric_stepper_tf_focus_21";
    public static final String ATT_NUMERIC_STEPPER_TF_OVER_11 = "numeric_stepper_tf_over_11";
    public static final String ATT_NUMERIC_STEPPER_TF_OVER_21 = "numeric_stepper_tf_over_21";
    public static final String ATT_NUMERIC_STEPPER_TF_UP_11 = "numeric_stepper_tf_up_11";
    public static final String ATT_NUMERIC_STEPPER_TF_UP_21 = "numeric_stepper_tf_up_21";

    /**
     * Calendar colors separate backgrounds for selected and unselected days from the foregrounds
     * of title, day type, used dates, unused dates and "kw". Each is its own lookup.
     */
    public static final String ATT_CALENDAR_UNSELECTED_BACKGROUND_COLOR = "calendar_unselected_background_color";
    public static final String ATT_CALENDAR_SELECTED_BACKGROUND_COLOR = "calendar_selected_background_color";
    public static final String ATT_CALENDAR_FOREGROUND_TITLE = "calendar_foreground_title";
    public static final String ATT_CALENDAR_FOREGROUND_DAYTYPE = "calendar_foreground_daytype";
    public static final String ATT_CALENDAR_FOREGROUND_DATES_USED = "calendar_foreground_dates_used";
    public static final String ATT_CALENDAR_FOREGROUND_DATES_UNUSED = "calendar_foreground_dates_unused";
    public static final String ATT_CALENDAR_FOREGROUND_KW = "calendar_foreground_kw";

    /**
     * Calendar title, day type and dates each have a size and a type key. None reuses
     * "default_font_size", so the calendar's sizes are set only here.
     */
    public static final String ATT_CALENDAR_FONT_SIZE_TITLE = "calendar_font_size_title";
    public static final String ATT_CALENDAR_FONT_TYPE_TITLE = "calendar_font_type_title";
    public static final String ATT_CALENDAR_FONT_SIZE_DAYTYPE = "calendar_font_size_daytype";
    public static final String ATT_CALENDAR_FONT_TYPE_DAYTYPE = "calendar_font_type_daytype";
    public static final String ATT_CALENDAR_FONT_SIZE_DATES = "calendar_font_size_dates";
    public static final String ATT_CALENDAR_FONT_TYPE_DATES = "calendar_font_type_dates";

    public static final String ATT_CALENDAR_SELECTED_DATE_FONT_TYPE = "calendar_selected_date_font_type";
    public static final String ATT_CALENDAR_LINE_COLOR = "calendar_line_color";
    public static final String ATT_CALENDAR_FOREGROUND_DATE_DISABLED = "calendar_foreground_date_disabled";
    public static final String ATT_CALENDAR_BACKGROUND_DATE_DISABLED = "calendar_background_date_disabled";

    /**
     * The day-underline keys cover active, active-disabled, selected, disabled and over. Their key
     * text spells "dayunterline", and lookups need that exact text.
     */
    public static final String ATT_CALENDAR_WIDGET_ACTIV = "calendar_widget_dayunterline_normal_activ";
    public static final String ATT_CALENDAR_WIDGET_ACTIV_DISABLED = "calendar_widget_dayunterline_normal_activ_disabled";
    public static final String ATT_CALENDAR_WIDGET_SELECTED = "calendar_widget_dayunterline_selected";
    public static final String ATT_CALENDAR_WIDGET_DISABLED = "calendar_widget_dayunterline_disabled";
    public static final String ATT_CALENDAR_WIDGET_OVER = "calendar_widget_dayunterline_over";
    public static final String ATT_FLIGHT_SCHEDULE_ROWEDITOR_CALENDAR_CONNECTOR = "flight_schedule_roweditor_calendar_connect_image";

    /**
     * Aliased to ATT_DEFAULT_FONT_SIZE, so titled items take their size from "default_font_size".
     * Only the type and foreground below have separate keys.
     */
    public static final String ATT_DEFAULT_TITLED_ITEM_FONT_SIZE = ATT_DEFAULT_FONT_SIZE;
    public static final String ATT_DEFAULT_TITLED_ITEM_FONT_TYPE = "default_titled_item_font_type";

    public static final String ATT_DEFAULT_TITLED_ITEM_FOREGROUND = "default_titled_item_foreground";

    /**
     * Smart HUD buttons have three numbered pieces for each of four states (up, over, down,
     * focus), giving twelve keys. The silver and gold user buttons below repeat this shape.
     */
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_1_UP = "hud_button_smart_1_up";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_2_UP = "hud_button_smart_2_up";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_3_UP = "hud_button_smart_3_up";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_1_OVER = "hud_button_smart_1_over";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_2_OVER = "hud_button_smart_2_over";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_3_OVER = "hud_button_smart_3_over";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_1_DOWN = "hud_button_smart_1_down";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_2_DOWN = "hud_button_smart_2_down";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_3_DOWN = "hud_button_smart_3_down";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_1_FOCUS = "hud_button_smart_1_focus";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_2_FOCUS = "hud_button_smart_2_focus";
    public static final String ATT_HUD_BUTTON_SMART_IMAGE_3_FOCUS = "hud_button_smart_3_focus";

    /**
     * The silver user button set mirrors the smart set with "user_silver" in the key, and needs
     * its own twelve entries.
     */
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_1_UP = "hud_button_user_silver_1_up";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_2_UP = "hud_button_user_silver_2_up";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_3_UP = "hud_button_user_silver_3_up";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_1_OVER = "hud_button_user_silver_1_over";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_2_OVER = "hud_button_user_silver_2_over";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_3_OVER = "hud_button_user_silver_3_over";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_1_DOWN = "hud_button_user_silver_1_down";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_2_DOWN = "hud_button_user_silver_2_down";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_3_DOWN = "hud_button_user_silver_3_down";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_1_FOCUS = "hud_button_user_silver_1_focus";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_2_FOCUS = "hud_button_user_silver_2_focus";
    public static final String ATT_HUD_BUTTON_USER_SILVER_IMAGE_3_FOCUS = "hud_button_user_silver_3_focus";

    /**
     * The gold set mirrors silver with "user_gold", again twelve separate entries.
     */
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_1_UP = "hud_button_user_gold_1_up";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_2_UP = "hud_button_user_gold_2_up";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_3_UP = "hud_button_user_gold_3_up";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_1_OVER = "hud_button_user_gold_1_over";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_2_OVER = "hud_button_user_gold_2_over";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_3_OVER = "hud_button_user_gold_3_over";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_1_DOWN = "hud_button_user_gold_1_down";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_2_DOWN = "hud_button_user_gold_2_down";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_3_DOWN = "hud_button_user_gold_3_down";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_1_FOCUS = "hud_button_user_gold_1_focus";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_2_FOCUS = "hud_button_user_gold_2_focus";
    public static final String ATT_HUD_BUTTON_USER_GOLD_IMAGE_3_FOCUS = "hud_button_user_gold_3_focus";

    /**
     * The two separator colors are independent: the editor key starts with "table_editor", the
     * cell key with "table_cell_view". A value for one does not affect the other.
     */
    public static final String ATT_DETAILS_EDITOR_DEFAULT_SEPARATOR_COLOR = "table_editor_default_separator_color";
    public static final String ATT_TABLE_CELL_DEFAULT_SEPARATOR_COLOR = "table_cell_view_default_separator_color";

    /**
     * Leg table line, title and row-number colors are three separate lookups.
     */
    public static final String ATT_LEG_TABLE_LINE_COLOR = "leg_table_line_color";
    public static final String ATT_LEG_TABLE_TITLE_COLOR = "leg_table_title_color";
    public static final String ATT_LEG_TABLE_ROWNR_COLOR = "leg_table_rownr_color";

    public static final String ATT_LEG_TABLE_TITLEFONT_SIZE = ATT_DEFAULT_FONT_SIZE;
    public static final String ATT_LEG_TABLE_TITLEFONT_TYPE = "leg_table_titlefont_type";

    /**
     * Unlike the title size, this is a distinct key, so the row-number font can be sized apart
     * from the default.
     */
    public static final String ATT_LEG_TABLE_ROWNRFONT_SIZE = "leg_table_rownrfont_size";
    public static final String ATT_LEG_TABLE_ROWNRFONT_TYPE = "leg_table_rownrfont_type";

    /**
     * Aliased to ATT_DEFAULT_FONT_SIZE, so galley box text size follows the global default size
     * entry.
     */
    public static final String ATT_GC_GALLEY_BOX_FONT_SIZE = ATT_DEFAULT_FONT_SIZE;
    public static final String ATT_GC_GALLEY_BOX_FONT_TYPE = "gc_galley_box_font_type";
    /**
     * The galley highlight has three color keys (plain, fill and outline), each looked up on its
     * own.
     */
    public static final String ATT_GC_GALLEY_HIGHLIGHT_COLOR = "gc_galley_highlight_color";
    public static final String ATT_GC_GALLEY_HIGHLIGHT_FILL_COLOR = "gc_galley_highlight_fill_color";
    public static final String ATT_GC_GALLEY_HIGHLIGHT_OUTLINE_COLOR = "gc_galley_highlight_outline_color";
    public static final String ATT_GC_GALLEY_GRID_LINE_COLOR = "gc_galley_grid_line_color";
    public static final String ATT_GC_GALLEY_BOX_FOREGROUND_COLOR = "gc_galley_box_foreground";
    public static final String ATT_GC_GALLEY_BOX_OUTLINE_COLOR = "gc_galley_box_line_color";

    /**
     * The dialog font size is aliased to the global default size. Only the dialog font type and
     * title background have separate keys.
     */
    public static final String ATT_GC_DIALOG_DEFAULT_FONT_SIZE = ATT_DEFAULT_FONT_SIZE;
    public static final String ATT_GC_DIALOG_DEFAULT_FONT_TYPE = "gc_dialog_default_font_type";
    public static final String ATT_GC_DIALOG_TITLE_BACKGROUND_COLOR = "gc_dialog_title_background_color";

    /**
     * Each subgalley kind has one SVG key. getAttribute returns whatever string is stored, so
     * loading and parsing the SVG happens elsewhere.
     */
    public static final String ATT_GC_SUBGALLEY_TROLLEY_SVG = "gc_subgalley_trolley_svg";
    public static final String ATT_GC_SUBGALLEY_OVEN_SVG = "gc_subgalley_oven_svg";
    public static final String ATT_GC_SUBGALLEY_BOX_SVG = "gc_subgalley_box_svg";
    public static final String ATT_GC_SUBGALLEY_HALFSIZETROLLEY_SVG = "gc_subgalley_halfsizetrolley_svg";

    public static final String ATT_GC_LISTVIEW_ARROW_COLOR = "gc_listview_arrow_color";

    /**
     * The aircraft details header has separate background, font size, font type and line color
     * keys. The font keys contain "tableheader" while the constant names do not.
     */
    public static final String ATT_GC_AIRCRAFT_GALLEYBOX_DEFAULT_BACKGROUND = "gc_aircraft_galley_box_default_background";
    public static final String ATT_GC_AIRCRAFT_DETAILS2_HEADER_BACKGROUND = "gc_aircraft_details2_header_background";
    public static final String ATT_GC_AIRCRAFT_DETAILS2_HEADER_FONT_SIZE = "gc_aircraft_details2_tableheader_font_size";
    public static final String ATT_GC_AIRCRAFT_DETAILS2_HEADER_FONT_TYPE = "gc_aircraft_details2_tableheader_font_type";
    public static final String ATT_GC_AIRCRAFT_DETAILS2_HEADER_LINE_COLOR = "gc_aircraft_details2_tableheader_line_color";

    /**
     * The ascending sort icon maps to a "checked" key and the descending one to an "unchecked"
     * key, following the dotted checkbox pattern.
     */
    public static final String ATT_TABLE_COLUMN_SORT_ICON_ASC_UP = "table.sort.icon.button.image.checked.up";
    public static final String ATT_TABLE_COLUMN_SORT_ICON_DSC_UP = "table.sort.icon.button.image.unchecked.up";

    /**
     * The fill flight galley box, drawer and tray colors are four independent keys.
     */
    public static final String ATT_GC_FILL_FLIGHT_GALLEYBOX_DEFAULT_BACKGROUND = "gc_fill_flight_galleybox_default_background";
    public static final String ATT_GC_FILL_FLIGHT_GALLEYBOX_DEFAULT_OUTLINE = "gc_fill_flight_galleybox_default_outline";
    public static final String ATT_GC_FILL_FLIGHT_DRAWER_BACKGROUND = "gc_fill_flight_drawer_background";
    public static final String ATT_GC_FILL_FLIGHT_TRAY_BACKGROUND = "gc_fill_flight_tray_background";

    /**
     * The back button and icon bar tab button each have their own size and type keys, not aliased
     * to the default size.
     */
    public static final String ATT_GC_BACKBUTTON_DEFAULT_FONT_SIZE = "gc_backbutton_font_size";
    public static final String ATT_GC_BACKBUTTON_DEFAULT_FONT_TYPE = "gc_backbutton_font_type";

    public static final String ATT_GC_ICONBAR_TABBUTTON_FONT_SIZE = "gc_iconbar_tabbutton_font_size";
    public static final String ATT_GC_ICONBAR_TABBUTTON_FONT_TYPE = "gc_iconbar_tabbutton_font_type";

    /**
     * The cross check and uncheck images are the checked and unchecked states of one dotted
     * "checkcross" key family.
     */
    public static final String ATT_CROSSCHECK_10PX_UP = "checkcross.icon.button.image.checked.up";
    public static final String ATT_CROSSUNCHECK_10PX_UP = "checkcross.icon.button.image.unchecked.up";

    /**
     * In this 10px group, blue and red use underscore "flightoverview" keys, while green, none and
     * orange use dotted "state.two" keys. Each constant still maps to exactly one entry.
     */
    public static final String ATT_FLIGHTSTATE_INDICATIOR_10PX_BLUE = "flightoverview_state_indicator_10px_blue";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_10PX_GREEN = "state.two.icon.button.image.green.up";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_10PX_NONE = "state.two.icon.button.image.none.up";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_10PX_ORANGE = "state.two.icon.button.image.orange.up";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_10PX_RED = "flightoverview_state_indicator_10px_red";

    /**
     * The 7px outbound indicators use one consistent underscore pattern, one key per color
     * including "none".
     */
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_OUT_BLUE = "flightoverview_state_indicator_7px_out_blue";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_OUT_GREEN = "flightoverview_state_indicator_7px_out_green";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_OUT_NONE = "flightoverview_state_indicator_7px_out_none";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_OUT_ORANGE = "flightoverview_state_indicator_7px_out_orange";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_OUT_RED = "flightoverview_state_indicator_7px_out_red";

    /**
     * The 7px inbound indicators mirror the outbound set with "in" in place of "out". They are
     * separate entries.
     */
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_IN_BLUE = "flightoverview_state_indicator_7px_in_blue";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_IN_GREEN = "flightoverview_state_indicator_7px_in_green";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_IN_NONE = "flightoverview_state_indicator_7px_in_none";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_IN_ORANGE = "flightoverview_state_indicator_7px_in_orange";
    public static final String ATT_FLIGHTSTATE_INDICATIOR_7PX_IN_RED = "flightoverview_state_indicator_7px_in_red";

    /**
     * The loading panel and darken panel backgrounds are separate keys, so an overlay and a
     * loading screen can use different colors.
     */
    public static final String ATT_LOADING_PANEL_BACKGROUND = "loading_panel_background";
    public static final String ATT_DARKEN_PANEL_BACKGROUND = "darken_panel_background";

    /**
     * There are two logo keys, "loading_logo" and "default_loading_logo". This class does not
     * choose between them; a caller wanting a fallback must look up both.
     */
    public static final String ATT_LOADING_LOGO = "loading_logo";
    public static final String ATT_DEFAULT_LOADING_LOGO = "default_loading_logo";

    /**
     * The loading animation is described by six raw strings: folder, prefix, start, end, leading
     * null and postfix. Any numbers among them come back as text, and building frame names from
     * them is done outside this class.
     */
    public static final String ATT_LOADING_FOLDER = "loading_folder";
    public static final String ATT_LOADING_SNAKE_PREFIX = "loading_snake_prefix";
    public static final String ATT_LOADING_IMAGE_START = "loading_image_start";
    public static final String ATT_LOADING_IMAGE_END = "loading_image_end";
    public static final String ATT_LOADING_IMAGE_LEADING_NULL = "loading_image_leading_null";
    public static final String ATT_LOADING_SNAKE_POSTFIX = "loading_snake_postfix";

    /**
     * The price text size is aliased to ATT_DEFAULT_FONT_SIZE. The type and foreground on the next
     * lines are its own keys.
     */
    public static final String ATT_PRODUCTOVERVIEW_PRICETEXT_FONT_SIZE = ATT_DEFAULT_FONT_SIZE;
    public static final String ATT_PRODUCTOVERVIEW_PRICETEXT_FONT_TYPE = "productoverview_pricetext_font_type";
    public static final String ATT_PRODUCTOVERVIEW_PRICETEXT_FOREGROUND = "productoverview_pricetext_foreground";

    public static final String ATT_GC_SEARCHBAR_BACKGROUND = "gc_searchbar_background";

    /**
     * Stowing tab titles have one expanded set and collapsed up and over sets, each of three
     * numbered pieces, giving nine keys in all.
     */
    public static final String ATT_GC_STOWING_TABTITLE_EXPANDED_1 = "gc_stowing_tabtitle_expanded_1";
    public static final String ATT_GC_STOWING_TABTITLE_EXPANDED_2 = "gc_stowing_tabtitle_expanded_2";
    public static final String ATT_GC_STOWING_TABTITLE_EXPANDED_3 = "gc_stowing_tabtitle_expanded_3";
    public static final String ATT_GC_STOWING_TABTITLE_COLLAPSED_UP_1 = "gc_stowing_tabtitle_collapsed_up_1";
    public static final String ATT_GC_STOWING_TABTITLE_COLLAPSED_UP_2 = "gc_stowing_tabtitle_collapsed_up_2";
    public static final String ATT_GC_STOWING_TABTITLE_COLLAPSED_UP_3 = "gc_stowing_tabtitle_collapsed_up_3";
    public static final String ATT_GC_STOWING_TABTITLE_COLLAPSED_OVER_1 = "gc_stowing_tabtitle_collapsed_over_1";
    public static final String ATT_GC_STOWING_TABTITLE_COLLAPSED_OVER_2 = "gc_stowing_tabtitle_collapsed_over_2";
    public static final String ATT_GC_STOWING_TABTITLE_COLLAPSED_OVER_3 = "gc_stowing_tabtitle_collapsed_over_3";

    /**
     * The stowing tab title size and type keys here start with "gc_stowing_tab_title". They are
     * distinct from ATT_STOWING_TAB_TITLE_FONT_SIZE, which is aliased to the default size.
     */
    public static final String ATT_GC_STOWING_TABTITLE_FONT_SIZE = "gc_stowing_tab_title_font_size";
    public static final String ATT_GC_STOWING_TABTITLE_FONT_TYPE = "gc_stowing_tab_title_font_type";
    /**
     * Active, active2 and up are three texture keys for stowing tabs. The second active variant is
     * not derived from the first.
     */
    public static final String ATT_GC_STOWING_TAB_TEXTURE_ACTIVE = "gc_stowing_tab_texture_active";
    public static final String ATT_GC_STOWING_TAB_TEXTURE_ACTIVE2 = "gc_stowing_tab_texture_active2";
    public static final String ATT_GC_STOWING_TAB_TEXTURE_UP = "gc_stowing_tab_texture_up";

    /**
     * The constant names say GC stowing, but the keys begin with "fill_flight_". The resources
     * must use the key text.
     */
    public static final String ATT_GC_STOWING_BATCH_TABLE_BACKGROUND = "fill_flight_batch_table_background";
    public static final String ATT_GC_STOWING_INSERT_TABLE_BACKGROUND = "fill_flight_insert_table_background";
    public static final String ATT_GC_STOWING_EQUIPMENT_TABLE_BACKGROUND = "fill_flight_equipment_table_background";

    public static final String ATT_WARNING_TITLE_FONT_SIZE = "warning_title_font_size";
    public static final String ATT_WARNING_TITLE_FONT_TYPE = "warning_title_font_type";

    /**
     * The details frame constants map to dotted "texture.panel.image.NN.up" keys with nine
     * suffixes. Only the up state exists for this frame.
     */
    public static final String ATT_TABLE_DETAILS_FRAME_11 = "texture.panel.image.11.up";
    public static final String ATT_TABLE_DETAILS_FRAME_12 = "texture.panel.image.12.up";
    public static final String ATT_TABLE_DETAILS_FRAME_13 = "texture.panel.image.13.up";
    public static final String ATT_TABLE_DETAILS_FRAME_21 = "texture.panel.image.21.up";
    public static final String ATT_TABLE_DETAILS_FRAME_22 = "texture.panel.image.22.up";
    public static final String ATT_TABLE_DETAILS_FRAME_23 = "texture.panel.image.23.up";
    public static final String ATT_TABLE_DETAILS_FRAME_31 = "texture.panel.image.31.up";
    public static final String ATT_TABLE_DETAILS_FRAME_32 = "texture.panel.image.32.up";
    public static final String ATT_TABLE_DETAILS_FRAME_33 = "texture.panel.image.33.up";

    /**
     * Even and odd row colors are two keys. Picking between them per row happens in the caller.
     */
    public static final String ATT_TABLE_ROW_COLOR_EVEN = "table_row_color_even";
    public static final String ATT_TABLE_ROW_COLOR_ODD = "table_row_color_odd";

    public static final String ATT_DETAILS_HEADER_BACKGROUND = "details_header_background";

    /**
     * The header font and foreground keys are prefixed "default_table_header_", separate from
     * ATT_TABLE_HEADER_FONT_SIZE, which uses "table_header_font_size".
     */
    public static final String ATT_TABLE_HEADER_FONT = "default_table_header_font";
    public static final String ATT_TABLE_HEADER_FOREGROUND = "default_table_header_foreground";

    public static final String ATT_MEALPLAN_INNER_ADDCHOICE_BACKGROUND = "mealplan_inner_addchoice_background";

    /**
     * The key text spells "colapsed" for the collapsed background, and lookups require that exact
     * spelling.
     */
    public static final String ATT_TAB_TABLE_TREE_BACKGROUND_COLAPSED = "tab_table_tree_background_colapsed";
    public static final String ATT_TAB_TABLE_TREE_BACKGROUND_EXPANDED = "tab_table_tree_background_expanded";

    /**
     * The 20px check maps to the "medium" key and the 10px check to the "small" key. The pixel
     * size in the constant name does not appear in the key.
     */
    public static final String ATT_ARROW_5PX_RIGHT_UP = "arrow_5px_right_up";
    public static final String ATT_CHECK_20PX_UP = "check.icon.button.image.medium.up";
    public static final String ATT_CHECK_10PX_UP = "check.icon.button.image.small.up";

    /**
     * Downward 15px arrows have six state keys (disabled, down, focus, over, up, error), matching
     * the up, left and right arrow sets.
     */
    public static final String ATT_ARROW_15PX_DOWN_DISABLED = "arrow_15px_down_disabled";
    public static final String ATT_ARROW_15PX_DOWN_DOWN = "arrow_15px_down_down";
    public static final String ATT_ARROW_15PX_DOWN_FOCUS = "arrow_15px_down_focus";
    public static final String ATT_ARROW_15PX_DOWN_OVER = "arrow_15px_down_over";
    public static final String ATT_ARROW_15PX_DOWN_UP = "arrow_15px_down_up";
    public static final String ATT_ARROW_15PX_DOWN_ERROR = "arrow_15px_down_error";

    public static final String ATT_ARROW_15PX_UP_DISABLED = "arrow_15px_up_disabled";
    public static final String ATT_ARROW_15PX_UP_DOWN = "arrow_15px_up_down";
    public static final String ATT_ARROW_15PX_UP_FOCUS = "arrow_15px_up_focus";
    public static final String ATT_ARROW_15PX_UP_OVER = "arrow_15px_up_over";
    public static final String ATT_ARROW_15PX_UP_UP = "arrow_15px_up_up";
    public static final String ATT_ARROW_15PX_UP_ERROR = "arrow_15px_up_error";
    /**
     * The meal plan add button has only down and over keys here. No up key is declared for it.
     */
    public static final String ATT_ADDBUTTON_ICON_MEALPLAN_DOWN = "addbutton_icon_mealplan_down";
    public static final String ATT_ADDBUTTON_ICON_MEALPLAN_OVER = "addbutton_icon_mealplan_over";

    /**
     * Screen icon triples from here on use the module pattern. Each needs three resource entries,
     * and any missing state returns null independently.
     */
    public static final String ATT_SCREEN_ICON_AIRCRAFT_46PX_UP = "module.aircraft.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_AIRCRAFT_46PX_DOWN = "module.aircraft.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_AIRCRAFT_46PX_OVER = "module.aircraft.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_ARTICLEPRICECONTRACT_46PX_UP = "module.articleprice.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_ARTICLEPRICECONTRACT_46PX_OVER = "module.articleprice.icon.button.image.over";
    public static final String ATT_SCREEN_ICON_ARTICLEPRICECONTRACT_46PX_DOWN = "module.articleprice.icon.button.image.down";

    public static final String ATT_SCREEN_ICON_RETAIL_IMPORT_46PX_UP = "module.retail.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_RETAIL_IMPORT_46PX_OVER = "module.retail.icon.button.image.over";
    public static final String ATT_SCREEN_ICON_RETAIL_IMPORT_46PX_DOWN = "module.retail.icon.button.image.down";

    public static final String ATT_SCREEN_ICON_RETAIL_IN_MOTION_IMPORT_46PX_UP = "module.retailinmotionimport.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_RETAIL_IN_MOTION_IMPORT_46PX_OVER = "module.retailinmotionimport.icon.button.image.over";
    public static final String ATT_SCREEN_ICON_RETAIL_IN_MOTION_IMPORT_46PX_DOWN = "module.retailinmotionimport.icon.button.image.down";

    public static final String ATT_SCREEN_ICON_KITCHEN_OPS_46PX_UP = "module.kitchenops.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_KITCHEN_OPS_46PX_OVER = "module.kitchenops.icon.button.image.over";
    public static final String ATT_SCREEN_ICON_KITCHEN_OPS_46PX_DOWN = "module.kitchenops.icon.button.image.down";

    public static final String ATT_SCREEN_ICON_ITEM_SUBSTITUTION_46PX_UP = "module.substitution.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_ITEM_SUBSTITUTION_46PX_OVER = "module.substitution.icon.button.image.over";
    public static final String ATT_SCREEN_ICON_ITEM_SUBSTITUTION_46PX_DOWN = "module.substitution.icon.button.image.down";

    public static final String ATT_SCREEN_ICON_DAILYOPS_46PX_UP = "module.flightops.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_DAILYOPS_46PX_DOWN = "module.flightops.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_DAILYOPS_46PX_OVER = "module.flightops.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_PRINT_46PX_UP = "module.print.icon.button.image._up";
    public static final String ATT_SCREEN_ICON_PRINT_46PX_DISABLED = "module.print.icon.button.image.disabled";
    public static final String ATT_SCREEN_ICON_PRINT_46PX_OVER = "module.print.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_STORECHECKOUT_46PX_UP = "module.storecheckout.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_STORECHECKOUT_46PX_DOWN = "module.storecheckout.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_STORECHECKOUT_46PX_OVER = "module.storecheckout.icon.button.image.over";

    /**
     * Group store checkout has separate "cb" and "pb" key families. They are distinct entries,
     * even though both start with "module.storecheckout.group".
     */
    public static final String ATT_SCREEN_ICON_GROUP_STORECHECKOUT_CB_46PX_UP = "module.storecheckout.group.cb.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_GROUP_STORECHECKOUT_CB_46PX_DOWN = "module.storecheckout.group.cb.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_GROUP_STORECHECKOUT_CB_46PX_OVER = "module.storecheckout.group.cb.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_GROUP_STORECHECKIN_46PX_UP = "module.storecheckin.group.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_GROUP_STORECHECKIN_46PX_DOWN = "module.storecheckin.group.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_GROUP_STORECHECKIN_46PX_OVER = "module.storecheckin.group.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_ARTICLEPRICECALCULATION_46PX_UP = "module.articlepricecalculation.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_ARTICLEPRICECALCULATION_46PX_DOWN = "module.articlepricecalculation.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_ARTICLEPRICECALCULATION_46PX_OVER = "module.articlepricecalculation.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_GROUP_STORECHECKOUT_PB_46PX_UP = "module.storecheckout.group.pb.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_GROUP_STORECHECKOUT_PB_46PX_DOWN = "module.storecheckout.group.pb.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_GROUP_STORECHECKOUT_PB_46PX_OVER = "module.storecheckout.group.pb.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_TRUCK_46PX_UP = "module.truck.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_TRUCK_46PX_DOWN = "module.truck.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_TRUCK_46PX_OVER = "module.truck.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_HANDLINGCOST_MANAGER_46PX_UP = "module.handlingcost.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_HANDLINGCOST_MANAGER_46PX_DOWN = "module.handlingcost.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_HANDLINGCOST_MANAGER_46PX_OVER = "module.handlingcost.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_ARTICLE_46PX_UP = "module.article.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_ARTICLE_46PX_DOWN = "module.article.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_ARTICLE_46PX_OVER = "module.article.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_CUSTOMER_46PX_UP = "module.customer.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_CUSTOMER_46PX_DOWN = "module.customer.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_CUSTOMER_46PX_OVER = "module.customer.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_DASHBOARD_46PX_UP = "module.dashboard.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_DASHBOARD_46PX_DOWN = "module.dashboard.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_DASHBOARD_46PX_OVER = "module.dashboard.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_DASHBOARDPLUGIN_46PX_UP = "module.dashboardplugin.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_DASHBOARDPLUGIN_46PX_DOWN = "module.dashboardplugin.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_DASHBOARDPLUGIN_46PX_OVER = "module.dashboardplugin.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_FLIGHT_46PX_UP = "module.flight.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_FLIGHT_46PX_DOWN = "module.flight.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_FLIGHT_46PX_OVER = "module.flight.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_FLIGHTSCHEDULE_46PX_UP = "module.flightschedule.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_FLIGHTSCHEDULE_46PX_DOWN = "module.flightschedule.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_FLIGHTSCHEDULE_46PX_OVER = "module.flightschedule.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_PRODUCT_46PX_UP = "module.product.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_PRODUCT_46PX_DOWN = "module.product.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_PRODUCT_46PX_OVER = "module.product.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_PRODUCTIONPLANNING_46PX_UP = "module.productionplanner.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_PRODUCTIONPLANNING_46PX_DOWN = "module.productionplanner.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_PRODUCTIONPLANNING_46PX_OVER = "module.productionplanner.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_PURCHASEGENERATOR_46PX_UP = "module.purchasecreator.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_PURCHASEGENERATOR_46PX_DOWN = "module.purchasecreator.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_PURCHASEGENERATOR_46PX_OVER = "module.purchasecreator.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_PURCHASEMANAGER_46PX_UP = "module.purchase.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_PURCHASEMANAGER_46PX_DOWN = "module.purchase.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_PURCHASEMANAGER_46PX_OVER = "module.purchase.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_RECIPE_46PX_UP = "module.recipe.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_RECIPE_46PX_DOWN = "module.recipe.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_RECIPE_46PX_OVER = "module.recipe.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_SERVICEITEM_46PX_UP = "module.serviceitem.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_SERVICEITEM_46PX_DOWN = "module.serviceitem.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_SERVICEITEM_46PX_OVER = "module.serviceitem.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_FLIGHT_UPDATER_46PX_UP = "module.flightupdater.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_FLIGHT_UPDATER_46PX_DOWN = "module.flightupdater.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_FLIGHT_UPDATER_46PX_OVER = "module.flightupdater.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_MATDISPO_46PX_UP = "module.matdispo.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_MATDISPO_46PX_DOWN = "module.matdispo.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_MATDISPO_46PX_OVER = "module.matdispo.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_MATDISPO_CALCULATION_46PX_UP = "module.matdispocalculation.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_MATDISPO_CALCULATION_46PX_DOWN = "module.matdispocalculation.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_MATDISPO_CALCULATION_46PX_OVER = "module.matdispocalculation.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_SERVICEPRODUCT_46PX_UP = "module.serviceproduct.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_SERVICEPRODUCT_46PX_DOWN = "module.serviceproduct.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_SERVICEPRODUCT_46PX_OVER = "module.serviceproduct.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_REQUISITIONGENERATOR_46PX_UP = "module.requisitioncreator.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_REQUISITIONGENERATOR_46PX_DOWN = "module.requisitioncreator.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_REQUISITIONGENERATOR_46PX_OVER = "module.requisitioncreator.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_REQUISITIONMANAGER_46PX_UP = "module.requisition.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_REQUISITIONMANAGER_46PX_DOWN = "module.requisition.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_REQUISITIONMANAGER_46PX_OVER = "module.requisition.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_STOCK_46PX_UP = "module.store.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_STOCK_46PX_DOWN = "module.store.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_STOCK_46PX_OVER = "module.store.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_SUPPLIER_46PX_UP = "module.supplier.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_SUPPLIER_46PX_DOWN = "module.supplier.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_SUPPLIER_46PX_OVER = "module.supplier.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_ACCOUNTDISTRIBUTION_46PX_UP = "module.accountdistribution.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_ACCOUNTDISTRIBUTION_46PX_DOWN = "module.accountdistribution.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_ACCOUNTDISTRIBUTION_46PX_OVER = "module.accountdistribution.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_FLIGHT_TOOLS_46PX_UP = "module.flighttools.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_FLIGHT_TOOLS_46PX_DOWN = "module.flighttools.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_FLIGHT_TOOLS_46PX_OVER = "module.flighttools.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_MANUAL_REQUISITION_46PX_UP = "module.manualrequisition.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_MANUAL_REQUISITION_46PX_DOWN = "module.manualrequisition.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_MANUAL_REQUISITION_46PX_OVER = "module.manualrequisition.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_GROUPED_MOVEMENT_CB_46PX_UP = "module.groupedmovement_cb.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_GROUPED_MOVEMENT_CB_46PX_DOWN = "module.groupedmovement_cb.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_GROUPED_MOVEMENT_CB_46PX_OVER = "module.groupedmovement_cb.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_GROUPED_MOVEMENT_PB_46PX_UP = "module.groupedmovement_pb.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_GROUPED_MOVEMENT_PB_46PX_DOWN = "module.groupedmovement_pb.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_GROUPED_MOVEMENT_PB_46PX_OVER = "module.groupedmovement_pb.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_PURCHASE_ORDER_PREVIEW_46PX_UP = "module.purchaseorderpreview.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_PURCHASE_ORDER_PREVIEW_46PX_DOWN = "module.purchaseorderpreview.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_PURCHASE_ORDER_PREVIEW_46PX_OVER = "module.purchaseorderpreview.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_CUSTOMS_DOCS_46PX_UP = "module.customsdocs.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_CUSTOMS_DOCS_46PX_DOWN = "module.customsdocs.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_CUSTOMS_DOCS_46PX_OVER = "module.customsdocs.icon.button.image.over";

    /**
     * The seal tracker has a small 18px up key under "submodule" in addition to the usual 46px
     * triple. The two sizes are separate entries.
     */
    public static final String ATT_SCREEN_ICON_SEAL_TRACKER_18PX_UP = "submodule.sealtracker.icon.button.image.small.up";
    public static final String ATT_SCREEN_ICON_SEAL_TRACKER_46PX_UP = "module.sealtracker.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_SEAL_TRACKER_46PX_DOWN = "module.sealtracker.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_SEAL_TRACKER_46PX_OVER = "module.sealtracker.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_ITEM_SUBSTITUTION_CREATOR_46PX_UP = "module.itemsubstitutioncreator.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_ITEM_SUBSTITUTION_CREATOR_46PX_DOWN = "module.itemsubstitutioncreator.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_ITEM_SUBSTITUTION_CREATOR_46PX_OVER = "module.itemsubstitutioncreator.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_USER_46PX_UP = "module.user.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_USER_46PX_DOWN = "module.user.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_USER_46PX_OVER = "module.user.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_INVOICE_46PX_UP = "module.invoice.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_INVOICE_46PX_DOWN = "module.invoice.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_INVOICE_46PX_OVER = "module.invoice.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_MEALPLAN_46PX_UP = "module.mealplan.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_MEALPLAN_46PX_DOWN = "module.mealplan.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_MEALPLAN_46PX_OVER = "module.mealplan.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_STOWINGLIST_46PX_UP = "module.stowinglist.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_STOWINGLIST_46PX_DOWN = "module.stowinglist.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_STOWINGLIST_46PX_OVER = "module.stowinglist.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_INVOICE_CREATOR_46PX_UP = "module.invoicecreator.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_INVOICE_CREATOR_46PX_DOWN = "module.invoicecreator.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_INVOICE_CREATOR_46PX_OVER = "module.invoicecreator.icon.button.image.over";

    /**
     * These three keys have the same text as the ATT_SCREEN_ICON_GROUP_STORECHECKIN_46PX_
     * constants above, so both constant groups return the same three values.
     */
    public static final String ATT_SCREEN_ICON_STORECHECKIN_46PX_UP = "module.storecheckin.group.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_STORECHECKIN_46PX_DOWN = "module.storecheckin.group.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_STORECHECKIN_46PX_OVER = "module.storecheckin.group.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_EQUIPMENT_TEMPLATE_46PX_UP = "module.equipmenttemplate.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_EQUIPMENT_TEMPLATE_46PX_DOWN = "module.equipmenttemplate.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_EQUIPMENT_TEMPLATE_46PX_OVER = "module.equipmenttemplate.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_KITCHEN_FORECAST_46PX_UP = "module.kitchenforecast.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_KITCHEN_FORECAST_46PX_DOWN = "module.kitchenforecast.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_KITCHEN_FORECAST_46PX_OVER = "module.kitchenforecast.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_DELIVERYSLIPREPORT_46PX_UP = "module.deliveryslip.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_DELIVERYSLIPREPORT_46PX_DOWN = "module.deliveryslip.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_DELIVERYSLIPREPORT_46PX_OVER = "module.deliveryslip.icon.button.image.over";

    /**
     * Like print, the label publisher has a disabled key in place of down. A caller needing a
     * pressed image gets no key for it here.
     */
    public static final String ATT_SCREEN_ICON_LABELPUBLISHER_46PX_UP = "module.labelpublisher.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_LABELPUBLISHER_46PX_DISABLED = "module.labelpublisher.icon.button.image.disabled";
    public static final String ATT_SCREEN_ICON_LABELPUBLISHER_46PX_OVER = "module.labelpublisher.icon.button.image.over";

    /**
     * Left 15px arrows have six state keys, declared in a different order from the right set.
     * Declaration order has no effect.
     */
    public static final String ATT_ARROW_15PX_LEFT_ERROR = "arrow_15px_left_error";
    public static final String ATT_ARROW_15PX_LEFT_UP = "arrow_15px_left_up";
    public static final String ATT_ARROW_15PX_LEFT_OVER = "arrow_15px_left_over";
    public static final String ATT_ARROW_15PX_LEFT_DOWN = "arrow_15px_left_down";
    public static final String ATT_ARROW_15PX_LEFT_DISABLED = "arrow_15px_left_disabled";
    public static final String ATT_ARROW_15PX_LEFT_FOCUS = "arrow_15px_left_focus";

    public static final String ATT_ARROW_15PX_RIGHT_DISABLED = "arrow_15px_right_disabled";
    public static final String ATT_ARROW_15PX_RIGHT_DOWN = "arrow_15px_right_down";
    public static final String ATT_ARROW_15PX_RIGHT_FOCUS = "arrow_15px_right_focus";
    public static final String ATT_ARROW_15PX_RIGHT_OVER = "arrow_15px_right_over";
    public static final String ATT_ARROW_15PX_RIGHT_UP = "arrow_15px_right_up";
    public static final String ATT_ARROW_15PX_RIGHT_ERROR = "arrow_15px_right_error";

    public static final String ATT_SCREEN_ICON_ADMIN_46PX_DOWN = "module.admin.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_ADMIN_46PX_OVER = "module.admin.icon.button.image.over";
    public static final String ATT_SCREEN_ICON_ADMIN_46PX_UP = "module.admin.icon.button.image.up";

    public static final String ATT_SCREEN_ICON_REPORT_46PX_DOWN = "module.reporting.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_REPORT_46PX_OVER = "module.reporting.icon.button.image.over";
    public static final String ATT_SCREEN_ICON_REPORT_46PX_UP = "module.reporting.icon.button.image.up";

    public static final String ATT_SCREEN_ICON_RADAR_46PX_DOWN = "module.radar.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_RADAR_46PX_OVER = "module.radar.icon.button.image.over";
    public static final String ATT_SCREEN_ICON_RADAR_46PX_UP = "module.radar.icon.button.image.up";

    /**
     * Only an up key exists for the "all" module icon. Callers that also ask for over or down by
     * building the key themselves get null.
     */
    public static final String ATT_SCREEN_ICON_ALL_46PX_UP = "module.all.icon.button.image.up";

    public static final String ATT_FLIGHTTYPE_15PX_ADHOC = "flighttype_icon_15px_adhoc_up";
    public static final String ATT_FLIGHTTYPE_15PX_RETURNS = "flighttype_icon_15px_returns_up";
    public static final String ATT_FLIGHTTYPE_15PX_TRANSIT = "flighttype_icon_15px_transit_up";

    /**
     * This constant lacks the ATT_ prefix but is looked up the same way, as a dotted key passed to
     * getAttribute.
     */
    public static final String CONFIGURABLE_SEARCHTEXTFIELD_ARROW_UP = "searchtextfield.configuration.arrow.icon.button.image.up";

    /**
     * The article swap and article stock swap families are separate: "articleswap" and
     * "articlestockswap" share no lookups.
     */
    public static final String ATT_SCREEN_ICON_ARTICLE_SWAP_IMPORT_46PX_UP = "module.articleswap.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_ARTICLE_SWAP_IMPORT_46PX_DOWN = "module.articleswap.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_ARTICLE_SWAP_IMPORT_46PX_OVER = "module.articleswap.icon.button.image.over";

    public static final String ATT_SCREEN_ICON_ARTICLE_STOCK_SWAP_IMPORT_46PX_UP = "module.articlestockswap.icon.button.image.up";
    public static final String ATT_SCREEN_ICON_ARTICLE_STOCK_SWAP_IMPORT_46PX_DOWN = "module.articlestockswap.icon.button.image.down";
    public static final String ATT_SCREEN_ICON_ARTICLE_STOCK_SWAP_IMPORT_46PX_OVER = "module.articlestockswap.icon.button.image.over";

    public static final String ATT_DOCUMENT_SCAN_46PX_UP = "module.documentscan.icon.button.image.up";
    public static final String ATT_DOCUMENT_SCAN_46PX_DOWN = "module.documentscan.icon.button.image.down";
    public static final String ATT_DOCUMENT_SCAN_46PX_OVER = "module.documentscan.icon.button.image.over";

    public static final String ATT_SAGE_IMPORT_46PX_UP = "module.sageimport.icon.button.image.up";
    public static final String ATT_SAGE_IMPORT_46PX_DOWN = "module.sageimport.icon.button.image.down";
    public static final String ATT_SAGE_IMPORT_46PX_OVER = "module.sageimport.icon.button.image.over";

    public static final String ATT_PROFIT_AND_LOSS_46PX_UP = "module.profitandloss.icon.button.image.up";
    public static final String ATT_PROFIT_AND_LOSS_46PX_DOWN = "module.profitandloss.icon.button.image.down";
    public static final String ATT_PROFIT_AND_LOSS_46PX_OVER = "module.profitandloss.icon.button.image.over";

    /**
     * The spot check families each need three entries: halal, allergen and HACCP. The key names
     * differ only in the module word.
     */
    public static final String ATT_HALAL_SPOT_CHECK_46PX_UP = "module.halalspotcheck.icon.button.image.up";
    public static final String ATT_HALAL_SPOT_CHECK_46PX_DOWN = "module.halalspotcheck.icon.button.image.down";
    public static final String ATT_HALAL_SPOT_CHECK_46PX_OVER = "module.halalspotcheck.icon.button.image.over";

    public static final String ATT_ALLERGEN_SPOT_CHECK_46PX_UP = "module.allergenspotcheck.icon.button.image.up";
    public static final String ATT_ALLERGEN_SPOT_CHECK_46PX_DOWN = "module.allergenspotcheck.icon.button.image.down";
    public static final String ATT_ALLERGEN_SPOT_CHECK_46PX_OVER = "module.allergenspotcheck.icon.button.image.over";

    public static final String ATT_HACCP_SPOT_CHECK_46PX_UP = "module.haccpspotcheck.icon.button.image.up";
    public static final String ATT_HACCP_SPOT_CHECK_46PX_DOWN = "module.haccpspotcheck.icon.button.image.down";
    public static final String ATT_HACCP_SPOT_CHECK_46PX_OVER = "module.haccpspotcheck.icon.button.image.over";

    public static final String ATT_QUALITY_46PX_UP = "module.quality.icon.button.image.up";
    public static final String ATT_QUALITY_46PX_DOWN = "module.quality.icon.button.image.down";
    public static final String ATT_QUALITY_46PX_OVER = "module.quality.icon.button.image.over";

    public static final String ATT_ARTICLE_GROUP_46PX_UP = "module.articlegroup.icon.button.image.up";
    public static final String ATT_ARTICLE_GROUP_46PX_DOWN = "module.articlegroup.icon.button.image.down";
    public static final String ATT_ARTICLE_GROUP_46PX_OVER = "module.articlegroup.icon.button.image.over";

    public static final String ATT_REORDER_LEVEL_46PX_UP = "module.reorderlevel.icon.button.image.up";
    public static final String ATT_REORDER_LEVEL_46PX_DOWN = "module.reorderlevel.icon.button.image.down";
    public static final String ATT_REORDER_LEVEL_46PX_OVER = "module.reorderlevel.icon.button.image.over";

    public static final String ATT_SAFETY_STOCK_46PX_UP = "module.safetystock.icon.button.image.up";
    public static final String ATT_SAFETY_STOCK_46PX_DOWN = "module.safetystock.icon.button.image.down";
    public static final String ATT_SAFETY_STOCK_46PX_OVER = "module.safetystock.icon.button.image.over";

    public static final String ATT_PURCHASE_PROPOSAL_46PX_UP = "module.purchaseproposal.icon.button.image.up";
    public static final String ATT_PURCHASE_PROPOSAL_46PX_DOWN = "module.purchaseproposal.icon.button.image.down";
    public static final String ATT_PURCHASE_PROPOSAL_46PX_OVER = "module.purchaseproposal.icon.button.image.over";

    public static final String ATT_RESTAURANT_46PX_UP = "module.restaurant.icon.button.image.up";
    public static final String ATT_RESTAURANT_46PX_DOWN = "module.restaurant.icon.button.image.down";
    public static final String ATT_RESTAURANT_46PX_OVER = "module.restaurant.icon.button.image.over";

    public static final String ATT_WAG_46PX_UP = "module.wag.icon.button.image.up";
    public static final String ATT_WAG_46PX_DOWN = "module.wag.icon.button.image.down";
    public static final String ATT_WAG_46PX_OVER = "module.wag.icon.button.image.over";

    public static final String ATT_WEEKLY_PLAN_46PX_UP = "module.weeklyplan.icon.button.image.up";
    public static final String ATT_WEEKLY_PLAN_46PX_DOWN = "module.weeklyplan.icon.button.image.down";
    public static final String ATT_WEEKLY_PLAN_46PX_OVER = "module.weeklyplan.icon.button.image.over";

    public static final String ATT_JOBS_46PX_UP = "module.jobs.icon.button.image.up";
    public static final String ATT_JOBS_46PX_DOWN = "module.jobs.icon.button.image.down";
    public static final String ATT_JOBS_46PX_OVER = "module.jobs.icon.button.image.over";

    /**
     * The product and recipe stock families split into checkin, checkout cb/pb and movement cb/pb.
     * That gives five triples each, fifteen keys per family, all distinct strings.
     */
    public static final String ATT_PRODUCT_STOCK_CHECKIN_GROUP_46PX_UP = "module.productstockcheckin.icon.button.image.up";
    public static final String ATT_PRODUCT_STOCK_CHECKIN_GROUP_46PX_DOWN = "module.productstockcheckin.icon.button.image.down";
    public static final String ATT_PRODUCT_STOCK_CHECKIN_GROUP_46PX_OVER = "module.productstockcheckin.icon.button.image.over";

    public static final String ATT_PRODUCT_STOCK_CHECKOUT_GROUP_CB_46PX_UP = "module.productstockcheckoutcb.icon.button.image.up";
    public static final String ATT_PRODUCT_STOCK_CHECKOUT_GROUP_CB_46PX_DOWN = "module.productstockcheckoutcb.icon.button.image.down";
    public static final String ATT_PRODUCT_STOCK_CHECKOUT_GROUP_CB_46PX_OVER = "module.productstockcheckoutcb.icon.button.image.over";

    public static final String ATT_PRODUCT_STOCK_CHECKOUT_GROUP_PB_46PX_UP = "module.productstockcheckoutpb.icon.button.image.up";
    public static final String ATT_PRODUCT_STOCK_CHECKOUT_GROUP_PB_46PX_DOWN = "module.productstockcheckoutpb.icon.button.image.down";
    public static final String ATT_PRODUCT_STOCK_CHECKOUT_GROUP_PB_46PX_OVER = "module.productstockcheckoutpb.icon.button.image.over";

    public static final String ATT_PRODUCT_STOCK_MOVEMENT_GROUP_CB_46PX_UP = "module.productstockmovementcb.icon.button.image.up";
    public static final String ATT_PRODUCT_STOCK_MOVEMENT_GROUP_CB_46PX_DOWN = "module.productstockmovementcb.icon.button.image.down";
    public static final String ATT_PRODUCT_STOCK_MOVEMENT_GROUP_CB_46PX_OVER = "module.productstockmovementcb.icon.button.image.over";

    public static final String ATT_PRODUCT_STOCK_MOVEMENT_GROUP_PB_46PX_UP = "module.productstockmovementpb.icon.button.image.up";
    public static final String ATT_PRODUCT_STOCK_MOVEMENT_GROUP_PB_46PX_DOWN = "module.productstockmovementpb.icon.button.image.down";
    public static final String ATT_PRODUCT_STOCK_MOVEMENT_GROUP_PB_46PX_OVER = "module.productstockmovementpb.icon.button.image.over";

    public static final String ATT_RECIPE_STOCK_CHECKIN_GROUP_46PX_UP = "module.recipestockcheckin.icon.button.image.up";
    public static final String ATT_RECIPE_STOCK_CHECKIN_GROUP_46PX_DOWN = "module.recipestockcheckin.icon.button.image.down";
    public static final String ATT_RECIPE_STOCK_CHECKIN_GROUP_46PX_OVER = "module.recipestockcheckin.icon.button.image.over";

    public static final String ATT_RECIPE_STOCK_CHECKOUT_GROUP_CB_46PX_UP = "module.recipestockcheckoutcb.icon.button.image.up";
    public static final String ATT_RECIPE_STOCK_CHECKOUT_GROUP_CB_46PX_DOWN = "module.recipestockcheckoutcb.icon.button.image.down";
    public static final String ATT_RECIPE_STOCK_CHECKOUT_GROUP_CB_46PX_OVER = "module.recipestockcheckoutcb.icon.button.image.over";

    public static final String ATT_RECIPE_STOCK_CHECKOUT_GROUP_PB_46PX_UP = "module.recipestockcheckoutpb.icon.button.image.up";
    public static final String ATT_RECIPE_STOCK_CHECKOUT_GROUP_PB_46PX_DOWN = "module.recipestockcheckoutpb.icon.button.image.down";
    public static final String ATT_RECIPE_STOCK_CHECKOUT_GROUP_PB_46PX_OVER = "module.recipestockcheckoutpb.icon.button.image.over";

    public static final String ATT_RECIPE_STOCK_MOVEMENT_GROUP_CB_46PX_UP = "module.recipestockmovementcb.icon.button.image.up";
    public static final String ATT_RECIPE_STOCK_MOVEMENT_GROUP_CB_46PX_DOWN = "module.recipestockmovementcb.icon.button.image.down";
    public static final String ATT_RECIPE_STOCK_MOVEMENT_GROUP_CB_46PX_OVER = "module.recipestockmovementcb.icon.button.image.over";

    public static final String ATT_RECIPE_STOCK_MOVEMENT_GROUP_PB_46PX_UP = "module.recipestockmovementpb.icon.button.image.up";
    public static final String ATT_RECIPE_STOCK_MOVEMENT_GROUP_PB_46PX_DOWN = "module.recipestockmovementpb.icon.button.image.down";
    public static final String ATT_RECIPE_STOCK_MOVEMENT_GROUP_PB_46PX_OVER = "module.recipestockmovementpb.icon.button.image.over";

    /**
     * The key family "purchaseoprpspotcheck" is separate from the "oprp05" families below, and
     * each needs its own triple.
     */
    public static final String ATT_PURCHASE_OPRP_SPOT_CHECK_46PX_UP = "module.purchaseoprpspotcheck.icon.button.image.up";
    public static final String ATT_PURCHASE_OPRP_SPOT_CHECK_46PX_DOWN = "module.purchaseoprpspotcheck.icon.button.image.down";
    public static final String ATT_PURCHASE_OPRP_SPOT_CHECK_46PX_OVER = "module.purchaseoprpspotcheck.icon.button.image.over";

    public static final String ATT_JIMDO_ORDER_IMPORT_46PX_UP = "module.jimdoorder.icon.button.image.up";
    public static final String ATT_JIMDO_ORDER_IMPORT_46PX_DOWN = "module.jimdoorder.icon.button.image.down";
    public static final String ATT_JIMDO_ORDER_IMPORT_46PX_OVER = "module.jimdoorder.icon.button.image.over";

    public static final String ATT_PICK_UP_46PX_UP = "module.pickup.icon.button.image.up";
    public static final String ATT_PICK_UP_46PX_DOWN = "module.pickup.icon.button.image.down";
    public static final String ATT_PICK_UP_46PX_OVER = "module.pickup.icon.button.image.over";

    public static final String ATT_YBM_46PX_UP = "module.ybm.icon.button.image.up";
    public static final String ATT_YBM_46PX_DOWN = "module.ybm.icon.button.image.down";
    public static final String ATT_YBM_46PX_OVER = "module.ybm.icon.button.image.over";

    /**
     * These share their key text with the ATT_LABELAYOUT_46PX_ constants near the top, so both
     * groups read the same three entries.
     */
    public static final String ATT_LABEL_LAYOUT_46PX_UP = "module.labellayout.icon.button.image.up";
    public static final String ATT_LABEL_LAYOUT_46PX_DOWN = "module.labellayout.icon.button.image.down";
    public static final String ATT_LABEL_LAYOUT_46PX_OVER = "module.labellayout.icon.button.image.over";

    public static final String ATT_GUDD_TWM_46PX_UP = "module.guddtwm.icon.button.image.up";
    public static final String ATT_GUDD_TWM_46PX_DOWN = "module.guddtwm.icon.button.image.down";
    public static final String ATT_GUDD_TWM_46PX_OVER = "module.guddtwm.icon.button.image.over";

    /**
     * Measurement, config and spot check families for the "ccp0102" and "oprp05" modules are all
     * separate triples. The digits are part of each key.
     */
    public static final String ATT_CCP0102_MEASUREMENT_46PX_UP = "module.ccp0102measurement.icon.button.image.up";
    public static final String ATT_CCP0102_MEASUREMENT_46PX_DOWN = "module.ccp0102measurement.icon.button.image.down";
    public static final String ATT_CCP0102_MEASUREMENT_46PX_OVER = "module.ccp0102measurement.icon.button.image.over";

    public static final String ATT_OPRP05_MEASUREMENT_46PX_UP = "module.oprp05measurement.icon.button.image.up";
    public static final String ATT_OPRP05_MEASUREMENT_46PX_DOWN = "module.oprp05measurement.icon.button.image.down";
    public static final String ATT_OPRP05_MEASUREMENT_46PX_OVER = "module.oprp05measurement.icon.button.image.over";

    public static final String ATT_CCP0102_CONFIG_46PX_UP = "module.ccp0102config.icon.button.image.up";
    public static final String ATT_CCP0102_CONFIG_46PX_DOWN = "module.ccp0102config.icon.button.image.down";
    public static final String ATT_CCP0102_CONFIG_46PX_OVER = "module.ccp0102config.icon.button.image.over";

    public static final String ATT_MIGROS_46PX_UP = "module.migros.icon.button.image.up";
    public static final String ATT_MIGROS_46PX_DOWN = "module.migros.icon.button.image.down";
    public static final String ATT_MIGROS_46PX_OVER = "module.migros.icon.button.image.over";

    public static final String ATT_FELFEL_46PX_UP = "module.felfel.icon.button.image.up";
    public static final String ATT_FELFEL_46PX_DOWN = "module.felfel.icon.button.image.down";
    public static final String ATT_FELFEL_46PX_OVER = "module.felfel.icon.button.image.over";

    public static final String ATT_FELFEL_DELIVERY_46PX_UP = "module.felfeldelivery.icon.button.image.up";
    public static final String ATT_FELFEL_DELIVERY_46PX_DOWN = "module.felfeldelivery.icon.button.image.down";
    public static final String ATT_FELFEL_DELIVERY_46PX_OVER = "module.felfeldelivery.icon.button.image.over";

    public static final String ATT_FELFEL_RETURN_46PX_UP = "module.felfelreturn.icon.button.image.up";
    public static final String ATT_FELFEL_RETURN_46PX_DOWN = "module.felfelreturn.icon.button.image.down";
    public static final String ATT_FELFEL_RETURN_46PX_OVER = "module.felfelreturn.icon.button.image.over";

    /**
     * The constant names begin with CPP while the key text begins with "ccp". Lookup uses the key
     * text, so these read the same entries family as the spot check resources under
     * "ccp0102spotcheck".
     */
    public static final String ATT_CPP0102_SPOT_CHECK_46PX_UP = "module.ccp0102spotcheck.icon.button.image.up";
    public static final String ATT_CPP0102_SPOT_CHECK_46PX_DOWN = "module.ccp0102spotcheck.icon.button.image.down";
    public static final String ATT_CPP0102_SPOT_CHECK_46PX_OVER = "module.ccp0102spotcheck.icon.button.image.over";

    public static final String ATT_OPRP05_CONFIG_46PX_UP = "module.oprp05config.icon.button.image.up";
    public static final String ATT_OPRP05_CONFIG_46PX_DOWN = "module.oprp05config.icon.button.image.down";
    public static final String ATT_OPRP05_CONFIG_46PX_OVER = "module.oprp05config.icon.button.image.over";

    public static final String ATT_OPRP05_SPOT_CHECK_46PX_UP = "module.oprp05spotcheck.icon.button.image.up";
    public static final String ATT_OPRP05_SPOT_CHECK_46PX_DOWN = "module.oprp05spotcheck.icon.button.image.down";
    public static final String ATT_OPRP05_SPOT_CHECK_46PX_OVER = "module.oprp05spotcheck.icon.button.image.over";

    public static final String ATT_DOCUMENT_SCAN_SPOT_CHECK_46PX_UP = "module.documentscanspotcheck.icon.button.image.up";
    public static final String ATT_DOCUMENT_SCAN_SPOT_CHECK_46PX_DOWN = "module.documentscanspotcheck.icon.button.image.down";
    public static final String ATT_DOCUMENT_SCAN_SPOT_CHECK_46PX_OVER = "module.documentscanspotcheck.icon.button.image.over";

    /**
     * Driver and incident log are ordinary module triples and follow the same rule as the others:
     * three entries each, with null for any that are missing.
     */
    public static final String ATT_DRIVER_46PX_UP = "module.driver.icon.button.image.up";
    public static final String ATT_DRIVER_46PX_DOWN = "module.driver.icon.button.image.down";
    public static final String ATT_DRIVER_46PX_OVER = "module.driver.icon.button.image.over";

    public static final String ATT_INCIDENT_LOG_46PX_UP = "module.incidentlog.icon.button.image.up";
    public static final String ATT_INCIDENT_LOG_46PX_DOWN = "module.incidentlog.icon.button.image.down";
    public static final String ATT_INCIDENT_LOG_46PX_OVER = "module.incidentlog.icon.button.image.over";

    /**
     * The knife, knife transaction and knife spot check families are three distinct key words.
     * "knife" does not match the longer two, because lookup is exact.
     */
    public static final String ATT_KNIFE_46PX_UP = "module.knife.icon.button.image.up";
    public static final String ATT_KNIFE_46PX_DOWN = "module.knife.icon.button.image.down";
    public static final String ATT_KNIFE_46PX_OVER = "module.knife.icon.button.image.over";

    public static final String ATT_KNIFE_TRANSACTION_46PX_UP = "module.knifetransaction.icon.button.image.up";
    public static final String ATT_KNIFE_TRANSACTION_46PX_DOWN = "module.knifetransaction.icon.button.image.down";
    public static final String ATT_KNIFE_TRANSACTION_46PX_OVER = "module.knifetransaction.icon.button.image.over";

    public static final String ATT_KNIFE_SPOT_CHECK_46PX_UP = "module.knifespotcheck.icon.button.image.up";
    public static final String ATT_KNIFE_SPOT_CHECK_46PX_DOWN = "module.knifespotcheck.icon.button.image.down";
    public static final String ATT_KNIFE_SPOT_CHECK_46PX_OVER = "module.knifespotcheck.icon.button.image.over";

    /**
     * Holds the live instance. getLafLoader fills it on first use, and loadSkin replaces it. It
     * stays null after a failed construction, so later getLafLoader calls try to build it again.
     */
    private static LafLoader singletonLoader;

    /**
     * Single table of every attribute read from both resources. It is null between kill and the
     * next load, and getAttribute throws NullPointerException if called then.
     */
    private Properties properties;

    /**
     * Private, so instances come only from loadSkin. Construction runs loadShit at once, so a
     * returned instance has already read both resources.
     */
    private LafLoader() {
        // An exception from reading the resources is not caught here. It escapes the constructor,
        // and no instance is assigned.
        loadShit();
    }

    /**
     * Public, so it can also be called on the live instance to reread both resources in place.
     * References held by callers then see the new values, unlike loadSkin, which swaps in a new
     * object.
     */
    public void loadShit() {
        // Drops the previous table before reading, so keys removed from the resources since the
        // last load do not linger after a reload.
        if (properties != null) {
            properties.clear();
            properties = null;
        }
        // The first resource becomes the base table. The second, read next, is merged over it, so
        // keys it shares with this one take the second resource's value.
        InputStream in = ResourcesLoader.getResourceAsStream("laf_Chocolate_Attributes.properties");
        // load turns a read error into a log entry and still returns a Properties object, so
        // properties is never left null here. A null stream, however, makes Properties.load throw
        // NullPointerException, which load does not catch.
        properties = this.load(in);

        in = ResourcesLoader.getResourceAsStream("imgAttributes.properties");
        // Parsed into its own table first, so its entries can be copied over the base one by one
        // rather than loaded straight into it.
        Properties p = this.load(in);
        // Copies every key of the second resource into the base table, overwriting on a clash. For
        // example, if both define "default_img", the value from the second resource is kept, while
        // a key only the first defines survives unchanged.
        this.mergePropertiesIntoMap(p, properties);
    }

    public Properties load(InputStream in) {
        // A new, empty table with no defaults. That is why mergePropertiesIntoMap sees only keys
        // read from this stream when it later enumerates it.
        Properties p = new Properties();
        try (in) {
            // The stream is read to its end here and then closed. A null stream throws
            // NullPointerException, which is not caught and so propagates to the caller.
            p.load(in);
        } catch (IOException e) {
            // Only IOException is handled. The error is logged and the method carries on, so the
            // caller cannot tell a failed read from a resource with no entries.
            logger.error("Unable to load Properties: " + e.getMessage());
        }
        // Returned even after an IOException, so callers always get a non-null table from this
        // method.
        return p;
    }

    /**
     * Copy the properties of the given Properties object into the given target
     * Properties, using the property names as keys and property values as values.
     *
     * @param source
     *            the Properties object to copy from
     * @param destination
     *            the target Properties into which to copy the properties
     */
    public static void mergePropertiesIntoMap(Properties source, Properties destination) {
        // Guards only the source; the message names a map. A null destination is not checked and
        // fails with NullPointerException at the first put, but only if the source has at least
        // one key.
        if (source == null) {
            throw new IllegalArgumentException("Map must not be null");
        }
        // propertyNames also includes keys from the source's defaults. Sources built by load have
        // no defaults, so here it yields just the keys read from the stream.
        Enumeration en = source.propertyNames();
        while (en.hasMoreElements()) {
            // The cast relies on every key being a String, which holds for tables filled by
            // Properties.load.
            String key = (String) en.nextElement();
            // put overwrites any existing value under the same key. That gives the second resource
            // priority when loadShit merges it over the first.
            destination.put(key, source.getProperty(key));
        }
    }

    /**
     * Replaces the live instance with a freshly built one, reading both resources again. After
     * this, a reference obtained earlier from getLafLoader points to a killed instance whose
     * getAttribute throws NullPointerException, so callers must fetch the instance again.
     */
    public static void loadSkin() {
        // Kills the old instance before dropping it, so its table is emptied even for callers that
        // still hold it.
        if (LafLoader.singletonLoader != null) {
            LafLoader.singletonLoader.kill();
            // Cleared before construction so that, if the new instance fails to build, the field
            // stays null rather than pointing at the killed one.
            LafLoader.singletonLoader = null;
        }

        // If the constructor throws, this assignment never happens, and the exception reaches the
        // caller of loadSkin.
        LafLoader.singletonLoader = new LafLoader();
    }

    /**
     * Returns the live instance, creating it on first call. The result can be null when
     * construction failed, because the failure is printed and swallowed below.
     */
    public static LafLoader getLafLoader() {

        // Builds lazily, only when no instance exists. Once one is set, later calls return it
        // without rereading the resources.
        if (LafLoader.singletonLoader == null) {
            try {
                // Any exception from loading, including a NullPointerException from a null
                // resource stream, is caught here.
                LafLoader.loadSkin();
            } catch (Exception e) {
                // The stack trace goes to standard error rather than the logger. The method then
                // falls through and returns whatever singletonLoader holds, which is null after a
                // failed first load.
                e.printStackTrace();
            }
        }
        // Null only when loading failed. A caller that dereferences the result directly throws
        // NullPointerException in that case.
        return LafLoader.singletonLoader;
    }

    /**
     * Empties and detaches this instance's table. Any later getAttribute on this object throws
     * NullPointerException until loadShit runs again.
     */
    public void kill() {
        // The null check lets kill run twice, or after a failed load, without throwing.
        if (this.properties != null) {
            // Clearing the shared table, not just dropping the reference, also empties it for any
            // code that still holds the same Properties object.
            this.properties.clear();
        }

        this.properties = null;
    }

    /**
     * Looks up one key in the merged table and returns its raw string. Returns null when neither
     * resource defined the key. Throws NullPointerException if name is null, since the table is a
     * Hashtable, or if this instance has been killed.
     */
    public String getAttribute(final String name) {
        // Uses get rather than getProperty, so no defaults are consulted; tables built here have
        // none. The cast is valid because load and mergePropertiesIntoMap only ever store String
        // values.
        final String res = (String) this.properties.get(name);
        // Returned unchanged. Trimming, parsing colors or numbers, and resolving image paths are
        // all left to the caller.
        return res;
    }

}
