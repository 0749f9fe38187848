package ch.selsalia.pegasus.client.gui.utils.popup;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.BatchJobProcessInfoInsert;
import ch.selsalia.pegasus.client.gui.modules.flight.FlightModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdditionalOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.EditSpecialPricePopupInsert;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SpecialMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.AircraftMappingPopup;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.FlightStowingListSwitchPopup;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.MealPlanMappingPopup;
import ch.selsalia.pegasus.client.gui.modules.login.utils.PasswordPromptInsert;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils.StoreChangingPopupInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.PurchaseReceivingScreenTableBasedSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.tableui.StoreChangePopupInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.tableui.StorePositionChangePopupInsert;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.MultiPaxTable;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.AllergenCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ArticlePackagingTablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ArticlePackagingTableWithSupplierConditionPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.Ask4ReportGenerationPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.CancelOkDiscardStringPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.CancelOkStringPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ColorChooserInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.CustomDocumentsPopup;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DownloadPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.EditPricePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.EnterMessagePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ExceptionPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HACCPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HalalCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.LegMappingPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PDFPreviewPopupInset;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPDFPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.TransportCostsPopup;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.UserDataEditPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsertFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.ClientValidationException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalCertificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * contains convenient popup wrappers.
 */
public class InnerPopupFactory {
	
	
	/**
	 * shortcut to show the HACCP log for Articles
	 * 
	 * @param necessaryArticleHACCPData
	 * @param subModule
	 * @param source
	 * @param fakeArticle
	 * @param fakePODNode
	 * @param mode
	 * @param month
	 * @param year
	 * @param ppObject
	 * @param oprcObject
	 * @param fromReceiveModule
	 * @param l
	 * @return
	 */
	public static InnerPopUp2 showHACCPLog(boolean necessaryArticleHACCPData,
			PurchaseReceivingScreenTableBasedSubModule subModule,
			Button source, BasicArticleLight fakeArticle,
			Node<PurchaseOrderPositionComplete> fakePODNode, Object mode,
			int month, int year, HACCPCheckPopUpInsert.ParameterObject ppObject,
			ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert.ParameterObject oprcObject,
			boolean fromReceiveModule, InnerPopUpListener2 l) {
		// Delegates with state buttons shown and the temperature field hidden.
		return showHACCPLog(necessaryArticleHACCPData, subModule, source, fakeArticle, fakePODNode,
				mode, month, year, ppObject, oprcObject, fromReceiveModule,
				l, true, false);
	}

	/**
	 * @param necessaryArticleHACCPData
	 * @param subModule
	 * @param source
	 * @param fakeArticle
	 * @param fakePODNode
	 * @param mode
	 * @param month
	 * @param year
	 * @param ppObject
	 * @param oprcObject
	 * @param fromReceiveModule
	 * @param l
	 * @param showStateButtons
	 * @param showTemperatureField
	 * @return
	 */
	public static InnerPopUp2 showHACCPLog(boolean necessaryArticleHACCPData,
			PurchaseReceivingScreenTableBasedSubModule subModule,
			Button source, BasicArticleLight fakeArticle,
			Node<PurchaseOrderPositionComplete> fakePODNode, Object mode,
			int month, int year, HACCPCheckPopUpInsert.ParameterObject ppObject,
			ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert.ParameterObject oprcObject,
			boolean fromReceiveModule, InnerPopUpListener2 l, boolean showStateButtons, boolean showTemperatureField) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// System settings are read from the affix node on every call. The quality flag decides
		// both the title and which check insert is used.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// Boolean.TRUE.equals treats a null flag as false, which selects the HACCP title and
		// insert.
		pop.setAttributes(source, true, true, Boolean.TRUE.equals(settings.getUseGateGourmetQuality()) ? Words.OprpLog : Words.HaccpLog);
		String text = "";
		if (fakeArticle != null) {
			text = "<html><b>"
					+ fakeArticle.getNumber() + " - " + fakeArticle.getName() + "</b><br/><br/>";
			// The relevance note is appended only when an article is given. Without an article the
			// text is just "Fill Defaults".
			if (!ArticleToolkit.isArticleAllergenRelevant(fakeArticle)) {
				if (Boolean.TRUE.equals(settings.getUseGateGourmetQuality())){
					text += "Not OPRP relevant";
				} else {
					text += "Not HACCP relevant";				
				}
			}
		} else {
			text = "Fill Defaults";
		}

		if (Boolean.TRUE.equals(settings.getUseGateGourmetQuality())) {
			// The necessary-data variant of the OPRP insert takes the submodule and no article or
			// position. The other variant takes the article and the position value.
			if (necessaryArticleHACCPData) {
				pop.setView(new OPRPCheckPopUpInsert(text, subModule, oprcObject, fromReceiveModule, true, showTemperatureField));
			} else {
				// A null position node is passed on as a null position rather than dereferenced.
				pop.setView(new OPRPCheckPopUpInsert(fakeArticle, fakePODNode != null ? fakePODNode.getValue() : null, text, oprcObject, fromReceiveModule, showStateButtons));
			}
		} else {		
			// The HACCP insert ignores showStateButtons and showTemperatureField. Those only
			// affect the OPRP path.
			pop.setView(new HACCPCheckPopUpInsert(fakeArticle, fakePODNode != null ? fakePODNode.getValue() : null, text, ppObject, fromReceiveModule));
		}
		// Only a close button remains, so the popup reports back solely through the listener on
		// close.
		pop.hideCancelButton();
		pop.setOkButtonText(Words.Close);

