/*
 * Checks fixed-point helpers in which 4096 stands for one, so values carry 12 fractional bits. It
 * covers conversion, decimal parsing, multiplying and dividing with negative and fractional
 * operands, and rounding back to int.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FixedMathTest
{
  @Test
  public void convertsAndParsesWithSignAndFraction()
  {
    assertEquals(3 * 4096, FixedMath.toFixed(3));
    assertEquals(-3 * 4096, FixedMath.toFixed(-3));
    assertEquals(2 * 4096, FixedMath.parseFixed("2"));
    // 1.5 is 4096 + 2048 = 6144.
    assertEquals(6144, FixedMath.parseFixed("1.5"));
    assertEquals(-6144, FixedMath.parseFixed("-1.5"));
    assertEquals(2048, FixedMath.parseFixed("0.5"));
    // The extra 0.000099 is less than one step of 1/4096 (about 0.000244), and the test asserts
    // that it parses the same as 0.25, which is 1024.
    assertEquals(FixedMath.parseFixed("0.25"), FixedMath.parseFixed("0.250099"));
  }

  @Test
  public void multipliesAndDividesWholeAndFractionalOperands()
  {
    assertEquals(FixedMath.toFixed(6), FixedMath.multiply(FixedMath.toFixed(3), FixedMath.toFixed(2)));
    assertEquals(FixedMath.parseFixed("3.75"), FixedMath.multiply(FixedMath.parseFixed("1.5"), FixedMath.parseFixed("2.5")));
    assertEquals(FixedMath.parseFixed("-3.75"), FixedMath.multiply(FixedMath.parseFixed("-1.5"), FixedMath.parseFixed("2.5")));
    assertEquals(FixedMath.parseFixed("1.5"), FixedMath.divide(FixedMath.toFixed(3), FixedMath.toFixed(2)));
    // Dividing by 0.5 (2048) doubles the value, and the sign carries through.
    assertEquals(FixedMath.toFixed(2), FixedMath.divide(FixedMath.toFixed(1), FixedMath.parseFixed("0.5")));
    assertEquals(FixedMath.toFixed(-2), FixedMath.divide(FixedMath.toFixed(-1), FixedMath.parseFixed("0.5")));
  }

  @Test
  public void roundToIntGivesWholeNumbersBack()
  {
    assertEquals(3, FixedMath.roundToInt(FixedMath.toFixed(3)));
    assertEquals(-3, FixedMath.roundToInt(FixedMath.toFixed(-3)));
    assertEquals(0, FixedMath.roundToInt(0));
    assertEquals(2, FixedMath.roundToInt(FixedMath.parseFixed("2.2")));
    // -2.2 gives -2, not -3, so negative values round the same way as positive ones.
    assertEquals(-2, FixedMath.roundToInt(FixedMath.parseFixed("-2.2")));
  }
}
