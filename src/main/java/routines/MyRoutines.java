/*
 * Computes a mod-10 check digit for a string of 10 to 13 decimal digits and returns it as a
 * one-character string. The trimmed input is split into digits d1 (leftmost) to dN. The digits at
 * odd positions and at even positions are summed separately, and one of the two sums is tripled.
 * The check digit is the amount that raises the total to the next multiple of ten. Odd positions
 * are tripled for 11 and 13 digits, and even positions for 10 and 12.
 */
package routines;

public class MyRoutines {
	public static String checkdigit(String input) {
		String r1 = "";
		int d13 = 0, d12 = 0, d11 = 0, d10 = 0, d9 = 0, d8 = 0, d7 = 0, d6 = 0, d5 = 0, d4 = 0, d3 = 0, d2 = 0, d1 = 0;
		int m = 0, n = 0, r = 0;
		// A null input throws NullPointerException here, before any length check.
		String input1 = input.trim();

		// Only lengths 10 to 13 enter a branch, and since l is fixed, at most one branch runs.
		int l = input.trim().length();

		if (l == 11) {
			// Each position is parsed on its own, so any non-digit character, including an inner
			// space, makes parseInt throw NumberFormatException out of the method.
			d11 = Integer.parseInt(input1.substring(10, 11).trim());
			d10 = Integer.parseInt(input1.substring(9, 10));
			d9 = Integer.parseInt(input1.substring(8, 9));
			d8 = Integer.parseInt(input1.substring(7, 8));
			d7 = Integer.parseInt(input1.substring(6, 7));
			d6 = Integer.parseInt(input1.substring(5, 6));
			d5 = Integer.parseInt(input1.substring(4, 5));
			d4 = Integer.parseInt(input1.substring(3, 4));
			d3 = Integer.parseInt(input1.substring(2, 3));
			d2 = Integer.parseInt(input1.substring(1, 2));
			d1 = Integer.parseInt(input1.substring(0, 1));

			m = d2 + d4 + d6 + d8 + d10;
			n = d1 + d3 + d5 + d7 + d9 + d11;
			// Example for "03600029145": m = 3+0+0+9+4 = 16 and n = 0+6+0+2+1+5 = 14, so 16 + 42 =
			// 58, 58 % 10 = 8, and r = 2.
			r = (10 - ((m + (3 * n)) % 10));
			// A total already divisible by ten gives 10 - 0 = 10, which is mapped to 0 so the
			// result stays one digit.
			if (r == 10)
				r = 0;
			r1 = Integer.toString(r);

		}
		if (l == 12) {
			d12 = Integer.parseInt(input1.substring(11, 12));
			d11 = Integer.parseInt(input1.substring(10, 11).trim());
			d10 = Integer.parseInt(input1.substring(9, 10));
			d9 = Integer.parseInt(input1.substring(8, 9));
			d8 = Integer.parseInt(input1.substring(7, 8));
			d7 = Integer.parseInt(input1.substring(6, 7));
			d6 = Integer.parseInt(input1.substring(5, 6));
			d5 = Integer.parseInt(input1.substring(4, 5));
			d4 = Integer.parseInt(input1.substring(3, 4));
			d3 = Integer.parseInt(input1.substring(2, 3));
			d2 = Integer.parseInt(input1.substring(1, 2));
			d1 = Integer.parseInt(input1.substring(0, 1));

			m = d2 + d4 + d6 + d8 + d10 + d12;
			n = d1 + d3 + d5 + d7 + d9 + d11;
			// Here the even positions are tripled: for "123456789012", m = 22 becomes 66, n = 26,
			// the total is 92, and r = 8.
			r = (10 - ((m * 3 + n) % 10));
			if (r == 10)
				r = 0;
			r1 = Integer.toString(r);

		}
		if (l == 13) {
			d13 = Integer.parseInt(input1.substring(12, 13).trim());
			d12 = Integer.parseInt(input1.substring(11, 12).trim());
			d11 = Integer.parseInt(input1.substring(10, 11).trim());
			d10 = Integer.parseInt(input1.substring(9, 10));
			d9 = Integer.parseInt(input1.substring(8, 9));
			d8 = Integer.parseInt(input1.substring(7, 8));
			d7 = Integer.parseInt(input1.substring(6, 7));
			d6 = Integer.parseInt(input1.substring(5, 6));
			d5 = Integer.parseInt(input1.substring(4, 5));
			d4 = Integer.parseInt(input1.substring(3, 4));
			d3 = Integer.parseInt(input1.substring(2, 3));
			d2 = Integer.parseInt(input1.substring(1, 2));
			d1 = Integer.parseInt(input1.substring(0, 1));

			m = d2 + d4 + d6 + d8 + d10 + d12;
			// With 13 digits the tripled odd-position sum includes the last digit d13 itself.
			n = d1 + d3 + d5 + d7 + d9 + d11 + d13;

			r = (10 - ((m + (3 * n)) % 10));
			if (r == 10)
				r = 0;

			r1 = Integer.toString(r);

		}
		if (l == 10) {
			d10 = Integer.parseInt(input1.substring(9, 10));
			d9 = Integer.parseInt(input1.substring(8, 9));
			d8 = Integer.parseInt(input1.substring(7, 8));
			d7 = Integer.parseInt(input1.substring(6, 7));
			d6 = Integer.parseInt(input1.substring(5, 6));
			d5 = Integer.parseInt(input1.substring(4, 5));
			d4 = Integer.parseInt(input1.substring(3, 4));
			d3 = Integer.parseInt(input1.substring(2, 3));
			d2 = Integer.parseInt(input1.substring(1, 2));
			d1 = Integer.parseInt(input1.substring(0, 1));

			m = d2 + d4 + d6 + d8 + d10;
			n = d1 + d3 + d5 + d7 + d9;

			// Example for "1234567890": m = 20 is tripled to 60, n = 25, 85 % 10 = 5, and r = 5.
			r = (10 - ((m * 3 + n) % 10));
			if (r == 10)
				r = 0;

			r1 = Integer.toString(r);
		}

		// Any other length, including an empty or blank input, returns the empty string set at the
		// start.
		return r1;
	}

}
