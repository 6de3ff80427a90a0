/*
 * Defines a fixed group of four categories, each with a display name, and maps numeric ids from
 * the database onto them.
 */
package com.elmerel.oec.pptec;

public class PPTECCategory
{
	public static final PPTECCategory PEOPLE = new PPTECCategory("Related People");
	public static final PPTECCategory PLACES = new PPTECCategory("Related Places");
	public static final PPTECCategory EVENTS = new PPTECCategory("Related Events");
	public static final PPTECCategory OTHER = new PPTECCategory("Other Related Topics");

	public static final PPTECCategory[] ALL_CATEGORIES = {PEOPLE, PLACES, EVENTS, OTHER };

	public static PPTECCategory getCategoryForId(int id)
	{
		PPTECCategory category;

		// Ids 3 and 5 both map to OTHER; any other unlisted id throws IllegalArgumentException.
		switch (id) {
			case 1:
				category = PEOPLE;
				break;
			case 2:
				category = PLACES;
				break;
			case 3:
			case 5:
				category = OTHER;
				break;
			case 4:
				category = EVENTS;
				break;
			default: throw new IllegalArgumentException("No PPTECCategory found for id " + id);
		}

		return category;
	}

	private String _name;

	/**
	 * Private, so only the four constants exist and identity comparison is enough for map keys.
	 */
	private PPTECCategory(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}
}
