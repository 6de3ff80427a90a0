/*
 * Defines a closed set of format values, each built once as a static constant and registered by
 * name, by index and in a doubly linked chain. The private constructor numbers instances in
 * creation order, so XML is 0 and HTML 1, and links each one after the last. Lookups and
 * navigation read that shared registry; equality and hashing use only the number.
 */
package com.elmerel.oec.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FormatType
    implements Serializable
//-----------------------------------------------------------------------------
//----------------------------------------------------------- TYPE-SAFE ENUM --
{
    /**
     * Valid indices run from 0 to getNumFormatTypes()-1: forInt(1) returns HTML, while forInt(2)
     * or forInt(-1) returns null.
     */
    public static final FormatType forInt (int value)
    {
        FormatType retVal = null;

        if ((value >= 0) && (value < getNumFormatTypes ()))
        {
            retVal = (FormatType)_types.elementAt (value);
        }

        return retVal;
    }

    public final int toInt     ()
    {
        return (_intValue);
    }

    public final String toString  ()
    {
        return (_strValue);
    }

    /**
     * An exact match is tried first, then lower case, so forName("HTML") misses once and then
     * finds "html"; a null name throws NullPointerException from Hashtable.get.
     */
    public static final FormatType forName (String name)
    {
        FormatType retVal = (FormatType)_myHash.get (name);

        // Try lower case, as the names are registered
        if (retVal == null)
        {
            retVal = (FormatType)_myHash.get (name.toLowerCase ());
        }

        return retVal;
    }

    /**
     * Order follows the Hashtable, not the index; getFirst then getNext walks XML then HTML.
     */
    public static final Enumeration elements ()
    {
        return (_myHash.elements ());
    }
    
    public static final FormatType getFirst()
    {
        return _first;
    }
    
    public static final FormatType getLast()
    {
        return _last;
    }
    
    public final FormatType getPrev()
    {
        return _prev;
    }
    
    public final FormatType getNext()
    {
        return _next;
    }
    
    public final boolean equals (Object _ob)
    {
        boolean retVal = false;

        if (_ob instanceof FormatType)
        {
            FormatType ob = (FormatType)_ob;
            retVal = (_intValue == ob._intValue);
        }

        return (retVal);
    }

    public final int hashCode    ()
    {
        return (_intValue);
    }
    
    public static final int getNumFormatTypes()
    {
        return _nextNdx;
    }

    private FormatType (String str)
    {
        _strValue = str;

        _intValue = _nextNdx++;

        if (null == _first)
        {
            _first = this;
        }
        
        if (null != _last)
        {
            // After HTML is built, XML's next is HTML and HTML's prev is XML; XML's prev and
            // HTML's next stay null.
            _last._next = this;
            _prev = _last;
        }
        
        _last = this;

        _myHash.put (str, this);
        _types.addElement (this);
    }

    private final String _strValue;
    private final int _intValue;
    private FormatType _next = null;
    private FormatType _prev = null;

    private static final Hashtable _myHash = new Hashtable ();
    private static final Vector _types  = new Vector ();
    
    private static FormatType _first = null;
    private static FormatType _last = null;
    private static int _nextNdx = 0;

    // Declared after the static registry fields so those are initialized first
    public static final FormatType XML       = new FormatType ("xml");
    public static final FormatType HTML        = new FormatType ("html");

}
