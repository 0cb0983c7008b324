/*
 * Returns the string "false" for messages starting "FOR FUTURE USE", otherwise "true".
 */
package routines;

public class For_Future_Use 
{
	public static  String excludeFutureUse(String message)
	{
		String result = "true";
		
		if (message.startsWith("FOR FUTURE USE"))
			result = "false";
		return result;
		
	}

}