		// The popup has a fixed size of 400 by 475, centred on screen.
		pop.showPopUpWithinScreenMiddle(400, 475, l, source, PopupType.NORMAL);
		return pop;
	}

	/**
	 *
	 * differentiate cancel types
	 *
	 */
	public enum CANCEL_TYPES {
		/**
		 * The constant chooses the confirmation text shown by the cancel check below.
		 */
		CANCEL_AND_BACK,
		CANCEL_NORMAL,
		CANCEL_ADD,
		CLEAR;
	}

	/**
	 * shortcut for showing the packing table
	 * 
	 * @param x
	 * @param y
	 * @param b
	 * @param node
	 * @param field
	 * @param provider
	 * @return
	 */
	public static InnerPopUp2 showPackingTable(int x, int y,
			Component b,
			Node<List<PackagingQuantityComplete>> node,
			DtoField field, RDProvider provider) {
		return showPackingTable(x, y, b, null, node, field, provider);
	}
	
	/**
	 * * shortcut for showing the packing table, with an listener for closing events
	 * @param x
	 * @param y
	 * @param b
	 * @param l
	 * @param node
	 * @param field
	 * @param provider
	 * @return
	 */
	public static InnerPopUp2 showPackingTable(int x, int y,
			Component b, InnerPopUpListener2 l,
			Node<List<PackagingQuantityComplete>> node,
			DtoField field, RDProvider provider) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(b, true, true, Words.PackagingUnit);
		pop.setView(new ArticlePackagingTablePopupInsert(node, field, provider));
		pop.showPopUp(x, y, 400, -1, l, b, PopupType.NORMAL);
		return pop;
	}
	/**
	 * shortcut for showing the packing table with SUpplier Condition. It is a predefined size of 400
	 * 
	 * @param x position x
	 * @param y position y
	 * @param b parent component the popup positions to, usually a button
	 * @param l listener
	 * @param supplier the supplier
	 * @param date validity date
	 * @param node purchase order position node
	 * @param provider rd Provider
	 * @param showTable whether or not to show the table
	 * @return the popup
	 */
	public static InnerPopUp2 showPackingTableWithSupplierCondition(int x, int y,
			Component b, InnerPopUpListener2 l,
			SupplierLight supplier, Date date,
			Node<PurchaseOrderPositionComplete> node, RDProvider provider, boolean showTable) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(b, true, true, Words.PackagingUnit);
		pop.setView(new ArticlePackagingTableWithSupplierConditionPopupInsert(node, supplier, date, provider, showTable));
		pop.showPopUp(x, y, 400, -1, l, b, PopupType.NORMAL);
		return pop;
	}

	
	/**
	 * shortcut for showing batch job info popup
	 * @param x x location
	 * @param y y location
	 * @param b parent component
	 * @param l listener
	 * @param job job to show info for
	 * @return the popup
	 */
	public static InnerPopUp2 showBatchJobInfo(int x, int y, Component b, InnerPopUpListener2 l, BatchJob<?> job) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(b, false, false, Words.BatchJobInfo);
		pop.setView(new BatchJobProcessInfoInsert(job));
		pop.showPopUp(x, y, 400, -1, l, b, PopupType.NORMAL);
		return pop;
	}
	
	/**
	 * @param source
	 * @param line
	 * @param art
	 * @param p
	 * @param x
	 * @param y
	 * @param fromReceiveModule
	 * @return
	 */
	public static InnerPopUp2 showAllergenInfo(Button source,
			PurchaseOrderPositionLight line, BasicArticleComplete art,
			RDProvider p, int x, int y, boolean fromReceiveModule) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, Words.AllegenInfo);
		String text = "<html><b>"
				+ art.getNumber() + " - " + art.getName() + "</b><br/><br/>";
		// Articles that are not allergen relevant show only the header and the "not relevant"
		// line. None of the purchase-line fields are read.
		if (!ArticleToolkit.isArticleAllergenRelevant(art)) {
			text += "Not Allergen relevant";
		} else {
			text += "<b>CATIT Allergen State</b><br/><ul>";
			if (Boolean.TRUE.equals(art.getAllergensApproved())) {
				text += "<li>eSpecs approved</li>";
			} else {
				text += "<li>eSpecs not approved</li>";
			}
			text += "<li>" + ArticleToolkit.createAllergenString(art) + "</li>";
			text += "</ul>";
			text += "<br/>";
			text += "<b>Purchase Allergen State</b><br/><ul>";
			text += "<li>Checked: ";
			if (Boolean.TRUE.equals(line.getAllergenChecked())) {
				text += "yes</li>";
			} else {
				text += "no</li>";
			}
			text += "<li>Status: ";
			// A line whose status is not TRUE reads "not checked" unless it was checked, and only
			// then "invalid". A null status on a checked line therefore shows "invalid".
			if (Boolean.TRUE.equals(line.getAllergenStatus())) {
				text += "valid</li>";
			} else if (!Boolean.TRUE.equals(line.getAllergenChecked())) {
				text += "not checked</li>";
			} else {
				text += "invalid</li>";
			}
			text += "<li>Comment: ";
			// Comment, user and date items are only closed with </li> when a value exists. Blank
			// values leave an open list item, which the HTML renderer tolerates.
			if (!StringUtil.isBlank(line.getAllergenCheckComment())) {
				text += line.getAllergenCheckComment() + "</li>";
			}
			text += "<li>User: ";
			if (line.getAllergenCheckUser() != null) {
				text += line.getAllergenCheckUser().getContact()
						.getFirstName()
						+ " " + line.getAllergenCheckUser().getContact().getLastName() + "</li>";
			}
			text += "<li>Date: ";
			if (line.getAllergenCheckDate() != null) {
				// The date is formatted through the registered date-time converter, so the display
				// format follows that converter.
				text += ConverterRegistry.getConverter(DateTimeConverter.class).convert(line.getAllergenCheckDate(), null, new Object[0]) + "</li>";
			}
		}
		pop.setView(new AllergenCheckPopUpInsert(text, line, fromReceiveModule));

		pop.hideCancelButton();
		pop.setOkButtonText(Words.Close);

		// The listener is null, so the caller learns about closing only through the returned
		// popup.
		pop.showPopUpWithinScreenMiddle(400, 260, null, source,
				PopupType.NORMAL);
		return pop;
	}
	
	/**
	 * @param source
	 * @param line
	 * @param art
	 * @param p
	 * @param x
	 * @param y
	 * @param fromReceiveModule
	 * @return
	 */
	public static InnerPopUp2 showHalalInfoCertificate(Button source,
			PurchaseOrderPositionLight line, BasicArticleComplete art,
			RDProvider p, int x, int y, boolean fromReceiveModule) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, Words.HalalInfo);
		PegasusFileComplete certFile = null;
		// The certification is looked up at the order date of the line. The spot-check popup uses
		// the delivery date instead.
		ArticleHalalCertificationComplete halalCertification = ArticleToolkit.getHalalCertification(art, new Timestamp(line.getOrder().getOrderDate().getTime()));
		if (halalCertification != null) {			
			if (halalCertification.getCertificate() != null) {
				// With a certificate present, a separate download popup is opened. The popup
				// created above is returned without a view and is not shown here.
				Node<PegasusFileComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(halalCertification.getCertificate(), false, false);
				InnerPopupFactory.showFileDownloadPopup(node, source, null, false);
			} else {
				InnerPopupFactory.showErrorDialog("Halal Certificate", "No Certificate PDF attached", source);
			}
		} else {
			InnerPopupFactory.showErrorDialog("Halal Certificate", "No Certificate found", source);
		}
		
		return pop;
	}
	
	/**
	 * @param source
	 * @param line
	 * @param art
	 * @param p
	 * @param x
	 * @param y
	 * @param fromReceiveModule
	 * @return
	 */
	public static InnerPopUp2 showHalalInfoSpotCheck(Button source,
			PurchaseOrderPositionLight line, BasicArticleComplete art,
			RDProvider p, int x, int y, boolean fromReceiveModule) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, Words.HalalInfo);
		String text = "<html><b>"
				+ art.getNumber() + " - " + art.getName() + "</b><br/><br/>";
		text += "<b>CATIT Halal State</b><br/><ul>";
		text += "<li>Halal = " + ((Boolean.TRUE.equals(art.getHalal())) ? "yes" : "no") + "</li>";
		// The certification is looked up at the delivery date of the order, so a certification
		// valid at ordering but expired at delivery is not found.
		ArticleHalalCertificationComplete halalCertification = ArticleToolkit.getHalalCertification(art, new Timestamp(line.getOrder().getDeliveryDate().getTime()));
		if (halalCertification != null) {
			text += "<li>Certification = " + halalCertification.getHalalCertificationType().getCode() + "</li>";
			text += "<li>Comment = " + halalCertification.getComment() + "</li>";
			text += "<li>Validity = " + halalCertification.getValidity() + "</li>";			
		} else {
			// The fallback text sits inside the open <ul> without a list item.
			text += "No Certification found";
		}
		
		text += "</ul>";
		text += "<b>Halal Spot Check</b><br/><ul>";
		text += "<li>Checked: ";
		if (Boolean.TRUE.equals(line.getHalalChecked())) {
			text += "yes</li>";
		} else {
			text += "no</li>";
		}
		text += "<li>Status: ";
		// Same three-way status as for allergens: valid, else "not checked" if unchecked, else
		// "invalid".
		if (Boolean.TRUE.equals(line.getHalalCheckStatus())) {
			text += "valid</li>";
		} else if (!Boolean.TRUE.equals(line.getHalalChecked())) {
			text += "not checked</li>";
		} else {
			text += "invalid</li>";
		}
		text += "<li>Comment: ";
		if (!StringUtil.isBlank(line.getHalalCheckComment())) {
			text += line.getHalalCheckComment() + "</li>";
		}
		text += "<li>User: ";
		if (line.getHalalCheckUser() != null) {
			text += line.getHalalCheckUser().getContact()
					.getFirstName()
					+ " " + line.getHalalCheckUser().getContact().getLastName() + "</li>";
		}
		text += "<li>Date: ";
		if (line.getHalalCheckDate() != null) {
			text += ConverterRegistry.getConverter(DateTimeConverter.class).convert(line.getHalalCheckDate(), null, new Object[0]) + "</li>";
		}
		pop.setView(new HalalCheckPopUpInsert(text, line, fromReceiveModule));

		pop.hideCancelButton();
		pop.setOkButtonText(Words.Close);

		pop.showPopUpWithinScreenMiddle(400, 260, null, source,
				PopupType.NORMAL);
		return pop;
	}

	/**
	 * shows the special price edit popup
	 *
	 * @param source source comp
	 * @param dataNode dto
	 * @param x x coord pos
	 * @param y y coord pos
	 * @param inner inner listener
	 * @param c whether label options are shown
	 */
	public static InnerPopUp2 showSpecialPricePopup(JComponent source, Node<?> dataNode, int x, int y, InnerPopUpListener2 inner, boolean c, boolean editPrice, boolean editLabel) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, "Edit Price");
		pop.setView(new EditSpecialPricePopupInsert(dataNode, c, editPrice, editLabel));
		// The flag c both enables label options in the insert and enlarges the popup from 270x55
		// to 320x70.
		if (c) {
			pop.showPopUp(x, y, 320, 70, inner, source, PopupType.NORMAL);
		} else {
			pop.showPopUp(x, y, 270, 55, inner, source, PopupType.NORMAL);
		}
		return pop;
	}
	
	public static InnerPopUp2 showStoreChangePopup(int x, int y, Node oldStore,
			Node newStore, Component source, InnerPopUpListener2 l,
			TransactionType type, boolean move) {
		// Delegates without a department node.
		return showStoreChangePopup(x, y, oldStore, newStore, null, source, l, type, move);
	}


	/**
	 * @param x
	 * @param y
	 * @param oldStore
	 * @param newStore
	 * @param depNode
	 * @param source
	 * @param l
	 * @param type
	 * @param move
	 * @return
	 */
	public static InnerPopUp2 showStoreChangePopup(int x, int y, Node oldStore,
			Node newStore, Node depNode, Component source, InnerPopUpListener2 l,
			TransactionType type, boolean move) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, Words.ChangeReceivingStore);
		// Without an old store, the position-change insert is used, and the department part is
		// enabled only when a department node exists. With an old store, the store-changing insert
		// compares old and new.
		if (oldStore == null) {
			pop.setView(new StorePositionChangePopupInsert(newStore, depNode, depNode != null, type,
					move));
		} else {
			pop.setView(new StoreChangingPopupInsert(oldStore, newStore,
					type, move));
		}
		pop.showPopUp(x, y, 400, -1, l, source, PopupType.NORMAL);
		return pop;
	}
	
	/**
	 * @param x
	 * @param y
	 * @param newStore
	 * @param deprtment
	 * @param willUseCommentAsName
	 * @param comment
	 * @param source
	 * @param l
	 * @return
	 */
	public static InnerPopUp2 showStoreChangePopup(int x, int y,
			Node<StoreLight> newStore, Node<InternalCostCenterComplete> deprtment,
			Node<Boolean> willUseCommentAsName, Node<String> comment, Component source,
			InnerPopUpListener2 l) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, Words.ChangeReceivingStore);
		// The department part of the insert is enabled only when a department node is passed.
		pop.setView(new StoreChangePopupInsert(newStore, deprtment,
				willUseCommentAsName, comment, deprtment != null));
		pop.showPopUp(x, y, 400, -1, l, source, PopupType.NORMAL);
		return pop;
	}

	/**
	 * shows the color chooser
	 *
	 * @param i the current color
	 * @param x x position
	 * @param y y position
	 * @param comp caller component
	 * @param listener listener for popup resuls
	 */
	public static InnerPopUp2 showColorChooser(Color i, int x, int y, Component comp,
			InnerPopUpListener2 listener) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, Words.ChooseColor);
		pop.setView(new ColorChooserInsert(i));
		// A size of -1 by -1 lets the popup take its size from the insert.
		pop.showPopUp(x, y, -1, -1, listener, comp, PopupType.NORMAL);
		return pop;

	}

	/**
	 *
	 * @param userNode user data edit dto node
	 * @param ww popup width
	 * @param hh popup height
	 * @param comp parent for the popup
	 * @param listener not used
	 * @return the popup
	 */
	public static InnerPopUp2 showUserContactEditPopup(Node<UserComplete> userNode, int ww, int hh, Component comp,
			InnerPopUpListener2 listener) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, Words.EidtUserdata);
		pop.setView(new UserDataEditPopupInsert(userNode));

		// The listener argument is not passed on. The popup closes without callback.
		pop.showPopUpWithinScreenMiddle(ww, hh, null, comp, PopupType.NORMAL);
		return pop;
	}

	/**
	 * @param node
	 * @param ww
	 * @param hh
	 * @param comp
	 * @param listener
	 * @param title
	 * @return
	 */
	public static InnerPopUp2 showContactEditPopup(Node<ContactComplete> node, int ww, int hh,
			Component comp, InnerPopUpListener2 listener, String title) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, title);
		PopupInsert1 editPopup = PopupInsertFactory.getContactEditPopup(node, true);
		pop.setView(editPopup);

		// ww and hh are passed as the position, and the size is fixed at 600 by 500.
		pop.showPopUp(ww, hh, 600, 500, listener, comp, PopupType.NORMAL);
		return pop;
	}

	/**
	 * @param comp
	 * @param node
	 * @param provider
	 * @param wrapToRd
	 * @param ww
	 * @param hh
	 * @return
	 */
	public static InnerPopUp2 showCustomsDocumentsEditPopup(Component comp, Node node,
			RDProvider provider, boolean wrapToRd, int ww, int hh) {
		return showCustomsDocumentsEditPopup(comp, node, provider, wrapToRd, ww, hh, null);
	}

	/**
	 * @param comp
	 * @param node
	 * @param provider
	 * @param wrapToRd
	 * @param ww
	 * @param hh
	 * @param headline
	 * @return
	 */
	public static InnerPopUp2 showCustomsDocumentsEditPopup(Component comp, Node node,
			RDProvider provider, boolean wrapToRd,
			int ww, int hh, String headline) {
		return showCustomsDocumentsEditPopup(comp, node, provider, wrapToRd, ww, hh, headline, Words.CustomsDocuments);
	}
	
	/**
	 * @param comp
	 * @param node
	 * @param provider
	 * @param wrapToRd
	 * @param ww
	 * @param hh
	 * @param headline
	 * @param title
	 * @return
	 */
	public static InnerPopUp2 showCustomsDocumentsEditPopup(Component comp, Node node,
			RDProvider provider, boolean wrapToRd,
			int ww, int hh, String headline, String title) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, false, false, title);
		// A null headline selects the insert constructor without a headline rather than passing
		// null through.
		if (headline != null) {
			pop.setView(new CustomDocumentsPopup(node, provider, wrapToRd, headline));
		} else {
			pop.setView(new CustomDocumentsPopup(node, provider, wrapToRd));
		}
		// This popup is frameless and has no listener. The ww/hh values are its position and the
		// size is fixed at 800 by 250.
		pop.showPopUp(ww, hh, 800, 250, null, comp, PopupType.FRAMELESS);
		return pop;
	}

	public static InnerPopUp2 showScanDocumentPopup(Component comp, Node<DocumentScanComplete> node,
			RDProvider provider, boolean wrapToRd, String title) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, false, false, title);
		// wrapToRd is passed for two flags of the preview insert, so both follow the same value.
		pop.setView(new PDFPreviewPopupInset(true, wrapToRd, wrapToRd, node));
		pop.showPopUpWithinScreenMiddle(800, 600, null, comp);
		return pop;
	}
	
	/**
	 * @param comp
	 * @param node
	 * @param provider
	 * @param wrapToRd
	 * @param ww
	 * @param hh
	 * @return
	 */
	public static InnerPopUp2 showTransportCostsEditPopup(Component comp, Node node,
			RDProvider provider, boolean wrapToRd, int ww, int hh) {
		return showTransportCostsEditPopup(comp, node, provider, wrapToRd, ww, hh, null);
	}

	/**
	 * @param comp
	 * @param node
	 * @param provider
	 * @param wrapToRd
	 * @param ww
	 * @param hh
	 * @param headline
	 * @return
	 */
	public static InnerPopUp2 showTransportCostsEditPopup(Component comp, Node node,
			RDProvider provider, boolean wrapToRd,
			int ww, int hh, String headline) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, false, false, Words.TransportCosts);
		if (headline != null) {
			pop.setView(new TransportCostsPopup(node, provider, wrapToRd, headline));
		} else {
			pop.setView(new TransportCostsPopup(node, provider, wrapToRd));
		}
		// This popup is frameless, sized from the insert, and positioned at ww/hh.
		pop.showPopUp(ww, hh, -1, -1, null, comp, PopupType.FRAMELESS);
		return pop;
	}


	/**
	 * @param message
	 * @param xmlFilePath
	 * @param isTemplate
	 * @param pdfPath
	 * @param x
	 * @param y
	 * @param comp
	 * @return
	 */
	public static InnerPopUp2 showPDFPrintPopup(String message, String xmlFilePath, Boolean isTemplate,
			String pdfPath, int x, int y, Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, message);
		pop.setView(new PrintPDFPopupInsert(xmlFilePath, pdfPath, isTemplate));
		pop.showPopUpWithinScreenMiddle(250, 350, null, comp, PopupType.NORMAL);
		return pop;
	}

	/**
	 * shows a message and a decision popup overlay
	 *
	 * @param head head
	 * @param message message
	 * @param cnac progress text
	 * @param okac finish text
	 * @param callComp the caller comp, can be null
	 * @param i listener, can be null
	 * @param xy_1 width
	 * @param xy_2 height
	 */
	public static InnerPopUp2 showExportDesicionPopup(String head, String message, String cnac, String okac,
			Component callComp, InnerPopUpListener2 i, int xy_1, int xy_2, PopupType type) {
		InnerPopUp2 popy = InnerPopUp2.getInnerPopUp();
		popy.setAttributes(callComp, true, true, head);
		popy.setCancelButtonText(Words.getFirstCapitalLetter(Words.NoAnswer));
		popy.setOkButtonText(Words.Yes);

		popy.setView(new Ask4ReportGenerationPopupInsert(true, message, cnac, okac));
		int ll = xy_2;
		// A height of -1 means auto: the insert's preferred height plus 80 pixels for title and
		// buttons. For example, a preferred height of 120 gives 200.
		if (ll == -1) {
			ll = ((int) popy.getView().getPreferredSize().getHeight()) + 80;
		}
		popy.showPopUpWithinScreenMiddle(xy_1, ll, i, callComp, type);
		return popy;
	}

	/**
	 * @param title
	 * @param message
	 * @param calleeComp
	 * @param listener
	 * @param width
	 * @param height
	 * @return a new popup
	 */
	public static InnerPopUp2 showDesicionPopup(String title, String message, Component calleeComp, InnerPopUpListener2 listener, int width,
			int height) {
		return showDesicionPopup(title, message, calleeComp, listener, width, height, PopupType.NORMAL);
	}
	
	/**
	 * @param title
	 * @param message
	 * @param calleeComp
	 * @param listener
	 * @param width
	 * @param height
	 * @return
	 */
	public static InnerPopUp2 showDesicionPopup(String title, String message, Component calleeComp, InnerPopUpListener2 listener, int width,
			int height, PopupType pt) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(calleeComp, true, true, title);
		pop.setView(new CancelOkStringPopupInsert(message));

		// A height of -1 selects automatic height: the preferred height of the message plus 80.
		int xx = height;
		if (xx == -1) {
			xx = ((int) pop.getView().getPreferredSize().getHeight()) + 80;
		}
		// The OK button reads Yes and the cancel button reads the capitalised No, so listeners see
		// OK as consent.
		pop.setOkButtonText(Words.Yes);
		pop.setCancelButtonText(Words.getFirstCapitalLetter(Words.NoAnswer));
		pop.showPopUpWithinScreenMiddle(width, xx, listener, calleeComp, pt);
		return pop;
	}
	
	/**
	 * @param title
	 * @param message
	 * @param calleeComp
	 * @param listener
	 * @param width
	 * @param height
	 * @return a new popup
	 */
	public static InnerPopUp2 showTriStateDesicionPopup(String title, String message, Component calleeComp, InnerPopUpListener2 listener, int width, int height, PopupType pt) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(calleeComp, true, true, title);
		pop.setView(new CancelOkDiscardStringPopupInsert(message));
		// The same -1 auto-height rule applies. Button texts are left at the insert's defaults
		// here.
		int yy = height;
		if (yy == -1) {
			yy = ((int) pop.getView().getPreferredSize().getHeight()) + 80;
		}
		pop.showPopUpWithinScreenMiddle(width, yy, listener, calleeComp, pt);
		return pop;
	}
	
	/**
	 * shows the ensure cancel button dialog
	 * 
	 * @param source sourcec compoent
	 * @param x x loc
	 * @param y y loc
	 * @param l listener for actions
	 * @param resultType result type
	 */
	public static InnerPopUp2 showEnsureCancelPopup(Component source, int x, int y, InnerPopUpListener2 l, CANCEL_TYPES resultType) {
		// The type is fixed to NORMAL at creation.
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp(PopupType.NORMAL);
		// An unmatched type leaves the text empty, giving a confirmation popup with no message.
		String t = "";
		switch (resultType) {
			case CANCEL_AND_BACK:
				t = Words.YouPressedBCancelBack;
				break;
			case CANCEL_NORMAL:
				t = Words.YouPressedBCancel;
				break;
			case CANCEL_ADD:
				t = Words.YouPressedBCancelBAll;
				break;
			case CLEAR:
				t = Words.YouPressedBClear;
				break;
			default:
				break;
		}
		// The view is set before the attributes here. The other factories set attributes first.
		pop.setView(new CancelOkStringPopupInsert(t));
		pop.setAttributes(source, true, true, Words.AreYouSure);
		pop.showPopUpWithinScreenMiddle(200, 70, l, source, PopupType.NORMAL);
		return pop;
	}

	/**
	 * @param priceNode
	 * @param x
	 * @param y
	 * @param source
	 * @param listener
	 * @return
	 */
	public static InnerPopUp2 showPriceEditPopup(Node<PriceComplete> priceNode, int x, int y, Component source,
			InnerPopUpListener2 listener) {
		InnerPopUp2 pop = null;
		pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, Words.EditPrice);
		pop.setView(new EditPricePopupInsert(priceNode));
		pop.showPopUp(x, y, 300, 150, listener, source, PopupType.NORMAL);

		return pop;

	}

	/**
	 * @param msgTitle
	 * @param listener
	 * @param source
	 * @param messageNode
	 * @param x
	 * @param y
	 * @return
	 */
	public static InnerPopUp2 showEnterMessagePopup(String msgTitle, InnerPopUpListener2 listener, Component source,
			Node messageNode, int x, int y) {
		return showEnterMessagePopup(msgTitle, listener, source, messageNode, x, y, true);
	}

	/**
	 * @param msgTitle the popup title
	 * @param listener the listener, can be null
	 * @param source the caller component
	 * @param messageNode the message node
	 * @param x x
	 * @param y y
	 * @param cancelVisible if the cancel buttons is visible
	 * @return the popup
	 */
	public static InnerPopUp2 showEnterMessagePopup(String msgTitle, InnerPopUpListener2 listener, Component source, Node messageNode,
			int x, int y,
			boolean cancelVisible) {
		InnerPopUp2 pop = null;
		pop = InnerPopUp2.getInnerPopUp();
		// A null parent is passed to the attributes, while source is still used for placement when
		// showing.
		pop.setAttributes(null, true, true, msgTitle);
		// Hiding cancel forces the user to confirm with OK.
		if (!cancelVisible) {
			pop.hideCancelButton();
		}
		pop.setView(new EnterMessagePopupInsert(messageNode));
		pop.showPopUp(x, y, 300, 150, listener, source, PopupType.NORMAL);

		return pop;
	}

	/**
	 * @param listener
	 * @param source
	 * @return
	 */
	public static InnerPopUp2 showSendBugReportPopup(InnerPopUpListener2 listener, Component source) {
		InnerPopUp2 pop = null;
		pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, Words.SendBugReport);
		// The message starts from a fresh empty node, so each report opens blank.
		pop.setView(new EnterMessagePopupInsert(new ViewNode("")));
		pop.setOkButtonText(Words.Send);
		// The OK button is renamed to Send. Cancel stays available to abort.
		pop.showPopUpWithinScreenMiddle(300, 200, listener, source);

		return pop;
	}

	/**
	 * shows the message of the exception and editing possibilities
	 *
	 * @param tb throw able
	 * @param user user dto
	 * @param tt source component
	 */
	public static InnerPopUp2 showExceptionPopUp(Throwable tb, UserComplete user, Component tt) {
		InnerPopUp2 pop = null;
		pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, Words.BugReport);
		pop.setView(new ExceptionPopupInsert(tb, user));
		pop.showPopUpWithinScreenMiddle(500, 300, null, tt, PopupType.NORMAL);
		// The parent is repainted after showing, with a 32 ms delay, when the popup already has a
		// parent.
		if (pop.getParent() != null) {
			pop.getParent().repaint(32);
		}

		return pop;
	}

	/**
	 * @param graphic
	 * @param i
	 * @param userComplete
	 * @param isLogin
	 * @return
	 */
	public static InnerPopUp2 showPasswordChangePopup(Component graphic, InnerPopUpListener2 i, UserComplete userComplete,
			boolean isLogin) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(graphic, true, true, Words.ChangePassword);
		pop.setView(new PasswordPromptInsert(userComplete, isLogin));
		pop.showPopUpWithinScreenMiddle(250, 200, i, graphic, PopupType.NORMAL);
		return pop;
	}

	/**
	 * Defaults to the variant without buttons.
	 */
	private static InnerPopUp2 showMessage(String title, String message, InnerPopUpListener2 listener, Component callComp, PopupType type) {
		return showMessage(title, message, listener, callComp, type, true);
	}

	private static InnerPopUp2 showMessage(String title, String message, InnerPopUpListener2 listener, Component callComp, PopupType type,
			int x, int y) {
		// Defaults to no buttons and an explicit x/y placement.
		return showMessage(title, message, listener, callComp, type, true, x, y);
	}

	/**
	 * show a simple message with buttons.
	 *
	 * @param title title to display
	 * @param message message to display
	 * @param source compoent source
	 * @return window
	 */
	public static InnerPopUp2 showSimpleMessage(String title, String message, Component source) {
		// Buttons are shown and the type is NORMAL, so only an OK button remains that reports no
		// result.
		return showMessage(title, message, null, source, PopupType.NORMAL, false);
	}

	/**
	 * show non interacting display.
	 *
	 * @param title title to display
	 * @param message message to display
	 * @param listener listener to send to
	 * @param source source of the displays location
	 * @return the view
	 */
	public static InnerPopUp2 showMessage(String title, String message, InnerPopUpListener2 listener, Component source) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// This public variant has no buttons at all, so it relies on the caller or the listener to
		// close it.
		pop.setAttributes(source, false, false, title);
		pop.setView(new StringPopUpInsert(message));
		pop.showPopUpWithinScreenMiddle(450, 250, listener, source, PopupType.NORMAL);
		return pop;
	}

	/**
	 * @param title the title
	 * @param message the message
	 * @param i the listener
	 * @param source the source comp
	 * @param ii the width
	 * @param jj the height
	 * @return the popup
	 */
	public static InnerPopUp2 showOkMessage(String title, String message, InnerPopUpListener2 i, Component source,
			int ii, int jj) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, title);
		pop.setView(new StringPopUpInsert(message));
		// The WARNING type is passed only to the show call. The OK text is not changed to
		// "continue anyway" here.
		pop.showPopUpWithinScreenMiddle(ii, jj, i, source, PopupType.WARNING);
		return pop;
	}

	private static InnerPopUp2 showMessage(String title, String message, InnerPopUpListener2 listener, Component callComp, PopupType type,
			boolean withoutButtons) {
		// Delegates without setItOnly, so the button set follows the popup type.
		return showMessage(title, message, listener, callComp, type, withoutButtons, false);
	}

	/**
	 * shows a message popup.
	 *
	 * @param title title of window
	 * @param message message to show
	 * @param listener listener for result
	 * @param type popup type
	 * @param callComp sourcecomponent
	 * @param withoutButtons true to hide the buttons, false to show them
	 * @param setItOnly show the buttons anyway, without the cancel button
	 * @return the window
	 */
	private static InnerPopUp2 showMessage(String title, String message, InnerPopUpListener2 listener, Component callComp, PopupType type,
			boolean withoutButtons, boolean setItOnly) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// Buttons are shown when the dialog is interactive or when setItOnly forces them. For
		// example, withoutButtons=true with setItOnly=true still shows the buttons, and the cancel
		// button is then hidden below.
		pop.setAttributes(callComp, !withoutButtons || setItOnly, !withoutButtons || setItOnly, title);
		// setItOnly takes precedence over the type branches, so an important WARNING message does
		// not get the "continue anyway" OK text.
		if (setItOnly) {
			//we are in interacting mode, but we do not show the cancel button of the error dialog
			pop.hideCancelButton();
			pop.setNotOkNullAnyway();
		}
		else
		if (type == PopupType.WARNING) {
			pop.setOkButtonText(Words.ContinueAnyway);
		} else if (type == PopupType.FATAL) {
			// For FATAL the cancel button is both hidden and disabled, and OK is set to return
			// null anyway, so the user can only acknowledge.
			pop.hideCancelButton();
			pop.enableCancelButton(false);
			pop.setOkNullAnyway();
		} else {
			pop.hideCancelButton();
			pop.setNotOkNullAnyway();
		}
		pop.setView(new StringPopUpInsert(message));
		pop.showPopUpWithinScreenMiddle(450, 250, listener, callComp, type);
		return pop;
	}

	private static InnerPopUp2 showMessage(String title, String message, InnerPopUpListener2 listener, Component callComp, PopupType type,
			boolean withoutButtons, int x, int y) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// This variant has no setItOnly option. Buttons depend only on withoutButtons, and it
		// positions at x/y with the popup's own size (-1, -1) instead of centring.
		pop.setAttributes(callComp, !withoutButtons, !withoutButtons, title);
		if (type == PopupType.WARNING) {
			pop.setOkButtonText(Words.ContinueAnyway);
		} else if (type == PopupType.FATAL) {
			pop.hideCancelButton();
			pop.enableCancelButton(false);
			pop.setOkNullAnyway();
		} else {
			pop.hideCancelButton();
			pop.setNotOkNullAnyway();
		}
		pop.setView(new StringPopUpInsert(message));
		pop.showPopUp(x, y, -1, -1, listener, callComp, type);
		return pop;
	}

	/**
	 * opens up a dialog with the validation list contents.
	 *
	 * @param values values to display
	 * @param prefix prefix to display if there is any
	 * @param callComp component to draw the modal dialog inside
	 * @return errorised popup
	 */
	public static InnerPopUp2 showScreenValidationPopup(List<ScreenValidationObject> values, String prefix, Component callComp) {
		// The strongest state wins in the order FATAL, then WARNING, then MESSAGE. The first
		// element seeds maxState as is, so a first entry of some other state stays the result
		// unless a later FATAL, WARNING or MESSAGE replaces it. For example, states MESSAGE,
		// FATAL, WARNING end as FATAL.
		ValidationStateE maxState = null;
		for (ScreenValidationObject v : values) {
			if (maxState == null) {
				// The first object's state is taken unfiltered. A null state here would make the
				// equals calls below throw on the next element.
				maxState = v.getState();
				continue;
			}
			switch (v.getState()) {
			case FATAL:
				maxState = ValidationStateE.FATAL;
				break;
			case WARNING:
				// A WARNING never downgrades an earlier FATAL. With [FATAL, WARNING] the result
				// stays FATAL.
				if (!maxState.equals(ValidationStateE.FATAL)) {
					maxState = ValidationStateE.WARNING;
				}
				break;
			case MESSAGE:
				// A MESSAGE only applies when nothing stronger was seen. With [WARNING, MESSAGE]
				// the result stays WARNING.
				if (!maxState.equals(ValidationStateE.WARNING) && !maxState.equals(ValidationStateE.FATAL)) {
					maxState = ValidationStateE.MESSAGE;
				}
				break;
			default:
				break;
			}
		}
		// An empty list leaves maxState null, so no dialog opens and the caller gets null. A
		// maxState outside the three handled states also ends in null, so callers must check the
		// result.
		if (maxState != null) {
			switch (maxState) {
			case FATAL:
				return showErrorDialog(values, prefix, callComp);
			case WARNING:
				return showWarningDialog(values, prefix, callComp);
			case MESSAGE:
				return showMessageDialog(values, prefix, callComp);
			default:
				break;
			}
		}
		return null;
	}

	/**
	 * opens up a dialog with the validation list contents.
	 *
	 * @param values values to display
	 * @param title title of message
	 * @param prefix prefix to display if there is any
	 * @param callComp component to draw the modal dialog inside
	 * @param type type of popup
	 * @return an errorised popup
	 */
	public static InnerPopUp2 showDialog(List<ScreenValidationObject> values, String title, String prefix,
			String postfix, InnerPopUpListener2 listener, Component callComp, PopupType type) {
		String t = ScreenValidationObject.createMessageString(values, prefix);
		// postfix is accepted but not passed on to the message string. Buttons are always shown.
		return showMessage(title, t, listener, callComp, type, false);
	}

	/**
	 * show a message dialog pop up.
	 *
	 * @param value the value to display
	 * @param source source component for location
	 * @return popup the pop up of the dialog
	 */
	public static InnerPopUp2 showMessageDialog(String value, Component source) {
		return showMessageDialog(value, (InnerPopUpListener2) null, source);
	}

	/**
	 * show a message dialog pop up.
	 *
	 * @param value the value to display
	 * @param listener listener to feed back to
	 * @param source source component for location
	 * @return the dialog's view
	 */
	public static InnerPopUp2 showMessageDialog(String value, InnerPopUpListener2 listener, Component source) {
		return showMessageDialog(value, Words.Message, listener, source);
	}

	/**
	 * show a message dialog pop up.
	 *
	 * @param value value to display
	 * @param title title of the dialog
	 * @param source source component for location
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showMessageDialog(String value, String title, Component source) {
		return showMessageDialog(value, title, null, source);
	}

	/**
	 * show a message important dialog pop up.
	 *
	 * @param value value to display
	 * @param title title of the dialog
	 * @param source source component for location
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showMessageDialogImportant(String value, String title, Component source) {
		// Title and message are passed in swapped order here: value goes to the title slot and
		// title to the message slot of showMessage. Callers see the dialog with whatever ends up
		// in each slot.
		return showMessage(value, title, null, source, PopupType.WARNING, true, true);
	}

	/**
	 * show a message dialog pop up.
	 *
	 * @param value value to display
	 * @param title title of dialog pop up
	 * @param listener listener to feed back to
	 * @param source source component for location
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showMessageDialog(String value, String title, InnerPopUpListener2 listener, Component source) {
		List<ScreenValidationObject> v = new ArrayList<>();
		// A single string is wrapped as one MESSAGE entry so that all message dialogs share the
		// list formatting.
		v.add(new ScreenValidationObject(ValidationStateE.MESSAGE, value));
		return showMessageDialog(v, title, null, null, listener, source);
	}

	/**
	 * show a message dialog pop up.
	 *
	 * @param values values to display
	 * @param prefix prefix to display
	 * @param source source component for location
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showMessageDialog(List<ScreenValidationObject> values, String prefix, Component source) {
		return showMessageDialog(values, Words.Message, prefix, source);
	}
	
	/**
	 * show a message dialog pop up.
	 *
	 * @param values values to display
	 * @param prefix prefix to display
	 * @param listener listener to feed back to
	 * @param source source component for location
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showMessageDialog(List<ScreenValidationObject> values, String prefix, InnerPopUpListener2 listener, Component source) {
		return showMessageDialog(values, Words.Message, prefix, null, listener, source);
	}

	/**
	 * show a message dialog pop up.
	 *
	 * @param values values to display
	 * @param title title to display
	 * @param prefix prefix to maybe display
	 * @param source source component for location
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showMessageDialog(List<ScreenValidationObject> values, String title, String prefix, Component source) {
		return showMessageDialog(values, title, prefix, null, null, source);
	}

	/**
	 * show a message dialog pop up.
	 *
	 * @param values values to display
	 * @param title title to display
	 * @param prefix prefix to maybe display
	 * @param postfix to maybe display
	 * @param listener listener to feed back to
	 * @param source source component for location
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showMessageDialog(List<ScreenValidationObject> values, String title, String prefix,
			String postfix,
			InnerPopUpListener2 listener, Component source) {
		return showDialog(values, title, prefix, postfix, listener, source, PopupType.NORMAL);
	}

	/**
	 * show a warningDialog dialog pop up.
	 *
	 * @param value value to display
	 * @param source source of popup
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showWarningDialog(String value, Component source) {
		return showWarningDialog(value, (InnerPopUpListener2) null, source);
	}

	/**
	 * show a warningDialog dialog pop up.
	 *
	 * @param value value to display
	 * @param listener listener to feedback to
	 * @param source source of popup
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showWarningDialog(String value, InnerPopUpListener2 listener, Component source) {
		return showWarningDialog(value, Words.Warning, listener, source);
	}

	/**
	 * show a warningDialog dialog pop up.
	 *
	 * @param value value to display
	 * @param title title to display
	 * @param source source of popup
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showWarningDialog(String value, String title, Component source) {
		List<ScreenValidationObject> v = new ArrayList<>();
		// A single string is wrapped as one WARNING entry, which gives the "continue anyway" OK
		// button.
		v.add(new ScreenValidationObject(ValidationStateE.WARNING, value));
		return showWarningDialog(v, title, (InnerPopUpListener2) null, source);
	}

	/**
	 * show a warningDialog dialog pop up.
	 *
	 * @param value to display
	 * @param title to display
	 * @param listener listener to fedd back to
	 * @param source source located to draw upon
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showWarningDialog(String value, String title, InnerPopUpListener2 listener, Component source) {
		List<ScreenValidationObject> v = new ArrayList<>();
		v.add(new ScreenValidationObject(ValidationStateE.WARNING, value));
		return showWarningDialog(v, title, null, null, listener, source);
	}

	/**
	 * ask the user for desicions based on a warningDialog message.
	 *
	 * @param values to display
	 * @param prefix prefix to display
	 * @param source sourcel located on
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showWarningDialog(List<ScreenValidationObject> values, String prefix, Component source) {
		return showWarningDialog(values, Words.Warning, prefix, source);
	}

	/**
	 * ask the user for desicions based on a warningDialog message.
	 *
	 * @param values to display
	 * @param prefix prefix to display
	 * @param listener listener to feed back to
	 * @param source sourcel located on
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showWarningDialog(List<ScreenValidationObject> values, String prefix, InnerPopUpListener2 listener,
			Component source) {
		return showWarningDialog(values, Words.Warning, prefix, null, listener, source);
	}

	/**
	 * show a warningDialog dialog pop up.
	 *
	 * @param values to display
	 * @param title title for window
	 * @param prefix prefix to display
	 * @param source sourcel located on
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showWarningDialog(List<ScreenValidationObject> values, String title, String prefix, Component source) {
		return showWarningDialog(values, title, prefix, null, null, source);
	}
	/**
	 * show a warningDialog dialog pop up.
	 *
	 * @param values to display
	 * @param title title for window
	 * @param prefix prefix to display
	 * @param postFix to display
	 * @param listener listener to fed back to
	 * @param source sourcel located on
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showWarningDialog(List<ScreenValidationObject> values, String title, String prefix, String postFix,
			InnerPopUpListener2 listener,
			Component source) {
		return showDialog(values, title, prefix, postFix, listener, source, PopupType.WARNING);
	}

	/**
	 * show a error dialog pop up.
	 *
	 * @param value to display
	 * @param source sourcel located on
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showErrorDialog(String value, Component source) {
		return showErrorDialog(value, Words.Error, source);
	}

	/**
	 * show a error dialog pop up.
	 *
	 * @param value to display
	 * @param title title of window
	 * @param source sourcel located on
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showErrorDialog(String value, String title, Component source) {
		List<ScreenValidationObject> v = new ArrayList<>();
		// A single string is wrapped as one FATAL entry, which leaves only a null-returning OK.
		v.add(new ScreenValidationObject(ValidationStateE.FATAL, value));
		return showErrorDialog(v, title, (InnerPopUpListener2) null, source);
	}

	/**
	 * show a error dialog pop up.
	 *
	 * @param value to display
	 * @param title to display
	 * @param listener listener situated behind
	 * @param source source located to draw upon
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showErrorDialog(String value, String title, InnerPopUpListener2 listener, Component source) {
		List<ScreenValidationObject> v = new ArrayList<>();
		v.add(new ScreenValidationObject(ValidationStateE.FATAL, value));
		return showErrorDialog(v, title, listener, source);
	}

	/**
	 * show a error dialog pop up.
	 *
	 * @param values to display
	 * @param title title of window
	 * @param prefix prefix to display
	 * @param source source component for location
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showErrorDialog(List<ScreenValidationObject> values, String title, String prefix, Component source) {
		return showDialog(values, title, prefix, null, null, source, PopupType.FATAL);
	}

	/**
	 * show a error dialog pop up.
	 *
	 * @param values to display
	 * @param title title of window
	 * @param prefix prefix to display
	 * @param listener listener to feed back to
	 * @param source source component for location
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showErrorDialog(List<ScreenValidationObject> values, String title, String prefix,
			InnerPopUpListener2 listener, Component source) {
		return showDialog(values, title, prefix, null, listener, source, PopupType.FATAL);
	}

	/**
	 * show a error dialog pop up.
	 *
	 * @param values to display
	 * @param prefix prefix to display
	 * @param source sourcel located on
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showErrorDialog(List<ScreenValidationObject> values, String prefix, Component source) {
		return showErrorDialog(values, Words.Error, prefix, source);
	}

	/**
	 * show an error dialog pop up....
	 *
	 * @param values to display
	 * @param prefix prefix to display
	 * @param listener listener to feed back to
	 * @param source sourcel located on
	 * @return the dialog pop up
	 */
	public static InnerPopUp2 showErrorDialog(List<ScreenValidationObject> values, String prefix, InnerPopUpListener2 listener,
			Component source) {
		return showErrorDialog(values, Words.Error, prefix, listener, source);
	}

	/**
	 * @param e error exception collection list
	 * @param source location to spawn popup above
	 */
	public static void showErrorDialog(List<Exception> e, Component source) {
		// Each exception becomes one FATAL line. Its prefix is chosen by type, or is empty
		// otherwise. For example, a load failure with message "timeout" yields UnableToLoad + "
		// timeout".
		List<ScreenValidationObject> l = new ArrayList<>();
		for (Exception c : e) {
			// Every stack trace is printed before the combined dialog appears.
			c.printStackTrace();
			String prefix = "";
			if (c instanceof ClientSaveOnServerException) {
				prefix = Words.UnableToSave;
			} else if (c instanceof ClientGetFromServerException) {
				prefix = Words.UnableToLoad;
			} else if (c instanceof ClientActionOnServerException) {
				prefix = Words.ActionFailed;
			}
			// With an empty prefix the line starts with a single space before the message.
			l.add(new ScreenValidationObject(ValidationStateE.FATAL, prefix + " " + c.getMessage()));
		}
		// All errors are shown together in one popup, not one popup per exception.
		InnerPopupFactory.showErrorDialog(l, Words.FollowingErrorsOccured, source);
	}
	
	/**
	 * show error.
	 *
	 * @param e exception (with message and preview) to show
	 * @param source source location
	 * @return popupview
	 */
	public static InnerPopUp2 showErrorDialog(Exception e, Component source) {
		return showErrorDialog(e, "", null, source);
	}

	/**
	 * show error.
	 *
	 * @param e exception (with message and preview) to show
	 * @param title title of window
	 * @param source source location
	 * @return popupview
	 */
	public static InnerPopUp2 showErrorDialog(Exception e, String title, Component source) {
		return showErrorDialog(e, title, null, source);
	}

	/**
	 *
	 * @param e
	 * @param msg
	 * @param listener
	 * @param source
	 * @return
	 */
	public static InnerPopUp2 showErrorDialog(Exception e, String msg, InnerPopUpListener2 listener, Component source) {
		// The stack trace is always printed, whatever the exception type, before the dialog is
		// built.
		e.printStackTrace();
		// msg is only the fallback prefix. Any of the server-call exception types below replaces
		// it with a fixed prefix.
		String prefix = msg;
		ScreenValidationList list = new ScreenValidationList();
		if (e instanceof ClientSaveOnServerException) {
			prefix = Words.UnableToSave;
		} else if (e instanceof ClientGetFromServerException) {
			prefix = Words.UnableToLoad;
		} else if (e instanceof ClientActionOnServerException) {
			prefix = Words.ActionFailed;
		} else  if (e instanceof ClientExceptionCollection) {
				list.addAll(((ClientExceptionCollection) e).getScreenValidationList());
		} else  if (e instanceof ClientServerCallException) {
				prefix = Words.UnableToPrint;
		} else  if (e instanceof ClientValidationException) {
			ClientValidationException ee = (ClientValidationException) e;
			list.add(new ScreenValidationObject(ValidationStateE.FATAL, ee.getMessage()));
		}

		// The cause's message is preferred over the exception's own message. So a wrapped
		// exception shows the inner reason, and the outer message is dropped.
		if (e.getCause() != null) {
			list.addAll(ScreenValidationObject.createList(new ScreenValidationObject(ValidationStateE.FATAL, e.getCause().getMessage())));
		} else if (e.getMessage() != null && !(e instanceof ClientValidationException)) {
			list.addAll(ScreenValidationObject.createList(new ScreenValidationObject(ValidationStateE.FATAL, e.getMessage())));
		}

		// The dialog is always FATAL, whatever entries the list holds.
		return showErrorDialog(list, prefix, listener, source);
	}

	/**
	 * @param source
	 * @param stw
	 * @param x
	 * @param y
	 */
	public static void showStowingListInfoPopup(Component source, IStowingListLight stw, int x, int y) {
		String t = "<html><b>";
		// Template variants show their base number and customer. Plain stowing lists show their
		// name. Any other implementation gets only the opening bold tag.
		if (stw instanceof StowingListTemplateVariantLight) {
			StowingListTemplateVariantLight stwT = (StowingListTemplateVariantLight) stw;
			t += stwT.getBase().getNumber() + " - " + stwT.getBase().getCustomer().getName();
			t += "</b><hr>";
			t += "<br/>";
			// A blank remark counts as unset for variants. Plain lists check only null or empty,
			// so a whitespace remark is shown as is.
			if (!StringUtil.isBlank(stwT.getRemark())) {
				t += stwT.getRemark();
			} else {
				t += "no remark set";
			}
		} else if (stw instanceof StowingListLight) {
			StowingListLight stwT = (StowingListLight) stw;
			t += stwT.getName();
			t += "</b><hr>";
			t += "<br/>";
			if (stwT.getRemark() != null && !stwT.getRemark().isEmpty()) {
				t += stwT.getRemark();
			} else {
				t += "no remark set";
			}
		}
		// The popup is placed at x/y with no buttons.
		InnerPopupFactory.showMessage("Stowing List Info", t, null, source, PopupType.NORMAL, x, y);
	}

	/**
	 * @param source
	 * @param remark
	 */
	public static void showRemarkPopup(Component source, String remark) {
		String t = "<html>";
		// A null remark shows a placeholder. An empty string shows an empty body.
		if (remark == null) {
			t += "No Remark set";
		} else {
			t += remark;
		}
		t += "</html>";
		InnerPopupFactory.showMessage("Remark", t, null, source, PopupType.NORMAL);
	}

	/**
	 * @param source
	 * @param currentStowing
	 * @param newAircraft
	 * @param mappingNode
	 */
	public static void showAircraftMappingPopup(Component source,
			Node<StowingListTemplateVariantLight> currentStowing,
			Node<AircraftLight> newAircraft,
			Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> mappingNode) {
		showAircraftMappingPopup(source, currentStowing, newAircraft, mappingNode, true);
		
	}

	/**
	 * @param source
	 * @param currentStowing
	 * @param newAircraft
	 * @param mappingNode
	 * @param autoMap
	 */
	public static void showAircraftMappingPopup(Component source,
			Node<StowingListTemplateVariantLight> currentStowing,
			Node<AircraftLight> newAircraft,
			Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> mappingNode, boolean autoMap) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, "Aircraft Mapping");
		final AircraftMappingPopup v = new AircraftMappingPopup(currentStowing, newAircraft, mappingNode, autoMap);
		pop.setView(v);
		// The chosen mapping is written back on every close, whether it was confirmed or
		// cancelled.
		pop.showPopUpWithinScreenMiddle(450, 250, new InnerPopUpListener2() {
			
			@Override
			public void popUpClosed(InnerPopUp2 source, Object... xargs) {
				// Writing with 0L as the second argument stores the popup result into the caller's
				// mapping node.
				mappingNode.setValue(v.getSelectedMapping(), 0L);
			}
		}, source, PopupType.NORMAL);		
	}

	/**
	 * @param source
	 * @param currentStowing
	 * @param currentMealPlanNode
	 * @param newMealPlanNode
	 * @param legMapping
	 * @param serviceMapping
	 */
	public static void showMealPlanMappingPopup(Component source,
			Node<StowingListTemplateVariantLight> currentStowing,
			Node<MealPlanLight> currentMealPlanNode,
			Node<MealPlanLight> newMealPlanNode,
			Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> legMapping,
			Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>> serviceMapping) {
		showMealPlanMappingPopup(source, currentStowing, currentMealPlanNode,
				newMealPlanNode, legMapping, serviceMapping, "Leg (from old MP)", "is replaced by (from new MP)");
	}
	
	/**
	 * @param source
	 * @param currentStowing
	 * @param currentMealPlanNode
	 * @param newMealPlanNode
	 * @param legMapping
	 * @param serviceMapping
	 * @param string
	 * @param string2
	 */
	public static void showMealPlanMappingPopup(Component source,
			Node<StowingListTemplateVariantLight> currentStowing,
			Node<MealPlanLight> currentMealPlanNode,
			Node<MealPlanLight> newMealPlanNode,
			Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> legMapping,
			Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>> serviceMapping, String string, String string2) {
		showMealPlanMappingPopup(source, currentStowing, currentMealPlanNode, newMealPlanNode, legMapping, serviceMapping, string, string2, true);
	}


	/**
	 * @param source
	 * @param currentStowing
	 * @param currentMealPlanNode
	 * @param newMealPlanNode
	 * @param legMapping
	 * @param serviceMapping
	 * @param string
	 * @param string2
	 * @param autoMap
	 */
	public static void showMealPlanMappingPopup(Component source,
			Node<StowingListTemplateVariantLight> currentStowing,
			Node<MealPlanLight> currentMealPlanNode,
			Node<MealPlanLight> newMealPlanNode,
			Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> legMapping,
			Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>> serviceMapping, String string, String string2,
			boolean autoMap) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, "Meal Plan Mapping");
		final MealPlanMappingPopup v = new MealPlanMappingPopup(currentStowing,
				currentMealPlanNode, newMealPlanNode, legMapping, serviceMapping, string, string2, autoMap);
		pop.setView(v);		
		pop.showPopUpWithinScreenMiddle(450, 250, new InnerPopUpListener2() {
			
			@Override
			public void popUpClosed(InnerPopUp2 source, Object... xargs) {
				// Both leg and service maps are written back on close, whatever button was used.
				legMapping.setValue(v.getLegMap(), 0L);
				serviceMapping.setValue(v.getServiceMap(), 0L);
			}
		}, source, PopupType.NORMAL);		
	}

	/**
	 * @param source
	 * @param sourceLeg
	 * @param destinationLeg
	 * @param mappingNode
	 */
	public static void showLegMappingPopup(Component source,
			List<Node<ALegComplete>> sourceLeg,
			List<Node<ALegComplete>> destinationLeg,
			Node<Map<ALegComplete, ALegComplete>> mappingNode) {
		showLegMappingPopup(source, sourceLeg, destinationLeg, mappingNode, true);
	}

	/**
	 * @param source
	 * @param sourceLeg
	 * @param destinationLeg
	 * @param mappingNode
	 * @param autoSelect
	 */
	public static void showLegMappingPopup(Component source,
			List<Node<ALegComplete>> sourceLeg,
			List<Node<ALegComplete>> destinationLeg,
			Node<Map<ALegComplete, ALegComplete>> mappingNode, boolean autoSelect) {
		showLegMappingPopup(source, sourceLeg, destinationLeg, mappingNode, "Leg (from new Stowing List)", "is replaced by Leg (from Flight)", autoSelect);
		
	}
	
	/**
	 * @param source
	 * @param sourceLeg
	 * @param destinationLeg
	 * @param mappingNode
	 * @param title1
	 * @param title2
	 */
	public static void showLegMappingPopup(Component source,
			List<Node<ALegComplete>> sourceLeg,
			List<Node<ALegComplete>> destinationLeg,
			Node<Map<ALegComplete, ALegComplete>> mappingNode, String title1, String title2) {
		showLegMappingPopup(source, sourceLeg, destinationLeg, mappingNode, title1, title2, true);
	}

	/**
	 * @param source
	 * @param sourceLeg
	 * @param destinationLeg
	 * @param mappingNode
	 * @param title1
	 * @param title2
	 * @param autoSelect
	 */
	public static void showLegMappingPopup(Component source,
			List<Node<ALegComplete>> sourceLeg,
			List<Node<ALegComplete>> destinationLeg,
			Node<Map<ALegComplete, ALegComplete>> mappingNode, String title1, String title2, boolean autoSelect) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, "Leg Mapping");
		final LegMappingPopupInsert v = new LegMappingPopupInsert(sourceLeg,
				destinationLeg, mappingNode, title1, title2, autoSelect);
		pop.setView(v);
		// The empty listener means results reach the caller only through the mapping node given to
		// the insert.
		pop.showPopUpWithinScreenMiddle(450, 250, new InnerPopUpListener2() {
			
			@Override
			public void popUpClosed(InnerPopUp2 source, Object... xargs) {
			}
		}, source, PopupType.NORMAL);		
	}

	/**
	 * @param source
	 * @param listener
	 * @param dataHandler
	 * @param flight
	 * @param newStowingList
	 */
	public static void showSwitchFlightStowingListPopup(Component source, InnerPopUpListener2 listener, FlightModuleDataHandler dataHandler, 
			Node<FlightLight> flight,
			Node<StowingListTemplateVariantLight> newStowingList, 
			Node<AircraftLight> newAircraft,
			Node<MealPlanLight> newMealPlan,
			Node<Map<StowingListTemplateLegComplete, FlightLegComplete>> stwLegMapping,
			Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMappingNode,
			Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> mealPlanLegMapping,
			Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>> mealPlanServiceMapping,
			SpecialMenusDetailsPanel splmDetails,
			AdditionalOrderDetailsPanel additionals,
			SealDefinitionDetailsPanel sealsPanel, 
			MultiPaxTable paxTable, RowEditor editor) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(source, true, true, "Switch Flight Stowing List");
		final FlightStowingListSwitchPopup v = new FlightStowingListSwitchPopup(
				dataHandler, flight, newStowingList, newAircraft, newMealPlan, stwLegMapping, aircraftMappingNode,
				mealPlanLegMapping, mealPlanServiceMapping, splmDetails, additionals, sealsPanel, paxTable, editor);
		pop.setView(v);		
		// The caller's listener is passed through, and all switch work happens inside the insert.
		pop.showPopUpWithinScreenMiddle(450, 250, listener, source, PopupType.NORMAL);
	}

	/**
	 * @param node
	 * @param comp
	 * @param listener
	 * @param save
	 */
	public static void showFileDownloadPopup(Node<PegasusFileComplete> node, Component comp, InnerPopUpListener2 listener, boolean save) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, "Download File");
		final DownloadPopupInsert r = new DownloadPopupInsert(node, save);
		pop.setView(r);		
		// Both buttons are disabled after showing, so the popup cannot be closed while the load
		// runs. The insert has to enable them again.
		pop.showPopUpWithinScreenMiddle(250, 200, listener, comp);
		pop.enableOKButton(false);
		pop.enableCancelButton(false);
		// Loading starts only after the popup is visible and its buttons are locked.
		r.startLoad();
	}
	
	/**
	 * @param source
	 * @param x
	 * @param y
	 * @param listener
	 * @param booleanNode
	 * @return
	 */
	public static InnerPopUp2 showRemarkPopup(Button source,  int x, int y,
			InnerPopUpListener2 listener, Node booleanNode) {
		// The remark popup hides cancel, so the user can only confirm. The node is passed as the
		// message node.
		return showEnterMessagePopup("Remark", listener, source, booleanNode, x, y, false);
	}

}
