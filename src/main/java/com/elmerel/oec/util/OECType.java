package com.elmerel.oec.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Type-safe enumeration of OEC entity types. Instances exist only as the constants at the end of
 * the class. Each one gets the next index in declaration order, and is reachable by name, by
 * index, and through a doubly linked list.
 */
public class OECType implements Serializable {

	 /**
	  * The Hashtable of all entity types in the system, keyed by name.
	  * Initialized when the class is loaded.
	  */
	 private static final Hashtable _myHash = new Hashtable();

	 /**
	  * The start of the linked list of all entity types.
	  */
	 private static OECType _first;

	 /**
	  * The end of the linked list of all entity types.
	  */
	 private static OECType _last;

	 /**
	  * The next available index for a new type.
	  */
	 private static int _nextNdx;

	 /**
	  * The String display value for this type.
	  */
	 private final String _strValue;

	 /**
	  * The int index value for this type.
	  */
	 private final int _intValue;

	 /**
	  * The next OEC type in this chain.
	  */
	 private OECType _next;

	 /**
	  * The previous OEC type in this chain.
	  */
	 private OECType _prev;

	 /**
	  * Must stay declared above the constants at the end of the class. Static initializers run in
	  * textual order, and the constructor adds to this Vector and to _myHash. Element i is the
	  * type whose toInt() is i, which forInt relies on.
	  */
	 private static final Vector _types = new Vector();

	 //
	 // constructor
	 //

	 /**
	  * Constructs an instance of the <i>OECType</i> object
	  * 
	  * @param value
	  *            The name for this type
	  */
	 private OECType(String value) {

		 this._strValue = value;

		 // The first type created gets 0. Each later one gets the count of types before it, so
		 // indexes are dense and unique.
		 this._intValue = _nextNdx++;

		 this._next = null;

		 this._prev = null;

		 // Only the first instance sets the head. Every later one is linked in at the tail, so the
		 // list follows declaration order.
		 if (null == _first) {
			 _first = this;
		 }

		 if (null != _last) {
			 _last._next = this;
			 this._prev = _last;
		 }
		 _last = this;
		 // add map of the objects to the hashtable
		 _myHash.put(value, this);
		 _types.addElement(this);
	 } // ctor

	 //
	 // static methods
	 //

	 /**
	  * Getter for the <i>First </i> property.
	  * 
	  * @return The value as type <i>OECType</i>
	  */
	 public static final OECType getFirst() {
		 return _first;
	 }

	 /**
	  * Getter for the <i>Last </i> property.
	  * 
	  * @return The value as type <i>OECType</i>
	  */
	 public static final OECType getLast() {
		 return _last;
	 }

	 /**
	  * Gets the total number of OECTypes in the system.
	  * 
	  * @return The number of OEC Types in the system.
	  */
	 public static final int getNumOECTypes() {
		 // This equals the number of types created, because each constructor call increments it
		 // exactly once.
		 return _nextNdx;
	 }

	 /**
	  * Converts an <i>int </i> to a <i>OECType</i> object.
	  * 
	  * @param index
	  *            The value to map to the OECType object
	  * @return The OECType object or null
	  */
	 public static final OECType forInt(final int index) {
		 if (index >= 0 && index < getNumOECTypes()) {
			 return (OECType) _types.elementAt(index);
		 } else
			 return null;
	 }

	 /**
	  * Maps a OECType instance based on a name.
	  * 
	  * @param myOecType
	  *            The string name that we are trying to map to the OECType.
	  * @return The OECType object or null
	  */
	 public static final OECType forName(String myOecType) {

		 // first just see if you can find it as is
		 OECType retVal = (OECType)_myHash.get(myOecType);

		 // if not OK this is it, try it in lower case, as the names are registered
		 if (retVal == null)
			 retVal = (OECType)_myHash.get(myOecType.toLowerCase());
		 return retVal;
	 } // forName
	 
	 /**
	  * Used for getting an Enumeration of the OECType objects
	  * 
	  * @return An Enumeration of the hash values
	  */
	 public static final Enumeration elements() {
		 // Order follows the Hashtable, not declaration order. Walk getFirst/getNext or use forInt
		 // for index order.
		 return _myHash.elements();
	 }

	 //
	 // utility methods
	 //

	 /**
	  * Getter for the <i>Prev </i> property.
	  * 
	  * @return The value as type <i>OECType</i>
	  */
	 public final OECType getPrev() {
		 return _prev;
	 }

	 /**
	  * Getter for the <i>Next </i> property.
	  * 
	  * @return The value as type <i>OECType</i>
	  */
	 public final OECType getNext() {
		 return _next;
	 }

	 /**
	  * Converts a OECType to its string value.
	  * 
	  * @return The name of this OECType
	  */
	 public final String toString() {
		 return _strValue;
	 }

	 /**
	  * Converts a OECType to its int value.
	  * 
	  * @return The int value of this OECType.
	  */
	 public final int toInt() {
		 return _intValue;
	 }

	 //
	 // Object methods
	 //

	 /**
	  * Does <code>other</code> indicate the same object as <code>this</code>.
	  * 
	  * @param that
	  *            The other object to compare against.
	  * @return true iff that is the same object as this.
	  */
	 public final boolean equals(final Object that) {
		 // Comparing by index means a deserialized copy, a separate object with the same index,
		 // still equals its constant.
		 return (that instanceof OECType)
				 && (((OECType) that)._intValue == this._intValue);
	 }

	 /**
	  * Get the hashcode for this object -- the value it's mapped to.
	  * 
	  * @return The mapped int.
	  */
	 public final int hashCode() {
		 return _intValue;
	 }

	 // EDIT_UNIT_ID edit unit ID, reference point, id (xml id 
	 // 	mapped to edit unit id), idxref 
	 public static final OECType EDIT_UNIT_ID = new OECType("eu");
	 /**
	  * Names are all lower case, so forName's lower-case retry can match mixed-case input. Moving
	  * a declaration changes every later toInt value.
	  */
	 public static final OECType REFPT = new OECType("article ref point");
	 public static final OECType IDXID = new OECType("idxid");
	 public static final OECType IDXREF = new OECType("idxref");
	 public static final OECType HOOK = new OECType("index ref point");
	 public static final OECType TOCID = new OECType("tocid");

}
