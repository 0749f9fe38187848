/*
 * Normalises flight DTOs on the client: it derives an expiry date from the scheduled departure,
 * copies leg times and flight numbers up to the flight, pads legs with zero-count pax figures,
 * checks legs against the configured stop airports and resets stowing positions to allowed
 * delivery spaces. The methods share no state. Each one reads or changes only the DTO it is given,
 * plus lookup lists fetched as NodeToolkit affixes, and no helper relies on another having run
 * first.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlightToolkit {


	/**
	 * The expiry date is STD plus a day count taken from the first source that applies. First
	 * comes the product variant, if its expiry flag is TRUE. Next comes the customer-specific
	 * default, if that flag is TRUE. Otherwise the system setting is used. A null count in any
	 * source counts as 0, so a flight with STD 10 March and a variant default of 5 expires 15
	 * March. If the product is null, or neither flag is TRUE, the method falls through to the
	 * settings value.
	 */
	public static Date createAdditionalExpiryDate(SystemSettingsComplete settings, FlightLight flight, ProductComplete product) {
		if (product != null) {
			ProductVariantLight variant = product.getCurrentVariant();
			if (Boolean.TRUE.equals(variant.getUseExpiryDate())) {
				Integer days = variant.getDefaultExpiryDate();
				days = days == null ? 0 : days;
				return (Date) DateUtil.addDays(new Date(flight.getStd().getTime()), days);
			} else {
				if (Boolean.TRUE.equals(flight.getCustomer().getUseCustomerSpecificDefaultExpiry())) {
					Integer days = flight.getCustomer().getCustomerSpecificDefaultExpiry();
					days = days == null ? 0 : days;
					return (Date) DateUtil.addDays(new Date(flight.getStd().getTime()), days);
				}
			}
		}

		Integer days = settings.getDefaultExpiryDateFromFlightStd();
		days = days == null ? 0 : days;
		return (Date) DateUtil.addDays(new Date(flight.getStd().getTime()), days);
	}

	/**
	 * The timestamp is left unchanged when the leg or its flight time is null. Otherwise it is
	 * merged with the leg's flight time through CalendarUtil.mergeTimes and written back.
	 */
	public static void syncStdStaAndLegTime(FlightComplete flight) {
		// recalculate
		Timestamp std = flight.getStd();
		Timestamp sta = flight.getSta();
		Time legStd = flight.getStdLeg() != null ? flight.getStdLeg().getFlightTime() : null;
		Time legSta = flight.getStaLeg() != null ? flight.getStaLeg().getFlightTime() : null;
		if (legStd != null) {
			std = CalendarUtil.mergeTimes(std, legStd);
			flight.setStd(std);
		}
		if (legSta != null) {
			sta = CalendarUtil.mergeTimes(sta, legSta);
			flight.setSta(sta);
		}
	}

	/**
	 * Each code falls back from the leg's flight number to the current flight code, then to an
	 * empty string. The setter is skipped for an empty result, so a code is never overwritten with
	 * null or an empty string.
	 */
	public static void syncInOutCodeAndLegCode(FlightComplete flight) {
		String outBound = flight.getOutboundCode();
		String inBound = flight.getInboundCode();

		String legOutCode = flight.getStdLeg() != null ? flight.getStdLeg().getFlightNo() : outBound;
		String legInCode = flight.getStaLeg() != null ? flight.getStaLeg().getFlightNo() : inBound;

		legOutCode = legOutCode == null ? outBound : legOutCode;
		legInCode = legInCode == null ? inBound : legInCode;

		legOutCode = legOutCode == null ? "" : legOutCode;
		legInCode = legInCode == null ? "" : legInCode;

		if (!legOutCode.isEmpty()) {
			flight.setOutboundCode(legOutCode);
		}
		if (!legInCode.isEmpty()) {
			flight.setInboundCode(legInCode);
		}
	}

	public static void ensurePaxFigureTypesInserted(FlightLight flight) {
		// The method only runs when the invoice is not closed (null counts as open) and the
		// customer uses multi-pax. A CLOSED flight also exits without changes.
		if (!Boolean.TRUE.equals(flight.getIsInvoiceClosed()) && Boolean.TRUE.equals(flight.getCustomer().getUseMultiPax())) {
			if (flight.getFlightState() == FlightStateE.CLOSED) {
				return;
			}

			// Soft-deleted pax figure types are dropped, so padding only uses active types.
			List<PaxFigureTypeComplete> paxTypes = (List) NodeToolkit.getAffixList(PaxFigureTypeComplete.class).getValue();
			Set<PaxFigureTypeComplete> map = new HashSet<>();
			for (PaxFigureTypeComplete t : paxTypes) {
				if (t.getIsDeleted()) {
					continue;
				}
				map.add(t);
			}

			// Cabin classes are collected across all legs, so a class seen on one leg is padded
			// onto every leg.
			Set<CabinClassComplete> allCabinClasses = new java.util.HashSet<CabinClassComplete>();
			// GET ALL CABIN CLASSES available
			for (FlightLegComplete leg : flight.getLegs()) {
				for (PaxFigureComplete pf : leg.getPaxFigures()) {
					allCabinClasses.add(pf.getCabinClass());
				}
			}

			// Each leg gets one PaxFigure per cabin class and active type, with number 0 and a
			// fresh client id. For example, with classes C and Y and types adult and child, a leg
			// holding only Y/adult gains three entries. The inner loop ends before add, so the
			// list is not changed while it is iterated.
			for (FlightLegComplete leg : flight.getLegs()) {

				for (CabinClassComplete cc : allCabinClasses) {
					for (PaxFigureTypeComplete pft : map) {
						boolean found = false;
						for (PaxFigureComplete pf : leg.getPaxFigures()) {
							if (cc.equals(pf.getCabinClass()) && pft.equals(pf.getPaxFigureType())) {
								found = true;
							}
						}
						if (!found) {
							PaxFigureComplete npf = new PaxFigureComplete();
							npf.setClientOId(ADTO.getNextId());
							npf.setCabinClass(cc);
							npf.setLeg(leg);
							npf.setNumber(0);
							npf.setPaxFigureType(pft);
							leg.getPaxFigures().add(npf);
						}
					}
				}
			}

		}
	}

	/**
	 * Returns true once any leg departs from or arrives at the night-stop or day-stop airport in
	 * the settings. A flight with no legs returns false.
	 */
	public static boolean isFlightFromToNSDS(FlightLight flight, SystemSettingsComplete settings) {
		for (FlightLegComplete l : flight.getLegs()) {
			if (l.getArrivalAirport().equals(settings.getNightStop()) || l.getArrivalAirport().equals(settings.getDayStop()) || l.getDepartureAirport().equals(settings.getDayStop()) || l.getDepartureAirport().equals(settings.getNightStop())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The allowed spaces come from the affix that DefaultServiceManager names for
	 * AdditionalOrderComplete. A null or unlisted position is replaced by the first entry. An
	 * empty list leaves every order unchanged.
	 */
	public static void syncAdditionalSpaces(FlightComplete dto) {
		Node<List<DeliverySpaceComplete>> possibleValues = (Node<List<DeliverySpaceComplete>>) NodeToolkit.getAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(AdditionalOrderComplete.class));
		if (!possibleValues.getValue().isEmpty()) {
			for (AdditionalOrderComplete o : dto.getAdditionalOrders()) {
				if (o.getStowingPosition() == null) {
					o.setStowingPosition(possibleValues.getValue().get(0));
				} else {
					if (!possibleValues.getValue().contains(o.getStowingPosition())) {
						o.setStowingPosition(possibleValues.getValue().get(0));
					}
				}
			}

		}
		// Special meal orders follow the same rule, but only those whose menu type is flagged
		// additional. All other orders are skipped untouched.
		Node<List<DeliverySpaceComplete>> possibleValuesLogicNode = (Node<List<DeliverySpaceComplete>>) NodeToolkit.getAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SpecialMealOrderComplete.class));
		if (!possibleValuesLogicNode.getValue().isEmpty()) {
			for (SpecialMealOrderComplete o : dto.getSpmlOrders()) {
				if (o.getMenuType() == null || !Boolean.TRUE.equals(o.getMenuType().getAdditional())) {
					continue;
				}
				if (o.getStowingPosition() == null) {
					o.setStowingPosition(possibleValuesLogicNode.getValue().get(0));
				} else {
					if (!possibleValuesLogicNode.getValue().contains(o.getStowingPosition())) {
						o.setStowingPosition(possibleValuesLogicNode.getValue().get(0));
					}
				}
			}
		}
	}
}
