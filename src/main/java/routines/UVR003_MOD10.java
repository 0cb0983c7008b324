/*
 * Validates and normalizes numeric product codes of 6 to 14 digits that carry mod-10 check digits.
 * get_checkdigit and get_normUPC both run checkForNumeric first and then lengthCheck. lengthCheck
 * picks a branch by length, pads or copies the digits into edited_arr, computes ck_digit with
 * general_mod10_func or european_mod10_func, and sets log_message. Results travel only through
 * these static fields, so each entry point reads them right after its own lengthCheck call, and
 * the next call overwrites them.
 */
package routines;

public class UVR003_MOD10 // java program to validate UPC using 
{ // modulo 10

	/**
	 * Holds the padded or copied digits of the last accepted input; for lengths 11 to 14 it is the
	 * caller's own array, not a copy.
	 */
	public static char[] edited_arr;
	public static String log_message;
	public static String normalized_UPC;
	/**
	 * Check digit computed from all but the last digit; the entry points reset it to 0, so lengths
	 * whose branch computes nothing leave 0 here.
	 */
	public static int ck_digit;
	public static boolean f;
	public static String pos_msg = "Check digit is equal to the last digit";
	public static String neg_msg = "Check digit is not equal to the last digit";

	// Weights digits at even indexes by 3 and returns the check digit of all but the last digit
	public static int general_mod10_func(char[] arr, int len) {
		int sum_odd = 0;
		int sum_even = 0;
		int r = 0;

		for (int i = 0; i <= (len - 2); i += 2)
			sum_odd += Character.getNumericValue(arr[i]);
		sum_odd = sum_odd * 3;

		for (int j = 1; j <= (len - 2); j += 2)
			sum_even += Character.getNumericValue(arr[j]);

		// The outer % 10 maps a total that is already a multiple of ten to 0. Example with len 12
		// and "03600029145" before the last digit: even indexes give 0+6+0+2+1+5 = 14, tripled to
		// 42; odd indexes give 3+0+0+9+4 = 16; the total 58 gives (10 - 8) % 10 = 2.
		r = (10 - (sum_even + sum_odd) % 10) % 10;
		return r;

	}

	// Weights by 3 every second digit counted back from the one before the last
	public static int european_mod10_func(char[] arr, int len) {
		int sum_odd = 0;
		int sum_even = 0;
		int r = 0;
		int p = len - 1;

		// Only the first len - 1 digits are copied, so the last digit never affects the result.
		int[] my_arr = new int[p];
		for (int i = 0; i < p; i++)
			my_arr[i] = Character.getNumericValue(arr[i]);

		// Counting back from the digit before the last means leading zeros do not shift the
		// weights. Example with "400638133393" before the last digit: indexes 11, 9, ..., 1 sum to
		// 23, tripled to 69; the rest sum to 20; 89 gives 1.
		for (int i = p - 1; i >= 0; i -= 2)
			sum_even += my_arr[i];
		sum_even = sum_even * 3;

		for (int j = p - 2; j >= 0; j -= 2)
			sum_odd += my_arr[j];

		r = (10 - (sum_even + sum_odd) % 10) % 10;

		return r;
	}

	public static boolean checkForNumeric(char[] arr, int len) {
		// Only the first len characters are tested. Because callers take len from the trimmed
		// string, trailing spaces are skipped while a leading space fails the check.
		for (int i = 0; i < len; i++) {

			if (!Character.isDigit(arr[i])) {
				log_message = "INPUT_ERROR : NON-NUMERIC";
				return false;
			}
		}
		return true;

	}

