package com.elmerel.oec.util;

import java.util.StringTokenizer;

/**
 * Builds citation titles. Each word gets its first letter upper-cased unless it appears in the
 * word list, in which case it is lower-cased, except in first position.
 */
public class ParseCitationTitle {

	/**
	 * Entries must be lower case, because they are compared with equals against the lower-cased
	 * word.
	 */
	private static final String[] _engList = {
		"'t", "ab", "al", "ben", "d'", "da", "de", "de'",
		"dei", "del", "della", "den", "der", "des", "di", "du",
		"e", "et", "ha", "ibn", "l'", "la", "los", "und",
		"van", "von", "y", "zu", "zur",

		"a", "an", "the", "and", "but", "for", "nor", "so",
		"yet", "aboard", "about", "across", "after", "against", "along", "amid",
		"amoung", "as", "aside", "at", "before", "behind", "below", "beneath",
		"beside", "between", "beyond", "during", "from", "in", "into", "of",
		"on", "onto", "through", "to", "under", "until", "upon", "while",
		"with", "within", "since", "by"
	};

	/**
	 * @return the word list array
	 */
	protected String[] getWordList() {
		return _engList;
	}

	/*
	 * Parses a title to produce a citation title
	 * @param title the title to parse
	 * @return the parsed title
	 */
	public String parse(String title) {
		StringTokenizer stok = new StringTokenizer(title, " ");
		StringBuffer citationTitle = new StringBuffer();
		int cnt = 0;
		while( stok.hasMoreTokens()) {
			cnt++;
			citationTitle.append(checkWord(stok.nextToken(), cnt)).append(" ");
		}
		// StringTokenizer skips runs of spaces and trim drops the trailing one. For example, "the
		// history OF rome" becomes "The History of Rome".
		String parsedTitle = citationTitle.toString().trim();
		return parsedTitle;
	}

	/**
	 * Parses one word from a title
	 * @param word the word to parse
	 * @param cnt the 1-based position of the word in the title; the first word is always capitalized
	 * @return the parsed word
	 */
	public String checkWord(String word, int cnt) {
		String orginalWord = word;
		boolean match = false;
		String lowercasedWord = word.toLowerCase();

		// getWordList and compareWords are overridable, so subclasses can change the list or the
		// matching rule.
		for (int i = 0; i < getWordList().length && !match; i++) {
			// Position 1 never matches, so a leading "the" or "van" is still capitalized.
			if (compareWords(lowercasedWord, getWordList()[i]) && (cnt != 1)) {
				match = true;
				orginalWord = lowercasedWord;
			}
		}

		if (!match) {
			// Only the first character changes and the rest keeps its case, so "iBM" becomes
			// "IBM". An empty word throws here, but parse never passes one.
			String first = word.substring(0, 1);
			String rest = word.substring(1);
			first = first.toUpperCase();
			orginalWord = new StringBuffer().append(first).append(rest).toString();
		}

		return orginalWord;
	}

	/**
	 *  Compares the word to a word from the word list.  This method
	 *  may be overriden in subclasses to change the behavior of the comparison
	 *
	 * @param  source  the word to check
	 * @param  target  a word from the list
	 * @return         result of the equality test
	 */
	public boolean compareWords(String source, String target) {
		return source.equals(target);
	}
}
