/*
 * Makes deep copies of catering service schedules as new DTO graphs, and each new object gets its
 * id from ADTO.getNextId(). copyService is the plain entry point: copyLoadingGroups builds a map
 * from each source loading group to its copy, then copyVariant copies the rotations, the rotation
 * strategy, the substitutions and the meal type settings, and it resolves each part's loading
 * group through that map. Copied rotations are stored by source rotation id, so the FixPeriod
 * strategy copy can point at the new rotations; this is why rotations are copied before the
 * strategy. A second path works on Node trees: the public copyRotation, copyPart and copyPart2
 * overloads match loading groups by name against the current service's loading-group node. They
 * add new loading group and part nodes into the tree where a group is missing. Products, catalogs,
 * meal types and similar referenced values are passed on as they are, not copied.
 */
package ch.selsalia.pegasus.client.util.toolkits.copy;

import ch.selsalia.pegasus.client.comparators.CateringServicePartComparator;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixPeriodRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupFillUpProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.PeriodRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields, so calls share no state here except the id counter
 * behind ADTO.getNextId().
 */
public class MealPlanCopyToolkit {

	/**
	 * Copies one schedule but keeps only the given variant. That variant's copy becomes both the
	 * current variant and the sole entry in the variants list. The copy's period is taken from the
	 * variant's validity period, not from the source schedule's period.
	 */
	public static CateringServiceScheduleComplete copyService(CateringServiceScheduleComplete source,
			CateringServiceScheduleVariantComplete variant) {
		CateringServiceScheduleComplete destination = new CateringServiceScheduleComplete();
		// Loading groups must be copied first: copyVariant needs the old-to-new map so that parts
		// point at the new groups, and each new group already refers to destination as its
		// containing service.
		Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> loadingGroupMapping = copyLoadingGroups(source,
				destination);
		destination.setClientOId(ADTO.getNextId());
		destination.setCabinClass(source.getCabinClass());
		destination.setType(source.getType());
		destination.setPeriod(new PeriodComplete(variant.getValidityPeriod()));
		// The code does not copy the eligible locations itself; it hands the source's object to
		// the destination.
		destination.setEligibleLocations(source.getEligibleLocations());
		CateringServiceScheduleVariantComplete v = copyVariant(source, variant, destination, loadingGroupMapping);
		destination.setCurrentVariant(v);
		destination.getVariants().add(v);
		return destination;
	}

	/**
	 * Each source group gets a new template with a fresh id, the same delivery and SPML settings,
	 * and deep-copied fill-up products. The map is keyed by the source group objects. copyPart
	 * later finds a part's group only if that group is equal, under its own equals and hashCode,
	 * to one of these keys.
	 */
	private static Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> copyLoadingGroups(
			CateringServiceScheduleComplete source, CateringServiceScheduleComplete destination) {
		Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> mapping = new HashMap<>();
		for (LoadingGroupTemplateComplete loadingGroupTemplateComplete : source.getLoadingGroups()) {
			LoadingGroupTemplateComplete ng = new LoadingGroupTemplateComplete();
			ng.setClientOId(ADTO.getNextId());
			ng.setCheckerGroupId(loadingGroupTemplateComplete.getCheckerGroupId());
			ng.setContainingService(destination);
			ng.setDeliverAlaCarte(loadingGroupTemplateComplete.getDeliverAlaCarte());
			ng.setDeliverForAlaCartePax(loadingGroupTemplateComplete.getDeliverForAlaCartePax());
			ng.setDeliverForRegularPax(loadingGroupTemplateComplete.getDeliverForRegularPax());
			ng.setDeliverForSpmlPax(loadingGroupTemplateComplete.getDeliverForSpmlPax());
			ng.setDeliverSpml(loadingGroupTemplateComplete.getDeliverSpml());
			ng.setFillUpProducts(copyFillUpProducts(loadingGroupTemplateComplete.getFillUpProducts()));
			ng.setFixStowedChoice(loadingGroupTemplateComplete.getFixStowedChoice());
			ng.setInsertType(loadingGroupTemplateComplete.getInsertType());
			ng.setKeepSPMLSpaceFree(loadingGroupTemplateComplete.getKeepSPMLSpaceFree());
			ng.setMealType(loadingGroupTemplateComplete.getMealType());
			ng.setName(loadingGroupTemplateComplete.getName());
			ng.setUseMealTypeSPMLStowage(loadingGroupTemplateComplete.getUseMealTypeSPMLStowage());
			ng.setUseSPMLStowageAsFillUp(loadingGroupTemplateComplete.getUseSPMLStowageAsFillUp());
			ng.setGroupSPML(loadingGroupTemplateComplete.getGroupSPML());
			mapping.put(loadingGroupTemplateComplete, ng);
		}
		return mapping;
	}

