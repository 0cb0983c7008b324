/*
 * Calls a fixed IBM i program through IBM Toolbox for Java to process one code value and exposes
 * the four fields it returns. UpdateParentCompanyInfo clears the static output_array and borrows a
 * pooled connection from getDCAS400Connection. It sends the code together with four preset
 * parameters. On success it decodes parameters two to five into output_array slots 0 to 3, in that
 * order. Callers must read output_array after the call and before the next call, which clears it
 * again.
 */
package routines;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400ConnectionPool;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

import java.util.Arrays;

public class TestFunctionCall_Copy {
		/**
		 * These are shared static results. Each call clears them and a successful call fills them.
		 */
		public static String[] output_array = new String[4];
        /**
         * Returns "Completed", or "Failed" when the call fails. Callers read the program's results
         * from output_array.
         */
        public static String UpdateParentCompanyInfo(String upc)
        {
        AS400 as400 = null;
        try
        {
                // Clearing first means that an exception or a failed run leaves every slot null
                // instead of values from a previous call.
                Arrays.fill(output_array, null);
                as400 = getDCAS400Connection();
                System.out.println("Connection Made");
                ProgramParameter[] parmList = new ProgramParameter[5]; 
                ProgramCall pgmCall = new ProgramCall(as400);
                // Input UPC
                AS400Text lsParam1 = new AS400Text(14);
                // The code is sent through a 14-character converter, with 14 bytes reserved for
                // output.
                parmList[ 0 ] = new ProgramParameter(lsParam1.toBytes(upc) , 14);
                AS400Text lsParam2 = new AS400Text(1);
                // The second to fifth parameters carry preset inputs ("0", "Y" and blanks), and
                // the program's returned bytes replace them. The second parameter ends up in
                // output_array[0], which is printed as the check digit.
                parmList[ 1 ] = new ProgramParameter( lsParam2.toBytes("0") , 1); 
				AS400Text lsParam3 = new AS400Text(1);
                parmList[ 2 ] = new ProgramParameter( lsParam3.toBytes("Y") , 1); 
				AS400Text lsParam4 = new AS400Text(14);
                // This blank 14-character buffer comes back in slot 2, which is printed as the
                // normalized version.
                parmList[ 3 ] = new ProgramParameter( lsParam4.toBytes("              ") , 14); 
				AS400Text lsParam5 = new AS400Text(3);
                parmList[ 4 ] = new ProgramParameter( lsParam5.toBytes("   ") , 3); 
				pgmCall.setProgram("/QSYS.LIB/UTPOLIB.LIB/UVR003.PGM",parmList);
                System.out.println("Program set");
                if(pgmCall.run())
                {
                    System.out.println("Success");
                    System.out.println(lsParam4.toObject(parmList[ 3 ].getOutputData()).toString());
					// Each slot is decoded with the converter its parameter was built with, so
					// every slot uses the matching length.
					output_array[0] = lsParam2.toObject(parmList[ 1 ].getOutputData()).toString();
					output_array[1] = lsParam3.toObject(parmList[ 2 ].getOutputData()).toString();
					output_array[2] = lsParam4.toObject(parmList[ 3 ].getOutputData()).toString();
					output_array[3] = lsParam5.toObject(parmList[ 4 ].getOutputData()).toString();
					System.out.println("Check digit number::::::" + output_array[0]);
					System.out.println("Normalized version::::::" + output_array[2]);
                }
                else
                {
                    System.out.println("Failed");
                    // This return and the one in the catch still run the finally block, so an
                    // obtained connection always goes back to the pool.
                    return "Failed";
                }
        }
        catch(Exception except)
        {
            System.out.println("Cached::::" + except.getMessage() + "::::" + except.getStackTrace());
            // A connection failure arrives here wrapped in RuntimeException and is reported only
            // as "Failed".
            return "Failed";
        }
        finally
        {
            if (as400 != null)
                DCConnectionPool.returnConnectionToPool(as400);
        }
        // Reached only after a successful run, with all four slots filled.
        return "Completed";
    }
   /**
    * The first getDCAS400Connection call creates it. The finally block above relies on it being
    * set whenever as400 is non-null.
    */
   static AS400ConnectionPool DCConnectionPool = null;
    static AS400 as400=null;
	/**
	 * Takes a connection from the shared pool, which the first call creates. A connection failure
	 * is thrown on.
	 */
	public static AS400 getDCAS400Connection(){
		String as400DBName, userID, password;
		try{
		as400DBName = "as400.example";
		userID = "EXAMPLEUSR";
		password = "<PASSWORD>";
		
		if (DCConnectionPool == null)
			DCConnectionPool = new AS400ConnectionPool();
		as400 = DCConnectionPool.getConnection(as400DBName, userID, password);
		} catch (Exception e) {	throw new RuntimeException(e); }
		return as400;
	}
}
