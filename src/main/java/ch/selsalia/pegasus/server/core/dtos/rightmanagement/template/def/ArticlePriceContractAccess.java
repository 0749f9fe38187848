/*
 * Declares the rights catalogue for the article price contract module and assembles it in
 * getAccessDefinition. The module gets a print sub-module, a simple analysis export and the single
 * ADD data right. Its field-rights list mixes contract metamodel fields with seven Boolean keys
 * declared here. Five of those keys (ADD_ALL to UNLOCK) sit at the top level, while E_PRICE and
 * E_SCALE are nested as sub-elements of the articles entry. That nesting relies on positional
 * access into the field-rights list, so the order of the adds matters.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ArticlePriceContractAccess extends Access<ArticlePriceContractLight> {

	public static final AccessDefinitionComplete MODULE_ARTICLE_CONTRACT =
			new AccessDefinitionComplete("dayPrice", "Article Contract");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PRICE_CONTRACT_EXPORT =
			new SubModuleAccessDefinition("analysis_articlepricecontract_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
					"Article Price Contract Export");

	public static final SubModuleAccessDefinition PRINT_ARTICLE_PRICE_CONTRACT =
			new SubModuleAccessDefinition("print_article_price_contract", SubModuleTypeE.PRINT, "Article Contract");

	/**
	 * Boolean keys with no metamodel counterpart, built through field and simpleType; the first
	 * five become top-level field rights and E_PRICE and E_SCALE become children of articles.
	 */
	public static final DtoField<Boolean> ADD_ALL = field("addAll", simpleType(Boolean.class));

	public static final DtoField<Boolean> UPDATE = field("update", simpleType(Boolean.class));

	public static final DtoField<Boolean> EXPORT = field("export", simpleType(Boolean.class));

	public static final DtoField<Boolean> IMPORT = field("import", simpleType(Boolean.class));

	public static final DtoField<Boolean> UNLOCK = field("unlock", simpleType(Boolean.class));

	public static final DtoField<Boolean> E_PRICE = field("eprice", simpleType(Boolean.class));

	public static final DtoField<Boolean> E_SCALE = field("escale", simpleType(Boolean.class));

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ARTICLE_CONTRACT);
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_PRICE_CONTRACT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PRICE_CONTRACT_EXPORT));

		// Only ADD is registered; unlike the calculation and swap modules, no DELETE or RESTORE
		// right is added.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		// Fields are drawn from both the ArticlePriceContractLight_ and
		// ArticlePriceContractComplete_ metamodels, interleaved with the local Boolean keys.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceContractLight_.supplier));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceContractLight_.contractPeriod));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_ALL));
		d.getFieldRights().add(new DataFieldDefinitionComplete(UPDATE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(EXPORT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(IMPORT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(UNLOCK));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceContractComplete_.articles, true));
		// get(7) reaches the articles entry only because exactly seven field rights precede it:
		// supplier, contractPeriod, ADD_ALL, UPDATE, EXPORT, IMPORT and UNLOCK occupy indices 0 to
		// 6. Inserting or removing any add above shifts that index and would attach E_PRICE and
		// E_SCALE to the wrong field.
		d.getFieldRights().get(7).getSubElements().add(new DataFieldDefinitionComplete(E_PRICE));
		d.getFieldRights().get(7).getSubElements().add(new DataFieldDefinitionComplete(E_SCALE));
		// These later adds land at index 8 and beyond, so they do not disturb the nesting under
		// articles.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceContractLight_.isDayPriceContract));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceContractLight_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceContractComplete_.taxZone));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticlePriceContractComplete_.useTaxZone));

		return d;
	}

}
