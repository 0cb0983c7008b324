package routines;

public class MOD_11 {


    /**
     * Holds the last result of calc_MOD11, shared by all callers and left unchanged when the input
     * is non-numeric.
     */
    public static int ck_digit;

    /**
     * Returns boolean indicating, if the first len characters
     * of the passed array are all digits.
     *
     * @param arr the characters to check
     * @param len the number of characters to check
     * @return true if all checked characters are digits
     */
    public static boolean checkForNumeric(char[] arr, int len) {
        // len must not exceed arr.length. isDigit also accepts non-ASCII Unicode digits.
        for (int i = 0; i < len; i++) {
            if(!Character.isDigit(arr[i])) {
                System.out.println("INPUT_ERROR : NON-NUMERIC");
                return false;
            }
        }
        return true;
    }

    /**
     * Generates the MOD 11 for the passed string input
     * and returns the value as int for this modulus
     */
    public static int calc_MOD11(String input) {
        int sum = 0;
        int counter = 0;
        // Weights 2 through 8 apply from the rightmost digit and repeat after the seventh
        // position.
        int[] multiplier = new int[]{2,3,4,5,6,7,8};
        // Surrounding whitespace is ignored; empty or blank input gives 11, and a null input
        // throws.
        int len = input.trim().length();
        //the char array populated with the input
        char[] arr = input.trim().toCharArray();
        //check input for being non-numeric
        boolean numeric = checkForNumeric(arr,len);
        //return invalid code for non-numeric
        if(!numeric)
            return -1;

        //calc the MOD-11 for numeric value
        int i = len-1;
        //iterate over the characters from LSB onwards
        while(i >= 0) {
            //cast the char value to integer
            int digit = Character.getNumericValue(arr[i]);

            //multiply with weighted value starting from 2
            digit *= multiplier[counter];
            //calculate the sum
            sum += digit;
            //increments modulus 7
            counter++; if(counter > 6) counter = 0;
            //reduce index to read next char
            i--;
        }

        //the final check digit
        ck_digit = 11 - (sum%11);
        System.out.println("Calculated the check-digit successfully");
        // The result ranges from 1 to 11: a sum divisible by 11 gives 11 and a remainder of 1
        // gives 10. For example, "123" gives 3*2 + 2*3 + 1*4 = 16, 16 % 11 = 5, so the check digit
        // is 6.
        return ck_digit;
    }
}
