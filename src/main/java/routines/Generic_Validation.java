/*
 * Static string-cleaning and numeric conversion helpers: regex stripping of quotes, carriage
 * returns and non-alphanumerics, plus BigDecimal and double rounding and conversion. The string
 * helpers return null or empty input unchanged. The BigDecimal converters other than
 * convertStringToBigDecimal let parse errors or null input propagate as exceptions.
 */
package routines;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Generic_Validation 
{
	public static String remove_dquotes(String message)
	{
		String replaceDquote = null;
		
		if (message != null)
		{
			// The anchors remove at most one leading and one trailing quote, so a value quoted as
			// "a"b" ends up a"b.
			replaceDquote = message.replaceAll("^\"|\"$", "");
		}
		return replaceDquote;
	}
	
	public static String remove_carriageRetrun(String message)
	{
		String replaceCarriageReturn = null;
		
		if (message != null)
		{
			replaceCarriageReturn = message.replaceAll("\\r", "");
		}
		return replaceCarriageReturn;
	}
	
	public static String remove_dquote_carriageRetrun(String message)
	{
		String replaceDquoteCR = null;
		
		if (message != null)
		{
			replaceDquoteCR = message.replaceAll("^\"|\"$", "").replaceAll("\\r", "");
		}
		return replaceDquoteCR;
	}

	public static String makeValidID(String input)
	{
	    if (input != null && ! input.isEmpty()) {
				// Each non-alphanumeric character becomes an underscore, e.g. "ab-c 1" becomes
				// "AB_C_1".
				input = input.replaceAll("[^A-Za-z0-9]", "_").toUpperCase();
	    }
		return input;
	}
	
	public static String makeValidText(String input) 
	{
		if (input != null && ! input.isEmpty()) 
		{
			  // Whitespace is kept inside the text and only trimmed at the ends.
			  input = input.replaceAll("[^A-Za-z0-9\\s]","").trim();
		}
	    return input;
	}

	public static String stringFilterOut(String input) 
	{
		if (input != null && ! input.isEmpty()) 
		{
			  input = input.replaceAll("[^A-Za-z0-9]","").trim().toUpperCase();
		}
	    return input;
	}

	public static Double firstNonNull(Double input1, Double input2)  
	{
	    return input1!=null ? input1 : input2!=null ? input2 : 0.0d;
	}  
	
	public static double round(double value, int places) 
	{
	    // new BigDecimal(double) takes the exact binary value, so 2.675 is really 2.67499… and
	    // rounds to 2.67 at two places.
	    BigDecimal bd = new BigDecimal(value);
	    bd = bd.setScale(places, RoundingMode.HALF_UP);
	    return bd.doubleValue();
	}
	
	public static BigDecimal roundBD(BigDecimal value, int places) 
	{
	    value = value.setScale(places, RoundingMode.HALF_UP);
	    return value;
	}
	
	public static BigDecimal defaultValueBD() {

	    BigDecimal zeroValue = new BigDecimal(0);
	    return zeroValue;

	}

	public static double bigDecimalToDouble(BigDecimal value) {

	    return value.doubleValue();

	}

	public static BigDecimal stringToBigDecimal(String input) {

	    BigDecimal bdValue = new BigDecimal(input);
	    return bdValue;

	}
	public static BigDecimal doubleBigDecimal(Double input) {

	    // Also takes the exact binary value; a null Double throws on unboxing.
	    BigDecimal dValue = new BigDecimal(input);
	    return dValue;

	}
	public static BigDecimal convertStringToBigDecimal(String value, String columnName)
	{
		BigDecimal bigDecValue = BigDecimal.ZERO;
		try
		{
			bigDecValue = new BigDecimal(value);
		}
		catch(Exception e)
		{
			System.out.println("Error happened while converting String to BigDecimal:::::  "+columnName);
			bigDecValue = BigDecimal.ZERO;
			
		}
		return bigDecValue;
	}

}
