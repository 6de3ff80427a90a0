/*
 * Translates between a fixed set of topic map type numbers and their names in both directions, and
 * throws IllegalArgumentException for anything outside that set.
 */
package com.elmerel.oec.util;

/**
 * Maps topic map type numbers to their names and back.
 */
public class TopicMapType {

	private TopicMapType() {
		
	}
	
	/**
	 * Returns a new instance on each call, since the class holds no state.
	 */
	public static TopicMapType getInstance() {
		return new TopicMapType();
	}
	
	public String getTopicMapNameForType(int inTopicMapType) throws IllegalArgumentException {
		String retval = null;
		
		// Only the eight listed numbers are accepted, so 17 yields "images" while any other
		// number, such as 5, throws.
		switch (inTopicMapType) {
			//Topic Maps that may be mapped directly
			case 4:
				retval = "yearbooks";
				break;
			case 6:
				retval = "statistics";
				break;
			case 7:
				retval = "tables";
				break;
			case 13:
				retval = "index_entry";
				break;
			case 14:
				retval = "maps";
				break;
			case 16:
				retval = "flags";
				break;
			case 17:
				retval = "images";
				break;
			case 21:
				retval = "multimedia";
				break;
				
			default:
				throw new IllegalArgumentException("Unrecognized topic map type " + inTopicMapType);
		}
		
		return retval;
	}
	
	public int getTopicMapTypeForName(String inTopicMapName) throws IllegalArgumentException {
		int retval = -1;
		
		// Names are matched ignoring case, so "Images" and "IMAGES" both give 17. Null matches no
		// branch and throws, and the -1 starting value is never returned.
		if ("images".equalsIgnoreCase(inTopicMapName)) {
			retval = 17;
		} else if ("index_entry".equalsIgnoreCase(inTopicMapName)) {
			retval = 13;
		} else if ("flags".equalsIgnoreCase(inTopicMapName)) {
			retval = 16;
		} else if ("maps".equalsIgnoreCase(inTopicMapName)) {
			retval = 14;
		} else if ("tables".equalsIgnoreCase(inTopicMapName)) {
			retval = 7;
		} else if ("statistics".equalsIgnoreCase(inTopicMapName)) {
			retval = 6;
		} else if ("yearbooks".equalsIgnoreCase(inTopicMapName)) {
			retval = 4;
		} else if ("multimedia".equalsIgnoreCase(inTopicMapName)) {
			retval = 21;
		} else {
			throw new IllegalArgumentException("Unrecognized topic map type " + inTopicMapName);
		}
		
		return retval;
	}
	
}