	/**
	 * Builds new fill-up entries that keep the product reference and validity date, in source
	 * order. An empty input gives an empty list.
	 */
	private static List<LoadingGroupFillUpProductVariantComplete> copyFillUpProducts(
			List<LoadingGroupFillUpProductVariantComplete> fillUpProducts) {
		List<LoadingGroupFillUpProductVariantComplete> retlist = new ArrayList<>();
		for (LoadingGroupFillUpProductVariantComplete fillUpProduct : fillUpProducts) {
			LoadingGroupFillUpProductVariantComplete g = new LoadingGroupFillUpProductVariantComplete();
			g.setFillUpProduct(fillUpProduct.getFillUpProduct());
			g.setValidityDate(fillUpProduct.getValidityDate());
			retlist.add(g);
		}
		return retlist;
	}

	/**
	 * Copies one variant into copiedSchedule. If loadingGroupMapping is null, a minimal copy of
	 * each source group is built first, holding only the id, name, insert type and containing
	 * service. In both cases copiedSchedule's loading group list is replaced by the map's values.
	 * The same map then drives the copying of rotation and substitution parts. The schedule's
	 * current variant and variants list are not touched here.
	 */
	public static CateringServiceScheduleVariantComplete copyVariant(CateringServiceScheduleComplete source,
			CateringServiceScheduleVariantComplete sourceVariant, CateringServiceScheduleComplete copiedSchedule,
			Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> loadingGroupMapping) {
		CateringServiceScheduleVariantComplete nVariant = new CateringServiceScheduleVariantComplete();
		nVariant.setClientOId(ADTO.getNextId());
		nVariant.setValidityPeriod(new PeriodComplete(sourceVariant.getValidityPeriod()));
		Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> groupMapping = loadingGroupMapping;
		// Fallback for callers without a prepared mapping. These groups carry no delivery flags or
		// fill-up products, unlike the groups from copyLoadingGroups.
		if (groupMapping == null) {
			groupMapping = new Hashtable<>();
			for (LoadingGroupTemplateComplete group : source.getLoadingGroups()) {
				LoadingGroupTemplateComplete g = new LoadingGroupTemplateComplete();
				g.setClientOId(ADTO.getNextId());
				g.setInsertType(group.getInsertType());
				g.setName(group.getName());
				g.setContainingService(copiedSchedule);
				groupMapping.put(group, g);
			}
		}
		// The list is filled from the map's values, so its order follows map iteration, not the
		// source order. Groups that copyPart adds to the map after this point are not in this
		// list.
		List<LoadingGroupTemplateComplete> g = new ArrayList<>();
		g.addAll(groupMapping.values());
		copiedSchedule.setLoadingGroups(g);

		// Source rotation id to copied rotation. copyRotation fills it and copyRotationStrategy
		// reads it.
		Map<Long, CateringServiceRotationComplete> rotationMapping = new HashMap<>();

		// Rotations must be copied before the strategy. Otherwise the FixPeriod branch of
		// copyRotationStrategy would find no copied rotations and set null rotations.
		nVariant.setRotations(copyRotations(sourceVariant, groupMapping, rotationMapping));
		nVariant.setRotationStrategy(copyRotationStrategy(sourceVariant, rotationMapping));
		nVariant.setSubstitutions(copySubstitutions(sourceVariant, groupMapping));
		// Both catalogs are handed over by reference; no new catalog objects are built.
		nVariant.setAlaCarteCatalog(sourceVariant.getAlaCarteCatalog());
		nVariant.setSpmlCatalog(sourceVariant.getSpmlCatalog());
		// Each meal type configuration is rebuilt with a fresh id. The copy's own list is appended
		// to, so any entries it already had stay in front.
		for (MealTypeConfigurationComplete mc : sourceVariant.getMealTypeConfigs()) {
			MealTypeConfigurationComplete nmc = new MealTypeConfigurationComplete();
			nmc.setClientOId(ADTO.getNextId());
			nmc.setAlaCarteMode(mc.getAlaCarteMode());
			nmc.setAlaCarteTypes(mc.getAlaCarteTypes());
			nmc.setMealType(mc.getMealType());
			nmc.setNormalizeRatioAmounts(mc.getNormalizeRatioAmounts());
			nmc.setRoundingStrategy(mc.getRoundingStrategy());
			nmc.setSpmlMode(mc.getSpmlMode());
			nmc.setSpmlTypes(mc.getSpmlTypes());
			nVariant.getMealTypeConfigs().add(nmc);
		}
		return nVariant;
	}

	/**
	 * Uses the same group mapping as the rotations, so substitution parts and rotation parts point
	 * at the same new loading group objects. Order follows the source list.
	 */
	private static List<CateringServiceSubstitutionComplete> copySubstitutions(
			CateringServiceScheduleVariantComplete source,
			Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> loading2loadingMapper) {
		List<CateringServiceSubstitutionComplete> nc = new ArrayList<>();
		for (CateringServiceSubstitutionComplete oc : source.getSubstitutions()) {
			CateringServiceSubstitutionComplete ncc = copySubstitution(oc, loading2loadingMapper);
			nc.add(ncc);
		}
		return nc;
	}

