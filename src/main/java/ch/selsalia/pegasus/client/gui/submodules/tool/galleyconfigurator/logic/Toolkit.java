/*
 * Validation helpers for the galley configurator: exact comparison of 3D dimensions, and a check
 * of an aircraft's stowage position codes. isAircraftValid reads the loose equipment type code
 * from the system settings node and then walks every galley's specifications. It collects FATAL
 * validation objects instead of throwing, so callers get every problem in one pass.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic;

import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Toolkit {

	/**
	 * checks if two {@link Dimension3dComplete} has the same dimension
	 */
	public static boolean isDimensionEquals(final Dimension3dComplete dim1, final Dimension3dComplete dim2) {
		// Either null gives false, even when both are null.
		if (dim1 == null || dim2 == null) {
			return false;
		}
		final Double oH = dim1.getHeight();
		final Double oW = dim1.getWidth();
		final Double oD = dim1.getDepth();

		final Double tH = dim2.getHeight();
		final Double tW = dim2.getWidth();
		final Double tD = dim2.getDepth();

		// Double.equals compares exact values, so 1.0 and 1.0000001 differ, 0.0 and -0.0 differ,
		// and two NaN values count as equal.
		if (oH.equals(tH) && oW.equals(tW) && oD.equals(tD)) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public static List<ScreenValidationObject> isAircraftValid(final AircraftComplete c) {
		@SuppressWarnings("rawtypes")
		SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		String coCode = s.getLooseEquipmentType().getCode();

		List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
		for (GalleyComplete gc : c.getGalleys()) {
			// A fresh registry for each galley means the same code may appear in different
			// galleys. Within one galley it may appear only once, across the alternative and
			// default positions of all its specifications.
			Hashtable<String, StowagePositionComplete> registry = new Hashtable<String, StowagePositionComplete>();
			for (StowagePositionSpecificationComplete spec : gc.getStowagePositionSpecifications()) {
				for (StowagePositionComplete a : spec.getAlternativePositions()) {
					// A code already in the registry is reported as a duplicate. A new code equal
					// to the reserved code is reported and never registered, so every further use
					// of it is reported again through this branch rather than as a duplicate.
					if (registry.get(a.getCode()) == null) {
						if (a.getCode().equals(coCode)) {
							String msg ="Stowage Position Code '" + coCode + "' is a reserved name for default Compartments, please choose another name";
							rets.add(
									new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
											msg));
						} else {
							registry.put(a.getCode(), a);
						}
					} else {
						String msg ="Galley " + gc.getCode() + " alternativ " + a.getCode();
						rets.add(
								new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
										msg));
					}
				}
				// Default positions are checked after the alternatives of the same specification,
				// against the same registry. For example, a default that reuses alternative code X
				// in galley G yields "Galley G default X".
				for (StowagePositionComplete a : spec.getDefaultPositions()) {
					if (registry.get(a.getCode()) == null) {
						if (a.getCode().equals(coCode)) {
							String msg = "Stowage Position Code '" + coCode
									+ "' is a reserved name for 'default Compartment', please choose another name";
							rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, msg));
						} else
							registry.put(a.getCode(), a);
					} else {
						String msg = "Galley " + gc.getCode() + " default " + a.getCode();
						rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, msg));
					}
				}

			}
		}
		// An empty list means no problem was found.
		return rets;
	}
}
