/*
 * Builds the article group module's rights. getAccessDefinition wraps MODULE_ARTICLE_GROUP, adds a
 * simple export and a details export as submodules, grants add, delete and restore, and lists six
 * field rights before returning a new ModuleDefinitionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class ArticleGroupAccess extends Access<ArticleGroupLight> {

	public static final AccessDefinitionComplete MODULE_ARTICLE_GROUP =
		new AccessDefinitionComplete("article_group", "Article Group");

	/**
	 * ANALYSIS_EXPORT_SIMPLE and EXPORT are different submodule types, so the two exports are
	 * typed and can be granted independently, even though both export article groups.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_GROUP_EXPORT =
		new SubModuleAccessDefinition("analysis_article_group_export",
		SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Article Group Export");

	public static final SubModuleAccessDefinition EXPORT_ARTICLE_GROUP_DETAILS =
		new SubModuleAccessDefinition("export_article_group_details",
		SubModuleTypeE.EXPORT, "Details");

	public static ModuleDefinitionComplete getAccessDefinition() {

		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ARTICLE_GROUP);
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_GROUP_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_GROUP_DETAILS));

		// The three data rights follow the same add, delete and restore order as in
		// AircraftAccess, and each entry is its own DataRightDefinitionComplete with only the
		// access right set.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);

		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);

		// Five keys come from ArticleGroupLight_, while articles comes from ArticleGroupComplete_.
		// All six are flat entries with no sub-elements, and nothing here reads the list by index,
		// so their order can change without breaking this method.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleGroupLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleGroupLight_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleGroupLight_.validity));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleGroupLight_.inUse));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleGroupLight_.notificationAddress));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleGroupComplete_.articles));

		return d;
	}

}