	/**
	 * Keeps number and the additional flag, copies the parts through the group mapping, and copies
	 * the period into a new object.
	 */
	private static CateringServiceSubstitutionComplete copySubstitution(CateringServiceSubstitutionComplete source,
			Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> loading2loadingMapper) {
		CateringServiceSubstitutionComplete nc = new CateringServiceSubstitutionComplete();
		nc.setClientOId(ADTO.getNextId());
		nc.setNumber(source.getNumber());
		nc.setParts(copyParts(source.getParts(), loading2loadingMapper));
		nc.setPeriod(copyPeriod(source.getPeriod()));
		nc.setAdditional(source.getAdditional());
		return nc;
	}

	/**
	 * Copies only the start and end dates, into a new period with its own id.
	 */
	private static PeriodComplete copyPeriod(PeriodComplete source) {
		PeriodComplete np = new PeriodComplete();
		np.setClientOId(np.getNextId());
		np.setEndDate(source.getEndDate());
		np.setStartDate(source.getStartDate());
		return np;
	}

	/**
	 * Copies each rotation in order. Each call also records the copy in rotation2rotationMap under
	 * the source rotation's id.
	 */
	private static List<CateringServiceRotationComplete> copyRotations(CateringServiceScheduleVariantComplete source,
			Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> loading2loadingMapper,
			Map<Long, CateringServiceRotationComplete> rotation2rotationMap) {
		List<CateringServiceRotationComplete> nr = new ArrayList<>();
		for (CateringServiceRotationComplete rot : source.getRotations()) {
			CateringServiceRotationComplete nRot = copyRotation(rot, loading2loadingMapper, rotation2rotationMap);
			if (nRot != null) {
				nr.add(nRot);
			}
		}
		return nr;
	}

	/**
	 * The copy keeps the rotation number. Its duration is rebuilt by runtime type, and
	 * copyRotationDuration returns null for an unknown or null duration. Rotations that share an
	 * id, several with a null id included, overwrite each other in the map, and the last one wins.
	 */
	private static CateringServiceRotationComplete copyRotation(CateringServiceRotationComplete source,
			Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> loading2loadingMapper,
			Map<Long, CateringServiceRotationComplete> rotation2rotationMap) {
		CateringServiceRotationComplete nRot = new CateringServiceRotationComplete();
		nRot.setNumber(source.getNumber());
		nRot.setClientOId(ADTO.getNextId());
		nRot.setRotationStrategy(copyRotationDuration(source.getRotationStrategy()));
		nRot.setParts(copyParts(source.getParts(), loading2loadingMapper));
		if (rotation2rotationMap != null) {
			rotation2rotationMap.put(source.getId(), nRot);
		}
		return nRot;
	}

	/**
	 * Copies a rotation into the tree-backed editor state. First it sorts the source's parts list
	 * in place, so the caller's list is reordered. A missing duration is replaced with an empty
	 * one that matches the variant's strategy type. Finally each loading group node of the service
	 * is given a part in the new rotation. No rotation number is set on this copy.
	 */
	public static CateringServiceRotationComplete copyRotation(CateringServiceRotationComplete source,
			Node<CateringServiceScheduleComplete> currentService,
			Node<CateringServiceScheduleVariantComplete> currentVariant) {
		// Sort parts
		Collections.sort(source.getParts(), ComparatorRegistry.getComparator(CateringServicePartComparator.class));
		CateringServiceRotationComplete nRot = new CateringServiceRotationComplete();
		nRot.setClientOId(ADTO.getNextId());
		// The variant node is passed in so the fallback branch can read the variant's rotation
		// strategy when the source duration is null or of an unknown type.
		nRot.setRotationStrategy(copyRotationDuration(source.getRotationStrategy(), currentVariant));
		// copyPart may append new loading group nodes to the service and new part nodes to every
		// existing rotation node when a source group has no match by name.
		nRot.setParts(copyParts(source.getParts(),
				currentService.getChildNamed(CateringServiceScheduleComplete_.loadingGroups),
				currentVariant.getChildNamed(CateringServiceScheduleVariantComplete_.rotations)));
		// Fills gaps: each loading group node with no part of the same name gets an empty part.
		// Example: groups A, B and C with copied parts for A and B only, so C is appended with
		// number 3.
		Iterator<Node<?>> it = currentService.getChildNamed(CateringServiceScheduleComplete_.loadingGroups).getChilds();
		while (it.hasNext()) {
			Node<ALoadingGroupComplete> p = (Node<ALoadingGroupComplete>) it.next();
			boolean found = false;
			// Matching is by name only: the part's group name is compared with the value of the
			// node's name child.
			for (CateringServicePartComplete part : nRot.getParts()) {
				if (part.getLoadingGroup().getName()
						.equals(p.getChildNamed(LoadingGroupTemplateComplete_.name).getValue())) {
					found = true;
				}
			}
			if (!found) {
				CateringServicePartComplete npart = new CateringServicePartComplete();
				npart.setClientOId(ADTO.getNextId());
				// The number continues after the parts already present, so appended parts follow
				// on from the copied ones.
				npart.setNumber(nRot.getParts().size() + 1);
				// The part refers to the node's own value object. Filling in a missing name or
				// insert type from the child nodes therefore changes the DTO held in the tree.
				npart.setLoadingGroup(p.getValue());
				if (npart.getLoadingGroup().getName() == null) {
					npart.getLoadingGroup()
							.setName(p.getChildNamed(LoadingGroupTemplateComplete_.name).getValue());
				}
				if (npart.getLoadingGroup().getInsertType() == null) {
					npart.getLoadingGroup()
							.setInsertType(p
									.getChildNamed(LoadingGroupTemplateComplete_.insertType)
									.getValue());
				}
				nRot.getParts().add(npart);
			}
		}
		return nRot;
	}

