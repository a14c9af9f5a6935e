/**
 * Signed fixed-point arithmetic with 12 fractional bits, so 4096 stands for 1.0. Values enter
 * through toFixed or parseFixed and combine through multiply and divide. When operands are large
 * enough to overflow, those two shift both down and shift the result back. Values leave through
 * roundToInt, which adds half a unit via addRoundedFraction before shifting. All fields are
 * static, so the class is used only through its static methods.
 */
public abstract class FixedMath
{
  private static int fracBits = 12;
  private static int decimalDigits = 4;
  private static int one = 4096;
  private static int mask = 4095;
  private static int decimalScale = 10000;
  private static int zero = 0;
  private static int startValue = 12868;
  private static int[] table = { 4096, 11134, 30266, 82270, 223636 };
  public static int PI = startValue;
  public static int E = table[1];
  
  public static int roundToInt(int n)
  {
    int i = addRoundedFraction(n, 0);
    // Positive example: 1.5 (6144) plus 0.5 (2048) is 8192, which shifts down to 2.
    return i > 0 ? i >> fracBits : (i >> fracBits) + 1;
  }
  
  public static int toFixed(int a)
  {
    return a << fracBits;
  }
  
  public static int parseFixed(String value)
  {
    int decimalStart = 0;
    // The minus sign is skipped for parsing and applied to the whole result. This way "-0.5" gives
    // -2048 even though its integer part is 0.
    if (value.charAt(decimalStart) == '-') {
      decimalStart = 1;
    }
    int dotIndex = value.indexOf('.');
    String fraction = "0";
    if (dotIndex >= 0)
    {
      fraction = value.substring(dotIndex + 1, value.length());
      // The fraction is padded or cut to exactly four digits so it reads as ten-thousandths; "0.8"
      // becomes "8000".
      while (fraction.length() < decimalDigits) {
        fraction = new StringBuffer().append(fraction).append("0").toString();
      }
      if (fraction.length() > decimalDigits) {
        fraction = fraction.substring(0, decimalDigits);
      }
    }
    else
    {
      dotIndex = value.length();
    }
    int integerPart = 0;
    if (decimalStart != dotIndex) {
      integerPart = Integer.parseInt(value.substring(decimalStart, dotIndex));
    }
    // fraction is "0" when there is no dot.
    int fractionPart = Integer.parseInt(fraction);
    
    // For "0.8" this gives (8000<<12)/10000 = 3276, just under 0.8·4096 because the division
    // truncates.
    int result = (integerPart << fracBits) + (fractionPart << fracBits) / decimalScale;
    
    return decimalStart == 1 ? -result : result;
  }
  
  public static int max(int a, int b)
  {
    return a >= b ? a : b;
  }
  
  public static int addRoundedFraction(int x, int digits)
  {
    int scale;
    // With digits 0, scale stays 10 and the added amount is 5/10 = 0.5 (2048). Each extra digit
    // divides it by 10 again.
    for (scale = 10; digits > 0; digits--) {
      scale *= 10;
    }
    scale = divide(toFixed(5), toFixed(scale));
    // The half is given the sign of x, so it moves the value away from zero.
    if (x < 0) {
      scale = -scale;
    }
    return add(x, scale);
  }
  
  public static int multiply(int x, int y)
  {
    int product = 0;
    boolean sign = false;
    int pos_last = fracBits;
    int ALL_ONE = mask;
    // When one operand has no fraction bits, its integer part times the other operand is already
    // the fixed-point product. For example, 2.0 (8192) times 1.5 (6144) gives 2·6144 = 12288,
    // which is 3.0.
    if ((x & ALL_ONE) == 0) {
      return (x >> pos_last) * y;
    }
    if ((y & ALL_ONE) == 0) {
      return x * (y >> pos_last);
    }
    
    // The sign is kept aside so the masking below works on non-negative values only.
    sign = ((x < 0) && (y > 0)) || ((x > 0) && (y < 0));
    if (x < 0) {
      x = -x;
    }
    if (y < 0) {
      y = -y;
    }
    // drop precision until the operands fit without overflow
    while (max(x, y) >= 1 << 31 - pos_last)
    {
      x >>= 1;
      y >>= 1;
      pos_last--;
      ALL_ONE >>= 1;
    }
    // The product is split into integer×integer, fraction×fraction and two cross terms, each
    // scaled back by pos_last. The sum is then shifted left by the bits the loop dropped, to
    // return to 12 fractional bits.
    int intProduct = (x >> pos_last) * (y >> pos_last) << pos_last;
    int fracProduct = (x & ALL_ONE) * (y & ALL_ONE) >> pos_last;
    int crossX = (x & ~ALL_ONE) * (y & ALL_ONE) >> pos_last;
    int crossY = (x & ALL_ONE) * (y & ~ALL_ONE) >> pos_last;
    product = intProduct + fracProduct + crossX + crossY << fracBits - pos_last;
    // Both operands were made non-negative, so a negative sum means the 32-bit result wrapped.
    if (product < 0) {
      throw new ArithmeticException("Overflow");
    }
    return sign ? -product : product;
  }
  
  public static int divide(int x, int y)
  {
    boolean sign = false;
    int quotient = 0; int pos_last = fracBits;
    if (y == one) {
      return x;
    }
    // A whole-number divisor is divided out by its integer value. divide(toFixed(5), toFixed(10))
    // takes this path and gives 20480/10 = 2048.
    if ((y & mask) == 0)
    {
      quotient = y >> pos_last;
      return x / quotient;
    }
    sign = ((x < 0) && (y > 0)) || ((x > 0) && (y < 0));
    if (x < 0) {
      x = -x;
    }
    if (y < 0) {
      y = -y;
    }
    while (max(x, y) >= 1 << 31 - pos_last)
    {
      x >>= 1;
      y >>= 1;
      pos_last--;
    }
    // x is shifted up by pos_last first so the integer division keeps fraction bits. For example,
    // 1.0/1.5 gives (4096<<12)/6144 = 2730, about 0.667.
    quotient = x << pos_last;
    quotient /= y;
    quotient <<= fracBits - pos_last;
    return sign ? -quotient : quotient;
  }
  
  public static int add(int a, int b)
  {
    return a + b;
  }
  
  public static int subtract(int a, int b)
  {
    return a - b;
  }
  
  public static int abs(int a)
  {
    return a < 0 ? -a : a;
  }
}
