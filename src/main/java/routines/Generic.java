package routines;

public class Generic {


 
    /**
     * Display "Hello [message] !".
     *     
     * {talendTypes} String
     * 
     * {Category} User Defined
     * 
     * {param} string("testMessage") input: The message inserted after "Hello". 
     */
    public static void helloExample(String message) {
        if (message == null) {
            message = "World";
        }
        System.out.println("Hello " + message + " !");
    }
    
	/**
	 * Only 10 yields a bare LF; every other number, including 13, yields CR LF. Non-numeric input
	 * throws NumberFormatException.
	 */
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
