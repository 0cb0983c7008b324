/*
 * Null-tolerant numeric and string checks. Division returns zero unless both operands are
 * positive, null and zero both collapse to BigDecimal.ZERO, and unparseable strings become zero
 * with a console message naming the column.
 */
package routines;

import java.math.BigDecimal;
import java.math.MathContext;

public class GenericValidation {

	public static boolean isNotNullEmpty(String message)
	{
		boolean status = false;
		if (message != null && !message.isEmpty())
		{
			status = true;
		}
		return status;
	}

	public static BigDecimal calculateDiv(BigDecimal dividend, BigDecimal divisor)
	{
		BigDecimal result = BigDecimal.ZERO;
		if(dividend != null && divisor != null)
		if(dividend.signum() == 1 && divisor.signum() == 1){
		result = dividend.divide(divisor,MathContext.DECIMAL128);
		}
		return result;
	
	}
	
	public static BigDecimal calculateDiv(BigDecimal dividend, int divisor)
	{
		BigDecimal result = BigDecimal.ZERO;
		if (dividend != null)
			if (dividend.signum() == 1 && divisor > 0)
			{
				// The int is turned into a BigDecimal through its string form, so 7 becomes
				// exactly 7 with scale 0.
				result = dividend.divide(new BigDecimal(Integer.toString(divisor)),MathContext.DECIMAL128);
			}
			
		return result;
	
	}


	public static BigDecimal checkZero(BigDecimal value)
	{
		BigDecimal result = BigDecimal.ZERO;
		// compareTo ignores scale, so 0.00 is also mapped to ZERO.
		if(value != null && value.compareTo(BigDecimal.ZERO)!=0)
		{
			result = value;
		}
		return result;
	}
	
	public static boolean checkBigDecZero(BigDecimal value)
	{
		boolean flag = false;
		if(value != null && value.signum() !=0)
		{
			flag = true;
		}
		return flag;
	}
	
	public static boolean getStoreDeptNbr(String storeDeptNbr)
	{
		boolean flag = false;
		if(isNotNullEmpty(storeDeptNbr))
		{
			// True only for a non-empty department number other than "001" and "015".
			if(!(storeDeptNbr.equals("001")) && !(storeDeptNbr.equals("015")) )
			{
				flag = true;
			}
		}
		return flag;
	}
	
	
	public static String getNewLine(String asciiCode) 
	{
		String newLine=null;
		int asciiNum = Integer.parseInt(asciiCode);
		if (asciiNum == 10) 
		{
			newLine = Character.toString((char) 10);
		}
		else
		{
			newLine = Character.toString((char) 13)+Character.toString((char) 10);
		} 
		return newLine;
	}

	public static void main(String[] args) 
	{
		int abc = 9999;
		// %04d left-pads with zeros: 9 prints as 0009, and 9999 stays 9999.
		System.out.println("abc is:::"+String.format("%04d", abc));
		
		int abc1 = 9;
		System.out.println("abc1 is:::"+String.format("%04d", abc1));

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
