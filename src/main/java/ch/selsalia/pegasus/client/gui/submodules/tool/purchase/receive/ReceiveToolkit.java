package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;

import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.sql.Timestamp;

public class ReceiveToolkit {
  
  /**
   * 
   * @param ordered
   * @param alreadyReceived
   * @param receivedQt
   * @param settings
   * @param supplier
   * @param article
   *          might be null
   * @param validity
   * @return the amount validated for overflow OR if no threshold is set => true
   */
  public static boolean isAmountOverflow(final StoreQuantityComplete ordered, final StoreQuantityComplete alreadyReceived,
          final QuantityComplete receivedQt, final SystemSettingsComplete settings, final SupplierLight supplier,
          final BasicArticleComplete article, final Timestamp validity) {
    // take global Overflow
    Double threshOverflow = settings.getReceiveThreshold();
    // The supplier flag replaces the global value even when the supplier threshold is null, which
    // then disables the check.
    if (Boolean.TRUE.equals(supplier.getOverrideReceiveThreshold())) {
      // overwrite with supplier set overflow
      threshOverflow = supplier.getReceiveThresholdOverFlow();
    }
    // With no threshold configured the check always passes, so callers treat a missing setting as
    // "within limits".
    if (threshOverflow == null) {
      return true;
    }
    // calculate ul und ll for amount tests
    final double ul = ordered.getAmount() * (1 + (threshOverflow / 100d));
    final double ll = ordered.getAmount();
    // calculate received amount
    double received = UnitCalculator.convert(article, receivedQt, ordered.getUnit(), validity);
    received += UnitCalculator.convert(article, alreadyReceived, ordered.getUnit(), validity);
    // Strictly below the upper limit passes; a total exactly equal to it counts as overflow.
    return isInside(ul, ll, received, true);
  }
  
  /**
   * 
   * @param ordered
   * @param alreadyReceived
   * @param settings
   * @param supplier
   * @param article
   *          might be null
   * @param validity
   * @return the amount validated for underflow OR if no threshold is set => true
   */
  public static boolean isAmountUnderflow(final StoreQuantityComplete ordered, final StoreQuantityComplete alreadyReceived,
          final QuantityComplete recieve, final SystemSettingsComplete settings, final SupplierLight supplier,
          final BasicArticleComplete article, final Timestamp validity) {
    // take global settings
    Double threshUnderflow = settings.getReceiveThresholdUnderflow();
    if (Boolean.TRUE.equals(supplier.getOverrideReceiveThreshold())) {
      // get supplier specific threshold
      threshUnderflow = supplier.getReceiveThresholdUnderFlow();
    }
    if (threshUnderflow == null) {
      return true;
    }
    // calc thresholds
    final double ul = ordered.getAmount();
    // Threshold is a percentage below the ordered amount, e.g. ordered 100 with 5 gives a lower
    // limit of 95.
    final double ll = ordered.getAmount() * (1 - (threshUnderflow / 100d));
    // calc already received amounts
    double received = UnitCalculator.convert(article, recieve, ordered.getUnit(), validity);
    received += UnitCalculator.convert(article, alreadyReceived, ordered.getUnit(), validity);
    // Strictly above the lower limit passes; a total exactly equal to it fails.
    return isInside(ul, ll, received, false);
  }
  
  /**
   * tests upperLimit > value if overflow = true, otherwise lowerLimit < value
   * 
   * @param upperLimit
   * @param lowerLimit
   * @param value
   * @param overflow
   * @return
   */
  private static boolean isInside(final Double upperLimit, final Double lowerLimit, final Double value, final boolean overflow) {
    // Only one bound is tested per call, so each caller passes the limit it cares about and the
    // other is ignored.
    if (overflow) {
      return upperLimit > value;
    }
    return lowerLimit < value;
    
  }
  
}
