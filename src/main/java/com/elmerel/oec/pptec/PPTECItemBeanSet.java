/*
 * Keeps one category's beans sorted by a comparator fixed at construction and writes a slice of
 * them as a pptecset element. The slice is taken from that stored order and then re-sorted by the
 * order passed to writeXml. The important flag is judged against the whole set, not just the
 * slice.
 */
package com.elmerel.oec.pptec;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PPTECItemBeanSet
{
	private PPTECCategory _category;
	private List _beans = new LinkedList();
	private Comparator _comparator;

	public PPTECItemBeanSet(PPTECCategory category, Comparator comparator)
	{
		_category = category;
		_comparator = comparator;
	}

	public void addBean(PPTECItemBean bean)
	{
		// Binary search on the sorted list gives the insertion point; a bean equal to an existing
		// one goes in at the matched index.
		int index = Collections.binarySearch(_beans, bean, _comparator);

		_beans.add((index >= 0) ? index : (-index - 1), bean);
	}

	public Iterator getBeans()
	{
		return _beans.iterator();
	}

	public Iterator getBeans(int startIndex, int subsetSize, Comparator order)
	{
		// Throws IndexOutOfBoundsException if startIndex + subsetSize exceeds size().
		List sublist = _beans.subList(startIndex, startIndex + subsetSize);

		PPTECItemBean[] beans = new PPTECItemBean[sublist.size()];
		sublist.toArray(beans);

		Arrays.sort(beans, order);

		return Arrays.asList(beans).iterator();
	}

	public int size()
	{
		return _beans.size();
	}

	public void writeXml(int startIndex, int subsetSize, Comparator order, Writer writer)
	{
		writeXml(startIndex, subsetSize, order, 0, writer);
	}

	public void writeXml(int startIndex, int subsetSize, Comparator order, double importantPct, Writer writer)
	{
		// An empty set writes nothing, not even an empty pptecset.
		if (_beans.size() > 0) {
			if ((importantPct < 0) || (importantPct > 1.0)) {
				throw new IllegalArgumentException("cuttoffPct must be between 0 and 1");
			}

			PPTECItemBean cutoffBean = null;
			if (importantPct > 0) {
				// Example: 10 beans with importantPct 0.25 give index 1. Beans that rank no lower
				// than the second in stored order, ties included, are then marked important.
				int cutoffIndex = ((int)(importantPct * size())) - 1;
				if (cutoffIndex < 0) {
					cutoffIndex = 0;
				}

				cutoffBean = (PPTECItemBean)_beans.get(cutoffIndex);
			}

			PrintWriter printWriter = new PrintWriter(writer);

			printWriter.write("<pptecset text=\"");
			printWriter.write(_category.getName());
			printWriter.write("\">");

			Iterator itr = getBeans(startIndex, subsetSize, order);
			while (itr.hasNext()) {
				PPTECItemBean bean = (PPTECItemBean)itr.next();


				bean.writeXml((cutoffBean == null) ? false : (_comparator.compare(bean, cutoffBean) <= 0), writer);
			}

			printWriter.write("</pptecset>");

			printWriter.flush();
		}
	}
}
