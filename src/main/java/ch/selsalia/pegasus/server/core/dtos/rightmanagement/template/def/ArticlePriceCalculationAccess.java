/*
 * Declares the rights catalogue for the article price calculation module. It defines one module
 * key, four sub-modules (two actions, a simple analysis export and an export) and two extra
 * Boolean field keys. getAccessDefinition assembles these into a ModuleDefinitionComplete together
 * with the ADD, DELETE and RESTORE data rights and an ordered list of field rights. The static
 * constants are shared by every caller, while the returned definition is built anew on each call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * Typed on ArticlePriceCalculationLight through Access, which also supplies the field, simpleType
 * and getSubModuleDefinition helpers used below.
 */
public class ArticlePriceCalculationAccess extends Access<ArticlePriceCalculationLight> {

	/**
	 * The first argument is the key string and the second the label; getAccessDefinition roots the
	 * module definition on this object, so every sub-module and right below hangs under it.
	 */
	public static final AccessDefinitionComplete MODULE_ARTICLE_PRICE_CALCULATION =
			new AccessDefinitionComplete("article_price_calculation", "Article Price Calculation");

	public static final SubModuleAccessDefinition ACTION_WRITE_STANDARD_ARTICLE_PRICES =
			new SubModuleAccessDefinition("action_write_standard_article_prices", SubModuleTypeE.ACTION,
					"Write Article Prices");

	public static final SubModuleAccessDefinition ACTION_CALCULATE_STANDARD_ARTICLE_PRICES =
			new SubModuleAccessDefinition("action_calculate_standard_article_prices", SubModuleTypeE.ACTION,
					"Calculate Article Prices");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PRICE_CALCULATION_EXPORT =
			new SubModuleAccessDefinition("analysis_articlepricecalculation_export",
					SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
					"Article Price Calculation Export");

	public static final SubModuleAccessDefinition EXPORT_ARTICLE_PRICE_CALCULATION = new SubModuleAccessDefinition(
			"article_price_calculation_export",
			SubModuleTypeE.EXPORT,
			"Calculation Data");

	/**
	 * UPDATE_PRICE and REDRAFT_ACCEPTED are not taken from the ArticlePriceCalculationComplete_
	 * metamodel; they are Boolean keys built with field and simpleType so they can sit in the
	 * field-rights list beside the metamodel fields.
	 */
	public static final DtoField<Boolean> UPDATE_PRICE = field("updatePrice", simpleType(Boolean.class));

	public static final DtoField<Boolean> REDRAFT_ACCEPTED = field("redraftAccepted", simpleType(Boolean.class));

	/**
	 * Builds the definition in three passes: sub-modules, then data rights, then field rights.
	 * Each DataRightDefinitionComplete is a fresh object carrying exactly one DataRightsE value,
	 * so the three rights need three objects.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ARTICLE_PRICE_CALCULATION);
		d.getSubModules().add(getSubModuleDefinition(ACTION_WRITE_STANDARD_ARTICLE_PRICES));
		d.getSubModules().add(getSubModuleDefinition(ACTION_CALCULATE_STANDARD_ARTICLE_PRICES));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PRICE_CALCULATION_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_PRICE_CALCULATION));

		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);

		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);

		// Field rights are appended in this order, with UPDATE_PRICE placed after dataRange and
		// REDRAFT_ACCEPTED after useOrderDate; nothing in this method reads them back by position.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.departments));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.date));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.state));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.factor));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.dataRange));
		d.getFieldRights().add(new DataFieldDefinitionComplete(UPDATE_PRICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.strategy));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.exchangeRates));
		// articles is the only entry built with the extra true argument; unlike the contract
		// module, no sub-elements are attached to it here.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.articles, true));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.tenderCustomer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.tenderPrice));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.currencyValidityDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.useOrderDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REDRAFT_ACCEPTED));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.transgourmetPriceImport));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceCalculationComplete_.transgourmetPriceFile));

		// Each call returns a new, fully populated instance, but the AccessDefinitionComplete and
		// SubModuleAccessDefinition constants it references are the same static objects every
		// time.
		return d;
	}

}
