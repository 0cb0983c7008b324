/*
 * Pins the check-digit routines to worked values: MOD_11.calc_MOD11 for item numbers,
 * MyRoutines.checkdigit and checkdigitR.checkdigit for 10- to 13-digit codes, and UVR003_MOD10's
 * check digit, normalized UPC and log message for each input length. The UPC cases go through
 * assertUPC, which reads the static UVR003_MOD10.log_message only after get_checkdigit and
 * get_normUPC have both run on the same UPC, so the order of its three asserts matters.
 */
package routines;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CheckDigitTest {

	@Test
	public void mod11CheckDigit() {
		// 3*2 + 2*3 + 1*4 = 16, 16 % 11 = 5, 11 - 5 = 6
		assertEquals(6, MOD_11.calc_MOD11(" 123 "));
		// 2*2 + 0*3 + 8*4 + 5*5 + 9*6 + 1*7 = 122, 122 % 11 = 1, 11 - 1 = 10
		assertEquals(10, MOD_11.calc_MOD11("195802"));
		// the eighth digit from the right is weighted 2 again: 1*2 = 2, 11 - 2 = 9
		assertEquals(9, MOD_11.calc_MOD11("10000000"));
		// "0" sums to 0, 0 % 11 = 0, 11 - 0 = 11; the test expects 11 as is, not folded to 0.
		assertEquals(11, MOD_11.calc_MOD11("0"));
		// A non-digit anywhere in the item number makes the result -1.
		assertEquals(-1, MOD_11.calc_MOD11("12A4"));
	}

	@Test
	public void mod10CheckDigitOfTenToThirteenDigits() {
		// Each row is the input and the expected text; lengths 9 and 14 fall outside 10 to 13 and
		// expect "", and the padded 11-digit row shows surrounding spaces are trimmed first.
		for (String[] row : new String[][] {
				// 10 digits: even positions 2+4+6+8+0 = 20 weighted 3 = 60, odd 1+3+5+7+9 = 25, 85 gives 5
				{ "1234567890", "5" },
				// 11 digits: odd positions 0+6+0+2+1+5 = 14 weighted 3 = 42, even 3+0+0+9+4 = 16, 58 gives 2
				{ " 03600029145 ", "2" },
				// 12 digits: even positions 3+0+0+9+4+2 = 18 weighted 3 = 54, odd 14, 68 gives 2
				{ "036000291452", "2" },
				// 13 digits: odd positions 4+0+3+1+3+9+1 = 21 weighted 3 = 63, even 0+6+8+3+3+3 = 23, 86 gives 4
				{ "4006381333931", "4" },
				// 5*3 + 5 = 20 would give 10, which becomes 0
				{ "0000000055", "0" },
				{ "123456789", "" }, { "12345678901234", "" } }) {
			// The input doubles as the assertion message, so a failure names its row, and both
			// implementations must agree on every row.
			assertEquals(row[0], row[1], MyRoutines.checkdigit(row[0]));
			assertEquals(row[0], row[1], checkdigitR.checkdigit(row[0]));
		}
	}

	/** get_checkdigit, get_normUPC and the log message for one UPC. */
	private static void assertUPC(String upc, int checkDigit, String normalized, String log) {
		assertEquals(upc, checkDigit, UVR003_MOD10.get_checkdigit(upc));
		assertEquals(upc, normalized, UVR003_MOD10.get_normUPC(upc));
		assertEquals(upc, log, UVR003_MOD10.log_message);
	}

	@Test
	public void upcCheckAndNormalizationByLength() {
		// Under six digits gives check digit 0, an empty normalized UPC and an error message.
		assertUPC("12345", 0, "", "INPUT_ERROR : LESSER THAN 6 DIGITS");
		// Six digits get a leading 0 to make seven; get_checkdigit gives 0 for this length.
		assertUPC("123456", 0, "0123456", "INPUT_INFO : LENGTH IS EQUAL TO 6");
		assertUPC("0123456", 0, "0123456", "INPUT_INFO : LENGTH IS EQUAL TO 7");
		// 01234567: (0+2+4+6)*3 + 1+3+5 = 45, check digit 10 - 5 = 5 is not the last digit 7
		assertUPC("1234567", 5, "", "INPUT_INFO : LENGTH IS EQUAL TO 7");
		// The last digit 5 matches the computed check digit, so the UPC is kept, padded with a
		// leading 0 to eight digits.
		assertUPC("1234565", 5, "01234565", "INPUT_INFO : LENGTH IS EQUAL TO 7");
		// 00000 and 9638507 weighted 3 from the one before the last: (7+5+3+9)*3 + 0+8+6 = 86, 10 - 6 = 4
		assertUPC("96385074", 4, "0000096385074", "INPUT_INFO : LENGTH IS EQUAL TO 8");
		// 0123456: (0+2+4+6)*3 + 1+3+5 = 45, check digit 5
		assertUPC("01234565", 5, "01234565", "INPUT_INFO : LENGTH IS EQUAL TO 8");
		// Last digit 7 differs from the computed 5, so normalization gives "".
		assertUPC("01234567", 5, "", "INPUT_INFO : LENGTH IS EQUAL TO 8");
		assertUPC("123456789", 0, "", "INPUT_INFO : LENGTH IS EQUAL TO 9");
		assertUPC("1234567890", 0, "", "INPUT_INFO : LENGTH IS EQUAL TO 10");
		assertUPC("00001234567", 0, "00001234567", "INPUT_INFO : LENGTH IS EQUAL TO 11");
		assertUPC("00000123456", 0, "", "INPUT_INFO : LENGTH IS EQUAL TO 11");
		// (0+6+0+2+1+5)*3 + 3+0+0+9+4 = 58, 10 - 8 = 2
		assertUPC("036000291452  ", 2, "036000291452", "INPUT_INFO : LENGTH IS EQUAL TO 12");
		assertUPC("000000123457", 0, "", "INPUT_INFO : LENGTH IS EQUAL TO 12");
		// (0+6+8+3+3+3)*3 + 4+0+3+1+3+9 = 89, 10 - 9 = 1
		assertUPC("4006381333931", 1, "4006381333931", "INPUT_INFO : LENGTH IS EQUAL TO 13");
		// (0+0+6+0+2+1+5)*3 + 0+3+0+0+9+4 = 58, 10 - 8 = 2
		assertUPC("00036000291452", 2, "00036000291452", "INPUT_INFO : LENGTH IS EQUAL TO 14");
		// Fifteen digits are rejected with check digit 0 and an empty result.
		assertUPC("123456789012345", 0, "", "INPUT_ERROR : LENGTH IS GREATER THAN 14");
		// A non-digit makes both calls give -1, with get_normUPC returning the text "-1".
		assertUPC("0360002914A2", -1, "-1", "INPUT_ERROR : NON-NUMERIC");
	}
}
