package sh99.iteminchat.Utils;

import java.util.regex.Pattern;

public class Capitalizer {

	/**
	 * Lowercases each part of text between separators, capitalizes its first letter and joins the
	 * parts with spaces, e.g. "DIAMOND_SWORD" and "_" give "Diamond Sword".
	 */
	public static String decapitalizeSeperatedString(String text, String separator) {
		StringBuilder result=new StringBuilder();
		for(final String word : text.split(Pattern.quote(separator))) {
			// Skips empty parts, so leading or doubled separators add no spaces, e.g. "_A__B"
			// gives "A B".
			if(word.isEmpty())continue;
			if(result.length()>0)result.append(" ");
			result.append(word.substring(0, 1).toUpperCase()+word.substring(1).toLowerCase());
		}
		return result.toString();
	}
}