	public static boolean lengthCheck(char[] arr, int len) {

		// Every branch sets log_message. The return value only says whether the input was
		// accepted, and for 12 to 14 digits a check-digit mismatch still returns true.
		if (len < 6) {
			log_message = "INPUT_ERROR : LESSER THAN 6 DIGITS";
			return false;
		}

		else if (len == 6) {
			log_message = "INPUT_INFO : LENGTH IS EQUAL TO 6";
			// Example: "123456" becomes "0123456" followed by four spaces; no check digit is
			// computed for this length.
			edited_arr = new char[11];
			edited_arr[0] = '0';

			for (int i = 1; i <= 6; i++) {
				edited_arr[i] = arr[i - 1];
			}

			for (int j = 7; j < 11; j++) {
				edited_arr[j] = ' ';

			}
			return true;
		}

		else if (len == 7) {
			log_message = "INPUT_INFO : LENGTH IS EQUAL TO 7";
			edited_arr = new char[11];
			ck_digit = 0;

			// The number is prefixed to 8 characters, and the check digit of the first 7 is
			// compared with the last.
			if (arr[0] != '0') {
				edited_arr[0] = '0';
				len = len + 1;

				for (int i = 1; i < len; i++) {
					edited_arr[i] = arr[i - 1];

				}
				System.out.println("Calling general_mod10_func");
				// Example "1234565": edited_arr holds 0,1,2,3,4,5,6,5. Indexes 0, 2, 4 and 6 give
				// 12, tripled to 36; indexes 1, 3 and 5 give 9; 45 yields 5, which matches the
				// last digit.
				int r = general_mod10_func(edited_arr, len);
				ck_digit = r;

				for (int j = len; j < 11; j++)
					edited_arr[j] = ' ';

				if (Character.getNumericValue(edited_arr[len - 1]) == r) {
					System.out.println(pos_msg);
					return true;
				} else {
					System.out.println(neg_msg);
					return false;
				}

			} else if (arr[0] == '0') {
				// A 7-digit code that already starts with 0 is copied unchanged with four trailing
				// spaces, and ck_digit stays 0.
				for (int i = 0; i < 7; i++) {
					edited_arr[i] = arr[i];
				}

				for (int j = 7; j < 11; j++)
					edited_arr[j] = ' ';

				return true;

			}

		} else if (len == 8) {
			log_message = "INPUT_INFO : LENGTH IS EQUAL TO 8";
			if (arr[0] != '0') {
				int i = 5;
				int k = 0;
				// Five zeros followed by the 8 digits fill all 13 slots, so this case has no
				// trailing spaces.
				edited_arr = new char[13];
				for (int j = 0; j < 5; j++)
					edited_arr[j] = '0';
				while (i < 13 && k < 8) {
					edited_arr[i] = arr[k];
					i++;
					k++;
				}
				len = len + 5;
				System.out.println("Calling european_mod10_func");
				// The five leading zeros add nothing to either sum, so the result depends only on
				// the 8 original digits.
				int r = european_mod10_func(edited_arr, len);
				ck_digit = r;

				if (Character.getNumericValue(edited_arr[len - 1]) == r) {
					System.out.println(pos_msg);
					return true;
				} else {
					System.out.println(neg_msg);
					return false;
				}

			} else if (arr[0] == '0') {
				edited_arr = new char[11];
				for (int i = 0; i <= 7; i++) {
					edited_arr[i] = arr[i];
				}

				System.out.println("Calling general_mod10_func");
				// len is still 8 here, so the digit at index 7 is the one compared.
				int r = general_mod10_func(edited_arr, len);
				ck_digit = r;

				for (int j = 8; j < 11; j++)
					edited_arr[j] = ' ';

				if (Character.getNumericValue(edited_arr[7]) == r) {
					System.out.println(pos_msg);
					return true;
				} else {
					System.out.println(neg_msg);
					return false;
				}
			}

		}

		else if (len == 9 || len == 10) {
			// edited_arr is left unchanged, and get_normUPC then returns the empty string it set
			// before the call.
			log_message = "INPUT_INFO : LENGTH IS EQUAL TO " + len;
			return false;
		}

		else if (len == 11) {
			log_message = "INPUT_INFO : LENGTH IS EQUAL TO 11";

			int i = 0;

			// Counts leading zeros; an all-zero input stops with i = 11.
			while (i < 11) {
				if (Character.getNumericValue(arr[i]) == 0)
					i++;
				else
					break;
			}
			// At most four leading zeros are accepted, so "00001234567" passes and "00000123456"
			// is rejected; no check digit is computed for this length.
			if (i <= 4) {
				edited_arr = arr;
				return true;
			}

			else
				return false;
		}

		else if (len == 12) {
			log_message = "INPUT_INFO : LENGTH IS EQUAL TO 12";
			int i = 0;

			while (i < 12) {
				if (Character.getNumericValue(arr[i]) == 0)
					i++;
				else
					break;
			}
			// For 12 digits, up to five leading zeros are allowed.
			if (i > 5)
				return false;

			int r = general_mod10_func(arr, len);
			ck_digit = r;

			// A mismatch is only printed; the code is still accepted as it is.
			if (Character.getNumericValue(arr[len - 1]) == r)
				System.out.println(pos_msg);
			else
				System.out.println(neg_msg);

			edited_arr = arr;
			return true;

		} else if (len == 13) {
			log_message = "INPUT_INFO : LENGTH IS EQUAL TO 13";

			// For 13 digits the odd indexes 11, 9, ..., 1 are tripled, counting back from the
			// digit before the last.
			int r = european_mod10_func(arr, len);
			ck_digit = r;
			if (Character.getNumericValue(arr[len - 1]) == r)
				System.out.println(pos_msg);
			else
				System.out.println(neg_msg);

			edited_arr = arr;
			return true;
		} else if (len == 14) {
			log_message = "INPUT_INFO : LENGTH IS EQUAL TO 14";
			// For 14 digits, general_mod10_func triples the even indexes 0 to 12.
			int r = general_mod10_func(arr, len);
			ck_digit = r;
			if (Character.getNumericValue(arr[len - 1]) == r)
				System.out.println(pos_msg);
			else
				System.out.println(neg_msg);

			edited_arr = arr;
			return true;
		}

		else {
			log_message = "INPUT_ERROR : LENGTH IS GREATER THAN 14";
			return false;
		}

		return false;
	}

	public static int get_checkdigit(String input) {
		int len = input.trim().length();
		char UPC_arr[] = input.toCharArray();

		// Returns -1 for non-numeric input. Otherwise the lengthCheck result is not part of the
		// return, so a rejected length gives 0, or the ck_digit its branch set before rejecting.
		f = checkForNumeric(UPC_arr, len);
		if (f == true) {
			ck_digit = 0;
			f = lengthCheck(UPC_arr, len);
		} else {
			System.out.println(log_message);
			return -1;
		}

		System.out.println(log_message);
		return ck_digit;
	}

	public static String get_normUPC(String input) {
		int len = input.trim().length();
		char UPC_arr[] = input.toCharArray();

		f = checkForNumeric(UPC_arr, len);
		if (f == true) {
			normalized_UPC = "";
			f = lengthCheck(UPC_arr, len);
		} else {
			System.out.println(log_message);
			return "-1";
		}

		// On rejection normalized_UPC keeps the empty string. On acceptance, trim drops the
		// padding spaces, so "123456" yields "0123456".
		if (f == true)
			normalized_UPC = String.valueOf(edited_arr).trim();

		return normalized_UPC;

	}
}
