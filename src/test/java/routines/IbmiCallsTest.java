/*
 * Runs the calls that reach an IBM i through JTOpen, in CallAS400Functions, TestFunctionCall and
 * TestFunctionCall_Copy, against the local IbmiStandIn server started once before any test.
 * Results are the text parameters the called programs send back, so blank padding is part of the
 * expected values. Several tests also check that the static AS400ConnectionPool is reused and
 * holds no active connection afterwards. printed, borrowed from PlainRoutinesTest, captures
 * System.out for calls that only report by printing.
 */
package routines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static routines.PlainRoutinesTest.printed;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.as400.access.AS400ConnectionPool;
import com.ibm.as400.access.AS400JDBCConnection;

import ibmi.IbmiStandIn;

/** The IBM i calls through JTOpen, against the stand-in in stubs/ on this machine. */
public class IbmiCallsTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		IbmiStandIn.start();
	}

	@Test
	public void normalizedUPC() {
		// six digits get a leading 0, and UVR003 pads the result to 14
		assertEquals("0123456       ", CallAS400Functions.getNormalizedUPC("123456", "localhost", "ANYUSER", "any"));
		// A non-numeric UPC comes back unchanged and unpadded, unlike the numeric case above.
		assertEquals("12A456", CallAS400Functions.getNormalizedUPC("12A456", "localhost", "ANYUSER", "any"));
	}

	@Test
	public void checkDigitUPC() {
		// 01234565: (0+2+4+6)*3 + 1+3+5 = 45, 10 - 5 = 5
		assertEquals("5", CallAS400Functions.getCheckDigitUPC("1234565", "localhost", "ANYUSER", "any"));
		// The letter O in place of a zero makes the call give "0" instead of a check digit.
		assertEquals("0", CallAS400Functions.getCheckDigitUPC("13000O7", "localhost", "ANYUSER", "any"));
	}

	@Test
	public void checkDigitItem() {
		// 3*2 + 2*3 + 1*4 = 16, 11 - 5 = 6
		assertEquals("6", CallAS400Functions.getCheckDigitItem("123", "localhost", "ANYUSER", "any"));
		// A dash in the item number likewise gives "0".
		assertEquals("0", CallAS400Functions.getCheckDigitItem("12-3", "localhost", "ANYUSER", "any"));
		// the calls share one pool, and each gives its connection back
		AS400ConnectionPool pool = CallAS400Functions.DCConnectionPool;
		assertEquals("6", CallAS400Functions.getCheckDigitItem("123", "localhost", "ANYUSER", "any"));
		// A second call must still use the same pool object, and that pool must show no active
		// connection for this system and user once the call returns.
		assertSame(pool, CallAS400Functions.DCConnectionPool);
		assertEquals(0, pool.getActiveConnectionCount("localhost", "ANYUSER"));
	}

	@Test
	public void mdcj004Runs() {
		String out = printed(() -> CallAS400Functions.MDCJ004("localhost", "ANYUSER", "any"));
		// MDCJ004 takes no parameters, so only the completion line printed afterwards shows it
		// ran.
		assertTrue(out, out.contains("Call to MDCJ004 is completed"));
	}

	@Test
	public void callsOnAnExistingJdbcConnection() throws Exception {
		// prompt=false keeps JTOpen from asking for a sign-on interactively; the cast is needed
		// because the UsingExistingConn calls take an AS400JDBCConnection.
		try (Connection connection = DriverManager.getConnection("jdbc:as400://localhost;prompt=false", "ANYUSER", "any")) {
			AS400JDBCConnection as400 = (AS400JDBCConnection) connection;
			// 00000 and 1234567 weighted 3 from the one before the last: (7+5+3+1)*3 + 6+4+2 = 60, check digit 0
			assertEquals("0000012345670 ", CallAS400Functions.getNormalizedUPCUsingExistingConn("12345670", as400));
			// 01234567: (0+2+4+6)*3 + 1+3+5 = 45, 10 - 5 = 5
			assertEquals("5", CallAS400Functions.getCheckDigitUPCUsingExistingConn("1234567", as400));
			// 2*2 + 0*3 + 8*4 + 5*5 + 9*6 + 1*7 = 122, 11 - 1 = 10, which CDR001 gives as X
			assertEquals("X", CallAS400Functions.getCheckDigitItemUsingExistingConn("195802", as400));
		}
	}

	@Test
	public void testFunctionCallPrintsReturnCode() {
		String out = printed(() -> TestFunctionCall.main(new String[0]));
		// The line separator right after X checks that the return code is printed with nothing
		// after it.
		assertTrue(out, out.contains("returnCode::::::X" + System.lineSeparator()));
		// TestFunctionCall keeps its own pool for the as400.example system, which must hold no
		// active connection after main.
		assertEquals(0, TestFunctionCall.DCConnectionPool.getActiveConnectionCount("as400.example", "EXAMPLEUSR"));
	}

	@Test
	public void updateParentCompanyInfoFillsOutputArray() {
		// UpdateParentCompanyInfo reports success as "Completed" and leaves the four program
		// outputs in the static output_array.
		assertEquals("Completed", TestFunctionCall_Copy.UpdateParentCompanyInfo("036000291452"));
		// (0+6+0+2+1+5)*3 + 3+0+0+9+4 = 58, 10 - 8 = 2
		assertArrayEquals(new String[] { "2", "Y", "036000291452  ", "   " }, TestFunctionCall_Copy.output_array);
		assertEquals(0, TestFunctionCall_Copy.DCConnectionPool.getActiveConnectionCount("as400.example", "EXAMPLEUSR"));
		// 15 digits do not fit the 14-character parameter; a non-numeric UPC makes UVR003 fail
		for (String upc : new String[] { "036000291452000", "03600029145X" }) {
			assertEquals("Failed", TestFunctionCall_Copy.UpdateParentCompanyInfo(upc));
			// A failed call leaves output_array as four nulls, not the results of the earlier
			// success.
			assertArrayEquals(new String[4], TestFunctionCall_Copy.output_array);
		}
	}
}