	/**
	 * Copies parts in order against the loading group and rotation nodes; the tree may be changed
	 * along the way.
	 */
	private static List<CateringServicePartComplete> copyParts(List<CateringServicePartComplete> source,
			Node currentLoadingGroups, Node currentRotations) {
		List<CateringServicePartComplete> n = new ArrayList<>();
		for (CateringServicePartComplete part : source) {
			CateringServicePartComplete np = copyPart(part, currentLoadingGroups, currentRotations);
			if (np != null) {
				n.add(np);
			}
		}
		return n;
	}

	/**
	 * Copies parts in order, resolving each part's loading group through the given map, which may
	 * gain entries.
	 */
	private static List<CateringServicePartComplete> copyParts(List<CateringServicePartComplete> source,
			Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> loading2loadingMapper) {
		List<CateringServicePartComplete> n = new ArrayList<>();
		for (CateringServicePartComplete part : source) {
			CateringServicePartComplete np = copyPart(part, loading2loadingMapper);
			if (np != null) {
				n.add(np);
			}
		}
		return n;
	}

	/**
	 * Finds the loading group node whose name child equals the source group's name. The part
	 * number becomes that node's 1-based position: for groups A, B and C with source group B, the
	 * number is 2. If several nodes share the name, the last one wins. A missing name or insert
	 * type on the matched group's value is filled in from its child nodes.
	 */
	public static CateringServicePartComplete copyPart(CateringServicePartComplete source,
			Node currentLoadingGroups, Node currentRotations) {
		CateringServicePartComplete n = new CateringServicePartComplete();
		n.setClientOId(ADTO.getNextId());
		n.setNumber(source.getNumber());
		ALoadingGroupComplete nGroup = null;
		Iterator<Node> it = currentLoadingGroups.getChilds();
		// 1-based position counter, advanced for every node whether or not it matches.
		int c = 1;
		while (it.hasNext()) {
			Node<ALoadingGroupComplete> lg = it.next();
			ALoadingGroupComplete lgc = lg.getValue(ALoadingGroupComplete.class);
			if (lg.getChildNamed(LoadingGroupTemplateComplete_.name).getValue()
					.equals(source.getLoadingGroup().getName())) {
				if (lgc.getName() == null) {
					lgc.setName(lg.getChildNamed(LoadingGroupTemplateComplete_.name).getValue());
				}
				if (lgc.getInsertType() == null) {
					lgc.setInsertType(lg
							.getChildNamed(LoadingGroupTemplateComplete_.insertType)
							.getValue());
				}
				n.setNumber(c);
				nGroup = lgc;
			}
			c++;
		}
		// With no match, a new minimal group is made. Its node is appended, and every existing
		// rotation node gets an empty part for it, so each rotation keeps one part per loading
		// group.
		if (nGroup != null) {
			n.setLoadingGroup(nGroup);
		} else {
			ALoadingGroupComplete lgc = new LoadingGroupTemplateComplete();
			lgc.setClientOId(ADTO.getNextId());
			lgc.setInsertType(source.getLoadingGroup().getInsertType());
			lgc.setName(source.getLoadingGroup().getName());
			n.setLoadingGroup(lgc);
			// The count is read before the new node is added, so with three existing groups the
			// part number is 4.
			n.setNumber(currentLoadingGroups.getChildCount() + 1);
			Node nlgc = INodeCreator.getDefaultImpl().getNode4DTO(lgc, true, false);
			currentLoadingGroups.addChild(nlgc, System.currentTimeMillis());
			// The iterator is reused for the rotation nodes. The part being built is not added to
			// any of them here; it is returned to the caller.
			it = currentRotations.getChilds();
			while (it.hasNext()) {
				Node rot = it.next();
				CateringServicePartComplete p = new CateringServicePartComplete();
				p.setClientOId(ADTO.getNextId());
				p.setNumber(currentLoadingGroups.getChildCount() - 1);
				p.setLoadingGroup(lgc);
				Node<CateringServicePartComplete> np = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
				// The parts list of each rotation node is looked up by the literal child name
				// "parts".
				rot.getChildNamed(new String[]{"parts"}).addChild(np, System.currentTimeMillis());
			}
		}
		// Choices are copied in both branches, whether the group was matched or newly made.
		n.setChoices(copyChoices(source));
		return n;
	}

