/*
 * Small string helpers: a membership test on a store list, and conversion of decimal character
 * codes to text or line endings.
 */
package routines;

public class General
{
	public static String checkString(String storeList,String storeNbr)
	{
		String flag="";
		System.out.println("storeList"+storeList);
		System.out.println("storeNbr"+storeNbr);
		// Plain substring match, so storeNbr "12" also matches a list holding "112"; returns ""
		// when absent.
		if(storeList.contains(storeNbr))
		{
			flag = storeNbr;
		}
		return flag;
	}
	public static String getSpecialCharacter(String value)
	{
		String specialChar = "";
		specialChar = Character.toString((char)Integer.parseInt(value));
		return specialChar;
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
}
