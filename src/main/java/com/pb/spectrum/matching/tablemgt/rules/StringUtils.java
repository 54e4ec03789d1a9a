package com.pb.spectrum.matching.tablemgt.rules;

/**
 * Cleans dictionary names for glossary type names and descriptions.
 */
class StringUtils {
    /**
     * Keeps only letters and digits: "Given Names-2" gives "GivenNames2".
     */
    static String removeSpecialCharacters(String text) {
        return text.replaceAll("[^\\p{L}\\p{N}]", "");
    }

    /**
     * Puts a space between camel-case words: "GivenNames" gives "Given Names".
     */
    static String splitCamelCase(String text) {
        return text.replaceAll("(?<=\\p{Ll})(?=\\p{Lu})|(?<=\\p{Lu})(?=\\p{Lu}\\p{Ll})", " ");
    }
}
