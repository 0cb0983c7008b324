import routines.CallAS400Functions;
import routines.Generic_Validation;
import routines.MOD_11;
import routines.MyRoutines;
import routines.Reject_Reason;
import routines.UVR003_MOD10;

/**
 * Example of a calling job: for each sample row it cleans the text, names the reject reason,
 * computes the check digits and asks the IBM i at localhost (the stand-in in stubs/) for the
 * normalized UPC and the item check digit. The routines print their own progress lines too.
 */
public class ExampleJob {

	public static void main(String[] args) {
		// sale category, its description, UPC, item number
		String[][] rows = {
				{ "\"10\"", "Fresh \"produce\"\r", "03600029145", "12345" },
				{ "20", "", "123456", "123" },
				{ "30", "Dairy & eggs", "4006381333931", "195802" } };
		for (String[] row : rows) {
			String category = Generic_Validation.remove_dquotes(row[0]);
			String description = Generic_Validation.makeValidText(Generic_Validation.remove_carriageRetrun(row[1]));
			String reject = Reject_Reason.rejectString(category, description, "1", "GROCERY", "2", "PRODUCE", "3",
					"STUDY", "P", "PRODUCT", "M");
			String upc = row[2];
			String item = row[3];
			String line = "ROW category=" + category + " description=" + description + " reject=" + reject
					+ " mod10=" + MyRoutines.checkdigit(upc) + " mod11=" + MOD_11.calc_MOD11(item)
					+ " upcCheck=" + UVR003_MOD10.get_checkdigit(upc) + " normUPC=" + UVR003_MOD10.get_normUPC(upc)
					+ " ibmiUPC=[" + CallAS400Functions.getNormalizedUPC(upc, "localhost", "ANYUSER", "any")
					+ "] ibmiItemCheck=" + CallAS400Functions.getCheckDigitItem(item, "localhost", "ANYUSER", "any");
			System.out.println(line);
		}
	}
}
