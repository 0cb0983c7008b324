/*
 * Checks the routines that need no IBM i: FOB code text, future-use filtering, store lists,
 * control characters, null and zero guards on BigDecimal values, text-to-number conversion, text
 * cleaning, rounding and the reject reason. The helper printed swaps System.out for an in-memory
 * stream while a task runs and restores it in finally, so later tests and JUnit output still reach
 * the console even when the task throws. IbmiCallsTest imports printed as well.
 */
package routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;

import org.junit.Test;

public class PlainRoutinesTest {

	/** What the task prints on System.out. */
	static String printed(Runnable task) {
		// Keep the current stream so it can be put back after the task.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush makes each println land in the byte buffer at once.
		System.setOut(new PrintStream(bytes, true));
		try {
			task.run();
		} finally {
			System.setOut(out);
		}
		// The bytes are decoded with the platform default charset, the same one the PrintStream
		// encoded with.
		return bytes.toString();
	}

	@Test
	public void fobCodesToText() {
		// Only codes 100, 400, 450 and 900 map to text here; the 450 text ends in a space.
		assertEquals("DESTINATION", FREE_ON_BOARD.FOB("22", "100"));
		assertEquals("COUNTRY OF ORIGIN", FREE_ON_BOARD.FOB("22", "400"));
		assertEquals("PORT OF ORIGIN ", FREE_ON_BOARD.FOB("22", "450"));
		assertEquals("FREE FORM", FREE_ON_BOARD.FOB("22", "900"));
		// An unmapped code gives null, as does a null code with "21".
		assertNull(FREE_ON_BOARD.FOB("22", "200"));
		assertNull(FREE_ON_BOARD.FOB("21", null));
	}

	@Test
	public void futureUseMessagesAreExcluded() {
		// The result is the text "false" or "true", not a boolean: a message starting with FOR
		// FUTURE USE gives "false", one holding it later gives "true".
		assertEquals("false", For_Future_Use.excludeFutureUse("FOR FUTURE USE - CODE 7"));
		assertEquals("true", For_Future_Use.excludeFutureUse("IN USE: FOR FUTURE USE"));
	}

	@Test
	public void checkStringGivesStoreInList() {
		// Gives the matching entry of the comma list, or "" when none matches.
		assertEquals("20", General.checkString("10,20,30", "20"));
		assertEquals("", General.checkString("10,20,30", "40"));
	}

	@Test
	public void controlCharactersFromCodes() {
		// The argument is a decimal character code as text: 9 is a tab.
		assertEquals("\t", General.getSpecialCharacter("9"));
		for (String newLine : new String[] { General.getNewLine("10"), Generic.getNewLine("10"),
				GenericValidation.getNewLine("10") })
			assertEquals("\n", newLine);
		// Code 13 gives "\r\n", not a lone "\r", in all three classes.
		for (String newLine : new String[] { General.getNewLine("13"), Generic.getNewLine("13"),
				GenericValidation.getNewLine("13") })
			assertEquals("\r\n", newLine);
	}

	@Test
	public void helloExamplePrintsGreeting() {
		String nl = System.lineSeparator();
		assertEquals("Hello Ann !" + nl, printed(() -> Generic.helloExample("Ann")));
		// A null name prints World instead.
		assertEquals("Hello World !" + nl, printed(() -> Generic.helloExample(null)));
	}

	@Test
	public void genericValidationChecks() {
		assertFalse(GenericValidation.isNotNullEmpty(null));
		assertFalse(GenericValidation.isNotNullEmpty(""));
		// A single space counts as not empty; only null and "" fail.
		assertTrue(GenericValidation.isNotNullEmpty(" "));
		assertEquals(BigDecimal.ZERO, GenericValidation.checkZero(null));
		// BigDecimal.equals compares scale, so 0.00 passes only because checkZero returns
		// BigDecimal.ZERO itself.
		assertEquals(BigDecimal.ZERO, GenericValidation.checkZero(new BigDecimal("0.00")));
		assertEquals(new BigDecimal("-2.5"), GenericValidation.checkZero(new BigDecimal("-2.5")));
		// True only for a nonzero value, negatives included; null and any zero scale give false.
		assertFalse(GenericValidation.checkBigDecZero(null));
		assertFalse(GenericValidation.checkBigDecZero(new BigDecimal("0.0")));
		assertTrue(GenericValidation.checkBigDecZero(new BigDecimal("-1")));
		// "001", "015" and "" give false while "020" gives true.
		assertFalse(GenericValidation.getStoreDeptNbr("001"));
		assertFalse(GenericValidation.getStoreDeptNbr("015"));
		assertFalse(GenericValidation.getStoreDeptNbr(""));
		assertTrue(GenericValidation.getStoreDeptNbr("020"));
	}

