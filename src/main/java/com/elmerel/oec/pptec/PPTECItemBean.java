/*
 * Holds one related-topic row and writes it as a pptecitem element. Its two comparators let the
 * sets order beans by term or by index size.
 */
package com.elmerel.oec.pptec;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Comparator;

public class PPTECItemBean
{
	public static final Comparator TERM_ORDER = new CaseInsensitiveComparator();

	private static class CaseInsensitiveComparator implements Comparator
	{
		/**
		 * Compares lowercased terms, so terms that differ only in case tie; a null term throws
		 * NullPointerException.
		 */
		public int compare(Object o1, Object o2)
		{
			String title1 = ((PPTECItemBean)o1).getTerm();
			String title2 = ((PPTECItemBean)o2).getTerm();

			return title1.toLowerCase().compareTo(title2.toLowerCase());
		}
	}

	public static final Comparator INDEX_SIZE_ORDER = new DecendingIntComparator();

	private static class DecendingIntComparator implements Comparator
	{
		/**
		 * Puts larger index sizes first: it returns -1 when o1's size is greater, so a bean with 9
		 * sorts before one with 4.
		 */
		public int compare(Object o1, Object o2)
		{
			int indexSize1 = ((PPTECItemBean)o1).getIndexSize();
			int indexSize2 = ((PPTECItemBean)o2).getIndexSize();

			return  (indexSize2 < indexSize1) ? -1 : ((indexSize2 == indexSize1) ? 0 : 1);
		}
	}

	private int _eu;

	private String _term;
	private String _xmlTitle;
	private int _targetEU;

	private int _indexSize;

	private PPTECCategory _category;

	public void setEU(int eu)
	{
		_eu = eu;
	}

	public int getEU()
	{
		return _eu;
	}

	public String getTerm()
	{
		return _term;
	}

	public void setTerm(String term)
	{
		_term = term;
	}

	public String getXmlTitle()
	{
		return _xmlTitle;
	}

	public void setXmlTitle(String xmlTitle)
	{
		_xmlTitle = xmlTitle;
	}

	public void setTargetEU(int id)
	{
		_targetEU = id;
	}

	public int getTargetEU()
	{
		return _targetEU;
	}

	public void setIndexSize(int size)
	{
		_indexSize = size;
	}

	public int getIndexSize()
	{
		return _indexSize;
	}

	public void setCategory(PPTECCategory category)
	{
		_category = category;
	}

	public PPTECCategory getCategory()
	{
		return _category;
	}

	public void writeXml(Writer writer)
	{
		writeXml(false, writer);
	}

	/**
	 * The title is inserted as is between tags carrying targetEU and the flag, e.g. targetEU="42"
	 * important="true".
	 */
	public void writeXml(boolean important, Writer writer)
	{
		PrintWriter printWriter = new PrintWriter(writer);

		printWriter.write("<pptecitem ");

		printWriter.write("targetEU=\"");
		printWriter.write(String.valueOf(getTargetEU()));
		printWriter.write("\"");

		printWriter.write(" important=\"");
		printWriter.write(String.valueOf(important));
		printWriter.write("\">");

		printWriter.write(getXmlTitle());

		printWriter.write("</pptecitem>");

		// PrintWriter swallows IOExceptions and only sets its error flag, so write failures here
		// do not reach the caller.
		printWriter.flush();
	}
}
