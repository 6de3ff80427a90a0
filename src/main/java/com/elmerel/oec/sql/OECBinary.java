/*
 * Loads image dimensions for one binary id from oecx_binary, and resolves an assembly id to a
 * binary id through oecx_xml_assembly_def. Both the static assembly lookup and the constructor
 * open their own JDBC connection from the configured URL and run one prepared query. They close
 * the result set, statement and connection in a finally block. The assembly lookup then calls the
 * constructor, so resolving an assembly takes two connections. Database errors are logged and
 * rethrown as IllegalArgumentException, and the getters only return fields filled once in the
 * constructor.
 */
package com.elmerel.oec.sql;

import com.elmerel.oec.OecConfigurator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;

import org.apache.log4j.Category;

public class OECBinary
{
    /**
     * Column order here fixes the indices the constructor reads: 1 width, 2 height, 3 thumbnail
     * width, 4 thumbnail height.
     */
    public static final String SQL_GET_BINARY_INFO =
        "select width, height, thumbnail_width, thumbnail_height from oecx_binary where binary_id = ?";
    
    /**
     * Bound with the assembly id; only the first returned row's binary_id is used.
     */
    public static final String SQL_GET_ASSEMBLY_BINARY = 
        "select binary_id from oecx_xml_assembly_def where xml_assembly_id = ?";
    
    /**
     * No caching: every call runs the constructor and therefore a fresh database query.
     */
    public static OECBinary getBinaryForBinId(final int id)
    {
        return new OECBinary(id);
    }
    
    /**
     * Returns null when no row matches or the binary_id column is SQL NULL; otherwise it returns a
     * fully loaded OECBinary, so callers must handle null.
     */
    public static OECBinary getFirstBinaryForAssemblyId(final int assemblyId)
    {
        Connection dataConn=null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        
        try
        {
            // Get a database connection
            String oecDbURL = OecConfigurator.getInstance().getOecDbURL();
            // A new connection per call from DriverManager; it is released in the finally block
            // whichever way the method exits, including the early returns.
            dataConn = DriverManager.getConnection(oecDbURL);
            
            pstmt = dataConn.prepareStatement(SQL_GET_ASSEMBLY_BINARY);
            
            pstmt.setInt(1, assemblyId);
            
            rset = pstmt.executeQuery();
            
            if (rset.next())
            {
                final int binId = rset.getInt(1);
                        
                // getInt returns 0 for SQL NULL, so wasNull must be checked right after it to tell
                // a NULL column from a real binary id of 0.
                return (rset.wasNull()? null : new OECBinary(binId));
            }
            
            return null;
        }
        catch ( SQLException ex )
        {
            final String msg = MessageFormat.format("OECBinary.getFirstBinaryForAssemblyId where assemblyId {0}.", 
                new String[] {String.valueOf(assemblyId)});
                
            _log.error(msg, ex);
            
            // The SQLException is passed only to the log; the thrown IllegalArgumentException
            // carries the message but no cause.
            throw new IllegalArgumentException(msg);
        }
        finally
        {
            // Closing order is result set, statement, connection; each close swallows its own
            // exception so one failure does not stop the later closes.
            if ( rset != null )
            {
                try
                {
                    rset.close();
                }
                catch ( Exception e){}
            }
            if ( pstmt != null )
            {
                try
                {
                    pstmt.close();
                }
                catch ( Exception e){}
            }
            if ( dataConn != null )
            {
                try
                {
                    dataConn.close();
                }
                catch ( Exception e){}
            }
        }
    }
    
    /**
     * Constructor.  Grab the binary information for the supplied id.
     * @param id
     */
    public OECBinary(final int id)
    {
        // Set before the query so getBinaryId returns the requested id even when no row is found.
        _id = id;
        
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        Connection dataConn=null;
        
        try
        {
            // Get a database connection
            String oecDbURL = OecConfigurator.getInstance().getOecDbURL();
            dataConn = DriverManager.getConnection(oecDbURL);
            
            pstmt = dataConn.prepareStatement(SQL_GET_BINARY_INFO);
            
            pstmt.setInt(1, id);
            
            rset = pstmt.executeQuery();
            // No matching row is not an error: all four dimensions then keep their default of 0.
            if ( rset.next() )
            {
                int retVal = rset.getInt(1);
                // Each column is checked for SQL NULL separately, e.g. a row with width 640 and
                // NULL thumbnail columns gives getWidth 640 and getThumbWidth 0.
                if ( ! rset.wasNull() )
                {
                    _width = retVal;   
                }
                retVal = rset.getInt(2);
                if (!rset.wasNull())
                {
                    _height = retVal;
                }
                retVal = rset.getInt(3);
                if ( ! rset.wasNull() )
                {
                    _thumbWidth = retVal;
                }
                retVal = rset.getInt(4);
                if (! rset.wasNull())
                {
                    _thumbHeight = retVal;
                }
            }
        }
        catch ( SQLException ex )
        {
            // getClass() supplies the runtime class name, e.g. binary id 42 gives
            // "com.elmerel.oec.sql.OECBinary where binary id 42.".
            final String msg = MessageFormat.format("{0} where binary id {1}.", 
                new String[] {getClass().getName(), String.valueOf(id)});
                
            _log.error(msg, ex);
            throw new IllegalArgumentException(msg);
        }
        finally
        {
            if ( rset != null )
            {
                try
                {
                    rset.close();
                }
                catch ( Exception e){}
            }
            if ( pstmt != null )
            {
                try
                {
                    pstmt.close();
                }
                catch ( Exception e){}
            }
            if ( dataConn != null )
            {
                try
                {
                    dataConn.close();
                }
                catch ( Exception e){}
            }
        }
    }
    
    /**
     * Returns the OEC binary id in integer form for the current object.
     */
    public int getBinaryId()
    {
        return _id;
    }
    /**
     * Returns the width of the binary object or 0 if N/A.
     */
    public int getWidth()
    {
        return _width;
    }
    /**
     * Returns the height of the binary object or 0 if N/A.
     */
    public int getHeight()
    {
        return _height;
    }
    /**
     * Returns the width of the thumbnail for this stored binary object or 0 if N/A.
     */
    public int getThumbWidth()
    {
        return _thumbWidth;
    }
    /**
     * Returns the height of the thumbnail for this stored binary object or 0 if N/A.
     */
    public int getThumbHeight()
    {
        return _thumbHeight;
    }
    
    private final static Category _log = Category.getInstance(OECBinary.class);
    
    private int _id;
    
    /**
     * These stay 0 unless the constructor reads a non-NULL value for them.
     */
    private int _width;    
    private int _height;
    private int _thumbWidth;
    private int _thumbHeight;
}