	@Test
	public void calculateDivOnlyDividesPositives() {
		assertEquals(new BigDecimal("2.5"), GenericValidation.calculateDiv(BigDecimal.TEN, new BigDecimal("4")));
		// The quotient 1/3 is cut at 34 significant digits, so a non-terminating division does not
		// throw.
		assertEquals(new BigDecimal("0.3333333333333333333333333333333333"),
				GenericValidation.calculateDiv(BigDecimal.ONE, new BigDecimal("3")));
		// A zero divisor, a null dividend or a negative dividend each give BigDecimal.ZERO instead
		// of a quotient.
		assertEquals(BigDecimal.ZERO, GenericValidation.calculateDiv(BigDecimal.TEN, BigDecimal.ZERO));
		assertEquals(BigDecimal.ZERO, GenericValidation.calculateDiv(null, BigDecimal.ONE));
		// The int-divisor overload follows the same rules as the BigDecimal one.
		assertEquals(new BigDecimal("2.5"), GenericValidation.calculateDiv(BigDecimal.TEN, 4));
		assertEquals(BigDecimal.ZERO, GenericValidation.calculateDiv(BigDecimal.TEN, 0));
		assertEquals(BigDecimal.ZERO, GenericValidation.calculateDiv(new BigDecimal("-10"), 4));
	}

	@Test
	public void textToNumberFallsBackToZero() {
		// The scale of the text is kept: "12.50", not 12.5.
		assertEquals(new BigDecimal("12.50"), GenericValidation.convertStringToBigDecimal("12.50", "PRICE"));
		assertEquals(new BigDecimal("-3"), Generic_Validation.convertStringToBigDecimal("-3", "QTY"));
		String out = printed(() -> {
			assertEquals(BigDecimal.ZERO, GenericValidation.convertStringToBigDecimal("12,50", "PRICE"));
			assertEquals(BigDecimal.ZERO, Generic_Validation.convertStringToBigDecimal(null, "QTY"));
		});
		assertTrue(out.contains("PRICE"));
		assertTrue(out.contains("QTY"));
	}

	@Test
	public void mainPrintsZeroPaddedNumbers() {
		String nl = System.lineSeparator();
		// main prints 9999 and 9 zero-padded to four digits.
		assertEquals("abc is:::9999" + nl + "abc1 is:::0009" + nl, printed(() -> GenericValidation.main(new String[0])));
	}

	@Test
	public void textCleaning() {
		// Only the outer quotes go; the inner one stays.
		assertEquals("a\"b", Generic_Validation.remove_dquotes("\"a\"b\""));
		assertNull(Generic_Validation.remove_dquotes(null));
		// Every carriage return is removed, wherever it sits, while line feeds stay.
		assertEquals("a\nb", Generic_Validation.remove_carriageRetrun("a\r\nb\r"));
		assertEquals("x\ny", Generic_Validation.remove_dquote_carriageRetrun("\"x\r\ny\""));
		// Letters are upper-cased and both dash and space become underscores.
		assertEquals("AB_C_1", Generic_Validation.makeValidID("ab-c 1"));
		assertEquals("", Generic_Validation.makeValidID(""));
		// The accented letter, comma and exclamation mark are dropped and outer spaces trimmed,
		// while the inner space stays.
		assertEquals("hllo w", Generic_Validation.makeValidText("  h\u00e9llo, w!  "));
		// Letters are upper-cased, and dashes and all spaces removed.
		assertEquals("ABC1", Generic_Validation.stringFilterOut(" a-b c1 "));
		assertNull(Generic_Validation.stringFilterOut(null));
	}

	@Test
	public void numberHelpers() {
		assertEquals(Double.valueOf(2.0), Generic_Validation.firstNonNull(null, 2.0));
		assertEquals(Double.valueOf(1.0), Generic_Validation.firstNonNull(1.0, 2.0));
		// With both arguments null the result is 0.0, not null.
		assertEquals(Double.valueOf(0.0), Generic_Validation.firstNonNull(null, null));
		// The double nearest 2.675 lies just below it, so it rounds down to 2.67, while 1.25 is
		// exact and rounds half up to 1.3.
		assertEquals(2.67, Generic_Validation.round(2.675, 2), 0);
		assertEquals(1.3, Generic_Validation.round(1.25, 1), 0);
		// The BigDecimal 1.235 is exact, so half-up rounding gives 1.24.
		assertEquals(new BigDecimal("1.24"), Generic_Validation.roundBD(new BigDecimal("1.235"), 2));
		assertEquals(BigDecimal.ZERO, Generic_Validation.defaultValueBD());
		assertEquals(1.5, Generic_Validation.bigDecimalToDouble(new BigDecimal("1.50")), 0);
		assertEquals(new BigDecimal("3.10"), Generic_Validation.stringToBigDecimal("3.10"));
		assertEquals(new BigDecimal("0.5"), Generic_Validation.doubleBigDecimal(0.5));
		// The result is the exact binary value of the double 0.1, as new BigDecimal(double) gives,
		// not the decimal text 0.1.
		assertEquals(new BigDecimal("0.1000000000000000055511151231257827021181583404541015625"),
				Generic_Validation.doubleBigDecimal(0.1));
	}

	@Test
	public void rejectStringNamesFirstBlankField() {
		// With every field filled the result is null.
		assertNull(Reject_Reason.rejectString("S", "SD", "1", "MD", "2", "CD", "3", "OD", "P", "PD", "M"));
		assertEquals("ST006P_Sale_Category is blank",
				Reject_Reason.rejectString("", "SD", "1", "MD", "2", "CD", null, "OD", "P", "PD", "M"));
		assertEquals("ST006P_Store_Dept_Number is blank",
				Reject_Reason.rejectString(" ", "SD", "1", "MD", "2", "CD", null, "OD", "P", "PD", ""));
		assertEquals("MO001P_Mrktg_Pos_Id is blank",
				Reject_Reason.rejectString("S", "SD", "1", "MD", "2", "CD", "3", "OD", "P", "PD", null));
	}
}
