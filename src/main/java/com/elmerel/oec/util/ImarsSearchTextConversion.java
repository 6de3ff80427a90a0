/*
 * Normalises a search string: the setter lower-cases and trims it, then convertText removes
 * punctuation and collapses spaces. The SGML, ASCII and HTML fields are unused by the conversion.
 */
package com.elmerel.oec.util;

public class ImarsSearchTextConversion
{
	String sgmlText;
	String asciiText;
	String htmlText;
	String searchText;
	boolean searchTextNotNull = false;
	
	public ImarsSearchTextConversion()
	{
		super();
	}
	
	public ImarsSearchTextConversion(String searchText)
	{
		setSearchText(searchText);
	}
	
	public void setSgmlText(String sgmlText)
	{
		this.sgmlText = sgmlText;
	}
	
	public String getSgmlText()
	{
		return this.sgmlText;
	}
	
	public void setAsciiText(String asciiText)
	{
		this.asciiText = asciiText;
	}
	
	public String getAsciiText()
	{
		return this.asciiText;
	}
	
	public void setHtmlText(String htmlText)
	{
		this.htmlText = htmlText;
	}
	
	public String getHtmlText()
	{
		return this.htmlText;
	}
	
	/**
	 * Null gives "" and leaves the flag false, so convertText then changes nothing.
	 */
	public void setSearchText(String searchText)
	{
		if(searchText!=null)
		{
			this.searchText = searchText.toLowerCase().trim();
			searchTextNotNull=true;
		}else
			this.searchText = "";
	}
	
	public String getSearchText()
	{
		return this.searchText;
	}
	
	public String imarsConversion()
	{
		try{
			convertText();
		}catch(Exception ex)
		{
			return searchText;
		}catch(Throwable ex)
		{
			return searchText;
		}
		
		return searchText;
	}
	
	/**
	 * Example: "Rock-and-Roll, U.S.A." is stored as "rock-and-roll, u.s.a.", then becomes
	 * "rock-and-roll usa", then "rock and roll usa".
	 */
	public void convertText()
	{
		if(searchTextNotNull)
		{
			searchText = searchText.replaceAll("[\"',.]", "");
			// \p{Punct} matches ASCII punctuation only, so other punctuation characters are left
			// as they are.
			searchText = searchText.replaceAll("\\p{Punct}", " ");
			searchText = searchText.replaceAll("\\s{2,}", " ");
			searchText = searchText.trim();
		}
	}
	
	
}
