/*
 * Loads the related-topic rows for one edit unit, files each row into a category set, and writes a
 * capped selection as a pptec XML document. getPPTEC feeds every row through addBean into sets
 * created on first use. writeXml sizes each category with getDisplaySizes, then has each set write
 * itself in ALL_CATEGORIES order.
 */
package com.elmerel.oec.pptec;

import com.elmerel.oec.OecConfigurator;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Category;

public class PPTEC
{
	/**
	 * getPPTEC reads these columns by position, so their order must match the setters it calls for
	 * columns 1 to 5.
	 */
	public static final String SELECT_SQL =
		"SELECT term, xml_title, target_edit_unit_id, index_size, pptec_id " +
		"FROM oecx_imars_browse_view " +
		"WHERE edit_unit_id = ?";

	private static final Category _log = Category.getInstance(PPTEC.class);

	/**
	 * Opens its own connection and always closes it; errors from close are ignored so they cannot
	 * mask the result or a query failure.
	 */
	public static PPTEC getPPTEC(int eu) throws SQLException
	{
		Connection conn = null;
		try {
			String dbUrl = OecConfigurator.getInstance().getOecDbURL();
			conn = DriverManager.getConnection(dbUrl);

			return getPPTEC(eu, conn);
		}
		finally {
			if (conn != null) {
				try { conn.close(); }
				catch (Exception ex) { }
			}
		}
	}

	/**
	 * conn is left open for the caller. With no rows, every category comes back as an empty set.
	 */
	public static PPTEC getPPTEC(int eu, Connection conn) throws SQLException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(SELECT_SQL);

			ps.setInt(1, eu);
			rs = ps.executeQuery();

			PPTEC pptec = new PPTEC(eu);

			while (rs.next()) {
				PPTECItemBean bean = new PPTECItemBean();
				bean.setEU(eu);
				bean.setTerm(rs.getString(1));
				bean.setXmlTitle(rs.getString(2));
				bean.setTargetEU(rs.getInt(3));
				bean.setIndexSize(rs.getInt(4));

				// An unknown id throws IllegalArgumentException and aborts the whole load; the
				// finally block still closes rs and ps.
				bean.setCategory(PPTECCategory.getCategoryForId(rs.getInt(5)));
				pptec.addBean(bean);
			}

			return pptec;
		} finally {
			if (rs != null) {
				try { rs.close(); }
				catch (Exception ex) { }
			}
			if (ps != null) {
				try { ps.close(); }
				catch (Exception ex) { }
			}
		}
	}

	private int _eu;

	private Map _pptecBeanSets = new HashMap();

	private PPTEC(int eu)
	{
		_eu = eu;
	}

	public int getEU()
	{
		return _eu;
	}

	private void addBean(PPTECItemBean bean)
	{
		getBeanSet(bean.getCategory()).addBean(bean);
	}

	public PPTECItemBeanSet getPeople()
	{
		return getBeanSet(PPTECCategory.PEOPLE);
	}

	public PPTECItemBeanSet getPlaces()
	{
		return getBeanSet(PPTECCategory.PLACES);
	}

	public PPTECItemBeanSet getEvents()
	{
		return getBeanSet(PPTECCategory.EVENTS);
	}

	public PPTECItemBeanSet getOther()
	{
		return getBeanSet(PPTECCategory.OTHER);
	}

	public void writeXml(Writer writer)
	{
		writeXml(Integer.MAX_VALUE, writer);
	}

	public void writeXml(int maxResults, Writer writer)
	{
		writeXml(maxResults, 0, writer);
	}

	public void writeXml(double importantPct, Writer writer)
	{
		writeXml(Integer.MAX_VALUE, importantPct, writer);
	}

	public void writeXml(int maxResults, double importantPct, Writer out)
	{
		PPTECCategory[] categories = PPTECCategory.ALL_CATEGORIES;
		// Runs first because it creates a set for every category, so the cast in the loop below
		// never meets null.
		int[] sizes = getDisplaySizes(categories, maxResults);

		try {
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

			out.write("<!DOCTYPE pptec [ ");
			out.write("  <!ENTITY % default.oec.entities SYSTEM \"http://www.publisher.example/entities/oec/default\">");
			out.write("   %default.oec.entities;");
			out.write("]>");

			out.write("<pptec eu=\"");
			out.write(String.valueOf(_eu));
			out.write("\">");

			for (int i = 0; i < categories.length; i++) {
				((PPTECItemBeanSet)_pptecBeanSets.get(categories[i]))
					.writeXml(0, sizes[i], PPTECItemBean.TERM_ORDER, importantPct, out);
			}

			out.write("</pptec>");

			out.flush();
		} catch (IOException ex) {
			_log.error("Error writing out PPTEC xml", ex);
		}
	}

	/**
	 * Splits maxResults evenly, then gives slots that small categories cannot fill to categories
	 * with more beans. Example with 4 categories, maxResults 10 and sizes 1,5,0,3: target 2 gives
	 * 1,2,0,2, with 5 spare slots and 4 unshown beans, so 4 extras go round-robin, giving 1,5,0,3.
	 * No entry exceeds its set's size, and the sum never exceeds maxResults.
	 */
	private int[] getDisplaySizes(PPTECCategory[] categories, int maxResults)
	{
		int categoryTarget = maxResults / categories.length;
		int numIncrements = maxResults % categories.length;

		int numSlots = 0;
		int[] newSizes = new int[categories.length];
		for (int i = 0; i < categories.length; i++) {
			int size = getBeanSet(categories[i]).size();
			newSizes[i] = Math.min(categoryTarget, size);
			if (size < categoryTarget) {
				numIncrements += categoryTarget - size;
			} else {
				numSlots += size - categoryTarget;
			}
		}

		// hand out leftover slots round-robin to categories that still have beans
		int availableIncs = Math.min(numIncrements, numSlots);
		// availableIncs never exceeds the beans still unshown, so the loop always ends.
		for (int i = 0; availableIncs > 0; i++) {
			if (newSizes[i] < getBeanSet(categories[i]).size()) {
				newSizes[i]++;
				availableIncs--;
			}

			if (i >= (newSizes.length - 1)) {
				i = -1;
			}
		}

		return newSizes;
	}

	private PPTECItemBeanSet getBeanSet(PPTECCategory category)
	{
		PPTECItemBeanSet set = (PPTECItemBeanSet)_pptecBeanSets.get(category);
		if (set == null) {
			set = new PPTECItemBeanSet(category, PPTECItemBean.INDEX_SIZE_ORDER);
			_pptecBeanSets.put(category, set);
		}

		return set;
	}
}
