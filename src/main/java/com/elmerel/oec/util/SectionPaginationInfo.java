package com.elmerel.oec.util;

/**
 * Internal class used to retrieve the edit unit id and tockeys for the next and
 * previous sections
 * 
 */
public class SectionPaginationInfo {
	private int _previousEditUnitId;

	private int _previousTockey;

	private int _nextEditUnitId;

	private int _nextTockey;

	/**
	 * Each field stays -1 until set, which tells callers that no previous or next section was
	 * supplied.
	 */
	public SectionPaginationInfo() {
		// defaults
		_previousEditUnitId = -1;
		_previousTockey = -1;
		_nextEditUnitId = -1;
		_nextTockey = -1;
	}

	/**
	 * @return Returns the nextEditUnitId.
	 */
	public int getNextEditUnitId() {
		return _nextEditUnitId;
	}

	/**
	 * @param nextEditUnitId
	 *            The nextEditUnitId to set.
	 */
	public void setNextEditUnitId(int nextEditUnitId) {
		this._nextEditUnitId = nextEditUnitId;
	}

	/**
	 * @return Returns the nextTockey.
	 */
	public int getNextTockey() {
		return _nextTockey;
	}

	/**
	 * @param nextTockey
	 *            The nextTockey to set.
	 */
	public void setNextTockey(int nextTockey) {
		this._nextTockey = nextTockey;
	}

	/**
	 * @return Returns the previousEditUnitId.
	 */
	public int getPreviousEditUnitId() {
		return _previousEditUnitId;
	}

	/**
	 * @param previousEditUnitId
	 *            The previousEditUnitId to set.
	 */
	public void setPreviousEditUnitId(int previousEditUnitId) {
		this._previousEditUnitId = previousEditUnitId;
	}

	/**
	 * @return Returns the previousTockey.
	 */
	public int getPreviousTockey() {
		return _previousTockey;
	}

	/**
	 * @param previousTockey
	 *            The previousTockey to set.
	 */
	public void setPreviousTockey(int previousTockey) {
		this._previousTockey = previousTockey;
	}

}
