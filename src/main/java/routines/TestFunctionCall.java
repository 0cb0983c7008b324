/*
 * Runs one fixed program on an IBM i system through IBM Toolbox for Java as a manual test. main
 * calls UpdateParentCompanyInfo, which borrows a connection from the shared static pool through
 * getDCAS400Connection. It sends a hard-coded first parameter and a one-byte second parameter,
 * then prints the value returned in the second parameter. The finally block hands the connection
 * back to the pool only when one was actually obtained.
 */
package routines;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400ConnectionPool;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

public class TestFunctionCall {
	public static void main(String[] args) { 
		UpdateParentCompanyInfo();
	}
    public static void UpdateParentCompanyInfo()
    {
          // returnCode is set only on a successful run and is only printed, never returned.
          String returnCode=null;
          String lsPgmPath = null ;
          AS400 as400 = null;
          try
          {
               as400 = getDCAS400Connection();
               System.out.println("Hello Done");
               ProgramParameter[] parmList = new ProgramParameter[2]; 
               ProgramCall pgmCall = new ProgramCall(as400);
              
               // First program parameter
               AS400Text lsParam1 = new AS400Text(14);
               // The 14-character converter builds the input buffer, and 6 is the number of bytes
               // reserved for the program's output.
               parmList[ 0 ] = new ProgramParameter(lsParam1.toBytes("195802") , 6);
              
               // Second program parameter, read back as the return code
               AS400Text lsParam2 = new AS400Text(1);
               // One input byte is built from an empty string, and one output byte is reserved; it
               // is decoded after the run.
               parmList[ 1 ] = new ProgramParameter( lsParam2.toBytes("") , 1); 
                
               // Program path
               lsPgmPath = "/QSYS.LIB/UTPOLIB.LIB/CDR001.PGM";
               pgmCall.setProgram(lsPgmPath,parmList);
               System.out.println("Set Done");
               // run returns false when the program reports failure; connection or conversion
               // errors throw instead and are caught below.
               if(pgmCall.run())
               {
                    System.out.println("success");
                    // getOutputData holds the bytes the program wrote back, and the same one-byte
                    // converter turns them into a string.
                    returnCode = lsParam2.toObject(parmList[ 1 ].getOutputData()).toString();
                    System.out.println("returnCode::::::" + returnCode);
               }
               else
               {
                    System.out.println("Failed");
               }
          }
          catch(Exception except)
          {
               // Errors are only printed, so main completes normally after a failure.
               System.out.println("Cached::::" + except.getMessage() + "::::" + except.getStackTrace());
          }
          finally
          {
               // as400 stays null when getDCAS400Connection throws, so the pool is not touched in
               // that case.
               if (as400 != null)
                    DCConnectionPool.returnConnectionToPool(as400);
          }
     }
   static AS400ConnectionPool DCConnectionPool = null;
    static AS400 as400=null;
	public static AS400 getDCAS400Connection(){
		String as400DBName, userID, password;
		try{
		as400DBName = "as400.example";
		userID = "EXAMPLEUSR";
		password = "<PASSWORD>";
		
		// The first call builds the shared pool. Each call overwrites the static as400 field.
		if (DCConnectionPool == null)
			DCConnectionPool = new AS400ConnectionPool();
		// Pool errors are wrapped in an unchecked RuntimeException, which the caller's catch of
		// Exception still intercepts.
		as400 = DCConnectionPool.getConnection(as400DBName, userID, password);
		} catch (Exception e) {	throw new RuntimeException(e); }
		return as400;
	}
}
