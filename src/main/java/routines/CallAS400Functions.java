/*
 * Calls IBM i programs through the IBM Toolbox for Java. Three routines pass fixed-width text
 * parameters to UVR003 or CDR001 and read back one output parameter, and MDCJ004 runs a program
 * with no parameters. The pooled variants take an AS400 from one static AS400ConnectionPool
 * through getDCAS400Connection and give it back through closeDCAS400Connection in a finally block.
 * The UsingExistingConn variants instead reuse the system behind a caller's open JDBC connection.
 * Failures inside each call are caught and replaced by a fallback value, either the input UPC or
 * "0", instead of an exception.
 */
package routines;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400ConnectionPool;
import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

public class CallAS400Functions 
{
	public static String [] output_array = new String [4];
	
	/**
	 * Shared by every pooled routine; it stays null until the first getDCAS400Connection call and
	 * that one pool is then reused by all later calls.
	 */
	static AS400ConnectionPool DCConnectionPool = null;
	
/**
 * Sends the UPC to UVR003 as five parameters and returns the 14-character text the program leaves
 * in the fourth, which goes in as blanks. If run() returns false or anything throws, the original
 * UPC comes back unchanged.
 */
static public String getNormalizedUPC(String upc, String as400DBName,String userID, String password)
{

	System.out.println("Entered with UPC :::"+upc);
	String normalizedUPC=null;
	AS400 as400=null;
	try
	{
		as400 = getDCAS400Connection(as400DBName,userID,password);
	
		System.out.println("connection successful");
		ProgramParameter[] parmList = new ProgramParameter[5];
		ProgramCall pgmCall = new ProgramCall(as400);

	    AS400Text lsParam1 = new AS400Text(14);
	    // Each ProgramParameter built with an output length is both sent and returned, so every
	    // slot here can be read back after the call; the UPC travels as a 14-byte text field in
	    // the host's encoding.
	    parmList[0] = new ProgramParameter(lsParam1.toBytes(upc),14);

	    AS400Text lsParam2 = new AS400Text(1);
	    parmList[1] = new ProgramParameter(lsParam2.toBytes("0"),1);

	    AS400Text lsParam3 = new AS400Text(1);
	    parmList[2] = new ProgramParameter(lsParam3.toBytes("Y"),1);
	    
	    AS400Text lsParam4 = new AS400Text(14);
	    parmList[3] = new ProgramParameter(lsParam4.toBytes("              "),14);

	    AS400Text lsParam5 = new AS400Text(3);
	    parmList[4] = new ProgramParameter(lsParam5.toBytes("   "),3);

	    // %LIBL% makes the host look the program up through the job's library list rather than one
	    // fixed library.
	    pgmCall.setProgram("/QSYS.LIB/%LIBL%.LIB/UVR003.PGM", parmList);
	    System.out.println("Program set");
	    if (pgmCall.run())
	    {
	      System.out.println("call done");
	      // Output data is read only after run() reports success; the three println calls just
	      // echo parameters 4, 3 and 2 to the console.
	      normalizedUPC=lsParam4.toObject(parmList[3].getOutputData()).toString();
	      System.out.println(lsParam4.toObject(parmList[3].getOutputData()).toString());
	      System.out.println(lsParam3.toObject(parmList[2].getOutputData()).toString());
	      System.out.println(lsParam2.toObject(parmList[1].getOutputData()).toString());
	    }
	    else
	    {
	      System.out.println("else");
	      normalizedUPC=upc;
	    } 
	} 
	catch (Exception except) 
	{
		 System.out.println("exception");
		 // Exceptions, including the NullPointerException raised when the pool returned no
		 // connection and ProgramCall receives null, fall back to the unconverted UPC.
		 normalizedUPC=upc;

	}
	finally
	{
		// Runs on every path so the pooled connection goes back; a null connection is skipped by
		// closeDCAS400Connection.
		closeDCAS400Connection(as400);
	}
	return normalizedUPC;	
}

/**
 * Makes the same UVR003 call with the same inputs as getNormalizedUPC, but returns the
 * one-character second parameter, which is sent as "0"; a false run() or any exception also yields
 * "0".
 */
static public String getCheckDigitUPC(String upc, String as400DBName,String userID, String password)
{

	String checkDigitUPC=null;
	AS400 as400=null;
	try
	{
		as400 = getDCAS400Connection(as400DBName,userID,password);
	
		ProgramParameter[] parmList = new ProgramParameter[5];
		ProgramCall pgmCall = new ProgramCall(as400);

	    AS400Text lsParam1 = new AS400Text(14);
	    parmList[0] = new ProgramParameter(lsParam1.toBytes(upc),14);

	    AS400Text lsParam2 = new AS400Text(1);
	    parmList[1] = new ProgramParameter(lsParam2.toBytes("0"),1);

	    AS400Text lsParam3 = new AS400Text(1);
	    parmList[2] = new ProgramParameter(lsParam3.toBytes("Y"),1);
	    
	    AS400Text lsParam4 = new AS400Text(14);
	    parmList[3] = new ProgramParameter(lsParam4.toBytes("              "),14);

	    AS400Text lsParam5 = new AS400Text(3);
	    parmList[4] = new ProgramParameter(lsParam5.toBytes("   "),3);

	    pgmCall.setProgram("/QSYS.LIB/%LIBL%.LIB/UVR003.PGM", parmList);
	    System.out.println("Program set");
	    if (pgmCall.run())
	    {
	      checkDigitUPC=lsParam2.toObject(parmList[1].getOutputData()).toString();
	    }
	    else
	    {
	    	 System.out.println("failed in else");
	    	 checkDigitUPC="0";
	    } 
	} 
	catch (Exception except) 
	{
		 System.out.println("failed in catch");
		 checkDigitUPC="0";

	}
	finally
	{
		closeDCAS400Connection(as400);
	}
	return checkDigitUPC;	
}
/**
 * Calls CDR001 with the item number and a one-character return field, and returns that field's
 * output text; a false run() or any exception gives "0".
 */
static public String getCheckDigitItem(String itemNumber, String as400DBName,String userID, String password)
{

	String returnCode=null;
	AS400 as400=null;
	try
	{
		as400 = getDCAS400Connection(as400DBName,userID,password);
	
		ProgramParameter[] parmList = new ProgramParameter[2];
		ProgramCall pgmCall = new ProgramCall(as400);

	    AS400Text lsParam1 = new AS400Text(14);
	    parmList[0] = new ProgramParameter(lsParam1.toBytes(itemNumber),6);

	    AS400Text lsParam2 = new AS400Text(1);
	    parmList[1] = new ProgramParameter(lsParam2.toBytes(""),1);

	    pgmCall.setProgram("/QSYS.LIB/%LIBL%.LIB/CDR001.PGM", parmList);
	    if (pgmCall.run())
	    {
	      returnCode=lsParam2.toObject(parmList[1].getOutputData()).toString();
	    }
	    else
	    {
	      returnCode="0";
	    } 
	} 
	catch (Exception except) 
	{
		 returnCode="0";

	}
	finally
	{
		closeDCAS400Connection(as400);
	}
	return returnCode;	
}

/**
 * Takes a connection from the shared pool, which the first call creates. Exceptions are
 * swallowed, so on failure the result is null.
 */
public static AS400 getDCAS400Connection(String as400DBName,String userID, String password) {

		  AS400 as400 = null;
		  try 
		  {
			  if (DCConnectionPool == null)
				  DCConnectionPool = new AS400ConnectionPool();
			  as400 =  DCConnectionPool.getConnection(as400DBName,userID,password);
			  		  
		  }
		  catch (Exception e) 
		  {
			  
		  }
		  
		  return as400;
}
/**
 * Returns the given connection to the shared pool; any exception is ignored.
 */
public static void closeDCAS400Connection(AS400 conn) {

	try {

	if(DCConnectionPool != null && conn != null ) {
	DCConnectionPool.returnConnectionToPool(conn);
	}

	} catch (Exception e) {
	}
}

/**
 * Runs MDCJ004 from the library list on a pooled connection with no parameters; the outcome is
 * only printed, so neither a false run() nor an exception reaches the caller.
 */
public static void MDCJ004(String dbName, String userName, String pass)
	{
		AS400 as400=null;
		
		try
		{
			as400 = getDCAS400Connection(dbName,userName,pass);
			System.out.println("connection successful for MDCJ004:::"+as400);
			ProgramCall pgmCall = new ProgramCall(as400); 
			pgmCall.setProgram("/QSYS.LIB/%LIBL%.LIB/MDCJ004.PGM");
			if (pgmCall.run())
		    {
			    System.out.println("Call to MDCJ004 is completed");
		    }
		}
		catch (Exception except) 
		{
			System.out.println("exception"+except.getMessage());
		}
		finally
		{
			closeDCAS400Connection(as400);
		}
	}

/**
 * Same UVR003 call and fallback as getNormalizedUPC, but on the AS400 behind an already open JDBC
 * connection, so nothing is taken from or returned to the pool. getSystem() runs before the try,
 * so a null as400_conn throws instead of falling back.
 */
static public String getNormalizedUPCUsingExistingConn(String upc, AS400JDBCConnection as400_conn)
{

	System.out.println("Entered with UPC :::"+upc);
	String normalizedUPC=null;
	AS400 as400=as400_conn.getSystem();
	try
	{
		ProgramParameter[] parmList = new ProgramParameter[5];
		ProgramCall pgmCall = new ProgramCall(as400);

	    AS400Text lsParam1 = new AS400Text(14);
	    parmList[0] = new ProgramParameter(lsParam1.toBytes(upc),14);

	    AS400Text lsParam2 = new AS400Text(1);
	    parmList[1] = new ProgramParameter(lsParam2.toBytes("0"),1);

	    AS400Text lsParam3 = new AS400Text(1);
	    parmList[2] = new ProgramParameter(lsParam3.toBytes("Y"),1);
	    
	    AS400Text lsParam4 = new AS400Text(14);
	    parmList[3] = new ProgramParameter(lsParam4.toBytes("              "),14);

	    AS400Text lsParam5 = new AS400Text(3);
	    parmList[4] = new ProgramParameter(lsParam5.toBytes("   "),3);

	    pgmCall.setProgram("/QSYS.LIB/%LIBL%.LIB/UVR003.PGM", parmList);
	    System.out.println("Program set");
	    if (pgmCall.run())
	    {
	      System.out.println("call done");
	      normalizedUPC=lsParam4.toObject(parmList[3].getOutputData()).toString();
	      System.out.println(lsParam4.toObject(parmList[3].getOutputData()).toString());
	      System.out.println(lsParam3.toObject(parmList[2].getOutputData()).toString());
	      System.out.println(lsParam2.toObject(parmList[1].getOutputData()).toString());
	    }
	    else
	    {
	      System.out.println("else");
	      normalizedUPC=upc;
	    } 
	} 
	catch (Exception except) 
	{
		 System.out.println("exception");
		 normalizedUPC=upc;

	}

	return normalizedUPC;	
}
/**
 * Same CDR001 call and "0" fallback as getCheckDigitItem, using the system behind the caller's
 * JDBC connection and leaving that connection open.
 */
static public String getCheckDigitItemUsingExistingConn(String itemNumber,AS400JDBCConnection as400_conn)
{

	String returnCode=null;
	AS400 as400=as400_conn.getSystem();
	try
	{
		ProgramParameter[] parmList = new ProgramParameter[2];
		ProgramCall pgmCall = new ProgramCall(as400);

	    AS400Text lsParam1 = new AS400Text(14);
	    parmList[0] = new ProgramParameter(lsParam1.toBytes(itemNumber),6);

	    AS400Text lsParam2 = new AS400Text(1);
	    parmList[1] = new ProgramParameter(lsParam2.toBytes(""),1);

	    pgmCall.setProgram("/QSYS.LIB/%LIBL%.LIB/CDR001.PGM", parmList);
	    if (pgmCall.run())
	    {
	      returnCode=lsParam2.toObject(parmList[1].getOutputData()).toString();
	    }
	    else
	    {
	      returnCode="0";
	    } 
	} 
	catch (Exception except) 
	{
		 returnCode="0";

	}

	return returnCode;	
}
/**
 * Same UVR003 call and "0" fallback as getCheckDigitUPC, run on the system behind the caller's
 * JDBC connection; getSystem() sits outside the try, so a null connection throws.
 */
static public String getCheckDigitUPCUsingExistingConn(String upc, AS400JDBCConnection as400_conn)
{

	String checkDigitUPC=null;
	AS400 as400=as400_conn.getSystem();
	try
	{
		ProgramParameter[] parmList = new ProgramParameter[5];
		ProgramCall pgmCall = new ProgramCall(as400);

	    AS400Text lsParam1 = new AS400Text(14);
	    parmList[0] = new ProgramParameter(lsParam1.toBytes(upc),14);

	    AS400Text lsParam2 = new AS400Text(1);
	    parmList[1] = new ProgramParameter(lsParam2.toBytes("0"),1);

	    AS400Text lsParam3 = new AS400Text(1);
	    parmList[2] = new ProgramParameter(lsParam3.toBytes("Y"),1);
	    
	    AS400Text lsParam4 = new AS400Text(14);
	    parmList[3] = new ProgramParameter(lsParam4.toBytes("              "),14);

	    AS400Text lsParam5 = new AS400Text(3);
	    parmList[4] = new ProgramParameter(lsParam5.toBytes("   "),3);

	    pgmCall.setProgram("/QSYS.LIB/%LIBL%.LIB/UVR003.PGM", parmList);
	    System.out.println("Program set");
	    if (pgmCall.run())
	    {
	      checkDigitUPC=lsParam2.toObject(parmList[1].getOutputData()).toString();
	    }
	    else
	    {
	    	 System.out.println("failed in else");
	    	 checkDigitUPC="0";
	    } 
	} 
	catch (Exception except) 
	{
		 System.out.println("failed in catch");
		 checkDigitUPC="0";

	}
	finally
	{
		closeDCAS400Connection(as400);
	}
	return checkDigitUPC;	
}


}
