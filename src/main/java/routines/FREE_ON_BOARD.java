/*
 * Maps ind codes to free-on-board labels when type is "22"; any other type or unmatched ind
 * returns null.
 */
package routines;

public class FREE_ON_BOARD 
{
	public static String FOB(String type, String ind)
	{
		String result = null;
		// A null ind throws only when type is "22".
		if("22".equals(type) && ind.equals("100"))
		{
			result = "DESTINATION";
		}
		else if("22".equals(type) && ind.equals("400"))
		{
			result = "COUNTRY OF ORIGIN";
		}
		else if("22".equals(type) && ind.equals("100"))
		{
			result = "CONTACT_TYPE is blank";
		}
		else if("22".equals(type) && ind.equals("450"))
		{
			result = "PORT OF ORIGIN ";
		}
		else if("22".equals(type) && ind.equals("900"))
		{
			result = "FREE FORM";
		}
		return result;
		
	}

}
