/*
 * Builds a user's menu model from the user's module access rights. Each top-level module that has
 * a display name, a screen class and a category becomes a HUDModelModule, grouped under a
 * HUDModelCategory. Categories are held in two places: a TreeMap keyed by category identifier that
 * maps each to its modules, and a LinkedList in first-seen order headed by a synthetic all-modules
 * category. kill empties and drops all three collections, after which the getters return null.
 */
package ch.selsalia.pegasus.client.gui.hud.model;

import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.ModuleDefinitionToolkit;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class HUDModel implements Killable {

	/**
	 * Keys are ordered and looked up by category identifier only, through compareTo.
	 */
	private TreeMap<HUDModelCategory, List<HUDModelModule>> categories;

	private ArrayList<HUDModelModule> modules;

	private LinkedList<HUDModelCategory> categoriesList;

	private boolean isKilled = false;

	public HUDModel(UserComplete user) {
		this.categories = new TreeMap<HUDModelCategory, List<HUDModelModule>>();
		this.modules = new ArrayList<HUDModelModule>();
		this.categoriesList = new LinkedList<HUDModelCategory>();
		List<String> categoryStrings = new ArrayList<>();
		List<String> moduleStrings = new ArrayList<>();
		// Modules that are not top-level or have no display name are skipped. A category is
		// created the first time its identifier appears, even if the module that brought it is
		// then dropped for lacking a screen class.
		for (ModuleAccessRightComplete r : user.getModules()) {
			if (!r.getModule().getToplevel()) {
				continue;
			}
			String name = r.getModule().getDisplayName();
			if (name == null) {
				continue;
			}
			if (r.getModule().getAccessDefinition() == null) {
				// Resolves a missing access definition from the invoking name and stores it on the
				// module, so that the two lookups below can use it.
				r.getModule()
						.setAccessDefinition(HUDToolkit.getAccessDefinition(r.getModule().getInvokingName()));
			}
			String classname = HUDToolkit.getScreenClassForInvoker(r.getModule().getAccessDefinition());
			AccessDefinitionComplete category = HUDToolkit.getCategory4Invoker(r.getModule().getAccessDefinition());
			if (category != null && !categoryStrings.contains(category.getIdentifier())) {
				HUDModelCategory hmc = new HUDModelCategory(category.getIdentifier(), category.getDisplayName());
				this.categories.put(hmc, new ArrayList<HUDModelModule>());
				this.categoriesList.add(hmc);
				categoryStrings.add(category.getIdentifier());
			}
			// A repeated display name keeps only the first module: two rights both named Orders
			// give one entry.
			if (name != null && classname != null && category != null && !moduleStrings.contains(name)) {
				HUDModelModule hmm = new HUDModelModule(r.getModule().getInvokingName(), name, classname,
						category.getIdentifier(), r);
				this.modules.add(hmm);
				// The category key is found by identifier, and the module is appended to that
				// key's list.
				for (HUDModelCategory hmc : this.categories.keySet()) {
					if (hmc.getCategoryID().equals(category.getIdentifier())) {
						this.categories.get(hmc).add(hmm);
					}
				}
				moduleStrings.add(name);
			}
		}
		HUDModelCategory all = new HUDModelCategory(ModuleDefinitionToolkit.CATEGORY_ALL.getIdentifier(),
				ModuleDefinitionToolkit.CATEGORY_ALL.getDisplayName());
		// The all category maps to the same modules list, so it shows every accepted module.
		this.categories.put(all, this.modules);
		this.categoriesList.addFirst(all);
	}

	public List<HUDModelCategory> getCategories() {
		return this.categoriesList;
	}

	public List<HUDModelModule> getAllModules() {
		return this.modules;
	}

	public List<HUDModelModule> getModulesForCategory(HUDModelCategory category) {
		return this.categories.get(category);
	}

	@Override
	public void kill() {
		// Repeated calls return at once.
		if (this.isKilled) {
			return;
		}
		this.isKilled = true;
		this.categories.clear();
		this.categories = null;
		this.modules.clear();
		this.modules = null;
		this.categoriesList.clear();
		this.categoriesList = null;
	}

	@Override
	public boolean isKilled() {
		return this.isKilled;
	}
}