	/**
	 * Always makes a new loading group from the source part's name and insert type, and appends
	 * its node. It then adds one part for that group to every rotation node. Each part takes its
	 * choices from the source rotation with the same number, using that rotation's part with the
	 * same number and group name. Returns the last part node added, or null when there are no
	 * rotation nodes.
	 */
	public static Node copyPart2(CateringServicePartComplete source,
			List<CateringServiceRotationComplete> sourceRotations, Node currentLoadingGroups, Node currentRotations) {
		ALoadingGroupComplete nGroup = null;
		nGroup = new LoadingGroupTemplateComplete();
		nGroup.setClientOId(ADTO.getNextId());
		nGroup.setInsertType(source.getLoadingGroup().getInsertType());
		nGroup.setName(source.getLoadingGroup().getName());
		Node<ALoadingGroupComplete> nlgc = INodeCreator.getDefaultImpl().getNode4DTO(nGroup, true, false);
		currentLoadingGroups.addChild(nlgc, System.currentTimeMillis());
		Node<CateringServicePartComplete> lastPart = null;
		Iterator<Node> it = currentRotations.getChilds();
		while (it.hasNext()) {
			Node rot = it.next();
			CateringServicePartComplete p = new CateringServicePartComplete();
			p.setClientOId(ADTO.getNextId());
			p.setNumber(currentLoadingGroups.getChildCount() - 1);
			p.setLoadingGroup(nGroup);
			// The rotation node's number child must hold an Integer; a null value fails on
			// unboxing. Example: rotation node number 2 selects the source rotation numbered 2.
			int j = (Integer) rot.getChildNamed(new String[]{"number"}).getValue();
			CateringServiceRotationComplete oRot = getRotation(sourceRotations, j);
			// When no source rotation or matching part is found, the new part keeps an empty
			// choice list.
			if (oRot != null) {
				CateringServicePartComplete pofRot = getPartForOld(oRot.getParts(), source);
				if (pofRot != null) {
					p.setChoices(copyChoices(pofRot));
				}
			}
			Node<CateringServicePartComplete> np = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
			lastPart = np;
			rot.getChildNamed(new String[]{"parts"}).addChild(np, System.currentTimeMillis());
		}
		return lastPart;
	}

	/**
	 * Linear search returning the first rotation whose number equals i, or null. A rotation with a
	 * null number throws on intValue().
	 */
	private static CateringServiceRotationComplete getRotation(List<CateringServiceRotationComplete> rots, int i) {
		for (CateringServiceRotationComplete rot : rots) {
			if (rot.getNumber().intValue() == i) {
				return rot;
			}
		}
		return null;
	}

