/*
 * Validates one row by checking eleven required string fields in a fixed order and reporting the
 * first one that is missing.
 */
package routines;

public class Reject_Reason {


	/**
	 * Returns the reason for rejecting a row: the first required field that is
	 * null or empty.
	 * 
	 * @return the rejection message, or null if all fields are filled
	 */
	
	public static String rejectString(String saleCategory, String salesCategoryDescription, String merchDivisionNbr,
			String merchDivisionDesc, String merchCategNbr, String merchCategDesc, String storeDeptNumber,
			String merchOpstudyDesc, String productCategoryCode, String prodCategDesc, String mrktgPosId
	) {

		// Null is the result only when every one of the checks below passes.
		String result = null;

			// The checks form an else-if chain, so at most one message comes back even when
			// several fields are missing, and the argument order decides which one is reported. A
			// value made only of spaces is not empty for isEmpty and passes.
			if (saleCategory == null || saleCategory.isEmpty()) {
				result = "ST006P_Sale_Category is blank";
			} else if (salesCategoryDescription == null || salesCategoryDescription.isEmpty()) {
				result = "ST010P_Sales_Category_Description is blank";
			} else if (merchDivisionNbr == null || merchDivisionNbr.isEmpty()) {
				result = "ST012P_Merch_Division_Nbr is blank";
			} else if (merchDivisionDesc == null || merchDivisionDesc.isEmpty()) {
				result = "ST012P_Merch_Division_Desc is blank";
			} else if (merchCategNbr == null || merchCategNbr.isEmpty()) {
				result = "ST006P_Merch_Categ_Nbr is blank";
			} else if (merchCategDesc == null || merchCategDesc.isEmpty()) {
				result = "ST020P_Merch_Categ_Desc is blank";
			} else if (storeDeptNumber == null || storeDeptNumber.isEmpty()) {
				result = "ST006P_Store_Dept_Number is blank";
			} else if (merchOpstudyDesc == null || merchOpstudyDesc.isEmpty()) {
				result = "MO001P_Merch_Opstudy_Desc is blank";
			} else if (productCategoryCode == null || productCategoryCode.isEmpty()) {
				result = "ST032P_Product_Category_Code is blank";

			}  else if (prodCategDesc == null || prodCategDesc.isEmpty()) {
				result = "MO002P_Prod_Categ_Desc is blank";

			} else if (mrktgPosId == null || mrktgPosId.isEmpty()) {
				result = "MO001P_Mrktg_Pos_Id is blank";


			}
		

		return result;

	}

}
