/*
 * Checks Lookups against fixed ids as it maps between articles, edit units, section tockeys, index
 * entries and binaries; each test builds its own Lookups and compares what it returns. The cases
 * cover direct look-ups, stepping between neighbouring edit units, pagination that runs from the
 * end of one edit unit into the next, and the -1, null or zero results for ids that match nothing.
 */
package com.elmerel.oec.sql;

import com.elmerel.oec.BaseOecDatabaseTest;
import com.elmerel.oec.util.SectionPaginationInfo;

public class LookupsTest extends BaseOecDatabaseTest {

    public LookupsTest(String name) {
        super(name);
    }

    public void testArticleOfEditUnit() {
        Lookups l = new Lookups();
        // The array holds the article id at index 0 and the sequence number within that article at
        // index 1, here 100 and 2.
        int[] ids = l.euIdToArticleIdAndSeqNbr(1002);
        assertEquals(100, ids[0]);
        assertEquals(2, ids[1]);
        assertEquals("Paris", l.getTitle(100));
        assertEquals("paris", l.getSortTitle(100));
        assertEquals(1, l.getArticleTypeId(100));
        assertTrue(l.hasToc(100));
        assertFalse(l.hasToc(102));
        assertEquals(1001, l.getPreviousEu(100, 2));
        assertEquals(1002, l.getNextEu(100, 1));
        // Sequence 2 is the last edit unit of article 100, so there is no next unit and -1 comes
        // back rather than an exception.
        assertEquals(-1, l.getNextEu(100, 2));
        assertEquals(22, l.getMaxTockey(1002));
    }

    public void testTockeysFromPointers() {
        Lookups l = new Lookups();
        assertEquals(12, l.getTockeyForTocId(1001, 502));
        assertEquals(12, l.getTockeyForArticleRef(1001, 701));
        assertEquals(21, l.getTockeyForIndexRef(1002, 401));
        assertEquals(2, l.getSectionSeqNbrForTockey(1002, 22));
        assertEquals(21, l.getTockeyForSection(1002, 1));
    }

    public void testPaginationCrossesEditUnits() {
        Lookups l = new Lookups();
        // Tockey 12 is the last section of 1001: its previous section stays in 1001 at tockey 11,
        // while its next one lies in 1002 at tockey 21.
        SectionPaginationInfo last = l.getSectionPaginationInfo(1001, 12);
        assertEquals(1001, last.getPreviousEditUnitId());
        assertEquals(11, last.getPreviousTockey());
        assertEquals(1002, last.getNextEditUnitId());
        assertEquals(21, last.getNextTockey());
        // Tockey 0 in 1002 reaches back across the unit boundary to tockey 12 of 1001 and forward
        // to tockey 22.
        SectionPaginationInfo first = l.getSectionPaginationInfo(1002, 0);
        assertEquals(1001, first.getPreviousEditUnitId());
        assertEquals(12, first.getPreviousTockey());
        assertEquals(22, first.getNextTockey());
        SectionPaginationInfo end = l.getSectionPaginationInfo(1002, 22);
        assertEquals(-1, end.getNextEditUnitId());
        assertEquals(-1, end.getNextTockey());
        assertEquals(-1, l.getSectionPaginationInfo(1001, 11).getPreviousEditUnitId());
    }

    public void testIndexReferences() {
        Lookups l = new Lookups();
        assertEquals(301, l.getIdxStructIdForIdxref(401));
        assertEquals(1001, l.getEuIdForIdxStructId(301));
        assertEquals(1001, l.getEuForHDWDID(601));
    }

    public void testUnknownIds() {
        Lookups l = new Lookups();
        assertEquals(-1, l.getArticleIdAndSeqNbr(9999)[0]);
        assertNull(l.getTitle(9999));
        assertEquals(-1, l.getArticleTypeId(9999));
        assertEquals(-1, l.getTockeyForTocId(1001, 9999));
        assertEquals(-1, l.getMaxTockey(9999));
        assertEquals(-1, l.getIdxStructIdForIdxref(9999));
    }

    public void testBinaries() {
        Lookups l = new Lookups();
        OECBinary binary = l.getBinaryForBinId(2);
        assertEquals(40, binary.getWidth());
        assertEquals(20, binary.getHeight());
        assertEquals(8, binary.getThumbWidth());
        assertEquals(4, binary.getThumbHeight());
        assertEquals(2, l.getFirstBinaryForAssemblyId(1).getBinaryId());
        assertNull(l.getFirstBinaryForAssemblyId(9999));
        // An unknown binary id gives an object with width 0, while an unknown assembly id just
        // above gives null.
        assertEquals(0, l.getBinaryForBinId(9999).getWidth());
    }
}