	/**
	 * Returns the first part with both the same number and the same loading group name as toCopy,
	 * or null if none has both.
	 */
	private static CateringServicePartComplete getPartForOld(List<CateringServicePartComplete> oldList,
			CateringServicePartComplete toCopy) {
		for (CateringServicePartComplete p : oldList) {
			if (p.getNumber().equals(toCopy.getNumber())
					&& p.getLoadingGroup().getName().equals(toCopy.getLoadingGroup().getName())) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Resolves the part's group through the map. An unknown group gets a minimal copy with id,
	 * name and insert type, and that copy is stored in the map, so later parts with the same
	 * source group reuse it. The source group must be a LoadingGroupTemplateComplete, or the cast
	 * fails.
	 */
	private static CateringServicePartComplete copyPart(CateringServicePartComplete source,
			Map<LoadingGroupTemplateComplete, LoadingGroupTemplateComplete> loading2loadingMapper) {
		CateringServicePartComplete n = new CateringServicePartComplete();
		n.setClientOId(ADTO.getNextId());
		n.setNumber(source.getNumber());
		LoadingGroupTemplateComplete c = loading2loadingMapper.get(source.getLoadingGroup());
		if (c == null) {
			c = new LoadingGroupTemplateComplete();
			c.setClientOId(ADTO.getNextId());
			c.setInsertType(source.getLoadingGroup().getInsertType());
			c.setName(source.getLoadingGroup().getName());
			loading2loadingMapper.put((LoadingGroupTemplateComplete) source.getLoadingGroup(), c);
		}
		n.setLoadingGroup(c);
		n.setChoices(copyChoices(source));
		return n;
	}

	/**
	 * Copies each choice in order into a new list.
	 */
	private static List<CateringServicePartChoiceComplete> copyChoices(CateringServicePartComplete source) {
		List<CateringServicePartChoiceComplete> nc = new ArrayList<>();
		for (CateringServicePartChoiceComplete oc : source.getChoices()) {
			CateringServicePartChoiceComplete ncc = copyChoice(oc);
			if (ncc != null) {
				nc.add(ncc);
			}
		}
		return nc;
	}

	/**
	 * Makes a new choice with a fresh id. Product and the scalar settings are taken over as they
	 * are, and the steps are rebuilt as new objects.
	 */
	public static CateringServicePartChoiceComplete copyChoice(CateringServicePartChoiceComplete source) {
		CateringServicePartChoiceComplete nc = new CateringServicePartChoiceComplete();
		nc.setClientOId(ADTO.getNextId());
		nc.setNumber(source.getNumber());
		nc.setProduct(source.getProduct());
		nc.setRatio(source.getRatio());
		nc.setCalculationType(source.getCalculationType());
		nc.setFixAmount(source.getFixAmount());
		nc.setIgnoreOnInvoice(source.getIgnoreOnInvoice());
		nc.setSteps(copySteps(source.getSteps()));
		nc.setIgnoreOnDeliverySlip(source.getIgnoreOnDeliverySlip());
		nc.setIgnoreOnInvoice(source.getIgnoreOnInvoice());
		nc.setRoundingStrategy(source.getRoundingStrategy());
		nc.setShowAsStandard(source.getShowAsStandard());
		return nc;
	}

	/**
	 * Copies each step in order into a new list.
	 */
	private static List<StepComplete> copySteps(List<StepComplete> steps) {
		List<StepComplete> nc = new ArrayList<>();
		for (StepComplete oc : steps) {
			StepComplete ncc = copyStep(oc);
			if (ncc != null) {
				nc.add(ncc);
			}
		}
		return nc;
	}

	/**
	 * Only quantity and upper limit are carried over, with a fresh id.
	 */
	private static StepComplete copyStep(StepComplete oc) {
		StepComplete ns = new StepComplete();
		ns.setClientOId(ADTO.getNextId());
		ns.setQuantity(oc.getQuantity());
		ns.setUpperLimit(oc.getUpperLimit());
		return ns;
	}

	/**
	 * Picks the copy by the runtime type of source. A null source fails every instanceof test and
	 * returns null, as does any other subtype. The day-of-month branch also copies the even and
	 * odd month flags.
	 */
	private static RotationDurationComplete copyRotationDuration(RotationDurationComplete source) {
		if (source instanceof DayOfMonthRotationComplete) {
			DayOfMonthRotationComplete o = (DayOfMonthRotationComplete) source;
			DayOfMonthRotationComplete n = new DayOfMonthRotationComplete();
			n.setClientOId(ADTO.getNextId());
			n.setUseEvenMonths(((DayOfMonthRotationComplete) source).getUseEvenMonths());
			n.setUseOddMonths(((DayOfMonthRotationComplete) source).getUseOddMonths());
			n.setDay1(o.getDay1());
			n.setDay2(o.getDay2());
			n.setDay3(o.getDay3());
			n.setDay4(o.getDay4());
			n.setDay5(o.getDay5());
			n.setDay6(o.getDay6());
			n.setDay7(o.getDay7());
			n.setDay8(o.getDay8());
			n.setDay9(o.getDay9());
			n.setDay10(o.getDay10());
			n.setDay11(o.getDay11());
			n.setDay12(o.getDay12());
			n.setDay13(o.getDay13());
			n.setDay14(o.getDay14());
			n.setDay15(o.getDay15());
			n.setDay16(o.getDay16());
			n.setDay17(o.getDay17());
			n.setDay18(o.getDay18());
			n.setDay19(o.getDay19());
			n.setDay20(o.getDay20());
			n.setDay21(o.getDay21());
			n.setDay22(o.getDay22());
			n.setDay23(o.getDay23());
			n.setDay24(o.getDay24());
			n.setDay25(o.getDay25());
			n.setDay26(o.getDay26());
			n.setDay27(o.getDay27());
			n.setDay28(o.getDay28());
			n.setDay29(o.getDay29());
			n.setDay30(o.getDay30());
			n.setDay31(o.getDay31());
			return n;
		} else if (source instanceof FixDurationRotationComplete) {
			FixDurationRotationComplete o = (FixDurationRotationComplete) source;
			FixDurationRotationComplete n = new FixDurationRotationComplete();
			n.setClientOId(ADTO.getNextId());
			n.setDuration(copyDateDuration(o.getDuration()));
			return n;
		} else if (source instanceof MonthRotationComplete) {
			MonthRotationComplete o = (MonthRotationComplete) source;
			MonthRotationComplete n = new MonthRotationComplete();
			n.setClientOId(ADTO.getNextId());
			n.setMonth1(o.getMonth1());
			n.setMonth2(o.getMonth2());
			n.setMonth3(o.getMonth3());
			n.setMonth4(o.getMonth4());
			n.setMonth5(o.getMonth5());
			n.setMonth6(o.getMonth6());
			n.setMonth7(o.getMonth7());
			n.setMonth8(o.getMonth8());
			n.setMonth9(o.getMonth9());
			n.setMonth10(o.getMonth10());
			n.setMonth11(o.getMonth11());
			n.setMonth12(o.getMonth12());
			return n;
		} else if (source instanceof WeekdayRotationComplete) {
			WeekdayRotationComplete o = (WeekdayRotationComplete) source;
			WeekdayRotationComplete n = new WeekdayRotationComplete();
			n.setClientOId(ADTO.getNextId());
			n.setDay1(o.getDay1());
			n.setDay2(o.getDay2());
			n.setDay3(o.getDay3());
			n.setDay4(o.getDay4());
			n.setDay5(o.getDay5());
			n.setDay6(o.getDay6());
			n.setDay7(o.getDay7());
			return n;
		} else {
			return null;
		}
	}

	/**
	 * Same type dispatch as the other overload, but its day-of-month branch copies only the 31 day
	 * values. When source is null or of another type, it builds an empty duration that matches the
	 * variant node's rotation strategy.
	 */
	private static RotationDurationComplete copyRotationDuration(
			RotationDurationComplete source,
			Node<CateringServiceScheduleVariantComplete> currentService) {
		if (source instanceof DayOfMonthRotationComplete) {
			DayOfMonthRotationComplete o = (DayOfMonthRotationComplete) source;
			DayOfMonthRotationComplete n = new DayOfMonthRotationComplete();
			n.setClientOId(ADTO.getNextId());
			n.setDay1(o.getDay1());
			n.setDay2(o.getDay2());
			n.setDay3(o.getDay3());
			n.setDay4(o.getDay4());
			n.setDay5(o.getDay5());
			n.setDay6(o.getDay6());
			n.setDay7(o.getDay7());
			n.setDay8(o.getDay8());
			n.setDay9(o.getDay9());
			n.setDay10(o.getDay10());
			n.setDay11(o.getDay11());
			n.setDay12(o.getDay12());
			n.setDay13(o.getDay13());
			n.setDay14(o.getDay14());
			n.setDay15(o.getDay15());
			n.setDay16(o.getDay16());
			n.setDay17(o.getDay17());
			n.setDay18(o.getDay18());
			n.setDay19(o.getDay19());
			n.setDay20(o.getDay20());
			n.setDay21(o.getDay21());
			n.setDay22(o.getDay22());
			n.setDay23(o.getDay23());
			n.setDay24(o.getDay24());
			n.setDay25(o.getDay25());
			n.setDay26(o.getDay26());
			n.setDay27(o.getDay27());
			n.setDay28(o.getDay28());
			n.setDay29(o.getDay29());
			n.setDay30(o.getDay30());
			n.setDay31(o.getDay31());
			return n;
		} else if (source instanceof FixDurationRotationComplete) {
			FixDurationRotationComplete o = (FixDurationRotationComplete) source;
			FixDurationRotationComplete n = new FixDurationRotationComplete();
			n.setClientOId(ADTO.getNextId());
			n.setDuration(copyDateDuration(o.getDuration()));
			return n;
		} else if (source instanceof MonthRotationComplete) {
			MonthRotationComplete o = (MonthRotationComplete) source;
			MonthRotationComplete n = new MonthRotationComplete();
			n.setClientOId(ADTO.getNextId());
			n.setMonth1(o.getMonth1());
			n.setMonth2(o.getMonth2());
			n.setMonth3(o.getMonth3());
			n.setMonth4(o.getMonth4());
			n.setMonth5(o.getMonth5());
			n.setMonth6(o.getMonth6());
			n.setMonth7(o.getMonth7());
			n.setMonth8(o.getMonth8());
			n.setMonth9(o.getMonth9());
			n.setMonth10(o.getMonth10());
			n.setMonth11(o.getMonth11());
			n.setMonth12(o.getMonth12());
			return n;
		} else if (source instanceof WeekdayRotationComplete) {
			WeekdayRotationComplete o = (WeekdayRotationComplete) source;
			WeekdayRotationComplete n = new WeekdayRotationComplete();
			n.setClientOId(ADTO.getNextId());
			n.setDay1(o.getDay1());
			n.setDay2(o.getDay2());
			n.setDay3(o.getDay3());
			n.setDay4(o.getDay4());
			n.setDay5(o.getDay5());
			n.setDay6(o.getDay6());
			n.setDay7(o.getDay7());
			return n;
		} else {
			// Example: a weekday strategy with a null source gives a new WeekdayRotationComplete
			// with only its id set. A FixPeriod strategy, or any strategy type not listed, gives
			// null.
			RotationStrategyComplete strat = currentService
					.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy).getValue();
			if (strat instanceof DayOfMonthRotationStrategyComplete) {
				DayOfMonthRotationComplete n = new DayOfMonthRotationComplete();
				n.setClientOId(ADTO.getNextId());
				return n;
			}
			if (strat instanceof FixPeriodRotationStrategyComplete) {
				return null;
			}
			if (strat instanceof FixRotationStrategyComplete) {
				FixDurationRotationComplete n = new FixDurationRotationComplete();
				n.setClientOId(ADTO.getNextId());
				return n;
			}
			if (strat instanceof MonthRotationStrategyComplete) {
				MonthRotationComplete n = new MonthRotationComplete();
				n.setClientOId(ADTO.getNextId());
				return n;
			}
			if (strat instanceof WeekdayRotationStrategyComplete) {
				WeekdayRotationComplete n = new WeekdayRotationComplete();
				n.setClientOId(ADTO.getNextId());
				return n;
			}
		}
		return null;
	}

	/**
	 * Copies the amount and unit into a new object.
	 */
	private static DateDurationComplete copyDateDuration(DateDurationComplete source) {
		DateDurationComplete n = new DateDurationComplete();
		n.setDuration(source.getDuration());
		n.setUnit(source.getUnit());
		return n;
	}

	/**
	 * Rebuilds the variant's strategy as a new object of the same type with the same name; the Fix
	 * strategy also keeps its start date. A null or unlisted strategy type gives null.
	 */
	private static RotationStrategyComplete copyRotationStrategy(CateringServiceScheduleVariantComplete source,
			Map<Long, CateringServiceRotationComplete> rotation2rotationMap) {
		if (source.getRotationStrategy() instanceof DayOfMonthRotationStrategyComplete) {
			DayOfMonthRotationStrategyComplete rsc = new DayOfMonthRotationStrategyComplete();
			rsc.setClientOId(ADTO.getNextId());
			rsc.setName(source.getRotationStrategy().getName());
			return rsc;
		} else if (source.getRotationStrategy() instanceof FixRotationStrategyComplete) {
			FixRotationStrategyComplete rsc = new FixRotationStrategyComplete();
			rsc.setClientOId(ADTO.getNextId());
			rsc.setStartDate(((FixRotationStrategyComplete) source.getRotationStrategy()).getStartDate());
			rsc.setName(source.getRotationStrategy().getName());
			return rsc;
		} else if (source.getRotationStrategy() instanceof MonthRotationStrategyComplete) {
			MonthRotationStrategyComplete rsc = new MonthRotationStrategyComplete();
			rsc.setClientOId(ADTO.getNextId());
			rsc.setName(source.getRotationStrategy().getName());
			return rsc;
		} else if (source.getRotationStrategy() instanceof WeekdayRotationStrategyComplete) {
			WeekdayRotationStrategyComplete rsc = new WeekdayRotationStrategyComplete();
			rsc.setClientOId(ADTO.getNextId());
			rsc.setName(source.getRotationStrategy().getName());
			return rsc;
		} else if (source.getRotationStrategy() instanceof FixPeriodRotationStrategyComplete) {
			FixPeriodRotationStrategyComplete fprsc = new FixPeriodRotationStrategyComplete();
			fprsc.setClientOId(ADTO.getNextId());
			fprsc.setName(source.getRotationStrategy().getName());
			FixPeriodRotationStrategyComplete oldStrat = (FixPeriodRotationStrategyComplete) source
					.getRotationStrategy();
			// Each period entry is rebuilt, pointing at the copied rotation instead of the source
			// one.
			for (PeriodRotationComplete rots : oldStrat.getPeriods()) {
				PeriodRotationComplete r = new PeriodRotationComplete();
				r.setClientOId(ADTO.getNextId());
				// Example: an entry that refers to rotation id 17 gets the rotation that
				// copyRotation stored under 17. If that id is not in the map, the rotation is
				// null.
				r.setRotation(rotation2rotationMap.get(rots.getRotation().getId()));
				// A new period is built from the source period's start and end dates.
				r.setPeriod(new PeriodComplete(rots.getPeriod().getStartDate(), rots.getPeriod().getEndDate()));
				fprsc.getPeriods().add(r);
			}
			return fprsc;
		}
		return null;
	}
}
